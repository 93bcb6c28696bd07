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
import com.talvirio.pdk.view.CustomLoadingDialog;
import com.talvirio.pdk.wxapi.WXEntryActivity;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import rx.com.httpsender.ZHFTDialog;

/**
 * Hosts a WebView and builds share images by filling offscreen layouts, capturing them as bitmaps
 * and passing them on to share.
 */
public class WebActivity extends BaseActivity implements WXEntryActivity.IRefreshWebView {

    public static final int REQUEST_SELECT_FILE = 100;

    /**
     * UI组件
     */
    private CustomLoadingDialog mCustomLoadingDialog;
    LinearLayout mLlGuanBi;
    boolean isShow99 = false;
    /**
     * 这几个参数是webview中的参数
     */
    private String title;
    private String jumpurl;

    private String adDoloadEvent;//下载app链接
    private String adCloseEvent;//关闭app链接
    private String user_code;//用户名
    private String pos_share_url;
    private String imageUrl;
    private String pos_image_url;
    private String poster_url;
    private boolean mIsError;

    public static CustomLoadingDialog cPd;
    private WecatShareDialog wecatShareDialog;

    private WebView mWebView;
    private LinearLayout ll_share;
    private RelativeLayout ll_share_tm;
    private String articleId;
    private LinearLayout ll_close;
    private LinearLayout ll_faq;
    private String faqUrl = "";
    private ProgressBar progressBar1;
    private String shangxy;
    private LinearLayout btn_back;
    private TextView appTitle_txt;
    Bitmap qrBitmap;
    RelativeLayout rl_title;
    private String url1;
    private Bitmap mBitmaplogo;

    private Bitmap erweima_bt;
    ShareGoodsDialog shareGoodsDialog;
    private Bitmap mGuangao;
    private Bitmap mErweima;
    private String mIsTB = "";
    private String mToken;
    private String mType;
    private String mUrl;
    private FrameLayout fullscreenContainer;
    private View customView;

    public static String mNoticeDialog = "0";
    public static String mHomeMessageDialog = "0";
    /**
     * One shared MATCH_PARENT-by-MATCH_PARENT instance, so any view added with it fills its parent
     * in both directions.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    boolean isShowTop = true;
    @BindView(R.id.ll_sx)
    LinearLayout ll_sx;

    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * The array form matches what WebChromeClient.onShowFileChooser delivers; the single Uri form
     * below is the older single-file callback shape.
     */
    public ValueCallback<Uri[]> uploadMessage;
    private ValueCallback<Uri> mUploadMessage;

    private final static int FILECHOOSER_RESULTCODE = 2;

    String firsturl;
    private String transId, themeId, tbThemeId, zjkb;
    private String fixed_type, theme_type;

    private String mFlash;

    private String mPush_id;
    private String mIsGT;
    /**
     * Static, so the value is shared by every WebActivity instance and outlives each one.
     */
    private static String isClose = "";
    private long mCurrentClickTime;

    private LoadingDialog loadingDialog;
    private String mIsBindWeiXin;
    /*下载Handler*/
    private DownloadHandlerThread mDownloadHandlerThread;

    private String TAG = "WebActivity";
    private boolean isTuanyou = false;
    private ImageModel imageModel = null;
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


    private WebViewShareNewPeopleModel mModel;

    private WebViewShareNewPeopleModel.GoodsBean mGoodsBean;

    private Bitmap mBitmap1, mBitmap2, mBitmap3, mBitmap4, mBitmap5, mBitmap6;//下载图片用的

    private String erweima_file = "";
    private String mVerticalCodeId;

    public List<String> guangaoList = new ArrayList<>();
    public List<String> poster_list = new ArrayList<>();
    private CookieManager cookieManager;

    private boolean mHasShowDownloadActive = false;


