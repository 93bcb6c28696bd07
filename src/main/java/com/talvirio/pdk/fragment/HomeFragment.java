/*
 * Runs the home tab as one RecyclerView laid out by vlayout's VirtualLayoutManager. Its
 * DelegateAdapter stacks, in order, a sticky header, the banner, fixed entrances, the bulletin, a
 * server-ordered set of promo modules, a sticky source-tab bar and a two-column goods grid. Every
 * request is a signed POST run on a ThreadPollFactory pool; banner and goods replies come back to
 * MyHandler on the main thread as what codes, while the module, bulletin and limit-sale requests
 * post their UI work through runOnUiThread. A normal load runs getModuleIndex (cached order, then
 * /indexorder, /indexcontent and initData to rebuild the adapters) alongside BannerThread, whose
 * reply starts page 1 of goods; load-more then fetches later pages. Pull-to-refresh and onVisible
 * rerun this chain through refreshIndex, and several replies are cached in SharedPreferences so
 * the page can be drawn from cache first.
 */
package com.talvirio.pdk.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.gyf.barlibrary.ImmersionBar;
import com.huawei.android.hms.agent.ThirdPushTokenMgr;
import com.squareup.picasso.Picasso;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.qcloud.uikit.TUIKit;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.activity.live.adapter.HomeMainLiveAdapter;
import com.talvirio.pdk.activity.wode.BindPhoneActivity;
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.adapter.BannerAdapter;
import com.talvirio.pdk.adapter.FixedEntranceAdapterV2;
import com.talvirio.pdk.adapter.GoodsAdapter2;
import com.talvirio.pdk.adapter.HomeIndexAdapter;
import com.talvirio.pdk.adapter.HomeIndexBulletinAdapter;
import com.talvirio.pdk.adapter.HomeIndexCommodityCombinationAdapter;
import com.talvirio.pdk.adapter.HomeIndexHotEventsAdapter;
import com.talvirio.pdk.adapter.HomeIndexHotRecommendAdapter;
import com.talvirio.pdk.adapter.HomeIndexOfficialSaleAdapter;
import com.talvirio.pdk.adapter.HomeIndexOfficialSaleAdapterV2;
import com.talvirio.pdk.adapter.HomeIndexTBaoAdapter;
import com.talvirio.pdk.adapter.HomeIndexThirdNavigation;
import com.talvirio.pdk.adapter.HomeIndexYongJinDoubleAdapter;
import com.talvirio.pdk.adapter.HomeLimitAdapter;
import com.talvirio.pdk.adapter.NavigationLayoutAdapter;
import com.talvirio.pdk.adapter.NavigationSecendLayoutAdapter;
import com.talvirio.pdk.adapter.PddSubsidyAdapter;
import com.talvirio.pdk.adapter.TypelayoutAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.HomeMessageDialog;
import com.talvirio.pdk.dialog.TipDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.BannerInfo;
import com.talvirio.pdk.model.BulletinModel;
import com.talvirio.pdk.model.ChangCiInfo;
import com.talvirio.pdk.model.FanbeiQfInfoModel;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.model.HomeIndexTaobaoModle;
import com.talvirio.pdk.model.HomeLimitInfo;
import com.talvirio.pdk.model.HomeMessageModel;
import com.talvirio.pdk.model.HomeRightActModel;
import com.talvirio.pdk.model.HomeSecendNavigationModel;
import com.talvirio.pdk.model.LongActListModel;
import com.talvirio.pdk.model.ModuleIndexDataModel;
import com.talvirio.pdk.model.ModuleIndexModel;
import com.talvirio.pdk.model.TimerLimitGoodsInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.MyToast;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.vo.VoPddSubsidyBean;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Implements the tab-bar listener of HomeIndexThirdNavigation: onTbao, onPin, onJd and onDy switch
 * intoType and reload page 1 of goods for the chosen source.
 */
public class HomeFragment extends BaseFragment implements HomeIndexThirdNavigation.HomeIndexThirdNavigationListener {

    int loadCount = 0;
    /**
     * Set to the current time by reLogin while the IM SDK still reports no logged-in user.
     */
    long lastLoginTime = 0;

    /**
     * IM user id returned by /sig; getSig stores it in the pinpinke preferences and login passes
     * it to TUIKit.login together with sig.
     */
    private String duoke_id;

