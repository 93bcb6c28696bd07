/*
 * Runs a two-step phone binding screen: the user enters a phone number, requests an SMS code and
 * submits, and in some flows then enters an invitation code. Tapping the send-code label starts a
 * 60-second countdown (Timer feeding MyHandler) and a background request whose reply sets mark,
 * code_type and the flags that checkIsGray uses to color the submit button. On submit, bind_type,
 * code_type, step and bind_types together choose bindwx, bindmobile, checkCodeReg, check_yao or
 * onClick_check_yao. Successful paths store code and level in SplashActivity statics and
 * SharedPfUtils, then start MainActivity or FakeADActivity. Requests start on new threads, and
 * their UI work is posted with runOnUiThread.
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
import com.talvirio.pdk.activity.FakeADActivity;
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

public class LoginBindNewAliayActivity extends Activity {
    /**
     * Seconds left on the SMS countdown. startCount's timer thread decrements it once per tick,
     * and MyHandler reads it on the main thread to build the label.
     */
    private int count = 0;// 短信倒计时剩余秒数
    private EditText et_phone, et_yanzhen, et_real_code;
    private LinearLayout ll_back;
    private TextView tv_getyanzhen;
    private Button tv_login;
    private RelativeLayout r_yanzhen;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Data returned by an SMS send request (or by HttpSenderPlus.getData on a state "1" failure).
     * It is sent back as "mark" by bindwx, regwx, bindmobile and checkCodeReg, and passed to
     * CheckYaoDialog.
     */
    private String mark = "";
    /**
     * The value "1" selects sendcodereg and the code_type routing on submit. Any other value,
     * including the "" default for a missing extra, selects sendCode and bindmobile.
     */
    private String bind_type = "";
    private String access_token = "";
    private String user_id = "";
    /**
     * "0" after sendcodereg succeeds, and "1" after sendcodereg fails with state "1" or after
     * checKYao_onclick runs. On submit with bind_type "1", a value of "1" leads to checkCodeReg or
     * the invitation check, and anything else leads to bindwx.
     */
    private String code_type = "";
    private TextView tv_nickName, tv_title, tv_top_title, tv_real_code, tv_yao_title;
    private TextView tv_top_content;//二次输入邀请码界面文字内容
    private LoadingDialog loadingDialog;
    /**
     * The activity itself, used as the Context in anonymous callbacks and dialogs.
     */
    private LoginBindNewAliayActivity mLoginBindNewActivity;
    //发送成功后才能置为true
    private boolean mIsCheckSuccess = false;
    /**
     * Set true once sendcodereg reports a usable code. checkIsGray requires it, or
     * mIsCheckSuccess, before it enables the button.
     */
    private boolean mIsRegCode = false;//注册验证码已发送
    /**
     * Mirrors the submit button's color: true when it is drawn yellow, false when gray.
     */
    private boolean mIsClick = false;//判断是否可以置灰
    private boolean canClick = true;
    /**
     * 1 means the phone and SMS-code form is shown, and 2 means the invitation-code form is shown.
     * checkCodeReg success or checKYao_onclick raises it.
     */
    private int step = 1;//步骤
    /**
     * Comes from the "gotoYao" extra. When true, the screen opens on the invitation step, and
     * step-2 submits go to onClick_check_yao instead of check_yao.
     */
    boolean bind_types = false;

    /**
     * Reads the extras, binds the views and installs the listeners. When gotoYao is set, it
     * switches straight to the invitation-code layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title window feature must be requested before setContentView, or the framework
        // rejects it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On API 19 and later, the status bar is made translucent and tinted with the app's pink
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.pinkyt);
        }
        setContentView(R.layout.activity_login_bind);
        mLoginBindNewActivity = this;
        Intent it = getIntent();
        // Missing extras become "", so later calls such as bind_type.equals("1") never run on
        // null.
        bind_type = it.getStringExtra("bind_type") == null ? "" : it.getStringExtra("bind_type");
        access_token = it.getStringExtra("access_token") == null ? "" : it.getStringExtra("access_token");
        user_id = it.getStringExtra("user_id") == null ? "" : it.getStringExtra("user_id");
        bind_types = it.getBooleanExtra("gotoYao", false);
        // Registers this screen in the application's activity list.
        BaseApplication.getBaseApplication().addActivity(this);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
        // The handler must exist before startCount can run, because every timer tick posts to it.
        msgHandler = new MyHandler(mLoginBindNewActivity);
        // Shows the nickname previously stored under "nickName" in SharedPfUtils.
        tv_nickName.setText("微信用户：" + SharedPfUtils.getData(LoginBindNewAliayActivity.this, "nickName", "").toString());

        // Every edit to the invitation code re-evaluates the button through checkYaoIsGray.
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

        // Edits to the phone number re-run checkIsGray, which needs an 11-character phone number.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkIsGray();
            }
        });

        // Edits to the SMS code re-run checkIsGray, which needs exactly 6 characters.
        et_yanzhen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkIsGray();
            }
        });
        et_real_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Validates the phone number before sending a code. For example, "13812345678" trims to 11
        // characters and passes, while "1381234" has 7 and shows the error toast. Only the
        // length-under-11 case is rejected, so longer input passes here.
        tv_getyanzhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetJudgeUtils.getNetConnection(mLoginBindNewActivity)) {
                    if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                        ToastUtils.show("请先输入手机号码");
                    } else if (AndroidUtils.hasBlank(et_phone.getText().toString().trim())) {
                        ToastUtils.show("您输入的手机号有误");
                    } else if (et_phone.getText().toString().trim().length() < 11) {
                        ToastUtils.show("您输入的手机号有误");
                    } else if (tv_getyanzhen.getText().toString().trim().equals("获取验证码")) {
                        // count is set to 60 before the timer starts, so the first tick already
                        // has the full duration to display.
                        count = 60;
                        startCount();
                        // The request runs on a new thread. bind_type "1" uses the registration
                        // SMS endpoint, and any other value uses the bind SMS endpoint.
                        new Thread() {
                            public void run() {
                                if (bind_type.equals("1")) {
                                    sendcodereg();
                                } else {
                                    sendCode();
                                }

                            }
                        }.start();
                    }
                } else {
                    // When there is no connection, the user is told to check the network and the
                    // button state is recomputed.
                    ToastUtils.show("您的网络不给力，请检查更新！");
                    ToastUtils.show(mLoginBindNewActivity, "您的网络不给力，请检查更新！");
                    checkIsGray();
                }

            }
        });
        // The submit handler ignores rapid repeat taps through OtherUtils.isFastClick. It then
        // checks the field each step needs: the phone on step 1 and the invitation code on step 2.
        tv_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!OtherUtils.isFastClick()) {
                    if (step == 1 && TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                        ToastUtils.show("请先输入手机号码");
                    } else if (step == 2 && TextUtils.isEmpty(et_real_code.getText().toString().trim())) {
                        ToastUtils.show("请输入邀请码或邀请人手机号");
                    } else {
                        loadingDialog = new LoadingDialog(mLoginBindNewActivity, R.style.custom_dialog2);
                        loadingDialog.setLoadingStr("数据加载中");
                        loadingDialog.setCancelable(false);
                        new Thread() {
                            @Override
                            public void run() {

                                // Routing example: with bind_type "1", code_type "1" and step 1,
                                // the SMS code is verified with checkCodeReg. The same values with
                                // step 2 go to onClick_check_yao if bind_types is true, otherwise
                                // to check_yao. bind_type "1" with any other code_type goes to
                                // bindwx. Any other bind_type goes to bindmobile.
                                if (bind_type.equals("1")) {
                                    if (code_type.equals("1")) {
                                        if (step == 1) {
                                            checkCodeReg();
                                        } else {
                                            if (bind_types) {
                                                onClick_check_yao();
                                            } else {
                                                check_yao();
                                            }
                                        }
                                    } else {
                                        bindwx();
                                    }
                                } else {
                                    bindmobile();//绑定手机号
                                }

                            }
                        }.start();
                    }
                }
            }
        });
        // The gotoYao entry skips the phone step and shows the invitation form right away.
        if (bind_types == true) {
            checKYao_onclick();
        }
    }

    /***
     * 判断是否置灰
     */
    private void checkIsGray() {


        // Enables the button only when the phone has 11 characters, the SMS code has 6, and one of
        // three cases holds: invitation code length ≤ 10 with mIsRegCode; invitation field GONE
        // with mIsRegCode; or invitation field GONE with mIsCheckSuccess. Example: 11-digit phone,
        // "123456", empty invitation field, mIsRegCode true gives the first branch and yellow. On
        // the sendCode path mIsRegCode stays false, so the field must be GONE.
        if (et_phone.getText().length() == 11 && et_yanzhen.getText().length() == 6 && et_real_code.getText().length() <= 10 && mIsRegCode) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.detail_shape_yellow));
            mIsClick = true;
        } else if (et_phone.getText().length() == 11 && et_yanzhen.getText().length() == 6 && et_real_code.getVisibility() == View.GONE && mIsRegCode) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.detail_shape_yellow));
            mIsClick = true;
        } else if (et_phone.getText().length() == 11 && et_yanzhen.getText().length() == 6 && et_real_code.getVisibility() == View.GONE && mIsCheckSuccess) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.detail_shape_yellow));
            mIsClick = true;
        } else {
            tv_login.setBackground(getResources().getDrawable(R.drawable.bind_shape_gray));
            mIsClick = false;
        }
        // The 11dp vertical padding is reapplied after the background swap, because setting a new
        // background drawable can replace the view's padding with the drawable's own padding.
        tv_login.setPadding(0, UiUtil.dip2px(mLoginBindNewActivity, 11), 0, UiUtil.dip2px(mLoginBindNewActivity, 11));
    }


    /***
     * 判断是否置灰
     * 填写邀请码判断
     */
    private void checkYaoIsGray() {
        // Net effect: any non-empty invitation code makes the button yellow and sets mIsClick
        // true, and an empty one makes it gray and false.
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
        // Padding is restored after the background change, as in checkIsGray.
        tv_login.setPadding(0, UiUtil.dip2px(mLoginBindNewActivity, 11), 0, UiUtil.dip2px(mLoginBindNewActivity, 11));
    }

    /**
     * Posts the phone, mark, SMS code, access_token and user_id to the bind endpoint. A response
     * with type "1" opens FakeADActivity with its flag, and any other response goes through
     * loginSuc to MainActivity. On failure it falls back to wxLoginBindMobileCheck with flag "0"
     * and keeps the failure message to show if that call also fails.
     */
    private void bindwx() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", et_phone.getText().toString());
        params.put("mark", mark);
        params.put("code", et_yanzhen.getText().toString());
        params.put("access_token", access_token);
        params.put("user_id", user_id);
        // The map is replaced with the one BaseMap.getMapAll returns, and only then is the sign
        // computed. This way the sign covers the final parameter set, and "sign" is added after so
        // it is not part of its own input. If encoding fails, the request is sent without a sign.
        params = BaseMap.getMapAll(params, mLoginBindNewActivity);
        try {
            String sign = HttpConBase.createSign(params);
            params.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mLoginBindNewActivity, BaseApplication.getAppurl(), "/bindalipay",
                params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    JSONObject jsonObject = new JSONObject(data);
                                    // Both branches store code and level in the same way. They
                                    // differ only in which activity is started.
                                    if (jsonObject.optString("type").equals("1")) {

                                        SplashActivity.code = jsonObject.optString("code");
                                        SplashActivity.level = jsonObject.optString("level");
                                        SharedPfUtils.saveData(mLoginBindNewActivity, "code", SplashActivity.code);
                                        SharedPfUtils.saveData(mLoginBindNewActivity, "level", SplashActivity.level);
                                        Intent intent = new Intent(LoginBindNewAliayActivity.this, FakeADActivity.class);
                                        intent.putExtra("flag", jsonObject.optString("flag"));
                                        startActivity(intent);
                                    } else {
                                        loginSuc(data);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        wxLoginBindMobileCheck(msg, "0");

                    }
                });
    }

    //请求成功跳转
    private void loginSuc(String data) {
        // Parses the response, copies code and level into the SplashActivity statics and
        // SharedPfUtils, then starts MainActivity with the response's flag. A JSONException is
        // only printed, so no navigation happens.
        try {
            JSONObject jsonObject = new JSONObject(data);
            SplashActivity.code = jsonObject.optString("code");
            SplashActivity.level = jsonObject.optString("level");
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

    /***
     * 用微信的unionid校验手机号
     *
     * @param errorMsg
     */
    private void wxLoginBindMobileCheck(final String errorMsg, String flag) {
        // Second attempt after a bind failure. It posts the stored unionid, the phone and the flag
        // ("0" from bindwx, "1" from bindmobile). Success goes through loginSuc. Failure dismisses
        // the loading dialog and shows errorMsg, the first call's message, not this call's msg.
        Map<String, String> params = new HashMap<>();
        params.put("unionId", SharedPfUtils.getData(mLoginBindNewActivity, "unionid", "").toString());
        params.put("mobile", et_phone.getText().toString());
        params.put("flag", flag);
        params = BaseMap.getMapAll(params, mLoginBindNewActivity);
        try {
            String sign = HttpConBase.createSign(params);
            params.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mLoginBindNewActivity, BaseApplication.getAppurl(), "/wxLoginBindMobileCheck",
                params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        Log.e("zzp", "onSuccessful: ");
                        loginSuc(data);

                    }

                    @Override
                    public void onFail(String msg) {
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

    /**
     * 发送验证码请求接口
     */
    public void sendcodereg() {
        // Requests a registration SMS code. On success the raw response becomes mark, code_type
        // becomes "0" and mIsRegCode becomes true. A failure whose HttpSenderPlus state is "1" is
        // treated as usable: code_type becomes "1" and mark is taken from getData. Any other
        // failure shows the message and stops the countdown.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_phone.getText().toString());
        // SplashActivity.first is sent along with the phone number.
        params.put("first", SplashActivity.first);
        params = BaseMap.getMapAll(params, mLoginBindNewActivity);
        try {
            String sign = HttpConBase.createSign(params);
            params.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mLoginBindNewActivity, BaseApplication.getAppurl(), "/sms/sendcoderegalipay",
                params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        Log.e("zzp", "onSuccessful: ");
                        mark = data;
                        code_type = "0";
                        mIsRegCode = true;
                        // Flags are set on the callback thread, and the button is re-evaluated on
                        // the UI thread.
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
                                // Example: state "1" sets code_type to "1", so the next submit
                                // with step 1 goes to checkCodeReg. In both branches the button is
                                // drawn gray until a watcher re-evaluates it.
                                if (HttpSenderPlus.getInstance().getState().equals("1")) {
                                    code_type = "1";
                                    mark = HttpSenderPlus.getInstance().getData();
                                    mIsRegCode = true;
                                } else {
                                    ToastUtils.show(msg);
                                    tv_getyanzhen.setText("获取验证码");
                                    timerTask.cancel();
                                    mIsRegCode = false;
                                }
                                tv_login.setBackground(getResources().getDrawable(R.drawable.bind_shape_gray));
                                mIsClick = false;
                                tv_login.setPadding(0, UiUtil.dip2px(mLoginBindNewActivity, 11), 0, UiUtil.dip2px(mLoginBindNewActivity, 11));
                            }
                        });
                    }
                });
    }


    /**
     * 微信注册
     */
    private void regwx() {
        // Registration request that sends the phone, mark and SMS code together with profile
        // fields read from SharedPfUtils. Success stores code and level and opens MainActivity.
        // Both outcomes set canClick back to true.
        Map<String, String> params = new HashMap<String, String>();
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
            String sign = HttpConBase.createSign(params);
            params.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mLoginBindNewActivity, BaseApplication.getAppurl(), "/regwx",
                params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        canClick = true;
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Unlike optString, getString throws when "code" or "level" is absent.
                            // The catch then skips navigation entirely.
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


    /**
     * 校验邀请码
     */
    private void check_yao() {
        // Checks the invitation code typed in et_real_code. On success it dismisses the loading
        // dialog and shows a CheckYaoDialog filled with the returned nick_name and avatar_url plus
        // the phone, mark and codes. On failure it shows the message and resets the send-code
        // label and countdown.
        Map<String, String> params = new HashMap<String, String>();
        params.put("yao_code", et_real_code.getText().toString());
        params = BaseMap.getMapAll(params, mLoginBindNewActivity);
        try {
            String sign = HttpConBase.createSign(params);
            params.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mLoginBindNewActivity, BaseApplication.getAppurl(), "/check_yao",
                params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        Log.e("zzp", "onSuccessful: ");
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
                                    // Only onSuc moves on, by saving code and level and opening
                                    // MainActivity. onFail is empty, so the user stays on this
                                    // screen.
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

    /**
     * 二次输入邀请码
     */
    private void onClick_check_yao() {
        // Invitation check used by the gotoYao flow, through DataManager instead of
        // HttpSenderPlus. An empty field only shows a toast. The reply is accepted when it has
        // "code" equal to 0, and its "data" string is then parsed for the dialog. Otherwise its
        // errorMsg is shown.
        if (TextUtils.isEmpty(et_real_code.getText().toString())) {
            ToastUtils.show("请输入邀请码或邀请人手机号");
        } else {
            DataManager.getInstance().check_yao(et_real_code.getText().toString(), new CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    com.alibaba.fastjson.JSONObject jsonObjects = com.alibaba.fastjson.JSONObject.parseObject(s);
                    if (jsonObjects.containsKey("code") && jsonObjects.getInteger("code") == 0) {
                        String data = jsonObjects.getString("data");
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            CheckYaoDialog checkDialog = new CheckYaoDialog(mLoginBindNewActivity, R.style.custom_dialog2);
                            checkDialog.setNick_name(jsonObject.getString("nick_name"));
                            checkDialog.setAvatar_url(jsonObject.getString("avatar_url"));
                            // The phone field is hidden and may be empty in this flow, so the
                            // number stored under "mobile" in SharedPfUtils is used instead.
                            String mobile;
                            if (TextUtils.isEmpty(et_phone.getText().toString())) {
                                mobile = SharedPfUtils.getData(et_phone.getContext(), "mobile", "");
                            } else {
                                mobile = et_phone.getText().toString();
                            }
                            checkDialog.setMobile(mobile);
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
                    } else {
                        ToastUtils.show(jsonObjects.getString("errorMsg"));
                    }
                }

                @Override
                public void onError(ApiException e) {
                    // Errors only close the loading dialog, so no message is shown to the user.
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
     * 发送验证码请求接口
     */
    private void sendCode() {
        // Requests an SMS code for the bind path. Success keeps the response as mark and sets
        // mIsCheckSuccess, which enables the button through checkIsGray's third case. Failure
        // shows the message, stops the countdown and clears the flag.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_phone.getText().toString());
        params.put("first", SplashActivity.first);
        params = BaseMap.getMapAll(params, mLoginBindNewActivity);
        try {
            String sign = HttpConBase.createSign(params);
            params.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mLoginBindNewActivity, BaseApplication.getAppurl(), "/sms/sendcodebind",
                params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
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
     * Cancels any earlier timer so only one countdown runs, then ticks every 1000 ms starting at
     * once. Trace from count = 60: ticks with count 60 down to 1 each post message 9 and then
     * decrement. The 61st tick sees 0, posts 10 (which cancels the task) and leaves count at -1.
     */
    public void startCount() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (count > 0) {
                    msgHandler.sendEmptyMessage(9);

                } else {
                    msgHandler.sendEmptyMessage(10);

                }
                count--;
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Created in onCreate. startCount's timer thread posts messages 9 and 10 to it.
     */
    private MyHandler msgHandler;

    /**
     * Updates the countdown label on the main thread. The weak reference is checked so nothing is
     * updated once the activity is gone or finishing.
     */
    private class MyHandler extends Handler {
        private WeakReference<LoginBindNewAliayActivity> mWeakReference = null;

        MyHandler(LoginBindNewAliayActivity activity) {
            mWeakReference = new WeakReference<LoginBindNewAliayActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginBindNewAliayActivity mainActivity = mWeakReference.get();
            // Activity.isDestroyed only exists from API 17, so older versions check isFinishing
            // alone.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (mainActivity != null && !mainActivity.isDestroyed() && !mainActivity.isFinishing()) {
                    // Message 9 shows the remaining seconds in grey. Message 10 restores the idle
                    // label and cancels the task, while the timer itself keeps running until the
                    // next startCount or onDestroy.
                    if (msg.what == 9) {
                        tv_getyanzhen.setText("(" + count + "s)  获得验证码");
                        tv_getyanzhen.setTextColor(getResources().getColor(R.color.grey));
                    }
                    if (msg.what == 10) {
                        tv_getyanzhen.setText("获取验证码");
                        timerTask.cancel();
                    }
                }
            } else {
                if (mainActivity != null && !mainActivity.isFinishing()) {
                    if (msg.what == 9) {
                        tv_getyanzhen.setText("(" + count + "s)  获得验证码");
                        tv_getyanzhen.setTextColor(getResources().getColor(R.color.grey));
                    }
                    if (msg.what == 10) {
                        tv_getyanzhen.setText("获取验证码");
                        timerTask.cancel();
                    }
                }
            }
        }
    }

    /**
     * Binds the phone with mark, user_id, access_token, the SMS code and the stored unionid. On
     * success it saves code and level, then starts MainActivity on the UI thread. On failure it
     * falls back to wxLoginBindMobileCheck with flag "1".
     */
    private void bindmobile() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", et_phone.getText().toString());
        params.put("mark", mark);
        params.put("user_id", user_id);
        params.put("access_token", access_token);
        params.put("code", et_yanzhen.getText().toString());
        params.put("union_id", SharedPfUtils.getData(mLoginBindNewActivity, "unionid", ""));
        params = BaseMap.getMapAll(params, mLoginBindNewActivity);
        try {
            String sign = HttpConBase.createSign(params);
            params.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mLoginBindNewActivity, BaseApplication.getAppurl(), "/bindmobilealipay",
                params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        Log.e("zzp", "onSuccessful: ");
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // getString throws when a key is missing, and the catch then skips
                            // navigation.
                            SplashActivity.code = jsonObject.getString("code");
                            SplashActivity.level = jsonObject.getString("level");
                            SharedPfUtils.saveData(mLoginBindNewActivity, "code", SplashActivity.code);
                            SharedPfUtils.saveData(mLoginBindNewActivity, "level", SplashActivity.level);
                            Log.d("WXEntryActivity", "run: 成功了MainActivity");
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
                    public void onFail(String msg) {
                        wxLoginBindMobileCheck(msg, "1");
                    }
                });
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS in the window flags. OR-ing the bit turns it on
     * without touching the other flags, and AND-ing with its complement turns only that bit off.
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

    /**
     * Page tracking starts here and must pair with onPageEnd in onPause under the same page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginBindActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginBindActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Stops the countdown timer so its thread no longer posts messages after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Only the first back-key event (repeat count 0) finishes the screen with a slide-out
     * animation. Key repeats and other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /****
     * 切换到绑定邀请码布局
     */
    public void checKYao_onclick() {
        // Switches the screen to the invitation step. Setting code_type to "1" and raising step
        // routes the next submit to the invitation check. The phone and SMS row are hidden and the
        // invitation views shown, and the button stays gray until the invitation watcher sees
        // text. From onCreate, step moves from 1 to 2.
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
        // The text under the invitation title opens CheckNoYao for the current phone, falling back
        // to the stored "mobile" when the field is empty. Its success path saves code and level
        // and opens MainActivity.
        tv_yao_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile;
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    mobile = SharedPfUtils.getData(view.getContext(), "mobile", "");
                } else {
                    mobile = et_phone.getText().toString();
                }
                CheckNoYao checkNoYao = new CheckNoYao(mLoginBindNewActivity, R.style.custom_dialog2, mobile);
                checkNoYao.show();
                checkNoYao.setDismissCallBack(new CheckYaoDialog.DismissCallBack() {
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
            }
        });
    }

    /**
     * Verifies the SMS code against mark. On success it moves to step 2 with the same layout
     * change as checKYao_onclick, leaving code_type unchanged. On failure it only shows the
     * message.
     */
    private void checkCodeReg() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_phone.getText().toString());
        params.put("code", et_yanzhen.getText().toString());
        params.put("mark", mark);
        params = BaseMap.getMapAll(params, mLoginBindNewActivity);
        try {
            String sign = HttpConBase.createSign(params);
            params.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mLoginBindNewActivity, BaseApplication.getAppurl(), "/sms/checkcodereg", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        step++;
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
                        // Here the phone is read straight from et_phone. The field is hidden but
                        // still holds the number entered on step 1.
                        tv_yao_title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CheckNoYao checkNoYao = new CheckNoYao(mLoginBindNewActivity, R.style.custom_dialog2, et_phone.getText().toString());
                                checkNoYao.show();
                                checkNoYao.setDismissCallBack(new CheckYaoDialog.DismissCallBack() {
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
                            }
                        });
                    }
                });

            }

            // Failures only show the server message, and the screen stays on step 1.
            @Override
            public void onFail(String msg) {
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
