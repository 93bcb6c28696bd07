/*
 * Runs the account-cancellation check for the stored mobile number: the user requests a
 * verification code, types it, and submits a check that may cancel the account and wipe local
 * state. getCode starts a 60-second countdown and runs YanZhengOldThread on a pool thread.
 * MyHandler handles replies back on the main thread; a successful code reply stores its data in
 * mMark, and the text watcher enables the submit row only once mMark is set and six characters are
 * typed. goCheck runs CheckAndZhuXiaoThread, and its reply selects zhuxiaoSuccess (which runs
 * clearAll) or zhuxiaoFail.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.login.LoginChooseActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.db.DaoManager;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.PhoneZhuXiaoInfo;
import com.talvirio.pdk.thread.CheckAndZhuXiaoThread;
import com.talvirio.pdk.thread.YanZhengOldThread;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;
import com.talvirio.pdk.view.ZhuXiaoDialog;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.ZHFTDialog;

public class ZhuXiaoPhoneCheckActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_old_phone)
    TextView tvOldPhone;
    @BindView(R.id.tv_get_yanzhengma)
    TextView tvGetYanzhengma;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.ll_check_zhuxiao)
    LinearLayout llCheckZhuxiao;

    private CustomLoadingDialog mDialog;
    private String mMobile;
    private ZhuXiaoDialog mCheckDialog;
    /**
     * Sent with each code request; starts as "1" and is set to "0" after the first code reply with
     * code "0".
     */
    private String first = "1";
    private String mOld_phone = "";
    /**
     * Value from the code reply's "data" field; it stays empty until that reply arrives, and while
     * empty the submit row cannot be enabled.
     */
    private String mMark = "";
    private PhoneZhuXiaoInfo mPhoneZhuXiaoInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // 使用颜色资源
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.check_layout);
        // Binds the @BindView fields; every view access below depends on this running first.
        ButterKnife.bind(this);
        mMobile = SharedPfUtils.getData(this, "mobile", "");
        tvOldPhone.setText(mMobile);
        mDialog = new CustomLoadingDialog(this, R.style.CustomDialog);
        // Submit starts disabled; only the text watcher enables it.
        llCheckZhuxiao.setEnabled(false);
        // Created here, so the handler exists before any click can start a worker thread that
        // posts to it.
        handler = new MyHandler(this);

        etYanzhengma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabling is recomputed only when the text changes, so if mMark arrives after six
                // digits are already typed, the row stays disabled until the next edit.
                if (s.toString().length() == 6) {
                    if (mMark != null && !mMark.isEmpty()) {
                        llCheckZhuxiao.setBackground(getResources().getDrawable(R.drawable.bg_bind_new));
                        llCheckZhuxiao.setEnabled(true);
                    } else {
                        llCheckZhuxiao.setBackground(getResources().getDrawable(R.drawable.bg_tixian_no_click));
                        llCheckZhuxiao.setEnabled(false);
                    }

                } else {
                    llCheckZhuxiao.setBackground(getResources().getDrawable(R.drawable.bg_tixian_no_click));
                    llCheckZhuxiao.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCheckDialog = new ZhuXiaoDialog(this,R.style.custom_dialog2);
        // Not cancelable, so the result dialogs can only be closed through their button callbacks.
        mCheckDialog.setCancelable(false);
        mCheckDialog.setCanceledOnTouchOutside(false);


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
    }



    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause so the start and end events pair
        // up.
        MobclickAgent.onPageStart("ChangePhoneActivity"); //手动统计页面
        MobclickAgent.onResume(this);          //友盟统计

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChangePhoneActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish no longer update views once the activity is
        // gone.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 restricts this to the first press; repeated key events fall through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_back, R.id.tv_get_yanzhengma, R.id.ll_check_zhuxiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.tv_get_yanzhengma:
                // Both requests check connectivity first; with no network only a toast is shown
                // and no thread starts.
                if(NetJudgeUtils.getNetConnection(ZhuXiaoPhoneCheckActivity.this)){
                    getCode();
                }
                else ToastUtils.show("网络异常，请检查网络设置!");
                break;
            case R.id.ll_check_zhuxiao:
                if(NetJudgeUtils.getNetConnection(ZhuXiaoPhoneCheckActivity.this)){
                    goCheck();
                }
                else ToastUtils.show("网络异常，请检查网络设置!");
                break;
        }
    }

    private void goCheck() {
        // Reads the number shown on screen, which onCreate filled from the stored "mobile"
        // preference.
        mOld_phone = tvOldPhone.getText().toString().trim();
        if (etYanzhengma.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请输入验证码");
        } else {
            mDialog.show();
            mDialog.setLoadText("加载中...");
            // The worker gets the handler, the shown number, SplashActivity.code, mMark and the
            // trimmed code; its result comes back through MyHandler.
            ThreadPollFactory.getNormalPool().execute(new CheckAndZhuXiaoThread(handler, ZhuXiaoPhoneCheckActivity.this, mOld_phone, SplashActivity.code, mMark, etYanzhengma.getText().toString().trim()));

        }
    }

    private class MyHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while a worker still holds the
         * handler.
         */
        private WeakReference<ZhuXiaoPhoneCheckActivity> mWeakReference = null;

        MyHandler(ZhuXiaoPhoneCheckActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ZhuXiaoPhoneCheckActivity activity = mWeakReference.get();
            // Drops the message if the activity is gone or finishing, so no views or dialogs are
            // touched on a closed screen; isDestroyed is only available from API 17, so older
            // versions check isFinishing alone.
            if (activity != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? (activity != null && !activity.isDestroyed() && !activity.isFinishing()) : (activity != null && !activity.isFinishing()))) {
                // A what of 1 is handled as the code-request reply, a JSON string in msg.obj.
                if (msg.what == 1) {
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String code = json.getString("code");
                        String errormsg = "";
                        final String errorMsg;
                        if ("0".equals(code)) {
                            mMark = json.getString("data");
                            first = "0";
                        }
                        else if ("-99".equals(code)) {
                            // The -99 dialog appears only when OtherUtils.getMyCode returns a
                            // non-empty value.
                            if(!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))){
                                errorMsg = json.getString("errorMsg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The static ZHFTDialog.dialogCount gate means no new
                                        // dialog opens while the count is above 0; each dialog
                                        // shown here raises it by one.
                                        if(ZHFTDialog.dialogCount ==0){
                                            ZHFTDialog zhftDialog = new ZHFTDialog(ZhuXiaoPhoneCheckActivity.this,R.style.custom_dialog2);
                                            zhftDialog.show();
                                            zhftDialog.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        }
                        else {
                            // Any other code means the send failed, so the countdown stops and the
                            // button returns to its ready state before the server's errorMsg is
                            // shown.
                            mCountDownTimer.cancel();
                            tvGetYanzhengma.setEnabled(true);
                            tvGetYanzhengma.setTextColor(getResources().getColor(R.color.color4FA1F4));
                            tvGetYanzhengma.setText("获取验证码");
                            errormsg = json.getString("errorMsg");
                            ToastUtils.show(errormsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        tvGetYanzhengma.setEnabled(true);
                        tvGetYanzhengma.setTextColor(getResources().getColor(R.color.color4FA1F4));
                        tvGetYanzhengma.setText("获取验证码");
                        ToastUtils.show("网络异常，请检查网络设置");
                    }
                }

                if (msg.what == 2) {
                    mDialog.dismiss();
                    ToastUtils.show("请求失败");
                }

                // A what of 3 is handled as the check reply; the loading dialog opened in goCheck
                // is closed first, whatever the outcome.
                if (msg.what == 3) {
                    mDialog.dismiss();
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String code = json.getString("code");
                        String errormsg = "";
                        final String errorMsg;
                        if ("0".equals(code)) {
                            String data = json.getString("data");
                            // The "data" string is parsed again with fastjson into
                            // PhoneZhuXiaoInfo; cancel_status "0" means failure, "1" means
                            // cancelled, and any other value only shows a toast.
                            mPhoneZhuXiaoInfo = JSON.parseObject(data, PhoneZhuXiaoInfo.class);
                            if ("0".equals(mPhoneZhuXiaoInfo.getCancel_status())) {
                                zhuxiaoFail();
                            }
                            else if ("1".equals(mPhoneZhuXiaoInfo.getCancel_status())) {
                                zhuxiaoSuccess();
                            }
                            else ToastUtils.show("系统异常！");

                        }
                        else if ("-99".equals(code)) {
                            if(!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))){
                                errorMsg = json.getString("errorMsg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(ZHFTDialog.dialogCount ==0){
                                            ZHFTDialog zhftDialog = new ZHFTDialog(ZhuXiaoPhoneCheckActivity.this,R.style.custom_dialog2);
                                            zhftDialog.show();
                                            zhftDialog.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        }
                        else {
                            errormsg = json.getString("errorMsg");
                            ToastUtils.show(errormsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show("网络异常，请检查网络设置");
                    }
                }
                if (msg.what == 4) {
                    mDialog.dismiss();
                    ToastUtils.show("请求失败");
                }
            }
        }
    }

    private void zhuxiaoSuccess() {
        try {

            // Clearing the static code before the dialog opens means later code reading
            // SplashActivity.code sees it empty.
            SplashActivity.code = "";
            mCheckDialog.show();
            mCheckDialog.setTitle("您已注销该账号！");
            mCheckDialog.setContent("");
            mCheckDialog.setBt_str("退出登录");
            mCheckDialog.setBtCickInterface(new ZhuXiaoDialog.btCickInterface() {
                @Override
                public void btClick() {
                    // On the dialog button, every tracked activity and MainActivity's static
                    // instance are finished before the login chooser starts.
                    BaseApplication.getBaseApplication().removeALLActivity();
                    MainActivity.mMainActivity.finish();
                    Intent intent = new Intent(ZhuXiaoPhoneCheckActivity.this, LoginChooseActivity.class);
                    startActivity(intent);
                    overridePendingTransition (R.anim.to_right,  R.anim.to_left);
                }
            });
            // Runs right after the dialog is shown, so local data is wiped before the user presses
            // the button.
            clearAll();
        } catch (Exception e) {
            Log.i("eeeeee",e.toString());
            e.printStackTrace();
        }
    }

    private void clearAll() {
        // Writes through MainActivity's static instance, so that instance must be set when this
        // runs.
        MainActivity.mMainActivity.isFirst = true;

        SharedPfUtils.saveData(ZhuXiaoPhoneCheckActivity.this, "code","");
        SharedPfUtils.saveData(ZhuXiaoPhoneCheckActivity.this, "level","");
        SplashActivity.level =  null;
        // IMSwitch is read before clearSp wipes the preferences and written back at the end, so it
        // is the one user value that survives the wipe.
        String imSwtich = SharedPfUtils.getData(ZhuXiaoPhoneCheckActivity.this,"IMSwitch","");
        SharedPfUtils.clearSp();
        // Removes all rows through DaoManager as part of the logout wipe.
        DaoManager.deleteAll();
        SharedPreferences.Editor conv3 = getSharedPreferences("time", MODE_PRIVATE).edit();
        conv3.clear().commit();
        // After the wipe these two flags are set back to "1" so they start from their default
        // value again.
        SharedPfUtils.saveData(ZhuXiaoPhoneCheckActivity.this, "isShowYHQYLayer","1"); //恢复默认
        SharedPfUtils.saveData(ZhuXiaoPhoneCheckActivity.this, "showYDY","1"); //恢复默认
        SharedPfUtils.saveData(getApplicationContext(), "IMSwitch",imSwtich);

        SharedPreferences.Editor conv6 = getSharedPreferences("gonggao_xitong", MODE_PRIVATE).edit();
        conv6.clear().commit();
    }

    private void zhuxiaoFail() {
        mCheckDialog.setTitle("注销失败！");
        mCheckDialog.setContent("当前验证的账号与绑定的不匹配");
        mCheckDialog.setBt_str("我知道了");
        mCheckDialog.show();
        // Closing the failure dialog also finishes this activity, so the user must start the check
        // again from the previous screen.
        mCheckDialog.setBtCickInterface(new ZhuXiaoDialog.btCickInterface() {
            @Override
            public void btClick() {
                mCheckDialog.dismiss();
                ZhuXiaoPhoneCheckActivity.this.finish();
            }
        });


    }


    private void getCode() {
        // The timer starts and the button is disabled before the request is sent, and the "sent"
        // toast appears without waiting for the reply; a failed reply on what 1 resets the button.
        mCountDownTimer.start();
        tvGetYanzhengma.setEnabled(false);
        ToastUtils.show("验证码已发送，请注意查收");
        // Passes the stored mobile, the current value of first, and the constant 1; the reply
        // comes back to MyHandler.
        ThreadPollFactory.getNormalPool().execute(new YanZhengOldThread(handler, ZhuXiaoPhoneCheckActivity.this,mMobile, first,1));
    }

    /**
     * Built when the activity object is constructed: 60000 ms in total with a tick each 1000 ms,
     * so getCode can start it at any time after onCreate.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetYanzhengma.setEnabled(false);
            tvGetYanzhengma.setTextColor(getResources().getColor(R.color.colorB6));
            // Integer division truncates, so 59400 ms left shows as "(59)".
            tvGetYanzhengma.setText("已发送(" + (millisUntilFinished / 1000) + ")");
        }

        @Override
        public void onFinish() {
            // Once the 60 s pass, the button is enabled again and its blue "get code" text comes
            // back.
            tvGetYanzhengma.setEnabled(true);
            tvGetYanzhengma.setTextColor(getResources().getColor(R.color.color4FA1F4));
            tvGetYanzhengma.setText("获取验证码");
        }
    };

    /**
     * Assigned in onCreate; workers started from getCode and goCheck post their results to it.
     */
    private MyHandler handler;
}
