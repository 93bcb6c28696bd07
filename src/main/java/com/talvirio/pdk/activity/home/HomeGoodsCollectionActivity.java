/*
 * Shows a two-column grid of goods for a collection picked by the launching Intent's "type",
 * "title" and "id" extras, with pull-to-refresh and load-more paging. Network work runs on a
 * thread pool: GoodsThread posts a signed request and hands the raw JSON to MyHandler as message 3
 * (page 1) or 4 (later pages), or 5/6 when the request throws. On the main thread, the handler
 * parses it, replaces or extends goodList and switches the loading, no-network and no-goods
 * panels. page, hasLoadMoreFinish, list_id_str and search_id_str are shared between the listeners,
 * the worker and the handler, and the list_id from a first-page response is sent back with later
 * requests. A separate signed request decides whether the rebate info strip is shown, and tapping
 * a goods item opens a detail screen chosen by its platform code.
 */
package com.talvirio.pdk.activity.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.gyf.barlibrary.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.adapter.GoodsAdapter4;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.FanbeiQfInfoModel;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.model.KeywordInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.MyToast;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SystemBarTintManager;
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
 * Screen state lives in the fields below; initView and initData fill them in onCreate, and
 * MyHandler, GoodsThread and the listeners all read and write them.
 */
public class HomeGoodsCollectionActivity extends BaseActivity {
    int maxWidth = 0;
    private List<String> hotci;
    /**
     * The adapter is built around this list and the click listeners index into it by position;
     * message 3 replaces the reference with a freshly parsed list, while message 4 appends to it
     * in place.
     */
    private List<Object> goodList;//存放goodsInfo对象的集合
    /**
     * Holds only the most recent load-more page; it is replaced on each message 4 and handed to
     * noticeAdapterNext.
     */
    private List<Object> ziList;
    private GoodsAdapter4 goodsAdapter;
    private MyHandler hd;
    private KeywordInfo info;//关键字对象
    private int order = 0;
    /**
     * Last page requested. loadMore raises it before sending; a successful first page resets it to
     * 1; a failed load-more lowers it by one, never below 1. Example: page 3 fails, page drops
     * back to 2, so the next loadMore asks for 3 again.
     */
    int page = 1;
    int maxPage = 0;
    private ProgressBar pb_red;
    private TextView mTvDescription;
    private RelativeLayout home_zi_pb;
    private LinearLayout ll_yongjin_fanbei;
    private RelativeLayout home_rl_arrow;
    private LinearLayout home_zi_nogoods;
    private LinearLayout home_zi_nowifi;

    private LinearLayout ll_condition;
    private LinearLayout ll_search_finish;
    private int screenWidth;
    private int screenHeight;
    private RecyclerAdapterWithHF mAdapter;
    private DelegateAdapter mDelegateAdapter;

    //流布局的两个
    private FrameLayout.LayoutParams params;
    private FrameLayout.LayoutParams paramsText;
    /**
     * Width read through the application context; it sizes the square image box and is passed to
     * initGoodsAdapter, while screenWidth sizes the text box.
     */
    private int srceenWidth = 0;
    /**
     * False while a load-more request is in flight and set back to true when message 4 or 6
     * arrives; while false, both refresh and further load-more are refused.
     */
    private boolean hasLoadMoreFinish = true;

