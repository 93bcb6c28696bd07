/*
 * Phone-number sign-in screen that asks the server for an SMS code and then either logs in or
 * registers with it, depending on the server's reply. The two buttons check the input and pass the
 * work to a shared thread pool, handing over a MyHandler. MyHandler handles replies with what
 * values 30/31 for the code request and 40/41 for the login or registration request. A Timer posts
 * 9/10 once a second to drive the countdown label. The server-issued mark and the countdown are
 * saved to the "time" preferences in onPause and read back in onCreate, so the countdown continues
 * after leaving the screen.
 */
package com.talvirio.pdk.activity.login;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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

import com.g.gysdk.GYManager;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.thread.GetYanzhenThread;
import com.talvirio.pdk.thread.LoginThread;
import com.talvirio.pdk.thread.RegThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {

    LinearLayout ll_back;
    private EditText et_phone; // 手机号
    private EditText et_yanzhen; // 验证码
    private TextView tv_getyanzhen; // 获取验证码
    private TextView tv_login; // 登录
    private TextView et_real_code;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private TextView tv_reg_tip;
    private Timer timer;
    private TimerTask timerTask;
    //当前计时的时间
    volatile int count = 0;
    //使用Handler传递子线程的消息
    private MyHandler handler;
    /**
     * Set from the "data" field of a code-request reply; login and registration are refused while
     * it is empty.
     */
    private String mark = "";
    /**
     * 1 means log in through LoginThread; 0 means register through RegThread, which requires an
     * invitation code. It changes to 0 only when a code request returns code "1", and it is also
     * sent as text with each code request.
     */
    private int goType = 1;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, so this call
        // must stay ahead of it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.pinkyt);
        }
        setContentView(R.layout.login_phone);
        ButterKnife.bind(this);
        BaseApplication.getBaseApplication().addActivity(this);
        ll_back = (LinearLayout) this.findViewById(R.id.ll_back);
        et_phone = (EditText) this.findViewById(R.id.et_phone);
        et_yanzhen = (EditText) this.findViewById(R.id.et_yanzhen);
        tv_getyanzhen = (TextView) this.findViewById(R.id.tv_getyanzhen);
        tv_login = (TextView) this.findViewById(R.id.tv_login);
        et_real_code = (TextView) this.findViewById(R.id.et_real_code);
        tv_reg_tip = (TextView) this.findViewById(R.id.tv_reg_tip);
        // Created before the listeners that hand it to background tasks and before the countdown
        // restore below, which starts a Timer that posts to it.
        handler = new MyHandler(this);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
                LoginActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            }
        });
        tv_getyanzhen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked first here, while the login button checks it only after
                // the input checks. The phone number must be non-empty, contain no blanks and be
                // at least 11 characters; there is no upper limit.
                if (NetJudgeUtils.getNetConnection(LoginActivity.this)) {
                    if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                        ToastUtils.show("请先输入手机号码");
                    } else if (AndroidUtils.hasBlank(et_phone.getText().toString().trim())) {
                        ToastUtils.show("您输入的手机号有误");
                    } else if (et_phone.getText().toString().trim().length() < 11) {
                        ToastUtils.show("您输入的手机号有误");
                    } else if (tv_getyanzhen.getText().toString().trim().equals("获取验证码")) {
                        if(goType == 0 && et_real_code.getText().toString().equals("")){
                            ToastUtils.show("请输入邀请码");
                        }else {
                            //倒计时...
                            count = 60;
                            startCount();
                            ThreadPollFactory.getNormalPool().execute(new GetYanzhenThread(handler, LoginActivity.this, et_phone.getText().toString().trim(),String.valueOf(goType),et_real_code.getText().toString()));
                        }
                    }
                } else {
                    ToastUtils.show("您的网络不给力，请检查更新！");
                    ToastUtils.show(LoginActivity.this, "您的网络不给力，请检查更新！");
                }
            }
        });
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    ToastUtils.show("请先输入手机号码");
                } else if (AndroidUtils.hasBlank(et_phone.getText().toString().trim())) {
                    ToastUtils.show("您输入的手机号有误");
                } else if (et_phone.getText().toString().trim().length() < 11) {
                    ToastUtils.show("您输入的手机号有误");
                } else if (TextUtils.isEmpty(et_yanzhen.getText().toString().trim())) {
                    ToastUtils.show("请先输入验证码");
                } else if (NetJudgeUtils.getNetConnection(LoginActivity.this)) {
                    if(goType == 0 && et_real_code.getText().toString().equals("")){
                        ToastUtils.show("邀请码不能为空");
                    }else {
                        // The "确定" label guards against double submission: it becomes "登录中..."
                        // until a reply or an error puts it back.
                        if (tv_login.getText().toString().trim().equals("确定")) {
                            tv_login.setText("登录中...");
                            // Without a mark from an earlier code request no request is sent, and
                            // the label is restored right away so the button works again.
                            if (!TextUtils.isEmpty(mark)) {
                                if(goType == 0) {
                                    ThreadPollFactory.getNormalPool().execute(new RegThread(handler, LoginActivity.this, et_phone.getText().toString().trim(), et_real_code.getText().toString(),et_yanzhen.getText().toString().trim(), mark));
                                }else{
                                    ThreadPollFactory.getNormalPool().execute(new LoginThread(handler, LoginActivity.this, et_phone.getText().toString().trim(), et_yanzhen.getText().toString().trim(), mark));
                                }
                            } else {
                                ToastUtils.show("请先获取验证码");
                                tv_login.setText("确定");
                            }
                        }
                    }
                } else {
                    ToastUtils.show("您的网络不给力，请检查更新！");
                }
            }
        });
        //定义SharedPreferencces对象
        SharedPreferences sp = getSharedPreferences("time", MODE_PRIVATE);
        // The countdown is restored only when a mark was saved and onPause ran less than 60
        // seconds ago. If no time was saved, the default of now makes the gap 0. Example:
        // time_count 45 saved 20000 ms ago gives 45 - 20 = 25 seconds left.
        if (!sp.getString("mark", "").equals("")) {
            long shijiancha = System.currentTimeMillis() - sp.getLong("time_de", System.currentTimeMillis());
            if (shijiancha < 1 * 60 * 1000) {
                //倒计时计算
                //失效时间减去经过时间的秒数
                int seconds = (int) ((sp.getInt("time_count", 60)) - (shijiancha / 1000));
                if (!sp.getString("mark", "").equals("")) {
                    mark = sp.getString("mark", "");
                }
                count = seconds;
                startCount();
            }
        }


        String title = getIntent().getStringExtra("changeTitle");

        tvTitle.setText(title);

        et_yanzhen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button turns yellow only when both fields have text and a mark exists. The
                // watcher is on the code field only, so editing the phone number alone does not
                // change the style.
                if (et_phone.getText().length() > 0 && et_yanzhen.getText().length() > 0 && !TextUtils.isEmpty(mark)) {
                    tv_login.setBackground(getResources().getDrawable(R.drawable.detail_shape_yellow));
                    tv_login.setTextColor(Color.BLACK);
                } else {
                    tv_login.setBackground(getResources().getDrawable(R.drawable.bind_shape_gray));
                    tv_login.setTextColor(Color.WHITE);
                }
                // The 11dp vertical padding is set again after each background swap, because
                // setting a background can replace the view's padding with the drawable's.
                tv_login.setPadding(0, UiUtil.dip2px(LoginActivity.this,11),0,UiUtil.dip2px(LoginActivity.this,11));
            }
        });
    }

    /**
     * It is built on the main thread in onCreate, so messages are handled on the main looper. The
     * weak reference is checked before any view is touched, so replies that arrive after the
     * screen closes are ignored.
     */
    private class MyHandler extends Handler {

        private WeakReference<LoginActivity> mWeakReference = null;

        MyHandler(LoginActivity activity) {
            mWeakReference = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity mainActivity = mWeakReference.get();
            boolean activityState;
            // isDestroyed exists only from API 17, so older devices check isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                activityState = mainActivity != null && !mainActivity.isDestroyed() && !mainActivity.isFinishing();
            } else {
                activityState = mainActivity != null && !mainActivity.isFinishing();
            }
            if (activityState) {
                // A countdown tick shows the current value of count, which the timer thread may
                // already have decremented.
                if (msg.what == 9) {
                    tv_getyanzhen.setText("(" + count + "s)  获得验证码");
                    tv_getyanzhen.setTextColor(getResources().getColor(R.color.grey));
                }
                // Message 10 arrives once count has run out; cancelling the timer stops further
                // ticks.
                if (msg.what == 10) {
                    tv_getyanzhen.setText("获取验证码");
                    timer.cancel();
                }
                //获取验证码
                if (msg.what == 30) {
                    try {
                        // msg.obj is the raw reply as a JSON string. A missing "code" or "data"
                        // key throws and ends in the catch below.
                        JSONObject json = new JSONObject((String) msg.obj);
                        String code = json.getString("code");
                        // The "first" flag is set to "0" for every parseable reply, whatever its
                        // code.
                        SplashActivity.first = "0";
                        SharedPfUtils.saveData(LoginActivity.this, "first", "0");
                        // Code "0" keeps the mark and saves it, so it can be restored in onCreate.
                        // Code "1" keeps the mark without saving it and switches to registration,
                        // showing the invitation-code field and hint while the countdown keeps
                        // running.
                        if (code.equals("0")) {
                            mark = json.getString("data");
                            SharedPreferences sp = getSharedPreferences("time", MODE_PRIVATE);
                            //创建Editor对象
                            SharedPreferences.Editor spE = sp.edit();
                            spE.putString("mark", mark);
                            spE.commit();
                        } else if(code.equals("1")){
                            mark = json.getString("data");
                            goType = 0;
                            tv_reg_tip.setVisibility(View.VISIBLE);
                            et_real_code.setVisibility(View.VISIBLE);
                        } else if ("-99".equals(code)) {
                            ToastUtils.show("因违规行为，账号已被封停");
                            tv_login.setText("确定");
                        } else {
                            ToastUtils.show(LoginActivity.this, json.getString("errorMsg"));
                            tv_getyanzhen.setText("获取验证码");
                            timer.cancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("网络异常!" + e.getMessage());
                        tv_getyanzhen.setText("获取验证码");
                        timer.cancel();
                    }
                }
                // msg.obj holds a text error description.
                if (msg.what == 31) {
                    String str = (String) msg.obj;
                    ToastUtils.show("网络异常!" + str);
                    tv_getyanzhen.setText("获取验证码");
                    timer.cancel();
                }

                //登录请求
                if (msg.what == 40) {
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String code = json.getString("code");
                        if (code.equals("0")) {
                            // "data" is itself a JSON string and is parsed a second time. Its
                            // "code" is required and throws if it is missing; the optString fields
                            // fall back to "".
                            String data = json.getString("data");
                            JSONObject jdata = new JSONObject(data);
                            SplashActivity.code = jdata.getString("code");
                            SplashActivity.level = jdata.optString("level");
                            SharedPfUtils.saveData(LoginActivity.this, "code", SplashActivity.code);
                            SharedPfUtils.saveData(LoginActivity.this, "level", SplashActivity.level);
                            SharedPfUtils.saveData(LoginActivity.this, "relation_id", jdata.optString("relationId"));
                            SharedPfUtils.saveData(LoginActivity.this, "auth_url", jdata.optString("tb_url"));
                            SharedPfUtils.saveData(LoginActivity.this, "mobile", et_phone.getText().toString().trim());
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("isLogin", true);
                            // This screen and any splash screen are finished before MainActivity
                            // starts, so Back from the main screen does not return to them.
                            LoginActivity.this.finish();
                            if (SplashActivity.splashActivity != null) {
                                SplashActivity.splashActivity.finish();
                            }
                            LoginActivity.this.startActivity(intent);
                            LoginActivity.this.overridePendingTransition(R.anim.to_right, R.anim.to_left);
                            GYManager.getInstance().cancelELogin();
                        } else if ("-99".equals(code)) {
                            ToastUtils.show("因违规行为，账号已被封停");
                            tv_login.setText("确定");
                        } else {
                            tv_login.setText("确定");
                            ToastUtils.show(LoginActivity.this, json.getString("errorMsg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("网络异常!" + e.getMessage());
                        tv_login.setText("确定");
                    }
                }
                if (msg.what == 41) {
                    ToastUtils.show("网络异常!41");
                    tv_login.setText("确定");
                }

            }
        }
    }


    /**
     * Each call makes a new Timer whose task first runs at once and then every 1000 ms on the
     * timer's own thread. It posts 9 while count is above 0 and 10 once count reaches 0, and
     * decrements count after each post. Only the handler's cancel on 10 or on a failure stops it.
     */
    public void startCount() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                //发送消息
                if (count > 0) {
                    handler.sendEmptyMessage(9);
                } else {
                    handler.sendEmptyMessage(10);
                }
                //count自减
                count--;
            }
        };
        timer.schedule(timerTask, 0, 1000);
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
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginActivity"); // 统计页面
        MobclickAgent.onResume(this);          // 统计时长
    }

    /**
     * Saves the remaining count and the current time together. onCreate subtracts the time elapsed
     * since then to restore the countdown.
     */
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
        //定义SharedPreferencces对象
        SharedPreferences sp = getSharedPreferences("time", MODE_PRIVATE);
        //创建Editor对象
        SharedPreferences.Editor spE = sp.edit();
        spE.putInt("time_count", count);
        spE.putLong("time_de", System.currentTimeMillis());
        spE.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no countdown was started in this instance.
        if (timer != null) {
            timer.cancel();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first Back press is consumed (repeat count 0), closing with the same animation
        // as the on-screen back control. Other keys and repeats go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            this.finish();
            this.overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
