/*
 * Runs a two-step phone-linking screen: step 1 takes a phone number and SMS code, step 2 takes an
 * invite code. The code button checks the number, starts a 60-second Timer countdown drawn through
 * MyHandler, and on a worker thread asks for a code from /sms/sendcodereg when bind_type is "1" or
 * /sms/sendcodebind otherwise. The login button picks checkCodeReg, check_yao, onClick_check_yao,
 * bindwx or bindmobile from bind_type, code_type, step and bind_types. The server's code-request
 * reply is kept in mark and sent back with each later request. Each success path stores code and
 * level in SplashActivity's static fields and in preferences, then opens MainActivity with the
 * reply's flag.
 */
package com.talvirio.pdk.activity.login;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.CheckNoYao;
import com.talvirio.pdk.dialog.CheckYaoDialog;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.zhouyou.http.exception.ApiException;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class LoginBindNewActivity extends Activity {
    private TextView tv_nickName,tv_yao_title,tv_top_title,tv_top_content,tv_real_code;
    /**
     * Seconds left on the code-request countdown. The click handler sets it to 60 before
     * startCount, and the TimerTask lowers it once per tick on the Timer thread.
     */
    private int count = 0;
    private EditText et_yanzhen, et_phone;
    private LinearLayout ll_back;
    private TextView tv_getyanzhen;
    /**
     * Created in onCreate on the main thread, so its handleMessage runs there and may touch views
     * for the TimerTask.
     */
    private MyHandler hd;
    /**
     * startCount replaces both on each new countdown. The task is cancelled when a code request
     * fails or the countdown ends, and the timer is cancelled in onDestroy.
     */
    private Timer timer;
    private TimerTask timerTask;
    private TextView tv_title;
    private EditText et_real_code;
    /**
     * Reply from the code request: the response body on success, or HttpSenderPlus.getData() when
     * sendcodereg fails with state "1". It is sent back as "mark" by bindwx, bindmobile, regwx and
     * checkCodeReg, and handed to CheckYaoDialog.
     */
    private String mark = "";
    /**
     * Taken from the "bind_type" extra, with null turned into "". "1" selects the registration
     * path (sendcodereg, then checkCodeReg or bindwx); any other value uses sendCode and
     * bindmobile.
     */
    private String bind_type = "";
    /**
     * Starts as "". sendcodereg success sets "0", so login goes to bindwx. A sendcodereg failure
     * with state "1", or checKYao_onclick, sets "1", so login goes through checkCodeReg and the
     * invite step. It is only read when bind_type is "1".
     */
    private String code_type = "";
    /**
     * Set by sendCode's result; on the bind path, checkIsGray needs it before the login button
     * turns active.
     */
    private boolean mIsCheckSuccess = false;
    /**
     * Set by sendcodereg's result; on the registration path, checkIsGray needs it before the login
     * button turns active.
     */
    private boolean mIsRegCode = false;
    /**
     * Written together with every login-button background change; true while the button shows the
     * yellow style.
     */
    private boolean mIsClick = false;
    //是否能够点击
    private boolean canClick = true;
    private Button tv_login;
    private LoadingDialog loadingDialog;
    /**
     * Always this activity, assigned in onCreate; used as the Context inside callbacks and worker
     * threads.
     */
    private LoginBindNewActivity mLoginBindNewActivity;
    /**
     * 1 while the phone and SMS-code fields are shown, 2 once the invite-code field replaces them.
     * checkCodeReg's success and checKYao_onclick each add one.
     */
    private int step = 1;
    private RelativeLayout r_yanzhen;
    /**
     * From the "gotoYao" extra. When true, onCreate opens straight on the invite step, and a
     * step-2 login uses onClick_check_yao instead of check_yao.
     */
    boolean bind_types=false;
    /**
     * Builds the view, reads the extras, wires the text watchers and both buttons, then jumps to
     * the invite step if gotoYao was passed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; the window rejects feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The translucent-status flag and SystemBarTintManager only take effect from KitKat on, so
        // older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.pinkyt);//通知栏所需颜色
        }
        setContentView(R.layout.activity_login_bind);
        mLoginBindNewActivity = this;
        Intent it = getIntent();
        // Null is turned into "" here so the later bind_type.equals calls cannot throw.
        bind_type = it.getStringExtra("bind_type") == null ? "" : it.getStringExtra("bind_type");
        bind_types = it.getBooleanExtra("gotoYao",false);

        BaseApplication.getBaseApplication().addActivity(this);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LoginBindNewActivity.this.finish();
            }
        });
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_yanzhen = (EditText) findViewById(R.id.et_yanzhen);
        tv_getyanzhen = (TextView) findViewById(R.id.tv_getyanzhen);
        tv_login = (Button) findViewById(R.id.tv_login);
        tv_nickName = (TextView) findViewById(R.id.tv_nickName);
        et_real_code = (EditText) findViewById(R.id.et_real_code);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_real_code = (TextView) findViewById(R.id.tv_real_code);
        tv_top_content = (TextView) findViewById(R.id.tv_top_content);
        r_yanzhen = (RelativeLayout) findViewById(R.id.r_yanzhen);
        tv_yao_title = (TextView) findViewById(R.id.tv_yao_title);
        hd = new MyHandler(mLoginBindNewActivity);
        // Shows the nickname saved in preferences under "nickName", with "" when it is missing.
        tv_nickName.setText("微信用户："+ SharedPfUtils.getData(this, "nickName", "").toString());
        // Each edit of the invite-code field restyles the login button by that field alone,
        // through checkYaoIsGray.
        et_real_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkYaoIsGray();
            }
        });
        // Edits to the phone or SMS-code field restyle the login button through checkIsGray.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkIsGray();
            }
        });
        et_yanzhen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                checkIsGray();
            }
        });
        et_real_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_getyanzhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no connection, none of the number checks run; the offline branch below
                // shows a toast and restyles the button.
                if (NetJudgeUtils.getNetConnection(LoginBindNewActivity.this.mLoginBindNewActivity)) {
                    if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                        ToastUtils.show("请先输入手机号码");
                    } else if (AndroidUtils.hasBlank(et_phone.getText().toString().trim())) {
                        ToastUtils.show("您输入的手机号有误");
                    } else if (et_phone.getText().toString().trim().length() < 11) {

                        ToastUtils.show("您输入的手机号有误");

                    } else {

                        // The label only reads "获取验证码" when no countdown is running. During a
                        // countdown MyHandler shows "(Ns)  获得验证码", so repeat taps do nothing.
                        if (tv_getyanzhen.getText().toString().trim().equals("获取验证码")) {

                            // count is set before startCount so the first tick, scheduled with no
                            // delay, already sees 60 and posts message 9 instead of 10.
                            count = 60;

                            startCount();

                            // The request runs on a new thread. Its callbacks post view changes
                            // back with runOnUiThread.
                            new Thread() {
                                @Override
                                public void run() {
                                    if (bind_type.equals("1")) {
                                        sendcodereg();
                                    } else {
                                        sendCode();
                                    }
                                }
                            }.start();
                        }
                    }
                } else {
                    ToastUtils.show("您的网络不给力，请检查更新！");
                    ToastUtils.show(LoginBindNewActivity.this.mLoginBindNewActivity, "您的网络不给力，请检查更新！");
                    checkIsGray();
                }
            }
        });
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick returning true swallows the tap, which guards against double
                // submission.
                if (OtherUtils.isFastClick()) {
                }else{
                    // Each step checks only its own visible field. Step 1 needs a phone number and
                    // step 2 needs the invite code; the SMS code is left to the server.
                    if (step ==1&&TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                        ToastUtils.show("请先输入手机号码");
                    }else if (step ==2&&TextUtils.isEmpty(et_real_code.getText().toString().trim())) {
                        ToastUtils.show("请输入邀请码或邀请人手机号");
                    }else {
                        // A new LoadingDialog is built for each attempt and kept in the field, so
                        // whichever network callback finishes can dismiss it.
                        loadingDialog = new LoadingDialog(LoginBindNewActivity.this.mLoginBindNewActivity, R.style.custom_dialog2);
                        loadingDialog.setLoadingStr("数据加载中");
                        loadingDialog.setCancelable(false);
                        new Thread() {
                            @Override
                            public void run() {
                                // Routing example: bind_type "1" and sendcodereg succeeded, so
                                // code_type is "0" and bindwx runs. If sendcodereg failed with
                                // state "1", code_type is "1": step 1 runs checkCodeReg and step 2
                                // runs check_yao, or onClick_check_yao when opened with gotoYao.
                                // Any other bind_type runs bindmobile.
                                if (bind_type.equals("1")) {

                                    if(code_type.equals("1")){
                                        if(step ==1){
                                            checkCodeReg();
                                        }else{
                                            if(bind_types){
                                                onClick_check_yao();
                                            }else{
                                                check_yao();
                                            }

                                        }

                                    }else{
                                        bindwx();
                                    }


                                } else {
                                    bindmobile();
                                }
                            }
                        }.start();

                    }
                }




            }
        });
        // Skips the phone and SMS step entirely; the number used later comes from the stored
        // "mobile" preference.
        if(bind_types){
            checKYao_onclick();
        }
    }

    // 根据输入状态切换登录按钮样式
    private void checkIsGray() {
        if (et_phone.getText().length() == 11
                && et_yanzhen.getText().length() == 6
                && et_real_code.getText().length() <= 10
                && mIsRegCode) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.detail_shape_yellow));
            mIsClick = true;
        } else if (et_phone.getText().length() == 11
                && et_yanzhen.getText().length() == 6
                && (et_real_code.getVisibility() == View.GONE)
                && mIsRegCode) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.detail_shape_yellow));
            mIsClick = true;
        } else if (et_phone.getText().length() == 11
                && et_yanzhen.getText().length() == 6
                && (et_real_code.getVisibility() == View.GONE)
                && mIsCheckSuccess) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.detail_shape_yellow));
            mIsClick = true;
        } else {
            tv_login.setBackground(getResources().getDrawable(R.drawable.bind_shape_gray));
            mIsClick = false;
        }
        // setBackground takes on the new drawable's own padding, so the 11dp top and bottom
        // padding is put back after every style change.
        tv_login.setPadding(0, UiUtil.dip2px(mLoginBindNewActivity, 11), 0, UiUtil.dip2px(mLoginBindNewActivity, 11));
    }

    /**
     * Step-2 styling: any text in the invite field makes the button yellow and sets mIsClick; an
     * empty field makes it gray and clears it.
     */
    private void checkYaoIsGray() {
        if (et_real_code.getText().length() > 0) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.detail_shape_yellow));
            mIsClick = true;
        } else if (et_real_code.getText().length() > 0) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.detail_shape_yellow));
            mIsClick = true;
        } else if (et_real_code.getText().length() > 0) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.detail_shape_yellow));
            mIsClick = true;
        } else if (et_real_code.getText().length() == 0) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.bind_shape_gray));
            mIsClick = false;
        }
        if (et_real_code.getText().length() == 0) {
            Button tv_login = (Button) findViewById(R.id.tv_login);
            tv_login.setBackground(getResources().getDrawable(R.drawable.bind_shape_gray));
            mIsClick = false;
        }
        if (et_real_code.getText().length() == 0) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.bind_shape_gray));
            mIsClick = false;
        }
        if (et_real_code.getText().length() == 0) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.bind_shape_gray));
            mIsClick = false;
        }
        if (et_real_code.getText().length() == 0) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.bind_shape_gray));
            mIsClick = false;
        }
        // Puts the vertical padding back after the background swap, as in checkIsGray.
        tv_login.setPadding(0, UiUtil.dip2px(mLoginBindNewActivity, 11), 0, UiUtil.dip2px(mLoginBindNewActivity, 11));
    }
    /**
     * Sends the phone, mark, SMS code and the profile saved in preferences (unionid, nickname,
     * avatar, sex, country, province, city) to /bindwx. A failure falls through to
     * wxLoginBindMobileCheck with flag "0", carrying the server's message.
     */
    private void bindwx() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_phone.getText().toString());
        params.put("mark", mark);
        params.put("code", et_yanzhen.getText().toString());
        params.put("union_id", SharedPfUtils.getData(mLoginBindNewActivity, "unionid", "").toString());
        params.put("nick_name",SharedPfUtils.getData(mLoginBindNewActivity, "nickName", "").toString());
        params.put("avatar_url", SharedPfUtils.getData(mLoginBindNewActivity, "headimgurl", "").toString());
        params.put("gender", SharedPfUtils.getData(mLoginBindNewActivity, "sex", "").toString());
        params.put("country", SharedPfUtils.getData(mLoginBindNewActivity, "country", "").toString());
        params.put("province", SharedPfUtils.getData(mLoginBindNewActivity, "province", "").toString());
        params.put("city", SharedPfUtils.getData(mLoginBindNewActivity, "city", "").toString());
        // BaseMap.getMapAll returns the map to use from here on, with its shared fields added. The
        // sign is computed from the map as it stands, so every other parameter has to be in before
        // createSign runs.
        params = BaseMap.getMapAll(params, mLoginBindNewActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mLoginBindNewActivity, BaseApplication.getAppurl(), "/bindwx", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        loginSuc(data);
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                wxLoginBindMobileCheck(msg, "0");
            }
        });
    }

    /**
     * Reads "code", "level" and "flag" with optString, so missing keys become "" instead of
     * throwing. Both values go into SplashActivity and preferences before MainActivity starts.
     * Unparseable data is only logged, and the screen stays where it is.
     */
    private void loginSuc(String data) {
        try {
            JSONObject jo = new JSONObject(data);
            SplashActivity.code = jo.optString("code");
            SplashActivity.level = jo.optString("level");
            SharedPfUtils.saveData(mLoginBindNewActivity, "code", SplashActivity.code);
            SharedPfUtils.saveData(mLoginBindNewActivity, "level", SplashActivity.level);
            Log.d("WXEntryActivity", "run: 成功了MainActivity");
            Intent intent = new Intent(mLoginBindNewActivity, MainActivity.class);
            intent.putExtra("flag",jo.optString("flag"));
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Second attempt after bindwx (flag "0") or bindmobile (flag "1") fails. Success logs in
     * through loginSuc. Failure shows errorMsg, the first request's message, instead of this
     * request's msg.
     */
    private void wxLoginBindMobileCheck(final String errorMsg, String flag) {
        Map<String, String> params = new HashMap<>();
        params.put("unionId", SharedPfUtils.getData(mLoginBindNewActivity, "unionid", "").toString());
        params.put("mobile", et_phone.getText().toString());
        params.put("flag", flag);
        params = BaseMap.getMapAll(params, mLoginBindNewActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mLoginBindNewActivity, BaseApplication.getAppurl(), "/wxLoginBindMobileCheck", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                Log.e("LoginBindNew", "onSuccessful: ");
                loginSuc(data);
            }

            @Override
            public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.show(mLoginBindNewActivity, errorMsg);
                    }
                });

            }
        });
    }

    //获得注册验证码
    public void sendcodereg() {
        // Asks /sms/sendcodereg for a registration code for the typed number. SplashActivity.first
        // is sent unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_phone.getText().toString());
        params.put("first", SplashActivity.first);
        params = BaseMap.getMapAll(params, mLoginBindNewActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mLoginBindNewActivity, BaseApplication.getAppurl(), "/sms/sendcodereg", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                Log.e("LoginBindNew", "onSuccessful: ");
                // These fields are written on the network callback's thread. Only the view update
                // below is posted to the UI thread.
                mark = data;
                code_type="0";
                mIsRegCode = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkIsGray();
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure with HttpSenderPlus state "1" is still treated as usable: mark
                        // comes from getData(), code_type "1" sends login through checkCodeReg,
                        // and the countdown keeps running. Any other failure shows the message,
                        // restores the label and cancels the countdown task.
                        if(HttpSenderPlus.getInstance().getState().equals("1")){
                            code_type="1";
                            mark = HttpSenderPlus.getInstance().getData();
                            mIsRegCode = true;
                        }else{
                            ToastUtils.show(msg);
                            tv_getyanzhen.setText("获取验证码");
                            timerTask.cancel();
                            mIsRegCode = false;
                        }

                        // In both failure cases the button is grayed directly, without
                        // checkIsGray, so it stays gray until the next edit of the phone or code
                        // field runs checkIsGray.
                        tv_login.setBackground(getResources().getDrawable(R.drawable.bind_shape_gray));
                        mIsClick = false;
                        tv_login.setPadding(0, UiUtil.dip2px(mLoginBindNewActivity, 11), 0, UiUtil.dip2px(mLoginBindNewActivity, 11));
                    }
                });

            }
        });
    }

    //注册
    private void regwx() {
        // Sends the same fields as bindwx to /regwx. The reply is read with getString, so a
        // missing "code" or "level" throws JSONException; that is only logged and MainActivity is
        // not opened. canClick goes back to true on either outcome.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_phone.getText().toString());
        params.put("mark", mark);
        params.put("code", et_yanzhen.getText().toString());
        params.put("union_id", SharedPfUtils.getData(mLoginBindNewActivity, "unionid", "").toString());
        params.put("nick_name", SharedPfUtils.getData(mLoginBindNewActivity, "nickName", "").toString());
        params.put("avatar_url", SharedPfUtils.getData(mLoginBindNewActivity, "headimgurl", "").toString());
        params.put("gender", SharedPfUtils.getData(mLoginBindNewActivity, "sex", "").toString());
        params.put("country", SharedPfUtils.getData(mLoginBindNewActivity, "country", "").toString());
        params.put("province", SharedPfUtils.getData(mLoginBindNewActivity, "province", "").toString());
        params.put("city", SharedPfUtils.getData(mLoginBindNewActivity, "city", "").toString());
        params = BaseMap.getMapAll(params, mLoginBindNewActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mLoginBindNewActivity, BaseApplication.getAppurl(), "/regwx", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                canClick = true;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    SplashActivity.code = jsonObject.getString("code");
                    SplashActivity.level = jsonObject.getString("level");
                    SharedPfUtils.saveData(mLoginBindNewActivity, "code", SplashActivity.code);
                    SharedPfUtils.saveData(mLoginBindNewActivity, "level", SplashActivity.level);
                    Log.d("WXEntryActivity", "run: 成功了MainActivity");
                    Intent intent = new Intent(mLoginBindNewActivity, MainActivity.class);
                    intent.putExtra("flag", jsonObject.optString("flag"));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        canClick = true;
                        ToastUtils.show(mLoginBindNewActivity, msg);
                    }
                });

            }
        });
    }

    //绑定邀请码
    private void check_yao() {
        // Checks the typed invite code at /check_yao. On success it dismisses the loading dialog
        // and opens CheckYaoDialog with the inviter's nick_name and avatar_url plus the phone,
        // invite code, mark and SMS code. A reply missing either key is only logged.
        Map<String, String> params = new HashMap<>();
        params.put("yao_code", et_real_code.getText().toString());
        params = BaseMap.getMapAll(params, mLoginBindNewActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mLoginBindNewActivity, BaseApplication.getAppurl(), "/check_yao", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                Log.e("LoginBindNew", "onSuccessful: ");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            CheckYaoDialog checkDialog = new CheckYaoDialog(mLoginBindNewActivity, R.style.custom_dialog2);
                            checkDialog.setNick_name(jsonObject.getString("nick_name"));
                            checkDialog.setAvatar_url(jsonObject.getString("avatar_url"));
                            checkDialog.setMobile(et_phone.getText().toString());
                            checkDialog.setYao_code(et_real_code.getText().toString());
                            checkDialog.setCode(et_real_code.getText().toString());
                            checkDialog.setMark(mark);
                            checkDialog.setCode(et_yanzhen.getText().toString());
                            checkDialog.setCancelable(false);
                            // Once the dialog reports success, the same steps as loginSuc run:
                            // store code and level, then open MainActivity with flag. onFail
                            // leaves the screen unchanged.
                            checkDialog.setDismissCallBack(new CheckYaoDialog.DismissCallBack() {
                                @Override
                                public void onSuc(String code, String level, String flag) {
                                    SplashActivity.code = code;
                                    SplashActivity.level = level;
                                    SharedPfUtils.saveData(mLoginBindNewActivity, "code", SplashActivity.code);
                                    SharedPfUtils.saveData(mLoginBindNewActivity, "level", SplashActivity.level);
                                    Log.d("WXEntryActivity", "run: 成功了MainActivity");
                                    Intent intent = new Intent(mLoginBindNewActivity, MainActivity.class);
                                    intent.putExtra("flag", flag);
                                    startActivity(intent);
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                            checkDialog.show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.show(mLoginBindNewActivity, msg);
                        tv_getyanzhen.setText("获取验证码");
                        timerTask.cancel();
                    }
                });

            }
        });
    }
