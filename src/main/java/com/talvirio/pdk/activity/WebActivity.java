/*
 * Shows the page named by the Intent's url extra in a WebView and lets that page drive native
 * features through two JavaScript bridges, Android and czb, and through URL handling in
 * BrowserClient. Bridge methods are called on a WebView worker thread, so they hand work to thread
 * pools or to runOnUiThread. Many network replies arrive in HttpSenderPlus callbacks, which post
 * back to the UI thread. Share posters are built off the UI thread, either by drawing downloaded
 * images and QR codes on a canvas or by capturing hidden layouts, then sent to WeChat friends or
 * moments through ShareSDK; mHandler and mUiHandler carry background results back to the views.
 * Fields such as cPd, isClose, mIsError, mCurrentClickTime and the bitmap slots are shared between
 * these steps, so call order matters: getIsBind must stamp the click time before getRequest waits
 * in checkPicCount, and toPlayAd must load an ad before showAd can play it.
 */
package com.talvirio.pdk.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.dialog.WecatShareDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.ArticleDetailsShare;
import com.talvirio.pdk.model.ImageModel;
import com.talvirio.pdk.model.WebViewShareNewPeopleModel;
import com.talvirio.pdk.thread.DownloadHandlerThread;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils_erweima.QRCodeUtil;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;
import com.talvirio.pdk.wxapi.WXEntryActivity;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import rx.com.httpsender.ZHFTDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import butterknife.ButterKnife;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.alibaba.fastjson.JSON;
import com.valdanor.duoduojinbao.JinbaoUtil;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.WebThemeGoodsShareDialog;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import rx.com.httpsender.HttpSenderPlus;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.widget.Toast;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.activity.Im.TmShare;
import com.talvirio.pdk.activity.Im.TuiMi;
import com.talvirio.pdk.utils.TimeUtil;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import android.app.Dialog;
import com.bumptech.glide.Glide;
import com.talvirio.pdk.model.GeneraTaskInfoModel;
import com.talvirio.pdk.model.GerenInfo;
import com.talvirio.pdk.thread.HomeHongbaoHaibaoThread;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.WXUtils;
import java.net.URLEncoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lxj.xpopup.XPopup;
import com.talvirio.commonlib.bean.MianDanShareBean;
import com.talvirio.commonlib.bean.PddAuthBean;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.commonlib.utils.GsonUtil;
import com.talvirio.commonlib.vo.VoMianDanShareBean;
import com.talvirio.pdk.activity.csj.config.TTAdManagerHolder;
import com.talvirio.pdk.dialog.MianDanShareDialog;
import com.talvirio.pdk.dialog.PddAuthDialog;
import com.zhouyou.http.exception.ApiException;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextPaint;
import android.util.TypedValue;
import android.webkit.JavascriptInterface;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talvirio.pdk.activity.wode.FazhanXXActivityNew;
import com.talvirio.pdk.activity.wode.MyMiniAppletActivity;
import com.talvirio.pdk.utils.EncodingUtils;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.zhouyou.http.EasyHttp;
import java.net.URLDecoder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import com.qq.e.comm.managers.GDTADManager;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.dialog.QuanXianDialog;
import com.talvirio.pdk.dialog.WebThemeShareDialog;
import com.talvirio.pdk.dialog.WebViewMiNiDialog;
import com.talvirio.pdk.utils.ImageSaveUtils;
import java.util.Iterator;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import com.alibaba.fastjson.JSONArray;
import com.talvirio.pdk.dialog.DaiKuanShareDialog;
import com.talvirio.pdk.dialog.ShouDanShareDialog;
import com.talvirio.pdk.dialog.ShouDanShareDialogV2;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import com.talvirio.pdk.utils.FileUtils;

/**
 * Implements WXEntryActivity.IRefreshWebView so the WeChat entry activity, once given this
 * instance through setListener, can ask it to reload the current page.
 */
public class WebActivity extends BaseActivity implements WXEntryActivity.IRefreshWebView {

    /**
     * Request code for the file chooser on Lollipop and later. The older openFileChooser paths use
     * the literal 2, and onActivityResult separates the two by API level as well as by code.
     */
    public static final int REQUEST_SELECT_FILE = 100;

    /**
     * UI组件
     */
    private CustomLoadingDialog mCustomLoadingDialog;
    LinearLayout mLlGuanBi;
    /**
     * Set when the opening url contains showRefreshBtn=1. It is one of the conditions that keep
     * the refresh button ll_sx visible.
     */
    boolean isShow99 = false;
    /**
     * 这几个参数是webview中的参数
     */
    private String title;
    /**
     * Follow-up target used by openWeb: a url for type "3", and an id posted to /tbtheme for type
     * "4".
     */
    private String jumpurl;

    /**
     * Both event ids are passed to OtherUtils.MobCount when the reward ad's bar is clicked or the
     * ad is closed. toPlayAd picks them by ad type.
     */
    private String adDoloadEvent;//下载app链接
    private String adCloseEvent;//关闭app链接
    /**
     * Sent as the ad user id in loadAd; toPlayAd sets it from the page's code argument.
     */
    private String user_code;//用户名
    private String pos_share_url;
    /**
     * Short link from mHandler case 3. PictureThread encodes it into the QR code and keys its QR
     * cache with its md5.
     */
    private String imageUrl;
    private String pos_image_url;
    private String poster_url;
    /**
     * True only after getRequest1 has downloaded both the code image and the product image. While
     * it is false, both buttons of createWebViewShareNewDialog1 show a toast and close the sheet
     * instead of sharing.
     */
    private boolean mIsError;

    /**
     * Loading dialog shared by the share flows. The dialog builders and shareNewFreegoods create
     * it, and the network and share callbacks dismiss it. Because it is static, the instance
     * created last is the one any callback dismisses.
     */
    public static CustomLoadingDialog cPd;
    private WecatShareDialog wecatShareDialog;

    /**
     * Looked up in initView, which onCreate calls before initSetting and before any loadUrl; both
     * of those dereference it.
     */
    private WebView mWebView;
    private LinearLayout ll_share;
    private RelativeLayout ll_share_tm;
    /**
     * Article whose share data getArticleDetailsShareInfo requests; the page can change it through
     * nextArticle.
     */
    private String articleId;
    private LinearLayout ll_close;
    private LinearLayout ll_faq;
    /**
     * Help page url from the FAQ extra, read only for types "0" and "1". While it is empty, the
     * FAQ button does nothing.
     */
    private String faqUrl = "";
    private ProgressBar progressBar1;
    private String shangxy;
    private LinearLayout btn_back;
    private TextView appTitle_txt;
    /**
     * Poster canvas drawn by drawBitMap; onDestroy recycles it.
     */
    Bitmap qrBitmap;
    RelativeLayout rl_title;
    /**
     * Url from the Intent. A null value makes onCreate finish before any setup. It is also the key
     * for the cookie rewrite in initData and for the cookie test in the back button.
     */
    private String url1;
    private Bitmap mBitmaplogo;

    private Bitmap erweima_bt;
    ShareGoodsDialog shareGoodsDialog;
    private Bitmap mGuangao;
    private Bitmap mErweima;
    /**
     * Compared with "0" in the back handler, where "0" selects plain history navigation.
     */
    private String mIsTB = "";
    private String mToken;
    private String mType;
    private String mUrl;
    /**
     * A non-null customView means fullscreen video is showing. showCustomView refuses a second
     * view while it is set, and hideCustomView clears it.
     */
    private FrameLayout fullscreenContainer;
    private View customView;

    public static String mNoticeDialog = "0";
    /**
     * Shared static flag. onResume moves it from "1" to "2" and leaves every other value alone.
     */
    public static String mHomeMessageDialog = "0";
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Last top-bar choice from showOrHideTopBar. onPageFinished reapplies it, so a later page load
     * keeps the bar hidden or shown as the page asked.
     */
    boolean isShowTop = true;
    @BindView(R.id.ll_sx)
    LinearLayout ll_sx;

    /**
     * Callback WebView passed with the fullscreen view. hideCustomView must call it so the page
     * knows fullscreen has ended.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Pending result callback from onShowFileChooser. onActivityResult answers it and then sets it
     * to null so it is not answered twice.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Single-Uri callback for the pre-Lollipop openFileChooser variants. onActivityResult answers
     * it for request code 2.
     */
    private ValueCallback<Uri> mUploadMessage;

    private final static int FILECHOOSER_RESULTCODE = 2;

    /**
     * Url of the first page loaded, set only on the path that is not a deep link. The back button
     * finishes when the current url, with one trailing slash removed, equals it.
     */
    String firsturl;
    /**
     * transId is echoed to the page in csjBack and added to the ad's media extra. themeId and
     * tbThemeId feed the theme share dialog. zjkb "1" keeps the refresh button visible.
     */
    private String transId, themeId, tbThemeId, zjkb;
    private String fixed_type, theme_type;

    /**
     * When it is "0", the close and back buttons open MainActivity instead of only finishing.
     */
    private String mFlash;

    /**
     * Read from shared preferences. "1" makes the close button, the back button and the back key
     * clear it and return to MainActivity.
     */
    private String mPush_id;
    private String mIsGT;
    /**
     * Static, and set by the page through isOutWebview. "1" makes the back button finish at once.
     * onDestroy resets it so the next instance does not inherit it.
     */
    private static String isClose = "";
    /**
     * Stamped by getIsBind when the user chooses a platform. checkPicCount stops waiting 10
     * seconds after this time.
     */
    private long mCurrentClickTime;

    private LoadingDialog loadingDialog;
    private String mIsBindWeiXin;
    /*下载Handler*/
    private DownloadHandlerThread mDownloadHandlerThread;

    private String TAG = "WebActivity";
    private boolean isTuanyou = false;
    /**
     * Passed to removeMessages in onDestroy. It stays null, and a null object makes each call
     * remove every message with that what, whatever its obj.
     */
    private ImageModel imageModel = null;
    /**
     * Image urls handed to DownloadHandlerThread for the article moments image. onDestroy uses its
     * size to decide which message codes to purge.
     */
    private List<String> listUrls = new ArrayList<>();

    // 绑定view
    @BindView(R.id.ll_sharepic_first)
    LinearLayout mLlSharepicFirst;//第一套朋友圈分享的布局
    @BindView(R.id.ll_sharepic_two)
    LinearLayout mLlSharepicTwo;//第二套朋友圈分享的布局

    @BindView(R.id.iv_one_row_pic)
    ImageView mIvOneRowPic;//第一套分享图右上角的图片
    @BindView(R.id.tv_one_tow_row_title)
    TextView mTvOneTowRowTitle;//第一套分享图第二行的标题
    @BindView(R.id.tv_one_tow_row_youhui)
    TextView mTvOneTowRowYouhui;//第一套分享图优惠券标志
    @BindView(R.id.tv_one_three_row_count)
    TextView mTvOneThreeRowCount;//第一套分享图定制价
    @BindView(R.id.tv_one_four_row_qef)
    TextView mTvOneFourRowQef;//第一套分享图劵额度
    @BindView(R.id.tv_one_four_row_qhj)
    TextView mTvOneFourRowQhj;//第一套分享图券后价文字
    @BindView(R.id.tv_price)
    TextView mTvPrice;//第一套分享图券后价文字
    @BindView(R.id.tv_one_five_row_wenan)
    TextView mTvOneFiveRowWenan;//第一套分享图文案
    @BindView(R.id.tv_one_six_row_startTime)
    TextView mTvOneSixRowStartTime;//第一套分享图开始时间文字
    @BindView(R.id.iv_one_seven_row_xcxm)
    ImageView mIvOneSevenRowXcxm;//第一套分享图小程序码图标


    @BindView(R.id.iv_two_one_row)
    ImageView mIvTwoOneRow;//第二套分享图图片
    @BindView(R.id.ll_two_two_row)
    LinearLayout mLlTwoTwoRow;//第二套分享图两个商品图片
    @BindView(R.id.iv_two_two_row_one)
    ImageView mIvTwoTwoRowOne;//第二套分享图第二行第一个图片
    @BindView(R.id.iv_two_two_row_two)
    ImageView mIvTwoTwoRowTwo;//第二套分享图第二行第二个图片
    @BindView(R.id.tv_two_four_row_wenan)
    TextView mTvTwoFourRowWenan;//第二套分享图文案
    @BindView(R.id.tv_two_five_row_startTime)
    TextView mTvTwoFiveRowStartTime;//第二套分享图开始时间
    @BindView(R.id.iv_two_six_row_xcxm)
    ImageView mIvTwoSixRowXcxm;// 第二套分享图小程序码图标
    @BindView(R.id.ll_two_three_row)
    LinearLayout mLlTwoThreeRow;//第二套分享图三个商品图片布局
    @BindView(R.id.iv_two_three_row_one)
    ImageView mIvTwoThreeRowOne;//第二套分享图第三行第一个图片
    @BindView(R.id.iv_two_three_row_two)
    ImageView mIvTwoThreeRowTwo;//第二套分享图第三行第二个图片
    @BindView(R.id.iv_two_three_row_no_pic)
    ImageView mIvTwoThreeRowNoPic;//第二套分享图第三行没有图片时的image


    @BindView(R.id.ll_price_share)
    LinearLayout mLlPriceShare;//领券码和分享按钮的布局

    @BindView(R.id.iv_ewm)
    ImageView mIvErweima;//领券码图片布局

    @BindView(R.id.iv_pro_picture)
    ImageView mIvProPicture;//商品图

    @BindView(R.id.tv_content)
    TextView mTvContent;//商品描述


    /**
     * Parsed reply of /h5/exemption/share. mHandler cases 222 and 333 read its text, start time
     * and goods list.
     */
    private WebViewShareNewPeopleModel mModel;

    /**
     * The only goods entry when the reply lists exactly one; template one is filled from it.
     */
    private WebViewShareNewPeopleModel.GoodsBean mGoodsBean;

    /**
     * Slot meaning depends on the template. In template one, 1 is the goods thumbnail and 2 the
     * mini-program code. In template two, 1 is the header image, 2 to 5 are goods thumbnails and 6
     * is the mini-program code.
     */
    private Bitmap mBitmap1, mBitmap2, mBitmap3, mBitmap4, mBitmap5, mBitmap6;//下载图片用的

    /**
     * Path of the last QR file PictureThread wrote. As an instance field it starts empty, so the
     * QR cache can only hit inside the activity instance that wrote the file.
     */
    private String erweima_file = "";
    /**
     * Ad slot id chosen by toPlayAd and read by initAd.
     */
    private String mVerticalCodeId;

    /**
     * Poster file paths prepared by PictureThread. The tail of mHandler opens the share dialog
     * with the first entry.
     */
    public List<String> guangaoList = new ArrayList<>();
    /**
     * Holds a single poster url: case 3 of mHandler clears the list before adding, and
     * PictureThread reads index 0.
     */
    public List<String> poster_list = new ArrayList<>();
    /**
     * Created in initData. The back button reads cookies through it, so initData must run before
     * that listener can fire.
     */
    private CookieManager cookieManager;

    /**
     * Becomes true on the first onDownloadActive of the ad's app download; onIdle resets it.
     */
    private boolean mHasShowDownloadActive = false;


