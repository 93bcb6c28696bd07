/*
 * Shows a two-column grid of goods from the "/goodslist" endpoint with "isgy" set to 1, with sort
 * tabs, pull-to-refresh and load-more paging. Each request runs as a GoodsThread on a shared
 * thread pool, builds signed POST parameters and posts the raw JSON to MyHandler under a numeric
 * message code. MyHandler parses the JSON on the main thread and updates the shared state:
 * goodList, page, maxPage, list_id_str, the status panels and the pull-to-refresh layout. order,
 * page and hasLoadMoreFinish are read by the listeners and written by the handler, and they decide
 * which page is asked for and whether an appended result is kept. ButterKnife.bind, initView and
 * initData must run in that order before the first request.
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
import android.view.ViewGroup;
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
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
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
import com.talvirio.pdk.adapter.TypelayoutAdapter;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.model.KeywordInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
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
 * 高佣商品列表界面
 */
public class HomeGaoYongActivity extends BaseActivity {

    /**
     * The same view as mHomeArraw, looked up again in initView; the scroll listener and the
     * back-to-top click use mHomeArraw.
     */
    ImageView home_arraw;
    private RecyclerAdapterWithHF mAdapter;
    private LinearLayout ll_condition;
    private int screenWidth;
    /**
     * The one shared underline view for the selected sort tab. A View can have only one parent, so
     * setConditionLine removes it from a tab before adding it to another.
     */
    View line = new View(BaseApplication.getContext());
    /**
     * Square image size for each grid cell, set in initData to half the screen width and handed to
     * GoodsAdapter2.
     */
    private FrameLayout.LayoutParams params;
    /**
     * Size of the text strip at the bottom of each grid cell, also built in initData from the
     * screen width.
     */
    private FrameLayout.LayoutParams paramsText;

    private KeywordInfo info;

    private ProgressBar pb_red;
    private RelativeLayout home_rl_arrow;
    private int screenHeight;
    private MyHandler handler;
    private GoodsAdapter2 goodsAdapter;
    private RelativeLayout home_zi_pb;
    private LinearLayout home_zi_nowifi, home_zi_nogoods, ll_search_finish;
    /**
     * Half the screen width; addTags uses it to cap the width of each tag text.
     */
    int maxWidth = 0;
    private List<Object> goodList;
    private List<Object> ziList;
    /**
     * Sort code sent as the "order" parameter: 0 for the zonghe tab, 2 for yongjin, 6 for
     * xiaoliang, and 3 or 4 for the two price directions. MyHandler compares it with msg.arg2 to
     * drop stale appended pages.
     */
    private int order = 0;
    /**
     * Last page loaded. loadMore increments it before a request, failures step it back, and a
     * successful first-page response sets it to 1.
     */
    int page = 1;
    /**
     * Copied from "totalpage" in the first-page response. Load-more stays enabled only while more
     * pages remain.
     */
    int maxPage = 0;
    private int srceenWidth = 0;
    /**
     * False only while a load-more request is in flight. Messages 4 and 6 set it back to true.
     * While it is false, refresh and further load-more requests are refused.
     */
    private boolean hasLoadMoreFinish = true;
    private String search_id_str;
    private List<String> hotci;
    /**
     * The "list_id" from the last first-page response, sent back with every request; an empty
     * string before any response.
     */
    private String list_id_str = "";//列表id

    /**
     * Id of the tab that now carries the underline; 0 means no tab has been underlined yet.
     */
    int lastId = 0;
    private DelegateAdapter mDelegateAdapter;
    private TypelayoutAdapter typeAdapter;

