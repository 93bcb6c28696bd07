/*
 * Shows the goods of one theme, chosen by the ad_id extra, in a two-column grid with
 * pull-to-refresh and load-more. Each request runs as a GoodsThread task on a shared pool. The
 * task posts a signed form for one page and hands the raw JSON text to MyHandler on the main
 * thread, in a Message whose what code marks a first page (3), a next page (4) or a failure (5,
 * 6). The handler then replaces or extends goodList, shows one of the progress, no-network or
 * no-goods panels, and ends the refresh or load-more state. page, maxPage and hasLoadMoreFinish
 * are shared between the listeners and the handler, and they keep load-more requests one at a
 * time.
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
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.adapter.GoodsAdapter2;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.model.KeywordInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.LogUtils;
import com.talvirio.pdk.utils.MyToast;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述：首页专题列表
 */

public class HomeThemeActivity extends BaseActivity {

    /**
     * Window width of the activity in pixels, read in initView. initData sizes the caption box
     * from it.
     */
    private int screenWidth;

    private int screenHeight;

    /**
     * Created in initData before the first GoodsThread is queued. Every background result reaches
     * the views only through it.
     */
    private MyHandler hd;

    int maxWidth = 0;

    private int order = 0;

    //首页数据
    private List<Object> goodList;

    private RecyclerAdapterWithHF mAdapter;

    private DelegateAdapter mDelegateAdapter;

    private GoodsAdapter2 goodsAdapter;

    /**
     * page is the last page asked for. loadMore raises it before a request, and the handler lowers
     * it again when that request fails.
     */
    int page = 1;
    /**
     * Taken from totalPage in a successful first-page answer, and 0 until one arrives.
     */
    int maxPage = 0;

    //专题id
    private String ad_id;

