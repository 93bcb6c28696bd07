/*
 * Shows a report screen of order counts and amounts for the current user, plus either a team panel
 * (when SplashActivity.level is "1") or a partner panel (any other level). onCreate makes the
 * matching panel visible. If the device is online, it then submits a BaobiaoDetailsThread to a
 * shared pool, passing a MyHandler. The handler reads a message with what 1 as a JSON string and
 * fills the visible panel and the personal panel from it. It also stores cms_global for the team
 * info dialog. A message with what 2 only shows a network-error toast. Info icons open small
 * fixed-width dialogs, and the details link opens BaobiaoGerenActivity.
 */
package com.talvirio.pdk.activity.baobiao;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.BaobiaoTD;
import com.talvirio.pdk.model.BaobiaoWD;
import com.talvirio.pdk.model.BaobiaoXJ;
import com.talvirio.pdk.thread.BaobiaoDetailsThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import rx.com.httpsender.ZHFTDialog;

public class BaobiaoMoreActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.td_number)
    TextView mTdNumber;
    @BindView(R.id.td_iv)
    ImageView mTdIv;
    @BindView(R.id.td_rl)
    RelativeLayout mTdRl;
    @BindView(R.id.xj_number)
    TextView mXjNumber;
    @BindView(R.id.xj_today_d)
    TextView mXjTodayD;
    @BindView(R.id.xj_month_d)
    TextView mXjMonthD;
    @BindView(R.id.xj_lastmonth_d)
    TextView mXjLastmonthD;
    @BindView(R.id.xj_today_t)
    TextView mXjTodayT;
    @BindView(R.id.xj_month_t)
    TextView mXjMonthT;
    @BindView(R.id.xj_lastmonth_t)
    TextView mXjLastmonthT;
    @BindView(R.id.xj_rl)
    RelativeLayout mXjRl;
    @BindView(R.id.wode_iv)
    ImageView mWodeIv;
    @BindView(R.id.wode_today_d)
    TextView mWodeTodayD;
    @BindView(R.id.wode_month_d)
    TextView mWodeMonthD;
    @BindView(R.id.wode_lastmonth_d)
    TextView mWodeLastmonthD;
    @BindView(R.id.wode_today_sr)
    TextView mWodeTodaySr;
    @BindView(R.id.wode_month_sr)
    TextView mWodeMonthSr;
    @BindView(R.id.wode_lastmonth_sr)
    TextView mWodeLastmonthSr;
    @BindView(R.id.wode_rl)
    RelativeLayout mWodeRl;
    @BindView(R.id.tv_lookdetails)
    TextView mTvLookdetails;
    /**
     * Created in onCreate before the worker thread is submitted, so the thread always has a
     * handler to post its result to.
     */
    private MyHandler hd;
    @BindView(R.id.xj_iv)
    ImageView mXjIv;
    @BindView(R.id.td_month_order)
    TextView mTdMonthOrder;
    @BindView(R.id.td_month_sr)
    TextView mTdMonthSr;
    @BindView(R.id.td_lastmonth_order)
    TextView mTdLastmonthOrder;
    @BindView(R.id.td_lastmonth_sr)
    TextView mTdLastmonthSr;
    /**
     * Each show method below replaces its dialog field with a new Dialog, and the dismiss listener
     * reads the field at click time, so it closes the most recently created dialog of that kind.
     */
    private Dialog tdDialog;
    /**
     * Commission percentage string from the response, set only on the level "1" branch. It stays
     * null until a successful reply arrives, and while it is null the team dialog keeps its layout
     * text.
     */
    private String cms_global;
    private Dialog xjDialog;
    private Dialog wdDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        setContentView(R.layout.activity_baobiao_more);
        ButterKnife.bind(this);
        hd = new MyHandler(this);

        // The handler branches on the same level test, so the panel it fills is always the one
        // made visible here. Calling equals on the static level means a null level would throw.
        if (SplashActivity.level.equals("1")) {
            mTdRl.setVisibility(View.VISIBLE);
            mXjRl.setVisibility(View.GONE);
        } else {
            mTdRl.setVisibility(View.GONE);
            mXjRl.setVisibility(View.VISIBLE);
        }

        // With no connection, no request is sent and every number keeps its layout default; the
        // toast only asks the user to check the network.
        if (NetJudgeUtils.getNetConnection(this)) {
            ThreadPollFactory.getNormalPool().execute(new BaobiaoDetailsThread(hd, this, SplashActivity.code));
        } else {
            ToastUtils.show(this, "您的网络不给力，请检查更新!");
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * Holds the activity only through a WeakReference, so a message still queued after the screen
     * closes does not keep it reachable. Each message re-reads the reference before touching any
     * view.
     */
    private static class MyHandler extends Handler {

        private WeakReference<BaobiaoMoreActivity> mWeakReference = null;

        MyHandler(BaobiaoMoreActivity activity) {
            mWeakReference = new WeakReference<BaobiaoMoreActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            final BaobiaoMoreActivity mainActivity = mWeakReference.get();
            if (mainActivity == null) {
                return;
            }

            // Activity.isDestroyed exists only from API 17, so older devices can only test
            // isFinishing before views are updated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mainActivity == null || mainActivity.isDestroyed() || mainActivity.isFinishing()) {
                    return;
                }
            } else {
                if (mainActivity == null || mainActivity.isFinishing()) {
                    return;
                }
            }

            // For what 1, obj must be the response body as a String. A bad cast, invalid JSON or
            // missing key all fall into the catch below, which shows a network-error toast instead
            // of crashing.
            if (msg.what == 1) {
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    String code = json.getString("code");
                    // code "0" is success; its data value is itself a JSON string and is parsed a
                    // second time. "-99" shows the server's errorMsg in a ZHFTDialog, and any
                    // other code toasts errorMsg.
                    if (code.equals("0")) {
                        JSONObject jData = new JSONObject(json.getString("data"));

                        // Level "1" reads cms_global and the myteam object. Other levels read
                        // mynextlevel, which also carries today's figures that the team panel
                        // lacks.
                        if (SplashActivity.level.equals("1")) {
                            mainActivity.cms_global = jData.getString("cms_global");
                            BaobiaoTD tdInfo = ParseJsonCommon.parseJsonDataToObjectInner(jData.getString("myteam"), BaobiaoTD.class);
                            mainActivity.mTdLastmonthOrder.setText(tdInfo.getLast_month_order());
                            mainActivity.mTdMonthOrder.setText(tdInfo.getCurrent_month_order());
                            mainActivity.mTdLastmonthSr.setText(tdInfo.getLast_month_money());
                            mainActivity.mTdMonthSr.setText(tdInfo.getCurrent_month_money());
                            // Caught locally, so a failure while building the member-count title
                            // does not skip the personal panel filled afterwards.
                            try {
                                mainActivity.mTdNumber.setText("我的团队(" + tdInfo.getMember_count() + "人)");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            BaobiaoXJ xjInfo = ParseJsonCommon.parseJsonDataToObjectInner(jData.getString("mynextlevel"), BaobiaoXJ.class);
                            mainActivity.mXjLastmonthD.setText(xjInfo.getLast_month_order());
                            mainActivity.mXjMonthD.setText(xjInfo.getCurrent_month_order());
                            mainActivity.mXjTodayD.setText(xjInfo.getToday_order());
                            mainActivity.mXjMonthT.setText(xjInfo.getCurrent_month_money());
                            mainActivity.mXjTodayT.setText(xjInfo.getToday_money());
                            mainActivity.mXjLastmonthT.setText(xjInfo.getLast_month_money());
                            try {
                                mainActivity.mXjNumber.setText("我的合伙人(" + xjInfo.getMember_count() + "人)");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        //我的
                        BaobiaoWD wdInfo = ParseJsonCommon.parseJsonDataToObjectInner(jData.getString("myself"), BaobiaoWD.class);
                        // The personal panel is filled for every level, after the level-specific
                        // panel. A missing myself key throws into the outer catch, leaving the
                        // level panel already updated.
                        mainActivity.mWodeLastmonthD.setText(wdInfo.getLast_month_order());
                        mainActivity.mWodeTodayD.setText(wdInfo.getToday_order());
                        mainActivity.mWodeMonthD.setText(wdInfo.getCurrent_month_order());
                        mainActivity.mWodeTodaySr.setText(wdInfo.getToday_money());
                        mainActivity.mWodeMonthSr.setText(wdInfo.getCurrent_month_money());
                        mainActivity.mWodeLastmonthSr.setText(wdInfo.getLast_month_money());


                    } else if ("-99".equals(code)) {
                        // The dialog path runs only while OtherUtils.getMyCode returns a non-empty
                        // value; otherwise a -99 reply changes nothing on screen.
                        if (!TextUtils.isEmpty(OtherUtils.getMyCode(mainActivity.getApplicationContext()))) {
                            final String errorMsg = json.getString("errorMsg");
                            mainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // dialogCount is a static counter shared across screens. The
                                    // dialog is shown only when it is 0, and this code only
                                    // increments it, so further -99 replies do not stack another
                                    // dialog here.
                                    if (ZHFTDialog.dialogCount == 0) {
                                        ZHFTDialog dialog = new ZHFTDialog(mainActivity, R.style.custom_dialog2);
                                        dialog.show();
                                        dialog.setDesc(errorMsg);
                                        ZHFTDialog.dialogCount++;
                                    }
                                }
                            });
                        }
                    } else {
                        ToastUtils.show(mainActivity, json.getString("errorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(mainActivity, "网络异常");
                }
            }
            // what 2 carries no body; it only shows the network-error toast.
            if (msg.what == 2) {
                ToastUtils.show(mainActivity, "网络异常");
            }
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Start and end calls use the same page name in onResume and onPause, so MobclickAgent can
        // pair them into one visit of this screen.
        MobclickAgent.onPageStart("BaobiaoMoreActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BaobiaoMoreActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key closes the screen, using the same slide-out
        // animation as the back button. Repeats and other keys fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Single handler for the five clickable views. Each id routes to exactly one action, and ids
     * not listed do nothing.
     */
    @OnClick({R.id.ll_back, R.id.td_iv, R.id.xj_iv, R.id.wode_iv, R.id.tv_lookdetails})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.td_iv:
                showYaoqin();
                break;
            case R.id.xj_iv:
                showXjDialog();
                break;
            case R.id.wode_iv:
                showWdDialog();
                break;
            case R.id.tv_lookdetails:
                //查看报表具体详情
                Intent intent = new Intent(this, BaobiaoGerenActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
        }
    }


    /**
     * Builds a new 300dp-wide team info dialog on every call. It cannot be closed by tapping
     * outside, only by tv_know. The percentage line is set only after a reply has stored
     * cms_global; for example, cms_global "10" gives the text ending in 10％.
     */
    private void showYaoqin() {
        tdDialog = new Dialog(this, R.style.FullHeightDialog);
        tdDialog.setCanceledOnTouchOutside(false);
        if (!tdDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.baobiao_td_dialog, null);
            tdDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tv_bili = (TextView) view.findViewById(R.id.tv_bili);
            TextView tv_know = (TextView) view.findViewById(R.id.tv_know);
            if (cms_global != null) {
                tv_bili.setText("对每位成员的抽成比例为" + cms_global + "％");
            }
            tv_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tdDialog.dismiss();
                }
            });
            tdDialog.show();
        }
    }


    /**
     * Same pattern as the team dialog, but with a static layout and no data from the response.
     */
    private void showXjDialog() {
        xjDialog = new Dialog(this, R.style.FullHeightDialog);
        xjDialog.setCanceledOnTouchOutside(false);
        if (!xjDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.baobiao_xj_dialog, null);
            xjDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tv_know = (TextView) view.findViewById(R.id.tv_know);
            tv_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    xjDialog.dismiss();
                }
            });
            xjDialog.show();
        }
    }


    /**
     * Same pattern again for the personal info dialog, using its own layout and field.
     */
    private void showWdDialog() {
        wdDialog = new Dialog(this, R.style.FullHeightDialog);
        wdDialog.setCanceledOnTouchOutside(false);
        if (!wdDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.baobiao_wd_dialog, null);
            wdDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tv_know = (TextView) view.findViewById(R.id.tv_know);
            tv_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wdDialog.dismiss();
                }
            });
            wdDialog.show();
        }
    }


}