    @BindView(R.id.home_arraw)
    ImageView mHomeArraw;
    @BindView(R.id.home_fragment_tv_retro)
    LinearLayout mHomeFragmentTvRetro;
    @BindView(R.id.home_rl_arrow)
    RelativeLayout mHomeRlArrow;
    @BindView(R.id.home_zi_nogoods)
    LinearLayout mHomeZiNogoods;
    @BindView(R.id.home_zi_nowefi)
    LinearLayout mHomeZiNowefi;
    @BindView(R.id.home_zi_pb)
    RelativeLayout mHomeZiPb;
    @BindView(R.id.iv_jiage)
    ImageView mIvJiage;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.ll_condition)
    LinearLayout mLlCondition;
    @BindView(R.id.ll_jiage)
    LinearLayout mLlJiage;
    @BindView(R.id.ll_search_finish)
    LinearLayout mLlSearchFinish;
    @BindView(R.id.ll_xiaoliang)
    LinearLayout mLlXiaoliang;
    @BindView(R.id.ll_yongjin)
    LinearLayout mLlYongjin;
    @BindView(R.id.ll_zonghe)
    LinearLayout mLlZonghe;
    @BindView(R.id.pcf)
    PtrClassicFrameLayout mPcf;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_custorMessage)
    TextView mTvCustorMessage;
    @BindView(R.id.tv_jiage)
    TextView mTvJiage;
    @BindView(R.id.tv_systemMessage)
    TextView mTvSystemMessage;
    @BindView(R.id.tv_xiaoliang)
    TextView mTvXiaoliang;
    @BindView(R.id.tv_yongjin)
    TextView mTvYongjin;
    @BindView(R.id.tv_zonghe)
    TextView mTvZonghe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws when the feature
        // is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so the translucent status bar and its tint
        // are applied only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.pinkyt);// 通知栏所需颜色
        }

        setContentView(R.layout.activity_home_gaoyong);
        // Binding must come before initView and initData, because initData already uses
        // mRecyclerview, mPcf and the other bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        page = 1;
        // Initial page-1 load with the zonghe flag set to 1, so the handler underlines the default
        // tab after the response. setConditionLine sizes the underline from the tab text's
        // getWidth, which is 0 before the first layout pass.
        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1, order, "", 1));


    }


    /**
     * Looks up views that are also bound by ButterKnife and keeps them in the older-style fields
     * that the click and handler code uses for the status panels.
     */
    private void initView() {
        home_arraw = (ImageView) findViewById(R.id.home_arraw);
        home_rl_arrow = (RelativeLayout) findViewById(R.id.home_rl_arrow);
        home_zi_nogoods = (LinearLayout) findViewById(R.id.home_zi_nogoods);
        home_zi_nowifi = (LinearLayout) findViewById(R.id.home_zi_nowefi);
        home_zi_pb = (RelativeLayout) findViewById(R.id.home_zi_pb);
        ll_condition = (LinearLayout) findViewById(R.id.ll_condition);
        ll_search_finish = (LinearLayout) findViewById(R.id.ll_search_finish);

        screenWidth = AndroidUtils.getWidth(this);
        screenHeight = AndroidUtils.getHeight(this);

        pb_red = (ProgressBar) findViewById(R.id.pb_red);//进度条

        // Screen width taken through the application context; initData sizes the grid cells from
        // it.
        srceenWidth = AndroidUtils.getWidth(BaseApplication.getContext());

    }

    /**
     * Sets up the lists, the handler, the cell sizes and the RecyclerView stack. It must run after
     * initView because it hides ll_search_finish, and the cell params must exist before
     * initGoodsAdapter.
     */
    private void initData() {
        hotci = new ArrayList<>();
        goodList = new ArrayList<>();
        ziList = new ArrayList<>();
        handler = new MyHandler(this);

        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Square image: on a 1080 px wide screen, width and height are both (int)(1080 * 0.5) =
        // 540.
        params.width = (int) (srceenWidth * 0.5);
        params.height = (int) (srceenWidth * 0.5);
        params.gravity = Gravity.CENTER;

        paramsText = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsText.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // On a 1080 px screen the text strip is (int)(1080 * 0.46) = 496 wide and (int)(1080 *
        // 0.061) = 65 tall.
        paramsText.width = (int) (screenWidth * 0.46);
        paramsText.height = (int) (screenWidth * 0.061);

        maxWidth = AndroidUtils.getWidth(this) / 2;
        // The status overlay with its spinner, no-network and no-goods states stays hidden until a
        // tab tap or a response shows it.
        ll_search_finish.setVisibility(View.GONE);

        // A custom pool that keeps at most one recycled view of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
//视图类型0，缓存池最大数目
        viewPool.setMaxRecycledViews(0, 1);
//设置缓存池
        mRecyclerview.setRecycledViewPool(viewPool);

        mRecyclerview.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        // The vlayout manager lays out the blocks that DelegateAdapter delegates to the child
        // adapters, here only the goods grid.
        VirtualLayoutManager manager = new VirtualLayoutManager(BaseApplication.getContext());
        mRecyclerview.setLayoutManager(manager);

        mDelegateAdapter = new DelegateAdapter(manager, false);

        // Load-more starts disabled. The first-page response turns it on only when totalpage is
        // above 1.
        hasLoadMoreFinish = true;
        mPcf.disableWhenHorizontalMove(true);
        mPcf.setLoadMoreEnable(false);
        initGoodsAdapter(BaseApplication.getContext(), srceenWidth);
        mDelegateAdapter.addAdapter(goodsAdapter);


        // Wraps the delegate adapter in the header/footer adapter that the pull-to-refresh
        // layout's load-more footer works with.
        mAdapter = new RecyclerAdapterWithHF(mDelegateAdapter);
        mRecyclerview.setAdapter(mAdapter);

        initPcListener();
        initGoodsListener();

        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Picasso picasso = Picasso.with(BaseApplication.getContext());

                // Image loads tagged with the application context pause while the list is flinging
                // or settling, and resume when it is idle or being dragged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    picasso.resumeTag(BaseApplication.getContext());
                } else {
                    picasso.pauseTag(BaseApplication.getContext());
                }


                // The back-to-top arrow shows once the first visible position passes 18: position
                // 19 shows it, position 18 hides it. Only linear and grid managers are checked, so
                // with any other manager the arrow is left as it is.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    linearManager.findLastVisibleItemPosition();
                    //获取第一个可见view的位置
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    if (firstItemPosition > 18) {
                        mHomeArraw.setVisibility(View.VISIBLE);
                    } else {
                        mHomeArraw.setVisibility(View.GONE);
                    }
                } else if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager linearManager = (GridLayoutManager) layoutManager;
                    linearManager.findLastVisibleItemPosition();
                    //获取第一个可见view的位置
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    if (firstItemPosition > 18) {
                        mHomeArraw.setVisibility(View.VISIBLE);
                    } else {
                        mHomeArraw.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Starts a smooth scroll to the top and hides the arrow at once, rather than waiting for
        // the scroll listener.
        mHomeArraw.setOnClickListener(new View.OnClickListener() {//点击回到顶部
            @Override
            public void onClick(View v) {
                mRecyclerview.smoothScrollToPosition(0);
                mHomeArraw.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Creates typeAdapter on a StickyLayoutHelper, which keeps its block pinned while the list
     * scrolls. It is not added to mDelegateAdapter here.
     */
    public void initTypeAdapter(Context context) {
        StickyLayoutHelper linearLayoutHelper = new StickyLayoutHelper();
        typeAdapter = new TypelayoutAdapter(context, linearLayoutHelper);
    }

    public void initGoodsAdapter(Context context, int wid) {
        // Two equal columns: the weights 50 and 50 split each row in half.
        final GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);

        gridLayoutHelper.setWeights(new float[]{50f, 50f});// 两列

        // The adapter gets the current goodList and the two cell-size params, so initData must
        // build params and paramsText before this call.
        goodsAdapter = new GoodsAdapter2(context, gridLayoutHelper, params, paramsText, goodList,"");

    }

    /**
     * Both listeners check the network first. Refresh does not reset page here; that happens only
     * when a first-page response succeeds.
     */
    private void initPcListener() {
        mPcf.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                if (NetJudgeUtils.getNetConnection(BaseApplication.getContext())) {
                    if (hasLoadMoreFinish) {
                        // A refresh asks for page 1 without the zonghe flag, so the underline is
                        // left as it is.
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1, order, ""));
                    } else {
                        // When a load-more is still running, message 18 only ends the refresh
                        // animation and no new request starts.
                        handler.sendEmptyMessage(18);
                    }
                } else {
                    // Message 7 shows a no-network toast and ends the refresh.
                    handler.sendEmptyMessage(7);
                }
            }
        });


        mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                if (NetJudgeUtils.getNetConnection(BaseApplication.getContext())) {
                    if (hasLoadMoreFinish) {
                        // page moves forward before the request, and hasLoadMoreFinish blocks
                        // overlapping requests. If page 1 is loaded, this asks for page 2.
                        page++;
                        hasLoadMoreFinish = false;
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(page, order, ""));
                    } else {
                        handler.sendEmptyMessage(19);
                    }
                } else {
                    // Message 8 ends the load-more animation and keeps load-more enabled, so the
                    // user can try again.
                    handler.sendEmptyMessage(8);
                }
            }

        });

    }

    /**
     * Positions from the adapter index straight into goodList, so goodList must hold the same
     * items, in the same order, as the adapter shows. Messages 3 and 4 keep the two in step.
     */
    private void initGoodsListener() {
        goodsAdapter.setOnItemClickListenr(new GoodsAdapter2.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                //跳转至商品详情页
                GoodsInfo info = (GoodsInfo) goodList.get(position);
                Intent intent = new Intent(BaseApplication.getContext(), GoodsDetails.class);
                // Concatenating with "" turns each id into a String extra, whatever its declared
                // type.
                intent.putExtra("goods_id", "" + info.getGoods_id());
                intent.putExtra("goodsSign", "" + info.getGoodsSign());
                intent.putExtra("zsDuoId", "" + info.getZsDuoId());
                intent.putExtra("shop_name", info.getMall_name());
                intent.putExtra("ding_bu_flag",info.getDing_bu_flag());
                intent.putExtra("theme_id",info.getTheme_id());
                startActivity(intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }

            @Override
            public void OnButtonClick(int position) {
                // The share button opens the share screen with only the goods id.
                GoodsInfo info = (GoodsInfo) goodList.get(position);
                Intent intent = new Intent(BaseApplication.getContext(), ShareNewActivity.class);
                intent.putExtra("goods_id", "" + info.getGoods_id());
                startActivity(intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);

            }
        });
    }

    /**
     * Sets or clears the translucent-status bit in the window flags and writes the attributes
     * back. Clearing uses flags & ~bits, so other flags are kept.
     */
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

    @Override
    protected void onResume() {
        super.onResume();
        // The page name given here must match the one in onPause so the analytics start and end
        // calls pair up.
        MobclickAgent.onPageStart("HomeSearch");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeSearch");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with repeat count 0, closes the screen with the slide-out
        // animation. Repeats from a held key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();// 关闭当前页面
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Each sort tab underlines itself and reloads page 1 only when the order actually changes, so
     * tapping the current tab again makes no new request. The price tab is the exception: every
     * tap flips between 3 and 4 and reloads.
     */
    @OnClick({R.id.ll_back, R.id.ll_zonghe, R.id.ll_xiaoliang, R.id.ll_jiage, R.id.ll_yongjin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.ll_zonghe:
                setConditionLine(ll_condition, mLlZonghe.getId());
                if (order != 0) {
                    order = 0;
                    if (NetJudgeUtils.getNetConnection(this)) {
                        // While the request runs, the status overlay shows only the spinner; the
                        // response handler then shows either the list or an error state.
                        ll_search_finish.setVisibility(View.VISIBLE);
                        home_zi_pb.setVisibility(View.VISIBLE);
                        home_zi_nowifi.setVisibility(View.GONE);
                        home_zi_nogoods.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1, order,""));
                    } else {
                        ll_search_finish.setVisibility(View.VISIBLE);
                        home_zi_pb.setVisibility(View.GONE);
                        home_zi_nowifi.setVisibility(View.VISIBLE);
                        home_zi_nogoods.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ll_yongjin:
                setConditionLine(ll_condition, mLlYongjin.getId());
                if (order != 2) {
                    order = 2;
                    if (NetJudgeUtils.getNetConnection(this)) {
                        ll_search_finish.setVisibility(View.VISIBLE);
                        home_zi_pb.setVisibility(View.VISIBLE);
                        home_zi_nowifi.setVisibility(View.GONE);
                        home_zi_nogoods.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1, order,""));
                    } else {
                        ll_search_finish.setVisibility(View.VISIBLE);
                        home_zi_pb.setVisibility(View.GONE);
                        home_zi_nowifi.setVisibility(View.VISIBLE);
                        home_zi_nogoods.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ll_xiaoliang:
                setConditionLine(ll_condition, mLlXiaoliang.getId());
                if (order != 6) {
                    order = 6;
                    if (NetJudgeUtils.getNetConnection(this)) {
                        ll_search_finish.setVisibility(View.VISIBLE);
                        home_zi_pb.setVisibility(View.VISIBLE);
                        home_zi_nowifi.setVisibility(View.GONE);
                        home_zi_nogoods.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1, order,""));
                    } else {
                        ll_search_finish.setVisibility(View.VISIBLE);
                        home_zi_pb.setVisibility(View.GONE);
                        home_zi_nowifi.setVisibility(View.VISIBLE);
                        home_zi_nogoods.setVisibility(View.GONE);
                        home_rl_arrow.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ll_jiage:
                // setConditionLine resets the price icon to neutral, so it must run before the up
                // or down icon is set. Tapping price from another tab gives order 3; tapping it
                // again gives 4, then 3 again.
                if (order != 3) {
                    order = 3;
                    setConditionLine(ll_condition, mLlJiage.getId());
                    mIvJiage.setImageDrawable(getResources().getDrawable(R.mipmap.price_up));//升序
                } else {
                    order = 4;
                    setConditionLine(ll_condition, mLlJiage.getId());
                    mIvJiage.setImageDrawable(getResources().getDrawable(R.mipmap.price_down));//降序
                }
                if (NetJudgeUtils.getNetConnection(this)) {
                    ll_search_finish.setVisibility(View.VISIBLE);
                    home_zi_nowifi.setVisibility(View.GONE);
                    home_zi_nogoods.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                    ThreadPollFactory.getNormalPool().execute(new GoodsThread(1, order,""));
                } else {
                    ll_search_finish.setVisibility(View.VISIBLE);
                    home_zi_pb.setVisibility(View.GONE);
                    home_zi_nowifi.setVisibility(View.VISIBLE);
                    home_zi_nogoods.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Moves the underline to the tab with the given id and sets the other tabs' text to the search
     * color. Each child of groupLayout must be a LinearLayout whose first child is the tab's
     * TextView, except the last one, where the TextView sits one level deeper inside a nested
     * LinearLayout.
     */
    private void setConditionLine(LinearLayout groupLayout, int id) {

        // The price arrow goes back to neutral on every call; the ll_jiage branch sets the
        // direction afterwards.
        mIvJiage.setImageDrawable(getResources().getDrawable(R.mipmap.price_nor));//默认

        for (int i = 0; i < groupLayout.getChildCount(); i++) {

            LinearLayout childLayout = (LinearLayout) groupLayout.getChildAt(i);

            // The previously underlined tab has the underline as an extra child. A child count of
            // 2 or 3 marks that case, and the line is removed there.
            if (groupLayout.getChildAt(i).getId() == lastId && lastId != 0) {
                if (childLayout.getChildCount() == 2) {
                    TextView tv = null;
                    // In the last tab, child 0 is a nested layout and the TextView is its first
                    // child.
                    if (i == groupLayout.getChildCount() - 1) {
                        LinearLayout layout = (LinearLayout) childLayout.getChildAt(0);
                        tv = (TextView) layout.getChildAt(0);
                    } else {
                        tv = (TextView) childLayout.getChildAt(0);
                    }
                    tv.setTextColor(getResources().getColor(R.color.search));
                    childLayout.removeView(line);
                } else if (childLayout.getChildCount() == 3) {
                    TextView tv = (TextView) childLayout.getChildAt(0);
                    tv.setTextColor(getResources().getColor(R.color.search));
                    childLayout.removeView(line);
                }
            } else if (groupLayout.getChildAt(i).getId() != id) {
                if (i == groupLayout.getChildCount() - 1) {
                    childLayout = (LinearLayout) childLayout.getChildAt(0);
                }

                TextView tv = (TextView) childLayout.getChildAt(0);
                tv.setTextColor(getResources().getColor(R.color.search));
            }
        }

        for (int i = 0; i < groupLayout.getChildCount(); i++) {
            if (groupLayout.getChildAt(i).getId() == id) {
                LinearLayout childLayout = (LinearLayout) groupLayout.getChildAt(i);
                // Tapping the already underlined tab finds the line still attached, so it is
                // removed first and addView does not fail on a view that has a parent.
                if (childLayout.getChildCount() == 2) {
                    childLayout.removeView(line);
                }
                // The underline is as wide as the tab's first child and 2 px tall; for a 120 px
                // text it is 120 x 2.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(childLayout.getChildAt(0).getWidth(), 2);
                line.setBackgroundColor(getResources().getColor(R.color.search));
                line.setLayoutParams(params);
                childLayout.addView(line);
                // Recording the id lets the next call find and clear this tab.
                lastId = id;
            }
        }

    }


    /**
     * 获得手机分辨率-----宽度
     */
    public int getFenbianlv1() {
        // Reads the display width through the older Display getters. Message 7 uses the result
        // when placing its toast.
        Display mDisplay = getWindowManager().getDefaultDisplay();
        int W = mDisplay.getWidth();
        int H = mDisplay.getHeight();
        return W;
    }


    /**
     * Captures page, order, keyword and the zonghe flag when it is built, so later changes to the
     * activity's order or page do not change a request already queued. zonghe is 1 only for the
     * initial load in onCreate.
     */
    private class GoodsThread implements Runnable {
        private int ipage;
        private int order;
        private String keyword;
        private int zonghe=0;

        public GoodsThread(int ipage, int order,String keyword) {
            this.ipage = ipage;
            this.order = order;
            this.keyword=keyword;

        }
        public GoodsThread(int ipage, int order,String keyword,int zonghe) {
            this.ipage = ipage;
            this.order = order;
            this.keyword=keyword;
            this.zonghe=zonghe;

        }

        @Override
        public void run() {
            try {
                Map<String, String> params = new HashMap<>();
                params.put("category_id", "");
                params.put("keyword", keyword);
                params.put("order", "" + order);
                params.put("page", "" + ipage);
                params.put("isgy", "1");
                params.put("code", SplashActivity.code);
                params.put("list_id",list_id_str==null?"":list_id_str);
                // The merged map from BaseMap replaces params, and the signature is computed over
                // the whole map. It must stay after every put, or later entries would not be
                // covered by "sign".
                params = BaseMap.getMapAll(params, HomeGaoYongActivity.this);
                params.put("sign", HttpConBase.createSign(params));
                // Blocking POST on the pool thread. The raw body goes to the handler without being
                // parsed here.
                String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/goodslist", params, "utf-8");
                Message msg = Message.obtain();
                // arg2 carries the sort this request used, so message 4 can drop an appended page
                // that belongs to an older sort.
                msg.arg2 = order;
                // Page 1 (or lower) becomes message 3, which replaces the list; higher pages
                // become message 4, which appends.
                if (ipage <= 1) {
                    msg.what = 3;
                    msg.obj = jsonData;
                    msg.arg1=zonghe;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 4;
                    msg.obj = jsonData;
                    msg.arg1=zonghe;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed first page sends 5, which shows the no-network panel; a failed later
                // page sends 6, which rolls page back.
                if (ipage == 1) {
                    handler.sendEmptyMessage(5);
                } else {
                    handler.sendEmptyMessage(6);
                }
            }

        }
    }

    /**
     * Posts the common signed parameters to "/keyword" and sends the raw body as message 1, or
     * message 2 on an exception.
     */
    private class HotThread implements Runnable {

        @Override
        public void run() {
            try {
                Map<String, String> params = new HashMap<>();
                params = BaseMap.getMapAll(params, HomeGaoYongActivity.this);
                params.put("sign", HttpConBase.createSign(params));
                String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/keyword", params, "utf-8");
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = jsonData;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(2);
            }

        }
    }

    /**
     * Holds the activity weakly and drops every message once the activity is gone, finishing or
     * destroyed. isDestroyed exists only from API 17, so older devices check finishing alone.
     * Codes: 3 first page, 4 next page, 5 first-page error, 6 next-page error, 7 and 8 no network,
     * 18 refresh during a load-more.
     */
    private class MyHandler extends Handler {
        private WeakReference<HomeGaoYongActivity> mWeakReference = null;

        MyHandler(HomeGaoYongActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeGaoYongActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
            } else {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
            }

            if (msg.what == 3) {
                try {
                    JSONObject j = new JSONObject((String) msg.obj);
                    // A "code" of "0" means success. Anything else, or a parse exception, shows
                    // the no-network panel.
                    if (j.getString("code").equals("0")) {
                        mRecyclerview.scrollToPosition(0);
                        // A successful first page always resets paging, so a later loadMore asks
                        // for page 2 under the current sort.
                        page = 1;
                        String data = j.getString("data");
                        JSONObject jData = new JSONObject(data);

                        list_id_str = jData.optString("list_id");
                        search_id_str = jData.optString("search_id");

                        if (list_id_str == null) {
                            list_id_str = "";
                        }
                        if (search_id_str == null) {
                            search_id_str = "";
                        }

                        String goods = jData.getString("goods");
                        // totalpage decides whether load-more is on. With 3 pages it is enabled
                        // here, and message 4 turns it off once page reaches 3.
                        maxPage = jData.getInt("totalpage");
                        if (goods.equals("[]") || goods == null || goods.equals("null")) {
                            ll_search_finish.setVisibility(View.VISIBLE);
                            home_zi_pb.setVisibility(View.GONE);
                            home_zi_nowifi.setVisibility(View.GONE);
                            home_zi_nogoods.setVisibility(View.VISIBLE);
                            home_rl_arrow.setVisibility(View.GONE);

                        } else {
                            goodList.clear();
                            // goodList now refers to a new parsed list, and noticeAdapter receives
                            // that same list, so item clicks still index the adapter's data.
                            goodList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);

                            if (goodList.size() > 0) {
                                ll_search_finish.setVisibility(View.VISIBLE);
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
                            } else {
                                ll_search_finish.setVisibility(View.VISIBLE);
                                home_zi_pb.setVisibility(View.GONE);
                                home_zi_nowifi.setVisibility(View.GONE);
                                home_zi_nogoods.setVisibility(View.VISIBLE);
                                home_rl_arrow.setVisibility(View.GONE);
                            }


                        }
                        // The flag from the initial GoodsThread underlines the default tab once
                        // the screen has been laid out.
                        if ( msg.arg1 == 1) {
                            setConditionLine(ll_condition, mLlZonghe.getId());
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
                    // Runs on success and on failure, so the refresh spinner never stays on after
                    // a page-1 response.
                    mPcf.refreshComplete();
                }


            }
            if (msg.what == 4) {
                // Cleared before the stale check, so a discarded result still frees load-more.
                hasLoadMoreFinish = true;
                // If the user switched sort while this page was loading, the page is dropped. For
                // example, page 2 was asked for under order 0, then yongjin set order to 2; the
                // page-1 request started by that tap resets page to 1.
                if (msg.arg2 != order) {
                    mPcf.loadMoreComplete(true);
                    return;
                }
                try {
                    JSONObject j = new JSONObject((String) msg.obj);
                    if (j.getString("code").equals("0")) {

                        String data = j.getString("data");
                        JSONObject jData = new JSONObject(data);
                        String goods = jData.getString("goods");
                        // The new page is appended to goodList, and only the new items go to
                        // noticeAdapterNext.
                        ziList.clear();
                        ziList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);
                        goodList.addAll(ziList);

                        // Once page reaches maxPage, for example page 3 of 3, load-more is turned
                        // off and the footer shows no more data.
                        if (page >= maxPage) {
                            mPcf.setLoadMoreEnable(false);
                            mPcf.loadMoreComplete(false);
                        } else {
                            mPcf.setLoadMoreEnable(true);
                            mPcf.loadMoreComplete(true);
                        }

                        goodsAdapter.noticeAdapterNext(ziList,0);
                        mPcf.refreshComplete();
                    } else {
                        // An error code undoes the increment from loadMore and turns load-more
                        // off.
                        if (page > 1) {
                            page--;
                        }
                        mPcf.refreshComplete();
                        mPcf.setLoadMoreEnable(false);
                        mPcf.loadMoreComplete(false);
                        ToastUtils.show(BaseApplication.getContext(), "网络异常");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mPcf.refreshComplete();
                    mPcf.setLoadMoreEnable(false);
                    mPcf.loadMoreComplete(false);
                }

                // The zonghe flag is honoured here as well, though only page-1 requests set it.
                if (msg.arg1 == 1) {
                    setConditionLine(ll_condition, mLlZonghe.getId());
                }
            }
            // Failure of a page-1 request: ends the refresh and shows the no-network panel.
            if (msg.what == 5) {
                mPcf.refreshComplete();
                ll_search_finish.setVisibility(View.VISIBLE);
                home_zi_pb.setVisibility(View.GONE);
                home_zi_nowifi.setVisibility(View.VISIBLE);
                home_zi_nogoods.setVisibility(View.GONE);
                home_rl_arrow.setVisibility(View.GONE);
            }
            if (msg.what == 6) {

                // A failed load-more frees the busy flag and steps page back, so the next loadMore
                // asks for the same page again: after page 2 fails, page returns to 1 and the next
                // pull asks for 2.
                hasLoadMoreFinish = true;
                ToastUtils.show(activity, "网络异常");
                if (page > 1) {
                    page--;
                }
                mPcf.refreshComplete();
                mPcf.loadMoreComplete(true);
            }
            //下拉刷新无网络
            if (msg.what == 7) {
                // Passes the screen width and a 45 dp offset converted to pixels to MyToast to
                // place the message.
                MyToast.show(activity, Toast.LENGTH_SHORT, getFenbianlv1(), AndroidUtils.dip2px(activity, 45.0F),
                        "您的网络不给力，请检查更新!");
                mPcf.refreshComplete();
            }
            //上拉加载无网络
            if (msg.what == 8) {
                mPcf.refreshComplete();
                mPcf.loadMoreComplete(true);
            }
            // A refresh refused because a load-more was running only needs its spinner stopped.
            if (msg.what == 18) {
                mPcf.refreshComplete();
            }
        }
    }

    /**
     * Inflates one searchtext view per entry in hotci, sets its text and caps its width at
     * maxWidth. The views are not attached to a parent within this method.
     */
    private void addTags() {
        for (int i=0;i<hotci.size();i++){
            View view = View.inflate(HomeGaoYongActivity.this, R.layout.searchtext, null);
            TextView tv = (TextView) view.findViewById(R.id.search_text);
            tv.setMaxWidth(maxWidth);
            tv.setText(hotci.get(i));
        }
    }

}
