/*
 * Shows one tab of a product list: a single RecyclerView that stacks a banner, two rows of tabs, a
 * sticky sort bar and a two-column goods grid, inside a pull-to-refresh frame. Requests run on
 * ThreadPollFactory's pool and send the raw JSON reply to MyHandler (hd) as a numbered message,
 * and each message code is then handled on the main thread. An empty typeId marks the banner tab:
 * there the banner is fetched first and its handler then asks for goods page 1, while any other
 * category fetches goods straight away. The fields page, maxPage, orders, isType and
 * hasLoadMoreFinish are shared between the listeners, the request threads and the handler, and
 * they decide how each reply is applied. initType switches between the loading, empty, failure and
 * content views.
 */
package com.talvirio.pdk.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.adapter.BannerAdapter;
import com.talvirio.pdk.adapter.GoodsAdapter2;
import com.talvirio.pdk.adapter.NavigationLayoutAdapter;
import com.talvirio.pdk.adapter.NavigationSecendLayoutAdapter;
import com.talvirio.pdk.adapter.TypelayoutAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment1_coupons;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.BannerInfo;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.model.HomeSecendNavigationModel;
import com.talvirio.pdk.model.LongActListModel;
import com.talvirio.pdk.thread.HomeLinkThread;
import com.talvirio.pdk.thread.MessageNewThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.MyToast;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 子列表
 */
public class Home_zi_fragment_first extends BaseFragment1_coupons {
    /**
     * ButterKnife binding made in initView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Handler borrowed from MainActivity; showMessage's OK button sends 1001 to it.
     */
    private Handler mHandler;
    /**
     * A non-null saved bundle sends initView down the path that restores the tab and reloads it at
     * once.
     */
    private Bundle savedInstanceState1;
    /**
     * Screen width in pixels from AndroidUtils; the goods image and label sizes are fractions of
     * it.
     */
    private int srceenWidth = 0;
    /**
     * Receives every network result as a numbered message (1, 2 banner; 3, 5 first page; 4, 6 next
     * page; 7, 8, 18, 19 refresh and footer resets; 13, 301 misc).
     */
    private MyHandler hd;
    /**
     * Vlayout adapter that holds the five section adapters in display order.
     */
    private DelegateAdapter adapter;
    /**
     * Set once the view is inflated; lazyLoad does nothing before that.
     */
    private boolean isPrepared;
    /**
     * Becomes true only when a first-page reply with code "0" arrives outside a sort reload, so a
     * failed first load lets lazyLoad try again.
     */
    private boolean mHasLoadedOnce;
    /**
     * Sort value sent as the "order" parameter; starts at 0 and is replaced by the sort bar
     * callbacks.
     */
    private int orders;
    //轮播图
    private BannerAdapter bannerAdapter;
    /**
     * Banner entries; message 1 replaces the whole list, and a non-empty list on the banner tab
     * counts as content even when no goods arrive.
     */
    public List<Object> bannerList;
    /**
     * Goods shown in the grid: message 3 replaces it and message 4 appends to it, and the click
     * handlers index into it, so its positions must match the grid's.
     */
    private List<Object> goodList;
    /**
     * Current goods page: loadMore raises it before the request, and it is lowered again when that
     * page fails.
     */
    int page = 1;
    /**
     * Total page count from the last first-page reply; load-more stays off once page reaches it.
     */
    int maxPage = 0;
    private GoodsAdapter2 goodsAdapter;
    /**
     * Last notice dialog built by showMessage.
     */
    private Dialog tdDialog;
    private TypelayoutAdapter typeAdapter;
    private NavigationLayoutAdapter navigationAdapter;
    /**
     * Image size for goods cells, built in initView and handed to GoodsAdapter2, so initView must
     * run before initGoodsAdapter.
     */
    private FrameLayout.LayoutParams params;
    /**
     * Label size for goods cells, passed along with params.
     */
    private FrameLayout.LayoutParams paramsText;
    /**
     * Filled from the "laxin" field of message 13.
     */
    private String mQiandao;
    /**
     * Filled from the "exemption" field of message 13.
     */
    private String mHongbao;
    /**
     * Filled from the "xsrm" field of message 13.
     */
    private String mXsrm;
    /**
     * Header/footer wrapper around the vlayout adapter; this is what the RecyclerView displays.
     */
    private RecyclerAdapterWithHF mAdapter;
    /**
     * Category id sent as "category_id"; the empty string selects the banner tab behaviour
     * throughout.
     */
    private String typeId = "";
    @BindView(R.id.pcf)
    PtrClassicFrameLayout mPcf;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.home_zi_nowefi)
    LinearLayout mHomeZiNowefi;
    @BindView(R.id.home_zi_nogoods)
    LinearLayout mHomeZiNogoods;
    @BindView(R.id.home_zi_pb)
    RelativeLayout mHomeZiPb;
    /**
     * Allows one next-page request at a time: it is false from loadMore until message 4 or 6
     * arrives, and pull-to-refresh is refused meanwhile.
     */
    private boolean hasLoadMoreFinish = true;
    @BindView(R.id.pb_red)
    ProgressBar mPbRed;
    /**
     * True while a sort-bar reload is in flight; it makes messages 3 and 5 show a toast instead of
     * switching the whole page to an empty or failure view. It is cleared after each of them.
     */
    private boolean isType = false;
    @BindView(R.id.home_arraw)
    ImageView mHomeArraw;
    @BindView(R.id.home_rl_arrow)
    RelativeLayout mHomeRlArrow;
    @BindView(R.id.home_fragment_tv_retro)
    LinearLayout mHomeFragmentTvRetro;
    /**
     * Entries for the second tab row; getWeiXinActivityRequest replaces the list and passes the
     * new one to the adapter.
     */
    private List<HomeSecendNavigationModel.DataBean> mHomeSecendList;
    private NavigationSecendLayoutAdapter navigationSecendLayoutAdapter;
    /**
     * Sent as "list_id", with an empty string when null.
     */
    private String list_id_str = "";

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment layout must contain every view bound below; ButterKnife fails on a missing
        // id.
        View view = inflater.inflate(R.layout.home_zi_new, container, false);
        savedInstanceState1 = savedInstanceState;
        unbinder = ButterKnife.bind(this, view);
        srceenWidth = AndroidUtils.getWidth(getActivity());
        // Marks the view as ready and clears the loaded flag, so lazyLoad can start the first
        // request for this view.
        isPrepared = true;
        mHasLoadedOnce = false;

        // The host must be MainActivity; the cast throws otherwise.
        MainActivity mainActivity = (MainActivity) getActivity();
        mHandler = mainActivity.mHandler;
        //初始化加载状态
        initType(5);
        // With a 1080 px screen the goods image becomes 540 x 540, centred in its cell.
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.width = (int) (srceenWidth * 0.5);
        params.height = (int) (srceenWidth * 0.5);
        params.gravity = Gravity.CENTER;

        paramsText = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The label sits at the bottom centre of the cell, over the image.
        paramsText.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // For 1080 px this gives 486 wide and 65 high, because 65.88 is truncated by the int cast.
        paramsText.width = (int) (srceenWidth * 0.45);
        paramsText.height = (int) (srceenWidth * 0.061);

