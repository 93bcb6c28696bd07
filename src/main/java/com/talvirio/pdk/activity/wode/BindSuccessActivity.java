/*
 * Shows the reward from a completed phone binding and links on to two web pages. onCreate
 * immediately runs BindSuccessThread with the startup code from SplashActivity and shows a loading
 * dialog. MyHandler receives the reply, parses its data into mSuccessInfo and writes the award
 * text. The two link rows open WebActivity with URLs from mSuccessInfo, so they do nothing until
 * that reply has been parsed.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.BindSuccessInfo;
import com.talvirio.pdk.thread.BindSuccessThread;
import com.talvirio.pdk.utils.LogUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.ZHFTDialog;

/**
 * 绑定手机成功页面
 */
public class BindSuccessActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_go_newer)
    LinearLayout llGoNewer;
    @BindView(R.id.ll_go_tuimi)
    LinearLayout llGoTuimi;
    @BindView(R.id.tv_tuimi_num)
    TextView tvTuimiNum;
    private MyHandler msgHandler;
    private CustomLoadingDialog mCustomLoadingDialog;
    /**
     * Stays null until a reply with code "0" is parsed, and the link clicks check it before use.
     */
    private BindSuccessInfo mSuccessInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as the framework requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.layout_bind_success);
        ButterKnife.bind(this);
        msgHandler = new MyHandler(this);
        mCustomLoadingDialog = new CustomLoadingDialog(this, R.style.CustomDialog);
        // The fetch starts as soon as the screen is created, and the loading dialog stays up until
        // the handler receives what 1 or 2.
        ThreadPollFactory.getNormalPool().execute(new BindSuccessThread(msgHandler, this, SplashActivity.code));
        mCustomLoadingDialog.show();
        mCustomLoadingDialog.setLoadText("请稍后...");
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Passing true ORs the translucent-status bit into the window attribute flags, and passing
        // false clears it.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_go_newer, R.id.ll_go_tuimi})
    public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_back:
                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                    break;
                // Both link rows do nothing while mSuccessInfo is null. Otherwise they open
                // WebActivity with a title and a URL from the info, then finish this screen so
                // that going back skips it.
                case R.id.ll_go_tuimi://我的推米
                    if (mSuccessInfo == null) break;
                    Intent tuimi = new Intent(BindSuccessActivity.this, WebActivity.class);
                    tuimi.putExtra("title", "我的推米");
                    tuimi.putExtra("url", mSuccessInfo.getTm_url());
                    startActivity(tuimi);
                    finish();
                    overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    break;
                case R.id.ll_go_newer:
                    if (mSuccessInfo == null) break;
                    Intent act = new Intent(BindSuccessActivity.this, WebActivity.class);
                    // This page is opened with an empty title.
                    act.putExtra("title", "");
                    act.putExtra("url", mSuccessInfo.getAct_url());
                    startActivity(act);
                    finish();
                    overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    break;
            }

    }

    private class MyHandler extends Handler {
        private WeakReference<BindSuccessActivity> mWeakReference = null;

        MyHandler(BindSuccessActivity activity) {
            mWeakReference = new WeakReference<BindSuccessActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // A result is dropped when the activity has been collected or is finishing, or when it
            // is destroyed (checked only on API 17 and newer).
            final BindSuccessActivity mainActivity = mWeakReference.get();
            if (mainActivity != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (mainActivity != null && !mainActivity.isDestroyed() && !mainActivity.isFinishing()) {
                    } else {
                        return;
                    }
                } else if (mainActivity != null && !mainActivity.isFinishing()) {
                } else {
                    return;
                }

                if (msg.what == 1) {//绑定成功信息的返回
                    // The dialog closes before parsing, so it goes away on every outcome. Code "0"
                    // parses data into BindSuccessInfo and shows its tm_awards count; for example,
                    // 20 gives "成功获得20推米，快去"我的推米"领取吧！".
                    mCustomLoadingDialog.dismiss();
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String code = json.getString("code");
                        if ("0".equals(code)) {
                            String data = json.getString("data");
                            mSuccessInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, BindSuccessInfo.class);
                            LogUtils.i(mSuccessInfo.toString() + "--tmtmtmtmtmtmtmtmtmtmt");
                            tvTuimiNum.setText("成功获得" + mSuccessInfo.getTm_awards() + "推米，快去\"我的推米\"领取吧！");
                        } else if ("-99".equals(code)) {
                            // A -99 reply opens the shared dialog only when getMyCode is non-empty
                            // and ZHFTDialog.dialogCount is zero, then raises the counter so that
                            // a second dialog does not stack.
                            if (!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))) {
                                final String errorMsg = json.getString("errorMsg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ZHFTDialog.dialogCount == 0) {
                                            final ZHFTDialog dialog = new ZHFTDialog(BindSuccessActivity.this, R.style.custom_dialog2);
                                            dialog.show();
                                            dialog.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        } else {
                            // Any other code shows a generic error, and a malformed reply or a
                            // missing code, data or errorMsg field ends in the network toast
                            // instead.
                            ToastUtils.show("系统异常！");
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        ToastUtils.show("网络异常，请检查网络设置");
                    }
                }

                if (msg.what == 2) {//请求失败
                    // On transport failure the dialog closes and mSuccessInfo stays null, so the
                    // link rows keep doing nothing.
                    mCustomLoadingDialog.dismiss();
                    ToastUtils.show("请求失败!");
                }

            }
        }
    }
}