//    绑定邀请码
    private void onClick_check_yao() {

        // Empty input stops here with a toast, and no request goes out.
        if(TextUtils.isEmpty(et_real_code.getText().toString())){
            ToastUtils.show("请输入邀请码或邀请人手机号");
        }else{
            // Uses DataManager instead of HttpSenderPlus, so the reply comes as a raw envelope.
            // Only a numeric "code" of 0 is success, and its "data" string holds the inviter's
            // details; any other envelope shows "errorMsg".
            DataManager.getInstance().check_yao(et_real_code.getText().toString(), new CommonCallback<String>() {
                @Override
                public void onSuccess(String data) {

                    if(loadingDialog != null){
                        loadingDialog.dismiss();
                    }
                    com.alibaba.fastjson.JSONObject jsonObjects = com.alibaba.fastjson.JSONObject.parseObject(data);
                    // containsKey is checked first, so a reply without "code" takes the error
                    // branch instead of unboxing a null Integer.
                    if(jsonObjects.containsKey("code")&&jsonObjects.getInteger("code").intValue()==0){
                        String datas = jsonObjects.getString("data");
                        try {

                            JSONObject jsonObject = new JSONObject(datas);
                            CheckYaoDialog checkDialog = new CheckYaoDialog(mLoginBindNewActivity, R.style.custom_dialog2);
                            checkDialog.setNick_name(jsonObject.getString("nick_name"));
                            checkDialog.setAvatar_url(jsonObject.getString("avatar_url"));

                            String phone ="";
                            // When the screen opened with gotoYao, the phone field was never
                            // filled, so the number comes from the "mobile" preference.
                            if(TextUtils.isEmpty(et_phone.getText().toString())){
                                 phone = SharedPfUtils.getData(et_phone.getContext(),"mobile","");

                            }else{
                                 phone = et_phone.getText().toString();
                            }
                            checkDialog.setMobile(phone);
                            checkDialog.setYao_code(et_real_code.getText().toString());
                            checkDialog.setCode(et_real_code.getText().toString());
                            checkDialog.setMark(mark);
                            checkDialog.setCode(et_yanzhen.getText().toString());
                            checkDialog.setCancelable(false);
                            checkDialog.setDismissCallBack(new CheckYaoDialog.DismissCallBack() {
                                @Override
                                public void onSuc(String code, String level, String flag) {
                                    SplashActivity.code = code;
                                    SplashActivity.level = level;
                                    SharedPfUtils.saveData(mLoginBindNewActivity, "code", SplashActivity.code);
                                    SharedPfUtils.saveData(mLoginBindNewActivity, "level", SplashActivity.level);
                                    Log.d("WXEntryActivity", "run: 成功了MainActivity");
                                    Intent intent = new Intent(mLoginBindNewActivity, MainActivity.class);
                                    intent.putExtra("flag", flag);
                                    startActivity(intent);
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                            checkDialog.show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else{
                        ToastUtils.show(jsonObjects.getString("errorMsg"));
                    }
                }

                @Override
                public void onError(ApiException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                }
            });
        }

    }
    /**
     * 发送验证码
     */
    private void sendCode() {
        // Bind-path counterpart of sendcodereg, posting to /sms/sendcodebind. Success stores mark
        // and sets mIsCheckSuccess. Failure shows the message, ends the countdown and regrays the
        // button through checkIsGray.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_phone.getText().toString());
        params.put("first", SplashActivity.first);
        params = BaseMap.getMapAll(params, mLoginBindNewActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mLoginBindNewActivity, BaseApplication.getAppurl(), "/sms/sendcodebind", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                Log.e("LoginBindNew", "onSuccessful: ");
                Log.e("LoginBindNew", "onSuccessful: ");
                Log.e("LoginBindNew", "onSuccessful: ");
                mark = data;
                mIsCheckSuccess = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkIsGray();
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(mLoginBindNewActivity, msg);
                        tv_getyanzhen.setText("获取验证码");
                        timerTask.cancel();
                        mIsCheckSuccess = false;
                        checkIsGray();
                    }
                });

            }
        });
    }

    /**
     * 开始计时，调用Handler
     */
    public void startCount() {
        // Cancelling the old Timer first keeps a single countdown running, so ticks never come in
        // twice as fast.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Trace: count 60 to 1 post message 9 once per second, then the tick at count 0
                // posts 10 and count goes to -1. Handling 10 cancels the task, so no further ticks
                // follow.
                if (count > 0) {
                    hd.sendEmptyMessage(9);
                } else {
                    hd.sendEmptyMessage(10);
                }
                count--;
            }
        };
        // No initial delay, then a period of 1000 ms. The handler reads count whenever it runs, so
        // the number shown may already be one lower.
        timer.schedule(timerTask, 0, 1000);
    }

    //绑定手机号码
    private void bindmobile() {

        // Sends the phone, mark, SMS code and stored unionid to /bindmobile. A failure falls
        // through to wxLoginBindMobileCheck with flag "1".
        Map<String, String> params = new HashMap<>();

        params.put("mobile", et_phone.getText().toString());

        params.put("mark", mark);

        params.put("code", et_yanzhen.getText().toString());

        params.put("union_id", SharedPfUtils.getData(mLoginBindNewActivity, "unionid",""));

        params = BaseMap.getMapAll(params, mLoginBindNewActivity);

        try {

            params.put("sign", HttpConBase.createSign(params));

        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();

        }

        HttpSenderPlus.getInstance().doPost(mLoginBindNewActivity, BaseApplication.getAppurl(), "/bindmobile", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                Log.e("LoginBindNew", "onSuccessful: ");
                try {
                    final JSONObject jsonObject = new JSONObject(data);
                    // getString throws if "code" or "level" is missing. The catch only logs it,
                    // and MainActivity is not opened.
                    SplashActivity.code = jsonObject.getString("code");
                    SplashActivity.level = jsonObject.getString("level");
                    SharedPfUtils.saveData(mLoginBindNewActivity, "code", SplashActivity.code);
                    SharedPfUtils.saveData(mLoginBindNewActivity, "level", SplashActivity.level);
                    Log.d("WXEntryActivity", "run: 成功了MainActivity");
                    // The JSON is parsed on the callback's thread. Only the activity start is
                    // posted to the UI thread, and the final jsonObject lets the Runnable read
                    // "flag".
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mLoginBindNewActivity, MainActivity.class);
                            intent.putExtra("flag", jsonObject.optString("flag"));
                            startActivity(intent);
                        }
                    });

                } catch (JSONException e) {

                    e.printStackTrace();

                }
            }
            @Override
            public void onFail(final String msg) {
                wxLoginBindMobileCheck(msg, "1");
            }
        });

    }
    /**
     * @param: on 是否透明
     */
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

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed here must match the one in onPageEnd so the analytics pair the two
        // calls.
        MobclickAgent.onPageStart("LoginBindActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginBindActivity"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer so no more tick messages are posted once the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Handles only the first back-key event: a held key's repeats (repeat count above 0) fall
        // through to super. The slide-out animation is set right after finish so it applies to
        // this close.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);//关闭时侧滑动画
            handled = true;

        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    //handler处理  计时
    private class MyHandler extends Handler {
        /**
         * handleMessage checks this reference so a tick arriving after the activity is gone or
         * finishing changes no views.
         */
        private WeakReference<LoginBindNewActivity> mWeakReference = null;

        MyHandler(LoginBindNewActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginBindNewActivity mainActivity = mWeakReference.get();
            boolean alive;
            // Activity.isDestroyed only exists from API 17 (JELLY_BEAN_MR1), so older devices
            // check isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                alive = (null != mainActivity && !mainActivity.isDestroyed() && !mainActivity.isFinishing());
            } else {
                alive = (null != mainActivity && !mainActivity.isFinishing());
            }
            if (alive) {
                // 9 is a countdown tick that shows the seconds left in grey. 10 is the end: it
                // restores the idle label, which re-enables the code button's check, and cancels
                // both the task and the timer.
                if (msg.what == 9) {
                    tv_getyanzhen.setText("(" + count + "s)  获得验证码");
                    tv_getyanzhen.setTextColor(getResources().getColor(R.color.grey));
                }
                if (msg.what == 10) {
                    tv_getyanzhen.setText("获取验证码");
                    timerTask.cancel();
                    timer.cancel();
                }

            }
        }
    }

    /**
     * Moves to the invite step without any SMS check, as when opened with gotoYao. code_type "1"
     * and step 2 route the login button to the invite check. The button is grayed until
     * checkYaoIsGray sees text.
     */
    public void checKYao_onclick(){

        code_type = "1";
        step++;
        et_phone.setVisibility(View.GONE);
        r_yanzhen.setVisibility(View.GONE);
        tv_top_title.setVisibility(View.VISIBLE);
        tv_yao_title.setVisibility(View.VISIBLE);
        tv_top_content.setVisibility(View.VISIBLE);
        et_real_code.setVisibility(View.VISIBLE);
        tv_top_content.setVisibility(View.VISIBLE);
        tv_title.setText("绑定邀请码");
        tv_top_title.setText("绑定邀请码");
        tv_login.setBackground(getResources().getDrawable(R.drawable.bind_shape_gray));
        mIsClick = false;
        tv_login.setPadding(0, UiUtil.dip2px(mLoginBindNewActivity, 11), 0, UiUtil.dip2px(mLoginBindNewActivity, 11));
        // A tap on the invite title opens CheckNoYao with the typed number, or with the stored
        // "mobile" preference when the field is empty. A success reported there logs in the same
        // way as loginSuc.
        tv_yao_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  String phone_st ="";
                if(TextUtils.isEmpty(et_phone.getText().toString())){
                    phone_st=SharedPfUtils.getData(view.getContext(),"mobile","");

                }else{
                    phone_st =et_phone.getText().toString();
                }

                CheckNoYao checkNoYao = new CheckNoYao(LoginBindNewActivity.this.mLoginBindNewActivity, R.style.custom_dialog2,phone_st);

                checkNoYao.show();
                checkNoYao.setDismissCallBack(new CheckYaoDialog.DismissCallBack() {
                    @Override
                    public void onSuc(String code, String level, String flag) {
                        SplashActivity.code = code;

                        SplashActivity.level = level;

                        SharedPfUtils.saveData(LoginBindNewActivity.this.mLoginBindNewActivity, "code", SplashActivity.code);

                        SharedPfUtils.saveData(LoginBindNewActivity.this.mLoginBindNewActivity, "level", SplashActivity.level);

                        Log.d("WXEntryActivity", "run: 成功了MainActivity");

                        Intent intent = new Intent(LoginBindNewActivity.this.mLoginBindNewActivity, MainActivity.class);

                        intent.putExtra("flag",flag);

                        startActivity(intent);

                    }


                    @Override
                    public void onFail() {

                    }


                });



            }


        });

    }

