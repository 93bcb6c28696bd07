/*
 * Shows a team business card: the user's inviter, an optional senior member card, and the user's
 * own phone and wechat rows with show/hide icons. On create it binds views, registers on the
 * default EventBus and starts a thread that posts a signed request to /teamCardInfo. The parsed
 * CardInfo fills the views on the UI thread and is kept in mCardInfo for the click handlers. A
 * sticky CardEvent can also rewrite the user's own rows and the flag_phone/flag_wechat pair, so
 * whichever of the event or the response runs last decides what is shown. Clicks copy a contact
 * and show a dialog whose button launches an external app, or open SetMyCardActivity with the
 * current values.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.meetsl.scardview.SCardView;
import com.squareup.picasso.Picasso;
import com.tencent.imsdk.TIMManager;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.event.CardEvent;
import com.talvirio.pdk.model.CardInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.CircleTransform;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.com.httpsender.HttpSenderPlus;

public class TuanDuiMingPianActivity extends AppCompatActivity {

    /**
     * Visibility flags for the user's own phone and wechat. They stay "0" until a CardEvent or the
     * server response replaces them, and both are forwarded unchanged to SetMyCardActivity.
     */
    private String flag_phone = "0";
    private String flag_wechat = "0";

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_invite_head)
    ImageView ivInviteHead;
    @BindView(R.id.tv_invite_name)
    TextView tvInviteName;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_invite_phone)
    TextView tvInvitePhone;
    @BindView(R.id.tv_invite_wechat)
    TextView tvInviteWechat;
    @BindView(R.id.card_super_member)
    SCardView cardSuperMember;
    @BindView(R.id.iv_super_header)
    ImageView ivSuperHeader;
    @BindView(R.id.tv_super_name)
    TextView tvSuperName;
    @BindView(R.id.tv_super_phone)
    TextView tvSuperPhone;
    @BindView(R.id.tv_super_wechat)
    TextView tvSuperWechat;
    @BindView(R.id.tv_my_phone)
    TextView tvMyPhone;
    @BindView(R.id.tv_my_wechat)
    TextView tvMyWechat;
    @BindView(R.id.iv_show_phone)
    ImageView ivShowPhone;
    @BindView(R.id.ic_show_wechat)
    ImageView icShowWechat;
    @BindView(R.id.bt_go_set)
    Button btGoSet;
    @BindView(R.id.tv_top_type)
    TextView tvTopType;
    @BindView(R.id.iv_copy_invite_wechat)
    ImageView ivCopyInviteWechat;
    @BindView(R.id.iv_copy_super)
    ImageView ivCopySuper;
    @BindView(R.id.tv_title_phone)
    TextView tvTitlePhone;
    @BindView(R.id.tv_title_wechat)
    TextView tvTitleWechat;


    /**
     * Same object as this, set in onCreate; getTeamCardInfo uses it as the context for the
     * parameter map and the request.
     */
    private TuanDuiMingPianActivity mTuanDuiMingPianActivity;
    /**
     * Null until the /teamCardInfo response is parsed; the UI runnable and the click handlers read
     * it.
     */
    private CardInfo mCardInfo;

    /**
     * Send-message icons, shown only when isMiXin() holds and the IM SDK has a logged-in user.
     */
    @BindView(R.id.iv_send_message)
    ImageView mIvSendMessage;
    @BindView(R.id.iv_send_message1)
    ImageView mIvSendMessage1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On API 19 and up the status bar is made translucent and tinted with topcoloryellow;
        // ImmersionBar then asks for dark status-bar text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_tuan_dui_ming_pian);
        ButterKnife.bind(this);
        // Views are bound before registering, because the bus delivers a pending sticky CardEvent
        // during register(), and getCardEvent writes to those views.
        EventBus.getDefault().register(this);

        mTuanDuiMingPianActivity = this;
        if (BaseApplication.isMiXin() && TIMManager.getInstance().getLoginUser() != null) {
            mIvSendMessage.setVisibility(View.VISIBLE);
            mIvSendMessage1.setVisibility(View.VISIBLE);
            mIvSendMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            mIvSendMessage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            mIvSendMessage.setVisibility(View.GONE);
            mIvSendMessage1.setVisibility(View.GONE);
        }
        // The request starts on a new thread; every view update from its callbacks is posted back
        // with runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                getTeamCardInfo();
            }

        }.start();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit in the window's layout params, leaving
        // the other flags as they were.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
    }

    /**
     * Sticky, so the latest CardEvent posted before this screen opened is delivered on
     * registration. POSTING runs it on the poster's thread, which is why the view work is wrapped
     * in runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 0, sticky = true)
    public void getCardEvent(final CardEvent event) {
        if (event != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty phone shows the "未设置" text and hides the eye icon. Otherwise
                    // is_open_phone "0" picks the close icon and any other value picks the yanjing
                    // icon.
                    if (event.getPhone().isEmpty()) {
                        tvMyPhone.setText("未设置");
                        ivShowPhone.setVisibility(View.GONE);
                    } else {
                        tvMyPhone.setText(event.getPhone());
                        ivShowPhone.setVisibility(View.VISIBLE);
                        if (event.getIs_open_phone().equals("0")) {
                            ivShowPhone.setImageResource(R.mipmap.close);
                        } else {
                            ivShowPhone.setImageResource(R.mipmap.yanjing);
                        }
                    }
                    // Flags are copied even when the contact is empty, so the settings screen
                    // always gets the event's values.
                    flag_phone = event.getIs_open_phone();
                    flag_wechat = event.getIs_open_wechat();
                    if (event.getWechat().isEmpty()) {
                        tvMyWechat.setText("未设置");
                        icShowWechat.setVisibility(View.GONE);
                    } else {
                        tvMyWechat.setText(event.getWechat());
                        icShowWechat.setVisibility(View.VISIBLE);
                        if (event.getIs_open_wechat().equals("0")) {
                            icShowWechat.setImageResource(R.mipmap.close);
                        } else {
                            icShowWechat.setImageResource(R.mipmap.yanjing);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the map from SplashActivity.code plus whatever BaseMap.getMapAll adds, then signs and
     * posts it. The sign is computed over the map as it stands, so it must be added after every
     * other entry. If encoding fails, the stack trace is printed and the request goes out without
     * a sign.
     */
    private void getTeamCardInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, mTuanDuiMingPianActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpSenderPlus.getInstance().doPost(mTuanDuiMingPianActivity, BaseApplication.getAppurl(), "/teamCardInfo", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                Log.e("zzp", "onSuccessful: ");
                Log.e("zzp", "onSuccessful: ");
                Log.e("zzp", "onSuccessful: ");
                Log.e("zzp", "onSuccessful: ");
                // Parsed on the callback's thread and stored before the UI runnable is queued, so
                // the runnable and later clicks read the same object.
                mCardInfo = JSON.parseObject(data, CardInfo.class);
                Log.i("mingpian", mCardInfo.toString());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Picasso runs only for a non-empty URL, using the head placeholder and a
                        // circular crop; otherwise ivInviteHead keeps its layout image.
                        if (mCardInfo.getParent_image() != null && !mCardInfo.getParent_image().isEmpty() && !mCardInfo.getParent_image().equals("")) {
                            Picasso.with(TuanDuiMingPianActivity.this).load(mCardInfo.getParent_image())
                                    .placeholder(getResources().getDrawable(R.mipmap.head)).transform(new CircleTransform()).into(ivInviteHead);
                        }
                        tvInviteName.setText(mCardInfo.getParent_nickname());
                        tvInviteCode.setText(mCardInfo.getParent_code());
                        tvInvitePhone.setText(mCardInfo.getParent_mobile());
                        tvInviteWechat.setText(mCardInfo.getParent_weixin());
                        // Repeats the onCreate condition. When the parent code is "蜜饯君", only
                        // mIvSendMessage is hidden; mIvSendMessage1 keeps its onCreate state.
                        if (BaseApplication.isMiXin() && TIMManager.getInstance().getLoginUser() != null) {
                            if ("蜜饯君".equals((mCardInfo.getParent_code()))) {
                                mIvSendMessage.setVisibility(View.GONE);
                            } else {
                                mIvSendMessage.setVisibility(View.VISIBLE);
                            }
                        }
                        // The "未设置" text is compared here rather than emptiness, so only that
                        // exact value hides the copy icon.
                        if ("未设置".equals(mCardInfo.getParent_weixin())) {
                            ivCopyInviteWechat.setVisibility(View.GONE);
                        } else {
                            ivCopyInviteWechat.setVisibility(View.VISIBLE);
                        }
                        // The senior card shows only when is_open_top is "1". Top type "2" picks
                        // the 运营总监 labels, and any other value, null included, picks the 高级总监
                        // labels.
                        if ("1".equals(mCardInfo.getIs_open_top())) {
                            cardSuperMember.setVisibility(View.VISIBLE);
                            if ("2".equals(mCardInfo.getTop_type())) {
                                tvTopType.setText("你的团队运营总监");
                                tvTitlePhone.setText("运营总监手机号");
                                tvTitleWechat.setText("运营总监微信号");
                            } else {
                                tvTopType.setText("你的团队高级总监");
                                tvTitlePhone.setText("高级总监手机号");
                                tvTitleWechat.setText("高级总监微信号");
                            }
                            // As with the parent avatar, only a non-empty URL reaches Picasso.
                            if (mCardInfo.getTop_image() != null && !mCardInfo.getTop_image().isEmpty()) {
                                Picasso.with(TuanDuiMingPianActivity.this).load(
                                        mCardInfo.getTop_image())
                                        .placeholder(getResources().getDrawable(R.mipmap.head)).transform(new CircleTransform()).into(ivSuperHeader);
                            }
                            tvSuperName.setText(mCardInfo.getTop_nickname());
                            tvSuperPhone.setText(mCardInfo.getTop_mobile());
                            tvSuperWechat.setText(mCardInfo.getTop_weixin());
                            if ("未设置".equals(mCardInfo.getTop_weixin())) {
                                ivCopySuper.setVisibility(View.GONE);
                            } else {
                                ivCopySuper.setVisibility(View.VISIBLE);
                            }
                        } else {
                            cardSuperMember.setVisibility(View.GONE);
                        }
                        // These overwrite whatever a sticky CardEvent wrote earlier. Visibility
                        // here is decided by the "未设置" text, while getCardEvent checks for an
                        // empty string.
                        tvMyPhone.setText(mCardInfo.getMe_mobile());
                        tvMyWechat.setText(mCardInfo.getMe_weixin());

                        if (!"未设置".equals(mCardInfo.getMe_mobile())) {
                            ivShowPhone.setVisibility(View.VISIBLE);
                        } else {
                            ivShowPhone.setVisibility(View.GONE);
                        }
                        if (!"未设置".equals(mCardInfo.getMe_weixin())) {
                            icShowWechat.setVisibility(View.VISIBLE);
                        } else {
                            icShowWechat.setVisibility(View.GONE);
                        }
                        // Only "1" shows the yanjing icon here, whereas getCardEvent treats every
                        // value except "0" as shown. For example, "2" gives yanjing from the event
                        // but close from this response.
                        if ("1".equals(mCardInfo.getIs_open_mobile())) {
                            ivShowPhone.setImageResource(R.mipmap.yanjing);
                        } else {
                            ivShowPhone.setImageResource(R.mipmap.close);
                        }
                        if ("1".equals(mCardInfo.getIs_open_weixin())) {
                            icShowWechat.setImageResource(R.mipmap.yanjing);
                        } else {
                            icShowWechat.setImageResource(R.mipmap.close);
                        }
                        flag_phone = mCardInfo.getIs_open_mobile();
                        flag_wechat = mCardInfo.getIs_open_weixin();
                        // Persists the parent's four fields in SharedPfUtils under these keys.
                        SharedPfUtils.saveData(getApplicationContext(), "parent_nickname", mCardInfo.getParent_nickname());
                        SharedPfUtils.saveData(getApplicationContext(), "parent_code", mCardInfo.getParent_code());
                        SharedPfUtils.saveData(getApplicationContext(), "parent_mobile", mCardInfo.getParent_mobile());
                        SharedPfUtils.saveData(getApplicationContext(), "parent_weixin", mCardInfo.getParent_weixin());

                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Handles the views listed in the annotation; only the sc_parent case checks that mCardInfo
     * has loaded.
     */
    @OnClick({R.id.ll_back, R.id.sc_parent, R.id.iv_copy_invite_wechat, R.id.card_super_member, R.id.iv_copy_super, R.id.bt_go_set})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                // Applied right after finish() so the screen slides out to the right.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.sc_parent:
                // Opens the dialog only once the response has arrived and the parent wechat is
                // something other than "未设置".
                if (mCardInfo != null && !mCardInfo.getParent_weixin().equals("未设置")) {
                    showCopyDialog(mCardInfo.getParent_weixin(), "你的推荐人微信号");
                }
                break;
            case R.id.iv_copy_invite_wechat:

                // Reads mCardInfo directly, so this expects the response to have arrived;
                // getTeamCardInfo hides this icon when the parent wechat is "未设置".
                showCopyDialog(mCardInfo.getParent_weixin(), "你的推荐人微信号");
                break;
            case R.id.card_super_member:
                if (!mCardInfo.getTop_weixin().equals("未设置")) {
                    // Top type "2" selects the 运营总监 title, and any other value selects the 高级总监
                    // title.
                    showCopyDialog(mCardInfo.getTop_weixin(), mCardInfo.getTop_type().equals("2") ? "你的团队运营总监微信号:" : "你的团队高级总监微信号:");
                }
                break;
            case R.id.iv_copy_super:
                showCopyDialog(mCardInfo.getTop_weixin(), mCardInfo.getTop_type().equals("2") ? "你的团队运营总监微信号:" : "你的团队高级总监微信号:");
                break;
            case R.id.bt_go_set:
                // Passes the displayed text, which may be the "未设置" placeholder, together with the
                // current flags.
                Intent setIntent = new Intent(this, SetMyCardActivity.class);
                setIntent.putExtra("me_mobile", tvMyPhone.getText().toString().trim());
                setIntent.putExtra("me_weixin", tvMyWechat.getText().toString().trim());
                setIntent.putExtra("is_open_mobile", flag_phone);
                setIntent.putExtra("is_open_weixin", flag_wechat);
                this.startActivity(setIntent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
                break;
        }
    }


    /*
     * 复制弹出提示框
     */
    private void showCopyDialog(String copyCotent, String title) {

        // The text is copied before the dialog is built, so it stays copied even if the dialog is
        // closed at once or the app launch fails.
        OtherUtils.copyToBoard1(copyCotent, this, "复制成功");

        // A new dialog is created on each call, styled FullHeightDialog, and closes only through
        // ll_close_copy or the back key.
        final Dialog copyDialog = new Dialog(this,
                R.style.FullHeightDialog);
        copyDialog.setCanceledOnTouchOutside(false);// 触摸屏幕，Dialog不消失.

        // The dialog was just created and is not yet showing, so this block runs on every call.
        if (!copyDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.copy_dialog,
                    null);
            // Width is 300 dp converted to pixels for this device; height wraps the content.
            copyDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView copy_title = (TextView) view
                    .findViewById(R.id.tv_copy_title);
            LinearLayout ll_close = (LinearLayout) view
                    .findViewById(R.id.ll_close_copy);
            TextView tv_wechat = (TextView) view
                    .findViewById(R.id.tv_wechat);
            LinearLayout ll_open_weixin = (LinearLayout) view
                    .findViewById(R.id.ll_open_weixin);

            ll_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    copyDialog.dismiss();
                }
            });

            copy_title.setText(title);
            tv_wechat.setText(copyCotent);

            ll_open_weixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Explicitly targets the launcher activity of the com.tencent.mm package,
                        // and NEW_TASK starts it in its own task. If no such activity exists, the
                        // toast is shown instead.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cmp = new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.show("未安装微信");
                    }
                }
            });

            copyDialog.show();// 显示弹窗
        }
    }
}
