/*
 * Lets the user move the account to a new phone number in two server calls, both run on a shared
 * thread pool with results sent back through MyHandler. Requesting a code runs YanZhengOldThread
 * and starts a 60-second countdown on the request button. A successful reply stores the server's
 * "data" value in mMark and flips first to "0". Confirming runs ChangeSureThread with the number,
 * the code and mMark, and on success posts a PhoneInfoEvent and closes the screen. Message codes 1
 * and 2 belong to the code request, and 3 and 4 to the confirm call.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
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
import com.talvirio.pdk.thread.ChangeSureThread;
import com.talvirio.pdk.thread.YanZhengOldThread;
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

public class ChangePhoneSureActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.tv_get_yanzhengma)
    TextView tvGetYanzhengma;
    @BindView(R.id.ll_bind_sure)
    LinearLayout llBindSure;
    /**
     * Created in onCreate before any button can be clicked, so both worker threads always have a
     * handler to post to.
     */
    private MyHandler msgHandler;
    private CustomLoadingDialog mDialog;
    private String mMobile;
    /**
     * Starts as "1" and becomes "0" after the first successful code request; each later request
     * sends the new value to YanZhengOldThread.
     */
    private String first = "1";
    /**
     * Stays empty until a code request succeeds, which keeps the confirm button disabled until
     * then; the stored value is then sent with the bind request.
     */
    private String mMark = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which comes a few lines later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.change_sure_layout);
        ButterKnife.bind(this);
        mMobile = getIntent().getStringExtra("mobile");
        msgHandler = new MyHandler(this);
        // Starts disabled; only the code field's watcher below can enable it.
        llBindSure.setEnabled(false);
        mDialog = new CustomLoadingDialog(this, R.style.CustomDialog);
        etYanzhengma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button turns on only when the trimmed new number has 11 characters,
                // the untrimmed code has exactly 6, and mMark is non-empty. Only edits to the code
                // field re-check this, and a wrong number or code length disables it again.
                if (etNewPhone.getText().toString().trim().length() == 11 && s.toString().length() == 6) {
                    if (mMark != null && !mMark.isEmpty()) {
                        // The highlighted background is set only when enabling.
                        llBindSure.setBackground(getResources().getDrawable(R.drawable.bg_bind_new));
                        llBindSure.setEnabled(true);
                    }
                } else {
                    llBindSure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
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
        MobclickAgent.onPageStart("ChangePhoneSureActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChangePhoneSureActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its ticks no longer touch views after the screen is gone.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press of Back closes the screen with a slide-out animation and consumes the
        // key; other keys and repeated Back events go to the default handling.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    @OnClick({R.id.ll_back, R.id.tv_get_yanzhengma, R.id.ll_bind_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.tv_get_yanzhengma:
                // Both requests check connectivity first; when offline, only a toast is shown and
                // no thread is started.
                if (NetJudgeUtils.getNetConnection(ChangePhoneSureActivity.this)) {
                    getCode();
                } else {
                    ToastUtils.show("网络异常，请检查网络设置");
                }
                break;
            case R.id.ll_bind_sure:
                if (NetJudgeUtils.getNetConnection(ChangePhoneSureActivity.this)) {
                    goSure();
                } else {
                    ToastUtils.show("网络异常，请检查网络设置");
                }
                break;
        }
    }

    private void goSure() {
        // Checks run in order: empty number, bad number format, then empty code. The first failure
        // shows its toast and nothing is sent.
        if (etNewPhone.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入新手机号");
        } else if (!OtherUtils.isMobileNO(etNewPhone.getText().toString().trim())) {
            ToastUtils.show("手机号码格式有误，请重新输入");
        } else if (etYanzhengma.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入验证码");
        } else {
            // The loading dialog stays up until a message with code 3 or 4 dismisses it.
            mDialog.show();
            mDialog.setLoadText("绑定中...");
            // Sends the static SplashActivity.code, the trimmed number and code, and the mark
            // saved from the last successful code reply.
            ThreadPollFactory.getNormalPool().execute(new ChangeSureThread(msgHandler, ChangePhoneSureActivity.this, SplashActivity.code, etNewPhone.getText().toString().trim(), etYanzhengma.getText().toString().trim(),mMark));
        }
    }

    private void getCode() {
        if (etNewPhone.getText().toString().trim() == null || etNewPhone.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入新手机号");
        } else if (!OtherUtils.isMobileNO(etNewPhone.getText().toString().trim())) {
            ToastUtils.show("手机号码格式有误，请重新输入");
        } else {
            // The countdown starts before the request is sent; a rejected reply with code 1
            // cancels it and resets the button at once.
            mCountDownTimer.start();
            tvGetYanzhengma.setEnabled(false);
            ThreadPollFactory.getNormalPool().execute(new YanZhengOldThread(msgHandler, ChangePhoneSureActivity.this, etNewPhone.getText().toString().trim(), first, 0));
        }
    }
    /**
     * Counts 60 seconds in 1-second steps. The label shows whole seconds by integer division, so
     * 59,870 ms left displays as 59.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {// 总共多少时间，每隔多少时间执行一次

        @Override
        public void onTick(long millisUntilFinished) {// 读秒时执行的操作
            tvGetYanzhengma.setEnabled(false);//false设置为不能点击状态

            tvGetYanzhengma.setTextColor(ChangePhoneSureActivity.this.getResources().getColor(R.color.colorB6));
            tvGetYanzhengma.setText("已发送(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {// 读秒完毕执行的操作
            tvGetYanzhengma.setEnabled(true);//设置为可以点击状态

            tvGetYanzhengma.setTextColor(ChangePhoneSureActivity.this.getResources().getColor(R.color.color4FA1F4));
            tvGetYanzhengma.setText("获取验证码");
        }

    };
    /**
     * Holds the activity weakly and drops messages when it has been collected, is finishing or, on
     * API 17 and up, has been destroyed.
     */
    private class MyHandler extends Handler {

        private WeakReference<ChangePhoneSureActivity> mWeakReference = null;

        MyHandler(ChangePhoneSureActivity activity) {
            mWeakReference = new WeakReference<ChangePhoneSureActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChangePhoneSureActivity mainActivity = mWeakReference.get();
            if (null == mainActivity) {
                return;
            }
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? null != mainActivity && !mainActivity.isDestroyed() && !mainActivity.isFinishing() : null != mainActivity && !mainActivity.isFinishing())) {
                return;
            }
            JSONObject json;
            // Reply to the code request. "0" saves the mark and shows a sent notice. "-99" shows
            // an error dialog only when OtherUtils.getMyCode returns a non-empty value. Any other
            // code shows the server's errorMsg and restores the request button.
            if (msg.what == 1) {
                try {
                    json = new JSONObject((String) msg.obj);
                    String code = json.getString("code");
                    if ("0".equals(code)) {
                        ToastUtils.show("验证码已发送，请注意查收");
                        mMark=json.getString("data");
                        first = "0";
                    }else if("-99".equals(code)){
                        if(!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))){
                            final String errorMsg = json.getString("errorMsg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The static dialogCount check means a second "-99" reply does
                                    // not open another dialog while the count is above zero.
                                    if(ZHFTDialog.dialogCount==0) {
                                        ZHFTDialog zhftDialog = new ZHFTDialog(ChangePhoneSureActivity.this, R.style.custom_dialog2);
                                        zhftDialog.show();
                                        zhftDialog.setDesc(errorMsg);
                                        ZHFTDialog.dialogCount++;
                                    }
                                }
                            });
                        }
                    } else {
                        String errormsg = json.getString("errorMsg");
                        ToastUtils.show(errormsg);
                        mCountDownTimer.cancel();
                        tvGetYanzhengma.setEnabled(true);
                        tvGetYanzhengma.setTextColor(getResources().getColor(R.color.color4FA1F4));
                        tvGetYanzhengma.setText("获取验证码");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("网络异常，请检查网络设置");
                }
            }

            // Failure of the code request; the button stays disabled until the countdown finishes.
            if (msg.what == 2) {
                ToastUtils.show("请求失败");
            }
            if (msg.what == 3) {
                // Dismissed first, so every bind reply, good or bad, removes the loading dialog.
                mDialog.dismiss();
                try {
                    json = new JSONObject((String) msg.obj);
                    String code = json.getString("code");
                    if ("0".equals(code)) {
                        ToastUtils.show("绑定成功");
                        // The event carries the number as it reads in the field when the reply
                        // arrives, not when the request was sent.
                        PhoneInfoEvent phoneInfo=new PhoneInfoEvent(etNewPhone.getText().toString().trim());
                        EventBus.getDefault().post(phoneInfo);
                        finish();
                    } else if("-99".equals(code)){
                        if(!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))){
                            final String errorMsg = json.getString("errorMsg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(ZHFTDialog.dialogCount==0) {
                                        ZHFTDialog zhftDialog = new ZHFTDialog(ChangePhoneSureActivity.this, R.style.custom_dialog2);
                                        zhftDialog.show();
                                        zhftDialog.setDesc(errorMsg);
                                        ZHFTDialog.dialogCount++;
                                    }
                                }
                            });
                        }
                    }else if("1".equals(code)){
                        String errormsg = json.getString("errorMsg");
                        ToastUtils.show(errormsg);
                    }else if("2".equals(code)){
                        String errormsg = json.getString("errorMsg");
                        ToastUtils.show(errormsg);
                    }else {
                        String errormsg = json.getString("errorMsg");
                        ToastUtils.show(errormsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("网络异常，请检查网络设置");
                }
            }

            // Failure of the bind request: the dialog closes and a generic failure toast is shown.
            if (msg.what == 4) {
                mDialog.dismiss();
                ToastUtils.show("请求失败");
            }
        }
    }
}