    /**
     * Taken from data.list_id of the last successful first-page response, sent with every goods
     * request, and passed to detail screens for platform "0" goods.
     */
    private String list_id_str = "";
    private String search_id_str = "";
    private String mType;
    private String mTitle;
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        // From API 19, the status bar is made translucent and tinted with the top colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            // 设置状态栏颜色
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_home_goods_colloction);
        // Binding has to follow setContentView so the @BindView fields (title, list, pull frame,
        // arrow) resolve before initView and initData use them.
        ButterKnife.bind(this);
        mTvDescription = (TextView) findViewById(R.id.tv_description);
        // getStringExtra can return null; mapping that to "" keeps the switch below and later
        // mType.equals calls from throwing NullPointerException.
        mType = TextUtils.isEmpty(getIntent().getStringExtra("type")) ? "" : getIntent().getStringExtra("type");
        mTitle = TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "" : getIntent().getStringExtra("title");
        // Kept as given and may be null; GoodsThread checks it only for types "2" and "3".
        mId = getIntent().getStringExtra("id");

        // Type "0" gets a fixed heading; every other type shows the title extra.
        switch (mType){
            case "0":
                mtvTitle.setText("火热爆款");
                break;
            default:
                mtvTitle.setText(mTitle);
                break;
        }

        // initView must run first: initData reads ll_search_finish and the widths it sets.
        // initData also creates hd before any GoodsThread can post to it.
        initView();
        initData();
        page = 1;//页码置为1
        getFanbeiQfInfo();
        //先去联网获取数据
        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1, order));
    }


    /**
     * 返利圈子信息
     */
    private void getFanbeiQfInfo() {
        // Runs the whole request on the pool, so nothing here blocks the main thread.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", SplashActivity.code);
                // The map is replaced by what BaseMap.getMapAll returns, so the sign below covers
                // that final map.
                params = BaseMap.getMapAll(params, HomeGoodsCollectionActivity.this);
                try {
                    // The sign is added last so it is computed over every other parameter; if
                    // encoding fails the request still goes out without it.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HttpSenderPlus.getInstance().doPost(HomeGoodsCollectionActivity.this, BaseApplication.getAppurl(), "/fanbeiQfInfo", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // Parsing happens on the callback's thread; only the view changes are
                        // posted to the UI thread.
                        final FanbeiQfInfoModel model = JSON.parseObject(data, FanbeiQfInfoModel.class);
                        HomeGoodsCollectionActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The strip shows only when is_info_show is exactly "1"; an empty
                                // or any other value hides it.
                                if (!TextUtils.isEmpty(model.getIs_info_show()) && "1".equals(model.getIs_info_show())) {
                                    ll_yongjin_fanbei.setVisibility(View.VISIBLE);
                                    mTvDescription.setText(model.getFanbei_info());
                                } else {
                                    ll_yongjin_fanbei.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        HomeGoodsCollectionActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the message is toasted and the strip hidden.
                                ToastUtils.show(msg);
                                ll_yongjin_fanbei.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }
        });
    }


    /***
     * 获取控件对象
     * ***/
    private void initView() {
        home_arraw = (ImageView) findViewById(R.id.home_arraw);
        home_rl_arrow = (RelativeLayout) findViewById(R.id.home_rl_arrow);
        home_zi_nogoods = (LinearLayout) findViewById(R.id.home_zi_nogoods);
        home_zi_nowifi = (LinearLayout) findViewById(R.id.home_zi_nowefi);
        home_zi_pb = (RelativeLayout) findViewById(R.id.home_zi_pb);
        ll_condition = (LinearLayout) findViewById(R.id.ll_condition);
        ll_yongjin_fanbei = (LinearLayout) findViewById(R.id.ll_yongjin_fanbei);
        ll_search_finish = (LinearLayout) findViewById(R.id.ll_search_finish);
        // Width and height from the activity; the application-context width is read separately
        // below.
        screenWidth = AndroidUtils.getWidth(this);
        screenHeight = AndroidUtils.getHeight(this);

        pb_red = (ProgressBar) findViewById(R.id.pb_red);

        srceenWidth = AndroidUtils.getWidth(BaseApplication.getContext());

    }


    /**
     * 初始化数据和列表
     */
    private void initData() {
        hotci = new ArrayList<String>();//关键词集合
        goodList = new ArrayList<Object>();//商品集合
        ziList = new ArrayList<Object>();//加载更多时返回的集合
        hd = new MyHandler(this);//消息传递

        // Square image box, half the width on each side, centred. Example: 1080 px wide gives 540
        // x 540.
        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        params.width = (int) (srceenWidth * 0.5);
        params.height = (int) (srceenWidth * 0.5);
        params.gravity = Gravity.CENTER;

        // Text box pinned to bottom centre, 46% wide and 6.1% tall of screenWidth; the int cast
        // truncates, so 1080 px gives 496 x 65.
        paramsText = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        paramsText.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        paramsText.width = (int) (screenWidth * 0.46);
        paramsText.height = (int) (screenWidth * 0.061);

        maxWidth = AndroidUtils.getWidth(this) / 2;

        // Hidden until the first-page response decides what to show.
        ll_search_finish.setVisibility(View.GONE);

        //做流布局初始化
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // View type 0 keeps at most one recycled view in this pool.
        viewPool.setMaxRecycledViews(0, 1);
        mRecyclerview.setRecycledViewPool(viewPool);
        mRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        VirtualLayoutManager manager = new VirtualLayoutManager(BaseApplication.getContext());
        mRecyclerview.setLayoutManager(manager);
        // The DelegateAdapter shares the VirtualLayoutManager so its sub-adapters lay out through
        // the grid helper.
        mDelegateAdapter = new DelegateAdapter(manager, false);
        hasLoadMoreFinish = true;
        // Horizontal swipes do not start a pull-to-refresh.
        mPcf.disableWhenHorizontalMove(true);
        // Load-more stays off until a first page that contains goods arrives (message 3 turns it
        // on).
        mPcf.setLoadMoreEnable(false);
        // Must precede addAdapter and initGoodsListener, which both use goodsAdapter; it also
        // needs params and paramsText built above.
        initGoodsAdapter(BaseApplication.getContext(), srceenWidth);
            mDelegateAdapter.addAdapter(goodsAdapter);

        // The RecyclerView is given this wrapper rather than the DelegateAdapter itself.
        mAdapter = new RecyclerAdapterWithHF(mDelegateAdapter);
        mRecyclerview.setAdapter(mAdapter);

        initPcListener();

        //初始化流布局的监听
        initGoodsListener();

        // Arrow visibility and image loading are adjusted only when the scroll state changes, not
        // on every scrolled pixel.
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Picasso picasso = Picasso.with(BaseApplication.getContext());
                // Picasso loads tagged with the application context resume while idle or dragging
                // and pause while the list settles after a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    picasso.resumeTag(BaseApplication.getContext());
                else
                    picasso.pauseTag(BaseApplication.getContext());
                //滑动到某个位置时，箭头显示，不在指定位置后，影藏
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The back-to-top arrow shows once the first visible position is above 18, i.e.
                // from item 19 on, and hides otherwise.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int last = linearManager.findLastVisibleItemPosition();
                    int first = linearManager.findFirstVisibleItemPosition();
                    if (first > 18) {
                        mHomeArraw.setVisibility(View.VISIBLE);
                    } else {
                        mHomeArraw.setVisibility(View.GONE);
                    }

                } else if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager linearManager = (GridLayoutManager) layoutManager;
                    int last = linearManager.findLastVisibleItemPosition();
                    int first = linearManager.findFirstVisibleItemPosition();
                    if (first > 18) {
                        mHomeArraw.setVisibility(View.VISIBLE);
                    } else {
                        mHomeArraw.setVisibility(View.GONE);
                    }

                }
            }
        });

        // Tapping the arrow smooth-scrolls to the top and hides it at once.
        mHomeArraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerview.smoothScrollToPosition(0);
                mHomeArraw.setVisibility(View.GONE);
            }
        });
    }



    /**
     * 实例化流布局 adapter
     */
    public void initGoodsAdapter(Context context, int wid) {
        // Two columns with equal 50/50 weights.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setWeights(new float[]{50f, 50f});
        // The adapter receives the current goodList reference; message 3 later passes the newly
        // parsed list through noticeAdapter.
        goodsAdapter = new GoodsAdapter4(context, gridLayoutHelper, params, paramsText, goodList,"");
    }



    /**
     * 上下拉刷新
     */
    private void initPcListener() {
        // 请求数据
        mPcf.setPtrHandler(new PtrDefaultHandler() {
            // Offline sends 7 (toast, end refresh). While a load-more is running, 18 only ends the
            // refresh indicator, so refresh and load-more never overlap. A refresh always asks for
            // page 1; page itself is reset when the response succeeds.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (NetJudgeUtils.getNetConnection(BaseApplication.getContext())) {
                    if (hasLoadMoreFinish) {
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1, order));
                    } else {
                        hd.sendEmptyMessage(18);
                    }
                } else {
                    hd.sendEmptyMessage(7);
                }
            }
        });

        // 加载更多
        mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // page is raised and the busy flag cleared before the request is queued. Example:
                // after page 1, this requests page 2 and the reply arrives as message 4.
                if (NetJudgeUtils.getNetConnection(BaseApplication.getContext())) {
                    if (hasLoadMoreFinish) {
                        ++page;
                        hasLoadMoreFinish = false;
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(page, order));
                    } else {
                        hd.sendEmptyMessage(19);
                    }
                } else {
                    hd.sendEmptyMessage(8);
                }
            }
        });
    }



    /**
     * 流布局点击监听
     */
    private void initGoodsListener() {
        goodsAdapter.setOnItemClickListenr(new GoodsAdapter4.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // isFastClick filters rapid repeated taps.
                if (!OtherUtils.isFastClick()) {
                    // The position indexes goodList directly, and each element is treated as a
                    // GoodsInfo.
                    GoodsInfo info = (GoodsInfo) goodList.get(position);
                    Intent intent = null;
                    // Platform "0" and "4" open GoodsDetails (with intoType 3 for "4"), "3" opens
                    // the mall detail screen, and any other value, null included, opens
                    // TBDetailActivity.
                    if ("0".equals(info.getGoods_plat())){
                        intent = new Intent(BaseApplication.getContext(), GoodsDetails.class);
                    }else if ("3".equals(info.getGoods_plat())) {
                        intent= new Intent(BaseApplication.getContext(), MallGoodsDetailInfoActivity.class);
                    } else if ("4".equals(info.getGoods_plat())) {
                        intent = new Intent(BaseApplication.getContext(), GoodsDetails.class);
                        intent.putExtra("intoType", 3);
                    }else {
                            intent = new Intent(BaseApplication.getContext(), TBDetailActivity.class);
                    }

                    // goods_type comes from the collection type: "0" gives "6", "1" gives "7", "2"
                    // and "3" give "0", and every other type gives "".
                    switch (mType){
                        case "0":
                            intent.putExtra("goods_type","6");
                            break;
                        case "1":
                            intent.putExtra("goods_type","7");
                            break;
                        case "2":
                            intent.putExtra("goods_type","0");
                            break;
                        case "3":
                            intent.putExtra("goods_type","0");
                            break;
                        case "6":
                            intent.putExtra("goods_type","");
                            break;
                        case "13":
                            intent.putExtra("goods_type","");
                            break;
                        default:
                            intent.putExtra("goods_type","");
                            break;

                    }

                    // Concatenating with "" turns a null getter result into the text "null" rather
                    // than a null extra.
                    intent.putExtra("goodsId", "" + info.getGoods_id());
                    intent.putExtra("goodsSign", "" + info.getGoodsSign());
                    intent.putExtra("zsDuoId", "" + info.getZsDuoId());
                    intent.putExtra("goods_id", "" + info.getGoods_id());
                    intent.putExtra("shop_name", info.getMall_name());
                    intent.putExtra("ding_bu_flag", info.getDing_bu_flag());
                    intent.putExtra("theme_id", info.getTheme_id());
                    intent.putExtra("coupon_start_time", info.getCoupon_start_time());
                    intent.putExtra("coupon_end_time", info.getCoupon_end_time());
                    intent.putExtra("coupon_total_quantity", info.getCoupon_total_quantity());
                    intent.putExtra("coupon_remain_quantity", info.getCoupon_remain_quantity());
                    intent.putExtra("coupon_discount", info.getCoupon_discount());
                    intent.putExtra("quan_id", info.getQuan_id());
                    intent.putExtra("good_url", info.getGood_url());

                    // list_id and search_id are passed only for platform "0" goods.
                    if ("0".equals(info.getGoods_plat())) {
                        intent.putExtra("list_id", list_id_str == null ? "" : list_id_str);
                        intent.putExtra("search_id", search_id_str == null ? "" : search_id_str);
                    }
                    startActivity(intent);
                    overridePendingTransition(R.anim.to_right, R.anim.to_left);
                }

            }

            @Override
            public void OnButtonClick(int position) {

                // The share button skips the fast-click check and passes only goods_id.
                GoodsInfo info = (GoodsInfo) goodList.get(position);
                Intent intent = new Intent(BaseApplication.getContext(), ShareNewActivity.class);
                intent.putExtra("goods_id", "" + info.getGoods_id());
                startActivity(intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }

        });
    }


    /**
     * These fields are filled by ButterKnife.bind in onCreate, after setContentView.
     */
    @BindView(R.id.home_rl_arrow)
    RelativeLayout mHomeRlArrow;
    @BindView(R.id.home_zi_nogoods)
    LinearLayout mHomeZiNogoods;
    @BindView(R.id.home_zi_nowefi)
    LinearLayout mHomeZiNowefi;
    @BindView(R.id.home_zi_pb)
    RelativeLayout mHomeZiPb;
    /**
     * Not annotated; initView assigns it with findViewById.
     */
    ImageView home_arraw;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mtvTitle;
    @BindView(R.id.ll_search_finish)
    LinearLayout mLlSearchFinish;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_systemMessage)
    TextView mTvSystemMessage;
    @BindView(R.id.tv_custorMessage)
    TextView mTvCustorMessage;
    @BindView(R.id.home_fragment_tv_retro)
    LinearLayout mHomeFragmentTvRetro;
    @BindView(R.id.pcf)
    PtrClassicFrameLayout mPcf;
    @BindView(R.id.home_arraw)
    ImageView mHomeArraw;

    /**
     * 滑动下拉handle类
     */
    private class MyHandler extends Handler {

        /**
         * Holds the activity weakly; handleMessage drops a message when the activity is gone,
         * destroyed or finishing.
         */
        private WeakReference<HomeGoodsCollectionActivity> mWeakReference = null;

        MyHandler(HomeGoodsCollectionActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeGoodsCollectionActivity activity = mWeakReference.get();
            if (activity != null) {
                // isDestroyed exists only from API 17, so older versions check isFinishing alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                        return;
                    }
                } else {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                }
                //填充第一次的数据
                if (msg.what == 3) {
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);

                        // Code "0" means success; any other code, or a missing key making
                        // getString throw, ends on the no-network panel.
                        if (json.getString("code").equals("0")) {
                            //回滚置0
                            mRecyclerview.scrollToPosition(0);
                            page = 1;
                            String data = json.getString("data");
                            JSONObject jData = new JSONObject(data);
                            list_id_str = jData.optString("list_id");
                            search_id_str = jData.optString("search_id");
                            if (list_id_str == null) {
                                list_id_str = "";
                            }

                            if (search_id_str == null) {
                                search_id_str = "";
                            }
                            String goods = jData.getString("goods_list");

                            // A literal "[]" or "null" goods_list goes straight to the no-goods
                            // panel; a list that parses to zero items does the same below.
                            if (!goods.equals("[]") && goods != null && !goods.equals("null")) {
                                goodList.clear();
                                // The field now points at a new list; the click listeners read the
                                // field, so they see it once noticeAdapter hands it to the
                                // adapter.
                                goodList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);
                                if (goodList.size() > 0) {
                                    ll_search_finish.setVisibility(View.VISIBLE);
                                    home_zi_pb.setVisibility(View.GONE);
                                    home_zi_nowifi.setVisibility(View.GONE);
                                    home_zi_nogoods.setVisibility(View.GONE);
                                    home_rl_arrow.setVisibility(View.VISIBLE);
                                    // Load-more is switched on only when the first page holds
                                    // goods.
                                    mPcf.setLoadMoreEnable(true);
                                    goodsAdapter.noticeAdapter(goodList, 0);

                                    mPcf.refreshComplete();
                                } else {
                                    ll_search_finish.setVisibility(View.VISIBLE);
                                    home_zi_pb.setVisibility(View.GONE);
                                    home_zi_nowifi.setVisibility(View.GONE);
                                    home_zi_nogoods.setVisibility(View.VISIBLE);
                                    home_rl_arrow.setVisibility(View.GONE);

                                }
                            } else {
                                ll_search_finish.setVisibility(View.VISIBLE);
                                home_zi_pb.setVisibility(View.GONE);
                                home_zi_nowifi.setVisibility(View.GONE);
                                home_zi_nogoods.setVisibility(View.VISIBLE);
                                home_rl_arrow.setVisibility(View.GONE);
                            }
                        } else {
                            ll_search_finish.setVisibility(View.VISIBLE);
                            home_zi_pb.setVisibility(View.GONE);
                            home_zi_nowifi.setVisibility(View.VISIBLE);
                            home_zi_nogoods.setVisibility(View.GONE);
                            home_rl_arrow.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        ll_search_finish.setVisibility(View.VISIBLE);
                        home_zi_pb.setVisibility(View.GONE);
                        home_zi_nowifi.setVisibility(View.VISIBLE);
                        home_zi_nogoods.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                    } finally {
                        // Runs on every path, including parse exceptions, so the pull indicator
                        // always stops.
                        mPcf.refreshComplete();
                    }
                }
                //继续向下滑动动态添加商品
                if (msg.what == 4) {
                    // The busy flag is cleared first, so it is reset even if parsing below throws.
                    hasLoadMoreFinish = true;
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);

                        if (json.getString("code").equals("0")) {
                            String data = json.getString("data");
                            String goods = new JSONObject(data).getString("goods_list");
                            ziList.clear();
                            ziList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);
                            // A non-empty page is appended to goodList and paging stays on; an
                            // empty page switches load-more off and reports that nothing more is
                            // left.
                            if (ziList.size() > 0) {
                                for (int i = 0; i < ziList.size(); i++) {
                                    goodList.add(ziList.get(i));
                                }
                                mPcf.setLoadMoreEnable(true);
                                mPcf.loadMoreComplete(true);
                            }else {
                                mPcf.setLoadMoreEnable(false);
                                mPcf.loadMoreComplete(false);

                            }


                            // The adapter is told only about the new page, and is told even when
                            // it is empty.
                            goodsAdapter.noticeAdapterNext(ziList,0);

                            mPcf.refreshComplete();
                        } else {
                            // A non-"0" code rolls page back by one so the same page can be asked
                            // for again, and turns load-more off.
                            if (page > 1) page--;
                            mPcf.refreshComplete();
                            mPcf.setLoadMoreEnable(false);
                            mPcf.loadMoreComplete(false);
                            ToastUtils.show(BaseApplication.getContext(), "网络异常");
                        }

                    } catch (Exception e) {
                        // A parse exception turns load-more off but leaves page as it was.
                        e.printStackTrace();
                        mPcf.refreshComplete();
                        mPcf.setLoadMoreEnable(false);
                        mPcf.loadMoreComplete(false);
                    }
                }
                // Message 5 means the page-1 request threw: the no-network panel shows and the
                // refresh indicator stops.
                if (msg.what == 5) {
                    home_zi_pb.setVisibility(View.GONE);
                    home_zi_nowifi.setVisibility(View.VISIBLE);
                    home_zi_nogoods.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                    mPcf.refreshComplete();
                }

                // Message 6 means a load-more request threw: the flag is reset, page rolls back by
                // one, and loadMoreComplete(true) keeps further load-more possible.
                if (msg.what == 6) {
                    hasLoadMoreFinish = true;
                    ToastUtils.show(activity, "网络异常");
                    if (page > 1) page--;
                    mPcf.refreshComplete();
                    mPcf.loadMoreComplete(true);
                }

                //网络不给力
                if (msg.what == 7) {
                    // The toast is placed using the display width from getFenbianlv1 and a 45 dp
                    // offset converted to pixels.
                    MyToast.show(activity, Toast.LENGTH_SHORT, getFenbianlv1(), AndroidUtils.dip2px(activity, 45), "您的网络不给力，请检查更新!");
                    mPcf.refreshComplete();

                }

                // Message 8 means load-more was attempted offline, and it ends the refresh and
                // load-more indicators.
                if (msg.what == 8) {
                    mPcf.refreshComplete();
                    mPcf.loadMoreComplete(true);
                }
                // Message 18 comes from a refresh refused because a load-more was still running;
                // it only stops the pull indicator.
                if (msg.what == 18) {
                    mPcf.refreshComplete();
                }

            }
        }
    }

    /**
     * 下拉滑动联网拿取数据
     */
    private class GoodsThread implements Runnable {
        /**
         * Page this task fetches; 1 unless the constructor sets it.
         */
        private int ipage = 1;
        private int order = 0;


        /**
         * Leaves order at 0.
         */
        public GoodsThread(int page){
            ipage = page;
        }

        public GoodsThread(int page, int order) {
            ipage = page;
            this.order = order;
        }

        /**
         * Runs on a pool thread; the result is handed to the main thread only through hd.
         */
        public void run() {
            try {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", SplashActivity.code);
                // type is always sent. id goes only for types "2" and "3" when non-null, and
                // channelId (possibly null) for types "13", "15", "6" and "4".
                params.put("type",mType);
                if (("2".equals(mType) || "3".equals(mType)) && mId != null) {
                    params.put("id", mId);
                }
                if ("13".equals(mType) || "15".equals(mType) || "6".equals(mType) || "4".equals(mType)) {
                    params.put("channelId",mId);
                }
                params.put("page", "" + ipage);
                // Sends the list_id kept from the last first-page response, so a refresh also
                // sends the previous one.
                params.put("list_id", list_id_str == null ? "" : list_id_str);
                params = BaseMap.getMapAll(params, HomeGoodsCollectionActivity.this);
                // Signed after getMapAll so the sign covers the final map.
                params.put("sign", HttpConBase.createSign(params));

                // Types "13", "15", "6" and "4" use the channel endpoint; every other type uses
                // the goods list endpoint.
                String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl()
                        + (mType.equals("13")||"15".equals(mType)||"6".equals(mType)||"4".equals(mType)? "/jd/channelGoods" : "/goods/list"), params, "utf-8");
                Message msg = Message.obtain();
                // A page of 1 or less is routed to message 3 and anything higher to message 4.
                // Example: GoodsThread(2, 0) posts message 4.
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
                // Any exception, including a failed sign or request, becomes 5 for page 1 and 6
                // for later pages, so the handler can end the matching indicator.
                if (ipage == 1) {
                    // 发送一个错误代码
                    hd.sendEmptyMessage(5);
                } else {
                    // 发送一个错误代码
                    hd.sendEmptyMessage(6);
                }
            }
        }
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
     * 友盟统计：
     */
    @Override
    protected void onResume() {
        // Starts the "HomeSearch" page timer and the session timer; onPause ends both with the
        // same page name so they pair up.
        super.onResume();
        MobclickAgent.onPageStart("HomeSearch"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeSearch");
        MobclickAgent.onPause(this);
    }

    /**
     * 按返回键关闭页面
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first back-key press (repeat count 0) closes the screen with a reverse slide and is
        // consumed; repeats and other keys go to the base class.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 获取屏幕宽度
     */
    public int getFenbianlv1() {
        // Returns the default display's width in pixels.
        Display mDisplay = getWindowManager().getDefaultDisplay();
        int width = mDisplay.getWidth();
        int height = mDisplay.getHeight();
        return width;
    }

    /**
     * 其他点击事件 后退操作
     */
    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        // The back button closes the screen with the same reverse slide as the back key.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
        }
    }
}
