/*
 * Shows a two-column grid of goods for one category, chosen by the "type" intent extra, with
 * pull-to-refresh and paged load-more. Each request is a HomeActThread task run on a shared pool.
 * The task is given messageHandler, the type, a page number and list_id_str. MyHandler reads
 * replies by message code on the main thread and updates goodList, the adapter, the page counter
 * and the empty, bonus and back-to-top views. A first-page reply (3) replaces the list and stores
 * list_id, while a next-page reply (4) appends to it. page and hasLoadMoreFinish are shared by the
 * listeners and the handler, so only one load-more runs at a time.
 */
package com.talvirio.pdk.activity;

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
import com.gyf.barlibrary.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.adapter.HomeActAdapter;
import com.talvirio.pdk.adapter.TypelayoutAdapter;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.HomeActInfo;
import com.talvirio.pdk.thread.HomeActThread;
import com.talvirio.pdk.utils.AndroidUtils;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.com.httpsender.ZHFTDialog;

/**
 * The views bound below must exist in R.layout.act_layout, because ButterKnife binds them once in
 * onCreate.
 */
public class HomeActActivity extends BaseActivity {
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.pcf)
    PtrClassicFrameLayout pcf;
    @BindView(R.id.ll_nogoods)
    LinearLayout llNogoods;
    @BindView(R.id.home_zi_nowefi)
    LinearLayout homeZiNowefi;
    @BindView(R.id.home_rl_arrow)
    RelativeLayout homeRlArrow;
    @BindView(R.id.home_fragment_tv_retro)
    LinearLayout homeFragmentTvRetro;
    @BindView(R.id.ll_fanbei)
    LinearLayout llFanbei;
    @BindView(R.id.tv_fanbei_num)
    TextView tvFanbeiNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The outer adapter set on the RecyclerView; it wraps mDelegateAdapter, whose only sub-adapter
     * is goodsAdapter.
     */
    private RecyclerAdapterWithHF mAdapter;
    private DelegateAdapter mDelegateAdapter;
    private HomeActAdapter goodsAdapter;
    private TypelayoutAdapter typeAdapter;

    /**
     * Item clicks index into this list by adapter position, so it must stay in the adapter's
     * order. A first-page reply replaces the instance rather than refilling it.
     */
    private List<Object> goodList;
    /**
     * Holds only the most recently appended page.
     */
    private List<Object> ziList;

    private int screenWidth;
    private int screenHeight;


    /**
     * Half the screen width, set in initRV.
     */
    int maxWidth = 0;

    /**
     * Square image size of half the application-context width, centered; it must be built before
     * initGoodsAdapter passes it to HomeActAdapter.
     */
    private FrameLayout.LayoutParams params;
    private FrameLayout.LayoutParams paramsText;
    private Context mContext;

    private MyHandler messageHandler;
    private int order = 0;
    /**
     * 1-based number of the last page requested. It is raised before a load-more and lowered on a
     * failed reply, never below 1.
     */
    int page = 1;
    /**
     * The "type" extra; it picks the title and is sent with every request.
     */
    private String mType;
    private int srceenWidth = 0;
    /**
     * True while no load-more is in flight. loadMore clears it, and messages 4 and 6 set it back.
     * Refresh is also skipped while it is false.
     */
    private boolean hasLoadMoreFinish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android 4.4 and above, the status bar is made translucent and tinted; ImmersionBar
        // then switches it to dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
