/*
 * Shows one category tab of a goods list as a two-column grid filled by paged network requests. It
 * also has a sort bar, pull-to-refresh and load-more, and on the tab whose typeId is empty it adds
 * an auto-playing banner. Requests run as BannerThread and GoodsThread on a shared pool and post
 * raw JSON to MyHandler, which parses it on the main thread and updates the shared lists, page
 * counters and the loading, no-network and no-goods panels. A banner result always chains into a
 * first-page goods request; page 1 replaces goodList and later pages append to it. initView runs
 * first, then initData builds the adapter and listeners, and lazyLoad starts the first load once
 * the view is prepared.
 */
package com.talvirio.pdk.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.huawei.android.hms.agent.common.ThreadUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.TaoBaoGoodsActivityNew;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.HomeGoodsCollectionActivity;
import com.talvirio.pdk.activity.wode.BindPhoneActivity;
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.adapter.GoodsAdapter2;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment1_coupons;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.BannerInfo;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.model.TBActivityUrl;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.MyToast;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.PicassoUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Fragment for one category tab hosted by TaoBaoGoodsActivityNew. getActivity() is cast to that
 * class in several places, so any other host activity fails with a ClassCastException.
 */
public class Home_zi_fragment_new extends BaseFragment1_coupons {

    /**
     * Goods grid. Its layout manager is the VirtualLayoutManager set in initData, and its adapter
     * is goodsAdapter wrapped twice.
     */
    RecyclerView mRecyclerview;
    private LinearLayout ll_condition;
    @BindView(R.id.pcf)
    PtrClassicFrameLayout mPcf;
    ImageView mHomeArraw;


    ImageView home_arraw;
    private TaoBaoGoodsActivityNew taoBaoGoodsActivityNew;
    private RelativeLayout home_rl_arrow;
    /**
     * Worker threads post their results here. It is created in initData, where it takes the host
     * activity as a weak reference.
     */
    private MyHandler hd;
    /**
     * Kept so initView can tell a restored instance, which reloads straight from the tId argument,
     * from a fresh one that waits for lazyLoad.
     */
    private Bundle savedInstanceState1;
    private boolean isAutoScroll=false;
    /**
     * Sent as category_id with every goods request. An empty value picks the path that loads the
     * banner first and then the goods.
     */
    private String typeId="";
    private LinearLayout home_zi_nowifi, home_zi_nogoods;
    private LinearLayout home_zi_retro;
    private RelativeLayout home_zi_pb;
    /**
     * Read once in initView. Width sizes the grid cells and the banner, and height scales the
     * banner frame.
     */
    private int screenWidth, screenHeight;
    /**
     * Created in initData and cancelled in onDestroy. bannerTimerTask is replaced on every
     * bannerStartPlay, because a TimerTask cannot be scheduled twice.
     */
    private Timer bannerTimer;
    private BannerTimerTask bannerTimerTask;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Cell sizes handed to GoodsAdapter2. They are derived from screenWidth in initData and must
     * exist before initGoodsAdapter runs.
     */
    private FrameLayout.LayoutParams params;
    private FrameLayout.LayoutParams paramsText;
    private LinearLayout ll_type;
    private TextView mAllSearchTvQuanbu;
    private LinearLayout mAllSearchLlQuanbu;
    private TextView mAllSearchTvSeller;
    private LinearLayout mAllSearchLlSeller;
    private TextView mAllSearchTvPrice;
    private ImageView mAllSearchIvPrice;
    private LinearLayout mAllSearchLlPrice;
    View typeView;
    /**
     * isPrepared turns true at the end of initView. mHasLoadedOnce turns true after the first code
     * "0" goods response, and lazyLoad checks both.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    /**
     * page is the last page requested, starting at 1. maxPage comes from totalpage in the
     * first-page response and caps load-more.
     */
    int page = 1;
    int maxPage = 0;
    /**
     * bannerList backs the pager and its clicks. goodList backs item clicks and is replaced on
     * page 1 and extended on later pages. ziList holds only the latest appended page.
     */
    List<Object> bannerList;
    private List<Object> goodList;
    private List<Object> ziList;
    /**
     * Stays null until a banner response with items arrives, and BannerTimerTask checks for that
     * before reading it.
     */
    ViewPager vp;
    ViewGroup ll_image;
    FrameLayout fl_viewpager;
    int pageCount;
    int firstCount, lastCount;