    /**
     * Handles messages whose obj is an ImageModel, for the article moments share. what 0 fills the
     * article image; what 1 fills title, author head, name and a QR code, then shares a capture of
     * the layout. bsArticlesTemp must already hold the reply, which getArticleDetailsShareInfo
     * sets before it starts the download thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //更新UI
            super.handleMessage(msg);
            ImageModel model = (ImageModel) msg.obj;

            // The views are looked up inside the hidden share layout r_share_all on each message.
            // That layout is what gets captured, not the WebView.
            ScrollView r_share_all = (ScrollView)findViewById(R.id.r_share_all);
            LinearLayout shangxy_share = (LinearLayout)r_share_all.findViewById(R.id.shangxy_share);

            ImageView article_img = (ImageView)r_share_all.findViewById(R.id.shangxy_img);

            ImageView shangxy_anthor_head = (ImageView)r_share_all.findViewById(R.id.shangxy_anthor_head);
            TextView shangxy_anthor_name = (TextView)r_share_all.findViewById(R.id.shangxy_anthor_name);
            TextView shangxy_title = (TextView)r_share_all.findViewById(R.id.shangxy_title);

            LinearLayout r_ewm = (LinearLayout) r_share_all.findViewById(R.id.r_ewm);

            int width = getWindowManager().getDefaultDisplay().getWidth();
            int height = getWindowManager().getDefaultDisplay().getHeight();


            switch (msg.what) {
                case 0:
                    shangxy_share.setVisibility(View.VISIBLE);
                    article_img.setImageBitmap(model.getBitmap());
                    break;

                case 1:
                    if (mCustomLoadingDialog != null) {
                        mCustomLoadingDialog.dismiss();
                    }
                    shangxy_title.setText(bsArticlesTemp.getArticleTitle());
                    shangxy_anthor_head.setImageBitmap(model.getBitmap());
                    shangxy_anthor_name.setText(bsArticlesTemp.getAuthorNickName());
                    // QR of the article's H5 url, 140 dp square, so the shared picture leads back
                    // to the article.
                    Bitmap qrBitmap = QRCodeUtil.createQRImage(bsArticlesTemp.getH5Url(),  UiUtil.dip2px(WebActivity.this, 140), UiUtil.dip2px(WebActivity.this, 140));
                    ImageView shangxy_ewm = (ImageView)r_ewm.findViewById(R.id.shangxy_ewm);
                    shangxy_ewm.setImageBitmap(qrBitmap);

                    // 截取整个分享布局后再分享
                    r_share_all.post(new Runnable() {

                        @Override
                        public void run() {
                            // Runs in a post on r_share_all, after the views just filled have been
                            // laid out, so the capture includes the new title, head and QR.
                            Bitmap bitmap = OtherUtils.getBitmapByView(r_share_all);
                            sendShareImg(bitmap);
                        }
                    });

                    break;

                default:
                    break;
            }
        }
    };
    private PictureThread mThread;// 分享图片用的线程
    /**
     * Path of the last image shareWxAndFriend saved and shared.
     */
    String path = null;

    /**
     * Created on the main thread with the default looper, so every case runs on the UI thread even
     * when posted from pool threads. Cases 222 and 333 fill the hidden poster templates and share
     * them, and 55 shares the PictureThread1 poster; all three return early. Cases 3 and 44 break
     * into the tail after the switch.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 44:
                    break;
                // Template two always gets the header image, the first two thumbnails, text, start
                // time and mini-program code. It gets third-row images only for three or four
                // goods; with two goods, getRequest has already hidden that row and shown the
                // placeholder.
                case 222:
                    mIvTwoOneRow.setImageBitmap(mBitmap1);
                    mIvTwoTwoRowOne.setImageBitmap(mBitmap2);
                    mIvTwoTwoRowTwo.setImageBitmap(mBitmap3);
                    mTvTwoFourRowWenan.setText(mModel.getWenan());
                    mTvTwoFiveRowStartTime.setText(mModel.getStart() + "开启返现抢购");
                    mIvTwoSixRowXcxm.setImageBitmap(mBitmap6);
                    if (mModel.getGoods().size() == 3) {
                        mIvTwoThreeRowOne.setImageBitmap(mBitmap4);
                    } else if (mModel.getGoods().size() == 4) {
                        mIvTwoThreeRowOne.setImageBitmap(mBitmap4);
                        mIvTwoThreeRowTwo.setImageBitmap(mBitmap5);
                    }

                    // The filled layout is captured as a bitmap. msg.obj carries the ShareSDK
                    // platform name chosen in the share sheet.
                    Bitmap bitmap = OtherUtils.loadBitmapFromView(mLlSharepicTwo);
                    shareWxAndFriend((String) msg.obj, bitmap);


                    // Returns so the guangaoList tail below does not also run for this message.
                    return;
                case 333:
                    mIvOneRowPic.setImageBitmap(mBitmap1);
                    mIvOneSevenRowXcxm.setImageBitmap(mBitmap2);
                    mTvOneTowRowTitle.setText("                         " + mGoodsBean.getGoods_name());
                    mTvOneThreeRowCount.setText(mGoodsBean.getExemption_num());
                    mTvOneFourRowQef.setText(mGoodsBean.getFinal_price());
                    mTvOneFourRowQhj.setText(mGoodsBean.getFinal_price());
                    mTvOneFiveRowWenan.setText(mModel.getWenan());
                    mTvPrice.setText(mGoodsBean.getFinal_price());
                    mTvOneSixRowStartTime.setText(mModel.getStart() + "开启返现抢购");

                    Bitmap bitmap1 = OtherUtils.loadBitmapFromView(mLlSharepicFirst);
                    shareWxAndFriend((String) msg.obj, bitmap1);

                    return;
                // Reply of the direct-link request: "code" selects the branch, and "data" holds a
                // nested JSON string with short_url and poster_url.
                case 3:// 获取精准直推链接
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String code = json.getString("code");
                        if (code.equals("0")) {
                            String data = json.getString("data");
                            JSONObject jData = new JSONObject(data);
                            imageUrl = jData.getString("short_url");

                            poster_url = jData.getString("poster_url");
                            if (poster_list != null) {
                                poster_list.clear();
                            }
                            poster_list.add(poster_url);

                            // PictureThread fills guangaoList on the single pool. The first time
                            // it succeeds in an activity, its message 44 comes back here and
                            // reaches the tail, which then opens the share dialog with the new
                            // poster.
                            mThread = new PictureThread();
                            ThreadPollFactory.getSinglePool().execute(mThread);

                        } else if ("-99".equals(code)) {
                            if (!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))) {

                                final String errorMsg = json.getString("errorMsg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ZHFTDialog.dialogCount == 0) {
                                            ZHFTDialog dialog = new ZHFTDialog(WebActivity.this, R.style.custom_dialog2);
                                            dialog.show();
                                            dialog.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    break;

                // Shares the image named mGuangao from the file root; PictureThread1 saves its
                // poster under that name just before it sends 55.
                case 55:
                    ShareGoodsDialog.createDialog(mContext, 2, "", "", "", "", BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + "mGuangao.jpg");
                    mThread = null;
                    if (mCustomLoadingDialog != null) {
                        mCustomLoadingDialog.dismiss();
                    }
                    return;

                default:
                    return;
            }

            // Reached by messages 3 and 44 only. When a poster path is ready, it opens the share
            // dialog on the first one and closes the loading dialog. With an empty list, it only
            // clears mThread.
            if (guangaoList.size() > 0) {
                ShareGoodsDialog.createDialog(mContext, 2, "", "", "", "", guangaoList.get(0));
                if (mCustomLoadingDialog != null) {
                    mCustomLoadingDialog.dismiss();
                }
            }
            mThread = null;
        }
    };

    /**
     * Same object as this, set early in onCreate. Inner classes and callbacks use it as their
     * Context.
     */
    private WebActivity mContext;
    /**
     * Lets PictureThread send message 44 only the first time it succeeds in this activity.
     */
    private int count = 0;

    private TTAdNative mTTAdNative;

    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Both request handles are cancelled in onDestroy, so late replies stop reaching a finished
     * activity.
     */
    private Disposable mianDanShareData;

    /**
     * Share data from the last article reply. mUiHandler reads it to fill the moments picture.
     */
    private ArticleDetailsShare bsArticlesTemp;

    private Disposable checkPddAuth;//判断是否已经授权

    /**
     * The order of steps matters. ButterKnife binds after setContentView. Extras are read before
     * initView. initSetting registers the clients and bridges before the first loadUrl. initData
     * creates cookieManager before the back listener can read it. A null url finishes the activity
     * with none of this done.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        super.onCreate(savedInstanceState);
        //设置调试web
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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

        mPush_id = SharedPfUtils.getData(WebActivity.this, "push_id", "");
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

            // A missing shangxy becomes "0", so the equals calls on it later need no null check.
            if (shangxy == null) {
                shangxy = "0";
            }
            // A theme_type extra marks a theme page, and isTheme then hides the share button below
            // whatever the other checks decide. Without the extra, theme_type defaults to "0";
            // toThemeDetail compares it with "2".
            boolean isTheme = false;
            if (intent.getStringExtra("theme_type") != null) {
                theme_type = intent.getStringExtra("theme_type");
                isTheme = true;
            } else {
                theme_type = "0";
            }
            // The share button shows for a theme id, for shangxy "1" or for a true shangxy_share
            // extra. The second lookup defaults to true, so only an explicit false extra hides it
            // again. For example, themeId "5" with no shangxy_share extra stays visible.
            if (!TextUtils.isEmpty(themeId) || !TextUtils.isEmpty(tbThemeId) || shangxy.equals("1") ||
                    getIntent().getBooleanExtra("shangxy_share", false)) {
                ll_share.setVisibility(View.VISIBLE);
                if (!getIntent().getBooleanExtra("shangxy_share", true)) {
                    ll_share.setVisibility(View.GONE);
                }
            }
            if (isTheme) {
                ll_share.setVisibility(View.GONE);
            }
            appTitle_txt.setText(title);
            // Types "0" and "1" show the FAQ button with its url and append a suffix to the title;
            // every other type hides the button.
            if ("0".equals(mType) || "1".equals(mType)) {
                faqUrl = intent.getStringExtra("FAQ");
                appTitle_txt.setText(title + "权益");
                ll_faq.setVisibility(View.VISIBLE);
            } else {
                ll_faq.setVisibility(View.GONE);
            }
            initView();
            initSetting();
            initData();

            //京东链接：已安装京东时直接打开京东app
            if (url1.contains("openapp.jdmobile:")) {
                // Urls with this deep-link scheme leave the WebView. If the package is installed
                // and an activity resolves the intent, that activity is launched; if the package
                // is missing, the WebView loads an empty url. firsturl stays null on this path.
                boolean isHavi = AndroidUtils.checkHasInstalledApp(this,
                        "com.jingdong.app.mall");
                if (isHavi) {
                    Intent pIntent = new Intent(
                            "android.intent.action.VIEW",
                            android.net.Uri.parse(url1));
                    pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PackageManager packageManager = getPackageManager();
                    // Resolving the intent first avoids the exception startActivity throws when no
                    // activity can handle it.
                    List<ResolveInfo> activities = packageManager.queryIntentActivities(pIntent, 0);
                    boolean isIntentSafe = activities.isEmpty()? false : true;
                    if (isIntentSafe) {
                        startActivity(pIntent);
                    }
                } else {
                    mWebView.loadUrl("");
                }
            } else {
                // Saved before loading so the back button can tell when the user is back on the
                // start page.
                firsturl = url1;
                mWebView.loadUrl(url1);
            }
            // A url flag the page can carry to ask for the refresh button.
            if(url1.contains("showRefreshBtn=1")){
                isShow99 = true;
            }
            // The refresh button stays visible if any of these holds: zjkb "1", isTuanyou, the
            // showRefreshBtn flag, or fixed_type "18". Later, webviewFreshen and onPageFinished
            // can still reveal it.
            if (!"1".equals(zjkb) && !isTuanyou && !isShow99 && !TextUtils.equals("18", fixed_type)) {
                ll_sx.setVisibility(View.GONE);
            } else {
                ll_sx.setVisibility(View.VISIBLE);
            }

            ll_sx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Strips one trailing slash before reloading, so a current url ending in
                    // /list/ reloads /list. onPageFinished replaces this listener on pages whose
                    // path matches its check.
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

                    // Does nothing without an FAQ url. The back handler restores the main title
                    // and this button when it sees the FAQ title.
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
                    // mFlash "0" takes precedence over the push flag. Only when mFlash is not "0"
                    // does push_id "1" get cleared on the way to MainActivity.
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
                    // Rules are checked in this order: the page's isClose flag, the push flag,
                    // then the history rules. The cookie test passes when cookieManager has any
                    // cookie for url1 or mFlash is "0". If neither holds, the button steps back in
                    // history or finishes when there is none.
                    if ("1".equals(isClose)) {
                        finish();
                    } else {
                        if ("1".equals(mPush_id)) {
                            SharedPfUtils.saveStringData(WebActivity.this, "push_id", "");
                            Intent intent = new Intent(WebActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.to_right, R.anim.to_left);
                        } else {
                            if (cookieManager != null && (cookieManager.getCookie(url1) != null || "0".equals(mFlash))) {
                                // mIsTB "0" uses plain history. Otherwise mIsGT "1" finishes,
                                // mFlash "0" goes to MainActivity, a url1 containing theme_id
                                // finishes, and all other cases compare the current page with
                                // firsturl.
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
                                                // Normalised the same way as in the refresh button.
                                                // A match with firsturl means the user is on the
                                                // start page, so the activity closes instead of
                                                // going back.
                                                mUrl = mWebView.getUrl().endsWith("/") ? mWebView.getUrl().substring
                                                        (0, mWebView.getUrl().length() - 1) : mWebView.getUrl();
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
                    // shangxy "1" shares an article. The friends choice fetches share data on the
                    // normal pool; the moments choice first shows a loading dialog, which
                    // mUiHandler or the failure path dismisses. Any other page opens the theme
                    // goods share dialog with the ids from the Intent.
                    if (shangxy.equals("1")) {

                        wecatShareDialog = new WecatShareDialog(WebActivity.this, R
                                .style.FullHeightDialog);
                        wecatShareDialog.setOnChooseShareType(new WecatShareDialog.OnChooseShareType() {
                            @Override
                            public void OnFriend() {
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

            // Hooks JinbaoUtil into the same WebView once the clients and bridges are in place.
            initPddJump();
        }
    }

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
                                // MainActivity.mMainActivity is a static reference, and this path
                                // expects it to be set when it runs.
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
        params = BaseMap.getMapAll(params, this);

        try {
            // The sign is computed after BaseMap has added the common fields, so it covers them;
            // the sign itself is not part of what it signs. A signing error is only logged, and
            // the request is sent without a sign.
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
                                // Runs on the UI thread; each reply replaces bsArticlesTemp.
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    bsArticlesTemp = JSON.parseObject(jsonObject.optString("ShareData"), ArticleDetailsShare.class);

                                    if (shareType == 1) {//微信朋友圈
                                        listUrls.add(bsArticlesTemp.getArticleImage());
                                        listUrls.add(bsArticlesTemp.getAvatarUrl());
                                        // Moments: the images are fetched on a HandlerThread that
                                        // reports to mUiHandler, which then builds and shares the
                                        // picture.
                                        mDownloadHandlerThread = new DownloadHandlerThread("mHandlerThread");
                                        mDownloadHandlerThread.setUiHandler(mUiHandler, listUrls);
                                        mDownloadHandlerThread.start();
                                    } else {//微信好友
                                        // Friends: WeChat must be installed, otherwise only a
                                        // toast is shown.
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
                                        // onError and onCancel dismiss wecatShareDialog, which the
                                        // share button created before this request started.
                                        plat.setPlatformActionListener(new PlatformActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object>
                                                    hashMap) {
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
                                // State "98" shows a fixed message instead of the server text. In
                                // both cases the moments loading dialog, if one exists, is closed.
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
     * Shares a finished bitmap as an image: shareType "0" sends it to WeChat friends, any other
     * value to moments. Every outcome dismisses loadingDialog on the UI thread; only completion
     * sets BaseApplication.isShareSuccess.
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
     * Moments-only image share used by the article flow. Completion sets isShareSuccess; errors
     * and cancels are ignored.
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
     * Only looks up the WebView. It must run before initSetting, which dereferences mWebView.
     */
    public void initView() {


        mWebView = (WebView) findViewById(R.id.webviewContent);

    }


