/*
 * Lets the user confirm ownership of their current phone number before binding a new one. The
 * number arrives as the "old_phone" intent extra. Tapping the code button starts a 60-second
 * countdown and submits a YanZhengOldThread. Tapping the bind button submits a ChangeCheckThread
 * with the typed code and the mark saved earlier. Both threads get MyHandler, which parses JSON
 * replies on what 1 and 3 and shows plain failure toasts on what 2 and 4. A successful check opens
 * ChangePhoneSureActivity. The fields first and mMark carry state from the code-request reply into
 * later requests.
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
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.thread.ChangeCheckThread;
import com.talvirio.pdk.thread.YanZhengOldThread;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.ZHFTDialog;

public class ChangePhoneActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_get_yanzhengma)
    TextView tvGetYanzhengma;
    @BindView(R.id.tv_old_phone)
    TextView tvOldPhone;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.ll_bind_new)
    LinearLayout llBindNew;


    /**
     * Created in onCreate and passed to every worker thread, so replies come back through
     * handleMessage.
     */
    private MyHandler handler;
    /**
     * Shown by goCheck while the check runs, and dismissed on what 2, 3 or 4.
     */
    private CustomLoadingDialog mDialog;
    /**
     * Starts as "1" and is set to "0" once a code request returns code "0"; it is passed unchanged
     * to YanZhengOldThread on every request.
     */
    private String first = "1";
    private String mOld_phone = "";
    /**
     * Holds the "data" value from a successful code-request reply. It stays empty until then,
     * which keeps the bind button disabled, and it is sent with the check request.
     */
    private String mMark = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The translucent status flag and tint manager need API 19, which is also why
        // setTranslucentStatus is marked @TargetApi(19).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.change_layout);

        ButterKnife.bind(this);
        mOld_phone = getIntent().getStringExtra("old_phone");

        mDialog = new CustomLoadingDialog(this,R.style.CustomDialog);
        tvOldPhone.setText(mOld_phone);
        // Disabled until the text watcher sees a six-character code and a non-empty mMark.
        llBindNew.setEnabled(false);
        handler = new MyHandler(this);



        etYanzhengma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The bind button is enabled only when the input is exactly 6 characters and a
                // code request has already filled mMark. For example, typing "123456" before any
                // reply leaves it disabled. The check runs only when the text changes, so a reply
                // arriving later has no effect until the user edits the field again.
                if (s.toString().length() == 6){
                    if (mMark != null && !mMark.isEmpty()){
                        llBindNew.setBackground(getResources().getDrawable(R.drawable.bg_bind_new));
                        llBindNew.setEnabled(true);
                    }else {
                        llBindNew.setBackground(getResources().getDrawable(R.drawable.bg_tixian_no_click));
                        llBindNew.setEnabled(false);
                    }
                }else{
                    llBindNew.setBackground(getResources().getDrawable(R.drawable.bg_tixian_no_click));
                    llBindNew.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets the bit with OR when on and clears only that bit with the inverted mask when off,
        // leaving other window flags untouched.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ChangePhoneActivity"); //统计页面
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChangePhoneActivity"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks so onTick and onFinish no longer touch this activity's views after
        // it is destroyed.
        mCountDownTimer.cancel();
        super.onDestroy();
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)
        {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            return true;
        }
        else {
            // 如果不是back键正常响应
            return super.onKeyDown(keyCode, event);
        }

    }

    @OnClick({R.id.ll_back, R.id.tv_get_yanzhengma, R.id.ll_bind_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.tv_get_yanzhengma:
                // Both network actions are gated on a connectivity check and only toast when there
                // is no connection, so no thread is started offline.
                if (NetJudgeUtils.getNetConnection(this)){
                    getCode();
                }else {
                    ToastUtils.show("网络异常，请检查网络设置!");
                }
                break;
            case R.id.ll_bind_new:
                if (NetJudgeUtils.getNetConnection(this)){
                    goCheck();
                }else {
                    ToastUtils.show("网络异常，请检查网络设置!");
                }
                break;
        }
    }

    private void goCheck() {
        // Rejects blank or whitespace-only input; the same trimmed text is what gets sent.
        if (etYanzhengma.getText().toString().trim().isEmpty()){
            ToastUtils.show("请输入验证码");
        }else {
            mDialog.show();
            mDialog.setLoadText("加载中...");
            ThreadPollFactory.getNormalPool().execute(new ChangeCheckThread(handler,this,mOld_phone,etYanzhengma.getText().toString().trim(),mMark));
        }

    }

    /**
     * Counts down 60 s in 1 s steps. onTick shows whole seconds by integer division, so 42500 ms
     * left displays "(42)". The button stays disabled until onFinish restores its text, colour and
     * enabled state.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetYanzhengma.setEnabled(false);
            tvGetYanzhengma.setTextColor(getResources().getColor(R.color.colorB6));
            tvGetYanzhengma.setText("已发送(" + millisUntilFinished / 1000 + ")");
        }
        @Override
        public void onFinish() {
            tvGetYanzhengma.setEnabled(true);
            tvGetYanzhengma.setTextColor(getResources().getColor(R.color.color4FA1F4));
            tvGetYanzhengma.setText("获取验证码");
        }
    };

    //获取验证码
    private void getCode() {
        // The countdown starts before the request is sent. A what-1 reply with a code other than
        // "0" or "-99" cancels it and resets the button early.
        mCountDownTimer.start();
        tvGetYanzhengma.setEnabled(false);
        ThreadPollFactory.getNormalPool().execute(new YanZhengOldThread(handler,this,mOld_phone,first,0));
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep it alive. Replies
     * that arrive after it is gone, destroyed or finishing are dropped.
     */
    private class MyHandler extends Handler {
        private WeakReference<ChangePhoneActivity> mWeakReference = null;

        MyHandler(ChangePhoneActivity acitivity){
            mWeakReference = new WeakReference<ChangePhoneActivity>(acitivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChangePhoneActivity mainActivity = mWeakReference.get();
            if ( mainActivity != null ) {
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                // 页面已销毁或正在关闭时不处理消息
                if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (mainActivity == null) {
                        return;
                    }
                    if (mainActivity.isDestroyed()||mainActivity.isFinishing()){
                        return;
                    }
                } else {
                    if (mainActivity == null) {
                        return;
                    }
                    if (mainActivity.isFinishing()){
                        return;
                    }
                }

                // what 1 carries the code-request reply as a JSON string in obj. getString throws
                // JSONException when "code", "data" or "errorMsg" is missing, which lands in the
                // catch. If "data" is absent after a "0" code, the toast has already shown but
                // mMark and first stay unchanged.
                if (msg.what == 1){
                    try {
                        JSONObject json = new JSONObject((String)msg.obj);
                        String code = json.getString("code");
                        if ("0".equals(code)){
                            ToastUtils.show("验证码已发送，请注意查收");
                            mMark = json.getString("data");
                            first = "0";
                        }else  if ("-99".equals(code)){
                            // A "-99" reply shows a dialog only when OtherUtils.getMyCode returns
                            // a non-empty value and the static ZHFTDialog.dialogCount is 0. The
                            // counter is incremented on show, so repeated "-99" replies do not
                            // stack dialogs.
                            if (!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))){
                                final String errorMsg = json.getString("errorMsg");

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if ( ZHFTDialog.dialogCount == 0) {
                                            ZHFTDialog dialog = new ZHFTDialog(ChangePhoneActivity.this,  R.style.custom_dialog2);
                                            dialog.show();
                                            dialog.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        }else {

                            // This branch handles any other code: it cancels the countdown and
                            // restores the button immediately, so the user can request again
                            // without waiting out the 60 s.
                            mCountDownTimer.cancel();
                            tvGetYanzhengma.setEnabled(true);
                            tvGetYanzhengma.setTextColor(getResources().getColor(R.color.color4FA1F4));
                            tvGetYanzhengma.setText("获取验证码");
                            String errormsg = json.getString("errorMsg");
                            ToastUtils.show(errormsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show("网络异常，请检查网络设置");
                    }
                }

                // what 2 and 4 only dismiss the loading dialog and show a generic failure toast;
                // no JSON is read and the countdown keeps running.
                if (msg.what == 2){
                    mDialog.dismiss();
                    ToastUtils.show("请求失败");
                }

                // what 3 carries the check reply. On code "0" the old number is forwarded as
                // "mobile" to ChangePhoneSureActivity and this screen finishes, so back does not
                // return here. Codes "1", "2" and all others just toast the server's errorMsg.
                if (msg.what == 3){
                    mDialog.dismiss();
                    try {
                        JSONObject json = new JSONObject((String)msg.obj);
                        String code = json.getString("code");
                        if ("0".equals(code)){
                            Intent intent = new Intent(ChangePhoneActivity.this,ChangePhoneSureActivity.class);
                            intent.putExtra("mobile",mOld_phone);
                            startActivity(intent);
                            overridePendingTransition(R.anim.to_right, R.anim.to_left);
                            finish();
                        }else if ("-99".equals(code)){
                            if (!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))){
                                final String errorMsg = json.getString("errorMsg");

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if ( ZHFTDialog.dialogCount == 0) {
                                            ZHFTDialog dialog = new ZHFTDialog(ChangePhoneActivity.this,  R.style.custom_dialog2);
                                            dialog.show();
                                            dialog.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        }else if ("1".equals(code)){
                            String errormsg = json.getString("errorMsg");
                            ToastUtils.show(errormsg);
                        }else if ("2".equals(code)){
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

                if (msg.what == 4){
                    mDialog.dismiss();
                    ToastUtils.show("请求失败");
                }
            }
        }

    }
}
