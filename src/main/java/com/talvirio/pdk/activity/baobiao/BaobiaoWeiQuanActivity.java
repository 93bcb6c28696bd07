/*
 * Shows a pull-to-refresh, paged list of records parsed from the "orders" array that the server's
 * /slrByTaoBao endpoint returns. onCreate binds views, builds the adapter chain in initData and
 * submits a GoodsThread for page 1 to a thread pool. GoodsThread posts a signed form request and
 * hands the raw JSON to MyHandler, tagging it with a what code that marks a first page (3), a
 * later page (4) or their failures (5, 6). MyHandler runs on the thread that created it in
 * initData, then replaces or appends goodList, pushes it to BaoBiaoWeiQuanAdapter and toggles the
 * progress, no-network, empty and back-to-top views. Pull-to-refresh and load-more share the page
 * counter and the hasLoadMoreFinish flag, which stops a refresh from starting while a next-page
 * request is still out.
 */
package com.talvirio.pdk.activity.baobiao;

import android.annotation.TargetApi;
import android.app.Activity;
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
import android.view.ViewGroup;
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
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.gyf.barlibrary.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.adapter.BaoBiaoWeiQuanAdapter;
import com.talvirio.pdk.adapter.HomeIndexTBaoDetailAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.BaobiaoWeiQuanModel;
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

public class BaobiaoWeiQuanActivity extends Activity {