    @BindView(R.id.tv_custorMessage)
    TextView mTvCustorMessage;
    @BindView(R.id.tv_systemMessage)
    TextView mTvSystemMessage;
    @BindView(R.id.pcf)
    PtrClassicFrameLayout mPcf;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.message_fragment_tv_retro)
    TextView mMessageFragmentTvRetro;
    @BindView(R.id.home_fragment_tv_retro)
    LinearLayout mHomeFragmentTvRetro;
    @BindView(R.id.home_zi_nowefi)
    LinearLayout mHomeZiNowefi;
    @BindView(R.id.home_zi_nogoods)
    LinearLayout mHomeZiNogoods;
    @BindView(R.id.home_zi_pb)
    RelativeLayout mHomeZiPb;
    @BindView(R.id.home_arraw)
    ImageView mHomeArraw;
    @BindView(R.id.home_rl_arrow)
    RelativeLayout mHomeRlArrow;


    /**
     * Holds only the goods of the latest next page, which are handed to the adapter to append.
     */
    private List<Object> ziList;
    private FrameLayout.LayoutParams params;
    private FrameLayout.LayoutParams paramsText;
    /**
     * Width measured through the application context in initView. The goods image is sized from
     * it, and it is passed to initGoodsAdapter.
     */
    private int srceenWidth = 0;
    private KeywordInfo info;
    /**
     * False only while a load-more request is in flight. loadMore sets it false, and what codes 4
     * and 6 set it true again. While it is false, refresh and further load-more are refused.
     */
    private boolean hasLoadMoreFinish = true;
    private LinearLayout home_zi_nowifi;
    private LinearLayout home_zi_nogoods;
    private RelativeLayout home_zi_pb;
    ImageView home_arraw;
    private RelativeLayout home_rl_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the framework only accepts window features
        // before the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the status bar is made translucent and then painted with the
            // pinkyt colour through SystemBarTintManager.
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.pinkyt);
        }
        setContentView(R.layout.activity_home_theme);

        ButterKnife.bind(this);

        // Theme id, sent as advertise_id in every request. getStringExtra gives null when the
        // extra is missing.
        ad_id = getIntent().getStringExtra("ad_id");

        // Must run before initData, because initData builds the layout params from the widths read
        // here.
        initView();

        //初始化控件&初始化数据
        initData();

        // The first load asks for page 1, so its answer arrives as what 3 and fills the list. hd
        // already exists by this point.
        page = 1;
        ThreadPollFactory.getNormalPool().execute(new GoodsThread(page));
    }

    private void initView(){
        home_arraw = (ImageView)findViewById(R.id.home_arraw);
        home_rl_arrow = (RelativeLayout)findViewById(R.id.home_rl_arrow);
        home_zi_nogoods = (LinearLayout)findViewById(R.id.home_zi_nogoods);
        home_zi_nowifi = (LinearLayout)findViewById(R.id.home_zi_nowefi);
        home_zi_pb = (RelativeLayout)findViewById(R.id.home_zi_pb);

        screenWidth = AndroidUtils.getWidth(this);
        screenHeight = AndroidUtils.getHeight(this);

        srceenWidth = AndroidUtils.getWidth(BaseApplication.getContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start and end calls are paired across onResume and onPause under the page name
        // HomeSearch.
        MobclickAgent.onPageStart("HomeSearch");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeSearch");
        MobclickAgent.onPause(this);
    }


    /**
     * 描述：返回键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes with the slide-out animation. Repeats from a held key
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        //初始化商品信息
        goodList = new ArrayList<>();
        //初始化自适应商品信息
        ziList = new ArrayList<>();
        //初始化handler
        hd = new MyHandler(this);
        //商品图片的布局参数
        params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The goods image is a square half the screen width: at 1080 pixels it is 540 by 540.
        params.width = (int) (srceenWidth * 0.50);
        params.height = (int) (srceenWidth * 0.50);
        params.gravity = Gravity.CENTER;
        paramsText = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        paramsText.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The caption box is 46% of the width wide and 6.1% of it high. At 1080 pixels that is
        // 496.8 by 65.88, cut to 496 by 65.
        paramsText.width = (int) (screenWidth * 0.46);
        paramsText.height = (int) (screenWidth * 0.061);

        maxWidth = AndroidUtils.getWidth(this) / 2;

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // The pool keeps at most one spare view of view type 0.
        viewPool.setMaxRecycledViews(0, 1);
        mRecyclerview.setRecycledViewPool(viewPool);
        // 调用该方法取消过度滚动效果
        mRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        VirtualLayoutManager manager = new VirtualLayoutManager(BaseApplication.getContext());
        mRecyclerview.setLayoutManager(manager);

        mDelegateAdapter = new DelegateAdapter(manager, false);

        hasLoadMoreFinish = true;

        mPcf.disableWhenHorizontalMove(true);
        // Load-more stays off until a first page reports a totalPage above 1.
        mPcf.setLoadMoreEnable(false);


        // Must come after the params setup, since the adapter receives params and paramsText. It
        // must also come before addAdapter and initGoodsListener, which both use goodsAdapter.
        initGoodsAdapter(BaseApplication.getContext(), srceenWidth);

        mDelegateAdapter.addAdapter(goodsAdapter);

        // The delegate adapter is wrapped for the pull-to-refresh frame, and this wrapper is what
        // the RecyclerView shows.
        mAdapter = new RecyclerAdapterWithHF(mDelegateAdapter);
        mRecyclerview.setAdapter(mAdapter);

        // 设置刷新和点击监听
        initPcListener();
        initGoodsListener();

        // 滚动时控制图片加载和返回顶部按钮
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                final Picasso picasso = Picasso.with(BaseApplication.getContext());
                switch (newState) {
                    // IDLE has no break, so it falls into the DRAGGING branch. Both resume image
                    // loads tagged with the application context, and only SETTLING, a fling,
                    // pauses them.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 恢复图片加载

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 恢复图片加载

                        picasso.resumeTag(BaseApplication.getContext());
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 暂停图片加载
                        picasso.pauseTag(BaseApplication.getContext());
                        break;
                }

                // The back-to-top arrow shows once the first visible item is past position 18: a
                // first position of 19 shows it, and 18 hides it.
                RecyclerView.LayoutManager tempLayoutManager = recyclerView.getLayoutManager();
                if (tempLayoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager lLayoutManager = (LinearLayoutManager) tempLayoutManager;
                    int lastpos = lLayoutManager.findLastVisibleItemPosition();
                    int firstpos = lLayoutManager.findFirstVisibleItemPosition();

                    if (firstpos > 18) {
                        mHomeArraw.setVisibility(View.VISIBLE);
                    } else {
                        mHomeArraw.setVisibility(View.GONE);
                    }

                } else if (tempLayoutManager instanceof GridLayoutManager) {
                    GridLayoutManager lLayoutManager = (GridLayoutManager) tempLayoutManager;
                    int lastpos = lLayoutManager.findLastVisibleItemPosition();
                    int firstpos = lLayoutManager.findFirstVisibleItemPosition();

                    if (firstpos > 18) {
                        mHomeArraw.setVisibility(View.VISIBLE);
                    } else {
                        mHomeArraw.setVisibility(View.GONE);
                    }

                }
            }
        });


        mHomeArraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls back to the top and hides the arrow at once, without waiting for the
                // next scroll-state change.
                mRecyclerview.smoothScrollToPosition(0);

                mHomeArraw.setVisibility(View.GONE);
            }
        });


    }

    /**
     * 初始化RecyclerView个商品布局
     */
    public void initGoodsAdapter(Context context, int wid) {
        // Two columns with equal weights of 50 each, so each column takes half the width.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        //weights = 用来定义每一列所占的宽度, 每一列的宽度都会在这基础上进行放大或者缩小
        gridLayoutHelper.setWeights(new float[]{50f, 50f});
        // The adapter gets the goodList instance current at this point. Later contents reach it
        // through noticeAdapter and noticeAdapterNext.
        goodsAdapter = new GoodsAdapter2(context, gridLayoutHelper, params, paramsText, goodList, "");
    }

    private void initPcListener() {
        // listen refresh
        mPcf.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //判断是否有网络连接
                if (NetJudgeUtils.getNetConnection(BaseApplication.getContext())) {
                    // A refresh is refused while a load-more is in flight, and what 18 just ends
                    // the indicator. Otherwise page 1 is fetched, and page itself is reset only
                    // when that answer succeeds.
                    if (hasLoadMoreFinish) {
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));

                    } else {
                        hd.sendEmptyMessage(18);
                    }
                } else {
                    hd.sendEmptyMessage(7);
                }
            }
        });

        // listen load more event
        mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                if (NetJudgeUtils.getNetConnection(BaseApplication.getContext())) {

                    if (hasLoadMoreFinish) {
                        // page is raised before the request so GoodsThread asks for the next page.
                        // On failure the handler lowers it again, so the retry asks for the same
                        // page: a failed page 3 leaves page at 2, and the next load-more asks for
                        // 3 again.
                        page += 1;
                        // Stays cleared until what 4 or 6 arrives, which blocks overlapping
                        // load-more and refresh requests.
                        hasLoadMoreFinish = false;
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(page));
                    } else {
                        hd.sendEmptyMessage(19);
                    }
                } else {
                    // Without a connection page is left unchanged, and what 8 just ends both
                    // indicators.
                    hd.sendEmptyMessage(8);
                }
            }
        });
    }

    private void initGoodsListener() {
        goodsAdapter.setOnItemClickListenr(new GoodsAdapter2.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                //当前点击的位置商品
                //根据position定位实际list的后缀
                GoodsInfo info = (GoodsInfo) goodList.get(position);

                Intent intent = new Intent(BaseApplication.getContext(), GoodsDetails.class);
                // Joining with an empty string turns each value into text, so a null value arrives
                // as the text null. shop_name is passed as it is.
                intent.putExtra("goods_id", info.getGoods_id() + "");
                intent.putExtra("goodsSign", info.getGoodsSign() + "");
                intent.putExtra("zsDuoId", info.getZsDuoId() + ""); // 拼多多活动id
                intent.putExtra("shop_name", info.getMall_name());
                startActivity(intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }

            @Override
            public void OnButtonClick(int position) {
                GoodsInfo info = (GoodsInfo) goodList.get(position);

                // The share screen receives only the goods id.
                Intent intent = new Intent(BaseApplication.getContext(), ShareNewActivity.class);
                intent.putExtra("goods_id", info.getGoods_id() + "");
                startActivity(intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
    }

    // 设置透明状态栏
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit and keeps every other window flag as it
        // was.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 描述：获取屏幕宽度
     */
    public int getFenbianlv1() {
        // Gives the display width through the deprecated Display getters. It is used to place the
        // custom toast in what 7.
        Display mDisplay = getWindowManager().getDefaultDisplay();
        int width = mDisplay.getWidth();
        int height = mDisplay.getHeight();
        return width;
    }

    @OnClick({R.id.ll_back, R.id.home_fragment_tv_retro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Same exit and animation as the back key.
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.home_fragment_tv_retro:
                // The retry button fetches page 1 without first checking the network. A failure
                // comes back as what 5.
                ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                break;
        }
    }

    /**
     * Created on the main thread in initData, so it handles its messages there, and every view and
     * list change in it happens on that thread. It holds the activity only weakly and drops
     * messages once the activity is gone.
     */
    private class MyHandler extends Handler {

        private WeakReference<HomeThemeActivity> mWeakReference = null;

        MyHandler(HomeThemeActivity activity) {
            mWeakReference = new WeakReference<HomeThemeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            HomeThemeActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }

            boolean isExecute = false;

            // isDestroyed exists only from API 17, so older versions check isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isExecute = activity != null && !activity.isDestroyed() && !activity.isFinishing();
            } else {
                isExecute = activity != null && !activity.isFinishing();
            }

            if (isExecute) {
                // First-page answer. Code "0" resets page to 1 and scrolls to the top. goods is
                // read as raw text first, so an empty array or null shows the no-goods panel
                // without parsing.
                if (msg.what == 3) {
                    try {
                        JSONObject j = new JSONObject((String) msg.obj);
                        if (j.getString("code").equals("0")) {
                            mRecyclerview.scrollToPosition(0);
                            page = 1;
                            String data = j.getString("data");
                            JSONObject jData = new JSONObject(data);
                            String goods = jData.getString("goods");
                            LogUtils.i(goods);
                            // totalPage decides whether load-more is offered: 1 turns it off, and
                            // 2 or more turns it on.
                            maxPage = jData.getInt("totalPage");
                            if (!goods.equals("[]") && goods != null && !goods.equals("null")) {
                                goodList.clear();
                                // The list object is replaced rather than refilled, which is why
                                // the new list is handed to the adapter below.
                                goodList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);
                                if (goodList.size() > 0) {
                                    home_zi_pb.setVisibility(View.GONE);
                                    home_zi_nowifi.setVisibility(View.GONE);
                                    home_zi_nogoods.setVisibility(View.GONE);
                                    home_rl_arrow.setVisibility(View.VISIBLE);

                                    if (maxPage > 1) {
                                        mPcf.setLoadMoreEnable(true);
                                    } else {
                                        mPcf.setLoadMoreEnable(false);
                                    }

                                    goodsAdapter.noticeAdapter(goodList, 0);

                                    mPcf.refreshComplete();
                                } else {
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
                        } else {
                            // Any code other than "0" shows the no-network panel, the same as an
                            // exception.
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
                    } finally {
                        // Ends the refresh indicator on every path of a first-page answer,
                        // exceptions included.
                        mPcf.refreshComplete();
                    }
                }
                if (msg.what == 4) {
                    // Set true before parsing, so even a bad answer lets the next load-more
                    // through.
                    hasLoadMoreFinish = true;
                    try {
                        JSONObject j = new JSONObject((String) msg.obj);
                        if (j.getString("code").equals("0")) {
                            String data = j.getString("data");

                            JSONObject jData = new JSONObject(data);
                            String goods = jData.getString("goods");
                            ziList.clear();
                            // ziList is replaced by the parsed page. Its goods are appended to
                            // goodList and then passed alone to the adapter.
                            ziList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);

                            goodList.addAll(ziList);

                            // Load-more stays on only while page is below maxPage. With maxPage 3,
                            // page 2 keeps it on and page 3 turns it off.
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
                            // The failed page is rolled back so a later request asks for it again.
                            // Load-more is switched off here, and a successful first-page answer
                            // can switch it back on.
                            if (page > 1) {
                                page -= 1;
                            }
                            mPcf.refreshComplete();
                            mPcf.setLoadMoreEnable(false);
                            mPcf.loadMoreComplete(false);
                            ToastUtils.show(BaseApplication.getContext(), "网络异常");
                        }
                    } catch (Exception e) {
                        // Unlike a non-zero code, a parse failure turns load-more off but leaves
                        // page as it is.
                        e.printStackTrace();
                        mPcf.refreshComplete();
                        mPcf.setLoadMoreEnable(false);
                        mPcf.loadMoreComplete(false);
                    }
                }
                // A network failure on a first-page request shows the no-network panel and ends
                // the refresh.
                if (msg.what == 5) {
                    home_zi_pb.setVisibility(View.GONE);
                    home_zi_nowifi.setVisibility(View.VISIBLE);
                    home_zi_nogoods.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                    mPcf.refreshComplete();
                }
                // A network failure on a next page rolls page back. loadMoreComplete(true) keeps
                // load-more open so the page can be retried.
                if (msg.what == 6) {
                    hasLoadMoreFinish = true;
                    ToastUtils.show(activity, "网络异常");
                    if (page > 1) {
                        page -= 1;
                    }
                    mPcf.refreshComplete();
                    mPcf.loadMoreComplete(true);
                }
                if (msg.what == 7) {
                    // The toast is placed using the screen width and 45 dp converted to pixels.
                    MyToast.show(activity, Toast.LENGTH_SHORT, getFenbianlv1(), AndroidUtils.dip2px(activity, 45), "您的网络不给力，请检查更新!");
                    mPcf.refreshComplete();
                }
                // Sent when load-more starts without a connection. It ends both indicators and
                // leaves page unchanged.
                if (msg.what == 8) {
                    mPcf.refreshComplete();
                    mPcf.loadMoreComplete(true);
                }
                // Sent when a refresh is refused during a load-more. It only ends the refresh
                // indicator.
                if (msg.what == 18) {
                    mPcf.refreshComplete();
                }
            }
        }
    }

    /**
     * 描述：加载专题商品
     */
    private class GoodsThread implements Runnable {
        /**
         * The page is fixed when the task is built, so later changes to page do not affect a
         * queued task.
         */
        private int ipage;

        public GoodsThread(int ipage) {
            this.ipage = ipage;
        }

        @Override
        public void run() {
            try {
                // Form fields are the theme id, the page and the code from SplashActivity. The
                // sign is computed from the map returned by BaseMap.getMapAll and then added to
                // that map.
                Map<String, String> mapParams = new HashMap<>();
                mapParams.put("advertise_id", ad_id);
                mapParams.put("page", ipage + "");
                mapParams.put("code", SplashActivity.code);
                mapParams = BaseMap.getMapAll(mapParams, HomeThemeActivity.this);
                mapParams.put("sign", HttpConBase.createSign(mapParams));
                // Waits for the response text on this pool thread, so the main thread is not held
                // up.
                String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/themegoods", mapParams, "utf-8");
                Message msg = Message.obtain();
                // Page 1 or below counts as a first page and is answered with what 3, and higher
                // pages with what 4. The raw JSON string travels in obj and is parsed on the main
                // thread.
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
                // On an exception only a page of exactly 1 maps to what 5. Any other value,
                // including 0, maps to what 6.
                if (ipage == 1) {
                    hd.sendEmptyMessage(5);
                } else {
                    hd.sendEmptyMessage(6);
                }

            }
        }
    }


}