//        恢复状态时直接加载网络数据
        if (savedInstanceState1 != null) {
            // When a bundle exists the category is read back from the "tId" argument and loaded
            // without waiting for lazyLoad; the banner tab fetches the banner first, and its
            // handler then requests goods.
            typeId = (String) getArguments().get("tId");
            boolean netConnection = NetJudgeUtils.getNetConnection(getActivity());
            if (netConnection) {
                initType(1);
                if (typeId.equals("")) {
                    page = 1;
                    ThreadPollFactory.getNormalPool().execute(new BannerThread());
                } else {
                    page = 1;
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                }
            } else {
                // No connection on restore shows the failure view with its retry button.
                initType(3);
            }
        }
        return view;
    }

    @Override
    public void initData() {
        // The handler is created here on the main thread, so its messages are handled there; the
        // request threads must not run before this line.
        hd = new MyHandler((MainActivity) getActivity());
        bannerList = new ArrayList<>();
        goodList = new ArrayList<>();
        ziList = new ArrayList<>();
        mHomeSecendList = new ArrayList<>();

        // A shared pool that keeps at most one recycled view of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 1);
        mRecyclerview.setRecycledViewPool(viewPool);
        mRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        VirtualLayoutManager manager = new VirtualLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(manager);
        // Section adapters are added below in the order they appear on screen, top to bottom.
        adapter = new DelegateAdapter(manager, false);
        hasLoadMoreFinish = true;
        // A pull is not started while the finger moves sideways, so horizontal swipes inside rows
        // are not read as refresh pulls.
        mPcf.disableWhenHorizontalMove(true);
        // Load-more stays off until a first-page reply reports more than one page.
        mPcf.setLoadMoreEnable(false);
        //     轮播图
        initBannerAdapter(getActivity(), srceenWidth, (MainActivity) getActivity());
        //     tab
        initNavigationAdapter(getActivity());
        //     二级tab
        initSecendNavigationAdapter(getActivity());
        //        type
        initTypeAdapter(getActivity());
        //        goods
        initGoodsAdapter(getActivity(), srceenWidth);
        //添加banner
        adapter.addAdapter(bannerAdapter);
        //添加头部 tab
        adapter.addAdapter(navigationAdapter);
        //添加头部二级tab
        adapter.addAdapter(navigationSecendLayoutAdapter);
        //添加type
        adapter.addAdapter(typeAdapter);
        //添加数据
        adapter.addAdapter(goodsAdapter);
        // Sections from top to bottom are banner, tab row, second tab row, sticky sort bar and
        // goods grid; the wrapper adds header/footer support around them for the pull frame.
        mAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerview.setAdapter(mAdapter);
        //type的监听
        initTypeListener();
        //        下拉刷新监听
        initPcListener();
        //        商品的点击事件
        initGoodsListener();
//        监听滚动
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            // Pauses Picasso requests tagged with the activity during a fling and resumes them
            // when dragging or idle, then shows the back-to-top arrow once the first visible
            // position is past 18 (19 shows it, 18 hides it). VirtualLayoutManager is a
            // LinearLayoutManager subclass, so the first branch is the one taken here.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Picasso picasso = Picasso.with(getActivity());
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //当屏幕停止滚动，加载图片
                        picasso.resumeTag(getActivity());
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //用户手指还在屏幕上滚动时，继续加载图片
                        picasso.resumeTag(getActivity());
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //由于用户的操作，屏幕产生惯性滑动，停止加载图片
                        picasso.pauseTag(getActivity());
                        break;
                }
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                    linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    if (firstItemPosition > 18) {
                        mHomeArraw.setVisibility(View.VISIBLE);
                    } else {
                        mHomeArraw.setVisibility(View.GONE);
                    }
                } else if (manager instanceof GridLayoutManager) {
                    GridLayoutManager linearManager = (GridLayoutManager) manager;
                    linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    if (firstItemPosition > 18) {
                        mHomeArraw.setVisibility(View.VISIBLE);
                    } else {
                        mHomeArraw.setVisibility(View.GONE);
                    }
                }
            }
        });
