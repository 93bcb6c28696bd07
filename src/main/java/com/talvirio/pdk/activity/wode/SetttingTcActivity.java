/*
 * Screen for editing three commission percentages (self, next level, level after next), which must
 * add up to exactly 100. onCreate takes the current and pending rates from saved state or from the
 * intent and fills the fields and rows from them. A save either runs SettinCCThread at once or
 * first asks for confirmation in a dialog, depending on flag. The reply comes back through
 * MyHandler as message 3 (a JSON string) or 4 (failure). The save button's own label blocks repeat
 * taps: it reads "保存中..." while a request is pending, and the handler sets it back.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.thread.SettinCCThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class SetttingTcActivity extends BaseActivity {

    @BindView(R.id.et_myself)
    EditText mEtMyself;
    @BindView(R.id.et_next)
    EditText mEtNext;
    @BindView(R.id.et_next_next)
    EditText mEtNextNext;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    /**
     * Confirmation dialog; showYaoqin makes a new one on each call, and the OK handler dismisses
     * it.
     */
    private Dialog tdDialog;
    /**
     * Handed to SettinCCThread so that its results are handled on the main thread, where the views
     * may be touched.
     */
    private MyHandler hd;
    private LinearLayout ll_shengxiao;
    private TextView tv_tichen;
    private  LinearLayout ll_shengxiao_next;
    private TextView tv_shengxiao_next;
    private TextView tv_shengxiao_nexttime;
    /**
     * When "0", both rate rows stay hidden and saving needs no confirmation; any other value shows
     * the rows and asks first. A successful save sets it to "1".
     */
    private String flag;
    /**
     * Current rates, as strings; shown in tv_tichen and placed in the three fields when flag is
     * not "0".
     */
    String setting_myself;
    String setting_next;
    String setting_next_next;
    /**
     * Pending rates and their effect time; each pending rate must be an integer string, because
     * the non-"0" branch parses it.
     */
    String set_myself_1;
    String set_next_1;
    String set_nnext_1;
    String effect_time_1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.white);
        }
        setContentView(R.layout.my_setting_ticheng);
        ButterKnife.bind(this);
        hd = new MyHandler(this);
        ll_shengxiao=findViewById(R.id.ll_shenxiao);
        tv_tichen=findViewById(R.id.tv_tichen);
        ll_shengxiao_next= findViewById(R.id.ll_shengxiao_next);
        tv_shengxiao_next=findViewById(R.id.tv_shengxiao_next);
        tv_shengxiao_nexttime=findViewById(R.id.tv_shengxiao_nexttime);
       // Restores from the same keys that onSaveInstanceState writes, so a recreated screen needs
       // no intent. A first launch reads the intent extras instead, which use different key names.
       if (savedInstanceState!=null){
           flag = savedInstanceState.getString("flag");
           setting_myself = savedInstanceState.getString("setting_myself");
           setting_next = savedInstanceState.getString("setting_next");
           setting_next_next = savedInstanceState.getString("setting_next_next");
           set_myself_1 = savedInstanceState.getString("set_myself_1");
           set_next_1 = savedInstanceState.getString("set_next_1");
           set_nnext_1 = savedInstanceState.getString("set_nnext_1");
           effect_time_1 = savedInstanceState.getString("effect_time_1");
       }else {
           final Intent intent = getIntent();
           flag=intent.getStringExtra("flag");
           setting_myself = intent.getStringExtra("myself");
           setting_next = intent.getStringExtra("next");
           setting_next_next = intent.getStringExtra("next_next");
           set_myself_1 = intent.getStringExtra("set_myself");
           set_next_1= intent.getStringExtra("set_next");
           set_nnext_1= intent.getStringExtra("set_nnext");
           effect_time_1= intent.getStringExtra("effect_time");
       }
        // flag must be present from one of the two sources, since it is dereferenced here without
        // a null check.
        if (flag.equals("0")){
            ll_shengxiao.setVisibility(View.GONE);
            ll_shengxiao_next.setVisibility(View.GONE);
        }else {
            ll_shengxiao.setVisibility(View.VISIBLE);
            tv_tichen.setText("当前提成: "+" "+setting_myself+"/"+setting_next+"/"+setting_next_next);
            // The pending row shows only if at least one pending rate is nonzero. For example,
            // "0","0","5" shows "修改提成:  0/0/5" with effect_time_1 followed by "生效".
            if (Integer.parseInt(set_myself_1)==0&&Integer.parseInt(set_next_1)==0&&Integer.parseInt(set_nnext_1)==0){
                ll_shengxiao_next.setVisibility(View.GONE);
            }else {
                ll_shengxiao_next.setVisibility(View.VISIBLE);
                tv_shengxiao_next.setText("修改提成: "+" "+set_myself_1+"/"+set_next_1+"/"+set_nnext_1);
                tv_shengxiao_nexttime.setText(effect_time_1+"生效");
            }
            //设置edittext值
            mEtNext.setText(setting_next);
            // Moves the cursor to the end of the prefilled text; each current rate must be
            // non-null here because its length is read.
            mEtNext.setSelection(setting_next.length());
            mEtMyself.setText(setting_myself);
            mEtMyself.setSelection(setting_myself.length());
            mEtNextNext.setText(setting_next_next);
            mEtNextNext.setSelection(setting_next_next.length());
        }
    }

    /**
     * Sets or clears only the translucent-status bit, leaving the other window flags unchanged;
     * onCreate calls it with true before setContentView.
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
     * Page start and resume are reported to Umeng analytics, paired with the end and pause calls
     * in onPause.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SetttingTcActivity");
        MobclickAgent.onResume(this);
    }
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetttingTcActivity");
        MobclickAgent.onPause(this);
    }
    /**
     * Only the first back-key event is handled (repeat count 0); it finishes with the same slide
     * animation as the ll_back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //用户按下返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left,R.anim.out_of_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_back, R.id.tv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left,R.anim.out_of_right);
                break;
            // Validation runs in order: all fields filled, sum equals 100, network available, no
            // request pending. Each failed check shows its own toast except the pending check,
            // which does nothing.
            case R.id.tv_setting:
                String myself=mEtMyself.getText().toString().trim();
                String next=mEtNext.getText().toString().trim();
                String next_next=mEtNextNext.getText().toString().trim();
                if (!TextUtils.isEmpty(myself)&&!TextUtils.isEmpty(next)&&!TextUtils.isEmpty(next_next)){
                    // parseInt throws on text that is not an integer; nothing here catches that.
                    int myselfRate=Integer.parseInt(myself);
                    int nextRate=Integer.parseInt(next);
                    int nextNextRate=Integer.parseInt(next_next);
                    // For example, 60+30+10 passes, while 60+30+5 = 95 shows the "must equal 100%"
                    // toast.
                    if (myselfRate+nextRate+nextNextRate==100){
                        if (NetJudgeUtils.getNetConnection(this)) {
                            // Label guard: while a save is pending the label reads "保存中...", so
                            // further taps do nothing until the handler sets it back.
                            if (mTvSetting.getText().toString().trim().equals("保存")){
                                if (flag.equals("0")){
                                    mTvSetting.setText("保存中...");
                                    // Sends the login code from SplashActivity together with the
                                    // three trimmed field strings.
                                    ThreadPollFactory.getNormalPool().execute(new SettinCCThread(hd,this, SplashActivity.code,myself,next,next_next));
                                }else {
                                    showYaoqin();
                                }
                            }
                        }else{
                            Toast.makeText(this,"您的网络不给力，请检查更新！",Toast.LENGTH_LONG).show();
                        }
                    }else {
                        Toast.makeText(this,"自己卖+下级抽成+下下级抽成＝100％！",Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(this,"还有抽成未设置，请检查！",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    /**
     * Shows the new rates and asks for confirmation. The dialog is new, so isShowing is false and
     * the body always runs. Its width is 300dp, converted to pixels.
     */
    private void showYaoqin() {
        tdDialog = new Dialog(this,
                R.style.FullHeightDialog);// 创建自定义样式dialog

        tdDialog.setCanceledOnTouchOutside(false);
        if (!tdDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.setting_tc_dialog, null);
            tdDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this,300), WindowManager.LayoutParams.WRAP_CONTENT));
            TextView tv_title=view.findViewById(R.id.tv_title);
            // The title reads the fields when the dialog opens; the OK handler reads them again on
            // click.
            tv_title.setText("修改提成比例为:  "+mEtMyself.getText().toString().trim()+"/"+mEtNext.getText().toString().trim()+"/"+mEtNextNext.getText().toString().trim());
            TextView dialog_no = (TextView) view.findViewById(R.id.dialog_no);
            TextView dialog_ok = (TextView) view.findViewById(R.id.dialog_ok);
            dialog_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With no network the dialog stays open and only a toast appears, so the user
                    // can try again.
                    if (NetJudgeUtils.getNetConnection(SetttingTcActivity.this)) {
                        mTvSetting.setText("保存中...");
                        ThreadPollFactory.getNormalPool().execute(new SettinCCThread(hd,SetttingTcActivity.this, SplashActivity.code,mEtMyself.getText().toString().trim(),mEtNext.getText().toString().trim(),mEtNextNext.getText().toString().trim()));
                        // Dismissed only after the request is queued; the label change above
                        // blocks a second save from the main button.
                        tdDialog.dismiss();
                    }else{
                        Toast.makeText(SetttingTcActivity.this,"您的网络不给力，请检查更新！",Toast.LENGTH_LONG).show();
                    }
                }
            });
            dialog_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tdDialog.dismiss();
                }
            });

            tdDialog.show();
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the eight strings that onCreate reads back from saved state; the edited field text
        // is not among them.
        super.onSaveInstanceState(outState);
        outState.putString("flag", flag);
        outState.putString("setting_myself", setting_myself);
        outState.putString("setting_next", setting_next);
        outState.putString("setting_next_next", setting_next_next);
        outState.putString("set_myself_1", set_myself_1);
        outState.putString("set_next_1", set_next_1);
        outState.putString("set_nnext_1", set_nnext_1);
        outState.putString("effect_time_1", effect_time_1);
    }
    /*
   以弱引用持有activity的handler
   */
    private class MyHandler extends Handler {
        private WeakReference<SetttingTcActivity> mWeakReference = null;

        MyHandler(SetttingTcActivity activity) {
            mWeakReference = new WeakReference<SetttingTcActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SetttingTcActivity mainActivity = mWeakReference.get();

            // isDestroyed exists only from API 17, so older devices check only isFinishing; the
            // two branches otherwise do the same work.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //在17版本以后，检测activity 是否销毁
                if (mainActivity != null && !mainActivity.isDestroyed() && !mainActivity.isFinishing()) {
                    // Message 3 carries the server reply as a String in obj. code "0" means
                    // success and closes the screen; any other code shows errorMsg. A parse error
                    // or a missing key shows the generic "保存失败!" toast.
                    if (msg.what==3) {
                        try {
                            JSONObject json=new JSONObject((String)msg.obj);
                            if (json.getString("code").equals("0")){
                                flag="1";
                                Toast.makeText(mainActivity,"保存成功!",Toast.LENGTH_LONG).show();
                                SetttingTcActivity.this.finish();
                                overridePendingTransition(R.anim.in_from_left,R.anim.out_of_right);
                            }else {
                                Toast.makeText(mainActivity,json.getString("errorMsg"),Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mainActivity,"保存失败!",Toast.LENGTH_LONG).show();
                        }finally {
                            // Runs on success, on error and on exception, so the label always
                            // returns to "保存" and the guard lets the user retry.
                            mTvSetting.setText("保存");
                        }

                    }
                    // Message 4 is a failed request; it resets the label and reports the failure.
                    if (msg.what==4) {
                        mTvSetting.setText("保存");
                        Toast.makeText(mainActivity,"保存失败!",Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // Pre-API-17 copy of the branch above.
                if (mainActivity != null && !mainActivity.isFinishing()) {
                    if (msg.what==3) {
                        try {
                            JSONObject json=new JSONObject((String)msg.obj);
                            if (json.getString("code").equals("0")){
                                flag="1";
                                Toast.makeText(mainActivity,"保存成功!",Toast.LENGTH_LONG).show();
                                SetttingTcActivity.this.finish();
                                overridePendingTransition(R.anim.in_from_left,R.anim.out_of_right);
                            }else {
                                Toast.makeText(mainActivity,json.getString("errorMsg"),Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mainActivity,"保存失败!",Toast.LENGTH_LONG).show();
                        }finally {
                            mTvSetting.setText("保存");

                        }
                    }
                    if (msg.what==4) {
                        mTvSetting.setText("保存");
                        Toast.makeText(mainActivity,"保存失败!",Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
}