//    校验注册验证码，成功后进入绑定邀请码步骤
    private void checkCodeReg(){


        // Confirms the registration SMS code at /sms/checkcodereg with the phone, code and mark
        // from sendcodereg. It runs only when bind_type and code_type are both "1" and step is 1.
        Map<String, String> params = new HashMap<>();

        params.put("mobile", et_phone.getText().toString());

        params.put("code", et_yanzhen.getText().toString());

        params.put("mark", mark);

        params = BaseMap.getMapAll(params, mLoginBindNewActivity);

        try {

            params.put("sign", HttpConBase.createSign(params));

        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();

        }

        HttpSenderPlus.getInstance().doPost(mLoginBindNewActivity, BaseApplication.getAppurl(), "/sms/checkcodereg", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                                // On the UI thread, step goes from 1 to 2 and the phone and SMS
                                // rows are hidden for the invite-code row. The hidden phone field
                                // keeps its text, and the CheckNoYao listener below reads it.
                                step ++;
                                et_phone.setVisibility(View.GONE);
                                r_yanzhen.setVisibility(View.GONE);
                                et_real_code.setVisibility(View.VISIBLE);
                                tv_yao_title.setVisibility(View.VISIBLE);
                                tv_top_content.setVisibility(View.VISIBLE);
                                tv_top_title.setVisibility(View.VISIBLE);
                                tv_title.setText("绑定邀请码");
                                tv_top_title.setText("绑定邀请码");
                                tv_login.setBackground(getResources().getDrawable(R.drawable.bind_shape_gray));
                                mIsClick = false;
                                tv_login.setPadding(0, UiUtil.dip2px(mLoginBindNewActivity, 11), 0, UiUtil.dip2px(mLoginBindNewActivity, 11));
                        // Same flow as the listener in checKYao_onclick, except the number always
                        // comes from the phone field, which is filled on this path.
                        tv_yao_title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CheckNoYao checkNoYao = new CheckNoYao(LoginBindNewActivity.this.mLoginBindNewActivity, R.style.custom_dialog2,LoginBindNewActivity.this.et_phone.getText().toString());

                                checkNoYao.show();
                                checkNoYao.setDismissCallBack(new CheckYaoDialog.DismissCallBack() {
                                    @Override
                                    public void onSuc(String code, String level, String flag) {
                                        SplashActivity.code = code;

                                        SplashActivity.level = level;

                                        SharedPfUtils.saveData(LoginBindNewActivity.this.mLoginBindNewActivity, "code", SplashActivity.code);

                                        SharedPfUtils.saveData(LoginBindNewActivity.this.mLoginBindNewActivity, "level", SplashActivity.level);

                                        Log.d("WXEntryActivity", "run: 成功了MainActivity");

                                        Intent intent = new Intent(LoginBindNewActivity.this.mLoginBindNewActivity, MainActivity.class);

                                        intent.putExtra("flag",flag);

                                        startActivity(intent);

                                    }


                                    @Override
                                    public void onFail() {

                                    }


                                });

                            }


                        });

                    }
                });

            }

            @Override
            public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(mLoginBindNewActivity, msg);
                    }
                });

            }
        });

    }
}
