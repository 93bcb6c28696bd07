/*
 * Runs the mini-program screen with four entries: back, invite member, invite buyer and open
 * mini-program. Both invite entries need a network connection and start AppletInviteActivity with
 * a title and a "yao_type" value. Opening the mini-program needs a network connection and WeChat
 * installed; it shows the shared loading dialog, then getIsBind posts a signed "/myinfo" request
 * on a pool thread. That reply either jumps into the mini-program or offers a dialog that starts
 * WeChat authorization. The nested handler turns a message with what 1 carrying a JSON string into
 * a mini-program card share, and a message with what 2 into a failure toast.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.GerenInfo;
import com.talvirio.pdk.model.MiniCardInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.WXUtils;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class MyMiniAppletActivity extends BaseActivity {

    @BindView(R.id.ll_invite_buy)
    LinearLayout mLlInvite;
    /**
     * Bind flag from the last "/myinfo" reply; "1" means bound, and any other value, null
     * included, leads to the bind tip dialog.
     */
    private String mIsBindWeiXin;
    /**
     * Loading dialog shared by the click handler, the request callbacks and MyHandler: shown
     * before getIsBind, dismissed on each outcome.
     */
    private CustomLoadingDialog mCustomLoadingDialog;
    private MyHandler hd;
    /**
     * Card image and title, written only by MyHandler after a reply whose code is "0".
     */
    private String mImageUrl;
    private String mTitle;
    @BindView(R.id.ll_invite_member)
    LinearLayout llInviteMember;
    @BindView(R.id.ll_open_mini)
    LinearLayout mLlOpenMini;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The translucent status flag and the tint only apply from API 19, so older devices keep
        // the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_mini);

        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Holds the activity weakly, so a queued message does not keep a closed screen in memory.
        hd = new MyHandler(MyMiniAppletActivity.this);
        mCustomLoadingDialog = new CustomLoadingDialog(MyMiniAppletActivity.this, R.style.CustomDialog);
    }

    /**
     * 获取是否绑定微信
     */
    public void getIsBind() {
        // Checked here as well as in onViewClicked, so a direct call also needs WeChat.
        if (!OtherUtils.isWeixinAvilible(getApplicationContext())) {
            ToastUtils.show("请安装微信");
        } else {
            // The request runs on a pool thread to keep network work off the UI thread.
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<String, String>();
                    // Reads the stored "code" value, or an empty string when none was saved.
                    params.put("code", SharedPfUtils.getData(getApplicationContext(), "code", "").toString());
                    // Common parameters are merged in before signing, so the sign covers them too.
                    params = BaseMap.getMapAll(params, getApplicationContext());
                    try {
                        // The sign must be computed after every other entry is in the map; if
                        // encoding fails, the request is still sent without a sign.
                        params.put("sign", HttpConBase.createSign(params)); // 签名
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost(MyMiniAppletActivity.this, BaseApplication.getAppurl(), "/myinfo", params, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(String data) {
                            mCustomLoadingDialog.dismiss();
                            GerenInfo model = JSON.parseObject(data, GerenInfo.class);
                            mIsBindWeiXin = model.getIsBindWeiXin();
                            // Persisted under "isBindWexin" so the flag outlives this screen.
                            SharedPfUtils.saveStringData(getApplicationContext(), "isBindWexin", mIsBindWeiXin);
                            // showTipDialog builds a Dialog, which needs the UI thread, so the
                            // branch is posted with runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Comparing on the literal keeps a null flag from throwing and
                                    // sends it to the dialog.
                                    if ("1".equals(mIsBindWeiXin)) {
                                        WXUtils.getInstence().jumpMiNi(getApplicationContext(), "");
                                    } else {
                                        showTipDialog();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail(String msg) {
                            // A failed request only closes the loading dialog; no message is
                            // shown.
                            if (mCustomLoadingDialog != null) {
                                mCustomLoadingDialog.dismiss();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 设置状态栏透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // OR sets the translucent bit; AND with its complement clears it; other flags are left as
        // they are.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed here must match the one in onPause so the analytics page start and
        // end pair up.
        MobclickAgent.onPageStart("MyMiniAppletActivity");
        MobclickAgent.onResume(this);
        OtherUtils.hideKeyBoard(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyMiniAppletActivity");
        MobclickAgent.onPause(this);
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event acts, so holding back does not repeat it; the event is
        // consumed after the slide-out animation is set.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            MyMiniAppletActivity.this.overridePendingTransition(R.anim.in_from_left,
                    R.anim.out_of_right);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * One handler serves four views bound by ButterKnife, told apart by their view id.
     */
    @OnClick({R.id.ll_back, R.id.ll_invite_member, R.id.ll_invite_buy, R.id.ll_open_mini})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                MyMiniAppletActivity.this.overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_of_right);
                break;
            case R.id.ll_invite_member:
                // Both invite entries open the same screen and differ only in title and yao_type:
                // "99" for members, "100" for buyers.
                if (NetJudgeUtils.getNetConnection(this)) {
                    Intent intent = new Intent(this, AppletInviteActivity.class);
                    intent.putExtra("title", "邀请会员");
                    intent.putExtra("yao_type", "99");
                    startActivity(intent);
                    overridePendingTransition(R.anim.to_right, R.anim.to_left);
                } else {
                    ToastUtils.show(this, "网络异常，请检查网络设置。");
                }
                break;
            case R.id.ll_invite_buy:
                if (NetJudgeUtils.getNetConnection(this)) {
                    Intent intent = new Intent(this, AppletInviteActivity.class);
                    intent.putExtra("title", "邀请买家");
                    intent.putExtra("yao_type", "100");
                    startActivity(intent);
                    overridePendingTransition(R.anim.to_right, R.anim.to_left);
                } else {
                    ToastUtils.show(this, "网络异常，请检查网络设置。");
                }
                break;
            case R.id.ll_open_mini:
                if (NetJudgeUtils.getNetConnection(this)) {
                    if (AndroidUtils.isWeixinAvilible(this)) {
                        // Shown before the request starts; the success callback or the fail
                        // callback closes it.
                        mCustomLoadingDialog.show();
                        mCustomLoadingDialog.setLoadText("请稍后");
                        getIsBind();
                    } else {
                        ToastUtils.show("请安装微信");
                    }
                } else {
                    ToastUtils.show(this, "网络异常，请检查网络设置。");
                }
                break;
            default:
                break;
        }
    }

    private class MyHandler extends Handler {
        private WeakReference<MyMiniAppletActivity> mWeakReference = null;

        /**
         * Only a weak reference is kept, so the activity can be collected while messages are
         * pending.
         */
        MyHandler(MyMiniAppletActivity FeekBackModifyActivity) {
            mWeakReference = new WeakReference<MyMiniAppletActivity>(FeekBackModifyActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MyMiniAppletActivity mainActivity = mWeakReference.get();
            if (mainActivity != null) {
                boolean currentActivity;
                // isDestroyed exists only from API 17, so older devices fall back to checking
                // isFinishing alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // 获取的是isDestroyed()方法返回的结果
                    currentActivity = mainActivity != null && !mainActivity.isDestroyed() && !mainActivity.isFinishing();
                } else {
                    // 获取的是isFinishing()方法返回的结果
                    currentActivity = mainActivity != null && !mainActivity.isFinishing();
                }
                if (currentActivity) {
                    // For what 1, msg.obj must be a JSON string with a "code" key; "0" means
                    // success, and then "data" is parsed into a MiniCardInfo whose title is passed
                    // twice, with the image URL and "type=0", to the share call.
                    if (msg.what == 1) {
                        try {
                            JSONObject json = new JSONObject((String) msg.obj);
                            if (json.getString("code").equals("0")) {
                                mCustomLoadingDialog.dismiss();
                                MiniCardInfo miniCardInfo = ParseJsonCommon.parseJsonDataToObjectInner(json.getString("data"), MiniCardInfo.class);
                                mImageUrl = miniCardInfo.getImage_url();
                                mTitle = miniCardInfo.getTitle();
                                WXUtils.getInstence().shareMiNiCard(mTitle, mTitle, mImageUrl, "type=0");
                            } else {
                                mCustomLoadingDialog.dismiss();
                                // Any other code shows the server's "errorMsg" text.
                                ToastUtils.show(mainActivity, json.getString("errorMsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mCustomLoadingDialog.dismiss();
                            ToastUtils.show(mainActivity, "获取链接失败，请检查网络或重新尝试!");
                        }
                    }
                    if (msg.what == 2) {
                        mCustomLoadingDialog.dismiss();
                        ToastUtils.show(mainActivity, "请求失败，请检查网络或重新尝试!");
                    }
                }
            }
        }
    }

    /**
     * 提示是否绑定
     */
    private void showTipDialog() {
        Dialog bindDialog = new Dialog(this, R.style.FullHeightDialog);
        bindDialog.setCanceledOnTouchOutside(true);
        // A freshly built dialog is never showing, so this branch always runs.
        if (!bindDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.bind_dialog, null);
            // Width is 300 dp and height is one fifth of AndroidUtils.getHeight, for example 1920
            // gives 384.
            bindDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300),
                    AndroidUtils.getHeight(this) * 1 / 5));
            LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
            LinearLayout ll_bind = (LinearLayout) view.findViewById(R.id.ll_bind);
            ll_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bindDialog.dismiss();
                }
            });
            ll_bind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // WXUtils is initialized with 0 before the auth request is sent, and
                    // "isWodeWexin" is stored as "1" before the dialog closes.
                    WXUtils.getInstence().init(MyMiniAppletActivity.this, 0);
                    WXUtils.getInstence().sendAuthRequest(MyMiniAppletActivity.this);
                    SharedPfUtils.saveStringData(getApplicationContext(), "isWodeWexin", "1");
                    bindDialog.dismiss();
                }
            });
            bindDialog.show();
        }
    }

}