//        回退到顶部
        mHomeArraw.setOnClickListener(new View.OnClickListener() {
            // Scrolls smoothly back to the first item and hides the arrow at once; the scroll
            // listener shows it again if the list is moved past position 18.
            @Override
            public void onClick(View v) {
                mRecyclerview.smoothScrollToPosition(0);
                mHomeArraw.setVisibility(View.GONE);
            }
        });
        // Retry button on the failure view; it repeats lazyLoad's request choice, but without its
        // once-only guard.
        mHomeFragmentTvRetro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean netConnection = NetJudgeUtils.getNetConnection(getActivity());
                if (netConnection) {
                    // On the banner tab only the banner is requested; goods page 1 follows from
                    // message 1 or 2.
                    if (typeId.equals("")) {
                        initType(1);
                        page = 1;
                        ThreadPollFactory.getNormalPool().execute(new BannerThread());
                    } else {
                        initType(1);
                        page = 1;
                        getWeiXinActivityRequest();
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                    }
                } else {
                    initType(3);
                }
            }
        });
        // The second tab row is requested as soon as the adapters exist, whatever the tab.
        getWeiXinActivityRequest();
    }


    @Override
    public void lazyLoad(String id) {
        // Skipped whenever MainActivity.mainSave is set. Otherwise it runs only for a prepared
        // view that has not yet loaded and has no visible progress view, which keeps repeated
        // visibility callbacks from starting duplicate first loads.
        if (MainActivity.mainSave == null) {
            if (isPrepared && !mHasLoadedOnce) {
                if (mHomeZiPb.getVisibility() != View.VISIBLE) {
                    // The id is stored before the request, so later refreshes, sort clicks and
                    // retries reuse it.
                    typeId = id;
                    boolean netConnection = NetJudgeUtils.getNetConnection(getActivity());
                    if (netConnection) {
                        if (typeId.equals("")) {
                            initType(1);
                            page = 1;
                            ThreadPollFactory.getNormalPool().execute(new BannerThread());
                        } else {
                            initType(1);
                            page = 1;
                            getWeiXinActivityRequest();
                            ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                        }
                    } else {
                        initType(3);
                    }
                }
            }
        }
    }

    public void initBannerAdapter(Context context, int wid, Activity activity) {
        // Single-column helper, so the banner takes the full width; the colour-change callback is
        // ignored.
        LinearLayoutHelper singleLayoutHelper = new LinearLayoutHelper();
        bannerAdapter = new BannerAdapter(context, singleLayoutHelper, wid, activity, bannerList, new BannerAdapter.ColorChange() {
            @Override
            public void change(float position, Integer startColor, Integer colorEnd) {
            }
        });
    }

    public void initTypeAdapter(Context context) {
        // A sticky helper keeps the sort bar pinned to the top once it is scrolled past.
        StickyLayoutHelper linearLayoutHelper = new StickyLayoutHelper();
        typeAdapter = new TypelayoutAdapter(context, linearLayoutHelper);
    }

    public void initNavigationAdapter(Context context) {
        // The link request reports to hd. The navigation adapter gets no entries here, so its
        // tab row stays hidden.
        ThreadPollFactory.getNormalPool().execute(new HomeLinkThread(hd, getContext(), SplashActivity.code));
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        navigationAdapter = new NavigationLayoutAdapter(context, linearLayoutHelper, new ArrayList<LongActListModel.ActsBean>());
    }

    public void initGoodsAdapter(Context context, int wid) {
        // Two columns with equal weights, so each goods cell takes half the width.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setWeights(new float[]{50f, 50f});
        goodsAdapter = new GoodsAdapter2(context, gridLayoutHelper, params, paramsText, goodList, "");
    }

    public void initSecendNavigationAdapter(Context context) {
        // The second tab row starts with the empty mHomeSecendList; getWeiXinActivityRequest later
        // replaces its contents through noticAdapter.
        ThreadPollFactory.getNormalPool().execute(new HomeLinkThread(hd, getContext(), SplashActivity.code));
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        navigationSecendLayoutAdapter = new NavigationSecendLayoutAdapter(context, linearLayoutHelper,
                mHomeSecendList);
    }

    private void initBannerListener() {
    }

    private void initPcListener() {
        mPcf.setPtrHandler(new PtrDefaultHandler() {
            // On the banner tab a refresh fetches the banner again. Every refresh fetches the
            // second tab row and goods page 1. While a next page is still loading, message 18 just
            // ends the refresh animation; offline, message 7 shows a toast and ends it.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                boolean netConnection = getNetConnection();
                if (netConnection) {
                    if (hasLoadMoreFinish) {
                        if (typeId.equals("")) {
                            ThreadPollFactory.getNormalPool().execute(new BannerThread());
                        }
                        getWeiXinActivityRequest();
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                    } else {
                        hd.sendEmptyMessage(18);
                    }
                } else {
                    hd.sendEmptyMessage(7);
                }
            }
        });
        mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            // page is raised before the request, so page 1 asks for 2. Message 4 keeps it on
            // success, and message 6 or an error code lowers it back. A duplicate call (19) or
            // having no network (8) only resets the footer from page against maxPage.
            @Override
            public void loadMore() {
                boolean netConnection = getNetConnection();
                if (netConnection) {
                    if (hasLoadMoreFinish) {
                        page++;
                        hasLoadMoreFinish = false;
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(page));
                    } else {
                        hd.sendEmptyMessage(19);
                    }
                } else {
                    hd.sendEmptyMessage(8);
                }
            }
        });
    }

    private void initGoodsListener() {
        goodsAdapter.setOnItemClickListenr(new GoodsAdapter2.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The position is used directly as an index into goodList.
                GoodsInfo info = (GoodsInfo) goodList.get(position);
                Intent intent = new Intent(getActivity(), GoodsDetails.class);
                intent.putExtra("goods_id", "" + info.getGoods_id());
                intent.putExtra("goodsSign", "" + info.getGoodsSign());
                intent.putExtra("zsDuoId", "" + info.getZsDuoId());
                String goods_type = "";
                String goods_type_prop = "";
                // Either flag "1" or fire_flag "1" gives type "1" with prop "index"; otherwise
                // is_free "1" gives "2" with "app"; otherwise both are "0". For example flag null
                // with fire_flag "1" gives "1"/"index".
                if ((info.getFlag() != null && "1".equals(info.getFlag())) || (info.getFire_flag() != null && "1".equals(info.getFire_flag()))) {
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
                // Slide animation for the details screen.
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }

            @Override
            public void OnButtonClick(int position) {
                // The share screen receives only the goods id.
                GoodsInfo info = (GoodsInfo) goodList.get(position);
                Intent intent = new Intent(getActivity(), ShareNewActivity.class);
                intent.putExtra("goods_id", "" + info.getGoods_id());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);

            }
        });
    }

    private void initTypeListener() {
        // Each sort callback stores the new order, hides the back-to-top arrow and requests page 1
        // with isType set, so message 3 replaces the grid without touching the page state.
        // quanbuClick, sellerClick and yonjinClick do nothing while the stored orders already
        // equals 0, 6 or 2 respectively; priceClick always reloads. page itself goes back to 1
        // only when message 3 succeeds.
        typeAdapter.setOnItemClickListener(new TypelayoutAdapter.OnItemClickListener() {
            @Override
            public void quanbuClick(int order) {
                if (orders != 0) {
                    if (mHomeArraw.getVisibility() == View.VISIBLE) {
                        mHomeArraw.setVisibility(View.GONE);
                    }
                    orders = order;
                    boolean http = getNetConnection();
                    if (http) {
                        isType = true;
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                    } else {
                        isType = false;
                        ToastUtils.show(getActivity(), "没有网络哦！");
                    }
                }
            }

            @Override
            public void sellerClick(int order) {
                if (orders != 6) {
                    if (mHomeArraw.getVisibility() == View.VISIBLE) {
                        mHomeArraw.setVisibility(View.GONE);
                    }
                    orders = order;
                    boolean http = getNetConnection();
                    if (http) {
                        isType = true;
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                    } else {
                        isType = false;
                        ToastUtils.show(getActivity(), "没有网络哦！");
                    }
                }
            }

            @Override
            public void priceClick(int order) {
                if (mHomeArraw.getVisibility() == View.VISIBLE) {
                    mHomeArraw.setVisibility(View.GONE);
                }
                orders = order;
                boolean http = getNetConnection();
                if (http) {
                    isType = true;
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                } else {
                    isType = false;
                    ToastUtils.show(getActivity(), "没有网络哦！");
                }
            }

            @Override
            public void yonjinClick(int order) {
                if (orders != 2) {
                    if (mHomeArraw.getVisibility() == View.VISIBLE) {
                        mHomeArraw.setVisibility(View.GONE);
                    }
                    orders = order;
                    boolean http = getNetConnection();
                    if (http) {
                        isType = true;
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                    } else {
                        isType = false;
                        ToastUtils.show(getActivity(), "没有网络哦！");

                    }
                }
            }
        });
    }

    private void showMessage(String msg) {
        // Builds a new dialog on each call that cannot be dismissed by touching outside it.
        tdDialog = new Dialog(getActivity(), R.style.FullHeightDialog);
        final Dialog dialog = tdDialog;
        tdDialog.setCanceledOnTouchOutside(false);
        if (!tdDialog.isShowing()) {
            LayoutInflater factory = LayoutInflater.from(getActivity());
            View view = factory.inflate(R.layout.messagenew_dialog, null);
            // Content width is 300 dp converted to pixels, and its height wraps the text.
            tdDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(getActivity(), 300), ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            TextView dialog_no = (TextView) view.findViewById(R.id.dialog_no);
            TextView dialog_ok = (TextView) view.findViewById(R.id.dialog_ok);
            tv_content.setText(msg);
            dialog_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // OK closes the dialog and then tells MainActivity through its handler (1001);
                    // the other button only closes it.
                    mHandler.sendEmptyMessage(1001);
                }
            });
            dialog_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tdDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