    /**
     * Resuming dismisses any loading dialog ShareGoodsDialog left open while the user was in the
     * share target. A page whose title, from the WebView or from the Intent, contains the marker
     * text is reloaded each time the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WebActivity"); //统计页面，"WebActivity"为页面名称
        MobclickAgent.onResume(this);

        if (ShareGoodsDialog.cPd != null) {
            ShareGoodsDialog.cPd.dismiss();
        }

        if (mWebView!=null && mWebView.getTitle() != null && title != null
                &&(mWebView.getTitle().contains("新用户免单和佣金...")||title.contains("新用户免单和佣金..."))) {
            mWebView.reload();
        }

        if("1".equals(mHomeMessageDialog)){
            mHomeMessageDialog = "2";
        }
    }

    /**
     * Closes the page-stats session opened in onResume; the two calls must stay paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WebActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Sets up the clients, bridges and settings. Objects added with addJavascriptInterface appear
     * only in pages loaded afterwards, so this must run before the first loadUrl. JavaScript, DOM
     * storage and database storage are on, file access is off, and the cache is bypassed on every
     * load.
     */
    public void initSetting() {


        mWebView.requestFocus();
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        BrowserClient mBorwserClient = new BrowserClient();
        mWebView.setWebViewClient(mBorwserClient);
        mWebView.setDownloadListener(new BrowserDownloadListener());

        AndroidAndJsInterFace mAndroidAndJs = new AndroidAndJsInterFace();
        // The page sees AndroidAndJsInterFace as Android and CustomNavigationJsObject as czb. On
        // API 17 and later only their @JavascriptInterface methods are reachable from script.
        mWebView.addJavascriptInterface(mAndroidAndJs, "Android");
        CustomNavigationJsObject customNavigation = new CustomNavigationJsObject(this);
        mWebView.addJavascriptInterface(customNavigation, "czb");
        WebSettings mWebSetting = mWebView.getSettings();
        mWebSetting.setSavePassword(false);
        mWebSetting.setSaveFormData(false);
        //设置支持缩放
        mWebSetting.setSupportZoom(true);
        //启用支持Javascript
        mWebSetting.setJavaScriptEnabled(true);
        //开启JavaScript自动弹窗

        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSetting.setAllowFileAccess(false);
        mWebSetting.setBuiltInZoomControls(false);
        mWebSetting.setUseWideViewPort(false);
        mWebSetting.setDomStorageEnabled(true);

        // Geolocation permission data is kept in the app-private database directory.
        String dir = this.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();


        mWebSetting.setGeolocationDatabasePath(dir);
        mWebSetting.setDatabaseEnabled(true);
        mWebSetting.setGeolocationEnabled(true);
        mWebSetting.setDomStorageEnabled(true);
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Asks the user on each request. The retain argument is false, so WebView does not
            // remember the answer for later requests.
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                new AlertDialog.Builder(WebActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setCancelable(false)
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // Older WebView versions call these hidden openFileChooser signatures instead of
            // onShowFileChooser. Each variant stores the single-Uri callback and asks for an image
            // with request code 2.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        2);
            }

            @TargetApi(21)
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // Answers a still-pending callback with null before replacing it. WebView waits
                // for every callback to be answered, and an unanswered one would block later
                // chooser requests.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    // If no activity can pick a file, the callback is dropped and false is
                    // returned, which tells WebView no chooser was shown.
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            public void onShowCustomView(View view, CustomViewCallback callback) {
                WebActivity.this.showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                WebActivity.this.hideCustomView();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(intent, "File Browser"),
                        2);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"),
                        2);

            }


        });
    }

    /**
     * Puts the page's fullscreen view into a black FullscreenHolder attached to the window decor
     * and hides the status bar. The callback is stored so that hideCustomView can end fullscreen
     * later.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        View decorView = getWindow().getDecorView();
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new WebActivity.FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * Reverses showCustomView: restores the status bar, removes the holder, clears both fields,
     * then tells WebView through the stored callback. Does nothing when no fullscreen view is
     * showing.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * setFlags is called with FLAG_FULLSCREEN as the mask. A value of 0 clears that flag,
     * FLAG_FULLSCREEN sets it, and the other window flags stay untouched.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * On Lollipop and later only REQUEST_SELECT_FILE is handled; parseResult yields null on
     * cancel, and other codes are ignored. On older versions, code 2 returns the picked Uri, or
     * null when data is missing or the result is not OK, and any other code shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        } else if (requestCode == 2) {
            if (null == mUploadMessage)
                return;
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else
            Toast.makeText(this.getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
    }

    /**
     * Creates the cookie managers and writes url1's existing cookie string back for the same url
     * before a sync; when no cookie exists, nothing is written.
     */
    public void initData() {
        CookieSyncManager.createInstance(this);
        cookieManager = CookieManager.getInstance();
        String CookieStr = cookieManager.getCookie(url1);
        if (CookieStr != null) {
            cookieManager.setCookie(url1, CookieStr);
        }
        CookieSyncManager.getInstance().sync();
    }


    /**
     * The hardware back key ignores web history, unlike the on-screen back button. The
     * repeat-count check reacts only to the first event of a held key, and returning true consumes
     * it. push_id "0" finishes without the slide animation; values other than "1" and "0" finish
     * with it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            if("1".equals(mPush_id)){
                SharedPfUtils.saveStringData(this,"push_id","");
                Intent intent = new Intent(this,MainActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }else if("0".equals(mPush_id)){
                this.finish();
            }else{
                this.finish();
                overridePendingTransition(R.anim.in_from_left,R.anim.out_of_right);
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on a plain thread started from the share button in onPageFinished. Sends tm_share_type
     * "1" or "2" with the saved code to /tmurl; a failure shows the server message on the UI
     * thread.
     */
    private void getTmurl(String tm_share_type) {
        final SharedPreferences preferences = getSharedPreferences("pinpinke", MODE_PRIVATE);
        String code = preferences.getString("code", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        params.put("tm_share_type", tm_share_type);
        params = BaseMap.getMapAll(params, this);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(this, getResources().getString(R.string.url), "/tmurl", params,
                new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        TuiMi htmlanswer = JSON.parseObject(data, TuiMi.class);
                        TmShare tm_share = new TmShare();
                        tm_share.setTuimi(htmlanswer);
                        tm_share.setType("4");
                        String tms = JSON.toJSON(tm_share).toString();
                        String qr = Base64.encodeToString(tms.getBytes(), Base64.NO_WRAP).replaceAll("\r\n", "");
                    }

                    @Override
                    public void onFail(final String msg) {
                        WebActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
    }

    //初始化LoadingDialog 并显示
    private void initLoadDialog() {
        // Each call replaces mCustomLoadingDialog with a new dialog and shows it. mHandler case
        // 55, the mHandler tail or the poster callbacks dismiss it.
        mCustomLoadingDialog = new CustomLoadingDialog(mContext, R.style.CustomDialog);
        mCustomLoadingDialog.show();
    }


    /**
     * Builds a new bottom share sheet on every call, because the field is set to null first. Type
     * 1 shares a link through shareDemo1. Any other type shows cPd and runs getIsBind for the
     * chosen platform, so cPd must already exist; shareNewFreegoods creates it right before
     * calling this.
     */
    public void createWebViewShareNewDialog(Context context, final int type, final String trim, final String simpleContent,
                                            final String content,final String downurl,final String picture) {

        shareGoodsDialog = null;

        if (shareGoodsDialog == null) {
            shareGoodsDialog = new ShareGoodsDialog(context, R.style.FullHeightDialog);
            shareGoodsDialog.setCanceledOnTouchOutside(false);
            final Window dialogWindow = shareGoodsDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            if (!shareGoodsDialog.isShowing()) {
                View view = LayoutInflater.from(context).inflate(R.layout.share_goods_dialog, null);
                dialogWindow.setContentView(view);
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);//好友
                LinearLayout ll_weixin_fd = (LinearLayout) view.findViewById(R.id.ll_weixin_friend);//朋友圈

                TextView share_close = (TextView) view.findViewById(R.id.tv_share_close);
                ArrayList<String> pathList = new ArrayList();
                pathList.add(picture);

                share_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (shareGoodsDialog != null && shareGoodsDialog.isShowing()) {
                            shareGoodsDialog.dismiss();
                        }
                        shareGoodsDialog = null;
                    }
                });

                ll_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(type == 1){
                            ShareGoodsDialog.settingShareSDK(false, Wechat.NAME,"3","3");//微信好友
                            ShareGoodsDialog.shareDemo1(Wechat.NAME, downurl, trim, content, simpleContent);
                        }else{
                            //1、弹框
                            cPd.show();
                            getIsBind(Wechat.NAME);
                        }

                    }
                });
                ll_weixin_fd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(type == 1){
                            ShareGoodsDialog.settingShareSDK(false, WechatMoments.NAME,"4","4");
                            ShareGoodsDialog.shareDemo1(WechatMoments.NAME, downurl, trim, content, simpleContent);
                        }else{
                            //1、弹框
                            cPd.show();
                            getIsBind(WechatMoments.NAME);
                        }

                    }
                });

                shareGoodsDialog.show();

            }

        }
    }


    /**
     * Share sheet for task posters; it creates its own cPd. For type 2, the hidden layout
     * mLlPriceShare, which getRequest1 filled, is rendered to a JPEG in the file root and shared
     * by file path.
     */
    public void createWebViewShareNewDialog1(Context context, final int type, final String trim,
                                             final String simpleContent,
                                            final String content, final String downurl, final String picture,final String appid) {

        cPd = new CustomLoadingDialog(mContext, R.style.CustomDialog);

        shareGoodsDialog = null;

        if (shareGoodsDialog == null) {
            shareGoodsDialog = new ShareGoodsDialog(context, R.style.FullHeightDialog);
            shareGoodsDialog.setCanceledOnTouchOutside(false);
            final Window dialogWindow = shareGoodsDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            if (!shareGoodsDialog.isShowing()) {
                View view = LayoutInflater.from(context).inflate(R.layout.share_goods_dialog, null);
                dialogWindow.setContentView(view);
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);//好友
                LinearLayout ll_weixin_fd = (LinearLayout) view.findViewById(R.id.ll_weixin_friend);//朋友圈

                TextView share_close = (TextView) view.findViewById(R.id.tv_share_close);
                ArrayList<String> pathList = new ArrayList();
                pathList.add(picture);

                share_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (shareGoodsDialog != null && shareGoodsDialog.isShowing()) {
                            shareGoodsDialog.dismiss();
                        }
                        shareGoodsDialog = null;
                    }
                });

                ll_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // mIsError is true only when both task images downloaded. When it is
                        // false, the sheet closes with a toast before any share.
                        if(!mIsError){
                            WebActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show("文件下载失败");
                                }
                            });
                            if (shareGoodsDialog != null && shareGoodsDialog.isShowing()) {
                                shareGoodsDialog.dismiss();
                            }
                            shareGoodsDialog = null;
                            return;
                        }

                        if(type == 1){
                            ShareGoodsDialog.settingShareSDK(false, Wechat.NAME,"3","3");//微信好友
                            ShareGoodsDialog.shareDemo1(Wechat.NAME, downurl, trim, content, simpleContent);
                        }else{
                            //1、弹框
                            cPd.show();
                            Bitmap bitmap = OtherUtils.loadBitmapFromView(mLlPriceShare);
                            String picturePath = BitmapUtisl.getFileRoot(BaseApplication.getContext())
                                    + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
                            try {
                                FileOutputStream fos = new FileOutputStream(picturePath);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                closeStream(fos);

                                // A true result from checkImgDamage means the JPEG failed the
                                // check; the file is deleted and a toast is shown instead of
                                // sharing.
                                if(OtherUtils.checkImgDamage(picturePath)){
                                    if(OtherUtils.fileIsExists(picturePath)){

                                        File f = new File(picturePath);
                                        f.delete();

                                        WebActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.show( "文件下载失败");
                                            }
                                        });
                                    }
                                }else{
                                    if(cPd != null){
                                        cPd.dismiss();
                                    }

                                     ShareGoodsDialog.shareDemoPicture(
                                             Wechat.NAME,
                                             picturePath);
                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
                ll_weixin_fd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(!mIsError){
                            WebActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show("文件下载失败");
                                }
                            });
                            if (shareGoodsDialog != null && shareGoodsDialog.isShowing()) {
                                shareGoodsDialog.dismiss();
                            }
                            shareGoodsDialog = null;
                            return;
                        }

                        if(type == 1){
                            ShareGoodsDialog.settingShareSDK(false, WechatMoments.NAME,"4","4");
                            ShareGoodsDialog.shareDemo1(WechatMoments.NAME, downurl, trim, content, simpleContent);
                        }else{
                            //1、弹框
                            cPd.show();
                            Bitmap bitmap = OtherUtils.loadBitmapFromView(mLlPriceShare);
                            String picturePath = BitmapUtisl.getFileRoot(BaseApplication.getContext())
                                    + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
                            try {
                                FileOutputStream fos = new FileOutputStream(picturePath);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                closeStream(fos);

                                if(OtherUtils.checkImgDamage(picturePath)){
                                    if(OtherUtils.fileIsExists(picturePath)){
                                        File f = new File(picturePath);
                                        f.delete();
                                        WebActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.show("文件下载失败");
                                            }
                                        });
                                    }
                                }else{

                                    if(cPd != null){
                                        cPd.dismiss();
                                    }

                                    ShareGoodsDialog.shareDemoPicture(
                                            WechatMoments.NAME,
                                            picturePath);

                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });

                shareGoodsDialog.show();

            }

        }
    }
    /**
     * 获取任务信息，打开小程序或分享
     */
    public void getRequest1(final String taskId, final String type) {
        if (!OtherUtils.isWeixinAvilible(mContext)) {
            ToastUtils.show("请安装微信");
        } else {

            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    if (!NetWork.isNetworkAvalible(mContext)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("taskId", taskId);
                        params.put("code", SplashActivity.code);
                        params = BaseMap.getMapAll(params, mContext);
                        try {
                            params.put("sign", HttpConBase.createSign(params));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        HttpSenderPlus.getInstance().doPost(mContext, BaseApplication.getAppurl(), "/getGeneraTaskInfo", params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                final GeneraTaskInfoModel model = JSON.parseObject(data, GeneraTaskInfoModel.class);
                                final Bitmap bitmap = BitmapUtisl.returnBitmap(model.getCode_url());
                                final Bitmap bitmap1 = BitmapUtisl.returnBitmap(model.getUrl());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                       // Glide loads the same urls again into the poster views;
                                       // the bitmaps downloaded above are only used to check that
                                       // both images arrived.
                                       if(bitmap!=null&&bitmap1!=null){
                                           Glide.with(mContext).load(model.getCode_url()).into(mIvErweima);
                                           Glide.with(mContext).load(model.getUrl()).into(mIvProPicture);
                                           mIsError=true;
                                       }else {
                                           mIsError=false;
                                       }
                                        mTvContent.setText(model.getTitle());
                                        if ("1".equals(type)){//小程序
                                            WXUtils.getInstence().jumpMiNi(getApplicationContext(),model.getPath(),model.getResourceId());
                                        }else {//分享
                                            createWebViewShareNewDialog1(mContext, 2, "", "", "","","",model.getResourceId());
                                        }

                                    }
                                });
                            }

                            @Override
                            public void onFail(final String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(msg);
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * 获取Token
     */
    public void getRequest(final String wxsharename ) {
        ThreadPollFactory.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params1 = new HashMap<>();
                params1 = BaseMap.getMapAll(params1, mContext);
                try {
                    params1.put("sign", HttpConBase.createSign(params1));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mContext, BaseApplication.getAppurl(), "/getAccessToken", params1, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String responses) {
                        mToken = responses;
                        Map<String, String> params = new HashMap<>();
                        // scene is the user code followed by #4. The token is URL-encoded before
                        // it is signed and sent.
                        params.put("scene", SplashActivity.code + "#4");
                        params.put("page", "page/index/index");
                        params.put("access_token", URLEncoder.encode(mToken));
                        params.put("code", SplashActivity.code);
                        params = BaseMap.getMapAll(params, mContext);
                        try {
                            params.put("sign", HttpConBase.createSign(params));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        HttpSenderPlus.getInstance().doPost(mContext, BaseApplication.getAppurl(), "/h5/exemption/share", params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                Log.d("WebActivity", "onSuccessful: " + data);
                                mModel = JSON.parseObject(data, WebViewShareNewPeopleModel.class);
                                // One goods entry: template one needs the thumbnail and the
                                // mini-program code, saved as ss1 and ss2.
                                if (mModel.getGoods() != null && mModel.getGoods().size() == 1) {
                                    mGoodsBean = mModel.getGoods().get(0);
                                    mBitmap1 = BitmapUtisl.returnBitmap(mGoodsBean.getGoods_thumbnail_url());
                                    mBitmap2 = BitmapUtisl.returnBitmap(mModel.getXiaochenxu_url());
                                    BitmapUtisl.saveBitmap1(mContext,mBitmap1,"ss1");
                                    BitmapUtisl.saveBitmap1(mContext,mBitmap2,"ss2");
                                    checkPicCount();
                                    Message msg = Message.obtain();
                                    msg.what = 333;
                                    msg.obj=wxsharename;
                                    mHandler.sendMessage(msg);
                                } else if (mModel.getGoods() != null && mModel.getGoods().size() > 1) {

                                    // Visibility changes are posted to the UI thread, while the
                                    // downloads continue on this thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mLlSharepicTwo.setVisibility(View.VISIBLE);
                                            mLlSharepicFirst.setVisibility(View.GONE);
                                        }
                                    });
                                    // Counts 2, 3 and 4 each load their own image set. Count 2
                                    // hides the third row and shows the placeholder, 3 fills the
                                    // first slot of that row, and 4 fills both.
                                    if (mModel.getGoods().size() == 2) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mIvTwoThreeRowNoPic.setVisibility(View.VISIBLE);
                                                mLlTwoThreeRow.setVisibility(View.GONE);

                                            }
                                        });

                                        mBitmap1 = BitmapUtisl.returnBitmap(mModel.getImage_url());
                                        mBitmap2 = BitmapUtisl.returnBitmap(mModel.getGoods().get(0).getGoods_thumbnail_url());
                                        mBitmap3 = BitmapUtisl.returnBitmap(mModel.getGoods().get(1).getGoods_thumbnail_url());
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap1,"ss1");
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap2,"ss2");
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap3,"ss3");
                                        mBitmap6 = BitmapUtisl.returnBitmap(mModel.getXiaochenxu_url());
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap6,"ss6");
                                        checkPicCount();

                                    }
                                    if (mModel.getGoods().size() == 3) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLlTwoThreeRow.setVisibility(View.VISIBLE);
                                                mIvTwoThreeRowNoPic.setVisibility(View.GONE);

                                            }
                                        });
                                        mBitmap1 = BitmapUtisl.returnBitmap(mModel.getImage_url());
                                        mBitmap2 = BitmapUtisl.returnBitmap(mModel.getGoods().get(0).getGoods_thumbnail_url());
                                        mBitmap3 = BitmapUtisl.returnBitmap(mModel.getGoods().get(1).getGoods_thumbnail_url());
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap1,"ss1");
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap2,"ss2");
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap3,"ss3");
                                        mBitmap4 = BitmapUtisl.returnBitmap(mModel.getGoods().get(2).getGoods_thumbnail_url());
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap4,"ss4");
                                        mBitmap6 = BitmapUtisl.returnBitmap(mModel.getXiaochenxu_url());
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap6,"ss6");
                                        checkPicCount();

                                    } else if (mModel.getGoods().size() == 4) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLlTwoThreeRow.setVisibility(View.VISIBLE);
                                                mIvTwoThreeRowNoPic.setVisibility(View.GONE);
                                            }
                                        });
                                        mBitmap1 = BitmapUtisl.returnBitmap(mModel.getImage_url());
                                        mBitmap2 = BitmapUtisl.returnBitmap(mModel.getGoods().get(0).getGoods_thumbnail_url());
                                        mBitmap3 = BitmapUtisl.returnBitmap(mModel.getGoods().get(1).getGoods_thumbnail_url());
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap1,"ss1");
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap2,"ss2");
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap3,"ss3");
                                        mBitmap4 = BitmapUtisl.returnBitmap(mModel.getGoods().get(2).getGoods_thumbnail_url());
                                        mBitmap5 = BitmapUtisl.returnBitmap(mModel.getGoods().get(3).getGoods_thumbnail_url());
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap4,"ss4");
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap5,"ss5");
                                        mBitmap6 = BitmapUtisl.returnBitmap(mModel.getXiaochenxu_url());
                                        BitmapUtisl.saveBitmap1(mContext,mBitmap6,"ss6");
                                        checkPicCount();
                                    }
                                    // Sent for any count above one, after the images for that
                                    // count have been loaded and saved.
                                    Message msg = Message.obtain();
                                    msg.what = 222;
                                    msg.obj=wxsharename;
                                    mHandler.sendMessage(msg);
                                }
                            }

                            @Override
                            public void onFail(final String msg) {
                              if (cPd!=null){
                                  cPd.dismiss();
                              }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                       ToastUtils.show(msg);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        if (cPd!=null){
                            cPd.dismiss();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
            }
        });
    }

    // Waits until all saved pictures are in the webView folder, at most 10 seconds after the click
    private void checkPicCount() {
        int fileCount = 0;
        while (BitmapUtisl.picCount != fileCount) {
            if (System.currentTimeMillis() - mCurrentClickTime > 10000) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            fileCount = OtherUtils.getFileCount(BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + "webView");
        }
    }

    /**
     * Clears leftover share images at start-up. The first two deletes target the name for the
     * current second. The loop then removes each file in the file root named by exactly ten digits
     * plus .jpg, the MMddHHmmss names written by the share and QR code. Names containing letters,
     * such as mGuangao or the md5-based poster files, are kept.
     */
    private void deleteShareFile() {
        File file2 = new File(BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg");
        File file3 = new File(BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg");
        file2.delete();
        file3.delete();
        File[] files = new File(BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().matches("\\d{10}\\.jpg")) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Close errors are only logged; the data was already written by the time a caller gets here.
     */
    private static void closeStream(FileOutputStream fos) {
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the webView picture folder and resets picCount so the next checkPicCount counts from
     * zero. It then saves the bitmap as weixin or friend and shares that file to the matching
     * platform; any other name shares nothing. It is called on the UI thread from mHandler and on
     * a pool thread from drawBitMap.
     */
    private void shareWxAndFriend(String wxsharename, Bitmap bitmap) {
        BitmapUtisl.deleteDir(BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + "webView");
        BitmapUtisl.picCount=0;
        if (Wechat.NAME.equals(wxsharename)) {
            path = BitmapUtisl.saveBitmap(mContext, bitmap,"weixin");
            ShareGoodsDialog.shareDemoPicture(Wechat.NAME, path);
        } else if (WechatMoments.NAME.equals(wxsharename)) {
            path = BitmapUtisl.saveBitmap(mContext, bitmap, "friend");
            ShareGoodsDialog.shareDemoPicture(WechatMoments.NAME,path);
        }
        if(cPd!=null){
            cPd.dismiss();
        }
    }

    /**
     * Stamps mCurrentClickTime for checkPicCount, then asks /myinfo whether WeChat is bound. The
     * flag is saved to preferences and read back. "1" continues with getRequest; any other value
     * closes cPd and starts WeChat authorization.
     */
    public void getIsBind(final String wxsharename) {
        if (!OtherUtils.isWeixinAvilible(mContext)) {
            if (cPd!=null){
                cPd.dismiss();
            }
            ToastUtils.show("请安装微信");
        } else {
            mCurrentClickTime = System.currentTimeMillis();
            ThreadPollFactory.getSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<>();
                    params.put("code", SharedPfUtils.getData(mContext, "code", "").toString());
                    params = BaseMap.getMapAll(params, mContext);
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost(mContext, BaseApplication.getAppurl(), "/myinfo", params, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(String data) {
                            GerenInfo model = JSON.parseObject(data, GerenInfo.class);
                            mIsBindWeiXin = model.getIsBindWeiXin();
                            SharedPfUtils.saveStringData(mContext, "isBindWexin", mIsBindWeiXin);
                            if ("1".equals(SharedPfUtils.getData(mContext, "isBindWexin", ""))) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                            getRequest( wxsharename);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (cPd!=null){
                                            cPd.dismiss();
                                        }
                                        WXUtils.getInstence().init(mContext, 0);
                                        WXUtils.getInstence().sendAuthRequest(mContext);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFail(final String msg) {
                            if (cPd!=null){
                                cPd.dismiss();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(msg);
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    private void showTipDialog() {
        if (cPd!=null){
            cPd.dismiss();
        }
        final Dialog bindDialog = new Dialog(mContext, R.style.FullHeightDialog);
        bindDialog.setCanceledOnTouchOutside(true);
        if (!bindDialog.isShowing()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.bind_dialog, null);
            bindDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(mContext, 300), AndroidUtils.getHeight(mContext) * 1 / 5));
            LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
            LinearLayout ll_bind = (LinearLayout) view.findViewById(R.id.ll_bind);
            ll_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bindDialog.dismiss();
                }
            });
            ll_bind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WXUtils.getInstence().init(mContext, 0);
                    WXUtils.getInstence().sendAuthRequest(mContext);
                    bindDialog.dismiss();
                }
            });
            bindDialog.show();
        }
    }


    /**
     * 红包弹框
     */
    private void showHongbao() {
        // Hands mHandler to HomeHongbaoHaibaoThread, so any message that thread posts is handled
        // there on the UI thread.
        ThreadPollFactory.getNormalPool().execute(new HomeHongbaoHaibaoThread(mHandler, mContext, SplashActivity.code));
    }

    private void toTBDetail(String url) {
        ShortUrlHelper.getInstance().openTBFirst(this, url);
    }//分享链接


    /**
     * 海报分享
     */
    public void getPOSMRequest(final String typeName) {
        // Fetches the poster image and share link from /posActivity on the normal pool, then draws
        // and shares the poster with drawBitMap. Without a network it returns early; a reply
        // missing either field shows a toast.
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
                    return;
                }

                Map<String, String> params = new HashMap<String, String>();
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, WebActivity.this);
                try {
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

    /**
     * Bottom sheet whose two buttons show a new cPd and start getPOSMRequest for WeChat friends or
     * moments. Touching outside the sheet closes it.
     */
    public void createSharePosDialog(Context context) {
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
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
                LinearLayout ll_weixin_fd = (LinearLayout) view.findViewById(R.id.ll_weixin_friend);
                ll_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cPd.show();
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


    /**
     * Callback of WXEntryActivity.IRefreshWebView; this activity registers itself through
     * setListener in toWxAuthor. The callback reloads the current page.
     */
    @Override
    public void onRefreshWebView() {
        mWebView.reload();
    }


    /**
     * 显示免单分享弹窗
     */
    private void showMianDan() {
        // Loads the free-order share data through a cancellable request. onStart swaps in a fresh
        // loading dialog that cannot be cancelled, and the share dialog reuses it through its
        // callback. When VoMianDanShareBean.create returns null, a toast is shown and no dialog
        // opens.
        mianDanShareData = DataManager.getInstance().getMianDanShareData(new CommonCallback<MianDanShareBean>() {
            @Override
            public void onStart() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                loadingDialog = new LoadingDialog(WebActivity.this,
                        R.style.custom_dialog2);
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
                    return;
                }
                MianDanShareDialog mianDanShareDialog = new MianDanShareDialog(WebActivity.this,
                        R.style.FullHeightDialog,
                        voMianDanShareBean);
                mianDanShareDialog.setCallback(new MianDanShareDialog.Callback() {

                    @Override
                    public void showLoading() {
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
        // When the package named here is installed, opens the goods, with pid and goods_id if both
        // are given, or the page otherwise. When it is missing, the url loads in a new
        // WebActivity.
        String pdd = "com.valdanor.pinduoduo";
        boolean hasInstalled = false;
        hasInstalled = AndroidUtils.checkHasInstalledApp(mContext, pdd);
        if (hasInstalled) {
            if (pid != null && goods_id != null) {
                AndroidUtils.openPDD(url, this, mContext, pid, goods_id);
            } else {
                AndroidUtils.openPDDBackWebActivity(url, mContext);
            }

        } else {
            Intent pdd_intent = new Intent(this, WebActivity.class);
            pdd_intent.putExtra("url", url);
            pdd_intent.putExtra("title", "拼多多");
            startActivity(pdd_intent);
            overridePendingTransition(R.anim.to_right, R.anim.to_left);

        }
    }

    /**
     * 检查拼多多授权信息
     *
     * @param url 跳转的Url
     */
    private void checkPddAuth(final String url, final String pid, final String goods_id) {
        // Asks whether authorization is needed before opening. Code "1" shows PddAuthDialog, which
        // a tap outside does not dismiss; its button authorizes through the app scheme when the
        // package is installed, otherwise through the mobile page. Other codes go straight to
        // openPdd. A reply that does not parse does nothing, and a failed request shows a toast.
        checkPddAuth = DataManager.getInstance().checkPddAuth(new CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                final PddAuthBean pddAuthBean = GsonUtil.json2Bean(s, PddAuthBean.class);
                if (pddAuthBean != null) {
                    if (TextUtils.equals(pddAuthBean.getCode(), "1")) {
                        PddAuthDialog pddAuthDialog = new PddAuthDialog(mContext);
                        pddAuthDialog.setmCallback(new PddAuthDialog.Callback() {

                            @Override
                            public void onClickAuth() {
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
                com.talvirio.pdk.utils.ScreenUtil.UiUtil.showToast("数据异常");
            }


        });
    }


    /**
     * 拼多多授权
     *
     * @param data
     */
    private void pddAuthByApp(PddAuthBean.DataBean data) {
        // Launches the schema url only if some activity resolves it, which avoids
        // ActivityNotFoundException; otherwise it shows a toast. Null data returns silently.
        if (data == null) {
            return;
        }

        // 拼多多Scheme
        String schema_url = data.getSchema_url();
        LwzLogUtil.d(TAG, schema_url);
        Intent pIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema_url));
        pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // check scheme是否可解析
        boolean isValid = false;
        PackageManager packageManager = mContext.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(pIntent, 0);
        isValid = !activities.isEmpty();

        if (isValid) {
            mContext.startActivity(pIntent);
        } else {
            com.talvirio.pdk.utils.ScreenUtil.UiUtil.showToast("调用客户端发生错误");
        }
    }

    /**
     * 拼多多授权
     *
     * @param data
     */
    private void pddAuthByWeb(PddAuthBean.DataBean data) {
        // Opens the mobile url in a new WebActivity; an empty url shows a try-later toast.
        if (data == null) {
            return;
        }

        // 拼多多跳转地址
        String buy_url = data.getMobile_url();
        if (!TextUtils.isEmpty(buy_url)) {
            Intent webIntent = new Intent(mContext, WebActivity.class);
            webIntent.putExtra("title", "拼多多");
            webIntent.putExtra("url", buy_url == null ? "" : buy_url);
            mContext.startActivity(webIntent);
            mContext.overridePendingTransition(R.anim.to_right, R.anim.to_left);
        } else {
            com.talvirio.pdk.utils.ScreenUtil.UiUtil.showToast("数据未加载完成，请稍后再试！");
        }
    }

    /**
     * Calls the page's csjBack with both values as quoted strings. For status true and transId
     * "77", the page runs csjBack('true','77'). toPlayAd set transId.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void csjBack(boolean status) {
        mWebView.loadUrl("javascript:csjBack('" + status + "'," + "'" + transId + "'" + ")");
    }

    /**
     * Calls the page's freshen function with no arguments.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void freshen() {
        mWebView.loadUrl("javascript:freshen()");
    }//是否显示过下载中的提示


    /**
     * Second half of toPlayAd. It requests the SDK permissions, creates the ad loader with the
     * application context, and loads a vertical reward video for mVerticalCodeId.
     */
    public void initAd(String type) {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //创建TTAdNative对象,注意Context最好是全局context
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        loadAd(type, mVerticalCodeId, TTAdConstant.VERTICAL);
    }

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
            // Types 612 to 617 and 620 also set an expected express size equal to the full display
            // in pixels; every other type uses the plain slot. Both variants ask for 1080 by 1920
            // images and send transId plus -1 as the media extra, so transId abc becomes abc-1.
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
                // The loaded ad is kept for showAd; until this runs, showAd does nothing.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // Click and close are logged with the event ids toPlayAd chose for this ad
                        // type.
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
                        // Only the verified flag reaches the page, through csjBack.
                        csjBack(b);

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Resetting on idle lets the next download be flagged active again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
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

    /**
     * Plays the last loaded reward video on the UI thread. If no ad has loaded, because loading
     * failed or has not finished, the call is ignored.
     */
    public void showAd() {
        if (mttRewardVideoAd != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mttRewardVideoAd.showRewardVideoAd(WebActivity.this);
                }
            });
        }
    }

    /**
     * Builds a red-packet poster on the single pool. The background comes from background_url, two
     * centred text lines are rendered through off-screen TextViews, and a QR code of qrUrl is
     * added. The result is saved as a JPEG in a fixed folder on external storage, and the share
     * dialog opens with it. A background that cannot be downloaded stops the process with a toast.
     */
    public void createPicture(String qrUrl, String red_number, String background_url) {
        initLoadDialog();
        mCustomLoadingDialog.show();
        ThreadPollFactory.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                AndroidUtils.getWidth(WebActivity.this);
                Bitmap bgUrlBitmap;

                bgUrlBitmap = BitmapUtisl.returnBitmap(background_url);
                if (bgUrlBitmap == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("合成图片失败");
                            if (mCustomLoadingDialog != null) {
                                mCustomLoadingDialog.dismiss();
                            }
                        }
                    });
                    return;
                }
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.color4E));
                paint.setAntiAlias(true);

                Bitmap.Config config = bgUrlBitmap.getConfig();
                // Drawing happens on a copy with the background's own config, so the downloaded
                // bitmap can be recycled at the end.
                Bitmap bgBitmap = Bitmap.createBitmap(bgUrlBitmap.getWidth(), bgUrlBitmap.getHeight(), config);

                Canvas canvas = new Canvas(bgBitmap);
                canvas.drawBitmap(bgUrlBitmap, 0, 0, paint);
                // The HTML colours only the amount; Html.fromHtml turns the font tag into a colour
                // span.
                String hongBaoMoney = "我在蜜饯领了<font color='#ff0000'>" + red_number + "元</font>红包";
                TextView tv = new TextView(WebActivity.this);
                tv.setText(Html.fromHtml(hongBaoMoney));//设置文本内容

                // Text size depends on the exact screen width: 15 sp at 1080 px, 12 sp at 1440 px,
                // 24 sp otherwise. The second line uses 12, 10 and 20 sp by the same rule.
                if (AndroidUtils.getWidth((WebActivity.this).mContext) == 1080) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else if (AndroidUtils.getWidth((WebActivity.this).mContext) == 1440) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                }
                TextPaint tp = tv.getPaint();
                tp.setFakeBoldText(true);

                tv.setTextColor(getResources().getColor(R.color.color4E));

                // 使textView能够进行Cache
                tv.setDrawingCacheEnabled(true);
                // 获得Bitmap
                tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Measuring without bounds and then laying out at the measured size gives the
                // TextView a real size, which getDrawingCache needs to render anything.
                tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
                Bitmap bitmap = Bitmap.createBitmap(tv.getDrawingCache());
                // 销毁Cache信息
                tv.destroyDrawingCache();

                TextView textView = new TextView(WebActivity.this);
                String hongBaoPeople = "你也赶紧来领吧!";
                textView.setText(hongBaoPeople);//设置文本内容
                TextPaint tpPeople = textView.getPaint();
                tpPeople.setFakeBoldText(true);
                if (AndroidUtils.getWidth((WebActivity.this).mContext) == 1080) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else if (AndroidUtils.getWidth((WebActivity.this).mContext) == 1440) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                }
                textView.setTextColor(getResources().getColor(R.color.color4E));

                // 使textView能够进行Cache
                textView.setDrawingCacheEnabled(true);
                // 获得Bitmap
                textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
                Bitmap bitmapPeople = Bitmap.createBitmap(textView.getDrawingCache());
                // 销毁Cache信息
                textView.destroyDrawingCache();

                // Both lines are centred horizontally, and y uses integer division. For a
                // background 1920 pixels high, the lines sit at 1920/18*2 = 212 and 1920/18*3 =
                // 318, and the QR below at 1920/9*7 = 1491.
                canvas.drawBitmap(bitmap, bgUrlBitmap.getWidth() / 2 - bitmap.getWidth() / 2, (bgUrlBitmap.getHeight() / 18) * 2, paint);
                canvas.drawBitmap(bitmapPeople, bgUrlBitmap.getWidth() / 2 - bitmapPeople.getWidth() / 2, (bgUrlBitmap.getHeight() / 18) * 3, paint);
                File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                String photo = System.currentTimeMillis() + ".jpg";
                String fileName = Environment.getExternalStorageDirectory() + File.separator + "Boohee" + File.separator + photo;

                if (AndroidUtils.getWidth((WebActivity.this).mContext) == 1080) {
                    // QR side is 80, 60 or 120 dp by the same width rule. This QRCodeUtil overload
                    // writes to a path, so the code is written to a file, decoded and the file
                    // deleted.
                    QRCodeUtil.createQRImage(qrUrl, UiUtil.dip2px(WebActivity.this, 80), UiUtil.dip2px(WebActivity.this, 80), fileName);
                } else if (AndroidUtils.getWidth((WebActivity.this).mContext) == 1440) {
                    QRCodeUtil.createQRImage(qrUrl, UiUtil.dip2px(WebActivity.this, 60), UiUtil.dip2px(WebActivity.this, 60), fileName);
                } else {
                    QRCodeUtil.createQRImage(qrUrl, UiUtil.dip2px(WebActivity.this, 120), UiUtil.dip2px(WebActivity.this, 120), fileName);
                }
                Bitmap bitmapcode = BitmapFactory.decodeFile(fileName);
                new File(fileName).delete();
                canvas.drawBitmap(bitmapcode, bgUrlBitmap.getWidth() / 2 - bitmapcode.getWidth() / 2, (bgUrlBitmap.getHeight() / 9) * 7, null);
                Bitmap bitmap_End = bgBitmap;
                String bitmap_end_name = System.currentTimeMillis() + ".jpg";
                final String file_end_name = Environment.getExternalStorageDirectory() + File.separator + "Boohee" + File.separator + bitmap_end_name;
                try {
                    FileOutputStream endOut = new FileOutputStream(file_end_name);
                    bitmap_End.compress(Bitmap.CompressFormat.JPEG, 100, endOut);
                    closeStream(endOut);
                    // Only the file path reaches the UI thread, so the finally block can recycle
                    // every bitmap.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShareGoodsDialog.createDialog(WebActivity.this, 2, title, "", "", "", file_end_name);
                            if (mCustomLoadingDialog != null) {
                                mCustomLoadingDialog.dismiss();
                            }
                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("合成图片失败");
                            if (mCustomLoadingDialog != null) {
                                mCustomLoadingDialog.dismiss();
                            }
                        }
                    });
                } finally {
                    bgUrlBitmap.recycle();
                    bgBitmap.recycle();
                    bitmap.recycle();
                    bitmapPeople.recycle();
                    bitmapcode.recycle();
                }

            }
        });

    }

    /**
     * Draws a white RGB_565 poster 375 by 668 dp. The image from url is scaled to a 375 dp square
     * at the top; a 197 dp QR of qrUrl with the launcher icon sits at (85, 405) dp inside a 207 dp
     * frame at (81, 401) dp; a caption goes below. The frame therefore extends 4 dp left of and
     * above the QR and 6 dp right of and below it. The poster is then shared from the pool thread
     * through shareWxAndFriend.
     */
    public void drawBitMap(final String url, final String qrUrl, final String typeName) {

        ThreadPollFactory.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap1 = BitmapUtisl.returnBitmap(url);
                //这个Bitmap就是我们要最终生成的图片，375,668是图片大小，rgb_565是精度
                qrBitmap = Bitmap.createBitmap(UiUtil.dip2px(WebActivity.this, 375), UiUtil.dip2px(WebActivity.this, 668), Bitmap.Config.RGB_565);
                //填充为白色
                qrBitmap.eraseColor(Color.parseColor("#ffffff"));
                //初始化画布绘制的图像到qrBitmap上
                Canvas canvas = new Canvas(qrBitmap);

                //        bitmap1的宽度为自己的图片的实际宽度,高度类似
                bitmap1 = Bitmap.createScaledBitmap(bitmap1, UiUtil.dip2px(WebActivity.this, 375), UiUtil.dip2px(WebActivity.this, 375), true);
                //向画布绘制图片
                canvas.drawBitmap(bitmap1, new Matrix(), null);

                //画入二维码，197,197是二维码的大小
                final Bitmap codeBmp = EncodingUtils.createQRCode(qrUrl, UiUtil.dip2px(WebActivity.this, 197), UiUtil.dip2px(WebActivity.this, 197),
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

                //        85,405为二维码的位置
                canvas.drawBitmap(codeBmp, UIUtil.dip2px(WebActivity.this, 85), UIUtil.dip2px(WebActivity.this, 405), null);

                Bitmap bitmapBo = BitmapFactory.decodeResource(getResources(), R.mipmap.qr_bo, null);
                bitmapBo = Bitmap.createScaledBitmap(bitmapBo, UiUtil.dip2px(WebActivity.this, 207), UiUtil.dip2px(WebActivity.this, 207), true);
                canvas.drawBitmap(bitmapBo, UIUtil.dip2px(WebActivity.this, 81), UIUtil.dip2px(WebActivity.this, 401), null);

                //画入文字，126,631是文字位置
                Paint paint = new Paint();
                // Caption size is one tenth of the QR side in pixels, so it scales with screen
                // density along with the QR.
                paint.setTextSize(UiUtil.dip2px(WebActivity.this, 197) / 10);//单位为像素
                paint.setColor(Color.BLACK);
                canvas.drawText("长按扫码识别", UIUtil.dip2px(WebActivity.this, 126), UIUtil.dip2px(WebActivity.this, 631), paint);

                shareWxAndFriend(typeName, qrBitmap);
            }
        });


    }

    /**
     * Cancels pending requests, clears the static isClose so it does not carry into the next
     * instance, recycles the poster bitmap and stops the download thread. removeMessages with a
     * null object removes every message with that what, so for two urls codes 0 and 1 are purged
     * from mUiHandler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasyHttp.cancelSubscription(checkPddAuth);
        EasyHttp.cancelSubscription(mianDanShareData);
        isClose = "";
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        if (mDownloadHandlerThread != null) {
            mDownloadHandlerThread.quit();//结束
            for (int i = 0; i < listUrls.size(); i++) {
                mUiHandler.removeMessages(i, imageModel);
            }
        }
    }

    /**
     * Runs after closeWebview has asked to finish. Type "3" opens jumpurl with relationId
     * appended: a jumpurl ending in ?a=1 becomes ?a=1&relationId=R. mType is then cleared so this
     * runs only once. Type "4" posts jumpurl as id to /tbtheme on a new thread and opens the
     * returned link. Appending with & assumes jumpurl already has a query part.
     */
    private void openWeb() {

        String relation_id = SharedPfUtils.getData(mContext, "relation_id", "");

        if ("3".equals(mType)) {
            Intent LXIntent = new Intent(this, WebActivity.class);
            LXIntent.putExtra("title", "");
            LXIntent.putExtra("url", jumpurl + "&relationId=" + relation_id);
            startActivity(LXIntent);
            mType = null;
        } else if ("4".equals(mType)) {

            new Thread() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<>();
                    params.put("code", SplashActivity.code);
                    params.put("id", jumpurl);
                    params = BaseMap.getMapAll(params, WebActivity.this);
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost(WebActivity.this, BaseApplication.getAppurl(), "/tbtheme", params, new HttpSenderPlus.HttpCallBack() {

                        @Override
                        public void onSuccessful(final String data) {
                            ShortUrlHelper.getInstance().openTBFirst(WebActivity.this, data);

                        }

                        @Override
                        public void onFail(final String msg) {

                            WebActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(msg);
                                }
                            });

                        }
                    });
                }
            }.start();
        }

    }

    /**
     * 支付宝SDK
     *
     * @param url
     */
    private void startAlipaySDK(String url) {

        // The order string travels URL-encoded after the first '?' as JSON with a dataString
        // field. payV2 blocks, so it runs on its own thread. A url without '?' or with invalid
        // JSON is only logged.
        String[] split = url.split("\\?");
        try {
            if (split.length > 1) {
                String s = URLDecoder.decode(split[1], "UTF-8");
                JSONObject jsonObject = new JSONObject(s);
                String orderInfo = jsonObject.getString("dataString");
                new Thread(() -> {
                    PayTask payTask = new PayTask(this);
                    payTask.payV2(orderInfo, true);
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	/**
	 * Hands each WebView download to whichever app opens the url with ACTION_VIEW, instead of
	 * downloading inside the app.
	 */
	private class BrowserDownloadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
									String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			overridePendingTransition(R.anim.to_right, R.anim.to_left);

		}
	}

	//自定义Holder 用于全屏和非全全屏切换,主要是重写onTouchEvent
	static class FullscreenHolder extends FrameLayout {

		public FullscreenHolder(Context ctx) {
			super(ctx);
			setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
		}

		/**
		 * Consumes every touch, so none reach the page underneath the fullscreen view.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent evt) {
			return true;
		}

	}


    /**
     * Exposed to pages as czb. Its bridge methods are called on a WebView worker thread.
     */
    public class CustomNavigationJsObject {

        private Activity activity;
        private String key;
        private String value;

        public CustomNavigationJsObject(Activity activity) {
            this.activity = activity;
        }

        /**
         * Builds a route URI for the map app package from the four coordinates and fixed start and
         * end labels; any empty coordinate gives a toast instead. If the app is missing or the
         * launch fails, the error is only logged.
         */
        @JavascriptInterface
        public void startNavigate(String startLat, String startLng, String endLat, String endLng) {
            LwzLogUtil.d(TAG, "startNavigate()," + "startLat: " + startLat + " startLat: " + startLat + " startLng: " + startLng + " endLat: " + endLat + " endLng: " + endLng);

            if (TextUtils.isEmpty(startLat) || TextUtils.isEmpty(startLng) || TextUtils.isEmpty(endLat) || TextUtils.isEmpty(endLng)) {
                Toast.makeText(activity, "有不正确的数据", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                StringBuffer stringBuffer = new StringBuffer("androidamap://route?sourceApplication=");
                stringBuffer.append("softname");
                stringBuffer.append("&slat=");
                //必填-当前位置的纬度
                stringBuffer.append(startLat);
                stringBuffer.append("&slon=");
                //必填-当前位置的经度
                stringBuffer.append(startLng);
                stringBuffer.append("&sname=");
                stringBuffer.append("起点");
                stringBuffer.append("&dlat=");
                //目的地的纬度
                stringBuffer.append(endLat);
                stringBuffer.append("&dlon=");
                //必填-目的地的经度
                stringBuffer.append(endLng);
                stringBuffer.append("&dname=");
                stringBuffer.append("终点");
                stringBuffer.append("&dev=");
                stringBuffer.append("0");
                stringBuffer.append("&m=");
                stringBuffer.append("0");
                stringBuffer.append("&t=");
                stringBuffer.append("0");

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                //将功能Scheme以URI的方式传入data
                String scheme = stringBuffer.toString();
                intent.setData(Uri.parse(scheme));
                intent.setPackage("com.autonavi.minimap");
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Only stores the pair on this object and logs it.
         */
        @JavascriptInterface
        public void setExtraInfoHead(final String key, final String value) {
            LwzLogUtil.d(TAG, "setExtraInfoHead()," + "key: " + key + " value: " + value);
            this.setKey(key);
            this.setValue(value);
            Log.e("添加头信息", key + "," + value);
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Checks that both values are present, then shows them in a dialog the user must confirm.
         */
        @JavascriptInterface
        public void requestPayment(String orderSn, String amount) {
            LwzLogUtil.d(TAG, "requestPayment()," + "orderSn: " + orderSn + " amount: " + amount);

            if (TextUtils.isEmpty(orderSn) || TextUtils.isEmpty(amount)) {
                Toast.makeText(activity, "有不正确的数据", Toast.LENGTH_LONG).show();
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");//设置对话框的标题
            builder.setMessage("订单号：" + orderSn + "\n金额:" + amount);//设置对话框的内容
            //设置对话框的按钮
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * web端进行的js操作
     */
    private class AndroidAndJsInterFace {

        /**
         * Bridge calls arrive off the UI thread, so the WeChat mini-program request is built and
         * sent inside runOnUiThread. The release type opens the published mini program at path.
         */
        @JavascriptInterface
        public void toMiniApp(String appId, String userName, String path) {
            WebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IWXAPI api = WXAPIFactory.createWXAPI(WebActivity.this, "YOUR_WX_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = userName; // 填小程序原始id
                    req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }
            });
        }

        /**
         * A null type becomes "0". isFastClick drops rapid repeat taps, here and in most detail
         * and poster methods below.
         */
        @JavascriptInterface
        public void toInvite(String type) {
            LwzLogUtil.d(TAG, "toInvite(), " + "type:  " + type);
            if (type == null) {
                type = "0";
            }
            if (!OtherUtils.isFastClick()) {
                Intent fzintent = new Intent(mContext, FazhanXXActivityNew.class);
                fzintent.putExtra("source_type", type);
                startActivity(fzintent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        }

        @JavascriptInterface
        public void toMiniprogram() {
            LwzLogUtil.d(TAG, "toMiniprogram()");
            startActivity(new Intent(mContext, MyMiniAppletActivity.class));
            overridePendingTransition(R.anim.to_right, R.anim.to_left);
        }

        /**
         * No-argument form: needs a connection, then shows the loading dialog and starts
         * showHongbao.
         */
        @JavascriptInterface
        public void toSharePoster() {
            LwzLogUtil.d(TAG, "toSharePoster()");
            if (NetJudgeUtils.getNetConnection(mContext)) {
                if (!OtherUtils.isFastClick()) {
                    initLoadDialog();
                    showHongbao();
                }
            } else
                ToastUtils.show(mContext, "您的网络不给力，请检查更新！");
        }

        /**
         * PictureThread1 takes its arguments in the other order: codeurl becomes the QR content
         * and imgurl the poster background. The finished poster reaches mHandler as message 55.
         */
        @JavascriptInterface
        public void toSharePoster(String imgurl,String codeurl) {
            LwzLogUtil.d(TAG, "toSharePoster(), " +"imgurl: "+imgurl+" codeurl: "+codeurl);
            if (!OtherUtils.isFastClick()) {
                initLoadDialog();

                ThreadPollFactory.getNormalPool().execute(new PictureThread1(codeurl,imgurl));
            }


        }
        @JavascriptInterface
        public void toDetail(String id,String goodsSign,String zsDuoId) {
            if (OtherUtils.isFastClick()){
             LwzLogUtil.d(TAG, "toDetail(), " + "多次点击，return");
             return;
         }
            LwzLogUtil.d(TAG, "toDetail(), " + "id: " + id);
            Intent intent = new Intent(mContext, GoodsDetails.class);
            intent.putExtra("goods_id", id);
            intent.putExtra("goodsSign", goodsSign);
            intent.putExtra("zsDuoId", zsDuoId);
            intent.putExtra("goods_type", "0");
            intent.putExtra("goods_type_prop", "0");
            startActivity(intent);
        }

        @JavascriptInterface
        public void toFreeDetail(String id, String goods_type, String goods_type_prop,String goodsSign,String zsDuoId) {
            if (OtherUtils.isFastClick()){
                LwzLogUtil.d(TAG, "toFreeDetail(), " + "多次点击，return");
                return;
            }
            LwzLogUtil.d(TAG, "toFreeDetail(), " + "id: " + id + " goods_type: " + goods_type + " goods_type_prop: " + goods_type_prop);
            Intent intent = new Intent(mContext, GoodsDetails.class);
            intent.putExtra("goods_id", id);
            intent.putExtra("goodsSign",goodsSign);
            intent.putExtra("zsDuoId",zsDuoId);
            intent.putExtra("goods_type", goods_type);
            intent.putExtra("goods_type_prop", goods_type_prop);
            startActivity(intent);
        }


        @JavascriptInterface
        public void shareMiniActivity() {
            LwzLogUtil.d(TAG, "shareMiniActivity()");
            WebViewMiNiDialog miniDialog = new WebViewMiNiDialog(mContext, R.style.shareDialog);
            miniDialog.show();

        }

        /**
         * Creates cPd before building the sheet, because type 2 shows it when a button is tapped.
         */
        @JavascriptInterface
        public void shareNewFreegoods() {
            LwzLogUtil.d(TAG, "shareNewFreegoods()");
            cPd = new CustomLoadingDialog(mContext, R.style.CustomDialog);
            createWebViewShareNewDialog(mContext, 2, "", "", "", "", "");
        }

        //        跳转主题商品详情
        @JavascriptInterface
        public void toThemeDetail(String goods_id, String goods_type, String goods_type_prop,
                                  String goodsSign, String zsDuoId) {
            // theme_type "2" from the Intent adds intoType 3 to the goods page request.
            if (OtherUtils.isFastClick()) {
                LwzLogUtil.d(TAG, "toThemeDetail(),多次点击，return");
                return;
            } else {
                LwzLogUtil.d(TAG, "toThemeDetail(),goods_id: " + goods_id + " goods_type: " + goods_type +
                        " goods_type_prop: " + goods_type_prop);
                Intent intent3 = new Intent(mContext, GoodsDetails.class);
                intent3.putExtra("goods_id", goods_id);
                intent3.putExtra("goodsSign", goodsSign);
                intent3.putExtra("zsDuoId", zsDuoId);
                intent3.putExtra("goods_type", goods_type);
                intent3.putExtra("goods_type_prop", goods_type_prop);
                if ("2".equals(theme_type)) {
                    intent3.putExtra("intoType", 3);
                }
                startActivity(intent3);
            }
        }

        /*
        分享主题商品
        */
        @JavascriptInterface
        public void toShareThemeGoods(String goods_id, String goods_type, String goods_type_prop) {
            LwzLogUtil.d(TAG, "toShareThemeGoods(),goods_id: " + goods_id + " goods_type: " + goods_type +
                    " goods_type_prop: " + goods_type_prop);
            WebThemeShareDialog dialog = new WebThemeShareDialog(mContext,
                    R.style.FullHeightDialog, goods_id, goods_type, goods_type_prop);
            dialog.show();
        }

        /**
         * toSpreadMini and shareGeneraTask both route into getRequest1: "1" launches the task's
         * mini program, and "2" opens its share sheet.
         */
        @JavascriptInterface
        public void toSpreadMini(String taskid) {
            LwzLogUtil.d(TAG, "toSpreadMini(),taskid: " + taskid);
            getRequest1(taskid, "1");
        }

        @JavascriptInterface
        public void shareGeneraTask(String taskid) {
            LwzLogUtil.d(TAG, "shareGeneraTask(),taskid: " + taskid);
            getRequest1(taskid, "2");
        }


        /**
         * 保存图片到本地
         *
         * @param url 图片地址
         */
        @JavascriptInterface
        public void saveToLocal(String url) {
            LwzLogUtil.d(TAG, "saveToLocal(),url: " + url);
            ImageSaveUtils.onSave(url, mContext);
        }

        @JavascriptInterface
        public void copyToBoard(String text) {
            LwzLogUtil.d(TAG, "copyToBoard(),text: " + text);
            OtherUtils.copyToBoard1(text, mContext, "复制成功！");
        }

        /**
         * Saves relation_id, sets TBDetailActivity.first, shows author_msg and finishes. A
         * relation_id that is neither empty nor "0" then runs openWeb for the pending type.
         */
        @JavascriptInterface//关闭webview
        public void closeWebview(String relation_id, String author_msg) {
            LwzLogUtil.d(TAG, "closeWebview(),relation_id: " + relation_id + "relation_id: " + relation_id);
            TBDetailActivity.first = 1;
            SharedPfUtils.saveStringData(mContext, "relation_id", relation_id);
            ToastUtils.show(author_msg);
            finish();

            if (!TextUtils.isEmpty(relation_id) && !"0".equals(relation_id)) {
                openWeb();
            }
        }

        /*
         *跳转淘宝详情
         */
        @JavascriptInterface
        public void toTaoBaoDetail(String goods_id, String goods_type, String quan_id, String theme_id) {
            if (OtherUtils.isFastClick()) {
                LwzLogUtil.d(TAG, "toTaoBaoDetail(),多次点击，return");
                return;
            } else {
                LwzLogUtil.d(TAG, "toTaoBaoDetail(),goods_id: " + goods_id + "goods_type: " + goods_type + "quan_id: " + quan_id + "theme_id: " + theme_id);
                Intent intent = new Intent(WebActivity.this, TBDetailActivity.class);
                intent.putExtra("goods_id", goods_id);
                intent.putExtra("goods_type", goods_type);
                intent.putExtra("theme_id", theme_id);
                intent.putExtra("quan_id", quan_id);
                intent.putExtra("me", "");
                startActivity(intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        }

        @JavascriptInterface
        public void toJDdetail(String goods_id, String goods_type, String quan_id, String theme_id) {
            if (OtherUtils.isFastClick()) {
                LwzLogUtil.d(TAG, "toJDdetail(),多次点击，return");
                return;
            } else {
                LwzLogUtil.d(TAG, "toJDdetail(),goods_id: " + goods_id + "goods_type: " + goods_type + "quan_id: " + quan_id + "theme_id: " + theme_id);
                Intent intent = new Intent(WebActivity.this, GoodsDetails.class);
                intent.putExtra("intoType", 3);
                intent.putExtra("goods_id", goods_id);
                intent.putExtra("goods_type", goods_type);
                intent.putExtra("theme_id", theme_id);
                intent.putExtra("quan_id", quan_id);
                intent.putExtra("me", "");
                startActivity(intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        }

        /**
         * Registers this activity for onRefreshWebView before starting authorization, so the page
         * can be reloaded when it completes.
         */
        @JavascriptInterface//wx授权
        public void toWxAuthor() {
            LwzLogUtil.d(TAG, "toWxAuthor()");
            WXEntryActivity.setListener(mContext);
            WXUtils.getInstence().init(mContext, 0);
            WXUtils.getInstence().sendAuthRequest(mContext);
        }

        @JavascriptInterface//关闭webview
        public void closeWebviewNew() {
            LwzLogUtil.d(TAG, "closeWebviewNew()");
            finish();
        }

        @JavascriptInterface
        public void toiousposter() {
            LwzLogUtil.d(TAG, "toiousposter()");
            if (!OtherUtils.isFastClick()) {
                Intent fzintent = new Intent(mContext, FazhanXXActivityNew.class);
                fzintent.putExtra("btType", "3");
                startActivity(fzintent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        }

        @JavascriptInterface//友盟事件统计
        public void iousLoanCount(String eventId) {
            LwzLogUtil.d(TAG, "iousLoanCount(),eventId: " + eventId);
            MobclickAgent.onEvent(BaseApplication.getContext(), eventId);
        }


        /**
         * Sets the static isClose, which the back button checks before any other rule.
         */
        @JavascriptInterface
        public void isOutWebview(String state) {
            LwzLogUtil.d(TAG, "isOutWebview(),state: " + state);
            isClose = state;
        }

        /*
         *跳拼多多列表
         */
        @JavascriptInterface
        public void toappPddlist(String intoType) {
            LwzLogUtil.d(TAG, "toappPddlist(),intoType: " + intoType);
            Intent intent = new Intent(WebActivity.this, TbPdd2Activity.class);
            intent.putExtra("intoType", intoType);
            Log.i("eeeeeeee", intoType);
            Log.i("eeeeeeee", intoType);
            Log.i("eeeeeeee", intoType);
            startActivity(intent);
            overridePendingTransition(R.anim.to_right, R.anim.to_left);
        }

        /**
         * js调用 控制顶部导航栏的显隐
         *
         * @param showOrHide "0" 隐藏，其他值显示
         */
        @JavascriptInterface
        public void showOrHideTopBar(final String showOrHide) {
            // isShowTop is remembered so onPageFinished reapplies the choice after each
            // navigation. showOrHide must not be null, because it is compared with equals on the
            // UI thread.
            LwzLogUtil.d(TAG, "showOrHideTopBar(),showOrHide: " + showOrHide);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rl_title != null) {
                        if (showOrHide.equals("0")) {
                            rl_title.setVisibility(View.GONE);
                            isShowTop = false;
                        } else {
                            rl_title.setVisibility(View.VISIBLE);
                            isShowTop = true;
                        }
                    }
                }
            });
        }

        /**
         * js 调用 分享到微信好友
         */
        @JavascriptInterface
        public void jdsharetowechat(String title, String img_url, String share_content, String share_url) {
            // Checks network, WeChat and a non-empty title and image, in that order and each with
            // its own toast, before opening a type 1 link share dialog.
            LwzLogUtil.d(TAG, "jdsharetowechat(),title: " + title + " img_url: " + img_url + " share_content: " + share_content + " share_url: " + share_url);
            if (NetJudgeUtils.getNetConnection(getApplicationContext())) {
                if (AndroidUtils.isWeixinAvilible(WebActivity.this.getApplicationContext())) {
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(img_url)) {
                        ShareGoodsDialog.createDialog(WebActivity.this, 1, title, share_content, img_url, share_url, null);
                    } else {
                        ToastUtils.show(WebActivity.this, "分享失败，京东商品获取失败，请稍后再试！");
                    }
                } else {
                    ToastUtils.show("请安装微信");
                }
            } else {
                ToastUtils.show("网络异常，请检查网络状态");
            }
        }

        @JavascriptInterface
        public void copyToBoardReturnMessage(String mytext, String message) {
            LwzLogUtil.d(TAG, "copyToBoardReturnMessage(),mytext: " + mytext + " message: " + message);
            OtherUtils.copyToBoard1(mytext, WebActivity.this, message);
        }

        /*
        打开淘宝
         */
        @JavascriptInterface
        public void openTaobaoByURL(String taobaoURL) {
            LwzLogUtil.d(TAG, "openTaobaoByURL(),taobaoURL: " + taobaoURL);
            toTBDetail(taobaoURL);
        }

        @JavascriptInterface
        public void applettuishou(String pkgTitle, String Extras) {
            LwzLogUtil.d(TAG, "applettuishou(),pkgTitle: " + pkgTitle + " Extras: " + Extras);

            try {

                Class clazz = Class.forName(pkgTitle);
                Intent intent = new Intent(WebActivity.this, clazz);

                if (Extras != null && !Extras.isEmpty() && !Extras.equals("")) {
                    JSONObject jsonObject = new JSONObject(Extras);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String keyJSON = jsonObject.getString(key);
                        intent.putExtra(key, keyJSON);
                    }
                }
                startActivity(intent);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void sharePosM() {
            LwzLogUtil.d(TAG, "sharePosM()");

            createSharePosDialog(WebActivity.this);
        }

        /**
         * Both entry points go through the authorization check. toPddApp passes null pid and
         * goods_id, which makes openPdd use the back-to-web variant.
         */
        @JavascriptInterface
        public void toPddGoods(String url, String pid, String goods_id) {
            LwzLogUtil.d(TAG, "toPddGoods(),url: " + url + " pid: " + pid + " goods_id: " + goods_id);
            checkPddAuth(url, pid, goods_id);
        }

        @JavascriptInterface
        public void toPddApp(String url) {
            LwzLogUtil.d(TAG, "toPddApp(),url: " + url);
            checkPddAuth(url, null, null);

        }

        /**
         * 判断京东是否安装，如果安装了直接跳京东，否则就跳转H5
         */
        @JavascriptInterface
        public void toJDGoods(String url, String pid, String goods_id) {
            // When the app package is installed, the link goes to it through ShortUrlHelper;
            // otherwise a new WebActivity loads it.
            LwzLogUtil.d(TAG, "toJDGoods(),url: " + url + " pid: " + pid + " goods_id: " + goods_id);

            boolean b = AndroidUtils.checkHasInstalledApp(mContext, "com.jingdong.app.mall");
            if (b) {//安装了京东
                ShortUrlHelper.getInstance().toJDPager(WebActivity.this, url);
            } else {
                Intent web_intent = new Intent(WebActivity.this, WebActivity.class);
                web_intent.putExtra("title", "京东");
                web_intent.putExtra("url", url);
                startActivity(web_intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        }


        @JavascriptInterface
        public void openJDByURL(String jdURL, String posterUrl) {
            LwzLogUtil.d(TAG, "openJDByURL(),jdURL: " + jdURL + " posterUrl: " + posterUrl);
            boolean b = AndroidUtils.checkHasInstalledApp(mContext, "com.jingdong.app.mall");
            if (b) {//安装了京东
                ShortUrlHelper.getInstance().toJDPager(WebActivity.this, jdURL);
            } else {
                Intent web_intent = new Intent(WebActivity.this, WebActivity.class);
                web_intent.putExtra("title", "京东");
                web_intent.putExtra("url", jdURL);
                startActivity(web_intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        }

        @JavascriptInterface
        public void shareJDByURL(String jdURL, String posterUrl) {
            // Same poster path as the two-argument toSharePoster: jdURL is encoded as the QR and
            // posterUrl is the background.
            LwzLogUtil.d(TAG, "shareJDByURL(),jdURL: " + jdURL + " posterUrl: " + posterUrl);
            if (!OtherUtils.isFastClick()) {
                initLoadDialog();
                ThreadPollFactory.getNormalPool().execute(new PictureThread1(jdURL, posterUrl));
            }
        }

        /**
         * 跳转首页
         */
        @JavascriptInterface
        public void toindexpage() {
            LwzLogUtil.d(TAG, "toindexpage()");
            Intent intent = new Intent(WebActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.to_right, R.anim.to_left);
        }

        ///js 调用   生成和分享图片到微信好友/朋友圈
        @JavascriptInterface
        public void shareGiftposter(String qr_url, String red_number, String background_url) {
            // A network, WeChat and a non-empty qr_url are required, in that order, before
            // createPicture runs.
            LwzLogUtil.d(TAG, "shareGiftposter(),qr_url: " + qr_url + " red_number: " + red_number + " background_url: " + background_url);
            if (NetJudgeUtils.getNetConnection(getApplicationContext())) {
                if (AndroidUtils.isWeixinAvilible(getApplicationContext())) {
                    if (TextUtils.isEmpty(qr_url)) {
                        ToastUtils.show(WebActivity.this, "分享失败,二维码为空！");
                    } else {
                        createPicture(qr_url, red_number, background_url);
                    }
                } else {
                    ToastUtils.show("请安装微信");
                }
            } else {
                ToastUtils.show("网络异常，请检查网络状态");
            }
        }

        /**
         * 首次调用先弹权限说明，同意后初始化广告SDK并播放广告；拒绝后不再处理
         */
        @JavascriptInterface
        public void toCsjVideoPreloading(String trans_id, final String code, final String type) {
            // tanDengluGuangGaoJu records a refusal, and tanDengluGuangGao records that the prompt
            // was answered. After a refusal nothing happens. Before any answer, the prompt
            // decides: OK initializes both ad SDKs and plays, and cancel stores both flags. After
            // an earlier OK, both SDKs are initialized and play starts directly.
            boolean TUISONGTANCHUANG = (boolean) SharedPfUtils.getQuanxianData(WebActivity.this, "tanDengluGuangGaoJu", false);
            if (!TUISONGTANCHUANG) {
                boolean TUISONGTANCHUANG2 = (boolean) SharedPfUtils.getQuanxianData(WebActivity.this, "tanDengluGuangGao", false);
                if (!TUISONGTANCHUANG2) {
                    final QuanXianDialog quanXianDialog = new QuanXianDialog(WebActivity.this, R.style.custom_dialog2, "");
                    quanXianDialog.setContent("为了正常完成推米视频观看任务，我们需要向您申请以下权限：");
                    quanXianDialog.setTipText("设备信息、设备识别码IMEI、应用列表、网络信息、位置信息、设备MAC地址、写入外置存储器");
                    quanXianDialog.show();
                    quanXianDialog.setOnButtonClick(new QuanXianDialog.OnButtonClick() {
                        @Override
                        public void OnOKClick() {
                            SharedPfUtils.saveQuanxianData(WebActivity.this, "tanDengluGuangGao", true);
                            TTAdManagerHolder.init(WebActivity.this);
                            GDTADManager.getInstance().initWith(WebActivity.this, "YOUR_GDT_APP_ID");
                            toPlayAd(trans_id, code, type);
                        }

                        @Override
                        public void OnCanncelClick() {
                            SharedPfUtils.saveQuanxianData(WebActivity.this, "tanDengluGuangGao", true);
                            SharedPfUtils.saveQuanxianData(WebActivity.this, "tanDengluGuangGaoJu", true);
                        }
                    });
                } else {
                    GDTADManager.getInstance().initWith(WebActivity.this, "YOUR_GDT_APP_ID");
                    TTAdManagerHolder.init(WebActivity.this);
                    toPlayAd(trans_id, code, type);
                }
            }
        }
        //预加载激励视频广告：按类型选择广告位及埋点事件
        public void toPlayAd(String trans_id, String code, String type) {
            // Not annotated, so on API 17 and later pages cannot call it; it is reached only from
            // toCsjVideoPreloading. It stores transId and user_code, maps the type to a slot id
            // and two event ids, then loads through initAd. A type outside 601 to 620 keeps
            // whatever slot id and event ids were set before.
            LwzLogUtil.d(TAG, "toCsjVideoPreloading(),trans_id: " + trans_id + " code: " + code + " type: " + type);
            transId = trans_id;
            user_code = code;
            switch (type) {
                case "601":
                    mVerticalCodeId = "AD_SLOT_ID_601";
                    adDoloadEvent = "AD_JL_QD_click";
                    adCloseEvent = "AD_JL_QD_close2";
                    break;
                case "602":
                    mVerticalCodeId = "AD_SLOT_ID_602";
                    adDoloadEvent = "AD_JL_LL_click";
                    adCloseEvent = "AD_JL_LL_close2";
                    break;
                case "603":
                    mVerticalCodeId = "AD_SLOT_ID_603";
                    adDoloadEvent = "AD_JL_FX_click";
                    adCloseEvent = "AD_JL_FX_close2";
                    break;
                case "604":
                    mVerticalCodeId = "AD_SLOT_ID_604";
                    adDoloadEvent = "AD_JL_TTLX_click";
                    adCloseEvent = "AD_JL_TTLX_close2";
                    break;
                case "605":
                    mVerticalCodeId = "AD_SLOT_ID_605";
                    adDoloadEvent = "AD_JL_ZRDD_click";
                    adCloseEvent = "AD_JL_ZRDD_close2";
                    break;
                case "606":
                    mVerticalCodeId = "AD_SLOT_ID_606";
                    adDoloadEvent = "AD_JL_DDLX_click";
                    adCloseEvent = "AD_JL_DDLX_close2";
                    break;
                case "607":
                    mVerticalCodeId = "AD_SLOT_ID_607";
                    adDoloadEvent = "AD_JL_ZJSD_click";
                    adCloseEvent = "AD_JL_ZJSD_close2";
                    break;
                case "608":
                    mVerticalCodeId = "AD_SLOT_ID_608";
                    adDoloadEvent = "AD_JL_PHB_click";
                    adCloseEvent = "AD_JL_PHB_close2";
                    break;
                case "609":
                    mVerticalCodeId = "AD_SLOT_ID_609";
                    adDoloadEvent = "AD_JL_ZC_click";
                    adCloseEvent = "AD_JL_ZC_close2";
                    break;
                case "610":
                    mVerticalCodeId = "AD_SLOT_ID_610";
                    adDoloadEvent = "AD_JL_SQ_click";
                    adCloseEvent = "AD_JL_SQ_close2";
                    break;
                case "611":
                    mVerticalCodeId = "AD_SLOT_ID_611";
                    adDoloadEvent = "AD_JL_SJH_click";
                    adCloseEvent = "AD_JL_SJH_close2";
                    break;
                case "612":
                    mVerticalCodeId = "AD_SLOT_ID_612";
                    adDoloadEvent = "AD_JL_DB_click";
                    adCloseEvent = "AD_JL_DB_close2";
                    break;
                case "613":
                    mVerticalCodeId = "AD_SLOT_ID_613";
                    adDoloadEvent = "AD_JL_YYG_click";
                    adCloseEvent = "AD_JL_YYG_close2";
                    break;
                case "614":
                    mVerticalCodeId = "AD_SLOT_ID_614";
                    adDoloadEvent = "AD_JL_ZYSCGW_click";
                    adCloseEvent = "AD_JL_ZYSCGW_close2";
                    break;
                case "615":
                    mVerticalCodeId = "AD_SLOT_ID_615";
                    adDoloadEvent = "AD_JL_ZRTDDD_click";
                    adCloseEvent = "AD_JL_ZRTDDD_close2";
                    break;
                case "616":
                    mVerticalCodeId = "AD_SLOT_ID_616";
                    adDoloadEvent = "AD_JL_YQCJHY_click";
                    adCloseEvent = "AD_JL_YQCJHY_close2";
                    break;
                case "617":
                    mVerticalCodeId = "AD_SLOT_ID_617";
                    adDoloadEvent = "AD_JL_YQHY_click";
                    adCloseEvent = "AD_JL_YQHY_close2";
                    break;
                case "618":
                    mVerticalCodeId = "AD_SLOT_ID_618";
                    adDoloadEvent = "AD_JL_BY01_click";
                    adCloseEvent = "AD_JL_BY01_close2";
                    break;
                case "619":
                    mVerticalCodeId = "AD_SLOT_ID_619";
                    adDoloadEvent = "AD_JL_BY02_click";
                    adCloseEvent = "AD_JL_BY02_close2";
                    break;
                case "620":
                    mVerticalCodeId = "AD_SLOT_ID_620";
                    adDoloadEvent = "AD_JL_VIDEO_click";
                    adCloseEvent = "AD_JL_VIDEO_close2";
                    break;
            }
            initAd(type);
        }

        //播放视频广告
        @JavascriptInterface
        public void toCsjVideo(String type) {
            // When OtherUtils.whenRefused reports the stored refusal, nothing plays. Otherwise
            // type 620 logs a play event, then showAd plays whatever ad has loaded.
            if (!OtherUtils.whenRefused(WebActivity.this, "tanDengluGuangGaoJu", "您已拒绝授权，如需接收个性化广告，请卸载重装app再试")) {
                LwzLogUtil.d(TAG, "toCsjVideo(),type: " + type);

                if (type != null && !type.isEmpty() && type.equals("620")) {
                    OtherUtils.MobCount(WebActivity.this, "AD_JL_VIDEO_play");
                }

                showAd();
            }
        }

        /**
         * 开始导航
         */
        @JavascriptInterface
        public void startNavigate(String startLat, String startLng, String endLat, String endLng) {
            // Unlike the czb version, this one only shows the coordinates in a dialog.
            LwzLogUtil.d(TAG, "startNavigate(),startLatstartLat: " + startLat + " startLng: " + startLng +
                    " endLatendLat: " + endLat + " endLng: " + endLng);
            if (TextUtils.isEmpty(startLat) || TextUtils.isEmpty(startLng) ||
                    TextUtils.isEmpty(endLat) || TextUtils.isEmpty(endLng)) {
                Toast.makeText(WebActivity.this, "有不正确的数据", Toast.LENGTH_LONG).show();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);
            builder.setTitle("提示");
            builder.setMessage("请调用自己的导航\n开始经纬度:" + startLat + "    " + startLng + "\n" + "结束经纬度:" + endLat + "    " + endLng);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            builder.show();

        }

        /**
         * 刷新页面
         */
        @JavascriptInterface
        public void webviewFreshen() {
            // Shows the refresh button, which keeps whichever click listener was set on it last.
            LwzLogUtil.d(TAG, "webviewFreshen()");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ll_sx.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * 下一条文章
         */
        @JavascriptInterface
        public void nextArticle(String id) {
            // Later article shares use this id.
            LwzLogUtil.d(TAG, "nextArticle(),id: " + id);
            articleId = id;

        }


        @SuppressLint("SetJavaScriptEnabled")
        public void shareFun(final String id) {
            LwzLogUtil.d(TAG, "shareFun(),id: " + id);
            articleId = id;
        }


        /**
         * 回播
         */
        @JavascriptInterface
        public void toLivePlayback(String id) {
            LwzLogUtil.d(TAG, "toLivePlayback(),id: " + id);
        }

        /**
         * 首单活动分享
         */
        @JavascriptInterface
        public void firstOrderActShare(String shareText, String posterImage, String url,
                                       String cardTitle, String cardSubtitle, String cardImage) {
            LwzLogUtil.d(TAG, "firstOrderActShare(),shareText: " + shareText + " posterImage: " + posterImage +
                    " url: " + url + " cardTitle: " + cardTitle + " cardSubtitle: " + cardSubtitle + " cardImage: " + cardImage);
            ShouDanShareDialog shouDanShareDialog = new ShouDanShareDialog(WebActivity.this, R.style.FullHeightDialog,
                    shareText, posterImage, url, cardTitle, cardSubtitle, cardImage);
            shouDanShareDialog.show();
        }

        /**
         * 首单自买
         *
         * @param url
         */
        @JavascriptInterface
        public void shoudanzimai(String url) {
            LwzLogUtil.d(TAG, "shoudanzimai(),url: " + url);
            ShortUrlHelper.getInstance().openTBFirst(WebActivity.this, url);
        }

        @JavascriptInterface
        private void toTaoBaoDetail(String url) {
            LwzLogUtil.d(TAG, "toTaoBaoDetail(),url: " + url);
            ShortUrlHelper.getInstance().openTBFirst(WebActivity.this, url);
        }

        /**
         * 网校分享海报 存数据
         */
        @JavascriptInterface
        public void wangxiaocun(String text) {
            // Keeps up to ten entries in preferences, newest first. A full list loses its last
            // entry before the duplicate check, but the list is written back only when text is
            // new. With ten entries and a new text, the tenth is dropped and the text is inserted
            // at index 0, leaving ten. With a duplicate, nothing is written, so the stored list
            // keeps all ten. text must not be null.
            LwzLogUtil.d(TAG, "wangxiaocun(),text: " + text);
            //最多存十条    /  仅保留10条历史记录
            SharedPreferences sp = getSharedPreferences("wangxiaocun", MODE_PRIVATE);
            String wxjson = sp.getString("wxjson", "");
            //把json数组转换成数组
            com.alibaba.fastjson.JSONArray textArr = JSON.parseArray(wxjson);
            //这个数组只显示10条，当数组数量大于9时，删掉倒数第一条
            if (textArr != null && !textArr.equals("null") && textArr.size() >= 10) {
                textArr.remove(textArr.size() - 1);
            }

            if (textArr == null) {
                textArr = new com.alibaba.fastjson.JSONArray();
            }

            boolean isGo = true;
            for (int i = 0; i < textArr.size(); i++) {
                if (text.equals(textArr.getString(i))) {
                    isGo = false;
                }
            }
            if (isGo) {
                //textArr.add()：把搜索结果插入到指定位置，0表示第一个位置 / 将数组变为本地json格式并进行存储
                textArr.add(0, text);

                String jsonNew = JSON.toJSONString(textArr);

                SharedPreferences.Editor spE = getSharedPreferences("wangxiaocun", MODE_PRIVATE).edit();
                spE.putString("wxjson", jsonNew);
                spE.commit();
            }
        }

        /**
         * 网校分享海报 取数据
         */
        @SuppressLint("SetJavaScriptEnabled")
        @JavascriptInterface
        public void wangxiaoqu() {
            // Sends the whole history to the page's wangxiaoquhtml as one quoted string; when no
            // list is stored, an empty string is sent.
            LwzLogUtil.d(TAG, "wangxiaoqu()");
            SharedPreferences sp = getSharedPreferences("wangxiaocun", MODE_PRIVATE);
            String wxjson = sp.getString("wxjson", "");
            //把json数组转换成数组
            com.alibaba.fastjson.JSONArray textArr = JSON.parseArray(wxjson);
            String jsonNew = JSON.toJSONString(textArr);
            if (jsonNew.equals("null")) {
                jsonNew = "";
            }

            //转义后作为js单引号字符串参数传入
            final String finalJsonNew = jsonNew.replace("\\", "\\\\").replace("'", "\\'");
            // loadUrl must run on the UI thread, so the call is posted to the WebView.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:wangxiaoquhtml('" + finalJsonNew + "')");
                }
            });
        }

        /**
         * 网校分享海报 清空数据
         */
        @JavascriptInterface
        public void wangxiaoqingkong() {
            // Clears the whole wangxiaocun preference file, not just wxjson.
            LwzLogUtil.d(TAG, "wangxiaoqingkong()");
            SharedPreferences.Editor sp = getSharedPreferences("wangxiaocun", MODE_PRIVATE).edit();
            sp.clear().commit();
        }

        //带宽存钱罐分享
        @JavascriptInterface
        public void shareDaiKuan(String text, String bannerImg, String content, String qrUrl) {
            LwzLogUtil.d(TAG, "shareDaiKuan(),text: " + text + " bannerImg: " + bannerImg + " content: " + content + " qrUrl: " + qrUrl);
            //弹窗展示
            DaiKuanShareDialog daiKuanShareDialog = new DaiKuanShareDialog(WebActivity.this, text, bannerImg, content, qrUrl);
            daiKuanShareDialog.show();
        }

        //分享代金券
        @JavascriptInterface
        public void shareRPDPoster(String shareTitle, String shareImage, String shareContent, String posterContent, String actUrl) {
            LwzLogUtil.d(TAG, "shareRPDPoster(),shareTitle: " + shareTitle + " shareImage: " + shareImage +
                    " shareContent: " + shareContent + " posterContent: " + posterContent + " actUrl: " + actUrl);
            DaiKuanShareActivity.startActivity(mContext, shareTitle, shareContent,
                    shareImage, posterContent, actUrl);
        }

        /**
         * 网校新海报
         */
        @SuppressLint("SetJavaScriptEnabled")
        @JavascriptInterface
        public void wangxiaofenxiang(String bannerImg, String title, String content, String qrUrl, final String type) {
            // Replaces loadingDialog and pauses the bridge thread for 200 ms. A 1080 by 1920
            // poster is then drawn on the normal pool: the banner scaled to 1080 by 1100 at the
            // top, the title and content as wrapped text, and a 400-pixel QR of qrUrl.
            // sendShareImgWangXiao shares the poster and closes the dialog.
            LwzLogUtil.d(TAG, "wangxiaofenxiang(),bannerImg: " + bannerImg + " title: " + title +
                    " content: " + content + " qrUrl: " + qrUrl + " type: " + type);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = new LoadingDialog(WebActivity.this, R.style.custom_dialog2);
            loadingDialog.setCancelable(false);// 点击外部不可dismiss
            loadingDialog.show();
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bannerBitmap = BitmapUtisl.returnBitmap(bannerImg);
                    final String filePath = BitmapUtisl.getFileRoot(WebActivity.this) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
                    QRCodeUtil.createQRImage(qrUrl, 300, 300, filePath);
                    Bitmap qrBitmap = BitmapFactory.decodeFile(filePath);
                    new File(filePath).delete();
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inSampleSize = 2;   //width，hight设为原来的二分之一

                    Bitmap bmp = Bitmap.createBitmap(1080, 1920,
                            bannerBitmap != null ? bannerBitmap.getConfig() : Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmp);
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bmp, 0, 0, null);//参数1：绘制的位图 参数2：左边预留的空白范围 参数3：上边预留的空白范围 参数4：用来做画布的画笔
                    Paint paint = new Paint();
                    if (bannerBitmap != null) {
                        Bitmap pyqyd = BitmapUtisl.getbitmap(bannerBitmap, 1080, 1100);
                        canvas.drawBitmap(pyqyd, 0, 0, paint);
                        canvas.save();
                    }

                    TextPaint textPaint = new TextPaint();
                    textPaint.setTextSize(42);
                    textPaint.setColor(Color.parseColor("#4E4E4E"));
                    textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    textPaint.setStyle(Paint.Style.FILL);
                    Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);//设置字体的粗细
                    textPaint.setTypeface(font);
                    // Translations add up because each save is followed at once by a restore. The
                    // title is drawn at (61, 1180) and the content at (61, 1280). The QR drawn at
                    // (279, 200) from there lands at (340, 1480) and spans x 340 to 740, centred
                    // on the 1080-pixel width.
                    canvas.translate(61, 1180);
                    // The title wraps within 1000 px and is centred in that width; the content
                    // below wraps within the same width, left-aligned.
                    StaticLayout layout = new StaticLayout(title, textPaint, 1000, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
                    layout.draw(canvas);
                    canvas.save();
                    canvas.restore();

                    TextPaint textPaintC = new TextPaint();
                    textPaintC.setTextSize(38);
                    textPaintC.setColor(Color.parseColor("#828282"));
                    textPaintC.setFlags(Paint.ANTI_ALIAS_FLAG);
                    textPaintC.setStyle(Paint.Style.FILL);
                    canvas.translate(0, 100);
                    StaticLayout layout1 = new StaticLayout(content, textPaintC, 1000, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                    layout1.draw(canvas);
                    canvas.save();
                    canvas.restore();

                    if (qrBitmap != null) {
                        Bitmap qrBitmapNew = BitmapUtisl.getbitmap(qrBitmap, 400, 400);
                        canvas.drawBitmap(qrBitmapNew, 279, 200, paint);
                        canvas.save();
                    }

                    sendShareImgWangXiao(bmp, type);
                }
            });
        }

        //发送分享链接
        @JavascriptInterface
        public void shareUrl(String title, String content, String image, String url) {
            // Needs a network, WeChat, a title and a url; image and content may be empty.
            LwzLogUtil.d(TAG, "shareUrl(),title: " + title + " content: " + content + " image: " + image + " url: " + url);
            if (NetJudgeUtils.getNetConnection(getApplicationContext())) {
                if (AndroidUtils.isWeixinAvilible(getApplicationContext())) {
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                        ShareGoodsDialog.createDialog(WebActivity.this, 1,
                                title, content, image, url, null);
                    } else {
                        ToastUtils.show(WebActivity.this, "分享失败，商品获取失败，请稍后再试！");
                    }
                } else {
                    ToastUtils.show("请安装微信");
                }
            } else {
                ToastUtils.show("网络异常，请检查网络状态");
            }
        }

        /**
         * 免单分享
         */
        @JavascriptInterface
        public void shareFree() {
            LwzLogUtil.d(TAG, "shareFree()");
            showMianDan();
        }

        @JavascriptInterface       //我的粉丝分享
        public void shareTwoBtn(String share_title, String share_content,
                                String share_image, String share_url,
                                String hb_image) {
            LwzLogUtil.d(TAG, "shareTwoBtn(),share_title: " + share_title + " share_content: " + share_content +
                    " share_image: " + share_image + " share_url: " + share_url + " hb_image: " + hb_image);
            ShouDanShareDialogV2 shouDanShareDialog = new ShouDanShareDialogV2(WebActivity.this, R.style.FullHeightDialog,
                    share_title, share_content, share_image, share_url, hb_image, "");
            shouDanShareDialog.show();
        }
    }

	/**
	 * Handles navigation, SSL failures, and the title, share and refresh controls on each page
	 * load.
	 */
	private class BrowserClient extends WebViewClient {
		private static final String TAG = "BrowserClient";
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {// 证书校验失败时取消加载
			// Any certificate error cancels the load instead of proceeding.
			handler.cancel();
		}

		/**
		 * 重写shouldOverrideUrlLoading 方法， 使点击链接后不使用其他的浏览器打开。
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				// Map route scheme links and map web links are intercepted: returning true with no
				// action keeps the WebView on the current page.
				if (url.startsWith("androidamap://route")) {// 处理高德地图问题
					return true;
				}

				/**
				 * 增加对于https://ditu.amap.com这类型开头的url处理
				 */
				if (url.startsWith("http://ditu.amap.com")
						|| url.startsWith("https://ditu.amap.com"))
					return true;

				if (!url.startsWith("http:") && !url.startsWith("https:")
 ) {
					if (url.startsWith("weixin://wap/pay?")) {

						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri content_url = Uri.parse(url);
						intent.setData(content_url);
						startActivity(intent);
						return true;

					}
					if (url.startsWith("alipays:") || url.startsWith("alipay")) {
						/** alipay://alipayclient/?以'alipays:'方式处理shouldOverrideUrlLoading中**/
						try {
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(url));
								startActivity(intent);
						} catch (ActivityNotFoundException e) {
							if (url.startsWith("alipay://alipayclient")) {
								// tanAlipay records that the notice was answered; after that, the
								// SDK path runs without asking again.
								if (!(boolean) SharedPfUtils.getQuanxianData(WebActivity.this,"tanAlipay",false)){
									final QuanXianDialog tipDialog = new QuanXianDialog(WebActivity.this,R.style.custom_dialog2,"");
									tipDialog.setContent("收集 IME、 IMSI、Android ID、MAC 地址等个人信息");
									tipDialog.setTipText("用于唤起支付宝app");
									tipDialog.show();
									tipDialog.setOnButtonClick(new QuanXianDialog.OnButtonClick() {
										@Override
										public void OnOKClick() {
											SharedPfUtils.saveQuanxianData(WebActivity.this,"tanAlipay",true);
											startAlipaySDK(url);
										}
										@Override
										public void OnCanncelClick() {
											/** 取消后不再询问**/
											SharedPfUtils.saveQuanxianData(WebActivity.this,"tanAlipay",true);
											/** 不去呼起支付宝客户端支付了**/
											SharedPfUtils.saveQuanxianData(WebActivity.this,"tanAlipayJu",true);
										}
									});
								}else {
									startAlipaySDK(url);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						return true;
					}

					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(intent);
					return true;
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				// A launch failure keeps the WebView on the current page.
				return true;
			}

			// http and https links load inside the WebView.
			return false;
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progressBar1.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, final  String url) {
			// Takes the page title unless it is empty or equals the one title that is kept from
			// the Intent. Reapplies the top-bar choice, and gives pages whose url contains
			// /h5/oneYuanGoodsIndex a refresh button that reloads the exact current url.
			progressBar1.setVisibility(View.INVISIBLE);
			String title = view.getTitle();
			LwzLogUtil.d(TAG, "onPageFinished(),webView title: " + title);

			if(!TextUtils.isEmpty(title)){
				if (!"我的权益".equals(title)){
					appTitle_txt.setText(title);
				}
			}
			Uri.parse(url);

			if (BaseApplication.isMiXin()){
				if (url.contains("tmdb/db/index.php") || url.contains("h5/mallGoodList")) {
					ll_share_tm.setVisibility(View.VISIBLE);
					ll_sx.setVisibility(View.GONE);
					// Runs only when BaseApplication.isMiXin() is true. Each page load replaces
					// the listener, so the share type follows the current url: "1" for the first
					// path and "2" for the other. getTmurl runs on a new thread for each tap.
					if (url.contains("tmdb/db/index.php")){
						class ShopThread extends Thread {
							@Override
							public void run() {
								getTmurl("1");
							}
						}
						ll_share_tm.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								new ShopThread().start();
							}
						});

					}else {
						class ShoppingThread extends Thread {
							@Override
							public void run() {
								getTmurl("2");
							}
						}
						ll_share_tm.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								new ShoppingThread().start();
							}
						});
					}
				}  else {
					ll_share_tm.setVisibility(View.GONE);
				}
			}
			else {
				ll_share_tm.setVisibility(View.GONE);
			}

			if (isShowTop){
				rl_title.setVisibility(View.VISIBLE);
			}else {
				rl_title.setVisibility(View.GONE);
			}
			if (url.contains("/h5/oneYuanGoodsIndex")){
				ll_sx.setVisibility(View.VISIBLE);
				// This listener replaces the slash-stripping one from onCreate for as long as the
				// activity lives.
				ll_sx.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mWebView.loadUrl(mWebView.getUrl());
					}
				});
			}

		}
		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}
	/**
	 * Builds a poster from a background url and a QR code. The QR side is half the background
	 * width plus 50, so a 750-pixel background gets a 425-pixel code. The QR goes through a
	 * temporary timestamp file, is merged by addLogo2, saved as mGuangao and announced to mHandler
	 * with 55. Any failure, including a background that cannot be downloaded, is only logged, and
	 * 55 is not sent.
	 */
	class PictureThread1 implements Runnable {
		String erweimaurl;
		String haibaourl;
		public PictureThread1(String erweimaurl,String haibaourl) {
			this.erweimaurl = erweimaurl;
			this.haibaourl = haibaourl;
		}
		@Override
		public void run() {
			try {
				String IN_PATH = BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss")+ ".jpg";
				mBitmaplogo = BitmapUtisl.returnBitmap(haibaourl);
				QRCodeUtil.createQRImage(erweimaurl,mBitmaplogo.getWidth()/2 + 50, mBitmaplogo.getWidth()/2 +50, IN_PATH);
				mErweima = BitmapFactory.decodeFile(IN_PATH);
				new File(IN_PATH).delete();
				mGuangao = BitmapUtisl.addLogo2(mBitmaplogo, mErweima);
				BitmapUtisl.saveBitmap(mContext,mGuangao,"mGuangao");
				mHandler.sendEmptyMessage(55);
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
	}
	/**
	 * Builds the direct-link poster from imageUrl and poster_list index 0, with two caches keyed
	 * by md5. The QR code is reused when preferences mark its url and erweima_file still exists;
	 * otherwise a 270-pixel borderless QR is written to a new timestamp file. The composed poster
	 * is reused only when the QR was reused too, its marker matches and the md5-named file exists,
	 * because a new QR needs a new composite.
	 */
	class PictureThread implements Runnable {
		@Override
		public void run() {
			try {
				boolean sucess;
				boolean pictureSucess;
				String erweimastr = SharedPfUtils.getData(mContext, HttpConBase.md5(imageUrl),"");
				// First share of a link in this activity: no cached QR is found, so the QR is
				// written and marked and the poster is composed. Second share of the same link:
				// both caches hit, and the saved poster path is listed without drawing.
				if (erweimastr.equals("downadderss") && FileUtils.fileIsExists(erweima_file)){
					erweima_bt =  BitmapFactory.decodeFile(erweima_file);
					pictureSucess = true;
					sucess = true;
				}else {
					erweima_file = BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator   + TimeUtil.getNowTimeString("MMddHHmmss")+  ".jpg";
					sucess = QRCodeUtil.createQRImageNOBorder(imageUrl,270,270,  erweima_file);
					erweima_bt =  BitmapFactory.decodeFile(erweima_file);
					pictureSucess = false;
					SharedPfUtils.saveData(mContext,HttpConBase.md5(imageUrl),"downadderss");
				}
				// sucess is false when the QR could not be written; guangaoList is then left
				// untouched and nothing is sent.
				if (sucess){
					if (guangaoList != null){
						guangaoList.clear();
					}
					Bitmap mGuangao;
					Bitmap mBitmaplogo;
					if (pictureSucess && (SharedPfUtils.getData(mContext, HttpConBase.md5(poster_list.get(0)),"")).equals(HttpConBase.md5(poster_list.get(0))) && FileUtils.fileIsExists( BitmapUtisl.getFileRoot(mContext) + File.separator + HttpConBase.md5(poster_list.get(0)) + ".jpg")){
						String picturePath = BitmapUtisl.getFileRoot(mContext) + File.separator + HttpConBase.md5(poster_list.get(0)) + ".jpg";
						guangaoList.add(picturePath);
					}else {
						try {
							String picturePath = BitmapUtisl.getFileRoot(mContext) + File.separator + HttpConBase.md5(poster_list.get(0)) + ".jpg";
							mBitmaplogo = BitmapUtisl.returnBitmap(poster_list.get(0));
							mGuangao = BitmapUtisl.addLogo3(mBitmaplogo, erweima_bt);
							FileOutputStream fos = new FileOutputStream(picturePath);
							mGuangao.compress(Bitmap.CompressFormat.JPEG, 100, fos);
							closeStream(fos);
							SharedPfUtils.saveData(mContext,HttpConBase.md5(poster_list.get(0)),HttpConBase.md5(poster_list.get(0)));
							guangaoList.add(picturePath);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (count == 0){
						mHandler.sendEmptyMessage(44);
						count ++;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