    /**
     * The anonymous Handler holds a reference to this activity, so queued messages keep it alive
     * until handled. It binds to the looper of the thread that constructs the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //更新UI
            super.handleMessage(msg);
            // msg.obj must be an ImageModel for both handled codes; any other object fails the
            // cast before the switch.
            ImageModel model = (ImageModel) msg.obj;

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
                    // bsArticlesTemp must be set before message 1 arrives, or these calls throw.
                    shangxy_title.setText(bsArticlesTemp.getArticleTitle());
                    shangxy_anthor_head.setImageBitmap(model.getBitmap());
                    shangxy_anthor_name.setText(bsArticlesTemp.getAuthorNickName());
                    // The QR code is a square of 140 dp on each side, encoding the article's H5
                    // link.
                    Bitmap qrBitmap = QRCodeUtil.createQRImage(bsArticlesTemp.getH5Url(),  UiUtil.dip2px(WebActivity.this, 140), UiUtil.dip2px(WebActivity.this, 140));
                    ImageView shangxy_ewm = (ImageView)r_ewm.findViewById(R.id.shangxy_ewm);
                    shangxy_ewm.setImageBitmap(qrBitmap);

                    // 截取整个分享布局后再分享
                    r_share_all.post(new Runnable() {

                        @Override
                        public void run() {
                            // Posting defers the capture until the views set above have been laid
                            // out, so the bitmap includes the new title, avatar and QR code.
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
    String path = null;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every code that returns below skips the guangaoList block and the mThread reset at
            // the end. Only 3 and 44 break out and reach it.
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 44:
                    break;
                case 222:
                    // mBitmap1 to mBitmap6 must already be downloaded before 222 is sent, and
                    // msg.obj must be the String passed to shareWxAndFriend.
                    mIvTwoOneRow.setImageBitmap(mBitmap1);
                    mIvTwoTwoRowOne.setImageBitmap(mBitmap2);
                    mIvTwoTwoRowTwo.setImageBitmap(mBitmap3);
                    mTvTwoFourRowWenan.setText(mModel.getWenan());
                    mTvTwoFiveRowStartTime.setText(mModel.getStart() + "开启返现抢购");
                    mIvTwoSixRowXcxm.setImageBitmap(mBitmap6);
                    // A third-row image is filled only for 3 or 4 goods. With 4 goods both slots
                    // are filled. Any other count leaves the third row as it was.
                    if (mModel.getGoods().size() == 3) {
                        mIvTwoThreeRowOne.setImageBitmap(mBitmap4);
                    } else if (mModel.getGoods().size() == 4) {
                        mIvTwoThreeRowOne.setImageBitmap(mBitmap4);
                        mIvTwoThreeRowTwo.setImageBitmap(mBitmap5);
                    }

                    Bitmap bitmap = OtherUtils.loadBitmapFromView(mLlSharepicTwo);
                    shareWxAndFriend((String) msg.obj, bitmap);


                    return;
                case 333:
                    mIvOneRowPic.setImageBitmap(mBitmap1);
                    mIvOneSevenRowXcxm.setImageBitmap(mBitmap2);
                    // The leading spaces push the goods name right inside the text view, so
                    // trimming them changes the captured image.
                    mTvOneTowRowTitle.setText("                         " + mGoodsBean.getGoods_name());
                    mTvOneThreeRowCount.setText(mGoodsBean.getExemption_num());
                    mTvOneFourRowQef.setText(mGoodsBean.getFinal_price());
                    mTvOneFourRowQhj.setText(mGoodsBean.getFinal_price());
                    mTvOneFiveRowWenan.setText(mModel.getWenan());
                    mTvPrice.setText(mGoodsBean.getFinal_price());
                    mTvOneSixRowStartTime.setText(mModel.getStart() + "开启返现抢购");

                    // The layout is captured right after its texts are set, with no posting,
                    // unlike the article share above.
                    Bitmap bitmap1 = OtherUtils.loadBitmapFromView(mLlSharepicFirst);
                    shareWxAndFriend((String) msg.obj, bitmap1);

                    return;
                case 3:// 获取精准直推链接
                    try {
                        // Any parse failure or missing key is only printed. Control still falls to
                        // the guangaoList check after the switch.
                        JSONObject json = new JSONObject((String) msg.obj);
                        String code = json.getString("code");
                        if (code.equals("0")) {
                            String data = json.getString("data");
                            JSONObject jData = new JSONObject(data);
                            imageUrl = jData.getString("short_url");

                            poster_url = jData.getString("poster_url");
                            // poster_list always ends with exactly one entry, the latest
                            // poster_url.
                            if (poster_list != null) {
                                poster_list.clear();
                            }
                            poster_list.add(poster_url);

                            mThread = new PictureThread();
                            // Clearing mThread after the switch only drops the reference; the pool
                            // still runs the task.
                            ThreadPollFactory.getSinglePool().execute(mThread);

                        } else if ("-99".equals(code)) {
                            // The -99 dialog is shown only when a user code is present, and only
                            // while ZHFTDialog.dialogCount is 0. The increment keeps later -99
                            // replies from stacking more dialogs until that count is lowered.
                            if (!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))) {

                                final String errorMsg = json.getString("errorMsg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ZHFTDialog.dialogCount == 0) {
                                            ZHFTDialog dialog = new ZHFTDialog(getApplicationContext(), R.style.custom_dialog2);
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

                case 55:
                    // The mGuangao.jpg file must already exist under the file root when 55 is
                    // sent, since only its path is passed.
                    ShareGoodsDialog.createDialog(mContext, 2, "", "", "", "", BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + "mGuangao.jpg");
                    mThread = null;
                    if (mCustomLoadingDialog != null) {
                        mCustomLoadingDialog.dismiss();
                    }
                    return;

                default:
                    return;
            }

            // Only the first entry of guangaoList is used. When the list is empty, nothing is
            // shown and the loading dialog stays open.
            if (guangaoList.size() > 0) {
                ShareGoodsDialog.createDialog(mContext, 2, "", "", "", "", guangaoList.get(0));
                if (mCustomLoadingDialog != null) {
                    mCustomLoadingDialog.dismiss();
                }
            }
            mThread = null;
        }
    };

    private WebActivity mContext;
    private int count = 0;

    private TTAdNative mTTAdNative;

    private TTRewardVideoAd mttRewardVideoAd;
    private Disposable mianDanShareData;

    private ArticleDetailsShare bsArticlesTemp;

    private Disposable checkPddAuth;//判断是否已经授权
}
