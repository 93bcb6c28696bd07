package com.talvirio.pdk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lxj.xpopup.XPopup;
import com.talvirio.commonlib.bean.MianDanShareBean;
import com.talvirio.commonlib.bean.PddAuthBean;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.commonlib.utils.GsonUtil;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.commonlib.vo.VoMianDanShareBean;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.csj.config.TTAdManagerHolder;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseMap;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.dialog.MianDanShareDialog;
import com.talvirio.pdk.dialog.PddAuthDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.CustomLoadingDialog;
import com.talvirio.pdk.wxapi.WXEntryActivity;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.disposables.Disposable;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class WebActivity extends BaseActivity implements WXEntryActivity.IRefreshWebView {


    private String TAG = "WebActivity";
    private WebView mWebView;
    private WebActivity mContext;
    public static CustomLoadingDialog cPd;

    private String pos_image_url;//海报链接
    private String pos_share_url;//分享链接


    /**
     * 海报分享
     */
    public void getPOSMRequest(final String typeName) {
        // The network check, signing and request run off the UI thread. Every view change below is
        // posted back with runOnUiThread.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                if (!NetWork.isNetworkAvalible(WebActivity.this)) {
                    //没有网络
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    // When offline, the method returns before any request is made.
                    return;
                }

                Map<String, String> params = new HashMap<String, String>();
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, WebActivity.this);
                try {
                    // The sign is computed over the map as it stands after BaseMap.getMapAll, so
                    // any parameter put after this line would not be covered by it.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(WebActivity.this
                        , BaseApplication.getAppurl()
                        , "/posActivity"
                        , params
                        , new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        try {
                            JSONObject jData = new JSONObject(data);
                            // optString returns an empty string for a missing key, so the
                            // emptiness check below covers both absent and empty values.
                            pos_image_url = jData.optString("image_url");
                            pos_share_url = jData.optString("share_url");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!TextUtils.isEmpty(pos_image_url) && !TextUtils.isEmpty(pos_share_url)) {
                                        drawBitMap(pos_image_url, pos_share_url, typeName);
                                    } else {
                                        ToastUtils.show("获取图片资源失败");
                                    }
                                }
                            });


                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // cPd is static and is only created in createSharePosDialog, so it
                                // can still be null here.
                                if (cPd != null) {
                                    cPd.dismiss();
                                }

                                ToastUtils.show(msg);

                            }
                        });
                    }
                });
            }
        });

    }


    ShareGoodsDialog shareGoodsDialog;

    public void createSharePosDialog(Context context) {
        // cPd is replaced on every call. Click handlers read the static field, so they always show
        // the newest instance.
        cPd = new CustomLoadingDialog(mContext, R.style.CustomDialog);
        shareGoodsDialog = null;
        if (shareGoodsDialog == null) {
            shareGoodsDialog = new ShareGoodsDialog(context,
                    R.style.FullHeightDialog);
            shareGoodsDialog.setCanceledOnTouchOutside(true);
            final Window dialogWindow = shareGoodsDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialogstyle);
            dialogWindow.getAttributes();
            if (!shareGoodsDialog.isShowing()) {

                View view = LayoutInflater.from(context).inflate(R.layout.share_pos_dialog, null);
                dialogWindow.setContentView(view);
                // The dialog spans the full width and wraps its content height, and setGravity
                // above anchors it to the bottom.
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
                LinearLayout ll_weixin_fd = (LinearLayout) view.findViewById(R.id.ll_weixin_friend);
                ll_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading dialog is shown before the request starts, and onFail
                        // dismisses it.
                        cPd.show();
                        // The platform name given here is handed unchanged to drawBitMap, which
                        // picks the share target from it.
                        getPOSMRequest(Wechat.NAME);

                    }
                });

                ll_weixin_fd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cPd.show();
                        getPOSMRequest(WechatMoments.NAME);
                    }
                });

                shareGoodsDialog.show();
            }
        }
    }


    @Override
    public void onRefreshWebView() {
        // This is called through WXEntryActivity.IRefreshWebView to reload the current page.
        mWebView.reload();
    }

    private LoadingDialog loadingDialog;

    private Disposable mianDanShareData;


    /**
     * 显示免单分享弹窗
     */
    private void showMianDan() {
        mianDanShareData = DataManager.getInstance().getMianDanShareData(new CommonCallback<MianDanShareBean>() {
            @Override
            public void onStart() {
                // Any earlier loading dialog is dismissed before the field is replaced, so no
                // shown dialog is left without a reference.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                loadingDialog = new LoadingDialog(WebActivity.this,
                        R.style.custom_dialog2);
                // The dialog is not cancelable, so it closes only through onSuccess, onError or
                // the share dialog's dismiss callback.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(MianDanShareBean bean) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                VoMianDanShareBean voMianDanShareBean = VoMianDanShareBean.create(bean);
                // 数据异常
                if (voMianDanShareBean == null) {
                    ToastUtils.show("数据异常");
                }
                MianDanShareDialog mianDanShareDialog = new MianDanShareDialog(WebActivity.this,
                        R.style.FullHeightDialog,
                        voMianDanShareBean);
                mianDanShareDialog.setCallback(new MianDanShareDialog.Callback() {

                    @Override
                    public void showLoading() {
                        // The share dialog drives the same loadingDialog for its own loading
                        // state.
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                    }

                    @Override
                    public void dismiss() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                mianDanShareDialog.show();
            }

            @Override
            public void onError(ApiException e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

        });
    }

    /**
     * 判断 拼多多app 是否安装以及跳转拼多多页面
     *
     * @param url
     * @param pid
     * @param goods_id
     */
    private void openPdd(String url, String pid, String goods_id) {
        String pdd = "com.valdanor.pinduoduo";
        boolean hasInstalled = false;
        hasInstalled = AndroidUtils.checkHasInstalledApp(mContext, pdd);
        if (hasInstalled) {
            // If either pid or goods_id is null, the plain URL path is used instead of the
            // goods-specific one.
            if (pid != null && goods_id != null) {
                AndroidUtils.openPDD(url, this, mContext, pid, goods_id);
            } else {
                AndroidUtils.openPDDBackWebActivity(url, mContext);
            }

        } else {
            // Without the package installed, the URL opens in a new WebActivity instead.
            Intent pdd_intent = new Intent(this, WebActivity.class);
            pdd_intent.putExtra("url", url);
            pdd_intent.putExtra("title", "拼多多");
            startActivity(pdd_intent);
            overridePendingTransition(R.anim.to_right, R.anim.to_left);

        }
    }

    private Disposable checkPddAuth;

    /**
     * 检查拼多多授权信息
     *
     * @param url 跳转的Url
     */
    private void checkPddAuth(final String url, final String pid, final String goods_id) {
        checkPddAuth = DataManager.getInstance().checkPddAuth(new CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                final PddAuthBean pddAuthBean = GsonUtil.json2Bean(s, PddAuthBean.class);
                if (pddAuthBean != null) {
                    // Code "1" shows the authorization dialog, and any other code opens the link
                    // directly. A bean that fails to parse does nothing.
                    if (TextUtils.equals(pddAuthBean.getCode(), "1")) {
                        PddAuthDialog pddAuthDialog = new PddAuthDialog(mContext);
                        pddAuthDialog.setmCallback(new PddAuthDialog.Callback() {

                            @Override
                            public void onClickAuth() {
                                // Installation is checked again at click time, because the app can
                                // be installed or removed while the dialog is open.
                                boolean hasInstalled = AndroidUtils.checkHasInstalledApp(mContext,
                                        "com.valdanor.pinduoduo");
                                PddAuthBean.DataBean data = pddAuthBean.getData();
                                if (hasInstalled) {
                                    pddAuthByApp(data);
                                } else {
                                    pddAuthByWeb(data);
                                }
                            }

                        });
                        // Outside touches do not dismiss it, so it closes only through its own
                        // controls.
                        new XPopup.Builder(mContext)
                                .dismissOnTouchOutside(false)
                                .asCustom(pddAuthDialog).show();
                    } else {
                        openPdd(url, pid, goods_id);
                    }
                }


            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                com.talvirio.commonlib.utils.UiUtil.showToast("数据异常");
            }


        });
    }


    /**
     * 拼多多授权
     *
     * @param data
     */
    private void pddAuthByApp(PddAuthBean.DataBean data) {
        if (data == null) {
            return;
        }

        // 拼多多Scheme
        String schema_url = data.getSchema_url();
        LwzLogUtil.d(TAG, schema_url);
        Intent pIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema_url));
        // NEW_TASK starts the scheme target in its own task.
        pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // check scheme是否可解析
        boolean isValid = false;
        PackageManager packageManager = mContext.getPackageManager();
        // If no installed activity handles the scheme, startActivity would throw
        // ActivityNotFoundException, so an empty query result shows a toast instead of launching.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(pIntent, 0);
        isValid = !activities.isEmpty();

        if (isValid) {
            mContext.startActivity(pIntent);
        } else {
            com.talvirio.commonlib.utils.UiUtil.showToast("调用客户端发生错误");
        }
    }

    /**
     * 拼多多授权
     *
     * @param data
     */
    private void pddAuthByWeb(PddAuthBean.DataBean data) {
        if (data == null) {
            return;
        }

        // 拼多多跳转地址
        String buy_url = data.getMobile_url();
        if (!TextUtils.isEmpty(buy_url)) {
            // The link opens in a new WebActivity titled like the app page.
            Intent webIntent = new Intent(mContext, WebActivity.class);
            webIntent.putExtra("title", "拼多多");
            webIntent.putExtra("url", buy_url == null ? "" : buy_url);
            mContext.startActivity(webIntent);
            mContext.overridePendingTransition(R.anim.to_right, R.anim.to_left);
        } else {
            com.talvirio.commonlib.utils.UiUtil.showToast("数据未加载完成，请稍后再试！");
        }
    }

    private String user_code;
    private String transId;

    @SuppressLint("SetJavaScriptEnabled")
    public void csjBack(boolean status) {
        // Status and transId are both passed as quoted strings, e.g. csjBack('true','T1'). A null
        // transId arrives in the page as the text 'null'.
        mWebView.loadUrl("javascript:csjBack('" + status + "'," + "'" + transId + "'" + ")");
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void freshen() {
        mWebView.loadUrl("javascript:freshen()");
    }


    private String mVerticalCodeId;//广告位

    private String adCloseEvent;//广告关闭埋点
    private String adDoloadEvent;//广告下载埋点
    private boolean mHasShowDownloadActive = false;//是否显示过下载中的提示


    public void initAd(String type) {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // The permission request needs this activity, while the ad native object is built from the
        // application context.
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //创建TTAdNative对象,注意Context最好是全局context
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        // The vertical slot id is always loaded with vertical orientation.
        loadAd(type, mVerticalCodeId, TTAdConstant.VERTICAL);
    }

    private TTRewardVideoAd mttRewardVideoAd;
    private TTAdNative mTTAdNative;

    /**
     * 加载广告
     *
     * @param codeId
     * @param orientation
     */
    private void loadAd(String type, String codeId, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot;
        // 这些类型需要设置模板广告的期望大小
        if (type.equals("612") || type.equals("613") || type.equals("614") || type.equals("615") || type.equals("616") || type.equals("617") || type.equals("620")) {
            // Types 612–617 and 620 also pass the display size in pixels as the express view size,
            // e.g. 1080 by 2340. Other types leave it out. Both branches send transId + "-1" as
            // media extra, so "T1" becomes "T1-1". The type must not be null, or equals throws.
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setUserID(user_code)//用户id
                    .setMediaExtra(transId + "-1")//附加参数
                    .setOrientation(orientation)//期望视频的播放方向
                    .setExpressViewAcceptedSize(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight())
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setSupportDeepLink(true)
                    .setCodeId(codeId)
                    .setImageAcceptedSize(1080, 1920)
                    .setUserID(user_code)//用户id
                    .setMediaExtra(transId + "-1")//附加参数
                    .setOrientation(orientation)//期望视频的播放方向
                    .build();

        }
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onRewardVideoCached() {

            }

            //视频广告加载后，视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }

            //视频广告素材加载到，如title,视频url等，不包括视频文件
            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                // The loaded ad is kept here, and showAd does nothing until this callback has run.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        OtherUtils.MobCount(WebActivity.this, adDoloadEvent);
                    }

                    @Override
                    public void onAdClose() {
                        OtherUtils.MobCount(WebActivity.this, adCloseEvent);
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {

                    }

                    //奖励验证回调，把结果回传给网页
                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        // Only the verify flag is forwarded to the page. The other arguments are
                        // not used.
                        csjBack(b);

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // The flag is set once per download and cleared again in onIdle.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }
        });
    }

    public void showAd() {
        // The ad is not cleared after showing, so a later call shows the same object again.
        if (mttRewardVideoAd != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Showing is posted to the UI thread, so showAd may be called from any thread.
                    mttRewardVideoAd.showRewardVideoAd(WebActivity.this);
                }
            });
        }
    }
}
