/*
 * Sends product links to outside shopping apps and to a link-shortening web API. toShortUrl makes
 * a blocking HTTP GET and always hands back a String, which is either the short URL or an error
 * message. The showAccreditDialog variants test relation_id. When it is missing, "0" or contains
 * '-', they show a bind dialog whose confirm button sets a flag and passes the auth URL to
 * openTBFirst, and they return false; otherwise they return true. openTBFirst asks for permission
 * through QuanXianDialog and SharedPfUtils flags, then starts AlibcTradeSDK asynchronously and
 * opens the link. toPddDetail and toJDPager launch the other apps, and the JD path shares its
 * loading dialog and pending task through instance fields.
 */
package com.talvirio.pdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.alibaba.fastjson.JSON;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.dialog.JDLoadingDialog;
import com.talvirio.pdk.dialog.QuanXianDialog;
import com.talvirio.pdk.model.ShortUrl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reached through getInstance, so the JD dialog and task fields below are shared by every caller
 * in the process.
 */
public class ShortUrlHelper {


    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ShortUrlHelper instance = null;

    public static ShortUrlHelper getInstance() {
        if (instance == null) {

            instance = new ShortUrlHelper();
        }
        return instance;
    }
    private static final String TAG = "ShortUrlHelper";

    /**
     * App key sent as the source query parameter of every shorten request.
     */
    private final static String source = "YOUR_SINA_APP_KEY";


