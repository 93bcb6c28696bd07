/*
 * Shows one Taobao or Tmall goods entry and lets the user buy it, share it, favorite it, play or
 * download its video, and see subsidy and commission extras. Intent extras seed the goods and
 * coupon fields. Each onResume fetches the details through GoodsDetailsThread, and MyHandler turns
 * posted replies into state and views by message code: 1/2 details, 5/6 buy link, 7/8 share link,
 * 9/10 relation id, 19/20 share code, 29 to 32 favorites. Buy, share and favorite read mInfo, so
 * they need a successful details load first. When the authorization check blocks a buy or share,
 * the static flag records which one onResume should repeat.
 */
package com.talvirio.pdk.activity.home.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ali.auth.third.core.MemberSDK;
import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.login.LoginService;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.fastjson.JSON;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.imsdk.TIMManager;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.VideoActivity;
import com.talvirio.pdk.activity.home.detail.widget.MyScrollView;
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.adapter.TBDetailTJAdapter;
import com.talvirio.pdk.adapter.TBTuiJianAdapter;
import com.talvirio.pdk.adapter.ViewPagerAdapter1;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.CustomPop;
import com.talvirio.pdk.dialog.GoogsDetailDoubleDialog;
import com.talvirio.pdk.dialog.MianDanTipDialog;
import com.talvirio.pdk.dialog.QuanXianDialog;
import com.talvirio.pdk.dialog.RewardReminderDialog;
import com.talvirio.pdk.dialog.downLoadDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.DetailBannerInfo;
import com.talvirio.pdk.model.DetailBannerList;
import com.talvirio.pdk.model.DetailTotalInfo;
import com.talvirio.pdk.model.GoogsDetailDoubleModel;
import com.talvirio.pdk.model.RewardReminderModel;
import com.talvirio.pdk.model.ShouCangInfo;
import com.talvirio.pdk.model.TBDetailTJModel;
import com.talvirio.pdk.model.TBGoodsDetailInfo;
import com.talvirio.pdk.model.TBShareInfo;
import com.talvirio.pdk.model.TaoCodeInfo;
import com.talvirio.pdk.model.TbGoodsInfoMessage;
import com.talvirio.pdk.thread.AuthThread;
import com.talvirio.pdk.thread.CancelShoucangThread;
import com.talvirio.pdk.thread.GetTaoCodeThread;
import com.talvirio.pdk.thread.ShouCangThread;
import com.talvirio.pdk.thread.TBShareThread;
import com.talvirio.pdk.thread.TBToLinkThread;
import com.talvirio.pdk.thread.TBTuiJianThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.LabelUtil;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.PicassoUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.SharedPfUtils2;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.banner.GlideImageLoader;
import com.talvirio.pdk.view.AutoNewLineLayout;
import com.talvirio.pdk.view.ClickToast;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;
import com.talvirio.pdk.view.MyBanner.MyBanner;
import com.talvirio.pdk.view.MyViewMF;
import com.talvirio.pdk.view.MyViewPage2;
import com.talvirio.pdk.view.countdown.MyCountDown1;
import com.talvirio.pdk.view.countdown.OnCountDownTimerListener;
import com.talvirio.pdk.vo.VoGoodsSubsidyBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;
import rx.com.httpsender.ZHFTDialog;

public class TBDetailActivity extends BaseActivity implements RewardReminderDialog.RewardReminderDialogListener {

    /**
     * Pending action after an authorization detour. clickBuy sets it to 1 and clickShare sets it
     * to 2 when ShortUrlHelper.showAccreditDialog returns false, and onResume repeats that action
     * only while first is also 1. toTBDetail and toShare reset it to 0 before leaving the page, so
     * the action is not repeated twice. Because it is static, every instance of this activity
     * shares the value, and it outlives a finished instance.
     */
    public static int flag = 0;
    /**
     * Second gate for the repeat in onResume, which requires this to equal 1. This class only
     * writes 0 to it: before the Taobao link opens, before the share page opens, and when the
     * buy-link or share-link reply succeeds.
     */
    public static int first = 0;