    private String sig;
    /**
     * IM login result: "1" after autoLogin or TUIKit login succeeds, "0" after TUIKit login fails.
     */
    private String mState;
    /**
     * Weak reference to the DelegateAdapter created in initData; every addAdapter call in initData
     * and the notifications in getLimitData go through it.
     */
    WeakReference<DelegateAdapter> weak;
    Unbinder unbinder;
    /**
     * Bulletin JSON read from preferences in getBulletinRequest before the network call, and
     * reused by that request's onFail path as a fallback.
     */
    String cachedata;
    /**
     * Pull-to-refresh container that also owns the load-more state; the handler toggles
     * setLoadMoreEnable and loadMoreComplete on it after each goods reply.
     */
    @BindView(R.id.pcf)
    PtrClassicFrameLayout mPcf;
    /**
     * Scroll-to-bottom arrow; initType hides it in every state, and clicking it scrolls and hides
     * it again.
     */
    @BindView(R.id.home_arraw)
    ImageView mHomeArraw;
    /**
     * Network-error view, made visible by initType(3) and by the offline branches of most tab
     * callbacks.
     */
    @BindView(R.id.home_zi_nowefi)
    LinearLayout mHomeZiNowefi;
    /**
     * Retry button inside the network-error view; its click handler is wired in initData.
     */
    @BindView(R.id.home_fragment_tv_retro)
    LinearLayout mHomeFragmentTvRetro;
    /**
     * Loading indicator shown by initType(1); lazyLoad does not start a load while it is visible.
     */
    @BindView(R.id.home_zi_pb)
    RelativeLayout mHomeZiPb;
    /**
     * Empty-result view shown by initType(2) and by onPin when offline.
     */
    @BindView(R.id.home_zi_nogoods)
    LinearLayout mHomeZiNogoods;
    @BindView(R.id.pb_red)
    ProgressBar mPbRed;
    /**
     * Container made visible only in initType(4), the has-data state.
     */
    @BindView(R.id.home_rl_arrow)
    RelativeLayout mHomeRlArrow;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    /**
     * Floating promo icon configured by getHomeRightAct; the scroll listener slides it mostly off
     * screen while the list moves.
     */
    @BindView(R.id.iv_hongbao)
    ImageView mIvHongBao;
    private Bundle savedInstanceState1;
    /**
     * Screen width in pixels, set in initView, which runs from onCreateView before
     * onActivityCreated builds the adapters. Example: a 1080 px width gives 540 x 540 goods images
     * and a 486 x 65 label, since 1080 * 0.061 = 65.88 is truncated by the int cast.
     */
    private int srceenWidth = 0;
    private VirtualLayoutManager mManager;
    private DelegateAdapter adapter;
    /**
     * Current goods page, 1-based. Load-more increments it before its request, and the failure
     * paths (what 4 with a non-zero code, what 6) decrement it again so the next attempt asks for
     * the same page.
     */
    int page = 1;
    /**
     * Category id sent as category_id. Empty means the default listing, which is the case in which
     * banners are shown and their autoplay is started.
     */
    private String typeId = "";
    /**
     * Banner items. The what 1 handler replaces this list with a newly parsed one, and its size
     * decides whether the header follows the banner color or uses the fixed one.
     */
    public List<Object> bannerList;
    /**
     * Backing list for goodsAdapter: replaced on page 1 and appended on later pages. The click
     * handlers index into it by the adapter position they receive.
     */
    private List<Object> goodList;
    /**
     * Image layout params for each goods cell, built in initView as a centered square half the
     * screen wide.
     */
    private FrameLayout.LayoutParams params;
    /**
     * Label layout params for each goods cell, bottom-centered, 45% of the screen wide and 6.1% of
     * it tall.
     */
    private FrameLayout.LayoutParams paramsText;
    private View rootView;
    /**
     * Static so that getInstance can hand the header adapter to other classes; each
     * initHomeIndexAdapter call replaces it.
     */
    private static HomeIndexAdapter homeIndexAdapter;
    /**
     * Sticky helper of the source-tab bar; the scroll listener moves its offset so the bar sticks
     * just below the header.
     */
    private StickyLayoutHelper mStickyLayoutHelper;
    private BannerAdapter bannerAdapter;
    private GoodsAdapter2 goodsAdapter;
    private boolean isPrepared;
    private FixedEntranceAdapterV2 fixedEntranceAdapterV2;
    /**
     * Scratch list holding the goods parsed for one load-more page before they are appended to
     * goodList.
     */
    private List<Object> ziList;
    private TypelayoutAdapter typeAdapter;
    private NavigationLayoutAdapter navigationAdapter;
    private List<LongActListModel.ActsBean> mLongActList;
    private HomeIndexBulletinAdapter homeIndexBulletinAdapter;
    private List<HomeSecendNavigationModel.DataBean> mHomeSecendList;
    private NavigationSecendLayoutAdapter navigationSecendLayoutAdapter;
    private HomeIndexThirdNavigation homeIndexThirdNavigation;
    private HomeIndexTaobaoModle mHomeIndexTaobaoModle;
    private List<HomeIndexTaobaoModle.ActsBean> mHomeIndexTaobaoList;
    private HomeIndexTBaoAdapter homeIndexTBaoAdapter;
    private HomeIndexYongJinDoubleAdapter homeIndexYongJinDoubleAdapter;
    /**
     * Load-more guard: false while a page above 1 is in flight, true again once what 4 finishes or
     * what 6 reports failure. refreshIndex also waits for it and only stops the spinner while it
     * is false.
     */
    private boolean hasLoadMoreFinish = true;
    /**
     * Read by the page-1 handlers: while it is false they update the state views and the goods
     * list. The what 3 finally block and the what 5 branch set it back to false.
     */
    private boolean isType = false;
    /**
     * Selected goods source from the tab bar: 0, 1, 3 or 4. It picks the endpoint and filters in
     * GoodsThread, the detail screen opened on click, and whether a successful page 1 turns
     * load-more on (only for 0).
     */
    private int intoType = 0;
    private int orders;
    /**
     * list_id from the last page-1 reply; sent back with later pages for every source except 1 and
     * passed to the detail screen.
     */
    private String list_id_str = "";
    /**
     * search_id from the last page-1 reply, forwarded to the detail screen.
     */
    private String search_id_str = "";
    private int lastPosition = 0;
    private int lastOffset = 0;
    /**
     * Main-thread handler that receives the banner and goods replies as what codes; it is created
     * in onActivityCreated.
     */
    private MyHandler msgHandler;
    private List<HomeMessageModel.GoodsBean> mList;
    /**
     * MainActivity's own handler; the message dialog's OK button sends it what 100.
     */
    private Handler mHandler;
    private HomeIndexOfficialSaleAdapter homeIndexOfficialSaleAdapter;
    private HomeIndexHotEventsAdapter homeIndexHotEventsAdapter;
    private HomeIndexCommodityCombinationAdapter homeIndexCommodityCombinationAdapter;
    private HomeIndexHotRecommendAdapter homeIndexHotRecommendAdapter;
    /**
     * Set once a page-1 reply with code 0 has been handled while isType is false; lazyLoad starts
     * a load only while it is still false.
     */
    private boolean mHasLoadedOnce;
    /**
     * Module order as read back from the moduleIndex preference; initData walks its entries to
     * choose which module adapters to add and in what order.
     */
    private Map<String, String> mCacheModuleIndex;
    /**
     * Working module-order map built from /indexorder; refreshIndex sets it to null before
     * reloading.
     */
    private Map<String, String> mCacheModuleList;
    private List<ModuleIndexDataModel.ActBean.ListBeanXX> mHotEventsList;
    private List<ModuleIndexDataModel.BaoBean.ListBeanXXX> mHotRecommendList;
    /**
     * Cached /indexcontent JSON from the ModuleIndexData preference, parsed to fill the module
     * lists before the network answers.
     */
    private String mModuleIndexData;
    /**
     * Limit-sale JSON read from the MoudleLimitData preference by getModuleIndex and read again
     * after /qiang/index succeeds.
     */
    private String mLimitData;
    private ModuleIndexModel mCacheModuleIndexModel;
    private String mQiandao;
    private String mHongbao;
    private String mXsrm;
    private Dialog tdDialog;
    private List<ModuleIndexDataModel.CuxiaoBean.ListBeanX> mOfficialSaleList;
    private List<ModuleIndexDataModel.GoodsComposeBean.ListBean> mHomeIndexCommodityCombinationList;
    /**
     * Refresh marker: refreshIndex sets it to "1" so getModuleIndex skips its cached render, and
     * both /indexorder callbacks reset it to empty.
     */
    String refreshFlag;
    /**
     * Same MoudleLimitData preference as mLimitData, read by getModuleIndexData; getLimitData
     * parses it before requesting fresh data.
     */
    private String mMoudleLimitData;
    private HomeLimitInfo mHomeLimitInfoList;
    private HomeLimitAdapter mHomeLimitAdapter;
    /**
     * Gap in pixels (12.5 dp) kept between the promo icon and the right screen edge while the list
     * is idle.
     */
    private int mOldLoaction;
    private int mNewLoaction;
    /**
     * Left margin for the idle icon: screen width minus the edge gap minus the icon width.
     */
    private int mStopPos;
    /**
     * Left margin while scrolling: screen width minus a quarter of the icon width, so only that
     * quarter stays on screen.
     */
    private int mScrollPos;
    /**
     * Icon location captured once; index 0 is then overwritten with the screen width, and index 1,
     * the icon's top, is reused as the top margin.
     */
    private int[] mLocation;
    private RelativeLayout.LayoutParams mImageLinearLayout;
    /**
     * Icon params captured on the first scroll state change while the icon is visible; null until
     * then, which is how the listener knows to compute the positions once.
     */
    private ViewGroup.LayoutParams mLayoutParams;
    FanbeiQfInfoModel mModel;
    private BulletinModel model;
    private HomeIndexOfficialSaleAdapterV2 homeIndexOfficialSaleAdapterV2;
    private ModuleIndexDataModel.CuxiaoBean mCuxiaoBean;
    /**
     * Vertical correction in pixels applied after jumping back to the goods section: header height
     * plus tab-bar height, as measured at the previous page-1 load.
     */
    private int currentSmollPos;
    /**
     * Adapter position of the first goods item in the combined list, computed once on the first
     * page-1 load that needs it and then reused.
     */
    private int currentSmollAdapterCount;
    /**
     * Header/footer wrapper around the DelegateAdapter. It is the adapter actually set on the
     * RecyclerView, so getLimitData notifies it as well as the DelegateAdapter.
     */
    private RecyclerAdapterWithHF mAdapter;
    private HomeMainLiveAdapter mHomeMainLiveAdapter;
    /**
     * Recycled-view pool given to the RecyclerView; view type 0 keeps at most one recycled view.
     */
    private RecyclerView.RecycledViewPool mViewPool;
    /**
     * Subsidy module data built by VoPddSubsidyBean.create from the cached or fetched index
     * content.
     */
    private VoPddSubsidyBean voPddSubsidyBean;
    private PddSubsidyAdapter pddSubsidyAdapter;
    /**
     * Scroll listener from the last initData call, kept so the next call can remove it before
     * adding a new one.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * Sets the status bar color with dark icons through ImmersionBar before inflating, then leaves
     * all view setup to initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImmersionBar.with(getActivity()).
                statusBarColor(R.color.topcoloryellow).
                statusBarDarkFont(true)
                .init();
        View view = initView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * Runs after initView. Without a login code from SplashActivity the host activity is finished;
     * otherwise it creates the handler and lists, builds the first adapters and starts the module,
     * tab-info, bulletin and IM login work.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Every request signs with SplashActivity.code, so with no code nothing is loaded and the
        // activity closes.
        if (TextUtils.isEmpty(SplashActivity.code)) {
            getActivity().finish();
        } else {
            // Created here on the main thread, so its messages are handled there; it holds
            // MainActivity only through a weak reference.
            msgHandler = new MyHandler((MainActivity) getActivity());
            bannerList = new ArrayList<>();
            goodList = new ArrayList<>();
            ziList = new ArrayList<>();
            ziList = new ArrayList<>();
            mHomeSecendList = new ArrayList<>();
            mLongActList = new ArrayList<>();
            mHomeIndexTaobaoList = new ArrayList<>();
            // These adapters exist before initData runs so the bulletin and banner replies have
            // targets; initData later builds banner and goods adapters again.
            initBannerAdapter(getActivity(), srceenWidth, (MainActivity) getActivity());
            initGoodsAdapter(getActivity(), srceenWidth);
            initBulletinAdapter(getActivity());
            // The RecyclerView gets its adapters only when getModuleIndex leads to initData; until
            // then the list is empty.
            getModuleIndex();
            getFanbeiQfInfo();
            getBulletinRequest();
            // IM login runs independently of the page data.
            checkLogin();
        }
    }

    /**
     * Inflates the layout, binds views with ButterKnife and derives the goods cell sizes from the
     * screen width; it also marks the fragment prepared so lazyLoad may start loading.
     */
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_zi_new, container, false);
        savedInstanceState1 = savedInstanceState;
        // The Unbinder is kept for onDestroyView; after unbinding, the bound fields are null and
        // initType returns early.
        unbinder = ButterKnife.bind(this, rootView);
        srceenWidth = AndroidUtils.getWidth(getActivity());// 屏幕宽度
        isPrepared = true;
        mHasLoadedOnce = false;
        MainActivity mainActivity = (MainActivity) getActivity();
        // Assumes the host is MainActivity; the cast throws ClassCastException in any other
        // activity.
        mHandler = mainActivity.mHandler;
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.width = (int) (srceenWidth * 0.5);
        params.height = (int) (srceenWidth * 0.5);
        params.gravity = Gravity.CENTER;

        paramsText = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        paramsText.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        paramsText.width = (int) (srceenWidth * 0.45);
        paramsText.height = (int) (srceenWidth * 0.061);
        // Only sets the loading or network-error state here; the requests themselves start from
        // initData, lazyLoad, retry or refresh.
        if (NetJudgeUtils.getNetConnection(getActivity())) {
            initType(1);
            if (typeId.equals("")) {
                page = 1;
            } else {
                page = 1;
            }
        } else {
            initType(3);
        }

        return rootView;
    }

    /**
     * Rebuilds the whole list: a new layout manager, DelegateAdapter and section adapters, added
     * top to bottom as header, banner, fixed entrances, bulletin, the modules named in
     * mCacheModuleIndex, the sticky tab bar and the goods grid. It reads the module lists and
     * models filled by getModuleIndex and getModuleIndexData, so those must be set first. It is
     * called on the UI thread from their callbacks and can run several times per load. It ends by
     * starting a banner request, whose reply leads on to page 1 of goods.
     */
    public void initData() {
        mViewPool = new RecyclerView.RecycledViewPool();
        // Only one recycled view of type 0 is kept in the pool.
        mViewPool.setMaxRecycledViews(0, 1);
        mRecyclerview.setRecycledViewPool(mViewPool);
        mRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mManager = new VirtualLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(mManager);
        adapter = new DelegateAdapter(mManager, false);
        weak = new WeakReference<>(adapter);
        hasLoadMoreFinish = true;
        mPcf.disableWhenHorizontalMove(true);// 解决横向滑动问题
        // Load-more stays off until a successful page-1 reply for source 0 turns it on.
        mPcf.setLoadMoreEnable(false);// 加载更多
        initHomeIndexAdapter(getActivity());
        // Banner and goods adapters are rebuilt here from the current bannerList and goodList,
        // replacing those made in onActivityCreated.
        initBannerAdapter(getActivity(), srceenWidth, (MainActivity) getActivity());
        initPddSubsidyAdapter(getActivity());
        initHomeIndexOfficialSaleAdapter(getActivity());
        initHotEventsAdapter(getActivity());//热点活动
        initHomeIndexCommodityCombinationAdapter(getActivity());
        initHomeIndexHotRecommendAdapter(getActivity());
        initHomeIndexThirdNavigation(getActivity());
        initGoodsAdapter(getActivity(), srceenWidth);
        initFixedEntranceAdapter(getActivity());
        // The limit adapter is replaced only when limit data has been loaded; see
        // initHomeLimitAdapter.
        initHomeLimitAdapter(getContext());
        initHomeMainLiveAdapter(getActivity());
        // The order of addAdapter calls is the order of the sections on screen.
        weak.get().addAdapter(homeIndexAdapter);
        weak.get().addAdapter(bannerAdapter);
        weak.get().addAdapter(fixedEntranceAdapterV2);
        weak.get().addAdapter(homeIndexBulletinAdapter);
        // A module adapter is added only for a key present in the saved order map, so a missing
        // key means that module is not shown; the map's iteration order gives the order of the
        // module sections.
        if (mCacheModuleIndex != null) {
            mCacheModuleList = mCacheModuleIndex;
            for (Map.Entry<String, String> entry : mCacheModuleList.entrySet()) {
                if ("act".equals(entry.getKey())) {
                    weak.get().addAdapter(homeIndexHotEventsAdapter);
                } else if ("cuxiao".equals(entry.getKey())) {
                    weak.get().addAdapter(homeIndexOfficialSaleAdapterV2);
                } else if ("goods_compose".equals(entry.getKey())) {
                    weak.get().addAdapter(homeIndexCommodityCombinationAdapter);
                } else if ("qiang".equals(entry.getKey())) {
                    weak.get().addAdapter(mHomeLimitAdapter);
                } else if ("bao".equals(entry.getKey())) {
                    weak.get().addAdapter(homeIndexHotRecommendAdapter);
                } else if ("live".equals(entry.getKey())) {
                    weak.get().addAdapter(mHomeMainLiveAdapter);
                } else if ("pdd_qwbt_act".equals(entry.getKey())) {
                    weak.get().addAdapter(pddSubsidyAdapter);
                }
            }
        }
        // The tab bar and the goods grid always come after the modules.
        weak.get().addAdapter(homeIndexThirdNavigation);
        weak.get().addAdapter(goodsAdapter);
        // The wrapper, not the DelegateAdapter itself, is set on the RecyclerView.
        mAdapter = new RecyclerAdapterWithHF(weak.get());
        mRecyclerview.setAdapter(mAdapter);
        // Listeners are attached to the goodsAdapter just created, since the previous one was
        // replaced above.
        initPcListener();
        initGoodsListener();
        // initData can run several times; removing the previous listener keeps one scroll listener
        // instead of a growing stack of them.
        if (mScrollListener != null) {
            mRecyclerview.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the VirtualLayoutManager set above to be a LinearLayoutManager
                // subtype.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisi = layoutManager.findFirstVisibleItemPosition();
                // Pixel distance scrolled from the top, compared against the 150 dp threshold
                // below.
                int scrollY = recyclerView.computeVerticalScrollOffset();
                // Past 150 dp of scroll the header switches to a fixed color; above that it
                // follows the current banner's start color, and keeps its last color when there
                // are no banners.
                if (scrollY >= UIUtil.dip2px(getContext(), 150)) {
                    homeIndexAdapter.setTopColor(Color.parseColor("#f9e276"));
                } else if (bannerList.size() > 0) {
                    homeIndexAdapter.setTopColor(bannerAdapter.getColorStart());
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Sticky offset = header height minus 10 dp, so the tab bar sticks just under the
                // header and overlaps it by 10 dp; it is recomputed on every scroll state change.
                mStickyLayoutHelper.setOffset(homeIndexAdapter.getViewHeight() - UiUtil.dip2px(getActivity(), 10));
                Picasso picasso = Picasso.with(getActivity());
                // Picasso loads tagged with the activity are paused while the list settles after a
                // fling and resumed when it is idle or being dragged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    picasso.resumeTag(getActivity());
                } else {
                    picasso.pauseTag(getActivity());
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    //获取最后一个可见view的位置
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    //获取第一个可见view的位置
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    if (firstItemPosition > 18) {
                        mHomeArraw.setVisibility(View.GONE);
                    } else {
                        mHomeArraw.setVisibility(View.GONE);
                    }
                } else if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager linearManager = (GridLayoutManager) layoutManager;
                    //获取最后一个可见view的位置
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    //获取第一个可见view的位置
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();

                    if (firstItemPosition > 18) {
                        mHomeArraw.setVisibility(View.GONE);
                    } else {
                        mHomeArraw.setVisibility(View.GONE);
                    }
                }
                // Runs only while the promo icon is visible: it docks at the right edge when idle
                // and slides mostly off screen while the list moves.
                if (mIvHongBao != null && mIvHongBao.getVisibility() == View.VISIBLE) {
                    // Positions are computed once, on the first state change after the icon became
                    // visible, and reused afterwards.
                    if (mLayoutParams == null) {
                        mLayoutParams = mIvHongBao.getLayoutParams();
                        mLayoutParams.width = UiUtil.dip2px(getActivity(), 51.5f);
                        mLayoutParams.height = UiUtil.dip2px(getActivity(), 57.5f);
                        mLocation = new int[2];
                        mIvHongBao.getLocationOnScreen(mLocation);
                        int x = mLocation[0];
                        int y = mLocation[1];
                        mLocation[0] = AndroidUtils.getWidth(getActivity());
                        mImageLinearLayout = new RelativeLayout.LayoutParams(mLayoutParams);
                        mOldLoaction = UiUtil.dip2px(getActivity(), 12.5f);//原始X轴点
                        mNewLoaction = UiUtil.dip2px(getActivity(), 39);
                        // Example with a 1080 px screen, a 154 px icon and a 37 px edge gap: stop
                        // = 1080 - 37 - 154 = 889 and scroll = 1080 - 154 / 4 = 1080 - 38 = 1042,
                        // so while moving only 38 px of the icon stay visible.
                        mStopPos = mLocation[0] - mOldLoaction - mLayoutParams.width;
                        mScrollPos = mLocation[0] - mLayoutParams.width / 4;
                    }
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            // Idle: left margin mStopPos and the captured top as the top margin.
                            mImageLinearLayout.setMargins(mStopPos, mLocation[1], 0, 0);
                            mIvHongBao.setLayoutParams(mImageLinearLayout);
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                        case RecyclerView.SCROLL_STATE_SETTLING://滚动
                            // The negative right margin, -(width / 4 + gap), e.g. -75 px in the
                            // example above, lets the icon extend past the parent's right edge.
                            mImageLinearLayout.setMargins(mScrollPos, mLocation[1], -(mLayoutParams.width / 4 + mOldLoaction), 0);
                            mIvHongBao.setLayoutParams(mImageLinearLayout);
                            break;
                    }
                }
            }
        };
        mRecyclerview.addOnScrollListener(mScrollListener);

        mHomeArraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scrollToPosition receives the number of currently attached child views minus
                // two, used as an adapter position.
                mRecyclerview.scrollToPosition(mRecyclerview.getChildCount() - 2);
                mHomeArraw.setVisibility(View.GONE);
            }
        });
        // Retry: with a network it shows loading and restarts from banners (default category) or
        // straight from goods page 1; without one it stays in the network-error state.
        mHomeFragmentTvRetro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetJudgeUtils.getNetConnection(getActivity())) {
                    if (typeId.equals("")) {
                        initType(1);
                        page = 1;
                        ThreadPollFactory.getNormalPool().execute(new BannerThread());
                    } else {
                        initType(1);
                        page = 1;
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                    }
                } else {
                    initType(3);
                }

            }
        });
        // Each initData call starts a banner request; its reply in MyHandler then requests page 1
        // of goods.
        ThreadPollFactory.getNormalPool().execute(new BannerThread());
    }

    /**
     * Builds the limit-sale adapter only when mHomeLimitInfoList is set; otherwise
     * mHomeLimitAdapter keeps what it held before. When the loaded changci list is empty, a
     * freshly constructed HomeLimitInfo is used instead of the loaded one.
     */
    private void initHomeLimitAdapter(Context context) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        HomeLimitInfo info = new HomeLimitInfo();
        if (mHomeLimitInfoList != null) {
            if (mHomeLimitInfoList.getChangci_list().size() > 0) {
                info = mHomeLimitInfoList;
            }
            List<ChangCiInfo> changciInfos = info.getChangci_list();
            List<TimerLimitGoodsInfo> limitGoodsInfos = info.getGoods_list();
            mHomeLimitAdapter = new HomeLimitAdapter(context, linearLayoutHelper, limitGoodsInfos, changciInfos, this);
            mHomeLimitAdapter.setFirst(true);
        }
    }

    /**
     * Starts the first load once the fragment is eligible: MainActivity.mainSave is null, the view
     * is prepared, nothing has loaded yet and the loading view isn't already showing, which keeps
     * a repeated call from doubling the requests.
     */
    @Override
    public void lazyLoad() {
        if (MainActivity.mainSave == null && isPrepared && !mHasLoadedOnce && (mHomeZiPb == null || mHomeZiPb.getVisibility() != View.VISIBLE)) {
            if (NetJudgeUtils.getNetConnection(getActivity())) {
                // The default category starts from banners, whose reply then fetches goods; a set
                // category goes straight to goods page 1.
                if (typeId.equals("")) {
                    initType(1);
                    page = 1;
                    ThreadPollFactory.getNormalPool().execute(new BannerThread());
                } else {
                    initType(1);
                    page = 1;
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                }
            } else {
                initType(3);
            }
        }

    }

    /**
     * Returns the static header adapter, or null before initHomeIndexAdapter has first run.
     */
    public static HomeIndexAdapter getInstance() {
        if (homeIndexAdapter != null) {
            return homeIndexAdapter;
        } else {
            return null;
        }
    }

    /**
     * The header uses a StickyLayoutHelper so it stays pinned at the top; its height feeds the tab
     * bar's sticky offset in the scroll listener.
     */
    public void initHomeIndexAdapter(Context context) {
        StickyLayoutHelper linearLayoutHelper = new StickyLayoutHelper();
        homeIndexAdapter = new HomeIndexAdapter(context, linearLayoutHelper);
    }

    /**
     * The banner reports its page-scroll progress with a start and end color, and the header
     * blends its background between them.
     */
    public void initBannerAdapter(Context context, int wid, Activity activity) {
        LinearLayoutHelper singleLayoutHelper = new LinearLayoutHelper();
        // bannerList is passed at construction; later replies hand new lists to the adapter
        // through noticAdapter.
        bannerAdapter = new BannerAdapter(context, singleLayoutHelper, wid, activity, bannerList, new BannerAdapter.ColorChange() {
            @RequiresApi(api = 21)
            @Override
            public void change(float positionOffset, Integer colorStart, Integer colorEnd) {
                homeIndexAdapter.colorChange(positionOffset, colorStart, colorEnd);
            }

        });
    }

    /**
     * Builds the long-activity navigation section from mLongActList.
     */
    public void initNavigationAdapter(Context context) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        navigationAdapter = new NavigationLayoutAdapter(context, linearLayoutHelper, mLongActList);
    }

    /**
     * Created with the current model, which is null at first; getBulletinRequest later pushes
     * parsed models through nodifyData.
     */
    public void initBulletinAdapter(Context context) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        homeIndexBulletinAdapter = new HomeIndexBulletinAdapter(context, linearLayoutHelper, model);
    }

    //热点活动
    public void initHotEventsAdapter(Context context) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        homeIndexHotEventsAdapter = new HomeIndexHotEventsAdapter(context, linearLayoutHelper, mHotEventsList);
    }

    /**
     * Like the other module adapters, it takes the data field as it is at this moment, so initData
     * must run after the cache or getModuleIndexData has filled it.
     */
    public void initPddSubsidyAdapter(Context context) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        pddSubsidyAdapter = new PddSubsidyAdapter(context, linearLayoutHelper, voPddSubsidyBean);
    }

    //官方热卖
    public void initHomeIndexOfficialSaleAdapter(Context context) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        homeIndexOfficialSaleAdapterV2 = new HomeIndexOfficialSaleAdapterV2(context, linearLayoutHelper, mCuxiaoBean);
    }

    //商品组合
    public void initHomeIndexCommodityCombinationAdapter(Context context) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        homeIndexCommodityCombinationAdapter = new HomeIndexCommodityCombinationAdapter(context, linearLayoutHelper, mHomeIndexCommodityCombinationList);
    }

    //热门推荐
    public void initHomeIndexHotRecommendAdapter(Context context) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        homeIndexHotRecommendAdapter = new HomeIndexHotRecommendAdapter(context, linearLayoutHelper, mHotRecommendList);
    }

    /**
     * Two equal columns (weights 50 and 50) for the goods grid; the adapter shares goodList and
     * the cell params from initView, and gets the current intoType.
     */
    public void initGoodsAdapter(Context context, int wid) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        float[] f = new float[2];
        f[0] = 50;
        f[1] = 50;
        gridLayoutHelper.setWeights(f);
        goodsAdapter = new GoodsAdapter2(context, gridLayoutHelper, params, paramsText, goodList, "");
        goodsAdapter.setIntoType(intoType);
    }

    //直播入口
    public void initHomeMainLiveAdapter(Context context) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Starts with an empty list.
        mHomeMainLiveAdapter = new HomeMainLiveAdapter(context, linearLayoutHelper, new ArrayList<>());
    }

    public void initSecendNavigationAdapter(Context context) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        navigationSecendLayoutAdapter = new NavigationSecendLayoutAdapter(context, linearLayoutHelper, mHomeSecendList);
    }

    public void initFixedEntranceAdapter(Context context) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        fixedEntranceAdapterV2 = new FixedEntranceAdapterV2(context, linearLayoutHelper);
    }

    public void initHomeIndexTBaoAdapter(Context context) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        homeIndexTBaoAdapter = new HomeIndexTBaoAdapter(context, linearLayoutHelper, mHomeIndexTaobaoList);
    }

    /**
     * The tab bar gets its own StickyLayoutHelper, kept in mStickyLayoutHelper so the scroll
     * listener can adjust its offset, and this fragment becomes its tab listener.
     */
    public void initHomeIndexThirdNavigation(Context context) {
        mStickyLayoutHelper = new StickyLayoutHelper();
        homeIndexThirdNavigation = new HomeIndexThirdNavigation(context, mStickyLayoutHelper, mModel, intoType);
        if (homeIndexThirdNavigation != null) {
            homeIndexThirdNavigation.setListener(this);
        }
    }

    public void initHomeIndexYongJinDoubleAdapter(Context context) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        homeIndexYongJinDoubleAdapter = new HomeIndexYongJinDoubleAdapter(context, linearLayoutHelper);
    }

    private void initBannerListener() {

    }


    /**
     * Pull-to-refresh reloads everything including the module order; load-more asks for the next
     * page only when the network is up and no other page is in flight.
     */
    private void initPcListener() {
        mPcf.setPtrHandler(new PtrDefaultHandler() {    // 刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshIndex(true);
            }

        });

        mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                if (getNetConnection() && hasLoadMoreFinish) {
                    // page is advanced and hasLoadMoreFinish cleared before the request, so a
                    // second scroll to the bottom cannot request the same page twice. From page 1
                    // this asks for page 2, which GoodsThread reports as what 4.
                    page++;
                    hasLoadMoreFinish = false;
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(page));
                }
            }
        });
    }

    /***
     * 商品内容点击事件
     */
    private void initGoodsListener() {
        // Item clicks open a detail screen with the tapped GoodsInfo's fields as extras; the
        // button opens the share screen for that goods id.
        goodsAdapter.setOnItemClickListenr(new GoodsAdapter2.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Guards against a position outside goodList, e.g. a click arriving after a failed
                // reload has cleared the list.
                if (position >= goodList.size()) {
                    Log.e("OnItemClick: ", "error:position" + position + ",size" + goodList.size());
                    return;
                }
                GoodsInfo info = (GoodsInfo) goodList.get(position);
                Intent intent;
                // Sources 0 and 3 open GoodsDetails; 1 and 4 open TBDetailActivity.
                if (intoType == 0 || intoType == 3) {
                    intent = new Intent(getActivity(), GoodsDetails.class);
                } else {
                    intent = new Intent(getActivity(), TBDetailActivity.class);
                }
                intent.putExtra("intoType", intoType);
                intent.putExtra("goods_id", "" + info.getGoods_id());
                intent.putExtra("goodsSign", info.getGoodsSign());
                intent.putExtra("zsDuoId", info.getZsDuoId());
                String goods_type_prop = "0";
                String goods_type = "0";
                // goods_type is "1" with prop "index" when flag or fire_flag is "1"; otherwise "2"
                // with prop "app" when is_free is "1"; otherwise both stay "0". E.g. fire_flag "1"
                // together with is_free "1" gives "1" and "index", because the first test wins.
                if ((info.getFlag() != null && "1".equals(info.getFlag())) || (info.getFire_flag() != null && "1".equals(info.getFire_flag()))) {
                    goods_type = "1";//1代表拼品牌
                    goods_type_prop = "index";
                } else if (info.getIs_free() != null && "1".equals(info.getIs_free())) {
                    goods_type = "2";//2代表0元购商品
                    goods_type_prop = "app";
                }
                intent.putExtra("fire_flag", info.getFire_flag());
                intent.putExtra("source", "1");//传source了之后，就是商品列表点进去的，地址栏添加source
                intent.putExtra("goods_type", goods_type);
                // For source 3 the item's own goods_type replaces the value put above, since
                // putExtra with the same key overwrites it.
                if (intoType == 3) {
                    intent.putExtra("goods_type", info.getGoods_type());
                    intent.putExtra("has_coupon", info.getHasCoupon());
                }
                intent.putExtra("goods_type_prop", goods_type_prop);
                intent.putExtra("quan_id", info.getQuan_id());
                intent.putExtra("goods_thumbnail_url", info.getGoods_thumbnail_url());
                intent.putExtra("coupon_total_quantity", info.getCoupon_total_quantity());
                intent.putExtra("coupon_remain_quantity", info.getCoupon_remain_quantity());
                intent.putExtra("shop_name", info.getMall_name());
                intent.putExtra("ding_bu_flag", info.getDing_bu_flag());
                intent.putExtra("theme_id", info.getTheme_id());
                intent.putExtra("coupon_start_time", info.getCoupon_start_time());
                intent.putExtra("coupon_end_time", info.getCoupon_end_time());
                intent.putExtra("coupon_discount", info.getCoupon_discount());
                intent.putExtra("good_url", info.getGood_url());
                // Null-safe copies of the ids saved from the last page-1 reply.
                intent.putExtra("list_id", list_id_str == null ? "" : list_id_str);
                intent.putExtra("search_id", search_id_str == null ? "" : search_id_str);
                HomeFragment.this.startActivity(intent);
                // Slide animations between the list and the detail screen.
                HomeFragment.this.getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
            @Override
            public void OnButtonClick(int position) {
                // Unlike OnItemClick, this path indexes goodList without a bounds check.
                GoodsInfo info = (GoodsInfo) goodList.get(position);
                Intent intent;
                intent = new Intent(getActivity(), ShareNewActivity.class);
                intent.putExtra("goods_id", "" + info.getGoods_id());
                HomeFragment.this.startActivity(intent);
                HomeFragment.this.getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
    }

    /**
     * Fetches one page of goods for the current typeId, orders and intoType on a pool thread and
     * posts the raw JSON to msgHandler: what 3 for page 1 or lower, what 4 for later pages, and
     * what 5 or 6 when anything throws.
     */
    private class GoodsThread implements Runnable {
        private int ipage;

        public GoodsThread(int page) {
            this.ipage = page;
        }

        @Override
        public void run() {
            try {
                String url = null;
                // 加入Map集合
                Map<String, String> params = new HashMap<>();
                // category_id and order come from the fragment's current typeId and orders.
                params.put("category_id", typeId);
                params.put("keyword", "");
                params.put("order", "" + orders);
                params.put("page", ipage + "");
                params.put("code", SplashActivity.code);
                params.put("isgy", "0");// 0为不过滤
                params.put("isQuan", "2");// 是否过滤需要转链的  0,全返商品   1,D链商品   2,D链+全返商品
                // Source 3 narrows isQuan to 1.
                if (intoType == 3) {
                    params.put("isQuan", "1");
                }
                params.put("hasFire", "1");// 是否显示品牌专区 0,不显示    1,显示
                // The list_id from the last page-1 reply goes with every source except 1.
                if (intoType != 1) {
                    params.put("list_id", list_id_str == null ? "" : list_id_str);
                }

                // Source 0 uses /goodslist, source 1 its own endpoint, and every other value (3
                // and 4) the third endpoint with source=1 added.
                if (intoType == 0) {//拼多多列表
                    url = "/goodslist";
                } else if (intoType == 1) {//淘宝
                    url = "/taoBaoGoodslist";
                } else {//京东
                    params.put("source", 1 + "");
                    url = "/JDGoodsList";
                }
                // Shared fields are merged in first and the sign is computed over the final map,
                // so a parameter added after createSign would not be covered by the signature.
                params = BaseMap.getMapAll(params, getActivity());
                String sign = HttpConBase.createSign(params);
                params.put("sign", sign);
                Log.i("paramsssssssss", params.toString());
                // Synchronous POST on this pool thread; any exception, network or parsing, ends in
                // the catch below.
                String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + url, params, "utf-8");
                Message msg = Message.obtain();
                // A page of 0 or less also counts as a first load here, while the catch treats
                // only exactly 1 as first: ipage 0 reports success as what 3 but failure as what
                // 6.
                if (ipage <= 1) {
                    msg.what = 3;
                    msg.obj = jsonData;
                    msgHandler.sendMessage(msg);
                } else {
                    msg.what = 4;
                    msg.obj = jsonData;
                    msgHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (ipage == 1) {
                    msgHandler.sendEmptyMessage(5);
                } else {
                    msgHandler.sendEmptyMessage(6);
                }
            }
        }
    }

    /**
     * Posts to /ad and hands the raw reply to msgHandler as what 1, or what 2 when the request
     * throws; both replies lead on to goods page 1.
     */
    private class BannerThread implements Runnable {

        @Override
        public void run() {
            try {
                // 加入Map集合
                Map<String, String> params = new HashMap<>();
                params = BaseMap.getMapAll(params, getActivity());
                params.put("code", SplashActivity.code);
                String sign = HttpConBase.createSign(params);
                params.put("sign", sign);
                String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/ad", params, "utf-8");
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = jsonData;
                msgHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                // The null check covers a failure arriving before onActivityCreated has created
                // the handler.
                if (msgHandler != null) {
                    msgHandler.sendEmptyMessage(2);
                }
            }
        }
    }

    /**
     * Builds a 300 dp wide dialog showing the given text; OK dismisses it and sends what 100 to
     * MainActivity's handler, the other button only dismisses, and taps outside do not close it.
     */
    private void showMessage(String message) {
        tdDialog = new Dialog(getActivity(), R.style.FullHeightDialog);
        tdDialog.setCanceledOnTouchOutside(false);
        if (!tdDialog.isShowing()) {
            View dialogview = LayoutInflater.from(getActivity()).inflate(R.layout.messagenew_dialog, null);
            tdDialog.setContentView(dialogview, new ViewGroup.LayoutParams(AndroidUtils.dip2px(getActivity(), 300), LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView tv_content = (TextView) dialogview.findViewById(R.id.tv_content);
            TextView dialog_no = (TextView) dialogview.findViewById(R.id.dialog_no);
            TextView dialog_ok = (TextView) dialogview.findViewById(R.id.dialog_ok);
            tv_content.setText(message);
            dialog_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tdDialog.dismiss();
                    mHandler.sendEmptyMessage(100);
                }
            });
            dialog_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tdDialog.dismiss();
                }
            });
            tdDialog.show();
        }
    }


    /**
     * Main-thread dispatcher for the request runnables, one if block per what code: 1 and 2 banner
     * result, 3 and 5 first goods page, 4 and 6 later pages, 7 and 18 end a refresh, 13 extra
     * index fields, 301 a server message.
     */
    private class MyHandler extends Handler {
        private WeakReference<MainActivity> mWeakReference = null;

        MyHandler(MainActivity mainActivity) {
            mWeakReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages are dropped once the activity is gone or finishing, so late replies never
            // touch its views; isDestroyed exists only from API 17, hence the version split.
            final MainActivity mainActivity = mWeakReference.get();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (null != mainActivity && !mainActivity.isDestroyed() && !mainActivity.isFinishing()) {
                } else {
                    return;
                }
            } else {
                if (null != mainActivity && !mainActivity.isFinishing()) {
                } else {
                    return;
                }
            }
            // Banner reply: every outcome, a parse error included, continues in the finally block
            // with goods page 1, or the error state when offline, so goods load even when banners
            // fail.
            if (msg.what == 1) {// banner
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    String code = json.getString("code");
                    if (code.equals("0")) {
                        String bannerData = json.getString("data");
                        // An empty array or the literal text null clears the banners and gives the
                        // header its fixed color.
                        if (!bannerData.equals("[]") && bannerData != null && !bannerData.equals("null")) {
                            bannerList.clear();
                            // parseJsonData returns a new list, so the adapter is handed it
                            // through noticAdapter; the cleared old list is dropped.
                            bannerList = ParseJsonCommon.parseJsonData(bannerData, BannerInfo.class);
                            if (bannerList.size() > 0) {
                                bannerAdapter.noticAdapter(bannerList);
                                initBannerListener();
                            } else {
                                homeIndexAdapter.setTopColor(Color.parseColor("#f9e276"));
                            }

                        } else {
                            bannerList.clear();
                            bannerAdapter.noticAdapter(bannerList);
                            homeIndexAdapter.setTopColor(Color.parseColor("#f9e276"));
                        }
                        Thread.sleep(100);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (getNetConnection()) {
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                    } else {
                        initType(3);
                    }
                }
            }

            // Banner request failed: still go on to the goods.
            if (msg.what == 2) {// banner请求失败
                if (getNetConnection()) {
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                } else {
                    initType(3);
                }
            }
            // First goods page: caches the data, records list_id and search_id, fills or empties
            // the grid, sets the state views and, when the user was already looking at goods,
            // scrolls back to the start of the goods section.
            if (msg.what == 3) {// 首次加载
                try {
                    JSONObject j = new JSONObject((String) msg.obj);
                    String code = j.getString("code");
                    if (code.equals("0")) {
                        page = 1;
                        String data = j.getString("data");
                        // The data object is cached in preferences under home_data.
                        SharedPfUtils.saveStringData(getContext(), "home_data", data);
                        JSONObject jData = new JSONObject(data);
                        // optString yields an empty string for a missing key, so both ids are
                        // non-null strings from here on.
                        list_id_str = jData.optString("list_id");
                        search_id_str = jData.optString("search_id");
                        if (list_id_str == null) {
                            list_id_str = "";
                        }
                        if (search_id_str == null) {
                            search_id_str = "";
                        }
                        String goods = jData.getString("goods");
                        SharedPfUtils.saveStringData(getContext(), "goods", data);
                        if (!isType) {
                            // No goods: the page still counts as having data (state 4) when
                            // banners exist on the default category, otherwise it shows the empty
                            // view (state 2).
                            if (goods.equals("[]") || goods == null || goods.equals("null")) {// 没有结果
                                if (bannerList.size() > 0 && typeId.equals("")) {
                                    initType(4);
                                } else {
                                    initType(2);
                                }
                                goodList.clear();
                                if (goodsAdapter != null) {
                                    goodsAdapter.setIntoType(intoType);
                                    goodsAdapter.noticeAdapter(goodList, 0);
                                }
                            } else {// 有结果，展示
                                // 显示
                                goodList.clear();
                                // A new list object each time; the adapter receives it through
                                // noticeAdapter.
                                goodList = ParseJsonCommon.parseJsonData(goods,
                                        GoodsInfo.class);
                                initType(4);
                                if (bannerAdapter != null) {
                                    if (bannerList.size() > 0 && typeId.equals("")) {
                                        bannerAdapter.noticAdapter(bannerList);
                                        bannerAdapter.bannerStartPlay();
                                    }
                                }
                                // Only source 0 gets load-more turned on here; other sources get
                                // it switched off with the footer marked as having no more.
                                if (intoType == 0) {
                                    mPcf.setLoadMoreEnable(true);
                                } else {
                                    mPcf.setLoadMoreEnable(false);
                                    mPcf.loadMoreComplete(false);
                                }
                                if (goodsAdapter != null) {
                                    goodsAdapter.setIntoType(intoType);
                                    goodsAdapter.noticeAdapter(goodList, 0);
                                    VirtualLayoutManager virtualLayoutManager = (VirtualLayoutManager) mRecyclerview.getLayoutManager();
                                    // Repositioning runs only when the last visible item lies past
                                    // the non-goods sections. E.g. with 30 items of which 20 are
                                    // goods, goods start at 10: if item 15 was visible the list
                                    // jumps to 10, then scrolls back by the header plus tab-bar
                                    // height so the first goods row appears below the sticky bars.
                                    if (adapter != null && virtualLayoutManager != null
                                            && virtualLayoutManager.findLastVisibleItemPosition() > (adapter.getItemCount() - goodsAdapter.getItemCount())) {
                                        // Computed once and then reused on later loads.
                                        if (currentSmollAdapterCount == 0) {
                                            currentSmollAdapterCount = adapter.getItemCount() - goodsAdapter.getItemCount();
                                        }
                                        mRecyclerview.scrollToPosition(currentSmollAdapterCount);
                                        // Applies the previous correction first, then measures the
                                        // new one and scrolls back by it; on the first load the
                                        // previous correction is 0.
                                        mRecyclerview.scrollBy(0, currentSmollPos);
                                        currentSmollPos = homeIndexAdapter.getViewHeight() + homeIndexThirdNavigation.getViewHeight();
                                        mRecyclerview.scrollBy(0, -currentSmollPos);
                                    }
                                } else {
                                    // No goods adapter yet: create one and append it to the
                                    // DelegateAdapter.
                                    initGoodsAdapter(getActivity(), srceenWidth);
                                    adapter.addAdapter(goodsAdapter);
                                }
                                // Refreshes the tab bar's status and click handling after each
                                // successful first page.
                                homeIndexThirdNavigation.refreshStausAndSetCLick();
                            }
                            mHasLoadedOnce = true;
                        }
                    } else {
                        // Non-zero code: the same state choice as an empty result, with load-more
                        // off and an empty list passed with flag 1.
                        if (!isType) {
                            if (bannerList.size() > 0 && typeId.equals("")) {
                                initType(4);
                                if (bannerList.size() > 0 && typeId.equals("")) {
                                    bannerAdapter.noticAdapter(bannerList);
                                }
                            } else {
                                initType(2);
                            }
                            mPcf.setLoadMoreEnable(false);
                            goodList = new ArrayList<>();
                            if (goodsAdapter != null) {
                                goodsAdapter.noticeAdapter(goodList, 1);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!isType) {
                        initType(3);
                        mPcf.setLoadMoreEnable(false);
                    }
                } finally {
                    // Always clears isType and ends the pull-to-refresh animation, whatever
                    // happened above.
                    isType = false;
                    if (mPcf.isRefreshing()) {
                        mPcf.refreshComplete();
                    }
                }
            }
            // Later page: appends the parsed goods to goodList and hands only that page to the
            // adapter; an empty page switches load-more off, and the finally block always releases
            // the load-more guard.
            if (msg.what == 4) {// 加载更多
                try {
                    JSONObject j = new JSONObject((String) msg.obj);
                    String code = j.getString("code");
                    if (code.equals("0")) {
                        String data = j.getString("data");
                        JSONObject jData = new JSONObject(data);
                        String goods = jData.getString("goods");
                        // An empty array or the literal text null means this source has no more
                        // pages.
                        boolean isNull = goods.equals("[]") || goods == null || goods.equals("null");

                        if (!isNull) {// 有结果，展示
                            ziList.clear();
                            ziList = ParseJsonCommon.parseJsonData(goods,
                                    GoodsInfo.class);
                            // goodList grows across pages, so click positions keep matching the
                            // grid.
                            goodList.addAll(ziList);

                        }
                        if (isNull) {
                            mPcf.setLoadMoreEnable(false);
                            mPcf.loadMoreComplete(false);
                        } else {
                            mPcf.setLoadMoreEnable(true);
                            mPcf.loadMoreComplete(true);
                        }
                        // noticeAdapterNext receives only this page's items.
                        goodsAdapter.noticeAdapterNext(ziList, 0);

                        mPcf.refreshComplete();
                    } else {
                        // Failed page: step page back so the next load-more asks for it again;
                        // e.g. page 3 fails, page becomes 2, and the next load-more requests 3.
                        if (page > 1) {
                            page--;
                        }
                        mPcf.refreshComplete();
                        mPcf.setLoadMoreEnable(false);
                        mPcf.loadMoreComplete(false);
                        ToastUtils.show(mainActivity, "网络异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mPcf.refreshComplete();
                    mPcf.setLoadMoreEnable(false);
                    mPcf.loadMoreComplete(false);
                } finally {
                    hasLoadMoreFinish = true;
                }
            }
            // First page failed: the state view becomes network error for a set category, has-data
            // when banners exist, otherwise network error; the grid is emptied and the tab bar's
            // progress bar hidden.
            if (msg.what == 5) {// 首次加载失败
                if (!isType) {
                    isType = false;
                    mPcf.refreshComplete();
                    mPcf.setLoadMoreEnable(false);
                    if (!typeId.equals("")) {
                        initType(3);
                    } else if (bannerList.size() > 0) {
                        initType(4);
                    } else {
                        initType(3);
                    }
                } else {
                    isType = false;
                    mPcf.refreshComplete();
                    mPcf.setLoadMoreEnable(false);
                    ToastUtils.show(mainActivity, "网络异常");
                }
                if (goodList != null) {
                    goodList.clear();
                }
                if (goodsAdapter != null) {
                    goodsAdapter.setIntoType(intoType);
                    goodsAdapter.noticeAdapter(goodList, 0);
                } else {
                    // Creates the goods adapter when none exists yet, as in what 3.
                    initGoodsAdapter(getActivity(), srceenWidth);
                    adapter.addAdapter(goodsAdapter);
                }
                if (homeIndexThirdNavigation != null) {
                    homeIndexThirdNavigation.refreshStausAndSetCLick();
                }
                if ((homeIndexThirdNavigation != null) && (homeIndexThirdNavigation.getPbTao() != null)) {
                    homeIndexThirdNavigation.getPbTao().setVisibility(View.GONE);
                }
                mPcf.setLoadMoreEnable(true);
                mPcf.loadMoreComplete(false);
                mPcf.doRemoveFooter();
            }
            // Later page failed: the same roll-back of page as above, and the guard is released so
            // the user can retry.
            if (msg.what == 6) {// 加载更多失败
                ToastUtils.show(mainActivity, "网络异常");
                if (page > 1) {
                    page--;
                }
                hasLoadMoreFinish = true;
                mPcf.setLoadMoreEnable(false);
            }
            // Refresh requested without a network: a custom toast asks the user to check the
            // network, then the spinner stops.
            if (msg.what == 7) {// 刷新失败
                MyToast.show(getActivity(), Toast.LENGTH_SHORT, getFenbianlv1(), AndroidUtils.dip2px(mainActivity, 45), "您的网络不给力，请检查更新!");
                mPcf.refreshComplete();
            }
            // Stores the laxin, exemption and xsrm fields of the reply; a non-zero code shows a
            // network-error toast instead.
            if (msg.what == 13) {// 获取数据
                try {
                    JSONObject j = new JSONObject((String) msg.obj);
                    String code = j.getString("code");

                    if (code.equals("0")) {
                        String data = j.getString("data");
                        JSONObject jData = new JSONObject(data);
                        mQiandao = jData.getString("laxin");
                        mHongbao = jData.getString("exemption");
                        mXsrm = jData.getString("xsrm");
                    } else {
                        ToastUtils.show(mainActivity, "网络异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Sent by refreshIndex while a load-more is running: only stop the spinner.
            if (msg.what == 18) {
                mPcf.refreshComplete();
            }
            if (msg.what == 302) {
            }
            // Shows the server message in the dialog only when its status is "1".
            if (msg.what == 301) {
                try {
                    JSONObject j = new JSONObject((String) msg.obj);
                    String code = j.getString("code");
                    if (code.equals("0")) {
                        String message = j.getString("data");
                        JSONObject jMessage = new JSONObject(message);
                        String status = jMessage.getString("status");
                        if (status.equals("1")) {
                            String content = jMessage.getString("msg_content");
                            showMessage(content);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Each time the tab becomes visible: refresh the content without reloading the module order,
     * then check the activity overlay on a pool thread.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (getActivity() != null) {
            refreshIndex(false);
        }
        if (mRecyclerview != null) {
        }
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                examine();
            }
        });

    }

    /**
     * Finishes the activity when the login code is gone; otherwise starts page analytics, resumes
     * banner autoplay, reloads limit-sale data, refreshes the header's messages and re-checks the
     * activity overlay.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(SplashActivity.code)) {
            getActivity().finish();
        } else {
            MobclickAgent.onPageStart("Youhui_zi_new_fragment_1"); //统计页面
            // The same condition as onPause's stop call, so autoplay starts and stops as a pair:
            // banners exist, default category, fragment visible to the user.
            if (bannerList.size() > 0 && typeId.equals("") && getUserVisibleHint() && bannerAdapter != null) {
                bannerAdapter.bannerStartPlay();

            }
            // Limit-sale data is refreshed on every resume.
            getLimitData();
            if (homeIndexAdapter != null) {
                homeIndexAdapter.refreshMsg();
            }
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    examine();
                }
            });
        }
    }

    /**
     * Asks /home/examine whether to show the activity overlay; it returns early before the view
     * exists or when the layout has no overlay. A flag of "1" shows it and hands the reply to
     * showHuoYue, anything else hides it.
     */
    private void examine() {
        if (rootView == null) return;
        if (rootView.findViewById(R.id.r_huoyue) == null) return;
        // Every request in this class builds its map in the same order: own fields,
        // BaseMap.getMapAll, createSign over the result, then sign.
        Map<String, String> map1 = new HashMap<>();
        map1.put("code", SplashActivity.code);
        map1 = BaseMap.getMapAll(map1, getActivity());
        try {
            map1.put("sign", HttpConBase.createSign(map1));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/home/examine", map1, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optString yields an empty string for a missing flag, which counts as hide.
                    if (jsonObject.optString("activity_flag").equals("1")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rootView.findViewById(R.id.r_huoyue).setVisibility(View.VISIBLE);
                            }
                        });
                        // showHuoYue posts its own view work to the main thread.
                        showHuoYue(jsonObject);
                    } else {
                        rootView.findViewById(R.id.r_huoyue).setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFail(String msg) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Shows the overlay until it is dismissed once per calendar day: if the saved date equals
     * today it is hidden, otherwise the text and buttons are wired. Both buttons save today's
     * date, so it stays hidden until the date changes.
     */
    private void showHuoYue(final JSONObject jsonObject) {
        //今年
        Calendar calendar = Calendar.getInstance();
        int nowY = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the + 1; saveLastTime uses the same convention, so
        // the comparison matches.
        int nowM = calendar.get(Calendar.MONTH) + 1;
        int nowD = calendar.get(Calendar.DAY_OF_MONTH);
        final int[] nowTime = {nowY, nowM, nowD};
        // Defaults of 0 never match a real date, so the first run always shows the overlay.
        final int[] lastTime = {

                SharedPfUtils.getData(getActivity(), "huoyue_year", 0),
                SharedPfUtils.getData(getActivity(), "huoyue_mouth", 0),
                SharedPfUtils.getData(getActivity(), "huoyue_day", 0)

        };
        // Example: dismissed earlier today, so all three fields are equal and it is hidden; the
        // next day the day differs and it shows again.
        if (lastTime[0] == nowTime[0] && lastTime[1] == nowTime[1] && lastTime[2] == nowTime[2]) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rootView.findViewById(R.id.r_huoyue).setVisibility(View.GONE);
                }
            });
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String activity_this_month = jsonObject.optString("activity_this_month");
                    final String activity_url = jsonObject.optString("activity_url");
                    // An empty click listener makes the card consume taps so they don't reach the
                    // views behind it.
                    rootView.findViewById(R.id.r_dialog).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    TextView tv_baifenbi = (TextView) rootView.findViewById(R.id.baifenbi);
                    // activity_this_month is inserted as given into the percentage sentence.
                    tv_baifenbi.setText("本月活跃度" + activity_this_month + "%，将会影响您下个月的收入。");
                    rootView.findViewById(R.id.go_right_detail).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", activity_url);
                            getActivity().startActivity(intent);
                            // The date is saved before hiding, so the overlay stays away for the
                            // rest of the day even after returning from the web page.
                            saveLastTime();
                            rootView.findViewById(R.id.r_huoyue).setVisibility(View.GONE);
                        }
                    });
                    rootView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            saveLastTime();
                            rootView.findViewById(R.id.r_huoyue).setVisibility(View.GONE);
                        }
                    });
                }
            });
        }
    }

    /**
     * Stores today's year, 1-based month and day under the keys showHuoYue reads.
     */
    private void saveLastTime() {
        Calendar calendar = Calendar.getInstance();
        int nowY = calendar.get(Calendar.YEAR);
        int nowM = calendar.get(Calendar.MONTH) + 1;
        int nowD = calendar.get(Calendar.DAY_OF_MONTH);
        SharedPfUtils.saveData(getActivity(), "huoyue_year", nowY);
        SharedPfUtils.saveData(getActivity(), "huoyue_mouth", nowM);
        SharedPfUtils.saveData(getActivity(), "huoyue_day", nowD);


    }

    /**
     * Ends the analytics page and stops banner autoplay under the same condition onResume starts
     * it.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Youhui_zi_new_fragment_1");
        if (bannerList.size() > 0 && typeId.equals("") && getUserVisibleHint() && bannerAdapter != null) {
            bannerAdapter.bannerStopPlay();
        }
    }

    /**
     * After unbinding, the view fields are null, which is why initType checks them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        loadCount = 0;
    }

    // 加载类型
    private void initType(int type) {
        // Returns without change when any view is unbound, e.g. when a reply arrives after
        // onDestroyView.
        if (mHomeRlArrow == null || mHomeArraw == null || mHomeZiNogoods == null || mHomeZiNowefi == null || mHomeZiPb == null) {
            return;
        }
        if (type == 1) {// 加载中
            mHomeRlArrow.setVisibility(View.GONE);
            mHomeArraw.setVisibility(View.GONE);
            mHomeZiNogoods.setVisibility(View.GONE);
            mHomeZiNowefi.setVisibility(View.GONE);
            mHomeZiPb.setVisibility(View.VISIBLE);
        } else if (type == 2) {// 没有数据
            mHomeRlArrow.setVisibility(View.GONE);
            mHomeArraw.setVisibility(View.GONE);
            mHomeZiNogoods.setVisibility(View.VISIBLE);
            mHomeZiNowefi.setVisibility(View.GONE);
            mHomeZiPb.setVisibility(View.GONE);

        } else if (type == 3) {// 网络异常
            mHomeRlArrow.setVisibility(View.GONE);
            mHomeArraw.setVisibility(View.GONE);
            mHomeZiNogoods.setVisibility(View.GONE);
            mHomeZiNowefi.setVisibility(View.VISIBLE);
            mHomeZiPb.setVisibility(View.GONE);
        } else if (type == 4) {// 有数据
            mHomeRlArrow.setVisibility(View.VISIBLE);
            mHomeArraw.setVisibility(View.GONE);
            mHomeZiNogoods.setVisibility(View.GONE);
            mHomeZiNowefi.setVisibility(View.GONE);
            mHomeZiPb.setVisibility(View.GONE);

        } else if (type == 5) {// 全部隐藏
            mHomeRlArrow.setVisibility(View.GONE);
            mHomeArraw.setVisibility(View.GONE);
            mHomeZiNogoods.setVisibility(View.GONE);
            mHomeZiNowefi.setVisibility(View.GONE);
            mHomeZiPb.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the second navigation row from /miniActList, then chains getRequest for long
     * activities and getTBaoRequest for goods entrances, each started after the previous one has
     * updated its adapter on the UI thread; offline it does nothing.
     */
    public void getWeiXinActivityRequest() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {

                if (!NetWork.isNetworkAvalible(getActivity())) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                } else {

                    Map<String, String> map1 = new HashMap<>();
                    map1.put("type", android.R.attr.type + "");
                    map1.put("page", page + "");
                    map1.put("code", SplashActivity.code);
                    map1 = BaseMap.getMapAll(map1, getActivity());
                    try {
                        map1.put("sign", HttpConBase.createSign(map1));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost1(getActivity(), BaseApplication.getAppurl(), "/miniActList", map1, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(final String data) {
                            // Wraps the raw reply as the value of a data field so fastjson can map
                            // it onto HomeSecendNavigationModel.
                            final String modeldata = "{\"data\":" + data + "}";
                            HomeSecendNavigationModel mHomeSecendNavigationModel = JSON.parseObject(modeldata, HomeSecendNavigationModel.class);
                            mHomeSecendList = mHomeSecendNavigationModel.getData();
                            Log.d("MainActivity", "onFail: " + modeldata);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The row is updated before getRequest, whose callback reads
                                    // mHomeSecendList.size().
                                    navigationSecendLayoutAdapter.noticAdapter(mHomeSecendList);
                                    getRequest();
                                }
                            });
                        }

                        @Override
                        public void onFail(final String msg) {
                            getActivity().runOnUiThread(new Runnable() {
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

    /**
     * Runs on a pool thread. It first renders from cache unless a refresh is in progress, then
     * fetches /indexorder, sorts the modules by their position numbers, saves that order and moves
     * on to getHomeRightAct and getModuleIndexData; when the request fails it renders the cached
     * order and content instead.
     */
    public void getModuleIndex() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // Lists start empty so initData gets non-null lists when there is no cached
                // content.
                mHotEventsList = new ArrayList<>();
                mHotRecommendList = new ArrayList<>();
                mOfficialSaleList = new ArrayList<>();
                mHomeIndexCommodityCombinationList = new ArrayList<>();
                mHomeLimitInfoList = new HomeLimitInfo();
                // A null map means no saved order, and the cached render below is skipped.
                mCacheModuleIndex = SharedPfUtils.getHashMapData(getActivity(), "moduleIndex");
                mModuleIndexData = SharedPfUtils.getData(getContext(), "ModuleIndexData", "").toString();
                mLimitData = SharedPfUtils.getData(getContext(), "MoudleLimitData", "").toString();
                // The cached render happens only on a normal load; refreshIndex sets refreshFlag
                // so a pull waits for fresh data.
                if (mCacheModuleIndex != null && TextUtils.isEmpty(refreshFlag)) {
                    mCacheModuleList = mCacheModuleIndex;
                    if (!TextUtils.isEmpty(mModuleIndexData)) {
                        ModuleIndexDataModel mCacheModuleIndexDataModel = JSON.parseObject(mModuleIndexData, ModuleIndexDataModel.class);
                        mHotEventsList = mCacheModuleIndexDataModel.getAct().getList();
                        mOfficialSaleList = mCacheModuleIndexDataModel.getCuxiao().getList();
                        // VoPddSubsidyBean.create turns the subsidy section of the content into
                        // the adapter's bean.
                        voPddSubsidyBean = VoPddSubsidyBean.create(mCacheModuleIndexDataModel.getPdd_qwbt_act());
                        mCuxiaoBean = mCacheModuleIndexDataModel.getCuxiao();
                        mHotRecommendList = mCacheModuleIndexDataModel.getBao().getList();
                        mHomeIndexCommodityCombinationList = mCacheModuleIndexDataModel.getGoods_compose().getList();
                    }
                    // initData runs here only when cached limit-sale data exists as well.
                    if (!TextUtils.isEmpty(mLimitData)) {
                        mHomeLimitInfoList = JSON.parseObject(mLimitData, HomeLimitInfo.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initData();
                            }
                        });
                    }
                }
                Map<String, String> map1 = new HashMap<>();
                map1.put("code", SplashActivity.code);
                map1 = BaseMap.getMapAll(map1, getActivity());
                try {
                    map1.put("sign", HttpConBase.createSign(map1));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost1(getActivity(), BaseApplication.getAppurl(), "/indexorder", map1, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        // Each non-empty position field becomes an entry keyed by the module name
                        // initData looks for.
                        mCacheModuleIndexModel = JSON.parseObject(data, ModuleIndexModel.class);
                        if (mCacheModuleIndexModel != null) {
                            mCacheModuleList = new HashMap<>();
                            String act = mCacheModuleIndexModel.getAct();
                            if (!TextUtils.isEmpty(act)) {
                                mCacheModuleList.put("act", act);
                            }
                            String cuxiao = mCacheModuleIndexModel.getCuxiao();
                            if (!TextUtils.isEmpty(cuxiao)) {
                                mCacheModuleList.put("cuxiao", cuxiao);
                            }
                            String goods_compose = mCacheModuleIndexModel.getGoods_compose();
                            if (!TextUtils.isEmpty(goods_compose)) {
                                mCacheModuleList.put("goods_compose", goods_compose);
                            }
                            String qiang = mCacheModuleIndexModel.getQiang();
                            if (!TextUtils.isEmpty(qiang)) {
                                mCacheModuleList.put("qiang", qiang);
                            }
                            String bao = mCacheModuleIndexModel.getBao();
                            if (!TextUtils.isEmpty(bao)) {
                                mCacheModuleList.put("bao", bao);
                            }
                            String live = mCacheModuleIndexModel.getLive();
                            if (!TextUtils.isEmpty(live)) {
                                mCacheModuleList.put("live", live);
                            }
                            String subsidy = mCacheModuleIndexModel.getPdd_qwbt_act();
                            if (!TextUtils.isEmpty(subsidy)) {
                                mCacheModuleList.put("pdd_qwbt_act", subsidy);
                            }
                            // Module order: each value from /indexorder is that module's position
                            // on the page. The entries are bubble-sorted ascending by that number,
                            // then copied into a LinkedHashMap so that initData adds the section
                            // adapters in this order. Every value goes through Integer.parseInt,
                            // so a module whose position is empty is not put in the list.
                            List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>(mCacheModuleList.entrySet());

                            java.util.LinkedHashMap<String, String> afterSortLinkedHashMap = new LinkedHashMap<String, String>();

                            // 按模块序号升序排列
                            for (int i = 0; i < list.size(); i++) {
                                // Example: act=3, bao=1, qiang=2 ends as bao, qiang, act; equal
                                // numbers keep their prior relative order because only a strictly
                                // smaller value swaps.
                                for (int j = 0; j < list.size() - i - 1; j++) {

                                    if (Integer.parseInt(list.get(j + 1).getValue()) < Integer.parseInt(list.get(j).getValue())) {
                                        Map.Entry<String, String> temp = list.get(j);
                                        list.set(j, list.get(j + 1));
                                        list.set(j + 1, temp);
                                    }
                                }
                            }
                            if (list != null) {
                                mCacheModuleList.clear();
                                for (Map.Entry<String, String> mapping : list) {
                                    // A position of "0" also leaves the module out of the sorted
                                    // map, so initData adds no adapter for it.
                                    if (!TextUtils.isEmpty(mapping.getValue()) && !"0".equals(mapping.getValue())) {
                                        afterSortLinkedHashMap.put(mapping.getKey(), mapping.getValue());

                                    }
                                }
                            }
                            mCacheModuleList = afterSortLinkedHashMap;
                            // Saved and read back, so mCacheModuleIndex, which initData walks,
                            // holds the stored form of this order.
                            SharedPfUtils.putHashMapData(getActivity(), "moduleIndex", mCacheModuleList);
                            // relation_id and auth_url saved here are read by the promo icon's
                            // authorization check in getHomeRightAct.
                            SharedPfUtils.saveStringData(getActivity(), "relation_id", mCacheModuleIndexModel.getRelation_id());
                            SharedPfUtils.saveStringData(getActivity(), "auth_url", mCacheModuleIndexModel.getAuth_url());
                            mCacheModuleIndex = SharedPfUtils.getHashMapData(getActivity(), "moduleIndex");
                            // Refresh finished: later getModuleIndex calls may render from cache
                            // again.
                            refreshFlag = "";
                            // With the order known, configure the promo icon and fetch the module
                            // content, whose reply triggers initData.
                            getHomeRightAct();
                            getModuleIndexData();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Falls back to the cached order and content and rebuilds the list; with
                        // no cached content nothing is rebuilt.
                        refreshFlag = "";
                        if (mCacheModuleIndex != null) {
                            mCacheModuleList = mCacheModuleIndex;
                            if (!TextUtils.isEmpty(mModuleIndexData)) {
                                ModuleIndexDataModel mCacheModuleIndexDataModel = JSON.parseObject(mModuleIndexData, ModuleIndexDataModel.class);
                                mHotEventsList = mCacheModuleIndexDataModel.getAct().getList();
                                mOfficialSaleList = mCacheModuleIndexDataModel.getCuxiao().getList();
                                voPddSubsidyBean = VoPddSubsidyBean.create(mCacheModuleIndexDataModel.getPdd_qwbt_act());
                                mCuxiaoBean = mCacheModuleIndexDataModel.getCuxiao();
                                mHotRecommendList = mCacheModuleIndexDataModel.getBao().getList();
                                mHomeIndexCommodityCombinationList = mCacheModuleIndexDataModel.getGoods_compose().getList();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initData();
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Fills the module lists from cached content first, so they hold data even if /indexcontent
     * fails, then replaces them with the reply, caches it and rebuilds the list on the UI thread.
     * getLimitData starts right away and doesn't wait for this reply.
     */
    public void getModuleIndexData() {
        mModuleIndexData = SharedPfUtils.getData(getContext(), "ModuleIndexData", "").toString();
        mMoudleLimitData = SharedPfUtils.getData(getContext(), "MoudleLimitData", "").toString();
        if (!TextUtils.isEmpty(mModuleIndexData)) {
            ModuleIndexDataModel mCacheModuleIndexDataModel = JSON.parseObject(mModuleIndexData, ModuleIndexDataModel.class);
            mHotEventsList = mCacheModuleIndexDataModel.getAct().getList();
            mOfficialSaleList = mCacheModuleIndexDataModel.getCuxiao().getList();
            voPddSubsidyBean = VoPddSubsidyBean.create(mCacheModuleIndexDataModel.getPdd_qwbt_act());
            mCuxiaoBean = mCacheModuleIndexDataModel.getCuxiao();
            mHotRecommendList = mCacheModuleIndexDataModel.getBao().getList();
            mHomeIndexCommodityCombinationList = mCacheModuleIndexDataModel.getGoods_compose().getList();
        }
        if (!TextUtils.isEmpty(mMoudleLimitData)) {
            mHomeLimitInfoList = JSON.parseObject(mMoudleLimitData, HomeLimitInfo.class);
        }
        Map<String, String> map1 = new HashMap<>();
        map1.put("code", SplashActivity.code);
        map1 = BaseMap.getMapAll(map1, getActivity());
        try {
            map1.put("sign", HttpConBase.createSign(map1));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost1(getActivity(), BaseApplication.getAppurl(), "/indexcontent", map1, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                ModuleIndexDataModel mCacheModuleIndexDataModel = JSON.parseObject(data, ModuleIndexDataModel.class);
                // The reply replaces every module list; it is cached and read back into
                // mModuleIndexData for the next cached render.
                mOfficialSaleList = mCacheModuleIndexDataModel.getCuxiao().getList();
                voPddSubsidyBean = VoPddSubsidyBean.create(mCacheModuleIndexDataModel.getPdd_qwbt_act());
                mCuxiaoBean = mCacheModuleIndexDataModel.getCuxiao();
                mHotEventsList = mCacheModuleIndexDataModel.getAct().getList();
                mHotRecommendList = mCacheModuleIndexDataModel.getBao().getList();
                mHomeIndexCommodityCombinationList = mCacheModuleIndexDataModel.getGoods_compose().getList();
                SharedPfUtils.saveStringData(getContext(), "ModuleIndexData", data);
                mModuleIndexData = SharedPfUtils.getData(getContext(), "ModuleIndexData", "").toString();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                });
            }

            @Override
            public void onFail(final String msg) {

            }
        });
        getLimitData();
    }

    /**
     * Cache first, network second: any cached bulletin is shown at once, a reply with a list is
     * cached and shown, and on failure the cache is shown again.
     */
    public void getBulletinRequest() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // Read on the pool thread and kept in cachedata for the onFail fallback.
                cachedata = SharedPfUtils.getData(getContext(), "HomeIndexBulletinAdapter", "").toString();
                if (!TextUtils.isEmpty(cachedata)) {
                    final BulletinModel modell = JSON.parseObject(cachedata, BulletinModel.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            homeIndexBulletinAdapter.nodifyData(modell);
                        }
                    });
                }
                Map<String, String> map1 = new HashMap<>();
                map1.put("code", SplashActivity.code);
                map1 = BaseMap.getMapAll(map1, getActivity());
                try {
                    map1.put("sign", HttpConBase.createSign(map1));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost1(getActivity(), BaseApplication.getAppurl(), "/indexnewsflash", map1, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        if (mList != null) {
                            mList.clear();
                        }
                        final BulletinModel model = JSON.parseObject(data, BulletinModel.class);
                        // Only a reply that parses with a non-null list replaces the cache.
                        if (model != null && model.getList() != null) {
                            SharedPfUtils.saveStringData(getActivity(), "HomeIndexBulletinAdapter", data);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    homeIndexBulletinAdapter.nodifyData(model);
                                    // Notifies the DelegateAdapter only when it exists;
                                    // refreshIndex may have cleared the field.
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(final String msg) {
                        BulletinModel modell = JSON.parseObject(cachedata, BulletinModel.class);
                        if (!TextUtils.isEmpty(cachedata) && modell != null && modell.getList() != null) {
                            if (mList != null) {
                                mList.clear();
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    homeIndexBulletinAdapter.nodifyData(modell);
                                }
                            });
                        }

                    }
                });
            }
        });
    }

    /**
     * Fetches /getLongActList and hands it to the navigation adapter with the second row's size,
     * then starts getTBaoRequest.
     */
    public void getRequest() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map1 = new HashMap<>();
                map1.put("code", SplashActivity.code);
                map1 = BaseMap.getMapAll(map1, getActivity());
                try {
                    map1.put("sign", HttpConBase.createSign(map1));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost1(getActivity(), BaseApplication.getAppurl(), "/getLongActList", map1, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        LongActListModel mLongActListModel = JSON.parseObject(data, LongActListModel.class);
                        mLongActList = mLongActListModel.getActs();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The second row's size is read here, so mHomeSecendList must
                                // already be set.
                                navigationAdapter.noticAdapter(mLongActList, mHomeSecendList.size());
                                getTBaoRequest();
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        getActivity().runOnUiThread(new Runnable() {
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
     * Fetches /goodsEnter and updates the goods-entrance module's title, list and flag on the UI
     * thread.
     */
    public void getTBaoRequest() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map1 = new HashMap<>();
                map1.put("code", SplashActivity.code);
                map1 = BaseMap.getMapAll(map1, getActivity());
                try {
                    map1.put("sign", HttpConBase.createSign(map1));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost1(getActivity(), BaseApplication.getAppurl(), "/goodsEnter", map1, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mHomeIndexTaobaoModle = JSON.parseObject(data, HomeIndexTaobaoModle.class);
                                homeIndexTBaoAdapter.setModuleTitle(mHomeIndexTaobaoModle.getModuleName());
                                mHomeIndexTaobaoList = mHomeIndexTaobaoModle.getActs();
                                homeIndexTBaoAdapter.noticAdapter(mHomeIndexTaobaoModle.getActs(), mHomeIndexTaobaoModle.getFlag());

                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        getActivity().runOnUiThread(new Runnable() {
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
     * Sends the id of the last message already shown (default "0"); a dialog appears only for a
     * reply whose id is neither "0" nor the stored id, and the new id is then stored. E.g. stored
     * 12: a reply with 12 shows nothing, one with 13 shows the dialog and stores 13.
     */
    public void getHomeMessageRequest() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("message_Id", SharedPfUtils.getData(getContext(), "message_Id", "0").toString());
                map.put("code", SplashActivity.code);
                map = BaseMap.getMapAll(map, getContext());
                try {
                    map.put("sign", HttpConBase.createSign(map));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost1(((Activity) getContext()), BaseApplication.getAppurl(), "/sendMessageByIndexs", map, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        HomeMessageModel model = JSON.parseObject(data, HomeMessageModel.class);
                        if (model == null) {
                        } else {
                            // A reply without an id stops here, before any UI work.
                            if (model.getMessage_Id() == null) {
                                return;
                            }
                            mList = model.getGoods();
                        }
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Compares against the stored id as it is read at dialog time.
                                if (model == null || model.getMessage_Id().equals("0") || model.getMessage_Id().equals(SharedPfUtils.getData(getContext(), "message_Id", "").toString())) {
                                } else {
                                    HomeMessageDialog dialog = new HomeMessageDialog(getActivity(), R.style.FullHeightDialog, model);
                                    dialog.show();
                                    SharedPfUtils.saveStringData(getContext(), "message_Id", model.getMessage_Id());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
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
     * Status bar height in pixels from the platform dimen, or -1 when that resource isn't found.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = -1;
        // getIdentifier returns 0 when the resource doesn't exist.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    /**
     * Tab callback: switch to source 1, default category and page 1 with load-more off, then fetch
     * page 1; offline, show the network-error view and a toast.
     */
    @Override
    public void onTbao() {
        intoType = 1;
        typeId = "";
        page = 1;
        mPcf.setLoadMoreEnable(false);
        if (NetJudgeUtils.getNetConnection(getContext())) {
            ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
        } else {
            mHomeRlArrow.setVisibility(View.GONE);
            mHomeArraw.setVisibility(View.GONE);
            mHomeZiNogoods.setVisibility(View.GONE);
            mHomeZiNowefi.setVisibility(View.VISIBLE);
            mHomeZiPb.setVisibility(View.GONE);
            ToastUtils.show("网络异常，请检查网络设置");
        }
    }

    /**
     * Unlike the other tabs it doesn't switch load-more off; a successful page 1 for source 0
     * turns it on. Offline it shows the empty-result view rather than the network-error view.
     */
    @Override
    public void onPin() {
        intoType = 0;
        typeId = "";
        page = 1;
        if (NetJudgeUtils.getNetConnection(getContext())) {
            ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
        } else {
            mHomeRlArrow.setVisibility(View.GONE);
            mHomeArraw.setVisibility(View.GONE);
            mHomeZiNogoods.setVisibility(View.VISIBLE);
            mHomeZiNowefi.setVisibility(View.GONE);
            mHomeZiPb.setVisibility(View.GONE);
            ToastUtils.show("网络异常，请检查网络设置");
        }
    }

    /**
     * Source 3: GoodsThread uses the third endpoint with isQuan 1, and clicks open GoodsDetails.
     */
    @Override
    public void onJd() {
        intoType = 3;
        typeId = "";
        page = 1;
        mPcf.setLoadMoreEnable(false);
        if (NetJudgeUtils.getNetConnection(getContext())) {
            ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
        } else {
            mHomeRlArrow.setVisibility(View.GONE);
            mHomeArraw.setVisibility(View.GONE);
            mHomeZiNogoods.setVisibility(View.GONE);
            mHomeZiNowefi.setVisibility(View.VISIBLE);
            mHomeZiPb.setVisibility(View.GONE);
            ToastUtils.show("网络异常，请检查网络设置");
        }
    }

    /**
     * Source 4 takes GoodsThread's fallback endpoint, like 3, and clicks open TBDetailActivity.
     */
    @Override
    public void onDy() {
        intoType = 4;
        typeId = "";
        page = 1;
        mPcf.setLoadMoreEnable(false);
        if (NetJudgeUtils.getNetConnection(getContext())) {
            ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
        } else {
            mHomeRlArrow.setVisibility(View.GONE);
            mHomeArraw.setVisibility(View.GONE);
            mHomeZiNogoods.setVisibility(View.GONE);
            mHomeZiNowefi.setVisibility(View.VISIBLE);
            mHomeZiPb.setVisibility(View.GONE);
            ToastUtils.show("网络异常，请检查网络设置");
        }
    }

    /**
     * Reloads limit-sale data: any cached copy is parsed, then /qiang/index is asked; a non-empty
     * reply other than {} is parsed, cached and pushed into the limit adapter, and both the
     * DelegateAdapter and its wrapper are notified. Nothing is updated while the limit adapter
     * doesn't exist.
     */
    public void getLimitData() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // The cached copy is parsed first so mHomeLimitInfoList holds data even if the
                // request fails.
                if (!TextUtils.isEmpty(mMoudleLimitData)) {
                    mHomeLimitInfoList = JSON.parseObject(mMoudleLimitData, HomeLimitInfo.class);
                }
                Map<String, String> map1 = new HashMap<>();
                map1.put("code", SplashActivity.code);
                map1 = BaseMap.getMapAll(map1, getActivity());
                try {
                    map1.put("sign", HttpConBase.createSign(map1));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost1(getActivity(), BaseApplication.getAppurl(), "/qiang/index", map1, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        Log.i("qiangggggggggg", data);
                        // An empty body or {} leaves the current data untouched.
                        if (!data.isEmpty() && !data.equals("{}")) {
                            mHomeLimitInfoList = JSON.parseObject(data, HomeLimitInfo.class);
                            Log.i("limitttttttttttttt", mHomeLimitInfoList.toString());
                            SharedPfUtils.saveStringData(getContext(), "MoudleLimitData", data);
                            mLimitData = SharedPfUtils.getData(getContext(), "MoudleLimitData", "").toString();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mHomeLimitAdapter != null) {
                                        mHomeLimitAdapter.setNotifyDataSetChanged(mHomeLimitInfoList.getGoods_list(), mHomeLimitInfoList.getChangci_list());
                                        // Both are notified, because the wrapper is the adapter
                                        // attached to the RecyclerView.
                                        weak.get().notifyDataSetChanged();
                                        mAdapter.notifyDataSetChangedHF();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mHomeLimitAdapter != null) {
                                    weak.get().notifyDataSetChanged();
                                    mAdapter.notifyDataSetChangedHF();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Reloads the page. true (pull-to-refresh) also refetches the module order and refreshes the
     * fixed entrances; false (onVisible) refetches only content. Offline it sends 7, and while a
     * load-more is in flight it sends 18, so either way the spinner stops.
     */
    public void refreshIndex(boolean isRefreshModuleIndex) {
        if (getNetConnection()) {
            loadCount = 0;
            if (hasLoadMoreFinish) {
                if (typeId.equals("") || typeId.equals("")) {
                    ThreadPollFactory.getNormalPool().execute(new BannerThread());
                }
                if (homeIndexCommodityCombinationAdapter != null) {
                    // Clears images held by the image modules before they get new content.
                    homeIndexCommodityCombinationAdapter.clearImage();
                }
                if (homeIndexHotEventsAdapter != null) {
                    homeIndexHotEventsAdapter.clearImage();
                }
                // The RecyclerView keeps its current manager and adapter until the next initData
                // replaces them; meanwhile the null adapter field skips the goods repositioning in
                // what 3 and the notify in the bulletin callback.
                if (mCacheModuleList != null) {
                    mCacheModuleList = null;
                }
                if (mManager != null) {
                    mManager = null;
                }
                if (adapter != null) {
                    adapter = null;
                }
                // Makes getModuleIndex skip the cached render until /indexorder answers.
                refreshFlag = "1";
                getBulletinRequest();
                if (isRefreshModuleIndex) {
                    getModuleIndex();
                } else {
                    getHomeRightAct();
                    getModuleIndexData();
                }
                getFanbeiQfInfo();
                if (isRefreshModuleIndex) {
                    fixedEntranceAdapterV2.refresh();
                }
                // Puts the tab bar back on the current source so it matches the goods requested
                // below.
                if (intoType == 0) {
                    if (homeIndexThirdNavigation != null) {
                        homeIndexThirdNavigation.initPdd();
                    }
                } else {
                    if (homeIndexThirdNavigation != null) {
                        homeIndexThirdNavigation.changerTab(intoType);
                    }
                }
                // Page 1 of goods is requested directly here.
                ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));

            } else {
                msgHandler.sendEmptyMessage(18);
            }
        } else {
            msgHandler.sendEmptyMessage(7);
        }
    }


    /**
     * Fetches /fanbeiQfInfo into mModel and pushes it to the tab bar; initData also passes mModel
     * when it rebuilds the bar. Failures are ignored.
     */
    private void getFanbeiQfInfo() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map1 = new HashMap<>();
                map1.put("code", SplashActivity.code);
                map1 = BaseMap.getMapAll(map1, getActivity());
                try {
                    map1.put("sign", HttpConBase.createSign(map1));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost1(getActivity(), BaseApplication.getAppurl(), "/fanbeiQfInfo", map1, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        mModel = JSON.parseObject(data, FanbeiQfInfoModel.class);
                        // The tab bar may not exist yet; initData passes mModel when it builds
                        // one.
                        if (homeIndexThirdNavigation != null) {
                            homeIndexThirdNavigation.nodifyData(mModel);
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });
            }
        });

    }


    /**
     * Configures the floating promo icon from /homeRightAct: shown with its image when is_flage is
     * "1", hidden otherwise. Its click handler dispatches on the model's type to a web page, an
     * installed app, an authorization check or a further request.
     */
    private void getHomeRightAct() {
        Map<String, String> map1 = new HashMap<>();
        map1.put("code", SplashActivity.code);
        map1 = BaseMap.getMapAll(map1, getActivity());
        try {
            map1.put("sign", HttpConBase.createSign(map1));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/homeRightAct", map1, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // A null parse leaves the icon as it was.
                final HomeRightActModel model = JSON.parseObject(data, HomeRightActModel.class);
                if (model != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("1".equals(model.getIs_flage())) {
                                mIvHongBao.setVisibility(View.VISIBLE);
                                mIvHongBao.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Ignores rapid repeated taps.
                                        if (OtherUtils.isFastClick()) return;
                                        // Type 8: open through ShortUrlHelper when the package
                                        // named here is installed, otherwise in WebActivity.
                                        if (model.getType().equals("8")) {//京东
                                            boolean hasInstalled = AndroidUtils.checkHasInstalledApp(getActivity(), "com.jingdong.app.mall");
                                            if (hasInstalled) {//安装
                                                ShortUrlHelper.getInstance().toJDPager(getActivity(), model.getUrl());
                                            } else {
                                                Intent intent = new Intent(getActivity(), WebActivity.class);
                                                intent.putExtra("url", model.getUrl());
                                                intent.putExtra("title", "京东");
                                                intent.putExtra("tb_theme_id", "");
                                                intent.putExtra("themeId", "");
                                                getActivity().startActivity(intent);
                                            }
                                        } else if (model.getType().equals("0") ||
                                                model.getType().equals("1") ||
                                                model.getType().equals("4") ||
                                                model.getType().equals("5") ||
                                                model.getType().equals("6")) {//拼多多
                                            // Types 0, 1, 4, 5 and 6: WebActivity with theme ids;
                                            // theme_type 1 becomes "0", 2 becomes "1", anything
                                            // else "2".
                                            Intent intent = new Intent(getActivity(), WebActivity.class);
                                            intent.putExtra("url", model.getUrl());
                                            intent.putExtra("title", "");
                                            intent.putExtra("tb_theme_id", model.getTheme_id());
                                            intent.putExtra("themeId", model.getTheme_id());
                                            if ("1".equals(model.getTheme_type())) {
                                                intent.putExtra("theme_type", "0");
                                            } else if ("2".equals(model.getTheme_type())) {
                                                intent.putExtra("theme_type", "1");
                                            } else {
                                                intent.putExtra("theme_type", "2");
                                            }
                                            getActivity().startActivity(intent);

                                        } else if (model.getType().equals("2")) {//淘宝，原生详情
                                            // Type 2 goes on only when showAccreditDialogByType
                                            // returns true; it then opens the url directly or,
                                            // with no url, fetches one through getTaoBaoUrl on a
                                            // new thread.
                                            String id = SharedPfUtils.getData(getActivity(), "relation_id", "");
                                            String auth_url = SharedPfUtils.getData(getActivity(), "auth_url", "");
                                            boolean hasInstalled = ShortUrlHelper.getInstance().showAccreditDialogByType(getActivity(), id, auth_url, "4", model.getTb_theme_id());
                                            if (hasInstalled) {
                                                if (!TextUtils.isEmpty(model.getUrl())) {
                                                    //原生商品详情
                                                    ShortUrlHelper.getInstance().toTBDetail(getActivity(), model.getUrl());
                                                } else {
                                                    new Thread() {
                                                        @Override
                                                        public void run() {
                                                            getTaoBaoUrl(model.getTb_activity_id());
                                                        }
                                                    }.start();
                                                }
                                            }
                                        } else if (model.getType().equals("3")) {//淘宝，跳转手淘
                                            // Type 3: the same check, then open the url directly.
                                            String id = SharedPfUtils.getData(getActivity(), "relation_id", "");
                                            String auth_url = SharedPfUtils.getData(getActivity(), "auth_url", "");
                                            boolean hasInstalled = ShortUrlHelper.getInstance().showAccreditDialogByType(getActivity(), id, auth_url, "4", model.getTb_theme_id());
                                            if (hasInstalled) {
                                                ShortUrlHelper.getInstance().toTBDetail(getActivity(), model.getUrl());
                                            }
                                        } else if (model.getType().equals("7")) {
                                            getTuanYouUrl(model);
                                        } else {
                                            Intent intent = new Intent(getActivity(), WebActivity.class);
                                            intent.putExtra("url", model.getUrl());
                                            intent.putExtra("title", "");
                                            intent.putExtra("tb_theme_id", model.getSelf_tb_theme_id());
                                            intent.putExtra("themeId", model.getTb_theme_id());
                                            getActivity().startActivity(intent);
                                        }
                                    }
                                });
                                // Glide gets an empty string instead of null when the model has no
                                // image.
                                Glide.with(getActivity()).load(model.getImage() == null ? "" : model.getImage()).apply(OtherUtils.getOptions()).into(mIvHongBao);
                            } else {
                                mIvHongBao.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Fetches the page URL from /tuanyou/index and opens it in WebActivity once coarse location is
     * granted; without the permission it only requests it with code 200, so the user has to tap
     * again after granting. On failure with state "1" it offers to bind a phone number.
     */
    private void getTuanYouUrl(final HomeRightActModel model) {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, getActivity());
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/tuanyou/index", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        LwzLogUtil.d(TAG, "getTuanYouUrl()-->onSuccessful(),data: " + data);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(data)) {
                                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 200);

                                    } else {
                                        Intent intent = new Intent(getActivity(), WebActivity.class);
                                        intent.putExtra("url", data);
                                        intent.putExtra("title", "");
                                        intent.putExtra("isTuanyou", true);
                                        // Theme ids are added only when a model was passed.
                                        if (model != null) {
                                            intent.putExtra("tb_theme_id", model.getSelf_tb_theme_id());
                                            intent.putExtra("themeId", model.getTb_theme_id());
                                        }
                                        startActivity(intent);

                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        LwzLogUtil.d(TAG, "getTuanYouUrl()-->onFail(),msg: " + msg);
                        final FragmentActivity activity = getActivity();
                        if (activity != null) {
                            // The state is read on the callback thread, before the UI work is
                            // posted.
                            final String state = HttpSenderPlus.getInstance().getState();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (TextUtils.equals("1", state)) {
                                        final TipDialog tipDialog = new TipDialog(activity, R.style.custom_dialog2, "需要验证手机号，请先绑定");
                                        tipDialog.setTitle("绑定手机号");
                                        tipDialog.setTuanYou(true);
                                        tipDialog.setOnButtonClick(new TipDialog.OnButtonClick() {
                                            @Override
                                            public void OnOKClick() {
                                                Intent intent = new Intent(activity, BindPhoneActivity.class);
                                                intent.putExtra("nick_name", SharedPfUtils.getData(activity, "nick_name", ""));
                                                intent.putExtra("bind_type", "0");
                                                activity.startActivity(intent);
                                                activity.overridePendingTransition(R.anim.to_right, R.anim.to_left);

                                            }
                                        });
                                        tipDialog.show();
                                    }
                                }
                            });
                        }

                    }
                });
            }
        });
    }

    /**
     * Called from a plain Thread; posts /tbtheme with the activity id and opens the returned link
     * with openTBFirst when it is non-empty and not the text null.
     */
    private void getTaoBaoUrl(String id) {
        Map<String, String> map1 = new HashMap<>();
        map1.put("code", SplashActivity.code);
        map1.put("id", id);
        map1 = BaseMap.getMapAll(map1, getActivity());
        try {
            map1.put("sign", HttpConBase.createSign(map1));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/tbtheme", map1, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                Log.e("zzp", "onSuccessful: ");
                if (!data.isEmpty() && !data.equals("") && data != null && !data.equals("null")) {
                    ShortUrlHelper.getInstance().openTBFirst(getActivity(), data);
                }
            }

            @Override
            public void onFail(String msg) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    /**
     * IM login: when the SDK has no logged-in user, try autoLogin with the stored duoke_id; on
     * error fetch a new signature through getSig on a new thread, on success record the state and
     * enable push.
     */
    private void checkLogin() {
        String userState = TIMManager.getInstance().getLoginUser();
        if (userState==null){
            // duoke_id as saved by getSig in the pinpinke preferences; an empty string before the
            // first successful /sig.
            SharedPreferences sp = getContext().getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
            TIMManager.getInstance().autoLogin(sp.getString("duoke_id",""), new TIMCallBack() {//发起自动登录请求
                @Override
                public void onError(int i, String s) {
                    new Thread(){
                        @Override
                        public void run(){
                            getSig();
                        }
                    }.start();
                }

                @Override
                public void onSuccess() {
                    mState = "1";
                    loginSuc();
                }
            });
        }
    }

    /**
     * Requests /sig with the code from the pinpinke preferences and the base URL from
     * R.string.url, stores sig and duoke_id, then calls login; on failure it toasts and counts a
     * relogin.
     */
    private void getSig(){
        // getContext returns null once the fragment is detached, so the request is skipped then.
        if (getContext()==null)return;
        SharedPreferences sp = getContext().getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
        String code = sp.getString("code","");
        Map<String, String> map1 = new HashMap<>();
        map1.put("code", code);
        map1 = BaseMap.getMapAll(map1, getContext());
        try {
            map1.put("sign", HttpConBase.createSign(map1));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost((Activity) getContext(), getResources().getString(R.string.url), "/sig", map1, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // optString gives empty strings for missing fields, which are stored as they
                    // are.
                    sig = json.optString("sig");
                    duoke_id = json.optString("duoke_id");
                    SharedPreferences sp = getContext().getSharedPreferences("pinpinke", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("im_sig",sig);
                    editor.putString("duoke_id",duoke_id);
                    editor.putString("im_sig",sig);
                    // commit writes synchronously before login starts, so a later autoLogin reads
                    // this id.
                    editor.commit();
                    login();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(msg);
                        reLogin();
                    }
                });
            }
        });

    }


    /**
     * Resets MainActivity.reLoginNum, enables offline push for the IM session and tells
     * ThirdPushTokenMgr the user is logged in.
     */
    private void loginSuc(){
        MainActivity.reLoginNum = 0;
        Log.e("imlogin fail","dddddddddddd");
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        //开启离线推送
        settings.setEnabled(true);
        TIMManager.getInstance().setOfflinePushSettings(settings);
        ThirdPushTokenMgr.getInstance().setIsLogin(true);
    }

    /**
     * TUIKit login with the fetched id and signature: success goes through loginSuc, failure
     * through reLogin.
     */
    private void login() {
        TUIKit.login(duoke_id, sig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                mState = "1";
                loginSuc();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                mState = "0";
                reLogin();
            }
        });
    }

    /**
     * Counts attempts in MainActivity.reLoginNum and, while the SDK still has no logged-in user,
     * records the time in lastLoginTime; it starts no new login itself.
     */
    private void reLogin(){
        MainActivity.reLoginNum++;
        if (TIMManager.getInstance().getLoginUser()==null){
            String userId = TIMManager.getInstance().getLoginUser();
            if (userId==null){
                lastLoginTime = System.currentTimeMillis();
            }
        }

    }
}
