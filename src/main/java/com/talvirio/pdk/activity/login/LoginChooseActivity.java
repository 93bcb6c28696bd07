/*
 * The three login paths share one gate, checkAgree, and one loading dialog. Only the one-tap path
 * completes inside this class: a GYManager token goes to DataManager.oneLogin, then to
 * loginSuccess, and every callback that touches views is moved to the UI thread first. Protocol
 * links load on a plain background thread and stay null until the reply arrives, so the protocol
 * rows retry the load instead of opening an empty page. Whichever path logs in, the stored code
 * and level are what close this page, checked in onResume and onStop.
 */
package com.talvirio.pdk.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.g.gysdk.GYManager;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.model.UserYinsiModel;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.WXUtils;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import rx.com.httpsender.HttpSenderPlus;

/**
 * 登录方式选择：未登录时的入口。
 * 微信登录：微信授权 → WXEntryActivity 取资料 → 绑定手机页 LoginBindNewActivity；
 * 本机号码一键登录：运营商认证拿到 token 后由 oneClick/login 登录，认证失败转手机号登录；
 * 手机号登录：LoginActivity。三种方式都要先勾选同意《用户协议》《隐私政策》（链接取自 /getNewProtocolList）。
 * 任一方式登录成功（本地已存 code、level）后本页自行关闭。
 */