    RecyclerView rvTuijian;
    @BindView(R.id.vp)
    MyViewPage2 mVp;
    @BindView(R.id.tab_back)
    ImageView mTabBack;
    @BindView(R.id.tv_getbuy)
    ImageView mTvGetbuy;
    @BindView(R.id.tv_getshare)
    ImageView mTvGetshare;
    @BindView(R.id.rl_youhuiq)
    RelativeLayout rlYouhuiq;
    @BindView(R.id.tv_youhui_number)
    TextView mTvYouhuiNumber;
    @BindView(R.id.tv_yushou_tip)
    TextView tvYushouTip;
    @BindView(R.id.iv_sico)
    ImageView mIvSico;
    @BindView(R.id.iv_price_11)
    LinearLayout ivPrice11;
    @BindView(R.id.tv_quan_time)
    TextView mTvQuanTime;
    @BindView(R.id.tv_tishi)
    TextView mTvTishi;
    @BindView(R.id.tv_original_price_text)
    TextView mTvOriginalPriceText;
    @BindView(R.id.rl_quan)
    RelativeLayout rlQuan;
    @BindView(R.id.ll_tuijian)
    LinearLayout llTuijian;

    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.ll_no_data_back)
    LinearLayout mLlNoDataBack;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;
    @BindView(R.id.message_fragment_tv_retro)
    TextView mMessageFragmentTvRetro;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_price_zimai)
    TextView mTvPriceZimai;
    @BindView(R.id.tv_price_zimai1)
    TextView mTvPriceZimai1;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_quan_sold)
    RelativeLayout rlQuanSold;
    @BindView(R.id.button1)
    LinearLayout mButton1;
    @BindView(R.id.bt_line1)
    View mBtLine1;
    @BindView(R.id.button2)
    LinearLayout mButton2;
    @BindView(R.id.bt_line2)
    View mBtLine2;
    @BindView(R.id.ll_top_tab)
    LinearLayout mLlTopTab;
    @BindView(R.id.ll_xiajia)
    RelativeLayout llXiajia;
    @BindView(R.id.ll_xiajia_back)
    LinearLayout llXiajiaBack;
    @BindView(R.id.tv_xiajia_desc)
    TextView tvXiajiaDesc;
    @BindView(R.id.scrollview)
    MyScrollView mScrollview;
    @BindView(R.id.iv_borrow)
    ImageView ivBorrow;
    @BindView(R.id.ll_two_button)
    LinearLayout mLlTwoButton;
    @BindView(R.id.tv_buyself)
    TextView mTvBuyself;
    @BindView(R.id.ll_part_one)
    LinearLayout mLlPartOne;
    @BindView(R.id.ll_part_two)
    LinearLayout mLlPartTwo;
    @BindView(R.id.ll_details)
    LinearLayout mLlDetails;
    @BindView(R.id.view_goods_line)
    View viewGoodsLine;
    @BindView(R.id.tv_buyself1)
    TextView mTvBuyself1;
    @BindView(R.id.tv_buyself2)
    TextView mTvBuyself2;
    @BindView(R.id.tv_share_number1)
    TextView mTvShareNumber1;
    @BindView(R.id.tv_number1)
    TextView tvNumber1;
    @BindView(R.id.tv_time_today_tomorow)
    TextView tvTimeTodayTomorow;
    @BindView(R.id.tv_time_hour)
    TextView tvTimeHour;
    @BindView(R.id.tv_time_minute)
    TextView tvTimeMinute;
    @BindView(R.id.tv_dingbu_money)
    TextView tvDingbuMoney;
    @BindView(R.id.tv_yjbt_money)
    TextView tvYjbtMoney;
    @BindView(R.id.tv_yj_money)
    TextView tvYjMoney;
    @BindView(R.id.tv_today_double)
    TextView tvTodayDouble;
    @BindView(R.id.tv_remainder_double)
    TextView tvRemainderDouble;
    @BindView(R.id.tv_signed_order)
    TextView tvSignedOrder;
    @BindView(R.id.tv_hongbao)
    TextView tvHongbao;
    @BindView(R.id.all_dingjin)
    AutoNewLineLayout all_dingjin;
    @BindView(R.id.iv_buy_head)
    ImageView ivBuyHead;
    @BindView(R.id.tv_act_money)
    TextView tvActMoney;
    @BindView(R.id.tv_duo_duo)
    TextView tvDuoDuo;
    @BindView(R.id.tv_limit_num)
    TextView tvLimitNum;
    @BindView(R.id.ll_cjhy_act)
    LinearLayout llCjhyAct;
    @BindView(R.id.ll_duo_duo)
    LinearLayout llDuoDuo;
    @BindView(R.id.ll_hongbao)
    LinearLayout llHongbao;
    @BindView(R.id.ll_shengyu)
    LinearLayout llShengyu;
    @BindView(R.id.ll_shoucang)
    LinearLayout llShoucang;
    @BindView(R.id.tv_shengyu)
    TextView tv_shengyu;
    @BindView(R.id.iv_to_top)
    ImageView mIvToTop;
    @BindView(R.id.ll_try_again)
    LinearLayout mLlTryAgain;
    @BindView(R.id.ll_no_data)
    RelativeLayout mLlNoData;
    @BindView(R.id.ll_buy_date1)
    LinearLayout llBuyDate1;
    @BindView(R.id.ll_buy_date2)
    LinearLayout llBuyDate2;
    @BindView(R.id.ll_buy_normal)
    LinearLayout llBuyNormal;
    @BindView(R.id.ll_buy_limit)
    LinearLayout llBuyLimit;
    @BindView(R.id.ll_timer_limit)
    LinearLayout llTimerLimit;
    /**
     * Countdown used only in the rush-subsidy state (ding_bu_flag "2" with button_type "1"). The
     * finish listener set in initTime reloads the details when it runs out.
     */
    @BindView(R.id.my_count_down)
    MyCountDown1 myCountDown;
    @BindView(R.id.ll_yongjin)
    LinearLayout mLlYongjin;
    @BindView(R.id.ll_lingqu)
    LinearLayout ivLingqu;
    @BindView(R.id.tv_icon_qhj)
    ImageView mTvIconQhj;
    /**
     * Scrolling strip of DetailBannerInfo entries that getBuyBannerInfo fills. Its container
     * llView is hidden when the server returns no entries or the request fails.
     */
    @BindView(R.id.marqueeView)
    MarqueeView<LinearLayout, DetailBannerInfo> marqueeView;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.iv_image)
    LinearLayout mIvImage;
    @BindView(R.id.ll_no_huodong)
    LinearLayout mLlNoHuodong;
    @BindView(R.id.ll_huodong)
    LinearLayout mLlHuodong;
    @BindView(R.id.iv_zico2)
    ImageView ivZico2;
    @BindView(R.id.fl_viewpager)
    RelativeLayout mFlViewpager;
    /**
     * Image and video gallery. initBanner gives it newBanners after every successful details load,
     * and page 0 carries the video controls when view_flag is "1".
     */
    @BindView(R.id.banner)
    MyBanner banner;
    @BindView(R.id.iv_shoucang)
    ImageView ivShoucang;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.iv_sico2)
    ImageView mIvSico2;
    @BindView(R.id.tv_bu_type)
    TextView mTvBuType;
    @BindView(R.id.tv_units3)
    TextView mTvUnits3;
    @BindView(R.id.tv_units4)
    TextView mTvUnits4;
    @BindView(R.id.tv_units5)
    TextView mTvUnits5;
    @BindView(R.id.tv_unit_nohuodong)
    TextView tvUnitNohuodong;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ll_detail_title)
    LinearLayout mLlDetailTitle;
    @BindView(R.id.ll_detail_img)
    LinearLayout mLlDetailImg;
    @BindView(R.id.iv_play)
    LinearLayout ivPlay;
    @BindView(R.id.radioGroup)
    LinearLayout mRadioGroup;
    @BindView(R.id.iv_go_register)
    ImageView ivGoRegister;
    @BindView(R.id.rl_dingbu)
    RelativeLayout rlDingbu;
    @BindView(R.id.ll_go_sign)
    LinearLayout llGoSign;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_yjbt)
    RelativeLayout llYjbt;
    @BindView(R.id.ll_know)
    LinearLayout llKnow;
    @BindView(R.id.ll_yjbt_huodong)
    RelativeLayout llYjbtHuodong;
    @BindView(R.id.iv_zico3)
    ImageView ivZico3;
    @BindView(R.id.ll_qiang_bg)
    LinearLayout llQiangBg;
    @BindView(R.id.tv_ding_limit)
    TextView tvDingLimit;
    @BindView(R.id.iv_zhuanfa)
    ImageView ivZhuanfa;

    private String mGoods_id;
    private String mQuan_id;
    private TBGoodsDetailInfo mInfo;
    private Dialog mProgressDialog;
    int pageCount;
    /**
     * This handler is created on the main thread, so it pages mVp there even though
     * BannerTimerTask sends its messages from a Timer thread. msg.what is the target page index,
     * for example 0 after the last page. The scroll runnables of the two tab buttons in onCreate
     * are also posted here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mVp.setCurrentItem(msg.what);
            super.handleMessage(msg);
        }
    };
    private CustomLoadingDialog loadingDialog;
    private String mGoodsName;
    private String mPictUrl;
    private String mPrice;
    private String mFinalPrice;
    private String mSoldQuantity;
    private String mCouponDiscount;
    private String mCoupon_total_quantity;
    private String mCoupon_remain_quantity;
    private String mCoupon_start_time;
    private String mCoupon_end_time;
    /**
     * Screen width in pixels, taken from the default display. It sizes the square detail images
     * and, below 800, switches the coupon line to show only the end time.
     */
    private int mScreenWitdh;
    private List<Object> mList;
    private Dialog mSuccessDialog;
    private LinearLayout mLl_close;
    private ImageView mIv_progress;
    private Dialog mFailDialog;
    private LinearLayout mIv_price_11;
    private TextView mTv_yushou_tip;
    private LinearLayout ll_tuijian;
    /**
     * Receives the JSON or the failure codes that GoodsDetailsThread and the worker-thread classes
     * post. onCreate creates it before any request that is handed msgHandler can start.
     */
    private MyHandler msgHandler;
    private String mChangci_id;
    private List<VoGoodsSubsidyBean.InnerGoodsBean> mTuijianList;
    private LinearLayout ll_tjy;
    private TextView tv_tjy;
    private TBDetailTJAdapter mAdapter;
    private String mGoodsType;
    private String mGoods_type;
    /**
     * Starts as an empty array, so the gallery length check in MyHandler fails harmlessly when
     * goods_gallery_urls is null.
     */
    private String[] mSplit = new String[0];
    /**
     * Gallery URLs from the last details load. They are rebuilt on each load and also drive the
     * detail image column and BannerTimerTask's page count.
     */
    private List<String> banners;
    /**
     * Copy of banners that is handed to the banner widget, to ViewPagerAdapter and to playVideo as
     * the cover image. It is cleared and refilled in the same step as banners.
     */
    private List<String> newBanners;
    private List<DetailBannerInfo> mInfo_list;
    ViewPagerAdapter1 viewPagerAdapter;
    private String mShop_name = "";
    /**
     * Extra amount shown in both zimai price labels and sent to the share page. It is the
     * promotion price plus the act promotion price, plus the hongbao money when that is positive,
     * plus the extra commission when that subsidy applies. For 5.00 + 2.00 + 1.50 + 0.80 it
     * becomes 9.30.
     */
    private Double allNewPrice = 0.0;
    /**
     * Coupon values passed in by the launching screen. They are the fallback whenever the details
     * reply has no quan_id, and coupon_discount is replaced by the server discount when it has
     * one.
     */
    private String coupon_start_time = "";
    private String coupon_end_time = "";
    private String coupon_discount = "";
    private String coupon_total_quantity = "";
    private String coupon_remain_quantity = "";
    private String good_url1 = "";
    /**
     * Set to 1 while the marquee strip has entries, otherwise 0, and forwarded to
     * ClickToast.showToast along with the reward text.
     */
    private int come = 0;
    /**
     * Set only when a video download starts. The back paths and the close button of the progress
     * dialog call clearAllTaskData on it when it is non-null.
     */
    private FileDownloader mImpl;
    private downLoadDialog mDownLoadDialog;
    private String mGoods_type_prop = "";
    private Timer timer;
    /**
     * 视频播放链接
     */
    private String url = "http://play.g3proxy.lecloud.com/vod/v2/MjUxLzE2LzgvbGV0di11dHMvMTQvdmVyXzAwXzIyLTExMDc2NDEzODctYXZjLTE5OTgxOS1hYWMtNDgwMDAtNTI2MTEwLTE3MDg3NjEzLWY1OGY2YzM1NjkwZTA2ZGFmYjg2MTVlYzc5MjEyZjU4LTE0OTg1NTc2ODY4MjMubXA0?b=259&mmsid=65565355&tm=1499247143&key=f0eadb4f30c404d49ff8ebad673d3742&platid=3&splatid=345&playid=0&tss=no&vtype=21&cvid=2026135183914&payff=0&pip=08cc52f8b09acd3eff8bf31688ddeced&format=0&sign=mb&dname=mobile&expect=1&tag=mobile&xformat=super";
    /**
     * Video fields from the share-link or share-code reply, forwarded unchanged to
     * ShareNewActivity.
     */
    private String mHasVideo;
    private String mVideoUrl;
    private int moveDistance;
    private RewardReminderModel mRewardReminderModel;
    private String mShare_download;
    /**
     * Target file of the current video download. The completion callback uses it to ask the media
     * scanner to index the file.
     */
    private String picturePath;
    private float startY;
    private long upTime;
    @BindView(R.id.tv_go_finish)
    TextView tv_go_finish;
    private TBTuiJianAdapter mTuiJianAdapter;
    private TaoCodeInfo mTaoCodeInfo;

    /**
     * The order of steps matters: first the content view, then the manual findViewById lookups and
     * ButterKnife.bind, and only after that any use of the bound views. Data loading does not
     * start here but in onResume, which also runs when the page is first shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.tb_detail_layout);
        // Only reads a preference and may show a dialog. It does nothing once "tanTaoBao" has been
        // stored.
        showQuanxianDialog();

        // These views are looked up by hand because their fields carry no @BindView. rvTuijian
        // among them is needed by initTuijian further down.
        mIv_price_11 = (LinearLayout) findViewById(R.id.iv_price_11);
        mTv_yushou_tip = (TextView) findViewById(R.id.tv_yushou_tip);
        ll_tuijian = (LinearLayout) findViewById(R.id.ll_tuijian);
        rvTuijian = (RecyclerView) findViewById(R.id.rv_tuijian);
        ButterKnife.bind(this);
        // The forward icon appears only when BaseApplication.isMiXin() is true and the Tencent IM
        // SDK reports a logged-in user. Otherwise it is removed from the layout.
        if ((BaseApplication.isMiXin() && TIMManager.getInstance().getLoginUser() != null)) {
            ivZhuanfa.setVisibility(View.VISIBLE);
        } else {
            ivZhuanfa.setVisibility(View.GONE);
        }
        // Shared loading dialog, shown before every buy, share, favorite and authorization
        // request. The matching MyHandler branch dismisses it when the reply arrives.
        loadingDialog = new CustomLoadingDialog(this, R.style.CustomDialog);
        // Must come after ButterKnife.bind, because mScrollview is null before that. It puts the
        // page back at the top.
        mScrollview.scrollTo(0, 0);
        // Any of these extras may be null when the launcher leaves it out. Later code guards most
        // of them: for example, a null quan_id or theme_id is sent as an empty string and a null
        // goods_type as "0".
        mGoods_id = getIntent().getStringExtra("goods_id");
        mGoods_type = getIntent().getStringExtra("goods_type");
        mQuan_id = getIntent().getStringExtra("quan_id");
        mTheme_id = getIntent().getStringExtra("theme_id");
        mMe = getIntent().getStringExtra("me");
        mGoods_pk_id = getIntent().getStringExtra("goods_pk_id");
        coupon_start_time = getIntent().getStringExtra("coupon_start_time");
        coupon_end_time = getIntent().getStringExtra("coupon_end_time");
        coupon_discount = getIntent().getStringExtra("coupon_discount");
        coupon_total_quantity = getIntent().getStringExtra("coupon_total_quantity");
        coupon_remain_quantity = getIntent().getStringExtra("coupon_remain_quantity");
        mGoods_type_prop = getIntent().getStringExtra("goods_type_prop");
        good_url1 = getIntent().getStringExtra("good_url");

        // Makes the gallery container a square as wide as the screen; for example, 1080 px wide
        // gives 1080 × 1080.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFlViewpager.getLayoutParams();
        params.width = AndroidUtils.getWidth(this);
        params.height = params.width;
        mFlViewpager.setLayoutParams(params);

        msgHandler = new MyHandler(this);
        // The details, the top tab bar, the borrow icon and the bottom buttons stay hidden until a
        // details reply with code "0" reaches MyHandler.
        mLlDetails.setVisibility(View.GONE);
        banners = new ArrayList<>();
        newBanners = new ArrayList<>();
        // bannerStartPlay schedules on this timer and does nothing while it is null, so the timer
        // is created before any banner data exists.
        bannerTimer = new Timer();
        mList = new ArrayList<>();
        mLlTopTab.setVisibility(View.GONE);
        ivBorrow.setVisibility(View.GONE);
        mLlTwoButton.setVisibility(View.GONE);
        // Read once per creation from the second preference store, then passed to the share thread
        // and the share-code thread.
        mShare_download = (String) SharedPfUtils2.getData(this, "share_download", "");


        // The adapter starts with whatever mTuijianList holds now. getTuiJian later pushes the
        // loaded list in through nodifyChanged.
        initTuijian();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mScreenWitdh = outMetrics.widthPixels;
        initIV();
        // push_id chooses the exit route of every back path. "1" clears it, opens MainActivity and
        // finishes. "0" and any other value just finish with the slide-out animation.
        mPush_id = SharedPfUtils.getData(this, "push_id", "");
        // The platform's HTTP user agent, kept for the recommendation request that GetNetIp
        // starts.
        mUserAgent = System.getProperty("http.agent");
        llKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same three-way exit as the back button, the back key and the no-data back link.
                if ("0".equals(mPush_id)) {
                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                } else if ("1".equals(mPush_id)) {
                    SharedPfUtils.saveStringData(TBDetailActivity.this, "push_id", "");
                    Intent mainIntent = new Intent(TBDetailActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                    overridePendingTransition(R.anim.to_right, R.anim.to_left);
                } else {
                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                }
            }
        });
        // Scrolls to where the goods section starts: the gallery height, minus the divider line
        // height, minus the status bar height. For example, 1080 − 2 − 72 = 1006. Posting the
        // scroll lets the click finish first; the underline moves to the first tab at once.
        mButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollview.smoothScrollTo(0, mFlViewpager.getMeasuredHeight() - viewGoodsLine.getMeasuredHeight() - getStatusBarHeight());
                    }
                });
                mBtLine2.setVisibility(View.INVISIBLE);
                mBtLine1.setVisibility(View.VISIBLE);
            }
        });
        // Scrolls to the detail images: the first part's height, minus the detail title height,
        // plus the height of the recommendation strip. For example, 2400 − 120 + 500 = 2780.
        mButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollview.smoothScrollTo(0, mLlPartOne.getMeasuredHeight() - mLlDetailTitle.getMeasuredHeight() + llTuijian.getMeasuredHeight());
                    }
                });
                mBtLine1.setVisibility(View.INVISIBLE);
                mBtLine2.setVisibility(View.VISIBLE);
            }
        });
        mScrollview.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Uses the same threshold as the first tab's scroll target. Once the page is
                // scrolled past it, the status bar turns yellow, the top tab bar and the
                // back-to-top button appear, and the floating back button hides. Scrolling back
                // above the threshold reverses all four.
                int viewHeight = mFlViewpager.getMeasuredHeight() - viewGoodsLine.getMeasuredHeight() - getStatusBarHeight();
                if (y >= viewHeight) {
                    StatusBarUtil.setStatusBarColor(TBDetailActivity.this, R.color.topcoloryellow);
                    mLlTopTab.setVisibility(View.VISIBLE);
                    rlBack.setVisibility(View.INVISIBLE);
                    mIvToTop.setVisibility(View.VISIBLE);
                } else {
                    StatusBarUtil.setStatusBarColor(TBDetailActivity.this, R.color.white);
                    mLlTopTab.setVisibility(View.INVISIBLE);
                    rlBack.setVisibility(View.VISIBLE);
                    mIvToTop.setVisibility(View.INVISIBLE);
                }
                // Picks the underlined tab. Past the first part plus the tab bar height, the
                // second tab is marked; otherwise the first.
                if (y >= mLlPartOne.getMeasuredHeight() + mLlTopTab.getMeasuredHeight()) {
                    mBtLine2.setVisibility(View.VISIBLE);
                    mBtLine1.setVisibility(View.INVISIBLE);
                } else {
                    mBtLine2.setVisibility(View.INVISIBLE);
                    mBtLine1.setVisibility(View.VISIBLE);
                }
            }
        });
        mTvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press copies the trimmed title. Returning true keeps a normal click from
                // following.
                AndroidUtils.copyToBoard(mTvTitle.getText().toString().trim(), TBDetailActivity.this, "商品标题复制成功");
                return true;
            }
        });

        // Switches the gallery to item 1, marks the video icon as active and shows the download
        // row.
        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                banner.setCurrentItem(1);
                ivVideo.setImageResource(R.mipmap.video_huang);
                ivPic.setImageResource(R.mipmap.pic_bai);
                llDownload.setVisibility(View.VISIBLE);
            }
        });
        // Switches the gallery to item 2, marks the picture icon as active and hides the download
        // row.
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                banner.setCurrentItem(2);
                ivVideo.setImageResource(R.mipmap.video_bai);
                ivPic.setImageResource(R.mipmap.pic_huang);
                llDownload.setVisibility(View.GONE);
            }
        });
        // Always asks for position 0, so playVideo's checks on view_flag and view_url decide
        // whether anything plays.
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(0);
            }
        });
    }

    /**
     * Shows the permission explanation only while "tanTaoBao" is unset. Both buttons store it, so
     * the dialog appears at most once for as long as that preference is kept.
     */
    private void showQuanxianDialog() {
        boolean hasAlreadyCheckd1 = (Boolean) SharedPfUtils.getQuanxianData(this, "tanTaoBao", false);
        if (!hasAlreadyCheckd1) {
            QuanXianDialog mQuanXianDialog = new QuanXianDialog(TBDetailActivity.this, R.style.custom_dialog2, "");
            mQuanXianDialog.setContent("为了进行淘宝商品分享和应用跳转，我们需要向您申请以下权限：");
            mQuanXianDialog.setTipText("用于淘宝授权登录、唤起淘宝app");
            mQuanXianDialog.show();
            mQuanXianDialog.setOnButtonClick(new QuanXianDialog.OnButtonClick() {
                @Override
                public void OnOKClick() {
                    SharedPfUtils.saveQuanxianData(TBDetailActivity.this, "tanTaoBao", true);
                    // The trade SDK is started asynchronously only after the user agrees. Both
                    // callbacks ignore the outcome.
                    AlibcTradeSDK.asyncInit(getApplication(), new AlibcTradeInitCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                        }
                    });
                }

                @Override
                public void OnCanncelClick() {
                    // Declining also stores "tanTaoBaoJu". clickBuy passes that key to
                    // OtherUtils.whenRefused and stops before any purchase step when it reports a
                    // refusal.
                    SharedPfUtils.saveQuanxianData(TBDetailActivity.this, "tanTaoBao", true);
                    SharedPfUtils.saveQuanxianData(TBDetailActivity.this, "tanTaoBaoJu", true);
                }
            });
        }
    }

    private void initTuijian() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation, so the recommended goods scroll sideways in one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTuijian.setLayoutManager(manager);
        mAdapter = new TBDetailTJAdapter(this, mTuijianList);
        rvTuijian.setAdapter(mAdapter);
    }

    /**
     * Sends the goods id, name, picture and price, so it is started from MyHandler only after
     * those fields have been filled from mInfo. Each details load runs it again.
     */
    private void getTuiJian() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params.put("good_id", mGoods_id);
                params.put("goods_name", mGoodsName);
                params.put("goods_img", mPictUrl);
                params.put("goods_price", mPrice);
                // BaseMap.getMapAll adds the shared parameters. The sign is computed last, over
                // the full map, so it covers them. If createSign throws, the request is still
                // sent, just without a sign entry.
                params = BaseMap.getMapAll(params, TBDetailActivity.this);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(TBDetailActivity.this, BaseApplication.getAppurl(), "/relatedRecommendTb", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // VoGoodsSubsidyBean.create turns the parsed model into the list bean. A
                        // null result leaves the section and the adapter unchanged.
                        TBDetailTJModel model = JSON.parseObject(data, TBDetailTJModel.class);
                        final VoGoodsSubsidyBean voGoodsSubsidyBean = VoGoodsSubsidyBean.create(model);
                        if (voGoodsSubsidyBean != null) {
                            mTuijianList = voGoodsSubsidyBean.getGoodsList();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String isShow = voGoodsSubsidyBean.getIsShow();
                                    // isShow "0" hides the section; any other value, null
                                    // included, shows it. The adapter is refreshed in both cases.
                                    if (TextUtils.equals("0", isShow)) {
                                        ll_tuijian.setVisibility(View.GONE);
                                    } else {
                                        ll_tuijian.setVisibility(View.VISIBLE);
                                    }
                                    mAdapter.nodifyChanged(mTuijianList);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed request also resets come and hides the section before
                                // the error toast.
                                come = 0;
                                ll_tuijian.setVisibility(View.GONE);
                                ToastUtils.show(msg);
                            }
                        });

                    }
                });
            }
        }).start();
    }

    /**
     * Called on every onResume and when the rush-subsidy countdown ends. Without a connection it
     * does not send a request; it shows the no-data page and hides the bottom buttons and the top
     * button.
     */
    private void getReq() {
        if (NetJudgeUtils.getNetConnection(this)) {
            // The reply reaches MyHandler as what 1 carrying the JSON, or as what 2 on any
            // exception.
            ThreadPollFactory.getNormalPool().execute(new GoodsDetailsThread());
        } else {
            mIvToTop.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
            mLlTwoButton.setVisibility(View.GONE);
            ToastUtils.show("您的网络不给力，请检查更新!");
        }
    }

    private void getBuyBannerInfo() {
        if (NetJudgeUtils.getNetConnection(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<>();
                    params.put("code", SplashActivity.code);
                    // type "1" together with the goods id selects the purchase-notice entries for
                    // this goods.
                    params.put("type", "1");
                    params.put("goods_id", mGoods_id);
                    params = BaseMap.getMapAll(params, TBDetailActivity.this);
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost(TBDetailActivity.this, BaseApplication.getAppurl(), "/goodsViewInfo", params, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(String data) {
                            // An empty body or "[]" leaves the strip as it was. Otherwise the
                            // parsed list decides whether the marquee is shown or hidden.
                            if (!data.isEmpty() && !data.equals("[]")) {
                                final DetailBannerList detailBannerList = ParseJsonCommon.parseJsonDataToObjectInner(data, DetailBannerList.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<DetailBannerInfo> infoList = detailBannerList.getInfo_list();
                                        if (infoList != null && infoList.size() > 0) {
                                            // come records the strip's state for the reward toast.
                                            // The factory wraps infoList and the marquee starts
                                            // flipping at once.
                                            come = 1;
                                            llView.setVisibility(View.VISIBLE);
                                            MarqueeFactory<LinearLayout, DetailBannerInfo> myViewMF = new MyViewMF(TBDetailActivity.this);
                                            myViewMF.setData(infoList);//添加数据源
                                            marqueeView.setMarqueeFactory(myViewMF);//设置翻页factory
                                            marqueeView.startFlipping();
                                        } else {
                                            llView.setVisibility(View.GONE);
                                            come = 0;
                                        }
                                    }
                                });

                            }
                        }

                        @Override
                        public void onFail(final String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the strip is hidden and come is reset, just as
                                    // for an empty list.
                                    come = 0;
                                    llView.setVisibility(View.GONE);
                                    ToastUtils.show(msg);
                                }
                            });
                        }
                    });
                }
            }).start();
        } else {
            ToastUtils.show("您的网络不给力，请检查更新!");
        }
    }

    /**
     * 获取淘口令对象
     */
    private void getTaoCode() {
        // Needs mInfo to be loaded. The server discount is used when it is non-empty; otherwise
        // the Intent value is used. For example, server "" and Intent "5" give "5".
        if (mInfo.getCoupon_discount() != null && !mInfo.getCoupon_discount().equals("")) {
            mCouponDiscount = mInfo.getCoupon_discount();
        } else {
            mCouponDiscount = coupon_discount;
        }
        if (NetJudgeUtils.getNetConnection(this)) {
            loadingDialog.show();
            loadingDialog.setLoadText("加载中...");
            // The reply arrives as what 19 with the JSON, or what 20 on failure. A null good_url,
            // duo_jian_info or theme_id is sent as an empty string, and push_id is sent only when
            // goods_type is "10".
            ThreadPollFactory.getNormalPool().execute(new GetTaoCodeThread(mInfo.getGoods_name(),
                    mInfo.getPict_url(), mInfo.getFinal_price(), mInfo.getSold_quantity(),
                    mCouponDiscount, mInfo.getGoods_type(), SplashActivity.code, mInfo.getGoods_id(),
                    mShare_download, mInfo.getChangci_id(), good_url1 == null ? "" : good_url1, this, msgHandler,
                    mInfo.getDuo_jian_info() == null ? "" : mInfo.getDuo_jian_info(), mInfo.getIs_yu_sale(), mInfo.getDing_money(), mInfo.getDing_info(), mInfo.getPrice(), mShort_url_flag, mGoods_type, mTheme_id == null ? "" : mTheme_id,
                    "10".equals(mGoods_type) ? mPush_id : "", mInfo.getPlay_info()));
        } else {
            mIvToTop.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
            mLlTwoButton.setVisibility(View.GONE);
            ToastUtils.show("您的网络不给力，请检查更新!");
        }
    }

    private String mTheme_id;

    private void initIV() {
        final ViewTreeObserver observer = ivBorrow.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(this);
                }
                else {
                    moveDistance = AndroidUtils.getDisplayMetrics(TBDetailActivity.this)[0] - ivBorrow.getRight() + ivBorrow.getWidth() / 2;
                    Log.d("dissss", moveDistance + "--" + ivBorrow.getRight() + "--" + ivBorrow.getWidth());
                    return true;
                }
                return false;
            }
        });
    }

    private String mPush_id;
    private String mUserAgent;
    /**
     * Last IP that GetNetIp found. It is reset to an empty string on any failure.
     */
    String ip = "";

    /**
     * Looks up the device's public IP on a new thread. Only after a reply with code "0" does it
     * start TBTuiJianThread with that IP, the network type and the user agent; that thread reports
     * to msgHandler.
     */
    public void GetNetIp() {

        new Thread() {
            @Override
            public void run() {
                try {
                    String address= "http://ip.taobao.com/service/getIpInfo2.php?ip=myip";
                    //创建URL对象
                    URL url=new URL(address);
                    //通过URL获取HttpURLConnection的对象
                    HttpURLConnection con=(HttpURLConnection) url.openConnection();
                    //设置不使用缓存
                    con.setUseCaches(false);
                    //设置请求类型
                    con.setRequestMethod("GET");
                    con.setRequestProperty("user-agent",
                            "Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.7 Safari/537.36");
                    //判断请求是否成功
                    if(con.getResponseCode()==200){
                        //通过输入流，获取服务端返回的数据
                        InputStream in=con.getInputStream();
                        // Reads the whole body line by line, adding a newline after each line,
                        // then closes the reader and disconnects before parsing.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        StringBuilder retJSON = new StringBuilder();
                        while(true) {
                            String tmpString = reader.readLine();
                            if (tmpString == null) {
                                break;
                            }
                            retJSON.append(tmpString+"\n");
                        }
                        reader.close();
                        con.disconnect();
                        JSONObject jsonObject = new JSONObject(retJSON.toString());

                        // A non-200 status, a code other than "0", malformed JSON or an I/O error
                        // all leave ip empty and only log. No recommendation request is made in
                        // those cases.
                        if(jsonObject.getString("code").equals("0")){
                            JSONObject data = jsonObject.getJSONObject("data");
                            TBDetailActivity.this.ip = data.getString("ip");
                            ThreadPollFactory.getNormalPool().execute(new TBTuiJianThread(AndroidUtils.getAppNetType(TBDetailActivity.this),SplashActivity.code,msgHandler,TBDetailActivity.this,ip,mUserAgent));

                            Log.e("提示","您的IP地址是："+ip);
                        }else{
                            TBDetailActivity.this.ip = "";
                            Log.e("提示","IP接口异常，无法获取IP地址！");
                        }
                    }else{
                        TBDetailActivity.this.ip = "";
                        Log.e("提示","网络连接异常，无法获取IP地址！");
                    }

                } catch (Exception e) {
                    TBDetailActivity.this.ip = "";
                    Log.e("提示","获取IP地址时出现异常，异常信息是："+e.toString());
                }
            }
        }.start();
    }

    private void initTime() {
        // When the countdown ends, the limit rows are hidden, the normal buy row is shown, and the
        // details are requested again so the page shows the state after the deadline.
        myCountDown.setDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onFinish() {
                llTimerLimit.setVisibility(View.GONE);
                llBuyLimit.setVisibility(View.GONE);
                llBuyNormal.setVisibility(View.VISIBLE);
                getReq();
            }
        });
        // Starts counting from the duration that MyHandler set with setDownTime just before
        // calling initTime.
        myCountDown.startDownTimer();
    }

    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(newBanners);
        // 指示器位置
        banner.setIndicatorGravity(6);
        // This listener reads mInfo, so initBanner must run only after a successful details load,
        // as MyHandler does it.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets the play overlay, the active video icon and the download row only
                // when view_flag is "1". Every other page, and page 0 of goods without video, gets
                // the picture state.
                if (position == 0 && mInfo.getView_flag() != null && mInfo.getView_flag().equals("1")) {
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
                    ivPlay.setVisibility(View.GONE);
                }
                if (position == 0 && "1".equals(mInfo.getView_flag())) {
                    ivVideo.setImageResource(R.mipmap.video_huang);
                    ivPic.setImageResource(R.mipmap.pic_bai);
                    llDownload.setVisibility(View.VISIBLE);
                } else {
                    ivVideo.setImageResource(R.mipmap.video_bai);
                    ivPic.setImageResource(R.mipmap.pic_huang);
                    llDownload.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.start();
    }

    /**
     * Needs a connection and a loaded mInfo. It plays only for position 0 with view_flag "1" and a
     * non-empty view_url.
     */
    private void playVideo(int position) {
        if (NetJudgeUtils.getNetConnection(this)) {
            if (position == 0 && mInfo.getView_url() != null && position == 0 && mInfo.getView_flag().equals("1") && !mInfo.getView_url().equals("")) {
                // A URL is accepted when it contains ".mp4" or ".MP4" anywhere, so "clip.mp4?t=1"
                // passes and "clip.Mp4" does not.
                if (mInfo.getView_url().contains(".mp4") || mInfo.getView_url().contains(".MP4")) {
                    // The view report goes out on its own thread, so the player opens without
                    // waiting for it. The first gallery image is passed as the cover, so
                    // newBanners needs at least one entry.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            collectInfo();
                        }
                    }).start();
                    Intent intent = new Intent(this, VideoActivity.class);
                    intent.putExtra("video_url", mInfo.getView_url());
                    intent.putExtra("pic_url", newBanners.get(0));
                    startActivity(intent);
                } else {
                    ToastUtils.show("视频格式不支持");
                }
            }
        } else {
            ToastUtils.show("网络异常");
        }
    }

    /**
     * Downloads mInfo's view_url to a new file on external storage and reports through dialogs: a
     * progress dialog while running, a success dialog on completion, a failure dialog on pause or
     * error.
     */
    private void downVideo() {
        showProgressDialog();
        Log.i("下载视频", "1下载视频1111111");
        // The millisecond timestamp in the file name gives every download its own file, in the
        // form <storage root>/<millis>.mp4.
        picturePath = Environment
                .getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + System.currentTimeMillis()
                + ".mp4";
        mImpl = FileDownloader.getImpl();
        // setForceReDownload(true) makes the library download again instead of reusing a file
        // already at that path.
        mImpl.create(mInfo.getView_url())
                .setPath(picturePath)
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int shatotalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        showSuccessDialog();
                        // Broadcasting the file URI asks the media scanner to add the new video to
                        // the device's media library.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picturePath)));
                    }

                    // A pause counts as a failure: the progress dialog closes and the failure
                    // dialog opens.
                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        showFailDialog();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        showFailDialog();
                    }

                    // A warning only closes the progress dialog; neither the success nor the
                    // failure dialog is shown.
                    @Override
                    protected void warn(BaseDownloadTask task) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }
                }).start();
    }

    /**
     * Reports one video view, using goods_pk_id from mInfo and the goods_type the page was opened
     * with. It runs on the caller's thread and ignores the reply.
     */
    private void collectInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("goods_pk_id", mInfo.getGoods_pk_id());
        params.put("goods_type", mGoods_type);
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, this);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(this, BaseApplication.getAppurl(), "/addVideoClick", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String s) {

            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    private void showProgressDialog() {
        // A new dialog is built on every call. It is 300 dp wide and cannot be closed by touching
        // outside it.
        mProgressDialog = new Dialog(this, R.style.FullHeightDialog);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.dialog_loading1, null);
            mProgressDialog.setContentView(view, new ViewGroup.LayoutParams(
                    AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            mLl_close = (LinearLayout) view.findViewById(R.id.ll_close);
            mIv_progress = (ImageView) view.findViewById(R.id.iv_progress);
            Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.rotating1);
            mIv_progress.startAnimation(mAnimation);
            // Closing the progress dialog also clears the downloader's task data when a download
            // has been started.
            mLl_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mProgressDialog.dismiss();
                    if (mImpl != null)
                        mImpl.clearAllTaskData();
                }
            });

            mProgressDialog.show();
        }
    }

    private void showSuccessDialog() {
        mSuccessDialog = new Dialog(this, R.style.FullHeightDialog);
        mSuccessDialog.setCanceledOnTouchOutside(false);
        if (!mSuccessDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.dialog_loading_finish, null);
            mSuccessDialog.setContentView(view, new ViewGroup.LayoutParams(
                    AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            // Closes itself after 2000 ms through msgHandler. Unlike the failure dialog, it
            // ignores touches outside.
            msgHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSuccessDialog.dismiss();
                }
            }, 2000);
            mSuccessDialog.show();
        }
    }

    private void showFailDialog() {
        mFailDialog = new Dialog(this, R.style.FullHeightDialog);
        // Also closes itself after 2000 ms, but a touch outside can close it sooner.
        mFailDialog.setCanceledOnTouchOutside(true);
        if (!mFailDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.dialog_loading_fail, null);
            mFailDialog.setContentView(view, new ViewGroup.LayoutParams(
                    AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            msgHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFailDialog.dismiss();
                }
            }, 2000);
            mFailDialog.show();
        }
    }

    private void showXiaJia() {
        CustomPop customPop = new CustomPop(this, TBDetailActivity.this);
        customPop.setBgAlpha(0.2f);
        customPop.setOutsideTouchable(false);
        customPop.setFocusable(false);
        // Anchors the popup below the gallery, moved right by a sixth of the screen width and up
        // by a quarter of its height; on a 1080 × 1920 screen that is 180 and −480 px.
        customPop.showAsDropDown(mFlViewpager, AndroidUtils.getWidth(this) / 6, -AndroidUtils.getHeight(this) / 4);
    }

    private String tbUrl;
    private String tao_kou_ling;
    private String mShort_url;
    private String mShort_url_flag;
    private String mUrl;
    private TBShareInfo mTbShareInfo;
    private String mMe;
    private String mGoods_pk_id;

    /**
     * Continues a purchase once a relation id has been fetched (what 9). A missing quan_id becomes
     * "", and a missing changci_id or goods_type becomes "0". The reply arrives as what 5 or 6.
     */
    private void getTBUrl() {
        loadingDialog.show();
        loadingDialog.setTitle("请稍后...");
        ThreadPollFactory.getNormalPool().execute(new TBToLinkThread(mGoods_id, mInfo.getQuan_id() == null ? "" : mInfo.getQuan_id(), SplashActivity.code, this, msgHandler, mChangci_id == null ? "0" : mChangci_id, mGoods_type == null ? "0" : mGoods_type));
    }

    /**
     * 跳转到淘宝
     *
     * @param url
     */
    private void toTBDetail(String url) {
        // A null or empty link only shows a toast. Otherwise both replay flags are cleared, so
        // onResume does not repeat the purchase, and ShortUrlHelper opens the link.
        if (url == null || url.equals("")) {
            ToastUtils.show("手淘链接为空！");
            return;
        } else {
            flag = 0;
            first = 0;
            ShortUrlHelper.getInstance().openTBFirst(this, url);
        }
    }

    /**
     * Clears the replay flags for the same reason as toTBDetail, then passes the share results and
     * the goods data to ShareNewActivity.
     */
    private void toShare(String share_url, String short_url_status) {
        flag = 0;
        first = 0;

        Intent intent = new Intent(this, ShareNewActivity.class);
        intent.putExtra("goods_id", mGoods_id);
        intent.putExtra("goods_type", mGoods_type);
        intent.putExtra("goods_type_prop", "");
        // The goods snapshot comes from creatTotalInfo, so mInfo must already be loaded.
        intent.putExtra("goodsInfo", creatTotalInfo());
        intent.putExtra("goods_url", mShort_url);
        intent.putExtra("long_url", share_url);
        // share_type is "1" when taobao_type is "0", and "2" for any other value, null included.
        intent.putExtra("share_type", (TextUtils.equals("0", mGoodsType))?"1":"2");
        intent.putExtra("tao_kou_ling", tao_kou_ling);
        intent.putExtra("goods_name", TextUtils.isEmpty(mGoodsName) ? "" : mGoodsName);
        intent.putExtra("duo_jian_flag", mInfo.getDuo_jian_flag());
        intent.putExtra("duo_jian_info", mInfo.getDuo_jian_info());
        intent.putExtra("is_yu_sale", mInfo.getIs_yu_sale());
        intent.putExtra("ding_money", mInfo.getDing_money() + "元");
        intent.putExtra("ding_info", mInfo.getDing_info());
        // share_url is the full link; goods_url carries the short link from the same reply.
        intent.putExtra("short_url_status", short_url_status);
        intent.putExtra("has_video", mHasVideo);
        intent.putExtra("video_url", mVideoUrl);
        intent.putExtra("recommend_content", mInfo.getRecommend_content());
        startActivity(intent);
        overridePendingTransition(R.anim.to_right, R.anim.to_left);
    }

    /**
     * 初始化分享类
     */
    private DetailTotalInfo creatTotalInfo() {
        // Builds the share payload from mInfo, which must be loaded. The description and bu_type
        // are left blank, and the gallery string goes into the _tb field while the plain gallery
        // field stays null.
        DetailTotalInfo mInfo1 = new DetailTotalInfo();
        mInfo1.setGoods_id(mInfo.getGoods_id());
        mInfo1.setGoods_name(mInfo.getGoods_name());
        mInfo1.setGoods_desc("");
        mInfo1.setGoods_gallery_urls(null);
        mInfo1.setGoods_gallery_urls_tb(mInfo.getGoods_gallery_urls());
        mInfo1.setAct_promotion_price(mInfo.getAct_promotion_price());
        mInfo1.setBu_type("");
        mInfo1.setCoupon_discount(mInfo.getCoupon_discount());
        mInfo1.setFinal_price(mInfo.getFinal_price());
        mInfo1.setPrice(mInfo.getPrice());
        mInfo1.setSold_quantity(mInfo.getSold_quantity());
        mInfo1.setPromotion_price(mInfo.getPromotion_price());
        mInfo1.setDuo_jian_flag(mInfo.getDuo_jian_flag());
        mInfo1.setDuo_jian_info(mInfo.getDuo_jian_info());
        // allNewPrice is sent as its Double text, so 9.3 becomes "9.3", not "9.30".
        mInfo1.setAllNewPrice(allNewPrice + "");
        mInfo1.setMinimum_promotion_price(mInfo.getMinimum_promotion_price());
        return mInfo1;
    }


    //loop 手动触发轮播
    private Timer bannerTimer;
    /**
     * The paging task currently scheduled, kept so that a restart or a stop can cancel it before a
     * new one is scheduled.
     */
    private BannerTimerTask bannerTimerTask;

    /**
     * Cancels only the task. bannerTimer itself stays usable for a later bannerStartPlay.
     */
    public void bannerStopPlay() {
        if (bannerTimerTask != null) {
            bannerTimerTask.cancel();
        }
    }

    //每5秒循环一次
    public void bannerStartPlay() {
        // Each start cancels the previous task first, so at most one paging task runs. The first
        // page change comes 5000 ms after the call.
        if (bannerTimer != null) {
            if (bannerTimerTask != null) {
                bannerTimerTask.cancel();
            }
            bannerTimerTask = new BannerTimerTask();
            bannerTimer.schedule(bannerTimerTask, 5000, 5000);

        }
    }

    /**
     * Works out the next gallery page, wrapping around at the end, and hands it to handler. With
     * four banners, page 3 goes to 0 and page 1 goes to 2.
     */
    class BannerTimerTask extends TimerTask {
        @Override
        public void run() {
            Message msg = new Message();
            // With one banner or none, or with no mVp, no message is sent and the page stays where
            // it is.
            if (banners.size() > 1 && mVp != null) {
                int currentIndex = mVp.getCurrentItem();

                if (currentIndex == banners.size() - 1) {
                    msg.what = 0;
                } else {
                    msg.what = currentIndex + 1;
                }
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * One ButterKnife handler for all the listed ids, dispatched on view.getId(). tv_title is
     * listed but does nothing here; its long press is handled in onCreate.
     */
    @OnClick({R.id.tv_title, R.id.iv_zhuanfa, R.id.tab_back, R.id.ll_no_data_back, R.id.ll_back, R.id.ll_lingqu, R.id.tv_getbuy, R.id.tv_getshare, R.id.iv_to_top, R.id.ll_try_again, R.id.iv_borrow, R.id.ll_go_sign, R.id.ll_shoucang, R.id.ll_download})
    public void onClick(View view) {

        if (view.getId() == R.id.iv_zhuanfa) {
            TBGoodsDetailInfo mInfo = new TBGoodsDetailInfo();
            mInfo = this.mInfo;
            if (mInfo != null) {
                mInfo.setSource_type("1");
                mInfo.setGoods_open_from(mGoods_type);
                mInfo.setGoods_type_prop(mGoods_type_prop);
                mInfo.setTheme_id(mTheme_id);
                mInfo.setCoupon_remain_quantity(coupon_remain_quantity);
                mInfo.setCoupon_total_quantity(coupon_total_quantity);
                mInfo.setQuan_id(mQuan_id);
                mInfo.setCoupon_start_time(coupon_start_time);
                mInfo.setCoupon_end_time(coupon_end_time);

                TbGoodsInfoMessage tbGoodsInfoMessage = new TbGoodsInfoMessage();
                tbGoodsInfoMessage.setType("2");
                tbGoodsInfoMessage.setGoods(mInfo);
                String j = JSON.toJSON(tbGoodsInfoMessage).toString();
                Base64.encodeToString(j.getBytes(), Base64.NO_WRAP).replaceAll("\r\n", "");
            }

        } else if (view.getId() == R.id.tab_back) {
            // Stops any video download before leaving, then follows the same push_id exit route as
            // the llKnow listener in onCreate.
            if (mImpl != null)
                mImpl.clearAllTaskData();
            if ("0".equals(mPush_id)) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            } else if ("1".equals(mPush_id)) {
                SharedPfUtils.saveStringData(this, "push_id", "");
                Intent mainIntent = new Intent(this, MainActivity.class);
                startActivity(mainIntent);
                finish();
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            } else {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            }

        } else if (view.getId() == R.id.ll_no_data_back) {
            // The no-data page's back link behaves exactly like the title bar back button.
            if (mImpl != null)
                mImpl.clearAllTaskData();
            if ("0".equals(mPush_id)) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            } else if ("1".equals(mPush_id)) {
                SharedPfUtils.saveStringData(this, "push_id", "");
                Intent mainIntent = new Intent(this, MainActivity.class);
                startActivity(mainIntent);
                finish();
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            } else {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            }
        } else if (view.getId() == R.id.ll_back) {
            if ("0".equals(mPush_id)) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            } else if ("1".equals(mPush_id)) {
                SharedPfUtils.saveStringData(this, "push_id", "");
                Intent mainIntent = new Intent(this, MainActivity.class);
                startActivity(mainIntent);
                finish();
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            } else {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            }
        } else if (view.getId() == R.id.ll_lingqu) {
            // The coupon area and the buy button both start the same purchase flow.
            clickBuy();
        } else if (view.getId() == R.id.tv_getbuy) {
            clickBuy();
        } else if (view.getId() == R.id.tv_getshare) {
            clickShare();
        } else if (view.getId() == R.id.iv_to_top) {
            // Jumps to the top without animation. The scroll listener then restores the header
            // state for the top of the page.
            mScrollview.scrollTo(0, 0);
        } else if (view.getId() == R.id.ll_try_again) {
            // Retries the details request directly, without getReq's connection check. A failure
            // comes back as what 2.
            ThreadPollFactory.getNormalPool().execute(new GoodsDetailsThread());
        } else if (view.getId() == R.id.iv_borrow) {
            // The borrow page opens only while AnimationUtils.isShowFloatImage is true and a
            // connection exists. Its URL comes from mInfo.
            if (com.talvirio.pdk.utils.AnimationUtils.isShowFloatImage) {
                if (NetJudgeUtils.getNetConnection(this)) {
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("url", mInfo.getBorrow_money_url());
                    intent.putExtra("title", "蜜饯白条");
                    startActivity(intent);
                    overridePendingTransition(R.anim.to_right, R.anim.to_left);
                } else {
                    ToastUtils.show("网络异常，请检查网络设置");
                }
            }
        } else if (view.getId() == R.id.tv_title) {
            // 标题点击不做处理
        } else if (view.getId() == R.id.ll_go_sign) {
            // Opens the sign-in page whose URL comes from the last details load.
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", mInfo.getSign_url());
            intent.putExtra("title", "");
            startActivity(intent);
            overridePendingTransition(R.anim.to_right, R.anim.to_left);
        } else if (view.getId() == R.id.ll_shoucang) {
            // A null, empty or "0" fav_id means the goods is not a favorite. Adding it first
            // passes the authorization check; removing it does not.
            if (mFav_id == null || "".equals(mFav_id) || "0".equals(mFav_id)) {
                String id = SharedPfUtils.getData(this, "relation_id", "");
                if (ShortUrlHelper.getInstance().showAccreditDialog(this, id, mTaobao_auth_url)) {
                    goShouCang();
                }
            } else {
                cancelShouCang();
            }
        } else if (view.getId() == R.id.ll_download) {
            if (NetJudgeUtils.getNetConnection(this)) {
                // A mobile-data connection only triggers a warning toast; the download still goes
                // ahead.
                if (!OtherUtils.isWiFi(this)) {
                    ToastUtils.show("当前非wifi环境下载,继续下载将消耗流量.");
                }
                // The same ".mp4"/".MP4" substring rule as in playVideo applies before downVideo
                // runs.
                if (mInfo.getView_url() == null || mInfo.getView_url().equals("")) {
                    ToastUtils.show("视频格式不支持");

                } else {
                    if (mInfo.getView_url().contains(".mp4") || mInfo.getView_url().contains(".MP4")) {
                        downVideo();
                    } else {
                        ToastUtils.show("视频格式不支持");
                    }
                }
            } else {
                ToastUtils.show("网络异常！");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back-key event; repeats from a held key go to the superclass. Any
        // running download is cleared before the push_id exit route.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            if (mImpl != null)
                mImpl.clearAllTaskData();
            if ("0".equals(mPush_id)) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            } else if ("1".equals(mPush_id)) {
                SharedPfUtils.saveStringData(this, "push_id", "");
                Intent mainIntent = new Intent(this, MainActivity.class);
                startActivity(mainIntent);
                finish();
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            } else {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            }
            // Returning true consumes the key, so the default back handling does not also finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the goods, coupon and deposit fields to ShouCangThread. The coupon values come from
     * the Intent-or-server fields kept in this class, not from mInfo. The reply arrives as what 29
     * or 30.
     */
    private void goShouCang() {
        if (NetJudgeUtils.getNetConnection(this)) {
            loadingDialog.show();
            loadingDialog.setLoadText("加载中");
            String buyType;
            // buyType is "1" for taobao_type "0", and "2" for anything else, null included.
            if ("0".equals(mInfo.getTaobao_type())) { // 0-淘宝，其余-天猫
                buyType = "1";
            } else {
                buyType = "2";
            }
            ThreadPollFactory.getNormalPool().execute(new ShouCangThread(this, msgHandler, SplashActivity.code, buyType, mGoods_id, mQuan_id, coupon_discount, mInfo.getDuo_jian_flag(), mInfo.getStore_quantity(), mInfo.getBuy_nums(),
                    coupon_total_quantity, coupon_remain_quantity, coupon_start_time, coupon_end_time, good_url1, mInfo.getDing_money(), mInfo.getDing_info(), mInfo.getPlay_info(), "", ""));
        } else {
            ToastUtils.show("网络异常，请稍后再试！");
        }
    }

    private void cancelShouCang() {
        if (NetJudgeUtils.getNetConnection(this)) {
            loadingDialog.show();
            loadingDialog.setLoadText("加载中");
            // Removes the favorite by mFav_id. The reply arrives as what 31 or 32.
            ThreadPollFactory.getNormalPool().execute(new CancelShoucangThread(mFav_id, this, msgHandler, SplashActivity.code));
        } else {
            ToastUtils.show("网络异常，请稍后再试！");
        }
    }

    /**
     * Server favorite id from the last details load or favorite reply. Null, empty or "0" means
     * not a favorite.
     */
    private String mFav_id;

    /**
     * 分享
     */
    private void clickShare() {
        // Reads short_url_flag fresh on every attempt. When the authorization dialog has to be
        // shown, flag 2 marks the share for onResume. With a coupon id, TBShareThread builds a
        // share link (what 7/8); without one, getTaoCode builds a share code (what 19/20).
        String id = SharedPfUtils.getData(this, "relation_id", "");
        mShort_url_flag = SharedPfUtils.getData(this, "short_url_flag", "");
        if (!ShortUrlHelper.getInstance().showAccreditDialog(this, id, mTaobao_auth_url)) {
            flag = 2;
            return;
        } else if (mQuan_id != null && !mQuan_id.equals("")) {
            loadingDialog.show();
            loadingDialog.setLoadText("加载中...");
            // Uses the name, picture, prices and discount that MyHandler cached from the last
            // details load, plus mInfo's goods type and deposit fields.
            ThreadPollFactory.getNormalPool().execute(new TBShareThread(mGoodsName, mPictUrl, mFinalPrice, mSoldQuantity, mCouponDiscount, mInfo.getGoods_type(), SplashActivity.code, mGoods_id, mInfo.getQuan_id() == null ? "" : mQuan_id, this, msgHandler, mShare_download,
                    mChangci_id == null ? "0" : mChangci_id, mInfo.getDuo_jian_info() == null ? "" : mInfo.getDuo_jian_info(), mInfo.getIs_yu_sale(), mInfo.getDing_money(), mInfo.getDing_info(), mInfo.getPrice(), mShort_url_flag, mGoods_type, mTheme_id == null ? "" : mTheme_id, "10".equals(mGoods_type) ? mPush_id : "", mInfo.getPlay_info()));
        } else {
            getTaoCode();
        }
    }

    /**
     * 购买
     */
    public void clickBuy() {
        // Returns early when OtherUtils.whenRefused reports the stored "tanTaoBaoJu" refusal.
        boolean isRefuse = OtherUtils.whenRefused(this, "tanTaoBaoJu", "您已拒绝授权，如需购买淘宝商品，请卸载重装app再试\n");
        if (isRefuse) return;

        String id = SharedPfUtils.getData(this, "relation_id", "");
        // When the authorization dialog had to be shown, flag 1 marks the purchase for onResume to
        // repeat.
        if (!ShortUrlHelper.getInstance().showAccreditDialog(this, id, mTaobao_auth_url)) {
            flag = 1;
            return;
        } else {

            // Logs the purchase attempt with type "0" before either path opens the goods.
            share_tb_goods("0");

            if (good_url1 != null && !good_url1.equals("")) {
                // A goods URL from the Intent is used directly, with the relation id added through
                // "&", which expects an existing query string; for example, "…?id=7" becomes
                // "…?id=7&relationId=42".
                String newUrl = good_url1 + "&relationId=" + id;
                Log.i("newurl", newUrl);
                toTBDetail(newUrl);
            } else {
                loadingDialog.show();
                loadingDialog.setLoadText("加载中...");
                // Without that URL, TBToLinkThread asks the server for a link. The reply is what 5
                // or 6.
                ThreadPollFactory.getNormalPool().execute(new TBToLinkThread(mGoods_id, mQuan_id, SplashActivity.code, this, msgHandler, mChangci_id == null ? "0" : mChangci_id, mGoods_type == null ? "0" : mGoods_type));
            }
        }
    }

    /**
     * Offers Taobao authorization. On success the access token is saved and getRelationId
     * continues; on failure the code and message are shown in a toast.
     */
    private void showAuthDialog() {
        final Dialog bindDialog = new Dialog(this, R.style.FullHeightDialog);
        bindDialog.setCanceledOnTouchOutside(true);
        if (!bindDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.bind_dialog_tb, null);
            bindDialog.setContentView(view, new ViewGroup.LayoutParams(
                    AndroidUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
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
                    bindDialog.dismiss();
                    LoginService service = MemberSDK.getService(LoginService.class);
                    service.auth(TBDetailActivity.this, new LoginCallback() {
                        @Override
                        public void onSuccess(Session session) {
                            ToastUtils.show("授权成功");
                            // The token is stored under "topAccessToken" before the relation-id
                            // request starts.
                            SharedPfUtils.saveStringData(TBDetailActivity.this, "topAccessToken", session.topAccessToken);
                            getRelationId(session);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastUtils.show("授权失败:" + code + "-" + msg);
                        }
                    });

                }
            });
            bindDialog.show();
        }
    }

    private void getRelationId(Session session) {
        loadingDialog.show();
        loadingDialog.setLoadText("加载中...");
        // AuthThread's reply (what 9) stores the relation id and then fetches the buy link through
        // getTBUrl.
        ThreadPollFactory.getNormalPool().execute(new AuthThread(this, msgHandler, session.topAccessToken));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The relation id counts as valid only when it is non-null, non-empty and not "0". The
        // pending buy or share is repeated only then.
        String id = SharedPfUtils.getData(this, "relation_id", "");
        // The share button is re-enabled on every resume, as it is in MyHandler's share failure
        // branches.
        mTvGetshare.setEnabled(true);
        mTvGetshare.setClickable(true);
        if (flag == 1 && first == 1) {
            if (id != null && !id.equals("0") && !id.isEmpty()) {
                clickBuy();
            }
        } else if (flag == 2 && first == 1) {
            if (id != null && !id.equals("0") && !id.isEmpty()) {
                clickShare();
            }
        }

        // Every resume reloads the details, asks whether to show the double-commission popup and
        // reloads the marquee, so returning from another screen refreshes all three.
        getReq();

        getRequest();

        getBuyBannerInfo();
    }

    @Override
    public void onReceiveAward(Context context) {
        jump();
    }

    /**
     * Opens the reward page from mRewardReminderModel, which getIsPerfomr sets before it shows the
     * dialog whose callback leads here.
     */
    private void jump() {
        Intent intentfaq = new Intent(this, WebActivity.class);
        intentfaq.putExtra("url", mRewardReminderModel.getTo_url());
        intentfaq.putExtra("title", "我的推米");
        startActivity(intentfaq);
        overridePendingTransition(R.anim.to_right, R.anim.to_left);
    }

    /**
     * Counts a browse task (task_type "1"). The reward-reminder request follows only when the
     * count succeeds.
     */
    public void getBrowseGoods() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params.put("task_type", "1");
                params = BaseMap.getMapAll(params, TBDetailActivity.this);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(TBDetailActivity.this, BaseApplication.getAppurl(), "/taskSum", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getIsPerfomr();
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
        });
    }

    public void getIsPerfomr() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params.put("task_type", "1");
                params = BaseMap.getMapAll(params, TBDetailActivity.this);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(TBDetailActivity.this, BaseApplication.getAppurl(), "/rewardReminder", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // The parsed model is kept in a field because jump and ToastMessage read
                        // it later. Type "1" opens a dialog, type "2" a clickable toast, and any
                        // other type shows nothing.
                        mRewardReminderModel = JSON.parseObject(data, RewardReminderModel.class);
                        if (mRewardReminderModel != null) {
                            if ("1".equals(mRewardReminderModel.getType()) || "2".equals(mRewardReminderModel.getType())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastMessage(mRewardReminderModel.getType());
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show("2222");
                                }
                            });
                        }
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
        });
    }

    private void ToastMessage(String type) {
        // Type "1" shows RewardReminderDialog with this activity as its listener, so its award
        // button ends up in onReceiveAward. Any other type shows ClickToast with the text and the
        // target URL.
        if ("1".equals(type)) {
            RewardReminderDialog rewardReminderDialog = new RewardReminderDialog(TBDetailActivity.this, R.style.FullHeightDialog, mRewardReminderModel.getRemind_text());
            rewardReminderDialog.setListener(TBDetailActivity.this);
            rewardReminderDialog.show();
        } else {
            ClickToast.showToast(TBDetailActivity.this, 1, mRewardReminderModel.getRemind_text(), mRewardReminderModel.getTo_url(), "detail", come);
        }

    }

    /**
     * Asks whether to show the commission-double dialog. The reply is applied only if the activity
     * is not finishing by then.
     */
    public void getRequest() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, TBDetailActivity.this);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(TBDetailActivity.this, BaseApplication.getAppurl(), "/newActDetailsTan", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                boolean finishing = isFinishing();
                                if (!finishing) {
                                    GoogsDetailDoubleModel model = JSON.parseObject(data, GoogsDetailDoubleModel.class);
                                    if ("1".equals(model.getIs_act_tan())) {
                                        // The current local date, in yyyy-MM-dd form, is compared
                                        // with the last one stored under "isShowFanbei", so the
                                        // dialog shows at most once per calendar day; the date is
                                        // saved right after the dialog is shown.
                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                        String timeNow = df.format(new Date());
                                        // 当天已弹出过则不再弹出
                                        if (!timeNow.equals(SharedPfUtils.getData(TBDetailActivity.this, "isShowFanbei", ""))) {
                                            String description = "";
                                            // act_tan_type "0" states the base count; "1" also
                                            // states the count that signing in can reach. Empty
                                            // counts read "0". Any other type shows the dialog
                                            // with empty text.
                                            if ("0".equals(model.getAct_tan_type())) {
                                                description = "恭喜你，今天可享受"
                                                        + (TextUtils.isEmpty(model.getBasis_fb_count()) ? "0" : model.getBasis_fb_count())
                                                        + "单佣金补贴翻倍。";
                                            } else if ("1".equals(model.getAct_tan_type())) {
                                                description = "恭喜你，今天可享受"
                                                        + (TextUtils.isEmpty(model.getBasis_fb_count()) ? "0" : model.getBasis_fb_count())
                                                        + "单佣金补贴。完成签到可提升至"
                                                        + (TextUtils.isEmpty(model.getPromote_fb_count()) ? "0" : model.getPromote_fb_count())
                                                        + "单。";
                                            }
                                            GoogsDetailDoubleDialog detailDoubleDialog = new GoogsDetailDoubleDialog(TBDetailActivity.this, R.style.FullHeightDialog, description);
                                            detailDoubleDialog.show();
                                            SharedPfUtils.saveStringData(TBDetailActivity.this, "isShowFanbei", timeNow);
                                        }
                                    }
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
        });
    }

    /**
     * Gallery pager over newBanners. Each page inflates the banner item layout, hides the plain
     * image, loads the goods image with the placeholder as both holder and error image, and shows
     * the play icon only on page 0 when view_flag is "1".
     */
    private class ViewPagerAdapter extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;

        public ViewPagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return newBanners.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is the inflated view itself, so comparing identities is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View layout = inflater.inflate(R.layout.layout_banner_item, null);
            ImageView imageView = (ImageView) layout.findViewById(R.id.iv_banner_item);
            imageView.setVisibility(View.GONE);
            ImageView iv_banner_item_goods = (ImageView) layout.findViewById(R.id.iv_banner_item_goods);
            iv_banner_item_goods.setVisibility(View.VISIBLE);
            ImageView iv_play = (ImageView) layout.findViewById(R.id.iv_play);
            if (position == 0 && "1".equals(mInfo.getView_flag())) {
                iv_play.setVisibility(View.VISIBLE);
            } else {
                iv_play.setVisibility(View.GONE);
            }
            // A null or empty URL skips loading and leaves the layout's default image.
            if (newBanners.get(position) != null && !newBanners.get(position).isEmpty()) {
                PicassoUtils.loadImageWithHolderAndError(TBDetailActivity.this, newBanners.get(position), R.mipmap.picture, R.mipmap.picture, iv_banner_item_goods);
            }
            ((ViewPager) container).addView(layout, 0);
            return layout;
        }

    }

    /**
     * Builds the details request with null Intent values replaced ("0" for goods_type, "" for the
     * rest) and posts it to /taoBaoGoods synchronously on the pool thread. Unlike the
     * HttpSenderPlus calls, a signing failure here ends the request and reports what 2.
     */
    private class GoodsDetailsThread implements Runnable {
        @Override
        public void run() {
            try {
                Map<String, String> params = new HashMap<>();
                params.put("goods_id", mGoods_id);
                params.put("goods_type", mGoods_type == null ? "0" : mGoods_type);
                params.put("goods_type_prop", mGoods_type_prop == null ? "" : mGoods_type_prop);
                params.put("code", SplashActivity.code);
                params.put("quan_id", mQuan_id == null ? "" : mQuan_id);
                params.put("theme_id", mTheme_id == null ? "" : mTheme_id);
                params.put("me", mMe == null ? "" : mMe);
                params.put("coupon_amount", coupon_discount == null ? "" : coupon_discount);
                params = BaseMap.getMapAll(params, TBDetailActivity.this);
                params.put("sign", HttpConBase.createSign(params));
                // The raw body goes to msgHandler as what 1, so parsing and view updates happen on
                // the main thread.
                String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/taoBaoGoods", params, "utf-8");
                Message message = Message.obtain();
                message.what = 1;
                message.obj = jsonData;
                msgHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                msgHandler.sendEmptyMessage(2);
            }
        }
    }

    private String mTaobao_auth_url;
    private String mRelation_id;

    /**
     * Dispatches the worker-thread replies. The branches test msg.what one after another, so each
     * message matches at most one of them.
     */
    private class MyHandler extends Handler {
        private WeakReference<TBDetailActivity> mWeakReference = null;

        MyHandler(TBDetailActivity mainActivity) {
            mWeakReference = new WeakReference<TBDetailActivity>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject jsonObject;
            final TBDetailActivity mainActivity = mWeakReference.get();
            boolean isResultOk = false;
            // Replies are dropped when the activity is gone, finishing, or destroyed; isDestroyed
            // is checked only from API 17, where it exists. This keeps a closed page's views
            // untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isResultOk = (mainActivity != null) && !mainActivity.isDestroyed() && !mainActivity.isFinishing();
            } else {
                isResultOk = (mainActivity != null) && !mainActivity.isFinishing();
            }
            if (isResultOk) {
                if (msg.what == 1) {
                    try {
                        jsonObject = new JSONObject((String) msg.obj);
                        Log.i("jsonnnnnnnnnnnnn", jsonObject.toString());
                        String code = jsonObject.getString("code");
                        // Only code "0" fills the page. "98" shows the off-shelf panel, and any
                        // other code shows the no-data page.
                        if (code.equals("0")) {
                            mLlTwoButton.setVisibility(View.VISIBLE);
                            mLlDetails.setVisibility(View.VISIBLE);
                            String data = jsonObject.getString("data");
                            // The first load of this detail counts towards the browsing task
                            // (task_type "1"); the reloads of onResume do not.
                            if (mInfo == null) {
                                getBrowseGoods();
                            }
                            // mInfo is replaced on every successful load. The fields below are
                            // copied from it for the share, share-code and recommendation
                            // requests.
                            mInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, TBGoodsDetailInfo.class);
                            ll_tjy = (LinearLayout) findViewById(R.id.ll_tjy);
                            tv_tjy = (TextView) findViewById(R.id.tv_tjy);
                            if (mInfo.getRecommend_content() != null && !mInfo.getRecommend_content().equals("")) {
                                ll_tjy.setVisibility(View.VISIBLE);
                                tv_tjy.setText(mInfo.getRecommend_content());
                                // A long press copies the recommendation text. Returning false
                                // leaves the long click unconsumed.
                                ll_tjy.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        if (tv_tjy != null && tv_tjy.getText() != null) {
                                            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                            cm.setText(tv_tjy.getText().toString());
                                            ToastUtils.show("复制成功");
                                        }
                                        return false;
                                    }
                                });
                            } else {
                                ll_tjy.setVisibility(View.GONE);
                            }
                            // The server's relation id overwrites the stored one on every load.
                            // clickBuy, clickShare and onResume read the stored value.
                            mRelation_id = mInfo.getRelation_id();
                            SharedPfUtils.saveStringData(TBDetailActivity.this, "relation_id", mRelation_id);
                            mTaobao_auth_url = mInfo.getTaobao_auth_url();
                            mGoodsName = mInfo.getGoods_name();
                            mPictUrl = mInfo.getPict_url();
                            mPrice = mInfo.getPrice();
                            mFinalPrice = mInfo.getFinal_price();
                            mSoldQuantity = mInfo.getSold_quantity();
                            mCouponDiscount = mInfo.getCoupon_discount();
                            mGoodsType = mInfo.getTaobao_type();
                            mCoupon_total_quantity = mInfo.getCoupon_total_quantity();//优惠券总量
                            mCoupon_remain_quantity = mInfo.getCoupon_remain_quantity();//优惠券剩余总量
                            mCoupon_start_time = mInfo.getCoupon_start_time();
                            mCoupon_end_time = mInfo.getCoupon_end_time();
                            mShop_name = mInfo.getMall_name();
                            mChangci_id = mInfo.getChangci_id();
                            if ("1".equals(mInfo.getView_flag())) { // 有视频时显示视频/图片切换

                                llTwo.setVisibility(View.VISIBLE);
                                llDownload.setVisibility(View.VISIBLE);
                            } else {
                                llTwo.setVisibility(View.GONE);
                                llDownload.setVisibility(View.GONE);
                            }

                            // Note the sense: is_show_fav "0" shows the favorite button, and any
                            // other value hides it.
                            if ("0".equals(mInfo.getIs_show_fav())) {
                                llShoucang.setVisibility(View.VISIBLE);
                            } else {
                                llShoucang.setVisibility(View.GONE);
                            }
                            mFav_id = mInfo.getFav_id();
                            // The icon follows the same not-a-favorite rule as the favorite click:
                            // null, empty or "0".
                            if (mFav_id == null || "".equals(mFav_id) || "0".equals(mFav_id)) {
                                ivShoucang.setImageResource(R.mipmap.shoucang_no);
                            } else {
                                ivShoucang.setImageResource(R.mipmap.shoucang);
                            }
                            tvNumber1.setText("销量：" + mInfo.getSold_quantity() + "件");
                            //超级会员
                            String is_show_chaoji = mInfo.getIs_show_chaoji();
                            // Shown for any non-empty value other than "0". A null info text is
                            // shown as empty.
                            if (!TextUtils.isEmpty(is_show_chaoji) && !"0".equals(is_show_chaoji)) {
                                llCjhyAct.setVisibility(View.VISIBLE);
                                tvActMoney.setVisibility(View.VISIBLE);
                                tvActMoney.setText(mInfo.getShow_chaoji_info() == null ? "" : mInfo.getShow_chaoji_info()); // 超级会员文案
                            } else {
                                llCjhyAct.setVisibility(View.GONE);
                                tvActMoney.setVisibility(View.GONE);
                            }

                            // duo_jian_flag "1" shows the multi-discount text. addTags, by
                            // contrast, adds its labels only when the flag is "0".
                            if (mInfo.getDuo_jian_flag() != null && "1".equals(mInfo.getDuo_jian_flag())) {
                                llDuoDuo.setVisibility(View.VISIBLE);
                                tvDuoDuo.setText(mInfo.getDuo_jian_info() == null ? "" : mInfo.getDuo_jian_info());
                            } else {
                                llDuoDuo.setVisibility(View.GONE);
                            }
                            // A server coupon id replaces the Intent one, and its discount
                            // replaces coupon_discount, so the later price and coupon branches use
                            // the server values.
                            if (mInfo.getQuan_id() != null && !mInfo.getQuan_id().equals("")) {
                                mQuan_id = mInfo.getQuan_id();
                                coupon_discount = mCouponDiscount;
                            }
                            // Only the rush subsidy (ding_bu_flag "2") shows the time-limit row.
                            // button_type then chooses between a countdown and a start time.
                            if ("2".equals(mInfo.getDing_bu_flag())) {
                                llTimerLimit.setVisibility(View.VISIBLE);
                                //ding_bu_flag:1-定向补贴、2-抢购补贴，0则不显示
                                if ("1".equals(mInfo.getButton_type())) {
                                    llQiangBg.setBackgroundColor(getResources().getColor(R.color.color3fc6f8));
                                    // A null remaining count shows "0" instead of the "only N
                                    // left" text.
                                    tvLimitNum.setText(mInfo.getYu() == null ? "0" : "仅剩" + mInfo.getYu() + "件");//定补限量
                                    llBuyDate1.setVisibility(View.GONE);
                                    llBuyDate2.setVisibility(View.VISIBLE);
                                    // time is multiplied by 1000 for the countdown; for example,
                                    // "90" gives 90,000 ms.
                                    int time = Integer.parseInt(mInfo.getTime());
                                    myCountDown.setDownTime(time * 1000, null);//倒计时
                                    initTime();
                                    llBuyNormal.setVisibility(View.VISIBLE);
                                    llBuyLimit.setVisibility(View.GONE);
                                } else if ("3".equals(mInfo.getButton_type())) {
                                    // button_type "3" labels the start as tomorrow, and any other
                                    // value except "1" labels it as today. Both show a disabled
                                    // limit button.
                                    tvTimeTodayTomorow.setText("明日");
                                    llBuyDate1.setVisibility(View.VISIBLE);
                                    llBuyDate2.setVisibility(View.GONE);
                                    llQiangBg.setBackgroundColor(getResources().getColor(R.color.color4eba00));
                                    tvLimitNum.setText(mInfo.getZong() == null ? "0" : "限量" + mInfo.getZong() + "件");//限量
                                    // date is split on ":" into hour and minute; for example,
                                    // "20:00" gives "20" and "00".
                                    String[] date1 = mInfo.getDate().split(":");
                                    tvTimeHour.setText(date1[0]);
                                    tvTimeMinute.setText(date1[1]);
                                    llBuyNormal.setVisibility(View.GONE);
                                    llBuyLimit.setVisibility(View.VISIBLE);
                                    llBuyLimit.setEnabled(false);
                                } else {
                                    tvTimeTodayTomorow.setText("今日");
                                    llBuyDate1.setVisibility(View.VISIBLE);
                                    llBuyDate2.setVisibility(View.GONE);
                                    llQiangBg.setBackgroundColor(getResources().getColor(R.color.color4eba00));
                                    tvLimitNum.setText(mInfo.getZong() == null ? "0" : "限量" + mInfo.getZong() + "件");//限量
                                    String[] date1 = mInfo.getDate().split(":");
                                    tvTimeHour.setText(date1[0]);
                                    tvTimeMinute.setText(date1[1]);
                                    llBuyNormal.setVisibility(View.GONE);
                                    llBuyLimit.setVisibility(View.VISIBLE);
                                    llBuyLimit.setEnabled(false);
                                }
                            } else {
                                llTimerLimit.setVisibility(View.GONE);
                            }
                            // The commission-double box shows for any non-empty value other than
                            // "0", with the extra amount and both counts as the server sent them.
                            String is_show_fanbei = mInfo.getIs_show_fanbei();
                            if (!TextUtils.isEmpty(is_show_fanbei) && !"0".equals(is_show_fanbei)) {
                                llYjbtHuodong.setVisibility(View.VISIBLE);
                                tvYjMoney.setText("佣金额外补贴" + mInfo.getExtra_comm() + "元");
                                tvTodayDouble.setText(mInfo.getTotal_fb_count());
                                tvRemainderDouble.setText(mInfo.getRemain_fb_count());
                            } else {
                                llYjbtHuodong.setVisibility(View.GONE);
                            }
                            String is_show_fbsign = mInfo.getIs_show_fbsign();
                            // The sign-in row uses the same non-empty, non-"0" rule and states the
                            // count that signing in reaches.
                            if (!TextUtils.isEmpty(is_show_fbsign) && !"0".equals(is_show_fbsign)) {
                                llSign.setVisibility(View.VISIBLE);
                                //签到
                                tvSignedOrder.setText("签到提升佣金补贴翻倍单数至" + mInfo.getSign_fb_count() + "单");
                            } else {
                                llSign.setVisibility(View.GONE);
                            }

                            // A null or non-numeric hongbao_money is treated as 0, which hides the
                            // red-packet row.
                            float hbmoney = 0.0f;
                            try {
                                hbmoney = Float.parseFloat(mInfo.getHongbao_money());
                            } catch (RuntimeException e) {

                            }
                            // For example, promotion "5.00" plus act promotion "2.00" gives 7.00,
                            // and with hongbao "1.50" the total is 8.50. Both prices are parsed as
                            // doubles.
                            if (hbmoney <= 0) {
                                llHongbao.setVisibility(View.GONE);
                                allNewPrice = AndroidUtils.add(Double.parseDouble(mInfo.getPromotion_price()), Double.parseDouble(mInfo.getAct_promotion_price()));
                            } else {
                                llHongbao.setVisibility(View.VISIBLE);
                                tvHongbao.setText("红包可兑\u00a5 " + mInfo.getHongbao_money());//红包可兑
                                allNewPrice = AndroidUtils.add(AndroidUtils.add(Double.parseDouble(mInfo.getPromotion_price()), Double.parseDouble(mInfo.getAct_promotion_price())), Double.parseDouble(mInfo.getHongbao_money()));
                            }
                            float fanbeiMoney = 0.0f;
                            try {
                                fanbeiMoney = Float.parseFloat(mInfo.getExtra_comm());
                            } catch (RuntimeException e) {

                            }
                            // The extra commission is added when it is positive and
                            // remain_fb_count is not "0", or whenever is_show_chaoji is "1"; for
                            // example, 8.50 + 0.80 = 9.30.
                            if ((fanbeiMoney > 0 && !"0".equals(mInfo.getRemain_fb_count())) || "1".equals(mInfo.getIs_show_chaoji())) {
                                allNewPrice = AndroidUtils.add(allNewPrice, Double.parseDouble(mInfo.getExtra_comm()));
                            }
                            //判断是否显示蜜饯白条
                            if ("0".equals(mInfo.getIs_borrow_money())) {
                                // is_borrow_money "0" shows the floating borrow icon.
                                ivBorrow.setVisibility(View.VISIBLE);
                            } else {
                                ivBorrow.setVisibility(View.GONE);
                            }
                            // taobao_type "0" gets the Taobao icon; any other value, null
                            // included, gets the Tmall icon.
                            if ("0".equals(mInfo.getTaobao_type())) { // 0-淘宝
                                mIvType.setImageResource(R.mipmap.taobao);
                            } else {
                                mIvType.setImageResource(R.mipmap.tianmao);
                            }
                            mTvTitle.setText(mInfo.getGoods_name());
                            // The final price is formatted by OtherUtils.formatMoney and shown
                            // after the yuan sign.
                            mTvPrice.setText("\u00a5" + OtherUtils.formatMoney(mInfo.getFinal_price()));
                            // Without a server coupon, the coupon fields are written back into
                            // mInfo, with the discount taken from coupon_discount, so
                            // creatTotalInfo reads that discount.
                            if (mInfo.getQuan_id() == null || mInfo.getQuan_id().equals("")) {
                                mInfo.setCoupon_total_quantity(mCoupon_total_quantity);//优惠券总量
                                mInfo.setCoupon_remain_quantity(mCoupon_remain_quantity);//优惠券剩余总量
                                mInfo.setCoupon_start_time(mCoupon_start_time);
                                mInfo.setCoupon_end_time(mCoupon_end_time);
                                mInfo.setCoupon_discount(coupon_discount);
                            }
                            // The remaining coupons come from mInfo when it has a coupon id,
                            // otherwise from the Intent pair when both values are non-empty; "30"
                            // and "100" show as 30/100. Without either, the row is hidden.
                            if (mInfo.getQuan_id() != null && !mInfo.getQuan_id().equals("")) {
                                tv_shengyu.setText("券  剩  余：" + mInfo.getCoupon_remain_quantity() + "/" + mInfo.getCoupon_total_quantity());
                            } else if (coupon_remain_quantity != null && coupon_total_quantity != null && !coupon_remain_quantity.equals("") && !coupon_total_quantity.equals("")) {
                                tv_shengyu.setVisibility(View.VISIBLE);
                                tv_shengyu.setText("券  剩  余：" + coupon_remain_quantity + "/" + coupon_total_quantity);
                            } else {
                                tv_shengyu.setVisibility(View.GONE);
                            }
                            // Screens narrower than 800 px show only the end time; wider screens
                            // show the start and the end.
                            if (mScreenWitdh < 800) {
                                if (mInfo.getQuan_id() != null && !mInfo.getQuan_id().equals("")) {
                                    mTvQuanTime.setText("到期时间：" + mInfo.getCoupon_end_time());
                                } else if (coupon_start_time != null && coupon_end_time != null && !coupon_start_time.equals("") && !coupon_end_time.equals("")) {
                                    mTvQuanTime.setVisibility(View.VISIBLE);
                                    mTvQuanTime.setText("到期时间：" + coupon_end_time);
                                } else {
                                    mTvQuanTime.setVisibility(View.GONE);
                                }

                            } else {
                                if (mInfo.getQuan_id() != null && !mInfo.getQuan_id().equals("")) {
                                    mTvQuanTime.setText("券有效期：" + mInfo.getCoupon_start_time() + "- " + mInfo.getCoupon_end_time());
                                } else if (coupon_start_time != null && coupon_end_time != null && !coupon_start_time.equals("") && !coupon_end_time.equals("")) {
                                    mTvQuanTime.setVisibility(View.VISIBLE);
                                    mTvQuanTime.setText("券有效期：" + coupon_start_time + "- " + coupon_end_time);
                                } else {
                                    mTvQuanTime.setVisibility(View.GONE);
                                }

                            }
                            // The coupon badge shows for a server coupon whose discount is not
                            // "0", or for a non-empty coupon_discount other than "0". In both
                            // cases the presale note replaces the coupon-price icon when
                            // is_yu_sale is "1". Without a coupon, only the presale note can show.
                            if (mInfo.getQuan_id() != null && !mInfo.getQuan_id().equals("") && mInfo.getCoupon_discount() != null && !mInfo.getCoupon_discount().equals("0")) {
                                if (mInfo.getIs_yu_sale() != null && mInfo.getIs_yu_sale().equals("1")) { // 是否为预售
                                    mIv_price_11.setVisibility(View.VISIBLE);
                                    mTv_yushou_tip.setVisibility(View.VISIBLE);
                                    mTvIconQhj.setVisibility(View.GONE);
                                } else {
                                    mIv_price_11.setVisibility(View.GONE);
                                    mTv_yushou_tip.setVisibility(View.GONE);
                                    mTvIconQhj.setVisibility(View.VISIBLE);
                                }
                                mTvYouhuiNumber.setText("\u00a5" + mInfo.getCoupon_discount());
                                rlYouhuiq.setVisibility(View.VISIBLE);
                            } else if (coupon_discount != null && !coupon_discount.equals("") && !coupon_discount.equals("0")) {
                                if (mInfo.getIs_yu_sale() != null && mInfo.getIs_yu_sale().equals("1")) { // 是否为预售
                                    mIv_price_11.setVisibility(View.VISIBLE);
                                    mTv_yushou_tip.setVisibility(View.VISIBLE);
                                    mTvIconQhj.setVisibility(View.GONE);
                                } else {
                                    mIv_price_11.setVisibility(View.GONE);
                                    mTv_yushou_tip.setVisibility(View.GONE);
                                    mTvIconQhj.setVisibility(View.VISIBLE);
                                }
                                rlYouhuiq.setVisibility(View.VISIBLE);
                                mTvYouhuiNumber.setText("\u00a5" + mInfo.getCoupon_discount());
                            } else {
                                rlYouhuiq.setVisibility(View.GONE);
                                mTvIconQhj.setVisibility(View.GONE);
                                if (mInfo.getIs_yu_sale() != null && mInfo.getIs_yu_sale().equals("1")) { // 是否为预售
                                    mIv_price_11.setVisibility(View.VISIBLE);
                                    mTv_yushou_tip.setVisibility(View.VISIBLE);
                                } else {
                                    mIv_price_11.setVisibility(View.GONE);
                                    mTv_yushou_tip.setVisibility(View.GONE);
                                }
                            }

                            if (mShop_name == null || mShop_name.equals("")) {
                                tvShopName.setVisibility(View.GONE);
                            } else {
                                tvShopName.setVisibility(View.VISIBLE);
                                tvShopName.setText("店铺名称：" + mShop_name);
                            }

                            // The original-price label is chosen by BigDecimal comparisons, which
                            // ignore scale, so "99" and "99.00" count as equal. Both prices must
                            // be numeric strings.
                            String final_price = mInfo.getFinal_price();
                            String price = mInfo.getPrice();
                            BigDecimal b_final = new BigDecimal(final_price);
                            BigDecimal b_price = new BigDecimal(price);
                            double couponPrice = 0.0D;
                            if (coupon_discount != null && !coupon_discount.equals("") && !coupon_discount.equals("0")) {
                                couponPrice = Double.parseDouble(coupon_discount);
                            }
                            // With no usable coupon and no presale, the original price is hidden.
                            // With presale, it is labelled as the presale price only when the
                            // final price is lower, as in 89.00 < 99.00. With a coupon and no
                            // presale, it is labelled as the original price.
                            if (couponPrice <= 0) {//无券
                                if (mInfo.getIs_yu_sale() != null && mInfo.getIs_yu_sale().equals("1")) { // 是否为预售
                                    if (b_final.compareTo(b_price) == 0) { // 相等
                                        mTvOriginalPriceText.setVisibility(View.GONE);
                                        mTvOriginalPrice.setVisibility(View.GONE);
                                    } else if (b_final.compareTo(b_price) < 0) { // 小于
                                        mTvOriginalPriceText.setVisibility(View.VISIBLE);
                                        mTvOriginalPriceText.setText("预售价");
                                        mTvOriginalPrice.setVisibility(View.VISIBLE);
                                    } else if (b_final.compareTo(b_price) > 0) { // 大于
                                        mTvOriginalPriceText.setVisibility(View.GONE);
                                        mTvOriginalPrice.setVisibility(View.GONE);
                                    } else {
                                        mTvOriginalPriceText.setVisibility(View.GONE);
                                        mTvOriginalPrice.setVisibility(View.GONE);
                                    }
                                } else {
                                    mTvOriginalPriceText.setVisibility(View.GONE);
                                    mTvOriginalPrice.setVisibility(View.GONE);
                                }
                            } else {
                                if (mInfo.getIs_yu_sale() != null && mInfo.getIs_yu_sale().equals("1")) { // 是否为预售
                                    if (b_final.compareTo(b_price) == 0) { // 相等
                                        mTvOriginalPriceText.setVisibility(View.GONE);
                                        mTvOriginalPrice.setVisibility(View.GONE);
                                    } else if (b_final.compareTo(b_price) < 0) { // 小于
                                        mTvOriginalPriceText.setVisibility(View.VISIBLE);
                                        mTvOriginalPriceText.setText("预售价");
                                        mTvOriginalPrice.setVisibility(View.VISIBLE);
                                    } else if (b_final.compareTo(b_price) > 0) { // 大于
                                        mTvOriginalPriceText.setVisibility(View.GONE);
                                        mTvOriginalPrice.setVisibility(View.GONE);
                                    } else {
                                        mTvOriginalPriceText.setVisibility(View.GONE);
                                        mTvOriginalPrice.setVisibility(View.GONE);
                                    }
                                } else {
                                    mTvOriginalPriceText.setVisibility(View.VISIBLE);
                                    mTvOriginalPriceText.setText("原价");
                                    mTvOriginalPrice.setVisibility(View.VISIBLE);
                                }
                            }

                            // hasIntegerNum returns amount-to-unit entries. Each loop writes every
                            // entry in turn, so if there are several, the last one iterated stays
                            // on screen.
                            Map<BigDecimal, String> map = OtherUtils.hasIntegerNum(mInfo.getPromotion_price_active_before());
                            String act_promotion_price = mInfo.getAct_promotion_price();
                            // The new-user free order counts only when is_show_xinren_miandan is
                            // "1" and the act promotion price is neither empty nor "0".
                            boolean isShowXinRen = mInfo.getIs_show_xinren_miandan().equals("1") && !TextUtils.isEmpty(act_promotion_price) && !TextUtils.equals("0", act_promotion_price);
                            // With no subsidy, no double commission, no super member and no free
                            // order, the plain self-buy layout replaces the activity layout.
                            if ((TextUtils.isEmpty(mInfo.getDing_bu_flag()) || "0".equals(mInfo.getDing_bu_flag()))
                                    && (TextUtils.isEmpty(mInfo.getIs_show_fanbei()) || "0".equals(mInfo.getIs_show_fanbei()))
                                    && "0".equals(mInfo.getIs_show_chaoji())
                                    && !isShowXinRen) {
                                mLlHuodong.setVisibility(View.GONE);
                                mLlNoHuodong.setVisibility(View.VISIBLE);
                                for (BigDecimal bigDecimal : map.keySet()) {
                                    mTvBuyself.setText(bigDecimal.toString());
                                    tvUnitNohuodong.setText(map.get(bigDecimal));
                                }
                            } else {
                                mLlHuodong.setVisibility(View.VISIBLE);
                                mLlNoHuodong.setVisibility(View.GONE);

                                for (BigDecimal bigDecimal : map.keySet()) {
                                    mTvBuyself2.setText(bigDecimal.toString());
                                    mTvUnits3.setText(map.get(bigDecimal));
                                }
                                //定补
                                String ding_bu_flag = mInfo.getDing_bu_flag();
                                // The subsidy box needs a ding_bu_flag other than "0" and an act
                                // promotion price other than "", "0" and "0.00". The label is set
                                // only for flags "1" and "2".
                                if (!TextUtils.isEmpty(ding_bu_flag) && !"0".equals(ding_bu_flag)) {
                                    rlDingbu.setVisibility(View.VISIBLE);
                                    if ("1".equals(mInfo.getDing_bu_flag())) {
                                        tvDingLimit.setText("定向补贴");
                                    } else if ("2".equals(mInfo.getDing_bu_flag())) {
                                        tvDingLimit.setText("抢购补贴");
                                    }

                                    if (!TextUtils.isEmpty(mInfo.getAct_promotion_price()) && !mInfo.getAct_promotion_price().equals("0.00")
                                            && !mInfo.getAct_promotion_price().equals("0")) {
                                        rlDingbu.setVisibility(View.VISIBLE);
                                        Map<BigDecimal, String> map1 = OtherUtils.hasIntegerNum(mInfo.getAct_promotion_price());
                                        for (BigDecimal bigDecimal : map1.keySet()) {
                                            tvDingbuMoney.setText(bigDecimal.toString());
                                            mTvUnits4.setText(map1.get(bigDecimal));
                                        }
                                    } else {
                                        rlDingbu.setVisibility(View.GONE);
                                    }
                                } else {
                                    rlDingbu.setVisibility(View.GONE);
                                }

                                //佣金补贴
                                if (("0".equals(mInfo.getIs_show_fanbei()) || "0".equals(mInfo.getRemain_fb_count())) && "0".equals(mInfo.getIs_show_chaoji())) {
                                    // The commission box hides only when is_show_chaoji is "0" and
                                    // either is_show_fanbei or remain_fb_count is "0". The amount
                                    // is written only when extra_comm is non-empty.
                                    llYjbt.setVisibility(View.GONE);
                                } else {
                                    llYjbt.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(mInfo.getExtra_comm())) {
                                        Map<BigDecimal, String> map2 = OtherUtils.hasIntegerNum(mInfo.getExtra_comm());
                                        for (BigDecimal bigDecimal : map2.keySet()) {
                                            tvYjbtMoney.setText(bigDecimal.toString());
                                            mTvUnits5.setText(map2.get(bigDecimal));
                                        }
                                    }
                                }
                                // 新人免单
                                if (isShowXinRen) {
                                    // The free-order case reuses the commission box and overwrites
                                    // its amount with the act promotion price in yuan.
                                    llYjbt.setVisibility(View.VISIBLE);
                                    tvYjbtMoney.setText(act_promotion_price);
                                    mTvUnits5.setText("元");
                                }
                            }


                            // Both labels show the same total, formatted to two decimals.
                            mTvPriceZimai.setText(AndroidUtils.formatTwoDecimals(allNewPrice));
                            mTvPriceZimai1.setText(AndroidUtils.formatTwoDecimals(allNewPrice));
                            if (!TextUtils.isEmpty(mInfo.getFinal_price())) {
                                mTvOriginalPrice.setText("\u00a5" + mInfo.getPrice());
                            } else {
                                mTvOriginalPrice.setText("0.00");
                            }

                            // The gallery string is comma-separated, so "a,b,c" gives three pages.
                            // An empty string still gives one empty entry, which the image loaders
                            // skip.
                            if (mInfo.getGoods_gallery_urls() != null) {
                                mSplit = mInfo.getGoods_gallery_urls().split(",");
                            }
                            if (mSplit.length > 0) {
                                banners.clear();
                                for (int i = 0; i < mSplit.length; i++) {
                                    banners.add(mSplit[i]);
                                }
                                newBanners.clear();
                                newBanners.addAll(banners);
                                mFlViewpager.setVisibility(View.VISIBLE);
                                // initBanner runs on every load, after newBanners has been
                                // refilled, so the widget gets the current list.
                                initBanner();
                                // The raw details data string is passed to
                                // OtherUtils.addHuoyueView.
                                OtherUtils.addHuoyueView(TBDetailActivity.this, data);
                                if (isShowXinRen) {
                                    MianDanTipDialog mianDanTipDialog = new MianDanTipDialog(TBDetailActivity.this, R.style.dialog, mInfo.getFinal_price());
                                    mianDanTipDialog.show();
                                    // The free-order dialog is sized to the full display after
                                    // show(), and the attributes are applied to its shown window.
                                    WindowManager.LayoutParams lp = mianDanTipDialog.getWindow().getAttributes();
                                    lp.width = getWindowManager().getDefaultDisplay().getWidth();
                                    lp.height = getWindowManager().getDefaultDisplay().getHeight();
                                    mianDanTipDialog.getWindow().setAttributes(lp);
                                }
                            } else {
                                mFlViewpager.setVisibility(View.GONE);
                            }
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            layoutParams.width = mScreenWitdh;
                            layoutParams.height = mScreenWitdh;
                            if (banners != null && !banners.isEmpty() && banners.size() != 0) {
                                Log.i("bannnnernnner", banners.size() + "");
                                // Cleared first, so repeated loads on resume do not stack
                                // duplicate images. Each image is a screen-width square, cropped
                                // to fill.
                                mLlDetailImg.removeAllViews();
                                for (int i = 0; i < banners.size(); i++) {
                                    ImageView imageView = new ImageView(TBDetailActivity.this);
                                    imageView.setLayoutParams(layoutParams);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    if (banners.get(i) != null && !banners.get(i).isEmpty()) {
                                        PicassoUtils.loadImageWithHolderAndError(TBDetailActivity.this, banners.get(i), R.mipmap.picture, R.mipmap.picture, imageView);
                                    }
                                    Log.i("bannnnernnner", banners.size() + "");
                                    mLlDetailImg.addView(imageView);
                                }
                            }
                            // Tags and recommendations come last because both read fields that
                            // were set above from mInfo.
                            addTags();
                            getTuiJian();
                        } else if ("98".equals(code)) {// 98: 商品下架
                            // Code "98" shows the off-shelf panel with the server's message
                            // instead of the no-data page.
                            mLlTwoButton.setVisibility(View.GONE);
                            mIvToTop.setVisibility(View.GONE);
                            mLlNoData.setVisibility(View.GONE);
                            llXiajia.setVisibility(View.VISIBLE);
                            String errorMsg = jsonObject.getString("errorMsg");
                            tvXiajiaDesc.setText(errorMsg);
                        } else {
                            mLlTwoButton.setVisibility(View.GONE);
                            mIvToTop.setVisibility(View.GONE);
                            mLlNoData.setVisibility(View.VISIBLE);
                            llXiajia.setVisibility(View.GONE);
                            String errorMsg = jsonObject.getString("errorMsg");
                            ToastUtils.show(mainActivity, "商品详情获取失败：" + errorMsg);
                        }
                    } catch (JSONException e) {
                        // A malformed reply is handled like a failed load: the no-data page shows
                        // and the buttons are hidden.
                        mLlTwoButton.setVisibility(View.GONE);
                        mIvToTop.setVisibility(View.GONE);
                        mLlNoData.setVisibility(View.VISIBLE);
                        llXiajia.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
                if (msg.what == 2) {
                    // The details request never produced a reply, so the no-data page replaces the
                    // content and the bottom buttons.
                    mLlNoData.setVisibility(View.VISIBLE);
                    mIvToTop.setVisibility(View.GONE);
                    mLlTwoButton.setVisibility(View.GONE);
                    llXiajia.setVisibility(View.GONE);
                    ToastUtils.show(mainActivity, "网络异常");
                }
                /* 自买url请求 */
                String code;
                if (msg.what == 5) {
                    // Buy-link reply. "0" opens the link, "-99" shows the ZHFTDialog, "101" shows
                    // the off-shelf popup, and anything else shows a toast. The loading dialog is
                    // closed first in every case.
                    loadingDialog.dismiss();
                    try {
                        JSONObject jsonObject1 = new JSONObject((String) msg.obj);
                        code = jsonObject1.getString("code");
                        if ("0".equals(code)) {
                            first = 0;
                            tbUrl = jsonObject1.getString("data");
                            Log.i("tvurl", tbUrl + "");
                            toTBDetail(tbUrl);
                        } else if ("-99".equals(code)) {
                            // The dialog appears only when OtherUtils.getMyCode is non-empty and
                            // dialogCount is 0. Raising the count here keeps later -99 replies
                            // from stacking dialogs. This handler already runs on the main thread,
                            // so runOnUiThread runs the block at once.
                            if (!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))) {
                                final String errorMsg = jsonObject1.getString("errorMsg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ZHFTDialog.dialogCount == 0) {
                                            final ZHFTDialog dialog = new ZHFTDialog(TBDetailActivity.this, R.style.custom_dialog2);
                                            dialog.show();
                                            dialog.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        } else if ("101".equals(code)) { // 商品下架
                            showXiaJia();
                        } else {
                            String errorMsg = jsonObject1.getString("errorMsg");
                            ToastUtils.show(mainActivity, "自买url请求失败:" + errorMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(e.toString());
                    }
                }
                if (msg.what == 6) {
                    // The buy-link request failed before a reply arrived.
                    loadingDialog.dismiss();
                    ToastUtils.show(mainActivity, "网络异常");
                }
                /* 分享url请求 */
                if (msg.what == 7) {
                    // Share-link reply. "data" is read before "code", so a reply without data goes
                    // to the catch, which re-enables the share button and shows the exception in a
                    // toast.
                    loadingDialog.dismiss();
                    try {
                        JSONObject jsonObject1 = new JSONObject((String) msg.obj);
                        String data = jsonObject1.getString("data");
                        code = jsonObject1.getString("code");
                        if ("0".equals(code)) {
                            first = 0;
                            // The share results are kept in fields because toShare reads
                            // tao_kou_ling, mShort_url and the video fields.
                            mTbShareInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, TBShareInfo.class);
                            mUrl = mTbShareInfo.getUrl();
                            tao_kou_ling = mTbShareInfo.getTaobao_code();
                            mShort_url = mTbShareInfo.getShort_url();
                            mHasVideo = mTbShareInfo.getHas_video();
                            mVideoUrl = mTbShareInfo.getVideo_url();
                            toShare(mTbShareInfo.getUrl(), mTbShareInfo.getShort_url_status());
                        } else if ("101".equals(code)) { // 商品下架
                            showXiaJia();
                        } else {
                            String errorMsg = jsonObject1.getString("errorMsg");
                            ToastUtils.show(mainActivity, "分享链接请求失败:" + errorMsg);
                            mTvGetshare.setEnabled(true);
                            mTvGetshare.setClickable(true);
                        }
                    } catch (Exception e) {
                        mTvGetshare.setEnabled(true);
                        mTvGetshare.setClickable(true);
                        e.printStackTrace();
                        ToastUtils.show(e.toString());
                    }
                }
                if (msg.what == 8) {
                    // A share-link failure also re-enables the share button.
                    loadingDialog.dismiss();
                    mTvGetshare.setEnabled(true);
                    mTvGetshare.setClickable(true);
                    ToastUtils.show(mainActivity, "分享链接请求失败");
                }
                /* 获取 relation id */
                if (msg.what == 9) {
                    // Relation-id reply. On "0" the id is stored and the purchase continues with
                    // getTBUrl.
                    loadingDialog.dismiss();
                    try {
                        JSONObject jsonObject1 = new JSONObject((String) msg.obj);
                        String code1 = jsonObject1.getString("code");
                        if ("0".equals(code1)) {
                            String relationId = jsonObject1.getString("data");
                            SharedPfUtils.saveData(TBDetailActivity.this, "relation_id", relationId);
                            getTBUrl();
                        } else if ("-99".equals(code1)) {
                            if (!TextUtils.isEmpty(OtherUtils.getMyCode(TBDetailActivity.this))) {
                                final String errorMsg = jsonObject1.getString("errorMsg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ZHFTDialog.dialogCount == 0) {
                                            final ZHFTDialog dialog = new ZHFTDialog(TBDetailActivity.this, R.style.custom_dialog2);
                                            dialog.show();
                                            dialog.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        } else {
                            String errorMsg = jsonObject1.getString("errorMsg");
                            ToastUtils.show(mainActivity, "id获取失败:" + errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (msg.what == 10) {
                    loadingDialog.dismiss();
                    ToastUtils.show(mainActivity, "id获取失败");
                }
                /* 淘口令 */
                if (msg.what == 19) {
                    // Share-code reply. On "0" it fills the same fields as the share-link reply
                    // and opens ShareNewActivity; toShare resets the replay flags.
                    loadingDialog.dismiss();
                    try {
                        JSONObject jsonObject1 = new JSONObject((String) msg.obj);
                        String code1 = jsonObject1.getString("code");
                        String data = jsonObject1.getString("data");
                        if ("0".equals(code1)) {
                            mTaoCodeInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, TaoCodeInfo.class);
                            tao_kou_ling = mTaoCodeInfo.getTaobao_code();
                            mShort_url = mTaoCodeInfo.getShort_url();
                            mHasVideo = mTaoCodeInfo.getHas_video();
                            mVideoUrl = mTaoCodeInfo.getVideo_url();
                            toShare(mTaoCodeInfo.getUrl(), mTaoCodeInfo.getShort_url_status());
                        } else if ("-99".equals(code1)) {
                            if (!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))) {
                                final String errorMsg = jsonObject1.getString("errorMsg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ZHFTDialog.dialogCount == 0) {
                                            final ZHFTDialog dialog = new ZHFTDialog(TBDetailActivity.this, R.style.custom_dialog2);
                                            dialog.show();
                                            dialog.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        } else {
                            String errorMsg = jsonObject1.getString("errorMsg");
                            ToastUtils.show(mainActivity, "淘口令获取失败:" + errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (msg.what == 20) {
                    loadingDialog.dismiss();
                    ToastUtils.show(mainActivity, "淘口令获取失败");
                }
                /*添加收藏*/
                if (msg.what == 29) {
                    // Favorite added. The returned fav_id turns the next tap on the button into a
                    // removal.
                    try {
                        loadingDialog.dismiss();
                        jsonObject = new JSONObject((String) msg.obj);
                        String code1 = jsonObject.getString("code");
                        if ("0".equals(code1)) {
                            String data = jsonObject.getString("data");
                            ShouCangInfo info = ParseJsonCommon.parseJsonDataToObjectInner(data, ShouCangInfo.class);
                            mFav_id = info.getFav_id();
                            ivShoucang.setImageResource(R.mipmap.shoucang);
                            ToastUtils.show("收藏成功");
                        } else if ("-99".equals(code1)) {
                            if (!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))) {
                                final String errorMsg = jsonObject.getString("errorMsg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ZHFTDialog.dialogCount == 0) {
                                            final ZHFTDialog dialog = new ZHFTDialog(TBDetailActivity.this, R.style.custom_dialog2);
                                            dialog.show();
                                            dialog.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        } else {
                            ToastUtils.show(jsonObject.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        ToastUtils.show("系统异常！");
                    }
                }
                if (msg.what == 30) {
                    loadingDialog.dismiss();
                    ToastUtils.show("系统异常！");
                }
                /*取消收藏*/
                if (msg.what == 31) {
                    // Favorite removed. The icon resets only when the server returns fav_id "0";
                    // any other id keeps the favorited icon.
                    try {
                        loadingDialog.dismiss();
                        jsonObject = new JSONObject((String) msg.obj);
                        String code1 = jsonObject.getString("code");
                        if ("0".equals(code1)) {
                            String data = jsonObject.getString("data");
                            ShouCangInfo info = ParseJsonCommon.parseJsonDataToObjectInner(data, ShouCangInfo.class);
                            mFav_id = info.getFav_id();
                            if ("0".equals(mFav_id)) {
                                ivShoucang.setImageResource(R.mipmap.shoucang_no);
                                ToastUtils.show("已取消收藏");
                            }
                        } else if ("-99".equals(code1)) {
                            if (!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))) {
                                final String errorMsg = jsonObject.getString("errorMsg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ZHFTDialog.dialogCount == 0) {
                                            final ZHFTDialog dialog = new ZHFTDialog(TBDetailActivity.this, R.style.custom_dialog2);
                                            dialog.show();
                                            dialog.setDesc(errorMsg);
                                            ZHFTDialog.dialogCount++;
                                        }
                                    }
                                });
                            }
                        } else {
                            ToastUtils.show("系统异常！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        ToastUtils.show("系统异常！");
                    }
                }
                if (msg.what == 32) {
                    loadingDialog.dismiss();
                    ToastUtils.show("系统异常！");
                }
            }
        }
    }

    /**
     * Reads the platform's status_bar_height dimension from the system resources, so it does not
     * depend on this activity and can be static.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resources.getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    /**
     * Rebuilds the label row from scratch on each load. Labels are added only when duo_jian_flag
     * is "0", using the presale, deposit and play fields.
     */
    private void addTags() {
        if (mInfo != null) {
            if (all_dingjin != null) {
                all_dingjin.removeAllViews();
            }
            if ("0".equals(mInfo.getDuo_jian_flag())) {
                LabelUtil.getInstance().addAutoLineLabel(this, all_dingjin, mInfo.getIs_yu_sale(), mInfo.getDing_money(), mInfo.getDing_info(), mInfo.getPlay_info());
            }
        }
    }

    /**
     * Logs a goods action on its own thread without waiting for the reply. clickBuy sends type
     * "0", and the reply is ignored.
     */
    private void share_tb_goods(final String type) {
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("goodsId", mGoods_id);
                params.put("type", type);
                params.put("code", SplashActivity.code);
                // The shared parameters are merged in before signing, as in every other request
                // here, so the sign covers them.
                params = (HashMap<String, String>) BaseMap.getMapAll(params, TBDetailActivity.this);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(TBDetailActivity.this, BaseApplication.getAppurl(), "/logs/share_tb_goods", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {

                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            }
        }.start();
    }


}
