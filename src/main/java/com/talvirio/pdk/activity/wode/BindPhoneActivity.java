/*
 * Lets a user attach a phone number: they enter the number, request an SMS code, type the code and
 * confirm. Requesting a code runs YanZhengOldThread on a shared pool and starts a 60-second
 * countdown on the request button. Confirming runs BindPhoneThread with the phone, the typed code
 * and mMark. Both threads report back through MyHandler: what values 1 and 2 answer the code
 * request, and 3 and 4 answer the bind request. A code reply with code "0" stores mMark, which the
 * confirm button needs before it can be enabled, so a code must be requested before binding.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.event.PhoneInfoEvent;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.thread.BindPhoneThread;
import com.talvirio.pdk.thread.YanZhengOldThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.ZHFTDialog;

/**
 * 绑定手机
 */

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView (R.id.tv_wechat_name)
    TextView tvWechatName;
    @BindView (R.id.et_phone)
    EditText etPhone;
    @BindView (R.id.tv_getyanzhen)
    TextView tvGetyanzhen;
    @BindView (R.id.et_yanzhen)
    EditText etYanzhen;
    @BindView (R.id.tv_bind_sure)
    TextView tvBindSure;
    /**
     * Taken from the "data" field of a successful code reply and sent with the bind request; it
     * must be non-empty before the confirm button can enable.
     */
    private String mMark;
    private CustomLoadingDialog mCustomLoadingDialog;
    private MyHandler msgHandler;
    /**
     * Sent with every code request; it starts as "1" and becomes "0" after the first successful
     * code reply, so later requests from this screen send "0".
     */
    private String first = "1";
    /**
     * Read from the "bind_type" extra. After a successful bind, "0" posts the phone back through
     * EventBus and closes; any other value, including a missing extra (null), opens
     * BindSuccessActivity.
     */
    private String mBind_type;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // The no-title feature has to be requested before setContentView below, otherwise the
        // framework throws.
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        // Translucent status and tinting apply only on KitKat and newer, while ImmersionBar is
        // then called unconditionally to set dark status-bar text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus (true);
            SystemBarTintManager tintManager = new SystemBarTintManager (this);
            tintManager.setStatusBarTintEnabled (true);
            tintManager.setStatusBarTintResource (R.color.topcoloryellow);
        }
        ImmersionBar.with (this)
                .statusBarDarkFont (true)
                .init ();
        setContentView (R.layout.layotu_bindphone);
        ButterKnife.bind (this);
        String nick_name = getIntent ().getStringExtra ("nick_name");
        mBind_type = getIntent ().getStringExtra ("bind_type");
        tvWechatName.setText (nick_name);
        // The confirm button starts disabled; only the code field's watcher below can enable it.
        tvBindSure.setEnabled (false);
        // The handler is created here on the main thread, so replies that the worker threads post
        // to it are handled on the main thread.
        msgHandler = new MyHandler (this);
        mCustomLoadingDialog = new CustomLoadingDialog (this, R.style.CustomDialog);
        etYanzhen.addTextChangedListener (new TextWatcher () {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {
                // This is re-checked only when the code field changes. It enables confirm when the
                // code has exactly 6 characters, the trimmed phone has exactly 11 and a mark has
                // arrived. For example, typing the sixth digit after entering an 11-digit phone
                // and receiving a code enables it, but editing the phone afterwards does not
                // re-run this check.
                if (s.toString ().length () == 6 &&
                        etPhone.getText ().toString ().trim ().length () == 11 &&
                        mMark != null &&
                        !mMark.isEmpty ()) {
                    tvBindSure.setTextColor (getResources ().getColor (R.color.color4E));
                    tvBindSure.setBackground (getResources ().getDrawable (R.drawable.bg_tx_card_yellow));
                    tvBindSure.setEnabled (true);
                } else {
                    // Any other length, such as deleting a digit to leave 5, disables the button
                    // again.
                    tvBindSure.setEnabled (false);
                }
            }

            @Override
            public void afterTextChanged (Editable s) {
            }
        });
    }

    @TargetApi (19)
    private void setTranslucentStatus (boolean on) {
        Window win = getWindow ();
        WindowManager.LayoutParams winParams = win.getAttributes ();
        // Passing true ORs the translucent-status bit into the window attribute flags, and passing
        // false masks it out.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
    }

    @Override
    public void onResume () {
        super.onResume ();
        // Page start and session resume are reported to the analytics SDK under a fixed page name,
        // paired with the end and pause calls in onPause.
        MobclickAgent.onPageStart ("BindPhoneActivity"); // 统计页面
        MobclickAgent.onResume (this); // 统计时长
    }

    @Override
    public void onPause () {
        super.onPause ();
        MobclickAgent.onPageEnd ("BindPhoneActivity");
        MobclickAgent.onPause (this);
    }

    @Override
    public void onDestroy () {
        // Cancelling the countdown stops further ticks from updating the request button after the
        // screen is gone.
        mCountDownTimer.cancel ();
        super.onDestroy ();
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        boolean bl;
        // Only the first back-key event is consumed to close with the slide-out animation;
        // auto-repeated back events and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount () == 0) {
            bl = true;
            finish ();
            overridePendingTransition (R.anim.in_from_left, R.anim.out_of_right);
        } else {
            bl = super.onKeyDown (keyCode, event);
        }
        return bl;
    }

    @OnClick ({R.id.ll_back,R.id.tv_getyanzhen,R.id.tv_bind_sure})
    public void onClick (View view) {
        switch (view.getId ()) {
            case R.id.ll_back:
                finish ();
                overridePendingTransition (R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.tv_getyanzhen:
                getYanzhengma ();
                break;
            case R.id.tv_bind_sure:
                // Binding checks connectivity here, while code requests do the same check inside
                // getYanzhengma.
                if (NetJudgeUtils.getNetConnection (this)) {
                    goBind ();
                } else {
                    ToastUtils.show ("您的网络不给力，请检查更新！");
                }
                break;

        }

    }

    private void goBind () {
        // Checks run in order: empty phone, then phone format via OtherUtils.isMobileNO, then
        // empty code; only the first failing check shows a message.
        if (etPhone.getText ().toString ().trim ().isEmpty ()) {
            ToastUtils.show ("请输入手机号");
        } else if (!OtherUtils.isMobileNO (etPhone.getText ().toString ().trim ())) {
            ToastUtils.show ("格式有误，请输入正确的手机号");
        } else if (etYanzhen.getText ().toString ().trim ().isEmpty ()) {
            ToastUtils.show ("请输入验证码");
        } else {
            // The request runs on the shared normal pool with the startup code from
            // SplashActivity, and the loading dialog shown next stays up until the handler
            // receives what 3 or 4.
            ThreadPollFactory.getNormalPool ().execute (new BindPhoneThread (msgHandler, this, SplashActivity.code,etPhone.getText ().toString ().trim (), etYanzhen.getText ().toString ().trim (), mMark));
            mCustomLoadingDialog.show ();
            mCustomLoadingDialog.setLoadText ("绑定中...");
        }


    }

    private void getYanzhengma () {
        if (NetJudgeUtils.getNetConnection (BindPhoneActivity.this)) {
            // The phone is checked for emptiness, inner blanks and format, and the last two
            // failures show the same message.
            if (TextUtils.isEmpty (etPhone.getText ().toString ().trim ())) {
                ToastUtils.show ("请输入手机号");
            } else if (AndroidUtils.hasBlank (etPhone.getText ().toString ().trim ())) {
                ToastUtils.show ("格式有误，请输入正确的手机号");
            } else if (!OtherUtils.isMobileNO (etPhone.getText ().toString ().trim ())) {
                ToastUtils.show ("格式有误，请输入正确的手机号");
            } else {
                // The countdown starts and the "sent" message shows before the request runs, so
                // both happen even if the server later rejects it; the reply arrives as what 1 or
                // 2.
                mCountDownTimer.start ();
                ToastUtils.show ("验证码已发送，请注意查收");
                ThreadPollFactory.getNormalPool ().execute (new YanZhengOldThread (msgHandler, BindPhoneActivity.this, etPhone.getText ().toString ().trim (), first,0));
            }

        } else {
            ToastUtils.show ("您的网络不给力，请检查更新！");
        }
    }

    /**
     * 倒计时工具类
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer (60000, 1000) {
        @Override
        public void onTick (long millisUntilFinished) {
            tvGetyanzhen.setEnabled (false);
            tvGetyanzhen.setTextColor (getResources ().getColor (R.color.colorB6));
            tvGetyanzhen.setText ("已发送（" + millisUntilFinished / 1000 + "）");
        }

        @Override
        public void onFinish () {
            // When the countdown ends, the button is re-enabled with its original label so another
            // code can be requested.
            tvGetyanzhen.setEnabled (true);
            tvGetyanzhen.setTextColor (getResources ().getColor (R.color.color4FA1F4));
            tvGetyanzhen.setText ("获取验证码");
        }
    };

    /**
     * Receives the worker threads' results and drops them once the activity is gone.
     */
    private class MyHandler extends Handler {
        private WeakReference<BindPhoneActivity> mWeakReference = null;

        MyHandler (BindPhoneActivity activity) {
            mWeakReference = new WeakReference<BindPhoneActivity> (activity);
        }


        @Override
        public void handleMessage (final Message msg) {
            super.handleMessage (msg);
            // A message is ignored when the weak reference has been cleared, when the activity is
            // finishing, or when it is destroyed (checked only on API 17 and newer, where
            // isDestroyed exists).
            final BindPhoneActivity mainActivity = mWeakReference.get ();
            if (mainActivity != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (mainActivity != null && !mainActivity.isDestroyed () && !mainActivity.isFinishing ()) {
                    } else {
                        return;
                    }
                } else if (mainActivity != null && !mainActivity.isFinishing ()) {
                } else {
                    return;
                }
                // Code reply: "0" stores the mark and switches first to "0", "-99" may show the
                // shared dialog, and any other code toasts the server's errorMsg. A reply that is
                // not JSON, or that lacks a field read here, ends in the network toast.
                if (msg.what == 1) {//获取手机验证码的返回
                    try {
                        JSONObject json = new JSONObject ((String) msg.obj);
                        String code = json.getString ("code");
                        if ("0".equals (code)) {
                            mMark = json.getString ("data");
                            first = "0";
                        } else if ("-99".equals (code)) {
                            // The -99 dialog appears only when OtherUtils.getMyCode returns a
                            // non-empty value and the shared ZHFTDialog.dialogCount is zero.
                            // Incrementing the counter keeps later -99 replies from stacking a
                            // second dialog while it stays above zero.
                            if (!TextUtils.isEmpty (OtherUtils.getMyCode (getApplicationContext ()))) {
                                final String errorMsg = json.getString ("errorMsg");
                                runOnUiThread (new Runnable () {
                                    @Override
                                    public void run () {
                                        if (ZHFTDialog.dialogCount == 0) {
                                            final ZHFTDialog dialog = new ZHFTDialog (getApplicationContext (), R.style.custom_dialog2);
                                            dialog.show ();
                                            dialog.setDesc (errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        } else {
                            String errormsg = json.getString ("errorMsg");
                            ToastUtils.show (errormsg);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace ();
                        ToastUtils.show ("网络异常，请检查网络设置");
                    }
                }
                // Transport failure for the code request; the countdown that already started keeps
                // running.
                if (msg.what == 2) {//获取手机验证码的返回失败
                    ToastUtils.show ("请求失败");
                }
                if (msg.what == 3) {//绑定手机号的返回
                    // The loading dialog is dismissed before parsing, so it closes on every
                    // outcome, including a parse error.
                    mCustomLoadingDialog.dismiss ();
                    try {
                        JSONObject json = new JSONObject ((String) msg.obj);
                        String code = json.getString ("code");
                        if ("0".equals (code)) {
                            ToastUtils.show ("绑定成功");
                            // A bind_type of "0" hands the phone back in a PhoneInfoEvent and
                            // closes this screen; otherwise the success screen opens and this one
                            // finishes with a slide transition.
                            if("0".equals (mBind_type)){
                                EventBus.getDefault ().post (new PhoneInfoEvent (etPhone.getText ().toString ().trim ()));
                                finish ();
                            }else {
                                Intent intent = new Intent (BindPhoneActivity.this,BindSuccessActivity.class);
                                startActivity (intent);
                                finish ();
                                overridePendingTransition (R.anim.to_right,R.anim.to_left);
                            }
                        } else if ("-99".equals (code)) {
                            if (!TextUtils.isEmpty (OtherUtils.getMyCode (getApplicationContext ()))) {
                                final String errorMsg = json.getString ("errorMsg");
                                runOnUiThread (new Runnable () {
                                    @Override
                                    public void run () {
                                        if (ZHFTDialog.dialogCount == 0) {
                                            final ZHFTDialog dialog = new ZHFTDialog (getApplicationContext (), R.style.custom_dialog2);
                                            dialog.show ();
                                            dialog.setDesc (errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        } else if ("-99".equals (code)) {
                            if (!TextUtils.isEmpty (OtherUtils.getMyCode (getApplicationContext ()))) {
                                final String errorMsg = json.getString ("errorMsg");
                                runOnUiThread (new Runnable () {
                                    @Override
                                    public void run () {
                                        if (ZHFTDialog.dialogCount == 0) {
                                            final ZHFTDialog dialog = new ZHFTDialog (getApplicationContext (), R.style.custom_dialog2);
                                            dialog.show ();
                                            dialog.setDesc (errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        } else if ("1".equals (code)) {
                            // Codes "1" and "2", like any other code besides "0" and "-99", toast
                            // the server's errorMsg.
                            String errormsg = json.getString ("errorMsg");
                            ToastUtils.show (errormsg);
                        } else if ("2".equals (code)) {
                            String errormsg = json.getString ("errorMsg");
                            ToastUtils.show (errormsg);
                        } else {
                            String errormsg = json.getString ("errorMsg");
                            ToastUtils.show (errormsg);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace ();
                        ToastUtils.show ("网络异常，请检查网络设置");
                    }
                }
                if (msg.what == 4) {//绑定手机号的返回失败
                    // Transport failure on the bind also closes the loading dialog, so the screen
                    // becomes usable again.
                    mCustomLoadingDialog.dismiss ();
                    ToastUtils.show ("请求失败");
                }
            }
        }
    }
}