//            Android4.4以上版本
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.topcoloryellow);//通知栏所需颜色

        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.act_layout);
        // Binding must follow setContentView, because the fields are looked up in the inflated
        // layout and tvTitle is used just below.
        ButterKnife.bind(this);
        mContext = this;
        mType = getIntent().getStringExtra("type");
        // Created before reqData so the first task gets a non-null handler.
        messageHandler = new MyHandler(this);
        // "0".."3" each pick a fixed title, for example "2" gives the third one; null or any other
        // value leaves the title empty.
        if ("0".equals(mType)) {
            tvTitle.setText("火热爆款");
        } else if ("1".equals(mType)) {
            tvTitle.setText("高补商品");
        } else if ("2".equals(mType)) {
            tvTitle.setText("热销榜单");
        } else if ("3".equals(mType)) {
            tvTitle.setText("超级大牌");
        } else {
            tvTitle.setText("");
        }
        page = 1;

        // reqData can run before initRV because the handler lives on the main looper. Its reply is
        // processed only after onCreate returns, when goodList and goodsAdapter already exist.
        reqData();
        initRV();
    }
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Only the FLAG_TRANSLUCENT_STATUS bit is changed: OR sets it, AND-NOT clears it, and
        // other window flags keep their values until setAttributes applies the copy.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Only the first Back event (repeat count 0) closes the screen, with the same slide-out as
        // ll_back; held-down repeats and all other keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void reqData() {
        // When offline, only a toast is shown; no request is made and page keeps its value.
        if (NetJudgeUtils.getNetConnection(mContext)) {
            ThreadPollFactory.getNormalPool().execute(new HomeActThread(messageHandler, mContext,
                    SplashActivity.code, mType, page, list_id_str));
        } else {
            ToastUtils.show("您的网络不给力，请检查更新!");
        }
    }

    /**
     * list_id from the last successful first-page reply, sent with every later request; it starts
     * empty for the first one.
     */
    private String list_id_str = "";
    private String search_id_str = "";

    /**
     * 初始化RV
     */
    private void initRV() {
        // screenWidth comes from the activity and srceenWidth from the application context; both
        // size the grid cells.
        screenWidth = AndroidUtils.getWidth(mContext);
        screenHeight = AndroidUtils.getHeight(mContext);
        srceenWidth = AndroidUtils.getWidth(BaseApplication.getContext());
        goodList = new ArrayList<>();
        ziList = new ArrayList<>();

        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // With a width of 1080, the image is 540 by 540 and the caption is 496 by 65 (496.8 and
        // 65.88 truncated by the int cast).
        params.width = (int) (srceenWidth * 0.5);
        params.height = (int) (srceenWidth * 0.5);
        params.gravity = Gravity.CENTER;

        paramsText = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        paramsText.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        paramsText.width = (int) (screenWidth * 0.46);
        paramsText.height = (int) (screenWidth * 0.061);

        maxWidth = AndroidUtils.getWidth(this) / 2;

        RecyclerView.RecycledViewPool mRecycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps at most one spare view of view type 0 in the pool.
        mRecycledViewPool.setMaxRecycledViews(0, 1);
        recyclerview.setRecycledViewPool(mRecycledViewPool);
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //创建VirtualLayoutManager对象
        VirtualLayoutManager manager = new VirtualLayoutManager(BaseApplication.getContext());
        recyclerview.setLayoutManager(manager);

        mDelegateAdapter = new DelegateAdapter(manager, false);
        hasLoadMoreFinish = true;
        // Load-more stays off until a first-page reply with goods turns it on.
        pcf.disableWhenHorizontalMove(true);
        pcf.setLoadMoreEnable(false);


        //商品列表
        initGoodsAdapter(BaseApplication.getContext(), srceenWidth);
        mDelegateAdapter.addAdapter(goodsAdapter);
        mAdapter = new RecyclerAdapterWithHF(mDelegateAdapter);
        recyclerview.setAdapter(mAdapter);

        initPcListener();

        initGoodsListener();

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Picasso requests tagged with the application context are paused while the list
                // settles after a fling and resumed when it is idle or dragged.
                Picasso picasso = Picasso.with(BaseApplication.getContext());

                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    picasso.resumeTag(BaseApplication.getContext());
                } else {
                    picasso.pauseTag(BaseApplication.getContext());
                }

                RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
                // The back-to-top check runs only when the manager is a LinearLayoutManager or
                // GridLayoutManager, and only on scroll-state changes.
                if (layout instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layout;
                    manager.findLastVisibleItemPosition();
                    int first = manager.findFirstVisibleItemPosition();
                    // For example, a first visible position of 19 shows the button, while 18 or
                    // less hides it.
                    if (first > 18) {
                        ivTop.setVisibility(View.VISIBLE);
                    } else {
                        ivTop.setVisibility(View.GONE);
                    }
                } else if (layout instanceof GridLayoutManager) {
                    GridLayoutManager manager = (GridLayoutManager) layout;
                    manager.findLastVisibleItemPosition();
                    int first = manager.findFirstVisibleItemPosition();
                    if (first > 18) {
                        ivTop.setVisibility(View.VISIBLE);
                    } else {
                        ivTop.setVisibility(View.GONE);
                    }
                }
            }
        });
        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps without animation and hides the button at once.
                recyclerview.scrollToPosition(0);
                ivTop.setVisibility(View.GONE);
            }
        });


    }

    /**
     * 初始化PCF
     */
    private void initPcListener() {
        pcf.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh always asks for page 1 but leaves page unchanged here; page is reset to
                // 1 when a successful message 3 arrives.
                if (NetJudgeUtils.getNetConnection(BaseApplication.getContext())) {
                    if (hasLoadMoreFinish) {
                        ThreadPollFactory.getNormalPool().execute(new HomeActThread(messageHandler,
                                mContext, SplashActivity.code, mType, 1, list_id_str));
                    } else {
                        // A load-more is in flight, so no request is made; message 18 only stops
                        // the refresh spinner.
                        messageHandler.sendEmptyMessage(18);
                    }
                } else {
                    // Offline: message 7 shows a toast and stops the spinner.
                    messageHandler.sendEmptyMessage(7);
                }
            }
        });

        pcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                if (NetJudgeUtils.getNetConnection(BaseApplication.getContext())) {
                    if (hasLoadMoreFinish) {
                        // page is raised before the request, so page 1 asks for page 2. A failed
                        // reply lowers it back, so the next attempt asks for the same page.
                        page++;
                        hasLoadMoreFinish = false;
                        ThreadPollFactory.getNormalPool().execute(new HomeActThread(messageHandler,
                                mContext, SplashActivity.code, mType, page, list_id_str));
                    } else {

                        messageHandler.sendEmptyMessage(19);
                    }
                } else {
                    // The offline check comes before page++, so message 8 only ends both
                    // animations and the page is unchanged.
                    messageHandler.sendEmptyMessage(8);
                }
            }
        });
    }

    /**
     * "爆款"商品回调监听
     */
    private void initGoodsListener() {
        goodsAdapter.setOnItemClickListenr(new HomeActAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Reads goodList at click time. This matches the adapter because message 3 hands
                // it the same list and message 4 appends the same items.
                HomeActInfo info2 = (HomeActInfo) goodList.get(position);
                Class<?> myClass = null;
                String goods_plat = info2.getGoods_plat();
                // Platforms "0" and "3" open GoodsDetails, "1" and "2" open TBDetailActivity, and
                // "4" opens MallGoodsDetailInfoActivity. TextUtils.equals accepts null, so a null
                // or unknown platform matches nothing and the click is ignored.
                if (TextUtils.equals("0", goods_plat) || TextUtils.equals("3", goods_plat))
                {
                    myClass = GoodsDetails.class;
                } else if (TextUtils.equals("1", goods_plat) || TextUtils.equals("2", goods_plat)) {
                    myClass = TBDetailActivity.class;
                } else if (TextUtils.equals("4", goods_plat)) {//商城商品，进入商城详情页
                    myClass = MallGoodsDetailInfoActivity.class;
                }
                if (myClass == null) {
                    return;
                }
                Intent i = new Intent(HomeActActivity.this, myClass);
                // Appending "" turns each value into text; a null value arrives as the text null.
                i.putExtra("goods_id", info2.getGoods_id() + "");
                i.putExtra("goodsSign", info2.getGoodsSign() + "");
                i.putExtra("zsDuoId", info2.getZsDuoId() + "");
                i.putExtra("goods_type", "0");
                // Only platform "3" gets an intoType extra.
                if (TextUtils.equals("3", goods_plat)) {
                    i.putExtra("intoType", "3");
                }
                i.putExtra("goods_type_prop", "");
                i.putExtra("quan_id", "");
                // Passed with getBu_type's own type, not turned into text like the ids above.
                i.putExtra("ding_bu_flag", info2.getBu_type());
                i.putExtra("theme_id", "");
                HomeActActivity.this.startActivity(i);
                HomeActActivity.this.overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }

            @Override
            public void OnButtonClick(int position) {

            }
        });
    }

    /**
     * 初始化爆款商品
     */
    public void initGoodsAdapter(Context context, int width) {
        // Two columns with 50/50 weights, so each cell takes half the width.
        GridLayoutHelper gridLayoutHelper2 = new GridLayoutHelper(2);
        gridLayoutHelper2.setWeights(new float[]{50, 50});
        goodsAdapter = new HomeActAdapter(context, gridLayoutHelper2, params, paramsText, goodList, "");
    }



    @OnClick({R.id.ll_back})
    public void Onclick(View v) {
        // Uses the same exit animation as the Back key.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
        }
    }

    /**
     * Holds the activity weakly and drops a message once the activity is collected, finishing or
     * (from API 17) destroyed.
     */
    private class MyHandler extends Handler {
        private WeakReference<HomeActActivity> mWeakReference = null;

        MyHandler(HomeActActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeActActivity activity = mWeakReference.get();
            if (activity != null) {
                // isDestroyed exists only from API 17, so older devices check just isFinishing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (null != activity && !activity.isDestroyed() && !activity.isFinishing()) {
                        handleViews(msg, activity);
                    }
                } else {
                    if (null != activity && !activity.isFinishing()) {
                        handleViews(msg, activity);
                    }
                }
            }
        }

        /**
         * Each branch tests msg.what on its own, so one message runs at most one branch. The
         * branches update the enclosing activity's fields directly.
         */
        private void handleViews(Message msg, HomeActActivity mActivity) {
            // First-page reply: msg.obj must be a JSON string with a "code" and a nested "data"
            // object.
            if (msg.what == 3) {
                JSONObject json = null;
                try {
                    json = new JSONObject((String) msg.obj);
                    String code = json.getString("code");

                    if (code.equals("0")) {
                        //需要回到顶部
                        recyclerview.scrollToPosition(0);
                        page = 1;
                        String data = json.getString("data");
                        JSONObject json2 = new JSONObject(data);
                        list_id_str = json2.optString("list_id");
                        search_id_str = json2.optString("search_id");
                        if (list_id_str == null) {
                            list_id_str = "";
                        }
                        if (search_id_str == null) {
                            search_id_str = "";
                        }
                        // "nums" is required, because getString throws if it is missing and the
                        // catch shows the empty state. "0" hides the bonus banner; any other value
                        // shows it with that count.
                        String nums = json2.getString("nums");
                        if ("0".equals(nums)) {
                            llFanbei.setVisibility(View.GONE);
                        } else if (nums != null) {
                            tvFanbeiNum.setText("你可享受" + nums + "单佣金翻倍补贴，快去下单使用吧~");
                            llFanbei.setVisibility(View.VISIBLE);
                        }
                        String goods = json2.getString("goods_list");
                        // The goods text "[]" or "null" counts as no goods and shows the empty
                        // state.
                        if (goods.equals("[]") || goods == null || goods.equals("null")) {
                            llNogoods.setVisibility(View.VISIBLE);
                            homeZiNowefi.setVisibility(View.GONE);
                            llFanbei.setVisibility(View.GONE);
                            ivTop.setVisibility(View.GONE);
                        } else {
                            goodList.clear();
                            // Replaces the list instance; the adapter gets the new list through
                            // noticeAdapter, and the click listener reads the field, so it sees
                            // the new list too.
                            goodList = ParseJsonCommon.parseJsonData(goods, HomeActInfo.class);
                            if (goodList.size() > 0) {
                                llNogoods.setVisibility(View.GONE);
                                homeZiNowefi.setVisibility(View.GONE);
                                // Load-more is turned on only once a first page has goods.
                                pcf.setLoadMoreEnable(true);
                                goodsAdapter.noticeAdapter(goodList, 0);
                                pcf.refreshComplete();
                            } else {
                                llNogoods.setVisibility(View.VISIBLE);
                                homeZiNowefi.setVisibility(View.GONE);
                                llFanbei.setVisibility(View.GONE);
                                ivTop.setVisibility(View.GONE);
                            }
                        }
                    } else if ("-99".equals(code)) {
                        if (!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))) {
                            final String errorMsg = json.getString("errorMsg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ZHFTDialog.dialogCount == 0) {
                                        ZHFTDialog dialog = new ZHFTDialog(HomeActActivity.this, R.style.custom_dialog2);
                                        dialog.show();
                                        dialog.setDesc(errorMsg);
                                        ZHFTDialog.dialogCount++;
                                    }

                                }
                            });
                        }
                    } else {
                        llNogoods.setVisibility(View.VISIBLE);
                        homeZiNowefi.setVisibility(View.GONE);
                        llFanbei.setVisibility(View.GONE);
                        ivTop.setVisibility(View.GONE);
                        ToastUtils.show("请求失败！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    llNogoods.setVisibility(View.VISIBLE);
                    homeZiNowefi.setVisibility(View.GONE);
                    llFanbei.setVisibility(View.GONE);
                    ivTop.setVisibility(View.GONE);
                    ToastUtils.show("请求失败！");
                } finally {
                    pcf.refreshComplete();
                }

            }
            // Next-page reply. The busy flag is cleared first, so even a failed reply lets a new
            // refresh or load-more start.
            if (msg.what == 4) {
                hasLoadMoreFinish = true;
                JSONObject json = null;
                try {
                    json = new JSONObject((String) msg.obj);
                    String code = json.getString("code");

                    if (code.equals("0")) {
                        String data = json.getString("data");
                        JSONObject json2 = new JSONObject(data);
                        // Next pages list their goods under "goods", not "goods_list".
                        String goods = json2.getString("goods");
                        ziList.clear();
                        ziList = ParseJsonCommon.parseJsonData(goods, HomeActInfo.class);
                        // A non-empty page is appended and load-more stays on; an empty page turns
                        // load-more off, which ends paging. The adapter receives only the new
                        // items.
                        if (ziList.size() > 0) {
                            goodList.addAll(ziList);
                            pcf.setLoadMoreEnable(true);
                            pcf.loadMoreComplete(true);

                        } else {
                            pcf.setLoadMoreEnable(false);
                            pcf.loadMoreComplete(false);
                        }
                        goodsAdapter.noticeAdapterNext(ziList, 0);
                        pcf.refreshComplete();
                    } else if ("-99".equals(code)) {
                        if (!TextUtils.isEmpty(OtherUtils.getMyCode(getApplicationContext()))) {
                            final String errorMsg = json.getString("errorMsg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ZHFTDialog.dialogCount == 0) {
                                        ZHFTDialog dialog = new ZHFTDialog(HomeActActivity.this, R.style.custom_dialog2);
                                        dialog.show();
                                        dialog.setDesc(errorMsg);
                                        ZHFTDialog.dialogCount++;
                                    }

                                }
                            });
                        }
                        // Rolls back the page that failed, for example 3 to 2, so the next
                        // load-more asks for 3 again; load-more stays enabled.
                        if (page>1) {
                            page--;
                        }
                        pcf.loadMoreComplete(true);
                    } else {
                        // Other codes roll the page back, turn load-more off and show a toast.
                        if (page>1) {
                            page--;
                        }
                        pcf.refreshComplete();
                        pcf.setLoadMoreEnable(false);
                        pcf.loadMoreComplete(false);
                        ToastUtils.show(BaseApplication.getContext(), "网络异常");
                    }
                } catch (Exception e) {
                    // A parse failure turns load-more off; page is not rolled back on this path.
                    e.printStackTrace();
                    pcf.refreshComplete();
                    pcf.setLoadMoreEnable(false);
                    pcf.loadMoreComplete(false);
                }
            }
            // Shows the empty state and a toast; the spinners are left as they are.
            if (msg.what == 5) {
                llNogoods.setVisibility(View.VISIBLE);
                homeZiNowefi.setVisibility(View.GONE);
                llFanbei.setVisibility(View.GONE);
                ivTop.setVisibility(View.GONE);
                ToastUtils.show("请求失败！");
            }

            // Message 6 is a network failure. It rolls the page back like a failed load-more and
            // stops the refresh and load-more animations.
            if (msg.what == 6) {
                // Clearing the busy flag lets the next pull or load-more start.
                hasLoadMoreFinish = true;
                ToastUtils.show(mActivity,"网络异常");
                if (page>1) {
                    page--;
                }
                pcf.refreshComplete();
                pcf.loadMoreComplete(true);
            }
            // Sent by the refresh handler when offline.
            if (msg.what == 7) {
                ToastUtils.show("请求失败！");
                pcf.refreshComplete();
            }
            // Sent by loadMore when offline; it ends both the refresh and the load-more
            // animations.
            if (msg.what == 8) {
                ToastUtils.show("请求失败！");
                pcf.refreshComplete();
                pcf.loadMoreComplete(true);
            }
            // Sent when a refresh is skipped because a load-more is in flight.
            if (msg.what == 18) {
                pcf.refreshComplete();
            }
        }
    }
}