    private int srceenWidth = 0;
    private boolean advertisetun = false;
    private boolean addHead=false;
    /**
     * False only while a load-more request is pending. loadMore clears it before dispatch,
     * messages 4 and 6 set it back, and it gates both refresh and further load-more.
     */
    private boolean hasLoadMoreFinish=true;
    private RecyclerAdapterWithHF mAdapter;
    private GoodsAdapter2 goodsAdapter;
    private DelegateAdapter mDelegateAdapter;
    private LinearLayout ll_yongjin;
    private TextView tv_yongjin;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_zi, container, false);
        mRecyclerview=view.findViewById(R.id.recyclerview);
        mRecyclerview.setNestedScrollingEnabled(false);
        mRecyclerview.setFocusableInTouchMode(false);
        mRecyclerview.requestFocus();

        ll_condition=view.findViewById(R.id.ll_condition);

        mPcf=view.findViewById(R.id.pcf);
        mHomeArraw=(ImageView)view.findViewById(R.id.home_arraw);
        savedInstanceState1=savedInstanceState;
        home_arraw=(ImageView)view.findViewById(R.id.home_arraw);
        home_rl_arrow=(RelativeLayout) view.findViewById(R.id.home_rl_arrow);
        screenWidth = AndroidUtils.getWidth(getActivity());
        screenHeight = AndroidUtils.getHeight(getActivity());
        // Reset each time the view is created, so a recreated view loads again through lazyLoad
        // and starts in the default order 0.
        mHasLoadedOnce=false;
        addHead=false;
        order=0;
        home_zi_nogoods=(LinearLayout) view.findViewById(R.id.home_zi_nogoods);
        home_zi_nowifi=(LinearLayout)view.findViewById(R.id.home_zi_nowefi);
        home_zi_retro=(LinearLayout) view.findViewById(R.id.home_fragment_tv_retro);
        home_zi_pb=(RelativeLayout) view.findViewById(R.id.home_zi_pb);

        mAllSearchTvQuanbu=view.findViewById(R.id.all_search_tv_quanbu);
        mAllSearchLlQuanbu=view.findViewById(R.id.all_search_ll_quanbu);
        mAllSearchTvSeller=view.findViewById(R.id.all_search_tv_seller);
        mAllSearchLlSeller=view.findViewById(R.id.all_search_ll_seller);
        mAllSearchTvPrice=view.findViewById(R.id.all_search_tv_price);
        mAllSearchIvPrice=view.findViewById(R.id.all_search_iv_price);
        mAllSearchLlPrice=view.findViewById(R.id.all_search_ll_price);
        ll_type=view.findViewById(R.id.ll_type);

        ll_yongjin=view.findViewById(R.id.ll_yongjin);
        tv_yongjin=view.findViewById(R.id.tv_yongjin);

        bannerList=new ArrayList<>();
        goodList=new ArrayList<>();
        ziList=new ArrayList<>();
        home_zi_pb.setVisibility(View.GONE);

        // A restored instance reads its category from the tId argument and fetches goods page 1 at
        // once instead of waiting for lazyLoad. This path goes straight to GoodsThread, without
        // the banner request.
        if(savedInstanceState1!=null){
            typeId = (String) getArguments().get("tId");
            if (NetJudgeUtils.getNetConnection(getActivity())) {
                home_zi_pb.setVisibility(View.VISIBLE);
                home_zi_nowifi.setVisibility(View.GONE);
                home_zi_nogoods.setVisibility(View.GONE);
                home_rl_arrow.setVisibility(View.GONE);

                page=1;
                ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
            } else {
                home_zi_pb.setVisibility(View.GONE);
                home_zi_nowifi.setVisibility(View.VISIBLE);
                home_zi_nogoods.setVisibility(View.GONE);
                home_rl_arrow.setVisibility(View.GONE);
            }
        }
        // These run on every path, so the no-goods panel and arrow container start hidden whatever
        // the branch above chose.
        home_zi_nogoods.setVisibility(View.GONE);
        home_rl_arrow.setVisibility(View.GONE);



        // From here on lazyLoad may start a request, since every view it touches has been bound.
        isPrepared = true;

        return view;
    }

    int lastY,newY;
    /**
     * 获取RecyclerView滚动的距离
     */
    public int getScollYDistance(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }


    @Override
    public void initData() {
        // Every result of BannerThread and GoodsThread arrives through this handler, which drops
        // messages once the host activity is gone or finishing.
        hd=new MyHandler((TaoBaoGoodsActivityNew) getActivity());
        // A cancelled Timer accepts no more tasks, so any earlier one is stopped and a fresh Timer
        // is made for bannerStartPlay.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        bannerTimer = new Timer();
        // 创建一个表示数据的layoutParams，包括数据布局的宽和高
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The image cell is a square half the screen width, and the text strip is 46% by 6.1% of
        // the width. On a 1080 px wide screen that truncates to 540 x 540 and 496 x 65.
        params.width = (int) (screenWidth * 0.50);
        params.height = (int) (screenWidth * 0.50);
        params.gravity = Gravity.CENTER;

        paramsText = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsText.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        paramsText.width = (int) (screenWidth * 0.46);
        paramsText.height = (int) (screenWidth * 0.061);


        // A pool of its own that keeps at most one spare view of item type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 1);

        mRecyclerview.setRecycledViewPool(viewPool);
        mRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);

        final VirtualLayoutManager manager = new VirtualLayoutManager(BaseApplication.getContext());

        mRecyclerview.setLayoutManager(manager);

        // The delegate adapter holds only goodsAdapter. It is then wrapped in
        // RecyclerAdapterWithHF for the refresh layout.
        mDelegateAdapter = new DelegateAdapter(manager, false);
        hasLoadMoreFinish = true;
        // Horizontal drags do not start pull-to-refresh. Load-more stays off until a first page
        // reports more than one page.
        mPcf.disableWhenHorizontalMove(true);
        mPcf.setLoadMoreEnable(false);
        taoBaoGoodsActivityNew=(TaoBaoGoodsActivityNew)getActivity();
        // Must follow the params setup above, since GoodsAdapter2 receives params and paramsText.
        // It must also precede addAdapter and initGoodsListener, which both use goodsAdapter.
        initGoodsAdapter(getActivity(), srceenWidth);
        mDelegateAdapter.addAdapter(goodsAdapter);
        mAdapter = new RecyclerAdapterWithHF(mDelegateAdapter);
        mRecyclerview.setAdapter(mAdapter);
        initPcListener();
        initGoodsListener();
        // Ties scrolling to the host activity's header and throttles image loading. It also shows
        // the back-to-top arrow once the list is deep enough.
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dyCount and dyCount2 live on the host and move opposite to each scroll step.
                // Scrolling down 30 px lowers both by 30, which lifts the banner view by 30 px.
                taoBaoGoodsActivityNew.dyCount-=dy;
                taoBaoGoodsActivityNew.dyCount2-=dy;
                Log.e("zzp7", "dyCount: "+taoBaoGoodsActivityNew.dyCount);
                    Log.e("zzp7", "188: "+getScollYDistance(recyclerView));
                    // Fetches the host again, shadowing the field of the same name inside this
                    // method.
                    TaoBaoGoodsActivityNew taoBaoGoodsActivityNew=(TaoBaoGoodsActivityNew)getActivity();
                    taoBaoGoodsActivityNew. bannerView.setY(taoBaoGoodsActivityNew.dyCount);
                    Log.e("zzp7", "dyCount2: "+taoBaoGoodsActivityNew.dyCount2);
                    // The tabs follow dyCount2 only while it is positive and the estimated scroll
                    // is at least minus 188 dp in pixels. Otherwise they sit at Y 0.
                    if(getScollYDistance(recyclerView)>=-UiUtil.dip2px(getActivity(),188)&&taoBaoGoodsActivityNew.dyCount2>0){
                        taoBaoGoodsActivityNew.mTabs.setY(taoBaoGoodsActivityNew.dyCount2);
                    }else {
                        taoBaoGoodsActivityNew.mTabs.setY(0);
                    }

            }



            /**
             * 在RecyclerView滑动状态改变时调用
             * 参数 newState 当前滑动状态
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //获取到图片加载的单例
                Picasso picasso = Picasso.with(BaseApplication.getContext());
                //当滑动状态为静止或触摸拖动时，恢复图片请求
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState==RecyclerView.SCROLL_STATE_DRAGGING) {
                    picasso.resumeTag(BaseApplication.getContext());
                } else {
                    //惯性滑动时，暂缓图片请求
                    picasso.pauseTag(BaseApplication.getContext());
                }

                // The back-to-top arrow shows once the first visible position passes 18 and hides
                // at 18 or below. Both branches apply the same rule, and any other layout manager
                // leaves it unchanged.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int itemPosition = linearManager.findFirstVisibleItemPosition();

                    if (itemPosition > 18) {
                        mHomeArraw.setVisibility(View.VISIBLE);
                    } else {
                        mHomeArraw.setVisibility(View.GONE);
                    }

                } else if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager linearManager = (GridLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int itemPosition = linearManager.findFirstVisibleItemPosition();

                    if (itemPosition > 18) {
                        mHomeArraw.setVisibility(View.VISIBLE);
                    } else {
                        mHomeArraw.setVisibility(View.GONE);
                    }
                }

            }
        });

        // Jumps to the first item without animation and hides the arrow right away, not waiting
        // for the next idle scroll state.
        mHomeArraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerview.scrollToPosition(0);
                mHomeArraw.setVisibility(View.GONE);
            }
        });

        // Retry runs the same load as a first visit: the banner chain when typeId is empty,
        // otherwise goods page 1. When offline it keeps the no-network panel.
        home_zi_retro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetJudgeUtils.getNetConnection(getActivity())) {
                    home_zi_pb.setVisibility(View.VISIBLE);
                    home_zi_nowifi.setVisibility(View.GONE);
                    home_zi_nogoods.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                    if (typeId.equals("")) {
                        page=1;
                        ThreadPollFactory.getNormalPool().execute(new BannerThread());
                    } else {
                        page=1;
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                    }
                } else {
                    home_zi_pb.setVisibility(View.GONE);
                    home_zi_nowifi.setVisibility(View.VISIBLE);
                    home_zi_nogoods.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                }
            }
        });
        // Each sort tab maps to an order code sent by GoodsThread: this tab 0, sales 6, the
        // yongjin tab 2, price 3 ascending and 4 descending. A tab highlights itself and greys the
        // others. Clicking the tab that is already active only repaints it and does not reload.
        mAllSearchLlQuanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllSearchTvQuanbu.setTextColor(getActivity().getResources().getColor(R.color.search));
                mAllSearchTvSeller.setTextColor(getActivity().getResources().getColor(R.color.goodsDetailcolor));
                mAllSearchTvPrice.setTextColor(getActivity().getResources().getColor(R.color.goodsDetailcolor));
                tv_yongjin.setTextColor(getActivity().getResources().getColor(R.color.goodsDetailcolor));
                mAllSearchIvPrice.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.price_nor));
                // The order is unchanged, so the list already shown stays and no request is made.
                if (order == 0) {
                } else {
                    order = 0;
                    if (NetJudgeUtils.getNetConnection(getActivity())) {
                        home_zi_pb.setVisibility(View.VISIBLE);
                        home_zi_nowifi.setVisibility(View.GONE);
                        home_zi_nogoods.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                        if (typeId.equals("")) {
                            page=1;
                            ThreadPollFactory.getNormalPool().execute(new BannerThread());
                        } else {
                            page=1;
                            ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                        }
                    } else {
                        home_zi_pb.setVisibility(View.GONE);
                        home_zi_nowifi.setVisibility(View.VISIBLE);
                        home_zi_nogoods.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Sets order 6, with the same reload path and offline handling as the tab above.
        mAllSearchLlSeller.setOnClickListener(new View.OnClickListener() {//销量
            @Override
            public void onClick(View v) {
                mAllSearchTvSeller.setTextColor(getActivity().getResources().getColor(R.color.search));
                mAllSearchTvQuanbu.setTextColor(getActivity().getResources().getColor(R.color.goodsDetailcolor));
                mAllSearchTvPrice.setTextColor(getActivity().getResources().getColor(R.color.goodsDetailcolor));
                tv_yongjin.setTextColor(getActivity().getResources().getColor(R.color.goodsDetailcolor));
                mAllSearchIvPrice.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.price_nor));
                if (order == 6) {
                } else {
                    order = 6;
                    if (NetJudgeUtils.getNetConnection(getActivity())) {
                        home_zi_pb.setVisibility(View.VISIBLE);
                        home_zi_nowifi.setVisibility(View.GONE);
                        home_zi_nogoods.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                        if (typeId.equals("")) {
                            page=1;
                            ThreadPollFactory.getNormalPool().execute(new BannerThread());
                        } else {
                            page=1;
                            ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                        }
                    } else {
                        home_zi_pb.setVisibility(View.GONE);
                        home_zi_nowifi.setVisibility(View.VISIBLE);
                        home_zi_nogoods.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Sets order 2, with the same recolouring and reload path as the other sort tabs.
        ll_yongjin.setOnClickListener(new View.OnClickListener() {//佣金
            @Override
            public void onClick(View v) {
                mAllSearchTvSeller.setTextColor(getActivity().getResources().getColor(R.color.goodsDetailcolor));
                mAllSearchTvQuanbu.setTextColor(getActivity().getResources().getColor(R.color.goodsDetailcolor));
                mAllSearchTvPrice.setTextColor(getActivity().getResources().getColor(R.color.goodsDetailcolor));
                tv_yongjin.setTextColor(getActivity().getResources().getColor(R.color.search));
                mAllSearchIvPrice.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.price_nor));
                if (order == 2) {
                } else {
                    order = 2;
                    if (NetJudgeUtils.getNetConnection(getActivity())) {
                        home_zi_pb.setVisibility(View.VISIBLE);
                        home_zi_nowifi.setVisibility(View.GONE);
                        home_zi_nogoods.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                        if (typeId.equals("")) {
                            page=1;
                            ThreadPollFactory.getNormalPool().execute(new BannerThread());
                        } else {
                            page=1;
                            ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                        }
                    } else {
                        home_zi_pb.setVisibility(View.GONE);
                        home_zi_nowifi.setVisibility(View.VISIBLE);
                        home_zi_nogoods.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Unlike the other tabs it always reloads. It toggles 3 to 4 and any other value to 3, so
        // the first click sorts ascending and the next descending. The arrow icon follows the
        // direction.
        mAllSearchLlPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order == 3) {// 当前为价格升序，切换为降序
                    order = 4;
                    tv_yongjin.setTextColor(getActivity().getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchTvQuanbu.setTextColor(getActivity().getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchTvPrice.setTextColor(getActivity().getResources().getColor(R.color.search));
                    mAllSearchTvSeller.setTextColor(getActivity().getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchIvPrice.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.price_down));
                } else {
                    order = 3;
                    mAllSearchTvQuanbu.setTextColor(getActivity().getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchTvPrice.setTextColor(getActivity().getResources().getColor(R.color.search));
                    mAllSearchTvSeller.setTextColor(getActivity().getResources().getColor(R.color.goodsDetailcolor));
                    tv_yongjin.setTextColor(getActivity().getResources().getColor(R.color.goodsDetailcolor));
                    mAllSearchIvPrice.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.price_up));
                }
                if (NetJudgeUtils.getNetConnection(getActivity())) {
                    home_zi_pb.setVisibility(View.VISIBLE);
                    home_zi_nowifi.setVisibility(View.GONE);
                    home_zi_nogoods.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                    if (typeId.equals("")) {
                        page=1;
                        ThreadPollFactory.getNormalPool().execute(new BannerThread());
                    } else {
                        page=1;
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                    }
                } else {
                    home_zi_pb.setVisibility(View.GONE);
                    home_zi_nowifi.setVisibility(View.VISIBLE);
                    home_zi_nogoods.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                }
            }
        });



    }

    /**
     * The sort code GoodsThread reads when it runs, not when it is queued. initView resets it to
     * 0.
     */
    private int order=0;
    int dyCount1=0,modCount=2,sum=0;
    /**
     * Sent as list_id unless TaoBaoGoodsActivityNew.intoType is 1. A null value is sent as an
     * empty string.
     */
    private String list_id_str="";

    /**
     * Loads this tab the first time it is shown, unless TaoBaoGoodsActivityNew.mainSave is
     * non-null, in which case it does nothing.
     */
    @Override
    public void lazyLoad(String id) {
        if(TaoBaoGoodsActivityNew.mainSave==null){
            // Returns if the view is not yet bound, if a first page already succeeded, or if the
            // spinner shows a request in flight. This keeps repeated visibility calls from
            // stacking requests.
            if (!isPrepared || mHasLoadedOnce||home_zi_pb.getVisibility()==View.VISIBLE) {
                return;
            }
            // The id passed in replaces typeId only when the guard above lets a load go ahead.
            typeId = id;
                if (NetJudgeUtils.getNetConnection(getActivity())) {
                    home_zi_pb.setVisibility(View.VISIBLE);
                    home_zi_nowifi.setVisibility(View.GONE);
                    home_zi_nogoods.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                    if (typeId.equals("")) {
                        page=1;
                        ThreadPollFactory.getNormalPool().execute(new BannerThread());
                    } else {
                        page=1;
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                    }
                } else {
                    home_zi_pb.setVisibility(View.GONE);
                    home_zi_nowifi.setVisibility(View.VISIBLE);
                    home_zi_nogoods.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                }
        }
    }


    /**
     * Two equal columns, weights 50 and 50, over goodList. The adapter receives the cell sizes
     * built in initData, so params must be set first.
     */
    public void initGoodsAdapter(Context context, int wid) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setWeights(new float[]{50f, 50f});
        goodsAdapter = new GoodsAdapter2(context, gridLayoutHelper, params, paramsText, goodList, "");
    }



    /**
     * Wires pull-to-refresh and load-more. Both check the connection first, and both wait while a
     * load-more is in flight.
     */
    private void initPcListener() {
        mPcf.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh while a load-more is pending only closes the header through message
                // 18, so it never starts a second request against goodList. Offline, message 7
                // shows a toast.
                if (NetJudgeUtils.getNetConnection(BaseApplication.getContext())) {
                    if (hasLoadMoreFinish) {
                        // Refresh always asks for page 1, and message 3 handling sets page back to
                        // 1 when it succeeds.
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                    }else {
                        hd.sendEmptyMessage(18);
                    }
                } else {
                    hd.sendEmptyMessage(7);
                }
            }
        });

        mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                if (NetJudgeUtils.getNetConnection(BaseApplication.getContext())) {
                    if (hasLoadMoreFinish) {
                        // page moves ahead before the request. Message 4 on a non-"0" code and
                        // message 6 move it back, and the flag blocks another load-more until one
                        // of those arrives.
                        page++;
                        hasLoadMoreFinish = false;
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(page));
                    }else {
                        hd.sendEmptyMessage(19);
                    }
                } else {
                    hd.sendEmptyMessage(8);
                }
            }
        });
    }

    private void initGoodsListener() {

        // Item taps open the goods detail screen and the button opens the share screen, both with
        // the slide-in transition.
        goodsAdapter.setOnItemClickListenr(new GoodsAdapter2.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // position indexes goodList directly, so adapter positions must match that list.
                GoodsInfo info = (GoodsInfo) goodList.get(position);
                Intent intent = new Intent(BaseApplication.getContext(), GoodsDetails.class);
                intent.putExtra("goods_id", "" + info.getGoods_id());
                intent.putExtra("goodsSign", "" + info.getGoodsSign());
                intent.putExtra("zsDuoId","" + info.getZsDuoId());
                String goods_type = "";
                String goods_type_prop = "";
                // flag or fire_flag equal to "1" gives goods_type 1 with prop index. Otherwise
                // is_free "1" gives 2 with app, and anything else gives 0 with 0. For example,
                // flag null and fire_flag "1" yields 1 and index.
                if (info.getFlag() != null && "1".equals(info.getFlag()) || (info.getFire_flag() != null && "1".equals(info.getFire_flag()))) {
                    goods_type = "1";
                    goods_type_prop = "index";
                } else if (info.getFlag() != null && "1".equals(info.getFlag())) {
                    goods_type = "1";
                    goods_type_prop = "index";
                } else if (info.getIs_free() != null && "1".equals(info.getIs_free())) {
                    goods_type = "2";
                    goods_type_prop = "app";
                } else {
                    goods_type = "0";
                    goods_type_prop = "0";
                }
                intent.putExtra("goods_type", goods_type);
                intent.putExtra("goods_type_prop", goods_type_prop);
                intent.putExtra("shop_name", info.getMall_name());
                intent.putExtra("ding_bu_flag", info.getDing_bu_flag());
                intent.putExtra("theme_id", info.getTheme_id());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }

            @Override
            public void OnButtonClick(int position) {
                // Only goods_id is passed to the share screen, with the same "" prefix that turns
                // it into a string.
                GoodsInfo info = (GoodsInfo) goodList.get(position);
                Intent intent = new Intent(BaseApplication.getContext(), ShareNewActivity.class);
                intent.putExtra("goods_id", "" + info.getGoods_id());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
    }

    /**
     * Starts MobclickAgent page tracking. Banner autoplay restarts only on the banner tab, where
     * typeId is empty, when that tab is visible to the user and has banners.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Home_zi_fragment");
        if (typeId.equals("")&&getUserVisibleHint()==true&&bannerList.size()>0){
            bannerStartPlay();
        }
    }

    /**
     * Mirror of onResume: ends page tracking and stops autoplay under the same three conditions.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Home_zi_fragment");
        if (typeId.equals("")&&getUserVisibleHint()==true&&bannerList.size()>0){
            bannerStopPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the Timer thread. A cancelled Timer rejects new tasks, so bannerStartPlay must not
        // run after this point.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
    }


    /**
     * Cancels only the task, so the Timer stays usable for the next bannerStartPlay.
     */
    public void bannerStopPlay(){
        if(bannerTimerTask!=null){
            bannerTimerTask.cancel();
        }
    }

    /**
     * Replaces any running task with a new instance, since a TimerTask that was scheduled or
     * cancelled cannot be scheduled again. The new one first fires after 5 s and then every 5 s.
     * Before initData creates the Timer it does nothing.
     */
    public void bannerStartPlay(){
        if(bannerTimer!=null){

            if(bannerTimerTask!=null){
                bannerTimerTask.cancel();
            }

            bannerTimerTask = new BannerTimerTask();
            bannerTimer.schedule(bannerTimerTask, 5000, 5000);
        }
    }



    /**
     * Main-thread side of autoplay. It moves the pager to the index carried in what, because
     * BannerTimerTask runs on the Timer thread and must not touch views. A no-argument Handler
     * binds to the looper of the thread that constructs the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            vp.setCurrentItem(msg.what);
            super.handleMessage(msg);
        }
    };


    /**
     * Pages over bannerList, read live, so the count and each clicked banner follow whatever list
     * the field holds at that moment.
     */
    class ViewPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private Context context;
        public ViewPagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return bannerList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int index, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page inflates its own layout and loads the banner image, showing bannerpt both
            // while loading and on error.
            View layout = inflater.inflate(R.layout.layout_banner_item, null);
            ImageView imageView = (ImageView) layout.findViewById(R.id.iv_banner_item);
            BannerInfo info = new BannerInfo();
            info = (BannerInfo) bannerList.get(position);
            PicassoUtils.loadImageWithHolderAndError(getActivity(), info.getImage(), R.mipmap.bannerpt, R.mipmap.bannerpt, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads the banner at click time by position. Type 17 goes through
                    // handlerAcitivtyType. Type 14 opens the app with the checked package when
                    // installed, or WebActivity otherwise. Type 15 opens
                    // HomeGoodsCollectionActivity for source_id, and type 11 opens phone binding
                    // when its url is empty or the invite page otherwise. Any other type opens its
                    // url in WebActivity when non-empty and does nothing when empty.
                    BannerInfo info = (BannerInfo) bannerList.get(position);
                    if ("17".equals(info.getType())) {
                        handlerAcitivtyType(info);
                    } else if ("14".equals(info.getType())) {//京东进入
                        boolean hasInstalled = AndroidUtils.checkHasInstalledApp(context, "com.jingdong.app.mall");
                        if (hasInstalled) {
                            ShortUrlHelper.getInstance().toJDPager(context, info.getUrl());
                        } else {
                            Intent webIntent = new Intent(context, WebActivity.class);
                            webIntent.putExtra("url", info.getUrl());
                            webIntent.putExtra("title", "");
                            webIntent.putExtra("tb_theme_id", "");
                            webIntent.putExtra("themeId", "");
                            context.startActivity(webIntent);
                        }
                    } else if (info.getType() != null && info.getType().equals("15")) {
                        Intent it = new Intent(context, HomeGoodsCollectionActivity.class);
                        it.putExtra("type", info.getType());
                        it.putExtra("id", info.getSource_id());
                        it.putExtra("title", info.getName());
                        context.startActivity(it);
                    }  else if (info.getType() != null && info.getType().equals("11")) {//邀请好友
                        if(TextUtils.isEmpty(info.getUrl())){
                            Intent bindIntent=new Intent(context, BindPhoneActivity.class);
                            // The stored nick_name, defaulting to empty, and bind_type "0" go to
                            // the binding screen.
                            bindIntent.putExtra("nick_name",SharedPfUtils.getData(context,"nick_name",""));
                            bindIntent.putExtra("bind_type","0");
                            context.startActivity(bindIntent);
                            ((Activity) context).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                        }else {
                            //进入邀请页面
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("url", info.getUrl());
                            intent.putExtra("title", info.getName());
                            // Intent extras keep the last value per key, so the url sent is the
                            // banner url with the stored mobile appended.
                            intent.putExtra("url", info.getUrl() + SharedPfUtils.getData(context, "mobile", ""));
                            intent.putExtra("themeId", info.getThemeId());
                            intent.putExtra("theme_type", info.getTheme_type());
                            context.startActivity(intent);
                        }

                    } else if (!TextUtils.isEmpty(info.getUrl())) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("title", info.getName());
                        intent.putExtra("theme_type", info.getTheme_type());
                        intent.putExtra("url", info.getUrl());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    }
                }
            });
            ((ViewPager) container).addView(layout, 0);
            return layout;
        }

    }


    /**
     * activity_type "0" carries a usable activity_url. Any other value asks the server for one by
     * activity_id first.
     */
    private void handlerAcitivtyType(BannerInfo info) {
        if ("0".equals(info.getActivity_type())) {//自己平台跳转
            goActivityUrl(info.getActivity_url());
        } else {
            getAgainActivityUrl(info.getActivity_id());
        }
    }

    private void getAgainActivityUrl(String activity_id) {
        // Runs the request off the main thread. Its callbacks return early once the fragment has
        // no activity, and otherwise switch to the UI thread before touching views or toasts.
        ThreadUtil.INST.excute(() -> {
            Map<String, String> params = new HashMap<String, String>();
            params.put("activityId", activity_id);
            params.put("code", SplashActivity.code);
            // Common parameters are merged in before signing, because sign is computed over the
            // other entries and is added last. If signing throws, the request goes out without
            // sign.
            params = BaseMap.getMapAll(params, getActivity());
            try {
                params.put("sign", HttpConBase.createSign(params));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/tb/activityUrl", params, new HttpSenderPlus.HttpCallBack() {
                @Override
                public void onSuccessful(String data) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("HttpSenderPlus", "run: " + data);

                            // fastjson maps the body onto TBActivityUrl, and its activityUrl
                            // passes through the same authorisation check as a URL given directly.
                            TBActivityUrl jdCategoryEntity = JSON.parseObject(data, TBActivityUrl.class);
                            goActivityUrl(jdCategoryEntity.getActivityUrl());
                        }
                    });
                }

                @Override
                public void onFail(String msg) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(msg);
                        }
                    });
                }
            });
        });
    }

    private void goActivityUrl(String activity_url) {
        // relation_id and auth_url are read from shared preferences, defaulting to empty.
        // ShortUrlHelper uses them to decide whether the authorisation dialog is needed.
        String id = SharedPfUtils.getData(getActivity(), "relation_id", "");
        String auth_url = SharedPfUtils.getData(getActivity(), "auth_url", "");
        // Without an authorisation only its dialog shows, and toTBDetail does not run.
        if (!ShortUrlHelper.getInstance().showAccreditDialogByType(getActivity(), id, auth_url)) {
            return;
        }
        ShortUrlHelper.getInstance().toTBDetail(getActivity(), activity_url);
    }

    /**
     * Runs on the Timer thread every 5 s. With two or more banners and a pager it posts the next
     * index, wrapping after the last. With 3 banners, index 2 posts 0 and index 0 posts 1; with
     * one banner it posts nothing.
     */
    class BannerTimerTask extends TimerTask {
        @Override
        public void run(){
            Message msg=new Message();
            if(bannerList.size()>1&&vp!=null){
                int currentIndex = vp.getCurrentItem();
                if (currentIndex == bannerList.size() -1) {
                    msg.what = 0;
                } else {
                    msg.what = currentIndex + 1;
                }
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Main-thread dispatcher keyed by what: 1 banner JSON, 2 banner failure, 3 first goods page, 4
     * later page, 5 and 6 their failures, 7 and 8 offline refresh and load-more, 18 refresh
     * blocked by a pending load-more. It holds the host weakly so queued messages do not keep it
     * alive, and it drops messages once the host is collected, finishing, or destroyed from API
     * 17.
     */
    private class MyHandler extends Handler{
        private WeakReference<TaoBaoGoodsActivityNew> mWeakReference=null;
        MyHandler(TaoBaoGoodsActivityNew activity){
            mWeakReference=new WeakReference<TaoBaoGoodsActivityNew>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TaoBaoGoodsActivityNew activity=mWeakReference.get();
            if (activity != null&&(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1?(activity!=null&&!activity.isDestroyed()&&!activity.isFinishing()):(activity!=null&&!activity.isFinishing()))) {
                if (msg.what == 1) {
                    try {
                        // Banners are taken only for code "0" and data that is neither "[]" nor
                        // "null". The parsed list replaces bannerList.
                        JSONObject json = new JSONObject((String) msg.obj);
                        String code = json.getString("code");
                        if (code.equals("0")) {
                            String bannerData = json.getString("data");
                            if(!bannerData.equals("[]")&&bannerData!=null&&!bannerData.equals("null")){
                                bannerList.clear();
                                bannerList = ParseJsonCommon.parseJsonData(bannerData, BannerInfo.class);
                                if(bannerList.size()>0){
                                    typeView= View.inflate(getActivity(),R.layout.baner_view,null);
                                    vp=(ViewPager) typeView.findViewById(R.id.vp);
                                    ll_image = (ViewGroup) typeView.findViewById(R.id.iv_image);
                                    fl_viewpager=(FrameLayout) typeView.findViewById(R.id.fl_viewpager);
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fl_viewpager.getLayoutParams();
                                    params.width = screenWidth;
                                    // The banner spans the full width, and its height scales with
                                    // screen height at 300/1280. For example, 1920 px tall gives
                                    // 450 px.
                                    params.height = screenHeight * 300/1280;
                                    fl_viewpager.setLayoutParams(params);
                                    pageCount = bannerList.size();
                                    final ImageView[] imageViews = new ImageView[pageCount];
                                    ll_image.removeAllViews();
                                    // One 15 x 15 px dot per banner, separated by a 10 px left
                                    // margin, with the first dot marked focused.
                                    for (int i = 0; i < pageCount; i++) {
                                        LinearLayout.LayoutParams doCument = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        doCument.setMargins(10, 0, 0, 0);
                                        ImageView imageView = new ImageView(activity);
                                        imageView.setLayoutParams(new ViewGroup.LayoutParams(15,15));
                                        imageViews[i] = imageView;
                                        if (i == 0) {
                                            imageViews[i].setBackgroundResource(R.mipmap.page_indicator_focused);
                                        } else {

                                            imageViews[i].setBackgroundResource(R.mipmap.page_indicator_unfocused);
                                        }
                                        ll_image.addView(imageViews[i], doCument);
                                        viewPagerAdapter = new ViewPagerAdapter(activity);
                                        vp.setAdapter(viewPagerAdapter);
                                        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                            @Override
                                            public void onPageSelected(int arg0) {
                                                // Marks the selected dot focused and every other dot
                                                // unfocused.
                                                for (int i = 0; i < imageViews.length; i++) {
                                                    imageViews[arg0].setBackgroundResource(R.mipmap.page_indicator_focused);

                                                    if (arg0 != i) {
                                                        imageViews[i].setBackgroundResource(R.mipmap.page_indicator_unfocused);
                                                    }
                                                }
                                            }
                                            @Override
                                            public void onPageScrollStateChanged(int arg0) {

                                            }
                                            @Override
                                            public void onPageScrolled(int arg0, float arg1, int arg2) {

                                            }
                                        });
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block runs after success or any parse error, so the first
                        // goods page loads whether or not the banner did.
                        if (getNetConnection()) {
                            ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                        }
                    }

                }

                // The banner request threw, but the first goods page is still requested when
                // online.
                if(msg.what==2){
                    if (getNetConnection()) {
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                    }
                }
                if (msg.what == 3) {
                    try {
                        JSONObject j = new JSONObject((String) msg.obj);
                        String code = j.getString("code");
                        if (code.equals("0")) {
                            // A successful first page scrolls back to the top and resets page to
                            // 1, so the next load-more asks for page 2.
                            mRecyclerview.scrollToPosition(0);
                            page=1;
                            String data=j.getString("data");
                            JSONObject jData=new JSONObject(data);
                            String goods=jData.getString("goods");
                            int count=0;
                            // A missing, zero or negative count or totalpage becomes 0.
                            if(jData.optInt("count")>0){
                                count=jData.optInt("count");
                            }else {
                                count=0;
                            }
                            maxPage=0;
                            if(jData.optInt("totalpage")>0){
                                maxPage=jData.optInt("totalpage");
                            }else {
                                maxPage=0;
                            }

                            // When intoType is 1 and no totalpage came back, maxPage is count/10+1
                            // in integer division. Count 45 gives 5, and count 0 gives 1.
                            if(TaoBaoGoodsActivityNew.intoType==1){
                                if(maxPage==0){
                                    maxPage=count/10+1;
                                }
                            }


                            // A non-empty goods array replaces goodList and is handed to the
                            // adapter. Load-more is enabled only when more than one page exists,
                            // so maxPage 1 keeps it off.
                            if (!goods.equals("[]") && goods != null && !goods.equals("null")) {
                                goodList.clear();
                                goodList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);
                                if(goodList.size()>0){
                                    home_zi_pb.setVisibility(View.GONE);
                                    home_zi_nowifi.setVisibility(View.GONE);
                                    home_zi_nogoods.setVisibility(View.GONE);
                                    home_rl_arrow.setVisibility(View.VISIBLE);
                                    if (maxPage > 1) {
                                        mPcf.setLoadMoreEnable(true);
                                    } else {
                                        mPcf.setLoadMoreEnable(false);
                                    }
                                    goodsAdapter.noticeAdapter(goodList,0);
                                    mPcf.refreshComplete();
                                }else{
                                    // The array parsed but held no items, so the no-goods panel
                                    // shows instead of the grid.
                                    home_zi_pb.setVisibility(View.GONE);
                                    home_zi_nowifi.setVisibility(View.GONE);
                                    home_zi_nogoods.setVisibility(View.VISIBLE);
                                    home_rl_arrow.setVisibility(View.GONE);
                                }
                            } else {
                                home_zi_pb.setVisibility(View.GONE);
                                home_zi_nowifi.setVisibility(View.GONE);
                                home_zi_nogoods.setVisibility(View.VISIBLE);
                                home_rl_arrow.setVisibility(View.GONE);
                            }
                            // Set on every code "0" response, empty or not, so lazyLoad will not
                            // load this tab again.
                            mHasLoadedOnce=true;
                        } else {
                            // A non-"0" code, like a parse error below, shows the no-network panel
                            // and hides the spinner.
                            home_zi_pb.setVisibility(View.GONE);
                            home_zi_nowifi.setVisibility(View.VISIBLE);
                            home_zi_nogoods.setVisibility(View.GONE);
                            home_rl_arrow.setVisibility(View.GONE);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        home_zi_pb.setVisibility(View.GONE);
                        home_zi_nowifi.setVisibility(View.VISIBLE);
                        home_zi_nogoods.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                    }finally {
                        // The refresh header closes on every outcome, including the parse-error
                        // path.
                        mPcf.refreshComplete();
                    }
                }

                if (msg.what == 4) {
                    // Cleared first, so a later load-more can run even when parsing below fails.
                    hasLoadMoreFinish = true;
                    try {
                        JSONObject j = new JSONObject((String) msg.obj);
                        String code = j.getString("code");
                        if(code.equals("0")){
                            String data=j.getString("data");
                            JSONObject jData=new JSONObject(data);
                            String goods=jData.getString("goods");
                            ziList.clear();
                            // The new page is kept in ziList, appended to goodList for click
                            // lookup, and passed alone to the adapter to add.
                            ziList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);
                            goodList.addAll(ziList);
                            // Load-more stops once page reaches maxPage. With maxPage 5, the
                            // response for page 5 turns it off.
                            if(page>=maxPage){
                                mPcf.setLoadMoreEnable(false);
                                mPcf.loadMoreComplete(false);
                            }else {
                                mPcf.setLoadMoreEnable(true);
                                mPcf.loadMoreComplete(true);
                            }
                            goodsAdapter.noticeAdapterNext(ziList,0);
                            mPcf.refreshComplete();
                        }else {
                            // On a non-"0" code, page steps back by one but never below 1, so a
                            // later request asks for the same page again.
                            if(page>1){
                                page=page-1;
                            }
                            mPcf.refreshComplete();
                            mPcf.setLoadMoreEnable(false);
                            mPcf.loadMoreComplete(false);
                            ToastUtils.show(BaseApplication.getContext(),"网络异常");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        mPcf.refreshComplete();
                        mPcf.setLoadMoreEnable(false);
                        mPcf.loadMoreComplete(false);
                    }

                }
                // The first-page request threw: hide the spinner, show the no-network panel and
                // close the header.
                if (msg.what == 5) {
                    home_zi_pb.setVisibility(View.GONE);
                    home_zi_nowifi.setVisibility(View.VISIBLE);
                    home_zi_nogoods.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                    mPcf.refreshComplete();
                }

                // A later-page request threw: the flag clears, page steps back, and load-more
                // stays available for a retry.
                if (msg.what == 6) {
                    hasLoadMoreFinish = true;
                    ToastUtils.show(activity, "网络异常");
                    if(page>1){
                        page=page-1;
                    }
                    mPcf.refreshComplete();
                    mPcf.loadMoreComplete(true);
                }

                if (msg.what == 7) {
                    // Offline refresh shows a custom toast offset by 45 dp, then closes the
                    // header.
                    MyToast.show(getActivity(), Toast.LENGTH_SHORT, getFenbianlv1(), AndroidUtils.dip2px(activity, 45), "您的网络不给力，请检查更新!");
                    mPcf.refreshComplete();
                }
                if (msg.what == 8) {
                    // A load-more requested offline only ends the refresh and load-more states.
                    mPcf.refreshComplete();
                    mPcf.loadMoreComplete(true);
                }
                // A refresh asked for while a load-more was pending only closes the header.
                if (msg.what == 18) {
                    mPcf.refreshComplete();
                }
            }
        }
    }

    private class BannerThread implements Runnable {
        /**
         * Blocking POST to /ad on a pool thread, with the common parameters, code and a sign
         * computed last over the rest. The raw body goes to MyHandler as message 1, and any
         * exception as message 2.
         */
        public BannerThread() {

        }

        @Override
        public void run() {
            try {
                Map<String, String> params = new HashMap<String, String>();
                params = BaseMap.getMapAll(params, getActivity());
                params.put("code", SplashActivity.code);
                params.put("sign", HttpConBase.createSign(params));
                String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/ad", params, "utf-8");
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = jsonData;
                hd.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                hd.sendEmptyMessage(2);
            }

        }
    }

    /**
     * Fetches one page of goods. The page number is fixed at construction, while typeId, order and
     * list_id_str are read when it runs, so a change made after queueing still applies.
     */
    private class GoodsThread implements Runnable {
        private int ipage;
        public GoodsThread(int page) {
            this.ipage = page;
        }

        @Override
        public void run() {
            try {
                Map<String, String> params = new HashMap<>();
                params.put("category_id", typeId);
                params.put("keyword", "");
                params.put("isQuan", "2");
                params.put("hasFire", "1");
                params.put("order", "" + order);
                params.put("page", "" + ipage);
                params.put("code", SplashActivity.code);
                params.put("isgy", "0");
                // list_id is left out when TaoBaoGoodsActivityNew.intoType is 1.
                if (TaoBaoGoodsActivityNew.intoType != 1) {
                    params.put("list_id", list_id_str == null ? "" : list_id_str);
                }
                // Common parameters are merged first, and sign goes in last because it is computed
                // over the full map.
                params = BaseMap.getMapAll(params, getActivity());
                params.put("sign", HttpConBase.createSign(params));

                if(TaoBaoGoodsActivityNew.intoType==1){
                }
                String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/taoBaoGoodslist", params, "utf-8");
                Message msg = Message.obtain();
                // Page 1 or below goes to message 3, which replaces the list. Higher pages go to
                // message 4, which appends.
                if (ipage <= 1) {
                    msg.what = 3;
                    msg.obj = jsonData;
                    hd.sendMessage(msg);
                } else {
                    msg.what = 4;
                    msg.obj = jsonData;
                    hd.sendMessage(msg);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Page 1 failures become message 5, which shows the no-network panel. Any other
                // page fails as message 6, which rolls page back.
                if(ipage==1){
                    hd.sendEmptyMessage(5);
                }else {
                    hd.sendEmptyMessage(6);
                }
            }
        }
    }






}