public class LoginChooseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Its checked state is the only gate for the three login buttons; the protocol rows work
     * without it.
     */
    private CheckBox mCbAgree;
    private LoadingDialog mLoadingDialog;
    /**
     * Null until the /getNewProtocolList reply is applied on the UI thread, which is the only
     * place it is written.
     */
    private String mUserAgreementUrl;
    private String mPrivacyUrl;
    /**
     * Kept so onDestroy can cancel a one-tap login request that is still in flight.
     */
    private Disposable mOneLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_login_choose);
        mCbAgree = (CheckBox) findViewById(R.id.checkbox);
        mCbAgree.setText("我已阅读并同意");
        ((TextView) findViewById(R.id.tv_login)).setText("本机号码一键登录");
        ((TextView) findViewById(R.id.tv_phone)).setText("手机号登录");
        findViewById(R.id.ll_weixin).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_phone).setOnClickListener(this);
        findViewById(R.id.rl_yhxy).setOnClickListener(this);
        findViewById(R.id.rl_yszc).setOnClickListener(this);
        // Not cancelable, so the user cannot dismiss it while a one-tap login runs; each outcome
        // of that flow dismisses it explicitly.
        mLoadingDialog = new LoadingDialog(this, R.style.custom_dialog2);
        mLoadingDialog.setLoadingStr("登录中...");
        mLoadingDialog.setCancelable(false);
        // Started at once so the links are usually ready by the time a protocol row is tapped.
        loadProtocols();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_yhxy:
                openProtocol(mUserAgreementUrl, "用户协议");
                break;
            case R.id.rl_yszc:
                openProtocol(mPrivacyUrl, "隐私政策");
                break;
            case R.id.ll_weixin:
                if (checkAgree()) {
                    // Sets up WXUtils for this activity before the auth request; this class
                    // contains no handler for the authorisation result.
                    WXUtils.getInstence().init(this, 1);
                    WXUtils.getInstence().sendAuthRequest(this);
                }
                break;
            case R.id.tv_login:
                if (checkAgree()) {
                    oneClickLogin();
                }
                break;
            case R.id.tv_phone:
                if (checkAgree()) {
                    toPhoneLogin();
                }
                break;
            default:
                break;
        }
    }

    private boolean checkAgree() {
        if (!mCbAgree.isChecked()) {
            ToastUtils.show("请先阅读并同意《用户协议》和《隐私政策》");
            return false;
        }
        return true;
    }

    private void openProtocol(String url, String title) {
        // An empty url means the reply has not arrived or the request failed, because onFail
        // leaves the fields untouched. The tap starts a fresh load, and the user must tap again.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(title + "加载中，请稍后再试");
            loadProtocols();
            return;
        }
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
        overridePendingTransition(R.anim.to_right, R.anim.to_left);
    }

    private void toPhoneLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("changeTitle", "手机号登录");
        startActivity(intent);
        overridePendingTransition(R.anim.to_right, R.anim.to_left);
    }

    /**
     * 协议链接：protocol1 用户协议，protocol3 隐私政策（与设置页“用户协议”列表同序）
     */
    private void loadProtocols() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                // getMapAll returns the map that is signed and sent, so its result must replace
                // params; signing before this call would leave the common parameters out of the
                // signature.
                params = BaseMap.getMapAll(params, LoginChooseActivity.this);
                try {
                    // Signing comes last so it covers every other parameter; if encoding fails,
                    // the request still goes out without sign.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(LoginChooseActivity.this, BaseApplication.getAppurl(), "/getNewProtocolList", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UserYinsiModel model = JSON.parseObject(data, UserYinsiModel.class);
                                if (model != null) {
                                    mUserAgreementUrl = model.getProtocol1_url();
                                    // Falls back to agreement_url when protocol3_url is empty; the
                                    // user-agreement link has no fallback and may stay empty.
                                    mPrivacyUrl = !TextUtils.isEmpty(model.getProtocol3_url()) ? model.getProtocol3_url() : model.getAgreement_url();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
            }
        }).start();
    }

    /**
     * 一键登录：先向运营商认证本机号码，认证失败（或没有运营商服务）时改用手机号登录
     */
    private void oneClickLogin() {
        mLoadingDialog.show();
        GYManager.getInstance().eAccountLogin(new GYManager.ELoginCallBack() {
            @Override
            public void onSuccess(final String token, final String gyuid) {
                // GYManager callbacks are moved to the UI thread because the next steps touch the
                // dialog and start activities.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        oneLogin(token, gyuid);
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        ToastUtils.show("一键登录失败，请使用手机号登录");
                        toPhoneLogin();
                    }
                });
            }
        });
    }

    private void oneLogin(String token, String gyuid) {
        mOneLogin = DataManager.getInstance().oneLogin(token, gyuid, new CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                mLoadingDialog.dismiss();
                try {
                    JSONObject envelope = new JSONObject(s);
                    // The reply is an envelope whose code "0" means success. Any other code shows
                    // errorMsg, or a default message, and opens phone login.
                    if ("0".equals(envelope.optString("code"))) {
                        loginSuccess(envelope.optJSONObject("data"));
                    } else {
                        ToastUtils.show(envelope.optString("errorMsg", "登录失败"));
                        toPhoneLogin();
                    }
                } catch (Exception e) {
                    ToastUtils.show("登录失败，请使用手机号登录");
                    toPhoneLogin();
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                mLoadingDialog.dismiss();
                // Network errors show a message, except code -99, which stays silent. Unlike the
                // other failures, this branch keeps the user on this page.
                if (e != null && e.getCode() != -99) {
                    ToastUtils.show(TextUtils.isEmpty(e.getMessage()) ? "网络异常" : e.getMessage());
                }
            }
        });
    }

    /** 与手机号登录相同：存账号信息后进入首页 */
    private void loginSuccess(JSONObject data) {
        // A success envelope with no data or no code counts as a failure, since code is what
        // isLoggedIn checks later.
        if (data == null || TextUtils.isEmpty(data.optString("code"))) {
            ToastUtils.show("登录失败，请使用手机号登录");
            toPhoneLogin();
            return;
        }
        // The static code is set alongside the stored copy; requests built later, such as
        // loadProtocols, read SplashActivity.code.
        SplashActivity.code = data.optString("code");
        SplashActivity.level = data.optString("level");
        SharedPfUtils.saveData(this, "code", SplashActivity.code);
        SharedPfUtils.saveData(this, "level", SplashActivity.level);
        SharedPfUtils.saveData(this, "relation_id", data.optString("relationId"));
        SharedPfUtils.saveData(this, "auth_url", data.optString("tb_url"));
        SharedPfUtils.saveData(this, "mobile", data.optString("mobile"));
        // Ends the carrier login session once the token has been exchanged.
        GYManager.getInstance().cancelELogin();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isLogin", true);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.to_right, R.anim.to_left);
    }

    /**
     * Both code and level must be non-empty; a code alone does not count as logged in.
     */
    private boolean isLoggedIn() {
        return !TextUtils.isEmpty(SharedPfUtils.getData(this, "code", ""))
                && !TextUtils.isEmpty(SharedPfUtils.getData(this, "level", ""));
    }

    /** 手机号 / 微信绑定页登录成功后进入首页，本页随之关闭 */
    @Override
    protected void onStop() {
        super.onStop();
        // A login completed on another page that stores code and level is caught here, so this
        // page closes on its next stop or resume.
        if (isLoggedIn()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoggedIn()) {
            finish();
        }
    }

    /** 未登录时返回即退出应用 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the oneLogin callback from running against a destroyed activity.
        if (mOneLogin != null && !mOneLogin.isDisposed()) {
            mOneLogin.dispose();
        }
        // Dismissed here so the dialog's window is not left attached when the page closes while it
        // is showing.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