    /**
     * 长链接转短链接
     */
    public String toShortUrl(Activity context, String url) {
        String para = "?source=" + source + "&url_long=" + Uri.encode(url);
        String url_path = "http://api.t.sina.com.cn/short_url/shorten.json" + para;
        String resultData = "";
        // Declared outside the try so that finally can disconnect it on every return path.
        HttpURLConnection conn = null;
        try {

            URL url1 = new URL(url_path);
            conn = (HttpURLConnection) url1.openConnection();

            conn.setRequestMethod("GET");
            // Connecting may take up to 5 s, but each read waits at most 1 s. A slower reply
            // raises SocketTimeoutException, an IOException, which returns the connection-failure
            // text.
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(1 * 1000);
            // getResponseCode sends the request and blocks, so this method must run off the main
            // thread. On the main thread Android throws NetworkOnMainThreadException, which the
            // generic catch turns into the failure text.
            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                InputStream is = conn.getInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader bufferReader = new BufferedReader(isr);
                String inputLine = "";


                // Lines are joined without separators, and the JSON parser accepts this because
                // newlines are only whitespace there.
                while ((inputLine = bufferReader.readLine()) != null) {

                    resultData += inputLine;
                }
                bufferReader.close();
                // The body is read as a JSON array of ShortUrl, and only the first element's
                // url_short is returned. An empty array returns the network-error text instead.
                List<ShortUrl> shortUrl = JSON.parseArray(resultData, ShortUrl.class);
                // Success and failure both come back as a String, so a caller can tell a short URL
                // from a message only by its content.
                return shortUrl.size() > 0 ? shortUrl.get(0).getUrl_short() : "网络异常";

            } else {

                String message = "服务器连接失败";
                // Only 401, 403 and 410 pick a message here, and 410 repeats the default. Any
                // other non-200 code, such as 500, keeps the text set just above.
                switch (responseCode) {
                    case 401:
                        message = "授权失败";
                        break;
                    case 410:
                        message = "服务器连接失败";
                        break;
                    case 403:
                        message = "当前账户没有权限做此操作，请联系管理员";
                        break;
                }
                return message;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return "服务器连接失败";
        } catch (Exception e) {
            e.printStackTrace();
            return "服务器连接失败";
        } finally {
            // Runs on every return, including the early returns inside the try, and frees the
            // connection.
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    /**
     * Returns true when relation_id looks bound and the caller may go on. Otherwise it shows the
     * bind dialog and returns false at once, before the user answers. For example, "-1" or ""
     * gives false, while "12345" gives true.
     */
    public boolean showAccreditDialog(Activity context, String relation_id, String taobao_auth_url) {
        if (relation_id == null || relation_id.equals("") || relation_id.equals("0") || relation_id.contains("-")) {
            final Dialog bind_dialog = new Dialog(context, R.style.FullHeightDialog);
            bind_dialog.setCanceledOnTouchOutside(true);

            if (!bind_dialog.isShowing()) {
                View v1 = LayoutInflater.from(context).inflate(R.layout.bind_dialog_tb, null);
                // The width is 300 dp converted to pixels for this screen, and the height wraps
                // the inflated layout.
                bind_dialog.setContentView(v1, new ViewGroup.LayoutParams(AndroidUtils.dip2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout ll_cancel = (LinearLayout) v1.findViewById(R.id.ll_cancel);
                LinearLayout ll_bind = (LinearLayout) v1.findViewById(R.id.ll_bind);
                ll_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bind_dialog.dismiss();
                    }
                });

                ll_bind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Sets shouquan_flag to "1" through SharedPfUtils before the auth page is
                        // opened.
                        SharedPfUtils.saveStringData(context, "shouquan_flag", "1");
                        // openTBFirst may show its own permission dialog before anything opens.
                        openTBFirst(context, taobao_auth_url);
                        bind_dialog.dismiss();
                    }
                });
                bind_dialog.show();
            }
            return false;
        }
        return true;
    }

    /**
     * Opens url with the Alibc trade SDK, gated by two SharedPfUtils flags. If tanTaoBao is false,
     * it shows the permission dialog and the open happens only from OnOKClick. On later calls
     * tanTaoBao is true, so the url opens unless OtherUtils.whenRefused returns true for
     * tanTaoBaoJu.
     */
    public void openTBFirst(Activity context, String url) {
        boolean tantaobao = (Boolean) SharedPfUtils.getQuanxianData(context, "tanTaoBao", false);
        boolean tantaobaoJu = (Boolean) SharedPfUtils.getQuanxianData(context, "tanTaoBaoJu", false);
        // show() does not block. On a first call, the method goes on to the check at the bottom
        // while the dialog waits, and the user's choice is handled in the callbacks.
        if (!(Boolean) SharedPfUtils.getQuanxianData(context, "tanTaoBao", false)) {
            QuanXianDialog quanXianDialog = new QuanXianDialog(context, R.style.custom_dialog2, "");
            quanXianDialog.setContent("为了进行淘宝商品分享和应用跳转，我们需要向您申请以下权限：");
            quanXianDialog.setTipText("用于淘宝授权登录、唤起淘宝app");
            quanXianDialog.show();
            quanXianDialog.setOnButtonClick(new QuanXianDialog.OnButtonClick() {
                @Override
                public void OnOKClick() {
                    // Sets the flag before starting the SDK so that later calls skip this dialog
                    // and take the direct branch at the bottom.
                    SharedPfUtils.saveQuanxianData(context, "tanTaoBao", true);

                    // Initialisation is asynchronous and the open runs only in onSuccess.
                    // onFailure is empty, so a failed init opens nothing and tells no one.
                    AlibcTradeSDK.asyncInit(context.getApplication(), new AlibcTradeInitCallback() {
                        @Override
                        public void onSuccess() {
                            HashMap<String, String> exParams = new HashMap<String, String>();
                            exParams.put("isv_code", "appisvcode");
                            AlibcShowParams alibcShowParams = new AlibcShowParams();
                            alibcShowParams.setOpenType(OpenType.Auto);
                            alibcShowParams.setClientType("taobao");
                            alibcShowParams.setBackUrl("alisdk://");
                            // Empty taoke parameters, so no ids are attached to the opened link.
                            AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");

                            Map<String, String> trackParams = new HashMap<>();
                            try {
                                AlibcTrade.openByUrl(context, "", url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, trackParams, new AlibcTradeCallback() {
                                    @Override
                                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                        AlibcLogger.i(TAG, "request success");
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {


                                        AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
                                        // Only code -1 shows the SDK's message to the user; every
                                        // other failure code is just logged.
                                        if (code == -1) {
                                            //直接通知Toast
                                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                // Exceptions thrown by openByUrl are logged and swallowed, so the
                                // caller never sees them.
                                Log.e(TAG, "openTBFirst: 打开淘宝url失败");
                            }

                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }
                    });
                }

                @Override
                public void OnCanncelClick() {
                    // Cancelling sets both flags. tanTaoBao stops the dialog from showing again.
                    // tanTaoBaoJu is the key later calls pass to OtherUtils.whenRefused, which
                    // decides whether the open is skipped.
                    SharedPfUtils.saveQuanxianData(context, "tanTaoBao", true);
                    SharedPfUtils.saveQuanxianData(context, "tanTaoBaoJu", true);

                }
            });

        }

        // The flag is read again here. On a first call it is still false because the dialog has
        // only just been shown, so nothing happens and opening is left to OnOKClick.
        if (!((Boolean) SharedPfUtils.getQuanxianData(context, "tanTaoBao", false))) {

        }
        else if (OtherUtils.whenRefused(context, "tanTaoBaoJu", "您已拒绝授权，如需唤起淘宝，请卸载重装app再试")) {

        }
        else {

            // The same init-then-open sequence as in OnOKClick, reached when permission was
            // granted on an earlier call.
            AlibcTradeSDK.asyncInit(context.getApplication(), new AlibcTradeInitCallback() {
                @Override
                public void onSuccess() {
                    HashMap<String, String> exParams = new HashMap<String, String>();
                    exParams.put("isv_code", "appisvcode");
                    AlibcShowParams alibcShowParams = new AlibcShowParams();
                    alibcShowParams.setOpenType(OpenType.Auto);
                    alibcShowParams.setClientType("taobao");
                    alibcShowParams.setBackUrl("alisdk://");
                    AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");

                    Map<String, String> trackParams = new HashMap<>();
                    try {
                        AlibcTrade.openByUrl(context, "", url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, trackParams, new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                AlibcLogger.i(TAG, "request success");

                            }

                            @Override
                            public void onFailure(int code, String msg) {

                                AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
                                if (code == -1) {
                                    //直接通知Toast
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } catch (Exception e) {
                        Log.e(TAG, "openTBFirst: 打开淘宝url失败");
                    }

                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        }


    }

    /**
     * Uses the same relation_id test, bind dialog and boolean result as showAccreditDialog.
     */
    public boolean showAccreditDialogByType(Activity context, String relation_id, String taobao_auth_url, String type, String jumpurl) {
        if (relation_id == null || relation_id.equals("") || relation_id.equals("0") || relation_id.contains("-")) {
            final Dialog bind_dialog = new Dialog(context, R.style.FullHeightDialog);
            bind_dialog.setCanceledOnTouchOutside(true);

            if (!bind_dialog.isShowing()) {
                View v1 = LayoutInflater.from(context).inflate(R.layout.bind_dialog_tb, null);
                bind_dialog.setContentView(v1, new ViewGroup.LayoutParams(AndroidUtils.dip2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout ll_cancel = (LinearLayout) v1.findViewById(R.id.ll_cancel);
                LinearLayout ll_bind = (LinearLayout) v1.findViewById(R.id.ll_bind);
                ll_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bind_dialog.dismiss();
                    }
                });

                ll_bind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SharedPfUtils.saveStringData(context, "shouquan_flag", "1");
                        openTBFirst(context, taobao_auth_url);
                        bind_dialog.dismiss();
                    }
                });
                bind_dialog.show();
            }
            return false;
        }
        return true;
    }

    /**
     * Passes empty type and jumpurl to showAccreditDialogByType1 and returns its bound/not-bound
     * result.
     */
    public boolean showAccreditDialogByType(Activity context, String relation_id, String taobao_auth_url) {
        return showAccreditDialogByType1(context, relation_id, taobao_auth_url, "", "");
    }

    /**
     * Uses the same relation_id test and bind dialog as showAccreditDialog: false means the dialog
     * was shown, true means the caller may go on.
     */
    public boolean showAccreditDialogByType1(Activity context, String relation_id, String taobao_auth_url, String type, String jumpurl) {
        if (relation_id == null || relation_id.equals("") || relation_id.equals("0") || relation_id.contains("-")) {
            final Dialog bind_dialog = new Dialog(context, R.style.FullHeightDialog);
            bind_dialog.setCanceledOnTouchOutside(true);

            if (!bind_dialog.isShowing()) {
                View v1 = LayoutInflater.from(context).inflate(R.layout.bind_dialog_tb, null);
                bind_dialog.setContentView(v1, new ViewGroup.LayoutParams(AndroidUtils.dip2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout ll_cancel = (LinearLayout) v1.findViewById(R.id.ll_cancel);
                LinearLayout ll_bind = (LinearLayout) v1.findViewById(R.id.ll_bind);
                ll_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bind_dialog.dismiss();
                    }
                });

                ll_bind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SharedPfUtils.saveStringData(context, "shouquan_flag", "1");
                        openTBFirst(context, taobao_auth_url);
                        bind_dialog.dismiss();
                    }
                });
                bind_dialog.show();
            }
            return false;
        }
        return true;
    }

    /**
     * Here both buttons also finish the calling Activity, so the screen closes whether the user
     * binds or cancels. A tap outside the dialog only dismisses it, because
     * canceled-on-touch-outside is set.
     */
    public boolean showAccreditDialogByType2(Activity context, String relation_id, String taobao_auth_url, String type, String jumpurl) {
        if (relation_id == null || relation_id.equals("") || relation_id.equals("0") || relation_id.contains("-")) {
            final Dialog bind_dialog = new Dialog(context, R.style.FullHeightDialog);
            bind_dialog.setCanceledOnTouchOutside(true);

            if (!bind_dialog.isShowing()) {
                View v1 = LayoutInflater.from(context).inflate(R.layout.bind_dialog_tb, null);
                bind_dialog.setContentView(v1, new ViewGroup.LayoutParams(AndroidUtils.dip2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout ll_cancel = (LinearLayout) v1.findViewById(R.id.ll_cancel);
                LinearLayout ll_bind = (LinearLayout) v1.findViewById(R.id.ll_bind);
                ll_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bind_dialog.dismiss();
                        // The dialog is dismissed before finish() so that its window is gone
                        // before the Activity is torn down.
                        context.finish();
                    }
                });

                ll_bind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SharedPfUtils.saveStringData(context, "shouquan_flag", "1");
                        openTBFirst(context, taobao_auth_url);
                        bind_dialog.dismiss();
                        context.finish();
                    }
                });
                bind_dialog.show();
            }
            return false;
        }
        return true;
    }
    //打开淘宝详情
    public void toTBDetail(Context context, String url) {
        // Non-Activity contexts are ignored, because openTBFirst needs an Activity for its dialog
        // and for getApplication().
        if (context instanceof Activity) {
            ShortUrlHelper.getInstance().openTBFirst((Activity) context, url);
        }

    }

    //打开拼多多详情
    public void toPddDetail(Context context, String hurl) {
        try {
            int versionName = AndroidUtils.getVerName(context);
            if (versionName >= 4070) {
                // The page URL is fully encoded so that it stays a single h5Url query value, and
                // backUrl is left empty.
                String h5Url = URLEncoder.encode(hurl, "UTF-8");
                String callback = "";
                hurl = "pddopen://?" +
                        "appKey=" + "YOUR_PDD_APP_KEY" +
                        "&packageId=" + "com.talvirio.pdk" +
                        "&backUrl=" + callback +
                        "&h5Url=" + h5Url;
            }
        } catch (UnsupportedEncodingException e) {
        }

        Intent pIntent = new Intent("android.intent.action.VIEW", Uri.parse(hurl));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity.
        pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager packageManager = context.getPackageManager();
        // The check for an installed handler of the URI comes first, so startActivity is never
        // called with nothing to resolve it. When no app matches, a toast is shown instead.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(pIntent, 0);
        boolean isValid = !activities.isEmpty();
        if (isValid) {
            context.startActivity(pIntent);
        } else {
            Toast.makeText(context, "调用客户端发生错误", Toast.LENGTH_SHORT).show();
        }
    }



    /*京东*/
    KelperTask mKelperTask;

    /**
     * Dismisses any earlier loading dialog first, so the field never refers to two of them. The
     * new dialog is shown only when context is an Activity that is not finishing or destroyed;
     * otherwise it is created but stays hidden.
     */
    private void dialogShow(final Context context) {
        if (jdLoadingDialog != null) {
            jdLoadingDialog.dismiss();
        }
        jdLoadingDialog = new JDLoadingDialog(context);
        jdLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (mKelperTask != null) {
                    mKelperTask.setCancel(true);
                }
            }
        });

        if (context instanceof Activity) {
            if (jdLoadingDialog != null) {
                Activity activity = (Activity) context;
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {

                } else {
                    jdLoadingDialog.show();
                }
            }
        }

    }

    /**
     * Shared by dialogShow and dialogDiss; both are called from the posted status handler.
     */
    JDLoadingDialog jdLoadingDialog;

    /**
     * The reference is kept after dismiss. Dismissing a Dialog that is already dismissed has no
     * effect, so repeated calls do no harm.
     */
    private void dialogDiss() {
        if (jdLoadingDialog != null) {
            jdLoadingDialog.dismiss();
        }
    }

    /**
     * Unless OtherUtils.whenRefused returns true for tanDengluJdJu, opens url through the Kepler
     * web view service. The outcome arrives later in onStatus.
     */
    public void toJDPager(final Context context, final String url) {



        if (!OtherUtils.whenRefused(context, "tanDengluJdJu", "您已拒绝授权，如需唤起京东，请卸载重装app再试")) {

            KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
            OpenAppAction mOpenAppAction = new OpenAppAction() {
                @Override
                public void onStatus(final int status, String message) {
                    /* status取值为：0:打开成功 1:下载提示 2:无效链接 3:普通H5页面 */
                    final boolean isSuccess = status == 0;
                    // The handling is posted through BaseApplication.getHandler() so that dialog,
                    // toast and Activity work run on that handler's thread, not on the SDK's
                    // callback thread.
                    BaseApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Status 1 shows the loading dialog and leaves the task open. Every
                            // other status ends the attempt. Status 2 shows a toast and logs a
                            // failure. Status 3 shows no toast, logs 失败3 and opens WebActivity.
                            // Status 0 shows no toast and opens nothing here.
                            if (status == 1) {
                                dialogShow(context);
                            } else {
                                if (!isSuccess && status != 3)
                                    ToastUtils.show("打开京东页面失败，url错误");

                                Log.e(TAG, "run: 京东sdk 运行" + (isSuccess ? "成功" : "失败") + status);

                                mKelperTask = null;
                                dialogDiss();
                                if (status == 3) { //使用webview加载网页
                                    // The link opens in the app's own WebActivity with a fixed
                                    // title and empty theme ids.
                                    Intent intent = new Intent(context, WebActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("title", "京东");
                                    intent.putExtra("tb_theme_id", "");
                                    intent.putExtra("themeId", "");
                                    // Needs an Activity context at this point, since the intent
                                    // has no NEW_TASK flag, and the cast would throw for any other
                                    // Context.
                                    Activity activity = (Activity) context;
                                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

                                        context.startActivity(intent);

                                    }
                                }

                            }
                        }
                    });
                }
            };
            // Uses a default KeplerAttachParameter. All results come back through mOpenAppAction,
            // so this call returns before the outcome is known.
            KeplerApiManager.getWebViewService().openAppWebViewPage(context, url, mKeplerAttachParameter, mOpenAppAction);
        }



    }
}