    private String category_id;
    private String inner_url;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_systemMessage)
    TextView mTvSystemMessage;
    @BindView(R.id.tv_custorMessage)
    TextView mTvCustorMessage;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.pcf)
    PtrClassicFrameLayout mPcf;
    /**
     * Square centred image size, half the application-context width; for a 1080 px wide screen,
     * 1080 * 0.50 gives 540 x 540.
     */
    private FrameLayout.LayoutParams params;
    /**
     * Bottom-centred text box sized from the activity width; for 1080 px this is (int) 496.8 = 496
     * wide by (int) 65.88 = 65 high.
     */
    private FrameLayout.LayoutParams paramsText;
    private int screenWidth;
    private int screenHeight;
    /**
     * Backing list handed to BaoBiaoWeiQuanAdapter; a first-page response replaces it with a new
     * parsed list, and later pages are appended to it.
     */
    private List<Object> goodList;
    /**
     * Holds only the most recently parsed next page before it is appended to goodList.
     */
    private List<Object> ziList;
    private HomeIndexTBaoDetailAdapter homeIndexTBaoDetailAdapter;
    private LinearLayout home_zi_nogoods;
    private LinearLayout home_zi_nowifi;
    private RelativeLayout home_zi_pb;
    private KeywordInfo info;
    private MyHandler messageHandler;
    private RelativeLayout home_rl_arrow;
    int maxWidth = 0;
    private int order = 0;
    /**
     * Last page requested. loadMore raises it before sending, and a failed next page lowers it
     * again, so the following load-more asks for the same page.
     */
    int page = 1;
    int maxPage = 0;
    private int srceenWidth = 0;
    private DelegateAdapter mDelegateAdapter;
    private BaoBiaoWeiQuanAdapter baoBiaoWeiQuanAdapter;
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
    @BindView(R.id.home_rl_arrow)
    RelativeLayout mHomeRlArrow;
    @BindView(R.id.home_arraw)
    ImageView mHomeArraw;
    ImageView home_arraw;
    /**
     * False while a next-page request is in flight; loadMore clears it, and message 4 or 6 sets it
     * back, so only one next-page request runs at a time.
     */
    private boolean hasLoadMoreFinish = true;
    private String title;
    private RecyclerAdapterWithHF mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Translucent status bars exist from API 19; on older systems only the ImmersionBar setup
        // below applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.pinkyt);
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true).init();
        setContentView(R.layout.activity_baobiao_weiquan);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        category_id = intent.getStringExtra("category_id");
        inner_url = intent.getStringExtra("inner_url");
        title = intent.getStringExtra("title");

        if (!TextUtils.isEmpty(inner_url)) {

        }
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        // initView has to run before initData, since initData reads srceenWidth and screenWidth to
        // size the layout params.
        initView();
        initData();
        page = 1;
        // The first load is sent straight away with no network check; any failure comes back as
        // message 5 and shows the no-network view.
        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
    }

    private void initView() {
        home_arraw = (ImageView) findViewById(R.id.home_arraw);
        home_rl_arrow = (RelativeLayout) findViewById(R.id.home_rl_arrow);
        home_zi_nogoods = (LinearLayout) findViewById(R.id.home_zi_nogoods);
        home_zi_nowifi = (LinearLayout) findViewById(R.id.home_zi_nowefi);
        home_zi_pb = (RelativeLayout) findViewById(R.id.home_zi_pb);
        screenWidth = AndroidUtils.getWidth(this);
        screenHeight = AndroidUtils.getHeight(this);
        // Width taken from the application context, unlike screenWidth which comes from the
        // activity; both feed the layout params in initData.
        srceenWidth = AndroidUtils.getWidth(BaseApplication.getContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name string is passed to onPageStart here and onPageEnd in onPause, so the
        // analytics start and end events pair up.
        MobclickAgent.onPageStart("HomeIndexTaoBaoActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeIndexTaoBaoActivity");
        MobclickAgent.onPause(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here, so a held-down key does not finish twice;
        // returning true skips the default back handling and its animation.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initData() {
        goodList = new ArrayList<>();
        ziList = new ArrayList<>();
        // The Handler is created here on the thread running onCreate, so every later message from
        // GoodsThread is handled on that thread, where views may be changed.
        messageHandler = new MyHandler(this);
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = (int) (srceenWidth * 0.50);
        params.height = (int) (srceenWidth * 0.50);
        params.gravity = Gravity.CENTER;

        paramsText = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsText.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        paramsText.width = (int) (screenWidth * 0.46);
        paramsText.height = (int) (screenWidth * 0.061);
        // Half the activity width; for a 1080 px screen, maxWidth becomes 540.
        maxWidth = AndroidUtils.getWidth(BaobiaoWeiQuanActivity.this) / 2;
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps at most one spare recycled view for item view type 0.
        viewPool.setMaxRecycledViews(0, 1);
        mRecyclerview.setRecycledViewPool(viewPool);
        mRecyclerview.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // create VirtualLayoutManager
        final VirtualLayoutManager manager = new VirtualLayoutManager(BaseApplication.getContext());
        mRecyclerview.setLayoutManager(manager);

        // create DelegateAdapter
        mDelegateAdapter = new DelegateAdapter(manager, false);

        hasLoadMoreFinish = true;
        mPcf.disableWhenHorizontalMove(true);
        // Load-more stays off until a first-page response with at least one record turns it on in
        // message 3.
        mPcf.setLoadMoreEnable(false);
        initOrdersAdapter(BaobiaoWeiQuanActivity.this, srceenWidth);
        // Adapter chain: goodList feeds BaoBiaoWeiQuanAdapter, which sits inside the
        // DelegateAdapter, which is wrapped by RecyclerAdapterWithHF before it reaches the
        // RecyclerView.
        mDelegateAdapter.addAdapter(baoBiaoWeiQuanAdapter);
        mAdapter = new RecyclerAdapterWithHF(mDelegateAdapter);
        mRecyclerview.setAdapter(mAdapter);
        initPcListener();

        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                Picasso picasso = Picasso.with(BaseApplication.getContext());
                // Image loads tagged with the application context run while the list is idle or
                // being dragged, and are paused while it settles after a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //继续
                    picasso.resumeTag(BaseApplication.getContext());
                } else {
                    //暂停
                    picasso.pauseTag(BaseApplication.getContext());
                }

                int lastPosition;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    lastPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    // The back-to-top arrow appears once the first visible item index passes 18
                    // (from 19 on) and is hidden again above that; this check only runs when the
                    // layout manager is a LinearLayoutManager or GridLayoutManager.
                    if (firstItemPosition > 18) {
                        mHomeArraw.setVisibility(View.VISIBLE);
                    } else {
                        mHomeArraw.setVisibility(View.GONE);
                    }
                } else if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager linearManager = (GridLayoutManager) layoutManager;
                    lastPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    if (firstItemPosition > 18) {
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
                // Jumps to the top at once instead of scrolling smoothly, then hides the arrow
                // without waiting for the scroll listener.
                mRecyclerview.scrollToPosition(0);
                mHomeArraw.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Builds the list adapter over goodList with a linear layout helper; the Context and width
     * arguments are not used beyond the context passed to the adapter.
     */
    public void initOrdersAdapter(Context context, int wid) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        baoBiaoWeiQuanAdapter = new BaoBiaoWeiQuanAdapter(context, linearLayoutHelper, goodList);
    }

    private void initPcListener() {
        mPcf.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // A refresh always asks for page 1; page itself is only reset to 1 once the
                // response arrives in message 3.
                if (NetJudgeUtils.getNetConnection(BaseApplication.getContext())) {

                    if (hasLoadMoreFinish) {
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                    } else {
                        // A next-page request is still out, so no reload starts; message 18 only
                        // ends the refresh animation.
                        messageHandler.sendEmptyMessage(18);
                    }

                } else {
                    messageHandler.sendEmptyMessage(7);
                }
            }
        });
        mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                if (NetJudgeUtils.getNetConnection(BaseApplication.getContext())) {
                    if (hasLoadMoreFinish) {
                        // page is raised before the request is sent; for example, with page at 1
                        // the request asks for page 2, and a failure brings page back to 1.
                        page++;
                        hasLoadMoreFinish = false;
                        ThreadPollFactory.getNormalPool().execute(new GoodsThread(page));
                    } else {
                        messageHandler.sendEmptyMessage(19);
                    }
                } else {
                    messageHandler.sendEmptyMessage(8);
                }
            }
        });
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit; other window flags are kept by
            // OR-ing in the bit or AND-ing with its complement.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Returns the default display width in pixels, which message 7 uses to size its custom toast.
     */
    public int getFenbianlv1() {
        Display mDisplay = getWindowManager().getDefaultDisplay();
        int width = mDisplay.getWidth();
        int height = mDisplay.getHeight();
        return width;
    }


    private class GoodsThread implements Runnable {

        private int ipage;

        public GoodsThread(int ipage) {
            this.ipage = ipage;
        }

        @Override
        public void run() {
            try {
                Map<String, String> params = new HashMap<>();

                // The page goes out as a decimal string, for example "2" for the second page.
                params.put("page", "" + ipage);
                params.put("code", SplashActivity.code);
                // The shared map helper is applied before signing so that every parameter it adds
                // is covered by the signature; "sign" is added only after createSign has run.
                params = BaseMap.getMapAll(params, BaobiaoWeiQuanActivity.this);
                String sign = HttpConBase.createSign(params);
                params.put("sign", sign);
                String url = BaseApplication.getAppurl() + "/slrByTaoBao";
                String jsonData = HttpConBase.getjsonByPost(url, params, "utf-8");

                Message msg = Message.obtain();
                // Page 1 or lower is treated as a full reload (message 3), and any higher page is
                // appended (message 4).
                if (ipage <= 1) {
                    msg.what = 3;
                    msg.obj = jsonData;
                    messageHandler.sendMessage(msg);
                } else {
                    msg.what = 4;
                    msg.obj = jsonData;
                    messageHandler.sendMessage(msg);
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (ipage == 1) {
                    messageHandler.sendEmptyMessage(5);
                } else {
                    messageHandler.sendEmptyMessage(6);
                }
            }
        }
    }

    private class MyHandler extends Handler {
        /**
         * A weak reference, so a pending message does not by itself keep a closed activity alive.
         */
        private WeakReference<BaobiaoWeiQuanActivity> mWeakReference = null;

        MyHandler(BaobiaoWeiQuanActivity activity) {
            this.mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final BaobiaoWeiQuanActivity activity = mWeakReference.get();
            if (activity != null) {
                // isDestroyed exists from API 17; older systems can only check isFinishing, so
                // messages that arrive after the screen closes are dropped there too.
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
                        // Anything other than a "0" code is shown as the no-network view, not as
                        // an empty list.
                        if (j.getString("code").equals("0")) {
                            // A successful first page replaces the list, so the view returns to
                            // the top and the page counter restarts at 1 for the next load-more.
                            mRecyclerview.scrollToPosition(0);
                            page = 1;
                            String data = j.getString("data");
                            JSONObject sku = new JSONObject(data);
                            String orders = sku.getString("orders");
                            LogUtils.i(orders);
                            // An empty array or a literal "null" string for orders shows the empty
                            // view, clears the list and turns load-more off.
                            if (!orders.equals("[]") && orders != null && !orders.equals("null")) {
                                goodList.clear();
                                goodList = ParseJsonCommon.parseJsonData(orders, BaobiaoWeiQuanModel.class);
                                if (goodList.size() > 0) {
                                    home_zi_pb.setVisibility(View.GONE);
                                    home_zi_nowifi.setVisibility(View.GONE);
                                    home_zi_nogoods.setVisibility(View.GONE);
                                    home_rl_arrow.setVisibility(View.VISIBLE);
                                    mPcf.setLoadMoreEnable(true);
                                    baoBiaoWeiQuanAdapter.noticeAdapter(goodList);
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
                                goodList.clear();
                                baoBiaoWeiQuanAdapter.noticeAdapter(goodList);
                                mPcf.setLoadMoreEnable(false);
                            }
                        } else {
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
                        mPcf.refreshComplete();
                    }
                }
                if (msg.what == 4) {
                    // The flag is reset before parsing, so a malformed response cannot leave
                    // load-more blocked.
                    hasLoadMoreFinish = true;
                    try {
                        JSONObject j = new JSONObject((String) msg.obj);
                        if (j.getString("code").equals("0")) {
                            String data = j.getString("data");
                            JSONObject sku = new JSONObject(data);
                            String orders = sku.getString("orders");
                            // An empty next page means the end of the data, so load-more is turned
                            // off and the footer is told that nothing more exists.
                            if ("[]".equals(orders)) {
                                mPcf.setLoadMoreEnable(false);
                                mPcf.loadMoreComplete(false);
                            } else {
                                ziList.clear();
                                ziList = ParseJsonCommon.parseJsonData(orders, BaobiaoWeiQuanModel.class);
                                // The new page is appended to the same list object the adapter was
                                // last given, and the whole list is passed to the adapter again.
                                goodList.addAll(ziList);
                                mPcf.setLoadMoreEnable(true);
                                mPcf.loadMoreComplete(true);
                                baoBiaoWeiQuanAdapter.noticeAdapter(goodList);
                            }
                            mPcf.refreshComplete();
                        } else {
                            // A server error code rolls page back by one (never below 1), so a
                            // later load-more retries the same page.
                            if (page > 1) {
                                page = page - 1;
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
                }
                // Page 1 request failed: the no-network view replaces the list area.
                if (msg.what == 5) {
                    home_zi_pb.setVisibility(View.GONE);
                    home_zi_nowifi.setVisibility(View.VISIBLE);
                    home_zi_nogoods.setVisibility(View.GONE);
                    home_rl_arrow.setVisibility(View.GONE);
                    mPcf.refreshComplete();
                }
                // A later page failed: page is rolled back (never below 1), and load-more stays
                // enabled so the user can try again.
                if (msg.what == 6) {
                    ToastUtils.show(activity, "网络异常");
                    if (page > 1) {
                        page = page - 1;
                    }
                    mPcf.refreshComplete();
                    mPcf.loadMoreComplete(true);
                    hasLoadMoreFinish = true;
                }
                // Pull-to-refresh found no connection: a custom toast as wide as the display and
                // 45 dp high is shown, and the refresh animation ends.
                if (msg.what == 7) {
                    MyToast.show(activity, Toast.LENGTH_SHORT, getFenbianlv1(), AndroidUtils.dip2px(activity, 45.0F), "您的网络不给力，请检查更新!");
                    mPcf.refreshComplete();
                }
                // Load-more found no connection: the spinners stop but load-more stays available,
                // and page is left unchanged.
                if (msg.what == 8) {
                    mPcf.refreshComplete();
                    mPcf.loadMoreComplete(true);
                }
                if (msg.what == 18) {
                    mPcf.refreshComplete();
                }
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.home_fragment_tv_retro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;

            case R.id.home_fragment_tv_retro:
                // The retry button reloads page 1 directly, without the connection or
                // hasLoadMoreFinish checks that pull-to-refresh makes.
                ThreadPollFactory.getNormalPool().execute(new GoodsThread(1));
                break;
        }
    }
}