//        友盟统计
        MobclickAgent.onPageStart("Youhui_zi_new_fragment_1");
        // Banner autoplay restarts only on the banner tab, when banners exist and the fragment is
        // marked visible; onPause applies the same test to stop it.
        if (bannerList.size() > 0) {
            if (typeId.equals("")) {
                if (getUserVisibleHint()) {
                    if (bannerAdapter != null) {
                        bannerAdapter.bannerStartPlay();
                    }
                }
            }
        }
        // When MainActivity.fragmentType is 0 and the network is up, a MessageNewThread reports to
        // hd.
        if (MainActivity.fragmentType == 0) {
            boolean netConnection1 = NetJudgeUtils.getNetConnection(getActivity());
            if (netConnection1) {
                ThreadPollFactory.getNormalPool().execute(new MessageNewThread(hd, getActivity(), SplashActivity.code));
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟的统计影藏fragment
        MobclickAgent.onPageEnd("Youhui_zi_new_fragment_1");
        // Mirrors onResume so the banner stops under the same conditions in which it was started.
        if (bannerList.size() > 0) {
            if (typeId.equals("")) {
                if (getUserVisibleHint()) {
                    if (bannerAdapter != null) {
                        bannerAdapter.bannerStopPlay();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //fragment摧毁
        unbinder.unbind();
        // Resetting the counter means the first page loaded into a recreated view does not jump to
        // position 2.
        loadCount = 0;

    }

    /**
     * State codes: 1 loading, 2 no goods, 3 load failure with retry, 4 content, 5 everything
     * hidden; any other value changes nothing. Only 4 shows the arrow container, and the arrow
     * itself is always hidden here and shown later by the scroll listener.
     */
    private void initType(int type) {
        if (type == 1) {
//            加载中
            mHomeRlArrow.setVisibility(View.GONE);
            mHomeArraw.setVisibility(View.GONE);
            mHomeZiNogoods.setVisibility(View.GONE);
            mHomeZiNowefi.setVisibility(View.GONE);
            mHomeZiPb.setVisibility(View.VISIBLE);
        } else if (type == 2) {
//            没有商品
            mHomeRlArrow.setVisibility(View.GONE);
            mHomeArraw.setVisibility(View.GONE);
            mHomeZiNogoods.setVisibility(View.VISIBLE);
            mHomeZiNowefi.setVisibility(View.GONE);
            mHomeZiPb.setVisibility(View.GONE);
        } else if (type == 3) {
//            加载失败
            mHomeRlArrow.setVisibility(View.GONE);
            mHomeArraw.setVisibility(View.GONE);
            mHomeZiNogoods.setVisibility(View.GONE);
            mHomeZiNowefi.setVisibility(View.VISIBLE);
            mHomeZiPb.setVisibility(View.GONE);
        } else if (type == 4) {
//                展示数据
            mHomeRlArrow.setVisibility(View.VISIBLE);
            mHomeArraw.setVisibility(View.GONE);
            mHomeZiNogoods.setVisibility(View.GONE);
            mHomeZiNowefi.setVisibility(View.GONE);
            mHomeZiPb.setVisibility(View.GONE);
        } else if (type == 5) {
//                    初始化状态
            mHomeRlArrow.setVisibility(View.GONE);
            mHomeArraw.setVisibility(View.GONE);
            mHomeZiNogoods.setVisibility(View.GONE);
            mHomeZiNowefi.setVisibility(View.GONE);
            mHomeZiPb.setVisibility(View.GONE);
        }
    }

    ///获取子活动类型
    public void getWeiXinActivityRequest() {
        // Fetches the second tab row on a pool thread; without a network it does nothing.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                //      说明：判断网络是否可用,以确定数据来源
                boolean netWorkAvalible = NetWork.isNetworkAvalible(getActivity());
                if (!netWorkAvalible) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } else {
                    // BaseMap adds the shared fields before the sign is computed, so the signature
                    // covers them; any key put after createSign would not be signed.
                    Map<String, String> params = new HashMap<>();
                    params.put("type", String.valueOf(android.R.attr.type));
                    params.put("page", String.valueOf(page));
                    params.put("code", SplashActivity.code);
                    params = BaseMap.getMapAll(params, getActivity());
                    //签名
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The callback results are moved onto the UI thread before touching the
                    // adapter or showing a toast.
                    HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(),
                            "/miniActList", params, new HttpSenderPlus.HttpCallBack() {
                                @Override
                                public void onSuccessful(String data) {
                                    // The reply is a bare array, so it is wrapped as {"data": ...}
                                    // to let fastjson fill HomeSecendNavigationModel's data list.
                                    String s = "{\"data\":" + data + "}";
                                    HomeSecendNavigationModel nimbleModel = JSON.parseObject(s, HomeSecendNavigationModel.class);
                                    mHomeSecendList = nimbleModel.getData();
                                    Log.d("MainActivity", "onFail: " + s);
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            navigationSecendLayoutAdapter.noticAdapter(mHomeSecendList);
                                        }
                                    });

                                }

                                @Override
                                public void onFail(String msg) {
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

    //************************************请求网络**********************************************************************************************
    private List<Object> ziList;
    /**
     * Counts first-page replies for this view; from the second one on, the list is scrolled to
     * position 2 before the new data is applied.
     */
    int loadCount = 0;

    /**
     * Fetches one goods page for the current typeId and orders, which are read when the task runs,
     * not when it is created.
     */
    private class GoodsThread implements Runnable {
        private int ipage;

        public GoodsThread(int ipage) {
            // The page number is fixed at creation, so a later change to page does not alter this
            // request.
            this.ipage = ipage;
        }

        @Override
        public void run() {
            try {
                Map<String, String> params = new HashMap<>();
                params.put("category_id", typeId);
                params.put("keyword", "");
                params.put("order", "" + orders);
                params.put("page", "" + ipage);
                params.put("code", SplashActivity.code);
                params.put("isgy", "0");
                params.put("list_id", list_id_str == null ? "" : list_id_str);
                //            	公共部分
                params = BaseMap.getMapAll(params, getActivity());
//            	签名
                params.put("sign", HttpConBase.createSign(params));
                // Blocking POST on the pool thread; the reply is passed to hd unparsed.
                String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/goodslist", params, "utf-8");
                Message msg = Message.obtain();
                // Pages up to 1 replace the grid (3) and later pages append to it (4). On an
                // exception only exactly 1 reports 5, so a page 0 failure goes to 6.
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
                if (ipage == 1) {
                    hd.sendEmptyMessage(5);
                } else {
                    hd.sendEmptyMessage(6);
                }
            }
        }
    }

    // 请求广告
    private class BannerThread implements Runnable {
        /**
         * Fetches the banner from "/ad" with only the shared fields and code; success is message 1
         * and any exception is message 2, and both lead the handler to request goods page 1.
         */
        @Override
        public void run() {
            try {
                Map<String, String> params = new HashMap<>();
                //            	公共部分
                params = BaseMap.getMapAll(params, getActivity());
                params.put("code", SplashActivity.code);
//            	签名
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

    //    处理网络请求结果的Handler
    private class MyHandler extends Handler {
        //        弱引用
        private WeakReference<MainActivity> mWeakReference = null;

        //        创建构造器
        MyHandler(MainActivity activity) {
            // A weak reference, so queued messages do not keep a finished activity alive.
            mWeakReference = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are dropped once the activity is gone or finishing. isDestroyed exists only
            // from API 17, so older versions check isFinishing alone.
            final MainActivity mainActivity = mWeakReference.get();
            if (mainActivity != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (mainActivity == null || mainActivity.isDestroyed() || mainActivity.isFinishing()) {
                        return;
                    }
                } else {
                    if (mainActivity == null || mainActivity.isFinishing()) {
                        return;
                    }
                }
                // Banner reply: with code "0" and data that is neither "[]" nor "null", the list
                // is replaced and shown on the banner tab. The finally block requests goods page 1
                // even after a parse error, so goods always follow the banner attempt while
                // online.
                if (msg.what == 1) {
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        if (json.getString("code").equals("0")) {
                            String bannerData = json.getString("data");
                            if (!bannerData.equals("[]") && bannerData != null && !bannerData.equals("null")) {
                                bannerList.clear();
                                bannerList = ParseJsonCommon.parseJsonData(bannerData, BannerInfo.class);
                                if (bannerList.size() > 0) {
                                    if (typeId.equals("")) {
                                        bannerAdapter.noticAdapter(bannerList);
                                        initBannerListener();
                                    }
                                }
                            }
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
                // Banner request failed; goods are still loaded, or the failure view is shown when
                // offline.
                if (msg.what == 2) {
                    if (getNetConnection()) {
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                    } else {
                        initType(3);
                    }
                }
                // First page of goods; it handles normal loads (isType false) and sort reloads
                // (isType true) differently.
                if (msg.what == 3) {
                    try {
                        JSONObject j = new JSONObject((String) msg.obj);
                        String code = j.getString("code");
                        loadCount++;
                        if (loadCount > 1) {
                            mRecyclerview.scrollToPosition(2);
                        }
                        if (code.equals("0")) {
                            // A successful first page restarts paging; totalpage 3 turns load-more
                            // on and totalpage 1 turns it off.
                            page = 1;
                            String data = j.getString("data");
                            JSONObject jData = new JSONObject(data);
                            String goods = jData.getString("goods");
                            maxPage = jData.getInt("totalpage");
                            if (!isType) {
                                // Replaces the grid and shows the content state; the banner is
                                // refreshed and restarted on the banner tab. The adapter is
                                // recreated and added only if it is null.
                                if (!goods.equals("[]") && goods != null && !goods.equals("null")) {
                                    goodList.clear();
                                    goodList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);
                                    initType(4);
                                    if (bannerList.size() > 0) {
                                        if (typeId.equals("")) {
                                            bannerAdapter.noticAdapter(bannerList);
                                            bannerAdapter.bannerStartPlay();
                                        }
                                    }
                                    if (maxPage > 1) {
                                        mPcf.setLoadMoreEnable(true);
                                    } else {
                                        mPcf.setLoadMoreEnable(false);
                                    }
                                    if (goodsAdapter != null) {
                                        goodsAdapter.noticeAdapter(goodList, 0);
                                    } else {
                                        initGoodsAdapter(getActivity(), srceenWidth);
                                        adapter.addAdapter(goodsAdapter);
                                    }
                                } else {
                                    // No goods: the banner tab with banners still counts as
                                    // content, while anything else shows the no-goods view.
                                    if (bannerList.size() > 0) {
                                        if (typeId.equals("")) {
                                            //                                        手机没网，但是有缓存
                                            initType(4);
                                        } else {
                                            initType(2);
                                        }
                                    } else {
                                        initType(2);
                                    }
                                }
                                // Set after any code "0" reply here, including one with no goods.
                                mHasLoadedOnce = true;
                            } else {
                                // A sort reload with goods replaces the grid just as a normal load
                                // does.
                                if (!goods.equals("[]") && goods != null && !goods.equals("null")) {
                                    goodList.clear();
                                    goodList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);
                                    initType(4);
                                    if (maxPage > 1) {
                                        mPcf.setLoadMoreEnable(true);
                                    } else {
                                        mPcf.setLoadMoreEnable(false);
                                    }
                                    if (goodsAdapter != null) {
                                        goodsAdapter.noticeAdapter(goodList, 0);
                                    } else {
                                        initGoodsAdapter(getActivity(), srceenWidth);
                                        adapter.addAdapter(goodsAdapter);
                                    }
                                } else {
                                    // A sort reload with no goods leaves the page state alone and
                                    // only signals the adapter.
                                    goodsAdapter.noticAdapterVisible(1);
                                }
                            }
                        } else {
                            // An error code on a normal load falls back as for empty goods and
                            // turns load-more off.
                            if (!isType) {
                                if (bannerList.size() > 0) {
                                    if (typeId.equals("")) {
                                        //                                        手机没网，但是有缓存
                                        initType(4);
                                        if (bannerList.size() > 0) {
                                            if (typeId.equals("")) {
                                                bannerAdapter.noticAdapter(bannerList);
                                            }
                                        }
                                    } else {
                                        //                                        跟新没有，缓存没有
                                        initType(2);
                                    }
                                } else {
                                    //                                        跟新没有，缓存没有
                                    initType(2);
                                }
                                mPcf.setLoadMoreEnable(false);

                            } else {
                                // An error code on a sort reload keeps the current goods,
                                // re-notifies the adapter with flag 1 and shows a toast.
                                goodsAdapter.noticeAdapter(goodList, 1);
                                ToastUtils.show(mainActivity, "网络异常");
                                mPcf.setLoadMoreEnable(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure on a normal load shows the failure view; on a sort
                        // reload it keeps the goods and shows a toast.
                        if (!isType) {
                            if (typeId.equals("")) {
                                initType(3);
                            } else {
                                initType(3);
                            }
                            mPcf.setLoadMoreEnable(false);
                        } else {
                            goodsAdapter.noticeAdapter(goodList, 1);
                            ToastUtils.show(mainActivity, "网络异常");
                            mPcf.setLoadMoreEnable(false);
                        }
                    } finally {
                        // Runs for every outcome, so the sort flag is cleared and the refresh
                        // indicator always stops.
                        isType = false;
                        mPcf.refreshComplete();
                    }
                }
                if (msg.what == 4) {
                    try {
                        // Next page: the parsed goods are appended to goodList and only the new
                        // items are passed to the adapter.
                        JSONObject j = new JSONObject((String) msg.obj);
                        if (j.getString("code").equals("0")) {
                            String data = j.getString("data");
                            JSONObject jData = new JSONObject(data);
                            String goods = jData.getString("goods");
                            ziList.clear();
                            ziList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);
                            goodList.addAll(ziList);
                            // With page 3 and maxPage 3 the footer is closed for good; below
                            // maxPage it stays ready for another page.
                            if (page >= maxPage) {
                                mPcf.setLoadMoreEnable(false);
                                mPcf.loadMoreComplete(false);
                            } else {
                                mPcf.setLoadMoreEnable(true);
                                mPcf.loadMoreComplete(true);
                            }
                            goodsAdapter.noticeAdapterNext(ziList, 0);
                            mPcf.refreshComplete();

                        } else {
                            // An error code undoes loadMore's increment, so page 3 becomes 2 and
                            // the next pull asks for 3 again.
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
                        // Always frees the load-more guard so the next pull or refresh is
                        // accepted.
                        hasLoadMoreFinish = true;
                    }
                }
                // First-page request threw: on a normal load the category tab shows the failure
                // view, and the banner tab shows content if banners exist. A sort reload keeps its
                // goods and shows a toast.
                if (msg.what == 5) {
                    //商品列表请求失败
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


                }
                // Next-page request threw: page is rolled back, the guard is freed and load-more
                // is turned off.
                if (msg.what == 6) {
                    ToastUtils.show(mainActivity, "网络异常");
                    if (page > 1) {
                        page--;
                    }
                    hasLoadMoreFinish = true;
                    mPcf.setLoadMoreEnable(false);
                }
                // Offline refresh: the toast is placed using the base class's getFenbianlv1 and a
                // 45 dp offset, and the pull indicator is reset.
                if (msg.what == 7) {
                    MyToast.show(getActivity(), Toast.LENGTH_SHORT, getFenbianlv1(), AndroidUtils.dip2px(mainActivity, 45), "您的网络不给力，请检查更新!");
                    mPcf.refreshComplete();
                }
                // Offline load-more: the footer is reset according to whether pages remain.
                if (msg.what == 8) {
                    if (page >= maxPage) {
                        mPcf.loadMoreComplete(false);
                    } else {
                        mPcf.loadMoreComplete(true);
                    }
                }
                if (msg.what == 302) {
                }
                // With code "0" and a status of "1" in data, msg_content is shown through
                // showMessage.
                if (msg.what == 301) {
                    try {
                        JSONObject j = new JSONObject((String) msg.obj);
                        if (j.getString("code").equals("0")) {
                            String message = j.getString("data");
                            JSONObject jMessage = new JSONObject(message);
                            if (jMessage.getString("status").equals("1")) {
                                final String content = jMessage.getString("msg_content");
                                showMessage(content);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With code "0" the three strings are read from data; any other code shows a
                // toast.
                if (msg.what == 13) {
                    try {
                        JSONObject j = new JSONObject((String) msg.obj);
                        if (j.getString("code").equals("0")) {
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
                // Load-more was called while a page was still loading; only the footer is reset.
                if (msg.what == 19) {
                    if (page >= maxPage) {
                        mPcf.loadMoreComplete(false);
                    } else {
                        mPcf.loadMoreComplete(true);
                    }
                }
                // Refresh was refused while a next page was loading; only the pull indicator is
                // ended.
                if (msg.what == 18) {
                    mPcf.refreshComplete();
                }


            }
        }
    }

}
