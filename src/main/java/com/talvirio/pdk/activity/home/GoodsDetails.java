/*
 * Shows one product's detail page for two source platforms, chosen by the intoType extra: INTO_JD,
 * or any other value. onCreate copies the identifying extras into fields and hides every optional
 * section. loadDetail then sends them from a pool thread and, back on the UI thread, either fills
 * the page through showDetail or shows the retry or delisted view. showDetail keeps the response
 * in mInfo. Later actions (buy, share, favourite, video, forward) read it through str and strings,
 * so each depends on a completed load. Favourite changes run on worker threads and report back
 * through MsgHandler, which updates mFavId and the star icon.
 */
package com.talvirio.pdk.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gongwen.marqueen.MarqueeView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.imsdk.TIMManager;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.Im.NearListActivity;
import com.talvirio.pdk.activity.home.detail.TuWenDetailActivity;
import com.talvirio.pdk.activity.home.detail.widget.MyScrollView;
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.dialog.MianDanTipDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.DetailTotalInfo;
import com.talvirio.pdk.model.GoodsDetailsInfo;
import com.talvirio.pdk.model.GoodsInfoMessage;
import com.talvirio.pdk.model.ShouCangInfo;
import com.talvirio.pdk.thread.CancelShoucangThread;
import com.talvirio.pdk.thread.ShouCangThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.banner.GlideImageLoader;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;
import com.talvirio.pdk.view.MyBanner.MyBanner;
import com.talvirio.pdk.view.MyViewPage2;
import com.talvirio.pdk.view.countdown.MyCountDown1;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 拼多多 / 京东商品详情（extra "intoType"：0 拼多多，3 京东）。流程同淘宝详情 TBDetailActivity：
 * 取详情（/goodsDetail 或 /jd/goodsDetail）→ 轮播图与视频、价格、优惠券、店铺、图文素材、详情图；
 * 领券购买（拼多多：装了拼多多走 pddopen 唤起，否则打开推广页；京东：Kepler 打开），
 * 收藏 / 取消收藏（/fav/add、/fav/del），分享（ShareNewActivity），下架时显示下架页。
 */
