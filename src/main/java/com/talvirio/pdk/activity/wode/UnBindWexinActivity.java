/*
 * Lets a user unbind their WeChat account by confirming an SMS verification code. The phone number
 * comes from the intent, and the "get code" button starts a 60-second countdown while a worker
 * thread sends the code request. The confirm button is enabled once six characters are typed;
 * confirming runs the unbind request on the pool with the phone, the typed code and mMark. Results
 * return as Message objects to MyHandler, which branches on msg.what. A successful unbind posts an
 * empty WXInfoEvent and finishes the activity.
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
import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.event.WXInfoEvent;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.thread.UnBindWXThread;
import com.talvirio.pdk.thread.sendCodeUnbindWXThread;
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

public class UnBindWexinActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.tv_get_yanzhengma)
    TextView tvGetYanzhengma;
    @BindView(R.id.tv_bind_sure)
    TextView tvBindSure;
    @BindView(R.id.ll_bind_no)
    LinearLayout llBindNo;
    @BindView(R.id.ll_bind_sure)
    LinearLayout llBindSure;
    /**
     * Read from the "phone" extra; it is shown, and it is passed to both requests.
     */
    private String mPhone;
    /**
     * Created in onCreate on the main thread, so handleMessage runs on the main thread and may
     * touch views.
     */
    private MyHandler handler;
    /**
     * Set to "0" once a code response reports success.
     */
    private String first="1";
    /**
     * Stays null until a message with what 3 and code "0" stores its "data" here; goCheck sends
     * whatever value it holds.
     */
    private String mMark;
    /**
     * Shown by goCheck and dismissed when a message with what 1 or 2 arrives.
     */
    private CustomLoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // 自定义颜色
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.layotu_unbind);
        ButterKnife.bind(this);
        mDialog = new CustomLoadingDialog(this, R.style.CustomDialog);
        handler = new MyHandler(this);
        mPhone = getIntent().getStringExtra("phone");
        tvPhone.setText(mPhone);
        // Confirm stays disabled until the text watcher sees exactly six characters.
        llBindSure.setEnabled(false);
        etYanzhengma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The confirm button is enabled at exactly 6 characters and disabled
                // otherwise.
                if(charSequence.toString().length()==6){
                    llBindSure.setBackground(getResources().getDrawable(R.drawable.bg_tx_card_yellow));
                    tvBindSure.setTextColor(getResources().getColor(R.color.color4E));
                    llBindSure.setEnabled(true);
                } else {
                    llBindSure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });




    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating the label after the activity is
        // destroyed.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // With on set, the flag is ORed into the attributes object; otherwise it is masked out.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }

    }
    private void getCode() {
        // The countdown, the disabled button and the toast all happen before the request runs,
        // whatever its outcome.
        mCountDownTimer.start();
        tvGetYanzhengma.setEnabled(false);
        ToastUtils.show("验证码已发送，请注意查收");
        // The request runs off the main thread and reports back through handler.
        ThreadPollFactory.getNormalPool().execute(new sendCodeUnbindWXThread(handler,UnBindWexinActivity.this,mPhone));

    }
    /**
     * Runs for 60 000 ms with 1 000 ms ticks. The label shows the remaining whole seconds, so with
     * 42 500 ms left it reads 已发送(42) because of integer division; onFinish re-enables the button.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long mill) {
            tvGetYanzhengma.setEnabled(false);
            tvGetYanzhengma.setTextColor(getResources().getColor(R.color.color4E));
            tvGetYanzhengma.setText("已发送("+ (mill / 1000)+")");
        }
        @Override
        public void onFinish() {
            tvGetYanzhengma.setEnabled(true);
            tvGetYanzhengma.setTextColor(getResources().getColor(R.color.color4FA1F4));
            tvGetYanzhengma.setText("获取验证码");
        }
    };
    private void goCheck(){
        // Six spaces enable the confirm button but trim to empty, so they land here instead of
        // sending a request.
        if(etYanzhengma.getText().toString().trim().isEmpty()){
            ToastUtils.show("请输入验证码");
        }else {
            mDialog.show();
            mDialog.setLoadText("加载中...");
            // The code is sent trimmed, together with mMark from the earlier code response.
            ThreadPollFactory.getNormalPool().execute(new UnBindWXThread(handler,UnBindWexinActivity.this,mPhone,etYanzhengma.getText().toString().trim(),mMark));
        }
    }
    @OnClick({R.id.ll_back, R.id.tv_get_yanzhengma, R.id.ll_bind_sure,R.id.ll_bind_no})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.tv_get_yanzhengma:
                // Without a connection no request starts and no countdown runs.
                if (NetJudgeUtils.getNetConnection(UnBindWexinActivity.this)) {
                    getCode();
                } else {
                    ToastUtils.show("网络异常，请检查网络设置!");
                }

                break;
            case R.id.ll_bind_sure:
                if (NetJudgeUtils.getNetConnection(UnBindWexinActivity.this)) {
                    goCheck();
                } else {
                    ToastUtils.show("网络异常，请检查网络设置!");
                }

                break;
            case R.id.ll_bind_no:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
        }
    }
    private class MyHandler extends Handler {
        /**
         * Held weakly, so the handler does nothing once the activity has been collected.
         */
        private WeakReference<UnBindWexinActivity> mWeakReference = null;

        MyHandler(UnBindWexinActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UnBindWexinActivity mainActivity = mWeakReference.get();
            if (mainActivity == null) {
                return;
            }
            boolean gone;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // By operator precedence, this reads as (non-null and destroyed) or finishing.
                gone = mainActivity != null && mainActivity.isDestroyed() || mainActivity.isFinishing();
            } else {
                gone = mainActivity == null || mainActivity.isFinishing();
            }
            // Messages that arrive after the activity is gone or finishing are dropped.
            if (!gone) {
                // Code response: code "0" stores the "data" value as mMark for the unbind request.
                if (msg.what == 3) {

                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String code = json.getString("code");
                        if ("0".equals(code)) {
                            mMark = json.getString("data");
                            first="0";
                        }else if ("-99".equals(code)){
                            if(!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))){
                                final String errorMsg = json.getString("errorMsg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ZHFTDialog.dialogCount== 0) {
                                            final ZHFTDialog dialog = new ZHFTDialog(UnBindWexinActivity.this, R.style.custom_dialog2);
                                            dialog.show();
                                            dialog.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        } else{
                            // For any other code, the server's errorMsg is toasted; if errorMsg is
                            // missing, the catch below shows the generic network toast.
                            String errormsg = json.getString("errorMsg");
                            ToastUtils.show(errormsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show("网络异常，请检查网络设置");
                    }

                }
                // Failure of the code request only toasts; the countdown keeps running.
                if (msg.what == 4) {
                    ToastUtils.show("请求失败");
                }
                if (msg.what == 1) {
                    // Dismissed first, so the loading dialog closes whatever the response says.
                    mDialog.dismiss();
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String code = json.getString("code");
                        if ("0".equals(code)) {
                            ToastUtils.show("微信解绑成功");
                            // An empty WXInfoEvent tells subscribers the binding is gone, before
                            // this activity finishes.
                            EventBus.getDefault().post(new WXInfoEvent(""));
                            finish();
                        }else if ("-99".equals(code)){
                            if(!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))){
                                final String errorMsg = json.getString("errorMsg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ZHFTDialog.dialogCount== 0) {
                                            final ZHFTDialog dialog = new ZHFTDialog(UnBindWexinActivity.this, R.style.custom_dialog2);
                                            dialog.show();
                                            dialog.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }

                        }else {
                            String errormsg = json.getString("errorMsg");
                            ToastUtils.show(errormsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show("网络异常，请检查网络设置");
                    }

                }
                if (msg.what == 2) {
                    // Failure of the unbind request closes the loading dialog and leaves the typed
                    // code in place for a retry.
                    mDialog.dismiss();
                    ToastUtils.show("请求失败！");
                }
            }
        }
    }
}
