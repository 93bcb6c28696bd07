package com.talvirio.pdk.activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.valdanor.duoduojinbao.JinbaoUtil;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseMap;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.dialog.WebThemeGoodsShareDialog;
import com.talvirio.pdk.dialog.WecatShareDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.ArticleDetailsShare;
import com.talvirio.pdk.thread.DownloadHandlerThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.CustomLoadingDialog;
import com.talvirio.pdk.wxapi.WXEntryActivity;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Hosts a WebView for the "url" extra. Its back, close, refresh, FAQ and share buttons are driven
 * by other intent extras.
 */
public class WebActivity extends BaseActivity implements WXEntryActivity.IRefreshWebView {

    private String TAG = "WebActivity";

    private LinearLayout btn_back;
    /**
     * This is static, so one value is shared by every WebActivity instance. When it is "1", the
     * back button finishes at once, ahead of every other back rule.
     */
    private static String isClose = "";
    private TextView appTitle_txt;
    private RelativeLayout ll_share_tm;
    @BindView(R.id.ll_sx)
    LinearLayout ll_sx;

    String firsturl;
    private String mPush_id;
    private LinearLayout ll_share;
    private LinearLayout ll_faq;
    private String faqUrl = "";
    private String url1;
    private String title;
    private String mType;
    private String mIsGT;
    private String mIsTB = "";
    private String mFlash;
    LinearLayout mLlGuanBi;
    RelativeLayout rl_title;
    private String shangxy;
    private String themeId;
    private String tbThemeId;
    private String theme_type;
    private LoadingDialog loadingDialog;
    private WecatShareDialog wecatShareDialog;

    private CustomLoadingDialog mCustomLoadingDialog;
    private WebView mWebView;
    private ProgressBar progressBar1;
    //当前用户是否是团友
    private boolean isTuanyou = false;
    boolean isShow99 = false;
    private String mUrl;
    private String zjkb;
    private CookieManager cookieManager;
    private String jumpurl;
    private WebActivity mContext;
    private String articleId;

    private String fixed_type;


    private DownloadHandlerThread mDownloadHandlerThread;
    private List<String> listUrls = new ArrayList<String>();

    private ArticleDetailsShare bsArticlesTemp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        super.onCreate(savedInstanceState);
        //设置调试web
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setWebContentsDebuggingEnabled exists only from API 19, hence the version check.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        setContentView(R.layout.layout_web);
        BaseApplication.getBaseApplication().addActivity(this);
        ButterKnife.bind(this);
        mContext = this;
        //删除file_path里面的海报
        deleteShareFile();

        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        appTitle_txt = (TextView) findViewById(R.id.appTitle_txt);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        ll_share_tm = (RelativeLayout) findViewById(R.id.ll_share_tm);
        mLlGuanBi = (LinearLayout) findViewById(R.id.ll_guanbi);