public class GoodsDetails extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields, and unbind in onDestroy nulls them again.
     */
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.iv_image)
    LinearLayout mIvImage;
    @BindView(R.id.fl_viewpager)
    RelativeLayout mFlViewpager;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.red_cat_name)
    TextView red_cat_name;
    @BindView(R.id.tv_youhui_number)
    TextView mTvYouhuiNumber;
    @BindView(R.id.tv_descripe)
    TextView mTvDescripe;
    @BindView(R.id.tv_buyself)
    TextView mTv_buyself;
    @BindView(R.id.tv_buyself2)
    TextView mTv_buyself2;
    @BindView(R.id.ll_details)
    LinearLayout mLlDetails;
    @BindView(R.id.tv_getshare)
    ImageView mTv_getShare;
    @BindView(R.id.tv_getbuy)
    ImageView mTv_getBuy;
    @BindView(R.id.tv_price_zimai)
    TextView mTv_price_zimai;
    @BindView(R.id.tv_price_zimai1)
    TextView mTv_price_zimai1;
    @BindView(R.id.tv_shengyu)
    TextView tv_shengyu;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    @BindView(R.id.tv_goodspf)
    TextView tv_goodspf;
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;
    @BindView(R.id.tv_yjbt_money)
    TextView mTvYjbtMoney;
    @BindView(R.id.ll_huodong)
    LinearLayout mLlHuodong;
    @BindView(R.id.ll_no_huodong)
    LinearLayout mLlNoHuodong;
    @BindView(R.id.ll_yongjin)
    LinearLayout mLlYongJin;
    @BindView(R.id.tv_units3)
    TextView mTvUnits3;
    @BindView(R.id.tv_units5)
    TextView mTvUnits5;
    @BindView(R.id.tv_bu_type)
    TextView mTvBuType;
    @BindView(R.id.tv_icon_qhj)
    TextView mTvIconQhj;
    @BindView(R.id.tv_original_price_text)
    TextView mTvOriginalPriceText;
    @BindView(R.id.vp)
    MyViewPage2 mVp;
    @BindView(R.id.iv_sico)
    ImageView mIvSico;
    @BindView(R.id.ll_part_one)
    LinearLayout mLlPartOne;
    @BindView(R.id.tv_buyself1)
    TextView mTvBuyself1;
    @BindView(R.id.ll_detail_img)
    LinearLayout mLlDetailImg;
    @BindView(R.id.ll_part_two)
    LinearLayout mLlPartTwo;
    @BindView(R.id.radioGroup)
    LinearLayout mRadioGroup;
    @BindView(R.id.ll_top_tab)
    LinearLayout mLlTopTab;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.tab_back)
    ImageView mTabBack;
    @BindView(R.id.button1)
    TextView mButton1;
    @BindView(R.id.button2)
    TextView mButton2;
    @BindView(R.id.scrollview)
    MyScrollView mScrollview;
    @BindView(R.id.bt_line1)
    View mBtLine1;
    @BindView(R.id.bt_line2)
    View mBtLine2;
    @BindView(R.id.ll_detail_title)
    LinearLayout mLlDetailTitle;
    @BindView(R.id.iv_to_top)
    ImageView mIvToTop;
    @BindView(R.id.ll_one_one)
    LinearLayout mLlOneOne;
    @BindView(R.id.message_fragment_tv_retro)
    TextView mMessageFragmentTvRetro;
    @BindView(R.id.ll_try_again)
    LinearLayout mLlTryAgain;
    @BindView(R.id.ll_no_data)
    RelativeLayout mLlNoData;
    @BindView(R.id.ll_bt_button)
    LinearLayout mLlBtButton;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_borrow)
    ImageView ivBorrow;
    @BindView(R.id.tv_quan_time)
    TextView tvQuanTime;
    @BindView(R.id.rl_quan)
    RelativeLayout rlQuan;
    @BindView(R.id.ll_shengyu)
    LinearLayout llShengyu;
    @BindView(R.id.tv_hongbao)
    TextView tvHongbao;
    @BindView(R.id.ll_hongbao)
    LinearLayout llHongbao;
    @BindView(R.id.tv_today_double)
    TextView tvTodayDouble;
    @BindView(R.id.tv_remainder_double)
    TextView tvRemainderDouble;
    @BindView(R.id.ll_yjbt_huodong)
    RelativeLayout llYjbtHuodong;
    @BindView(R.id.tv_signed_order)
    TextView tvSignedOrder;
    @BindView(R.id.iv_go_register)
    ImageView ivGoRegister;
    @BindView(R.id.tv_dingbu_money)
    TextView tvDingbuMoney;
    @BindView(R.id.ll_yjbt)
    RelativeLayout llYjbt;
    @BindView(R.id.view_right)
    View view_right;
    @BindView(R.id.tv_yj_money)
    TextView tvYjMoney;
    @BindView(R.id.rl_dingbu)
    RelativeLayout rlDingbu;
    @BindView(R.id.view_mid)
    View view_mid;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.tv_unit_nohuodong)
    TextView tvUnitNohuodong;
    @BindView(R.id.tv_units4)
    TextView tvUnits4;
    @BindView(R.id.tv_limit_num)
    TextView tvLimitNum;
    @BindView(R.id.tv_time_today_tomorow)
    TextView tvTimeTodayTomorow;
    @BindView(R.id.tv_time_hour)
    TextView tvTimeHour;
    @BindView(R.id.tv_time_minute)
    TextView tvTimeMinute;
    @BindView(R.id.ll_buy_date1)
    LinearLayout llBuyDate1;
    @BindView(R.id.ll_buy_date2)
    LinearLayout llBuyDate2;
    @BindView(R.id.ll_timer_limit)
    LinearLayout llTimerLimit;
    @BindView(R.id.ll_buy_limit)
    LinearLayout llBuyLimit;
    @BindView(R.id.ll_buy_normal)
    LinearLayout llBuyNormal;
    @BindView(R.id.my_count_down)
    MyCountDown1 myCountDown;
    @BindView(R.id.tv_ding_limit)
    TextView tvDingLimit;
    @BindView(R.id.ll_qiang_bg)
    LinearLayout llQiangBg;
    @BindView(R.id.ll_no_data_back)
    LinearLayout llNoDataBack;
    @BindView(R.id.iv_shoucang)
    ImageView ivShoucang;
    @BindView(R.id.ll_shoucang)
    LinearLayout llShoucang;
    @BindView(R.id.tv_act_money)
    TextView tvActMoney;
    @BindView(R.id.ll_cjhy_act)
    LinearLayout llCjhyAct;
    @BindView(R.id.ll_xiajia_back)
    LinearLayout llXiajiaBack;
    @BindView(R.id.ll_know)
    LinearLayout llKnow;
    @BindView(R.id.ll_xiajia)
    RelativeLayout llXiajia;
    @BindView(R.id.ll_tuijian_desc)
    LinearLayout llTuijianDesc;
    @BindView(R.id.tv_xiajia_desc)
    TextView tvXiajiaDesc;
    @BindView(R.id.tv_number1)
    TextView tvNumber1;
    @BindView(R.id.iv_begin_play)
    ImageView ivBeginPlay;
    @BindView(R.id.iv_zhuanfa)
    ImageView iv_zhuanfa;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_play)
    LinearLayout ivPlay;
    @BindView(R.id.banner)
    MyBanner banner;
    @BindView(R.id.ll_go_sign)
    LinearLayout llGoSign;
    @BindView(R.id.iv_sico2)
    ImageView ivSico2;
    @BindView(R.id.iv_zico2)
    ImageView ivZico2;
    @BindView(R.id.iv_zico3)
    ImageView ivZico3;
    @BindView(R.id.tv_share_number1)
    TextView tvShareNumber1;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.rl_youhuiq)
    RelativeLayout rlYouhuiq;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.ll_lingqu)
    LinearLayout ivLingqu;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.fl_out)
    FrameLayout flOut;
    @BindView(R.id.tv_jddescripe)
    TextView tvJddescripe;
    @BindView(R.id.ll_jdtuijian_desc)
    LinearLayout llJdtuijianDesc;
    @BindView(R.id.view_goodds_line)
    View viewGooddsLine;
    @BindView(R.id.ll_one_one_top)
    LinearLayout llOneOneTop;
    @BindView(R.id.view_bottom)
    View view_bottom;
    @BindView(R.id.cl_pdd_bijia_flag)
    ConstraintLayout cl_pdd_bijia_flag;
    @BindView(R.id.rv_tuijian)
    RecyclerView rvTuijian;
    @BindView(R.id.ll_tuijian)
    LinearLayout ll_tuijian;
    @BindView(R.id.sv_tuwen)
    HorizontalScrollView sv_tuwen;
    @BindView(R.id.ll_tuwen)
    LinearLayout ll_tuwen;

    /** intoType 3 为京东，其余为拼多多 */
    private static final int INTO_JD = 3;
    /**
     * What codes the favourite worker threads post to mHandler: the add and remove threads each
     * send one success code and one failure code.
     */
    private static final int MSG_SHOUCANG = 29;
    private static final int MSG_SHOUCANG_FAIL = 30;
    private static final int MSG_CANCEL = 31;
    private static final int MSG_CANCEL_FAIL = 32;

    private Unbinder mUnbinder;
    private CustomLoadingDialog mLoadingDialog;
    private MsgHandler mHandler;
    private int mIntoType;
    private String mGoodsId;
    private String mGoodsSign;
    private String mZsDuoId;
    private String mGoodsType;
    private String mGoodsTypeProp;
    private String mThemeId;
    private String mQuanId;
    private String mDingBuFlag;
    private String mPushId;
    /** 最近一次取到的详情（data） */
    private JSONObject mInfo;
    /**
     * An empty value or "0" means not favourited (see isFav). It is set from the detail response
     * and updated by MsgHandler.
     */
    private String mFavId = "";
    /**
     * Image URLs currently in the carousel. They are also reused for detail images, the share
     * snapshot, forwarding and the video cover.
     */
    private final List<String> mBanners = new ArrayList<>();
    /**
     * Set only once a video download has started, which is why goBack checks it for null.
     */
    private FileDownloader mDownloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_goods_details);
        mUnbinder = ButterKnife.bind(this);
        mLoadingDialog = new CustomLoadingDialog(this, R.style.CustomDialog);
        mHandler = new MsgHandler(this);

        Intent intent = getIntent();
        // Any value other than 3 is treated as the other platform, including the default 0 when
        // the extra is missing.
        mIntoType = intent.getIntExtra("intoType", 0);
        mGoodsId = intent.getStringExtra("goods_id");
        // Callers pass the id under either "goods_id" or "goodsId". The snake-case key wins when
        // both are present.
        if (TextUtils.isEmpty(mGoodsId)) {
            mGoodsId = intent.getStringExtra("goodsId");
        }
        // Nulls become empty strings, so loadDetail can put every value into the request map
        // without checks.
        mGoodsSign = orEmpty(intent.getStringExtra("goodsSign"));
        mZsDuoId = orEmpty(intent.getStringExtra("zsDuoId"));
        mGoodsType = orEmpty(intent.getStringExtra("goods_type"));
        mGoodsTypeProp = orEmpty(intent.getStringExtra("goods_type_prop"));
        mThemeId = orEmpty(intent.getStringExtra("theme_id"));
        mQuanId = orEmpty(intent.getStringExtra("quan_id"));
        mDingBuFlag = orEmpty(intent.getStringExtra("ding_bu_flag"));
        // Normalised last, after the fallback lookup, because both keys may be absent.
        mGoodsId = orEmpty(mGoodsId);
        // A value of "1" marks an entry from a push notification. goBack reads it and resets it.
        mPushId = SharedPfUtils.getData(this, "push_id", "");

        // 图片区为屏宽正方形
        ViewGroup.LayoutParams lp = mFlViewpager.getLayoutParams();
        // The square side equals the screen width, e.g. 1080 by 1080 pixels on a 1080-pixel-wide
        // screen.
        lp.width = AndroidUtils.getWidth(this);
        lp.height = lp.width;
        mFlViewpager.setLayoutParams(lp);

        // 转发给聊天好友：开启了蜜信且已登录 IM 时才显示
        iv_zhuanfa.setVisibility(BaseApplication.isMiXin() && TIMManager.getInstance().getLoginUser() != null ? View.VISIBLE : View.GONE);
        // The platform badge follows intoType: INTO_JD gets its own icon, and every other value
        // gets the other one.
        mIvType.setImageResource(mIntoType == INTO_JD ? R.mipmap.icon_jindong : R.mipmap.pdd);
        // Everything that depends on the response starts hidden. showDetail, showNoData or the
        // delisted branch reveals the right parts.
        mLlTopTab.setVisibility(View.INVISIBLE);
        mIvToTop.setVisibility(View.INVISIBLE);
        mLlDetails.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.GONE);
        llXiajia.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        llTwo.setVisibility(View.GONE);
        llDownload.setVisibility(View.GONE);
        ivBorrow.setVisibility(View.GONE);
        llSign.setVisibility(View.GONE);
        sv_tuwen.setVisibility(View.GONE);
        ll_tuijian.setVisibility(View.GONE);
        llJdtuijianDesc.setVisibility(View.GONE);
        cl_pdd_bijia_flag.setVisibility(View.GONE);

        mButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollview.smoothScrollTo(0, 0);
            }
        });
        mButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target offset is the top of the detail section minus the sticky title's
                // height. The scroll listener uses the same threshold to move the underline to the
                // second tab.
                mScrollview.smoothScrollTo(0, mLlPartOne.getMeasuredHeight() - mLlDetailTitle.getMeasuredHeight());
            }
        });
        mScrollview.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Once the scroll reaches the bottom of the square image area, the sticky tab bar
                // and back-to-top button appear and the floating back button hides. Example: with
                // a 1080-pixel image area, y = 1080 shows the bar and y = 1079 hides it.
                boolean pastImage = y >= mFlViewpager.getMeasuredHeight();
                mLlTopTab.setVisibility(pastImage ? View.VISIBLE : View.INVISIBLE);
                rlBack.setVisibility(pastImage ? View.INVISIBLE : View.VISIBLE);
                mIvToTop.setVisibility(pastImage ? View.VISIBLE : View.INVISIBLE);
                boolean inDetail = y >= mLlPartOne.getMeasuredHeight() - mLlDetailTitle.getMeasuredHeight();
                mBtLine1.setVisibility(inDetail ? View.INVISIBLE : View.VISIBLE);
                mBtLine2.setVisibility(inDetail ? View.VISIBLE : View.INVISIBLE);
            }
        });
        mTvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press copies the trimmed title to the clipboard. Returning true stops a
                // normal click from also firing.
                AndroidUtils.copyToBoard(mTvTitle.getText().toString().trim(), GoodsDetails.this, "商品标题复制成功");
                return true;
            }
        });
        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                banner.setCurrentItem(1);
            }
        });
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                banner.setCurrentItem(2);
            }
        });
        // The first load runs at the end of onCreate, after every listener and the default
        // visibilities are in place.
        loadDetail();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Returns "" both before any detail has loaded and when the key is absent or null, so callers
     * can test with TextUtils.isEmpty alone. fastjson's getString also turns numeric fields into
     * their text form.
     */
    private String str(String key) {
        if (mInfo == null) {
            return "";
        }
        String v = mInfo.getString(key);
        return v == null ? "" : v;
    }

    /**
     * 详情请求：拼多多 /goodsDetail，京东 /jd/goodsDetail
     */
    private void loadDetail() {
        // Without a connection, no request is sent and the retry view appears. Its button calls
        // loadDetail again.
        if (!NetJudgeUtils.getNetConnection(this)) {
            showNoData("网络异常，请检查网络设置");
            return;
        }
        mLoadingDialog.show();
        // Filled on the UI thread from fields. The worker passes it through BaseMap.getMapAll and
        // signs the resulting map.
        final Map<String, String> params0 = new HashMap<>();
        params0.put("code", SplashActivity.code);
        params0.put("goods_id", mGoodsId);
        params0.put("goodsSign", mGoodsSign);
        params0.put("zsDuoId", mZsDuoId);
        params0.put("goods_type", mGoodsType);
        params0.put("goods_type_prop", mGoodsTypeProp);
        params0.put("theme_id", mThemeId);
        params0.put("quan_id", mQuanId);
        params0.put("ding_bu_flag", mDingBuFlag);
        final String path = mIntoType == INTO_JD ? "/jd/goodsDetail" : "/goodsDetail";
        // Signing and posting run on a pool thread. Every UI change in the callbacks is wrapped in
        // runOnUiThread.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = BaseMap.getMapAll(params0, GoodsDetails.this);
                try {
                    // The signature covers the map as it is at this point; anything added
                    // afterwards would not be covered.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(GoodsDetails.this, BaseApplication.getAppurl(), path, params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The activity may have finished while the request was in flight.
                                // Its views are then left alone.
                                if (isFinishing()) {
                                    return;
                                }
                                mLoadingDialog.dismiss();
                                JSONObject info = null;
                                try {
                                    // A body that fails to parse, or parses to null, leads to the
                                    // error view instead of an exception.
                                    info = JSON.parseObject(data);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (info == null) {
                                    showNoData("商品信息获取失败");
                                } else {
                                    showDetail(info);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        // The status is read on the callback thread, before the UI runnable is
                        // queued.
                        final String state = HttpSenderPlus.getInstance().getState();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                mLoadingDialog.dismiss();
                                // State "98" shows the delisted overlay with the server's message,
                                // or a default text when the message is empty. Any other failure
                                // shows the retry view.
                                if ("98".equals(state)) {
                                    // 商品已下架
                                    llXiajia.setVisibility(View.VISIBLE);
                                    tvXiajiaDesc.setText(TextUtils.isEmpty(msg) ? "该商品已下架" : msg);
                                } else {
                                    showNoData(msg);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Shows the retry view and hides the details. An empty message falls back to a generic
     * network-error text.
     */
    private void showNoData(String msg) {
        mLlNoData.setVisibility(View.VISIBLE);
        mLlDetails.setVisibility(View.GONE);
        mMessageFragmentTvRetro.setText(TextUtils.isEmpty(msg) ? "网络异常" : msg);
    }

    private void showDetail(JSONObject info) {
        // Stored first, because every str call below reads mInfo.
        mInfo = info;
        mLlNoData.setVisibility(View.GONE);
        mLlDetails.setVisibility(View.VISIBLE);
        // A non-empty goods_id in the response replaces the one from the intent. Later favourite,
        // share, forward and download calls use the replaced value.
        if (!TextUtils.isEmpty(str("goods_id"))) {
            mGoodsId = str("goods_id");
        }
        mTvTitle.setText(str("goods_name"));
        mTvPrice.setText(str("final_price"));
        mTvOriginalPriceText.setText(mIntoType == INTO_JD ? "京东价" : "拼团价");
        mTvOriginalPrice.setText("￥" + str("price"));
        tvShopName.setText(str("mall_name"));
        red_cat_name.setText(str("redCatName"));
        red_cat_name.setVisibility(TextUtils.isEmpty(str("redCatName")) ? View.GONE : View.VISIBLE);
        // Built from the raw text, so a missing count shows an empty number between the fixed
        // words.
        tv_goodspf.setText("已售" + str("sold_quantity") + "件");
        mTvDescripe.setText(str("goods_desc"));
        mTvDescripe.setVisibility(TextUtils.isEmpty(str("goods_desc")) ? View.GONE : View.VISIBLE);

        // 预估佣金（分享赚 / 自购省）
        String promotion = str("promotion_price");
        // The commission block shows only for a positive number. Non-numeric text parses as 0 and
        // hides it; for example, "0.00" hides it and "1.5" shows it. All the labels below are
        // still filled with the raw text.
        boolean hasYongjin = !TextUtils.isEmpty(promotion) && parse(promotion) > 0;
        mLlYongJin.setVisibility(hasYongjin ? View.VISIBLE : View.GONE);
        // This page always uses the no-activity price layout, whatever the response contains.
        mLlNoHuodong.setVisibility(View.VISIBLE);
        mLlHuodong.setVisibility(View.GONE);
        tvYjMoney.setText(promotion);
        mTv_buyself.setText("自购省" + promotion + "元");
        mTvBuyself1.setText("分享赚" + promotion + "元");
        mTv_buyself2.setText("领券购买");
        mTv_price_zimai.setText(promotion);
        mTv_price_zimai1.setText(promotion);

        // 优惠券
        String coupon = str("coupon_discount");
        // Same positive-number test for the coupon. A coupon of "0" hides both coupon blocks and
        // switches the price label to the non-coupon wording.
        boolean hasCoupon = !TextUtils.isEmpty(coupon) && parse(coupon) > 0;
        rlYouhuiq.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        rlQuan.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        mTvYouhuiNumber.setText(coupon);
        mTvIconQhj.setText(hasCoupon ? "券后价" : "到手价");
        // The validity line is written when either end is present. With only an end time, the text
        // has an empty start before the dash.
        if (!TextUtils.isEmpty(str("coupon_start_time")) || !TextUtils.isEmpty(str("coupon_end_time"))) {
            tvQuanTime.setText("使用期限：" + str("coupon_start_time") + "-" + str("coupon_end_time"));
        }
        String remain = str("coupon_remain_quantity");
        // An empty count hides the row, but its text is still set.
        llShengyu.setVisibility(TextUtils.isEmpty(remain) ? View.GONE : View.VISIBLE);
        tv_shengyu.setText("剩余" + remain + "张");

        // 京东推荐语
        String jdDesc = str("recommend_content");
        // Shown only when intoType is INTO_JD and the content is non-empty.
        llJdtuijianDesc.setVisibility(mIntoType == INTO_JD && !TextUtils.isEmpty(jdDesc) ? View.VISIBLE : View.GONE);
        tvJddescripe.setText(jdDesc);
        // The flag must be exactly "1". Any other value, or no value, hides the badge.
        cl_pdd_bijia_flag.setVisibility("1".equals(str("bijia_flag")) ? View.VISIBLE : View.GONE);
        llSign.setVisibility(TextUtils.isEmpty(str("sign_url")) ? View.GONE : View.VISIBLE);

        // 收藏状态
        mFavId = str("fav_id");
        // isFav counts empty and "0" as not favourited, so either value shows the empty star.
        ivShoucang.setImageResource(isFav() ? R.mipmap.shoucang : R.mipmap.shoucang_no);

        // The carousel must be filled first, because showDetailImages falls back to mBanners.
        showBanner();
        showDetailImages();
        showMaterials();

        // 新人免单：先提示付款与返现金额
        if ("1".equals(str("is_show_xinren_miandan"))) {
            // The dialog receives the final price string. It opens on each successful load whose
            // flag is "1".
            MianDanTipDialog dialog = new MianDanTipDialog(this, R.style.dialog, str("final_price"));
            dialog.show();
        }
    }

    /**
     * Null, empty or non-numeric text gives 0 instead of throwing (a null input raises
     * NullPointerException, which the catch also takes). Callers can therefore use > 0 as a
     * presence test.
     */
    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Covers both the empty value before any favourite exists and a "0" from the server.
     */
    private boolean isFav() {
        return !TextUtils.isEmpty(mFavId) && !"0".equals(mFavId);
    }

    /**
     * Collects the non-empty strings of a JSON array field. A missing field, null entries and
     * empty entries are all skipped, so the result is never null but may be empty.
     */
    private List<String> strings(String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = mInfo == null ? null : mInfo.getJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                String s = array.getString(i);
                if (!TextUtils.isEmpty(s)) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    /** 轮播：有视频时第一张为视频封面 */
    private void showBanner() {
        // Cleared before refilling, so a reload does not append to the previous images.
        mBanners.clear();
        mBanners.addAll(strings("goods_gallery_urls"));
        // The single thumbnail is used only when the gallery array gives no usable URL.
        if (mBanners.isEmpty() && !TextUtils.isEmpty(str("goods_thumbnail_url"))) {
            mBanners.add(str("goods_thumbnail_url"));
        }
        // final because the page listener below captures it. The play and download controls start
        // visible when a video exists.
        final boolean hasVideo = !TextUtils.isEmpty(str("video_url"));
        llTwo.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        ivPlay.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        llDownload.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        // With no images at all, the square area hides and the carousel is not started.
        if (mBanners.isEmpty()) {
            mFlViewpager.setVisibility(View.GONE);
            return;
        }
        mFlViewpager.setVisibility(View.VISIBLE);
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(mBanners);
        banner.setIndicatorGravity(6);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The play and download controls follow the page: only page 0 of a product with a
                // video shows them. The two toggle icons swap their highlighted state to match.
                boolean onVideo = position == 0 && hasVideo;
                ivPlay.setVisibility(onVideo ? View.VISIBLE : View.GONE);
                llDownload.setVisibility(onVideo ? View.VISIBLE : View.GONE);
                ivVideo.setImageResource(onVideo ? R.mipmap.video_huang : R.mipmap.video_bai);
                ivPic.setImageResource(onVideo ? R.mipmap.pic_bai : R.mipmap.pic_huang);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        banner.start();
    }

    /** 详情图：屏宽，按顺序排在“商品详情”下 */
    private void showDetailImages() {
        // Removes the views from a previous load before adding the new ones.
        mLlDetailImg.removeAllViews();
        List<String> images = strings("goods_detail_images");
        if (images.isEmpty()) {
            // Without detail images, the carousel URLs are reused. They are copied into a new
            // list, so refilling mBanners later does not change this one.
            images = new ArrayList<>(mBanners);
        }
        int width = AndroidUtils.getWidth(this);
        for (String url : images) {
            ImageView iv = new ImageView(this);
            // Full screen width, adjustViewBounds and a wrap-content height let each image keep
            // its own aspect ratio.
            iv.setAdjustViewBounds(true);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(this)
                    .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic))
                    .load(url)
                    .into(iv);
            mLlDetailImg.addView(iv);
        }
        // The detail section hides only when neither source had any images.
        mLlPartTwo.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** 图文素材：横向缩略图，点开进入图文详情 */
    private void showMaterials() {
        ll_tuwen.removeAllViews();
        // mInfo is non-null here, because this method is called only from showDetail after mInfo
        // is set.
        JSONArray materials = mInfo.getJSONArray("material_list");
        if (materials == null || materials.isEmpty()) {
            sv_tuwen.setVisibility(View.GONE);
            return;
        }
        sv_tuwen.setVisibility(View.VISIBLE);
        // Thumbnails are 100dp squares with a 5dp gap on the right, converted to pixels for the
        // current density.
        int size = AndroidUtils.dip2px(this, 100);
        int margin = AndroidUtils.dip2px(this, 5);
        for (int i = 0; i < materials.size(); i++) {
            // Each entry is converted to MaterialList, and entries that convert to null are
            // skipped.
            final GoodsDetailsInfo.MaterialList item = materials.getObject(i, GoodsDetailsInfo.MaterialList.class);
            if (item == null) {
                continue;
            }
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = margin;
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this)
                    .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic))
                    .load(item.getThumbnail_url())
                    .into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GoodsDetails.this, TuWenDetailActivity.class);
                    intent.putExtra("item", item);
                    // short_url is read when the thumbnail is tapped, so it reflects the most
                    // recent load.
                    intent.putExtra("shortUrl", str("short_url"));
                    startActivity(intent);
                    overridePendingTransition(R.anim.to_right, R.anim.to_left);
                }
            });
            ll_tuwen.addView(iv);
        }
    }

    /**
     * Dispatches by view id. Four back-style buttons share goBack, and actions that need loaded
     * data check for it themselves.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.tab_back:
            case R.id.ll_no_data_back:
            case R.id.ll_know:
                goBack();
                break;
            case R.id.tv_getbuy:
            case R.id.ll_lingqu:
                buy();
                break;
            case R.id.tv_getshare:
                share();
                break;
            case R.id.iv_to_top:
                mScrollview.scrollTo(0, 0);
                break;
            case R.id.ll_try_again:
                loadDetail();
                break;
            case R.id.iv_borrow:
                openWeb(str("borrow_money_url"), "蜜饯白条");
                break;
            case R.id.ll_go_sign:
                openWeb(str("sign_url"), "");
                break;
            case R.id.iv_liaojieguize:
                openWeb(str("rule_url"), "活动规则");
                break;
            case R.id.ll_shoucang:
                // Before a detail has loaded, the favourite state is unknown, so the tap only
                // shows a wait message.
                if (mInfo == null) {
                    ToastUtils.show("数据未加载完成，请稍后再试！");
                } else if (isFav()) {
                    cancelShouCang();
                } else {
                    goShouCang();
                }
                break;
            case R.id.iv_begin_play:
            case R.id.iv_play:
                playVideo();
                break;
            case R.id.ll_download:
                downVideo();
                break;
            case R.id.iv_zhuanfa:
                forward();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing for an empty URL, so buttons whose URL field is missing from the response are
     * inert.
     */
    private void openWeb(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
        overridePendingTransition(R.anim.to_right, R.anim.to_left);
    }

    /**
     * 领券购买。拼多多：装了拼多多用 pddopen 唤起并打开推广页，否则在网页中打开；京东：Kepler 打开
     */
    public void buy() {
        // buy_url doubles as the loaded check: it is empty both before loading and when the
        // response lacks it.
        String buyUrl = str("buy_url");
        if (TextUtils.isEmpty(buyUrl)) {
            ToastUtils.show("数据未加载完成，请稍后再试！");
            return;
        }
        // The INTO_JD branch hands the URL to ShortUrlHelper and never reaches the app-link or web
        // fallback below.
        if (mIntoType == INTO_JD) {
            ShortUrlHelper.getInstance().toJDPager(this, buyUrl);
            return;
        }
        // The app link is used only when the package is installed and some activity can handle the
        // URI. Otherwise, or if encoding fails, the URL opens in WebActivity.
        if (AndroidUtils.checkHasInstalledApp(this, "com.valdanor.pinduoduo")) {
            try {
                // The buy URL is URL-encoded because it is nested as a query value inside the
                // link.
                String content = "pddopen://?appKey=YOUR_PDD_APP_KEY&packageId=com.talvirio.pdk&h5Url=" + URLEncoder.encode(buyUrl, "UTF-8");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This check skips startActivity when nothing matches the URI, which would
                // otherwise throw ActivityNotFoundException.
                if (!getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                    startActivity(intent);
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        openWeb(buyUrl, "拼多多");
    }

    /**
     * A snapshot of the current detail for the share screen. The gallery list is copied, so it
     * stays fixed if mBanners is refilled.
     */
    private DetailTotalInfo createTotalInfo() {
        DetailTotalInfo info = new DetailTotalInfo();
        info.setGoods_id(mGoodsId);
        info.setGoods_name(str("goods_name"));
        info.setGoods_desc(str("goods_desc"));
        info.setGoods_gallery_urls(new ArrayList<>(mBanners));
        info.setCoupon_discount(str("coupon_discount"));
        info.setFinal_price(str("final_price"));
        info.setPrice(str("price"));
        info.setSold_quantity(str("sold_quantity"));
        info.setPromotion_price(str("promotion_price"));
        info.setAct_promotion_price(str("act_promotion_price"));
        info.setMinimum_promotion_price(str("minimum_promotion_price"));
        info.setBu_type(str("bu_type"));
        info.setDuo_jian_flag(str("duo_jian_flag"));
        info.setDuo_jian_info(str("duo_jian_info"));
        return info;
    }

    /**
     * Passes the identifiers that loadDetail sent, plus the URLs from the response. has_video is
     * "1" exactly when video_url is non-empty.
     */
    private void share() {
        if (mInfo == null) {
            ToastUtils.show("数据未加载完成，请稍后再试！");
            return;
        }
        Intent intent = new Intent(this, ShareNewActivity.class);
        intent.putExtra("goods_id", mGoodsId);
        intent.putExtra("goodsSign", mGoodsSign);
        intent.putExtra("zsDuoId", mZsDuoId);
        intent.putExtra("goods_type", mGoodsType);
        intent.putExtra("goods_type_prop", mGoodsTypeProp);
        intent.putExtra("goodsInfo", createTotalInfo());
        intent.putExtra("goods_url", str("short_url"));
        intent.putExtra("long_url", str("buy_url"));
        intent.putExtra("buy_url", str("buy_url"));
        intent.putExtra("share_url_qr", str("share_url_qr"));
        intent.putExtra("goods_name", str("goods_name"));
        intent.putExtra("intoType", mIntoType);
        intent.putExtra("share_type", "0");
        intent.putExtra("has_video", TextUtils.isEmpty(str("video_url")) ? "0" : "1");
        intent.putExtra("video_url", str("video_url"));
        startActivity(intent);
        overridePendingTransition(R.anim.to_right, R.anim.to_left);
    }

    private void goShouCang() {
        if (!NetJudgeUtils.getNetConnection(this)) {
            ToastUtils.show("网络异常，请稍后再试！");
            return;
        }
        mLoadingDialog.show();
        // 收藏的平台：0 拼多多，4 京东（与收藏列表的 goods_tag 一致）
        String goodsType = mIntoType == INTO_JD ? "4" : "0";
        // Sends the current coupon, stock and link fields from the response. The result comes back
        // to mHandler as MSG_SHOUCANG or MSG_SHOUCANG_FAIL.
        ThreadPollFactory.getNormalPool().execute(new ShouCangThread(this, mHandler, SplashActivity.code, goodsType, mGoodsId, mQuanId,
                str("coupon_discount"), str("duo_jian_flag"), str("store_quantity"), str("buy_nums"),
                str("coupon_total_quantity"), str("coupon_remain_quantity"), str("coupon_start_time"), str("coupon_end_time"),
                str("buy_url"), str("ding_money"), str("ding_info"), str("play_info"), mGoodsSign, mZsDuoId));
    }

    private void cancelShouCang() {
        if (!NetJudgeUtils.getNetConnection(this)) {
            ToastUtils.show("网络异常，请稍后再试！");
            return;
        }
        mLoadingDialog.show();
        // Removes by mFavId, which comes from the detail response or from the last successful add.
        ThreadPollFactory.getNormalPool().execute(new CancelShoucangThread(mFavId, this, mHandler, SplashActivity.code));
    }

    private void playVideo() {
        String videoUrl = str("video_url");
        // Does nothing when the detail has no video.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("video_url", videoUrl);
        // The first carousel image serves as the cover. It is an empty string when there are no
        // images.
        intent.putExtra("pic_url", mBanners.isEmpty() ? "" : mBanners.get(0));
        startActivity(intent);
    }

    /** 下载商品视频到 DCIM 目录 */
    private void downVideo() {
        final String videoUrl = str("video_url");
        // Only URLs containing ".mp4", in any case, are downloaded. Anything else, including an
        // empty URL, gets the unsupported-format toast.
        if (TextUtils.isEmpty(videoUrl) || !videoUrl.toLowerCase().contains(".mp4")) {
            ToastUtils.show("视频格式不支持");
            return;
        }
        if (!NetJudgeUtils.getNetConnection(this)) {
            ToastUtils.show("网络异常！");
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // One file per goods id: goods 123 saves to DCIM/pdk_123.mp4. setForceReDownload makes a
        // repeat download write the file again instead of reusing it.
        final String path = new File(dir, "pdk_" + mGoodsId + ".mp4").getAbsolutePath();
        mDownloader = FileDownloader.getImpl();
        mDownloader.create(videoUrl)
                .setPath(path)
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The media-scan broadcast makes the new file appear in gallery apps.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                        ToastUtils.show("视频已保存到相册");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        ToastUtils.show("视频下载失败");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
        // Shown at once. The completion and failure toasts come later from the listener.
        ToastUtils.show("开始下载视频");
    }

    /** 把商品作为聊天消息转发给好友（商品消息 768） */
    private void forward() {
        if (mInfo == null) {
            return;
        }
        GoodsDetailsInfo goods = new GoodsDetailsInfo();
        // Uses the same platform codes as goShouCang: "4" for INTO_JD, "0" for anything else.
        goods.setSource_type(mIntoType == INTO_JD ? "4" : "0");
        goods.setGoods_open_from(mGoodsType);
        goods.setGoods_type_prop(mGoodsTypeProp);
        goods.setTheme_id(mThemeId);
        goods.setGoods_id(mGoodsId);
        goods.setGoods_name(str("goods_name"));
        goods.setFinal_price(str("final_price"));
        goods.setCoupon_discount(str("coupon_discount"));
        goods.setGoods_gallery_urls(new ArrayList<>(mBanners));
        GoodsInfoMessage message = new GoodsInfoMessage();
        message.setType("1");
        message.setGoods(goods);
        // Serialised to JSON, then Base64 without line breaks, so it fits in one string extra.
        // NearListActivity receives it together with message type 768.
        String json = JSON.toJSON(message).toString();
        Intent intent = new Intent(this, NearListActivity.class);
        intent.putExtra("messageInfo", Base64.encodeToString(json.getBytes(), Base64.NO_WRAP));
        intent.putExtra("messageType", 768);
        startActivity(intent);
    }

    /** 从推送进入（push_id 为 "1"）时返回首页，否则关闭本页 */
    private void goBack() {
        // Clears the downloader's task data, but only if a download was started on this page.
        if (mDownloader != null) {
            mDownloader.clearAllTaskData();
        }
        // The push flag is reset before MainActivity opens, so a detail page opened later in the
        // normal way simply closes.
        if ("1".equals(mPushId)) {
            SharedPfUtils.saveStringData(this, "push_id", "");
            startActivity(new Intent(this, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.to_right, R.anim.to_left);
        } else {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a held back key is handled. Repeats fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending favourite results, so handleMessage does not run against a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Unbinding runs last, after the dialog is closed, so no bound view is touched afterwards.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /** 收藏 / 取消收藏的结果（ShouCangThread 29/30，CancelShoucangThread 31/32，obj 为整个响应） */
    private static class MsgHandler extends Handler {
        /**
         * The weak reference lets the activity be garbage-collected while a worker thread still
         * holds the handler.
         */
        private final WeakReference<GoodsDetails> mRef;

        MsgHandler(GoodsDetails activity) {
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            GoodsDetails activity = mRef.get();
            // A collected or finishing activity ignores the result.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The loading dialog closes for every message, including unknown codes.
            activity.mLoadingDialog.dismiss();
            switch (msg.what) {
                case MSG_SHOUCANG:
                case MSG_CANCEL:
                    try {
                        // obj should be the raw response string. A non-string or malformed body
                        // lands in the catch and shows the network-error toast.
                        org.json.JSONObject json = new org.json.JSONObject((String) msg.obj);
                        // Server code "0" means success. Otherwise the server's errorMsg is shown
                        // and the favourite state stays unchanged.
                        if ("0".equals(json.optString("code"))) {
                            ShouCangInfo info = ParseJsonCommon.parseJsonDataToObjectInner(json.optString("data"), ShouCangInfo.class);
                            // On success, mFavId takes the returned fav_id, or "" when there is
                            // none, so the next tap knows whether to add or remove.
                            activity.mFavId = info == null || info.getFav_id() == null ? "" : info.getFav_id();
                            if (msg.what == MSG_SHOUCANG) {
                                activity.ivShoucang.setImageResource(R.mipmap.shoucang);
                                ToastUtils.show("收藏成功");
                            } else {
                                // After a removal, the id is cleared whatever the response
                                // carried, so isFav becomes false.
                                activity.mFavId = "";
                                activity.ivShoucang.setImageResource(R.mipmap.shoucang_no);
                                ToastUtils.show("已取消收藏");
                            }
                        } else {
                            ToastUtils.show(json.optString("errorMsg"));
                        }
                    } catch (Exception e) {
                        ToastUtils.show("网络异常，请稍后再试！");
                    }
                    break;
                case MSG_SHOUCANG_FAIL:
                case MSG_CANCEL_FAIL:
                    ToastUtils.show("网络异常，请稍后再试！");
                    break;
                default:
                    break;
            }
        }
    }
}
