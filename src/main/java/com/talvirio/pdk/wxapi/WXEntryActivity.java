/*
 * Receives the results WeChat returns for authorization and share requests and finishes after each
 * one. A successful authorization hands its code to a worker thread, which trades it for an access
 * token and the user's profile over HTTP and stores the profile. Then, on the main thread, it
 * calls back the registered ZhuXiaoActivity, opens the binding page when SplashActivity.code is
 * empty, or posts /wxBind for the logged-in account. Pages register through setListener and
 * setContext before starting authorization; they are held only by weak references in static
 * fields, since this activity is gone when they are needed.
 */
package com.talvirio.pdk.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.login.LoginBindNewActivity;
import com.talvirio.pdk.activity.wode.ZhuXiaoActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.event.WXInfoEvent;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.ActivityController;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.uikit.common.BaseMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 微信回调页：授权（登录、绑定、注销校验）和分享的结果都回到这里。
 * 授权成功后用 code 向微信换取用户资料存入本地，然后：
 * 注销校验中 → ZhuXiaoActivity.WXCheck()；未登录 → 绑定手机页 LoginBindNewActivity；
 * 已登录 → 把微信绑定到当前账号（/wxBind），成功后发 WXInfoEvent 并刷新发起授权的网页。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** 微信开放平台的应用 id 与密钥（占位，与 WXUtils 相同） */
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String APP_SECRET = "YOUR_WX_APP_SECRET";
    /**
     * Base of both OAuth endpoints fetchUserInfo calls.
     */
    private static final String WX_SNS = "https://api.weixin.qq.com/sns/";

    /**
     * 授权后需要刷新的网页
     */
    public interface IRefreshWebView {
        void onRefreshWebView();
    }

    /**
     * A registered page that has since been collected yields null from get(), and its step is
     * skipped.
     */
    private static WeakReference<IRefreshWebView> sListener;
    private static WeakReference<ZhuXiaoActivity> sZhuXiaoActivity;

    /**
     * Created in onCreate; onNewIntent relies on it for later callbacks to the same instance.
     */
    private IWXAPI api;

    /**
     * 网页发起授权前登记，授权绑定成功后刷新它
     */
    public static void setListener(IRefreshWebView listener) {
        // Each call replaces the previous listener, so only the last registered page is refreshed.
        sListener = new WeakReference<>(listener);
    }

    /**
     * 注销页发起微信校验前登记，授权成功后回到它的 WXCheck()
     */
    public static void setContext(ZhuXiaoActivity activity) {
        // A single pending check: it is cleared on a failed authorization and when the next
        // success is handled.
        sZhuXiaoActivity = new WeakReference<>(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // handleIntent returns false for an intent that is not a WeChat callback, and the activity
        // closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so getIntent returns the newest callback.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                final String code = ((SendAuth.Resp) resp).code;
                // fetchUserInfo makes blocking HTTP calls, which Android does not allow on the
                // main thread.
                ThreadPollFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        fetchUserInfo(code);
                    }
                });
            } else {
                // A failed or cancelled authorization drops the pending check, so a later
                // authorization is not treated as one.
                sZhuXiaoActivity = null;
                ToastUtils.show(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消授权" : "微信授权失败");
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Only a successful share sets the flag; failed shares and other response types change
            // nothing.
            BaseApplication.isShareSuccess = true;
        }
        // Runs for every response; the work left runs in static methods that do not use this
        // instance.
        finish();
    }

    /**
     * 用授权 code 换取 access_token，再取用户资料（unionid、昵称、头像、性别、地区）存入本地
     */
    private static void fetchUserInfo(String code) {
        try {
            JSONObject token = new JSONObject(get(WX_SNS + "oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET
                    + "&code=" + URLEncoder.encode(code, "utf-8") + "&grant_type=authorization_code"));
            // WeChat's error answer has no access_token field.
            if (!token.has("access_token")) {
                ToastUtils.show("微信授权失败");
                return;
            }
            JSONObject user = new JSONObject(get(WX_SNS + "userinfo?access_token="
                    + URLEncoder.encode(token.getString("access_token"), "utf-8")
                    + "&openid=" + URLEncoder.encode(token.getString("openid"), "utf-8")));
            // unionid is needed because it is stored, sent to /wxBind and compared in the
            // cancellation check.
            if (user.has("errcode") || TextUtils.isEmpty(user.optString("unionid"))) {
                ToastUtils.show("微信授权失败");
                return;
            }
            Context context = BaseApplication.getContext();
            SharedPfUtils.saveStringData(context, "unionid", user.optString("unionid"));
            SharedPfUtils.saveStringData(context, "nickName", user.optString("nickname"));
            SharedPfUtils.saveStringData(context, "headimgurl", user.optString("headimgurl"));
            SharedPfUtils.saveStringData(context, "sex", user.optString("sex"));
            SharedPfUtils.saveStringData(context, "country", user.optString("country"));
            SharedPfUtils.saveStringData(context, "province", user.optString("province"));
            SharedPfUtils.saveStringData(context, "city", user.optString("city"));
            // onAuthorized starts activities and calls into ZhuXiaoActivity, so it runs on the
            // main handler.
            BaseApplication.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    onAuthorized();
                }
            });
        } catch (Exception e) {
            // Network, JSON and encoding failures all end in the same message.
            ToastUtils.show("微信授权失败");
        }
    }

    private static void onAuthorized() {
        Context context = BaseApplication.getContext();
        ZhuXiaoActivity zhuXiao = sZhuXiaoActivity != null ? sZhuXiaoActivity.get() : null;
        // Cleared before use, so the check runs once per registration.
        sZhuXiaoActivity = null;
        if (zhuXiao != null && !zhuXiao.isFinishing()) {
            // 注销校验：用刚授权的微信与账号绑定的微信比对
            SharedPfUtils.saveStringData(context, "union_code", SharedPfUtils.getData(context, "unionid", ""));
            zhuXiao.WXCheck();
        } else if (TextUtils.isEmpty(SplashActivity.code)) {
            Intent intent = new Intent(context, LoginBindNewActivity.class);
            intent.putExtra("bind_type", "1");
            // Needed because the activity starts from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // The current activity is read on the main thread before the switch and given to
            // doPost.
            final Activity current = ActivityController.getCurrentActivity();
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    bindToAccount(current);
                }
            });
        }
    }

    /**
     * 把授权的微信绑定到当前登录账号（工作线程；activity 用于账号封停时的弹框）
     */
    private static void bindToAccount(Activity activity) {
        Context context = BaseApplication.getContext();
        // Reads back the profile fetchUserInfo stored, so the request carries the values just
        // authorized.
        final String nickName = SharedPfUtils.getData(context, "nickName", "");
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params.put("union_id", SharedPfUtils.getData(context, "unionid", ""));
        params.put("nick_name", nickName);
        params.put("avatar_url", SharedPfUtils.getData(context, "headimgurl", ""));
        params.put("gender", SharedPfUtils.getData(context, "sex", ""));
        params.put("country", SharedPfUtils.getData(context, "country", ""));
        params.put("province", SharedPfUtils.getData(context, "province", ""));
        params.put("city", SharedPfUtils.getData(context, "city", ""));
        // The sign is made from the map getMapAll returns, so it is taken after that call; a
        // signing failure is only printed, and the post still goes ahead.
        params = BaseMap.getMapAll(params, context);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(activity, BaseApplication.getAppurl(), "/wxBind", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // Sticky, so a subscriber that registers after the bind still gets the nickname.
                EventBus.getDefault().postSticky(new WXInfoEvent(nickName));
                // Posted to the main handler so the toast and the web view refresh run on the UI
                // thread.
                BaseApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("微信绑定成功");
                        IRefreshWebView listener = sListener != null ? sListener.get() : null;
                        if (listener != null) {
                            listener.onRefreshWebView();
                        }
                    }
                });
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    private static String get(String url) throws java.io.IOException {
        // A blocking GET that reads the whole body as UTF-8, with 15-second connect and read
        // timeouts. For an error status, getInputStream throws an IOException, which fetchUserInfo
        // catches.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("utf-8");
        } finally {
            // Runs on success and on failure, so the connection is closed either way.
            connection.disconnect();
        }
    }
}
