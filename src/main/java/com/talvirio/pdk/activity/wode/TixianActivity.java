/*
 * Withdrawal screen: it shows the withdrawable amount and the bound Alipay account, both taken
 * from the intent. A dialog binds or edits the account through AlipayThread; the confirm button
 * requests a withdrawal of the whole shown amount through TxThread. MyHandler receives the account
 * replies as messages 1 and 2, and the withdrawal replies as 3 and 4. The values entered in the
 * dialog wait in newalipay and newname until a successful reply copies them into alipay and name.
 * The withdraw button's label works as a guard against a second request while one is pending.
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
import com.talvirio.pdk.thread.AlipayThread;
import com.talvirio.pdk.thread.TxThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class TixianActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_modie_alipy)
    TextView mTvModieAlipy;
    @BindView(R.id.ll_modie_alipy)
    LinearLayout mLlModieAlipy;
    @BindView(R.id.tv_alipy)
    TextView mTvAlipy;
    @BindView(R.id.tv_modie)
    TextView mTvModie;
    @BindView(R.id.tv_tx)
    TextView mTvTx;
    /**
     * Although declared as a TextView, it shows the amount string held in number.
     */
    @BindView(R.id.et_number)
    TextView mEtNumber;
    private MyHandler hd;
    private Dialog tdDialog;
    /**
     * The bound account; if it or name is empty, the screen shows the bind prompt and refuses to
     * withdraw.
     */
    private String alipay;
    private String name;
    /**
     * Amount string from the intent; it must parse as a double before a withdrawal, and a
     * successful reply replaces it.
     */
    private String number;
    //修改填写的支付宝以及名字
    private String newalipay;
    /**
     * Kept in pending fields so that a failed update leaves alipay and name unchanged.
     */
    private String newname;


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
        setContentView(R.layout.my_tixian);
        ButterKnife.bind(this);
        hd = new MyHandler(this);
        // There is no saved-state restore; each creation reads the amount, account and name from
        // the intent again.
        final Intent intent = getIntent();
        alipay=intent.getStringExtra("alipay");
        number=intent.getStringExtra("number");
        name=intent.getStringExtra("name");
        mEtNumber.setText(number);
        // With both account and name present, the bound row shows the account and the bind prompt
        // is hidden; otherwise the reverse.
        if (!TextUtils.isEmpty(alipay)&&!TextUtils.isEmpty(name)){
            mLlModieAlipy.setVisibility(View.VISIBLE);
            mTvModieAlipy.setVisibility(View.GONE);
            mTvAlipy.setText(alipay);
        }else {
            mTvModieAlipy.setVisibility(View.VISIBLE);
            mLlModieAlipy.setVisibility(View.GONE);
        }
    }

    /**
     * Sets or clears only the translucent-status bit, leaving the other window flags as they were.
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
        MobclickAgent.onPageStart("TixianActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TixianActivity");
        MobclickAgent.onPause(this);
    }
    /**
     * Only the first back-key event is handled; it finishes with the same slide animation as
     * ll_back.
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


    @OnClick({R.id.ll_back, R.id.tv_tx, R.id.tv_modie_alipy, R.id.tv_modie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left,R.anim.out_of_right);
                break;
            case R.id.tv_tx:
                // Both the account and the name must be non-empty before any withdrawal checks
                // run.
                if (!TextUtils.isEmpty(alipay)&&!TextUtils.isEmpty(name)){
                    //判断是否大于0.1才让提现
                    if (Double.parseDouble(number)<0.1){
                        Toast.makeText(this,"提取金额必须大于等于0.1",Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (NetJudgeUtils.getNetConnection(this)) {
                        // Label guard: after queuing, the label reads "提现申请中...", so taps do
                        // nothing until the handler restores "确认提现" for message 3 or 4.
                        if (mTvTx.getText().toString().trim().equals("确认提现")){
                            // Requests the full amount currently in number, together with the
                            // login code.
                            ThreadPollFactory.getNormalPool().execute(new TxThread(hd,this, SplashActivity.code,number));
                            mTvTx.setText("提现申请中...");
                        }
                    }else{
                        Toast.makeText(this,"您的网络不给力，请检查更新！",Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(this,"请输入正确的支付宝账号！",Toast.LENGTH_LONG).show();
                }
                break;
            // The bind prompt opens an empty dialog; the edit button opens it filled with the
            // current account and name.
            case R.id.tv_modie_alipy:
                showYaoqin("","");
                break;
            case R.id.tv_modie:
                showYaoqin(alipay,name);
                break;
        }
    }
    /**
     * The parameters hide the fields of the same names and only prefill the dialog; both must be
     * non-null because their lengths are read. Each call builds a new dialog, so isShowing is
     * false and the body always runs.
     */
    private void showYaoqin(String alipay,String name) {
        tdDialog = new Dialog(this,
                R.style.FullHeightDialog);// 创建自定义样式dialog

        tdDialog.setCanceledOnTouchOutside(false);
        if (!tdDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.alipaydialog, null);
            tdDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this,300), WindowManager.LayoutParams.WRAP_CONTENT));
            final EditText dialog_alpay= (EditText) view.findViewById(R.id.dialog_alpay);
            final EditText dialog_name= (EditText) view.findViewById(R.id.dialog_name);
            TextView dialog_no = (TextView) view.findViewById(R.id.dialog_no);
            TextView dialog_ok = (TextView) view.findViewById(R.id.dialog_ok);
            dialog_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog stays open after submitting; it is dismissed only when message 1
                    // reports success, so a failure lets the user correct the input.
                    if (NetJudgeUtils.getNetConnection(TixianActivity.this)) {
                        String etalipay=dialog_alpay.getText().toString().trim();
                        String etname=dialog_name.getText().toString().trim();
                        if (TextUtils.isEmpty(etalipay)){
                            Toast.makeText(TixianActivity.this,"支付宝不能为空！",Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (TextUtils.isEmpty(etname)){
                            Toast.makeText(TixianActivity.this,"名字不能为空！",Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Stored before the request so that the handler can commit exactly the
                        // values that were sent.
                        newalipay=etalipay;
                        newname=etname;
                        // Argument order is the name first, then the account.
                        ThreadPollFactory.getNormalPool().execute(new AlipayThread(hd,TixianActivity.this, SplashActivity.code,newname,newalipay));
                    }else{
                        Toast.makeText(TixianActivity.this,"您的网络不给力，请检查更新！",Toast.LENGTH_LONG).show();
                    }
                }
            });
            dialog_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tdDialog.dismiss();
                }
            });
            // Prefills the inputs and places the cursor at the end of each value.
            dialog_alpay.setText(alipay);
            dialog_name.setText(name);
            dialog_alpay.setSelection(alipay.length());
            dialog_name.setSelection(name.length());
            tdDialog.show();
        }
    }
    /*
   以弱引用持有activity的handler
   */
    private class MyHandler extends Handler {
        private WeakReference<TixianActivity> mWeakReference = null;

        MyHandler(TixianActivity activity) {
            mWeakReference = new WeakReference<TixianActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TixianActivity mainActivity = mWeakReference.get();

            // isDestroyed exists only from API 17, so older devices check only isFinishing; the
            // two branches otherwise do the same work.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //在17版本以后，检测activity 是否销毁
                if (mainActivity != null && !mainActivity.isDestroyed() && !mainActivity.isFinishing()) {
                    // Message 1 is the account update reply, a JSON string in obj. code "0" closes
                    // the newest dialog, switches to the bound view and commits the pending
                    // account and name.
                    if (msg.what==1) {
                        try {
                            JSONObject json=new JSONObject((String)msg.obj);
                            if (json.getString("code").equals("0")){
                                tdDialog.dismiss();
                                mLlModieAlipy.setVisibility(View.VISIBLE);
                                mTvModieAlipy.setVisibility(View.GONE);
                                mTvAlipy.setText(newalipay);
                                alipay=newalipay;
                                name=newname;
                                Toast.makeText(mainActivity,"修改成功!",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(mainActivity,json.getString("errorMsg"),Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mainActivity,"提交失败!",Toast.LENGTH_LONG).show();
                        }
                    }
                    // Message 2 is a failed account request; the dialog stays open so the user can
                    // try again.
                    if (msg.what==2) {
                    Toast.makeText(mainActivity,"提交失败!",Toast.LENGTH_LONG).show();
                    }
                    // Message 3 is the withdrawal reply; on code "0", the "data" string becomes
                    // the new amount shown.
                    if (msg.what==3) {
                        try {
                            JSONObject json=new JSONObject((String)msg.obj);
                            if (json.getString("code").equals("0")){
                                number=json.getString("data");
                                mEtNumber.setText(number);
                                Toast.makeText(mainActivity,"提现成功!",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(mainActivity,json.getString("errorMsg"),Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mainActivity,"提现失败!",Toast.LENGTH_LONG).show();
                        }finally {
                            // Runs on every outcome, restoring the label so that the guard allows
                            // the next withdrawal.
                            mTvTx.setText("确认提现");

                        }

                    }
                    // Message 4 is a failed withdrawal request; it reports the failure and
                    // restores the label.
                    if (msg.what==4) {
                        Toast.makeText(mainActivity,"提现失败!",Toast.LENGTH_LONG).show();
                        mTvTx.setText("确认提现");

                    }

                }
            } else {
                // Pre-API-17 copy of the branch above.
                if (mainActivity != null && !mainActivity.isFinishing()) {

                    if (msg.what==1) {
                        JSONObject json= null;
                        try {
                            json = new JSONObject((String)msg.obj);
                            if (json.getString("code").equals("0")){
                                tdDialog.dismiss();
                                mLlModieAlipy.setVisibility(View.VISIBLE);
                                mTvModieAlipy.setVisibility(View.GONE);
                                mTvAlipy.setText(newalipay);
                                alipay=newalipay;
                                name=newname;
                                Toast.makeText(mainActivity,"修改成功!",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(mainActivity,json.getString("errorMsg"),Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mainActivity,"提交失败!",Toast.LENGTH_LONG).show();
                        }
                    }
                    if (msg.what==2) {
                        Toast.makeText(mainActivity,"提交失败!",Toast.LENGTH_LONG).show();
                    }
                    if (msg.what==3) {
                        try {
                            JSONObject json=new JSONObject((String)msg.obj);
                            if (json.getString("code").equals("0")){
                                number=json.getString("data");
                                mEtNumber.setText(number);
                                Toast.makeText(mainActivity,"提现成功!",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(mainActivity,json.getString("errorMsg"),Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mainActivity,"提现失败!",Toast.LENGTH_LONG).show();
                        }finally {
                            mTvTx.setText("确认提现");
                        }
                    }
                    if (msg.what==4) {
                        Toast.makeText(mainActivity,"提现失败!",Toast.LENGTH_LONG).show();
                        mTvTx.setText("确认提现");

                    }
                }
            }
        }
    }
}
