/*
 * Runs the withdraw-to-Alipay screen. onCreate reads the amount, name, account, description and
 * fee values from the launching Intent and prefills the form. The confirm button checks the typed
 * name and account before it opens a confirmation dialog. Confirming in that dialog submits a
 * TXRealThread, holding msgHandler, to the normal thread pool. MyHandler turns message 1 (a JSON
 * reply) into a success dialog, an error dialog or a toast, and message 2 into a failure toast. On
 * a "0" code the screen returns RESULT_OK and finishes 2500 ms later, while onStart and onStop
 * pair the App Indexing start and end calls around the client connection.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.thread.TXRealThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;
import com.talvirio.pdk.view.CustomStatus.CustomStatusView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import rx.com.httpsender.ZHFTDialog;

/**
 * 提现页面
 */
public class TixianAlipayActivity extends BaseActivity {
    /**
     * Created in onCreate on the main thread, so its messages and postDelayed runnables run on the
     * main thread; it is handed to TXRealThread and also drives the success-dialog timing.
     */
    private MyHandler msgHandler;

    /**
     * App Indexing API client
     */
    private GoogleApiClient mClient;
    /**
     * 网络请求dialog
     */
    private CustomLoadingDialog mCustomLoadingDialog;

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_alipay)
    EditText mEtAlipay;
    @BindView(R.id.tv_desc_alipay)
    TextView mTvDescAlipay;
    @BindView(R.id.tv_tx_confirm)
    LinearLayout mTvTxConfirm;
    /**
     * Filled from the Intent in onCreate: number is the amount sent to the confirm dialog and the
     * request, mKou and mReal appear in that dialog, and alipay and name only prefill the form.
     */
    private String alipay, number, name, mTixian_title, mKou, mReal;

    /**
     * Kept in a field so the delayed runnable in MyHandler can dismiss it 2500 ms after it is
     * shown.
     */
    private Dialog mSuccessDialog;
    /**
     * Belongs to the latest success dialog and switches from loading to success 800 ms after
     * showSuccessDialog.
     */
    private CustomStatusView mStatusView;
    private Dialog tdDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which Android requires for
        // window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // enable status bar tint
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // set a custom tint color for status bar
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.my_tixian_alipay);
        // Binding comes after setContentView so that views with these ids already exist.
        ButterKnife.bind(this);
        msgHandler = new MyHandler(this);
        Intent aIntent = getIntent();
        //从上个界面得到提现信息
        alipay = aIntent.getStringExtra("alipay");
        number = aIntent.getStringExtra("tixian_money");
        name = aIntent.getStringExtra("real_name");
        mTixian_title = aIntent.getStringExtra("tixian_zfb_title");
        mKou = aIntent.getStringExtra("kou");
        mReal = aIntent.getStringExtra("real");
        // Replaces the written characters backslash-r-backslash-n with a real line break, so a
        // title sent as Line1\r\nLine2 shows on two lines.
        mTixian_title = mTixian_title.replace("\\r\\n", "\n");

        mTvNumber.setText(number);
        mTvDescAlipay.setText(mTixian_title);
        mCustomLoadingDialog = new CustomLoadingDialog(this, R.style.CustomDialog);
        // The form is prefilled only when a real name came with the Intent; the account is copied
        // with it, and the cursor goes after the trimmed name.
        if (name != null && !name.isEmpty()) {
            mEtName.setText(name);
            mEtAlipay.setText(alipay);
            mEtName.setSelection(mEtName.getText().toString().trim().length());
        }
        // Built here, connected in onStart and disconnected in onStop.
        mClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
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

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the end calls in onPause, so analytics measures the time spent on this page.
        MobclickAgent.onPageStart("TixianAlipayActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TixianAlipayActivity");
        MobclickAgent.onPause(this);
        // getCurrentFocus() returns null when no view has focus; the NullPointerException that
        // follows is a RuntimeException and is swallowed here, so pausing goes on when there is no
        // keyboard to hide.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (RuntimeException e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Only the first back-key event closes the screen with the slide-out animation; repeats
        // from a held key and all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @OnClick({R.id.ll_back, R.id.tv_tx_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.tv_tx_confirm:
                // These trimmed locals are what the request uses in place of the Intent values;
                // the amount still comes from the number field.
                String name = mEtName.getText().toString().trim();
                String alipay = mEtAlipay.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtils.show("请填写真实姓名");
                    break;
                }
                if (alipay.isEmpty()) {
                    ToastUtils.show("请填写支付宝账号");
                    break;
                } else {
                    // The account must pass OtherUtils.isMobileNO or OtherUtils.isEmail; input
                    // that passes neither shows the format toast and opens no dialog.
                    if (OtherUtils.isMobileNO(alipay) || OtherUtils.isEmail(alipay)) {
                        if (NetJudgeUtils.getNetConnection(this)) {
                            showTixianDialog(alipay, name, number);
                        } else {
                            ToastUtils.show("网络异常，请检查网络设置！");
                        }
                    } else {
                        ToastUtils.show("支付宝账号格式有误，请重新填写");
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Shows a message dialog 300 dp wide and one fifth of AndroidUtils.getHeight tall; the
     * multiplication runs before the integer division, so 1920 gives 384. Tapping OK or outside
     * closes it.
     */
    private void showTipDialog(String content) {
        final Dialog tipDialog = new Dialog(this, R.style.FullHeightDialog);
        tipDialog.setCanceledOnTouchOutside(true);
        if (!tipDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.tip_dialog, null);
            tipDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), AndroidUtils.getHeight(this) * 1 / 5));
            TextView tv_ok = (TextView) view.findViewById(R.id.dialog_ok);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_content.setText(content);
            tv_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    tipDialog.dismiss();
                }
            });
            tipDialog.show();
        }
    }

    /**
     * 提现确认对话框
     */

    private void showTixianDialog(String alipay, String name, String money) {
        // Touching outside does not close it, so the user has to choose confirm or cancel.
        final Dialog txDialog = new Dialog(this, R.style.FullHeightDialog);
        txDialog.setCanceledOnTouchOutside(false);
        if (!txDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.tx_dialog_alipay, null);
            txDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView dialog_alpay = (TextView) view.findViewById(R.id.tv_alpay);
            TextView dialog_name = (TextView) view.findViewById(R.id.tv_alpay_name);
            TextView dialog_money = (TextView) view.findViewById(R.id.tv_tx_money);
            TextView tv_kou = (TextView) view.findViewById(R.id.tv_kou);
            TextView tv_real = (TextView) view.findViewById(R.id.tv_real);
            dialog_alpay.setText(alipay);
            dialog_name.setText(name);
            dialog_money.setText(money + "元");
            // A null or empty fee or net value shows as 0元; otherwise the value gets the 元 suffix,
            // so mKou "2" shows 2元.
            if (mKou == null || mKou.isEmpty()) {
                tv_kou.setText("0元");
            } else {
                tv_kou.setText(mKou + "元");
            }
            if (mReal == null || mReal.isEmpty()) {
                tv_real.setText("0元");
            } else {
                tv_real.setText(mReal + "元");
            }

            TextView dialog_no = (TextView) view.findViewById(R.id.dialog_no);
            TextView dialog_ok = (TextView) view.findViewById(R.id.dialog_ok);
            // When OtherUtils.isFastClick() reports a fast click on OK, only a toast is shown.
            // Cancel always works on this dialog.
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (OtherUtils.isFastClick()) {
                            ToastUtils.show("请勿多次点击");
                            return;
                        }
                        // 点击确定之后，进行提现，先进行网络请求
                        if (NetJudgeUtils.getNetConnection(TixianAlipayActivity.this)) {
                            // Runs off the main thread on the normal pool with msgHandler, whose
                            // handleMessage deals with messages 1 and 2; name, money and alipay
                            // are the values captured when this dialog opened.
                            ThreadPollFactory.getNormalPool().execute(new TXRealThread(msgHandler, TixianAlipayActivity.this, SplashActivity.code, "", name, "", "", "", "", "", money, "", "", "2", alipay, "", "", ""));
                            txDialog.dismiss();
                        } else {
                            ToastUtils.show("网络异常，请检查网络设置！");
                        }

                    }
                });
            dialog_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txDialog.dismiss();
                }
            });
            txDialog.show();
        }
    }

    private void showSuccessDialog() {
        // Each call builds a new dialog and stores it in mSuccessDialog, replacing any earlier
        // reference.
        mSuccessDialog = new Dialog(this, R.style.FullHeightDialog);
        mSuccessDialog.setCanceledOnTouchOutside(true);
        if (!mSuccessDialog.isShowing()) {

            View view = LayoutInflater.from(this).inflate(R.layout.success_dialog, null);
            mSuccessDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            mStatusView = (CustomStatusView) view.findViewById(R.id.success_status);
            final TextView tvSuccess = (TextView) view.findViewById(R.id.tv_success);

            // Starts the loading animation, then after 800 ms through msgHandler switches it to
            // success and sets the text, which comes before the 2500 ms dismissal scheduled in
            // MyHandler.
            mStatusView.loadLoading();
            msgHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStatusView.loadSuccess();
                    tvSuccess.setText("提现成功");
                }
            }, 800);
            mSuccessDialog.show();
        }
    }

    /**
     * Holds the activity only through a WeakReference and drops each message once the activity is
     * collected or closing, so a reply that arrives after the user has left changes nothing.
     */
    private class MyHandler extends Handler {
        //持有弱引用TixianAlipayActivity,GC回收时会被回收掉.
        private WeakReference<TixianAlipayActivity> mWeakReference = null;

        MyHandler(TixianAlipayActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            final TixianAlipayActivity mainActivity = mWeakReference.get();
            if (mainActivity != null) {
                // isDestroyed exists only from API 17, so older versions check isFinishing alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (mainActivity == null || mainActivity.isDestroyed() || mainActivity.isFinishing()) {
                        return;
                    }
                } else {
                    if (mainActivity == null || mainActivity.isFinishing()) {
                        return;
                    }
                }
            } else {
                return;
            }
            // Message 1 carries the reply body as a String. A body that is not a String, is not
            // valid JSON or lacks code falls into the catch and shows the general failure toast.
            if (msg.what == 1) {
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    String code = json.getString("code");
                    if (code.equals("0")) {
                        showSuccessDialog();
                        // After 2500 ms the shown amount is set to 0, the dialog is closed, and
                        // RESULT_OK goes back to the caller before the screen finishes.
                        msgHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTvNumber.setText("0");
                                mSuccessDialog.dismiss();
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }
                        }, 2500);
                    } else if ("-99".equals(code)) {
                        // A -99 reply shows ZHFTDialog only when OtherUtils.getMyCode is
                        // non-empty; either way the method returns without a toast.
                        if (!TextUtils.isEmpty(OtherUtils.getMyCode(TixianAlipayActivity.this))) {
                            final String errorMsg = json.getString("errorMsg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // ZHFTDialog.dialogCount is shared static state: a dialog
                                    // opens only while it is 0 and then the count goes up, so
                                    // later -99 replies show nothing while it stays nonzero.
                                    if (ZHFTDialog.dialogCount == 0) {
                                        ZHFTDialog dialog = new ZHFTDialog(TixianAlipayActivity.this,R.style.custom_dialog2);
                                        dialog.show();
                                        dialog.setDesc(errorMsg);
                                        ZHFTDialog.dialogCount++;
                                    }
                                }
                            });
                        }
                        return;
                    } else {
                        // Any other code shows the reply's errorMsg as a toast.
                        ToastUtils.show(mainActivity, json.getString("errorMsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(mainActivity, "提现失败!");
                }
            }
            // Message 2 has no body to parse and always shows the failure toast.
            if (msg.what == 2) {
                ToastUtils.show(mainActivity, "提现失败!");
            }
        }
    }

    /**
     * Each call builds a new view action with a fixed name and URL, so onStart and onStop each
     * pass their own.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("TixianAlipay Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client connects before the indexing start call, and in onStop the end call comes
        // before the disconnect.
        mClient.connect();
        AppIndex.AppIndexApi.start(mClient, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(mClient, getIndexApiAction());
        mClient.disconnect();
    }
}