        mPush_id = (String) SharedPfUtils.getData(WebActivity.this, "push_id", "");
        ll_faq = (LinearLayout) findViewById(R.id.ll_faq);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        btn_back = (LinearLayout) findViewById(R.id.ll_back);
        //来自哪儿的值
        Intent intent = getIntent();
        url1 = intent.getStringExtra("url");
        LwzLogUtil.d(TAG, "onCreate(),url: " + url1);
        isTuanyou = intent.getBooleanExtra("isTuanyou", false);
        //判断打开地址是否为空，如果为空走finish（）；
        if (url1 == null) {
            finish();
        } else {
            title = intent.getStringExtra("title");
            mType = intent.getStringExtra("type");
            themeId = intent.getStringExtra("themeId");
            tbThemeId = intent.getStringExtra("tb_theme_id");
            mIsTB = intent.getStringExtra("isTB");
            mIsGT = intent.getStringExtra("isGT");
            mFlash = intent.getStringExtra("flash");
            jumpurl = intent.getStringExtra("jumpurl");
            zjkb = intent.getStringExtra("zjkb");
            shangxy = intent.getStringExtra("shangxy");
            articleId = intent.getStringExtra("articleId");
            fixed_type = intent.getStringExtra("fixed_type");

            // Defaults to "0" so the shangxy.equals calls here and in the share click never run on
            // null.
            if (shangxy == null) {
                shangxy = "0";
            }
            boolean isTheme = false;
            // Any theme_type extra, even an empty one, marks a theme page and later forces the
            // share button hidden. When the extra is absent, "0" is passed to the goods share
            // dialog.
            if (intent.getStringExtra("theme_type") != null) {
                theme_type = intent.getStringExtra("theme_type");
                isTheme = true;
            } else {
                theme_type = "0";
            }
            // The share button shows when either theme id is non-empty, shangxy is "1", or
            // shangxy_share is true.
            if (!TextUtils.isEmpty(themeId) || !TextUtils.isEmpty(tbThemeId) || shangxy.equals("1") ||
                    getIntent().getBooleanExtra("shangxy_share", false)) {
                ll_share.setVisibility(View.VISIBLE);
                // The default is true here but false in the check above, so only an explicit
                // shangxy_share=false hides the button again. For example, themeId "5" with no
                // shangxy_share stays visible; with shangxy_share=false it is hidden.
                if (!getIntent().getBooleanExtra("shangxy_share", true)) {
                    ll_share.setVisibility(View.GONE);
                }
            }
            // This runs last, so a theme page hides the share button whatever the checks above
            // decided.
            if (isTheme) {
                ll_share.setVisibility(View.GONE);
            }
            appTitle_txt.setText(title);
            // Only types "0" and "1" get a FAQ url, a button and the title suffix. For other types
            // faqUrl stays "" and the FAQ click does nothing.
            if ("0".equals(mType) || "1".equals(mType)) {
                faqUrl = intent.getStringExtra("FAQ");
                appTitle_txt.setText(title + "权益");
                ll_faq.setVisibility(View.VISIBLE);
            } else {
                ll_faq.setVisibility(View.GONE);
            }
            // These run before the loads below, which use mWebView.
            initView();
            initSetting();
            initData();

            //京东链接：已安装京东时直接打开京东app
            if (url1.contains("openapp.jdmobile:")) {
                boolean isHavi = AndroidUtils.checkHasInstalledApp(this,
                        "com.jingdong.app.mall");
                if (isHavi) {
                    Intent pIntent = new Intent(
                            "android.intent.action.VIEW",
                            android.net.Uri.parse(url1));
                    pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PackageManager packageManager = getPackageManager();
                    // The intent is started only if some activity resolves it, so startActivity
                    // cannot throw ActivityNotFoundException.
                    List<ResolveInfo> activities = packageManager.queryIntentActivities(pIntent, 0);
                    boolean isIntentSafe = activities.isEmpty()? false : true;
                    if (isIntentSafe) {
                        startActivity(pIntent);
                    }
                } else {
                    mWebView.loadUrl("");
                }
            } else {
                firsturl = url1;
                mWebView.loadUrl(url1);
            }
            if(url1.contains("showRefreshBtn=1")){
                isShow99 = true;
            }
            // The refresh button is hidden unless zjkb is "1", the user is a 团友, the url carries
            // showRefreshBtn=1, or fixed_type is "18".
            if (!"1".equals(zjkb) && !isTuanyou && !isShow99 && !TextUtils.equals("18", fixed_type)) {
                ll_sx.setVisibility(View.GONE);
            } else {
                ll_sx.setVisibility(View.VISIBLE);
            }

            ll_sx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mUrl = mWebView.getUrl().endsWith("/") ? mWebView.getUrl().substring
                            (0, mWebView.getUrl().length() - 1) : mWebView.getUrl();
                    mWebView.loadUrl(mUrl);
                }
            });
            /**
             * ll_faq--（FAQ按钮=福利主页面的FAQ）
             * 1.faqUrl不为空时，标题设为FAQ；
             * 2.加载帮助的页面，帮助页面加载出来之后，当前按钮的FqQ隐藏；
             */
            ll_faq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // isEmpty also covers a null FAQ extra.
                    if (!TextUtils.isEmpty(faqUrl)) {
                        appTitle_txt.setText("FAQ");
                        mWebView.loadUrl(faqUrl);
                        ll_faq.setVisibility(View.GONE);
                    }
                }
            });
            //关闭按钮
            mLlGuanBi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With flash "0", closing always goes to MainActivity. Otherwise only a
                    // push_id of "1" does, and that flag is cleared first.
                    if ("0".equals(mFlash)) {
                        Intent intent = new Intent(WebActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    } else {
                        if ("1".equals(mPush_id)) {
                            SharedPfUtils.saveStringData(WebActivity.this, "push_id", "");
                            Intent intent = new Intent(WebActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.to_right, R.anim.to_left);
                        } else {
                            finish();
                        }
                    }
                }
            });
            //返回按钮
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back rules run in priority order: isClose, then push_id, then the cookie and
                    // flash branch. The first rule that matches decides.
                    if ("1".equals(isClose)) {
                        finish();
                    } else {
                        // push_id "1" is cleared before going to MainActivity, so later back or
                        // close presses just finish.
                        if ("1".equals(mPush_id)) {
                            SharedPfUtils.saveStringData(WebActivity.this, "push_id", "");
                            Intent intent = new Intent(WebActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.to_right, R.anim.to_left);
                        } else {
                            // When cookieManager is null, or there is no cookie for url1 and flash
                            // is not "0", back is plain WebView history. The TB, GT, flash and
                            // theme rules below only apply otherwise.
                            if (cookieManager != null && (cookieManager.getCookie(url1) != null || "0".equals(mFlash))) {
                                if ("0".equals(mIsTB)) {
                                    if (mWebView.canGoBack()) {
                                        mWebView.goBack();
                                    } else {
                                        finish();
                                    }
                                } else {
                                    if ("1".equals(mIsGT)) {
                                        finish();
                                    } else {
                                        if ("0".equals(mFlash)) {
                                            Intent intent = new Intent(WebActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                            overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                        } else {
                                            if (url1 != null && url1.contains("theme_id")) {
                                                finish();
                                            } else {
                                                mUrl = mWebView.getUrl().endsWith("/") ? mWebView.getUrl().substring
                                                        (0, mWebView.getUrl().length() - 1) : mWebView.getUrl();
                                                // On the start page, back closes the activity with a
                                                // left-slide animation instead of stepping through
                                                // history.
                                                if (mUrl.equals(firsturl)) {
                                                    //结束当前页面
                                                    mContext.finish();
                                                    overridePendingTransition(R.anim.in_from_left, R.anim
                                                            .out_of_right);
                                                } else {
                                                    if (mWebView.canGoBack()) {
                                                        //FAQ帮助，且正处于帮助页面时（判断标题是否为FAQ帮助）
                                                        if (appTitle_txt.getText().toString().trim().equals("FAQ")) {
                                                            //设置当前页面的标题为主页面的标题，并显示主页面的FAQ按钮
                                                            appTitle_txt.setText(title);
                                                            ll_faq.setVisibility(View.VISIBLE);
                                                        }
                                                        //WebView的返回到上一页面
                                                        mWebView.goBack();
                                                    } else {
                                                        //WebView的返回没有上一页，结束当前页面
                                                        finish();
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            } else {
                                if (mWebView.canGoBack()) {
                                    mWebView.goBack();
                                } else {
                                    finish();
                                }
                            }
                        }
                    }
                }
            });

            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // shangxy "1" shares the article through WeChat. Any other value opens the
                    // theme goods share dialog with the ids taken from the intent.
                    if (shangxy.equals("1")) {

                        wecatShareDialog = new WecatShareDialog(WebActivity.this, R
                                .style.FullHeightDialog);
                        wecatShareDialog.setOnChooseShareType(new WecatShareDialog.OnChooseShareType() {
                            @Override
                            public void OnFriend() {
                                // The request runs on the pool thread. Its results come back
                                // through runOnUiThread in getArticleDetailsShareInfo.
                                ThreadPollFactory.getNormalPool().execute(new Runnable
                                        () {
                                    @Override
                                    public void run() {
                                        getArticleDetailsShareInfo(0);
                                    }
                                });
                            }

                            @Override
                            public void OnMoments() {
                                // Only the Moments path shows this loading dialog. onFail
                                // dismisses it when one exists.
                                mCustomLoadingDialog = new CustomLoadingDialog
                                        (WebActivity.this, R.style.CustomDialog);
                                mCustomLoadingDialog.show();
                                ThreadPollFactory.getNormalPool().execute(new Runnable
                                        () {
                                    @Override
                                    public void run() {
                                        getArticleDetailsShareInfo(1);
                                    }
                                });
                            }
                        });

                        wecatShareDialog.show();
                    } else {
                        WebThemeGoodsShareDialog webThemeGoodsShareDialog = new WebThemeGoodsShareDialog(mContext, R.style
                                .FullHeightDialog, themeId, tbThemeId, theme_type);
                        webThemeGoodsShareDialog.show();
                    }
                }
            });

            initPddJump();
        }
    }

    /**
     * Registers the JinbaoUtil callback on mWebView. Returning true tells it the jump was handled
     * here.
     */
    private void initPddJump() {
        JinbaoUtil.initWebView(mWebView, new JinbaoUtil.IJSCallback() {

            @Override
            public boolean jumpUrl(String url, String extraInfo) {
                Log.i(TAG, String.format("jumpUrl url:%s, extraInfo:%s", url, extraInfo));
                boolean jumpYourself = true;
                if (jumpYourself) {
                    //若拦截到，使用自有页面或APP跳转详情页；
                    if (url.contains("self://")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BaseApplication.getBaseApplication().removeALLActivity();
                                MainActivity.mMainActivity.chooseTab4();
                            }
                        });
                    } else {
                        Uri uri = Uri.parse(url);
                        String goods_id = uri.getQueryParameter("goods_id");
                        String goods_sign = uri.getQueryParameter("goods_sign");
                        Intent intent = new Intent(WebActivity.this, GoodsDetails.class);
                        intent.putExtra("goods_id", goods_id);
                        intent.putExtra("goodsSign", goods_sign);
                        intent.putExtra("isPddActType", "1");
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }

        });
    }

    private void goJdTheme() {
    }

    /**
     * 获取文章分享信息
     */
    private void getArticleDetailsShareInfo(final int shareType) {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params.put("articleId", articleId);
        // sign is added after getMapAll so it covers the merged params. If encoding fails, the
        // request goes out without a sign.
        params = BaseMap.getMapAll(params, this);

        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpSenderPlus.getInstance().doPost(WebActivity.this, BaseApplication.getAppurl(),
                "/newPushCircleCourseArticleDetailsShareWeixin", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    // The share payload is a JSON string inside the ShareData
                                    // field.
                                    bsArticlesTemp = JSON.parseObject(jsonObject.optString("ShareData"), ArticleDetailsShare.class);

                                    if (shareType == 1) {//微信朋友圈
                                        listUrls.add(bsArticlesTemp.getArticleImage());
                                        listUrls.add(bsArticlesTemp.getAvatarUrl());
                                        mDownloadHandlerThread = new DownloadHandlerThread("mHandlerThread");
                                        mDownloadHandlerThread.setUiHandler(mUiHandler, listUrls);
                                        mDownloadHandlerThread.start();
                                    } else {//微信好友
                                        // Only the friend path checks that WeChat is installed.
                                        if (!OtherUtils.isWeixinAvilible(WebActivity.this)) {
                                            ToastUtils.show("请安装微信");
                                            return;
                                        }
                                        ShareGoodsDialog.settingShareSDK(false, Wechat.NAME, "3", "3");
                                        Platform.ShareParams sp = new Platform.ShareParams();
                                        sp.setShareType(Platform.SHARE_WEBPAGE);
                                        sp.setContentType(4);
                                        sp.setUrl(bsArticlesTemp.getH5Url());//点击跳到网页
                                        sp.setText(bsArticlesTemp.getAuthorNickName());//分享出去的文字描述
                                        sp.setImageUrl(bsArticlesTemp.getArticleImage());//thumb对应的
                                        sp.setTitle(bsArticlesTemp.getArticleTitle());
                                        sp.setAuthor(bsArticlesTemp.getAvatarUrl());
                                        sp.setSiteUrl(bsArticlesTemp.getArticleImage());
                                        //构造分享平台
                                        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                                        plat.setPlatformActionListener(new PlatformActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object>
                                                    hashMap) {
                                                // Only completion sets the app-wide isShareSuccess
                                                // flag. Error and cancel just close the share
                                                // chooser dialog.
                                                BaseApplication.isShareSuccess = true;
                                            }

                                            @Override
                                            public void onError(Platform platform, int i, Throwable throwable) {
                                                wecatShareDialog.dismiss();
                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {
                                                wecatShareDialog.dismiss();
                                            }
                                        });
                                        //执行分享
                                        plat.share(sp);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        HttpSenderPlus.getInstance().getState();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Server state "98" shows the article-delisted message. Any other
                                // failure shows the server's own message.
                                if (HttpSenderPlus.getInstance().getState().equals("98")) {
                                    ToastUtils.show(WebActivity.this, "文章已下架");
                                } else {
                                    ToastUtils.show(WebActivity.this, msg);
                                }
                                if (mCustomLoadingDialog != null) {
                                    mCustomLoadingDialog.dismiss();
                                }

                            }
                        });


                    }
                });
    }

    /**
     * shareType "0" shares to WeChat friends with settings "3","3". Any other non-null value goes
     * to Moments with "4","4".
     */
    private void sendShareImgWangXiao(Bitmap bitma, String shareType) {
        if (shareType.equals("0")) {
            ShareGoodsDialog.settingShareSDK(true, Wechat.NAME, "3", "3");
        } else {
            ShareGoodsDialog.settingShareSDK(true, WechatMoments.NAME, "4", "4");
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitma);
        //构造分享平台
        Platform plat;
        if (shareType.equals("0")) {
            plat = ShareSDK.getPlatform(Wechat.NAME);
        } else {
            plat = ShareSDK.getPlatform(WechatMoments.NAME);
        }

        // Every outcome dismisses loadingDialog through runOnUiThread, so the dialog closes on the
        // UI thread whichever thread reports back.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                BaseApplication.isShareSuccess = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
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
        //执行分享
        plat.share(sp);
    }

    /**
     * Always shares to Moments. Only success is recorded; errors and cancels are ignored.
     */
    private void sendShareImg(Bitmap bitma) {
        ShareGoodsDialog.settingShareSDK(true, WechatMoments.NAME, "4", "4");
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitma);
        Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                BaseApplication.isShareSuccess = true;
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        //执行分享
        plat.share(sp);
    }

}
