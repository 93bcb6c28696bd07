/*
 * Searches orders by the code typed into the search box and lists the results. A submit from the
 * keyboard, ll_sousuo or tv_search sets iPage to 1 and calls findOrderByType. That method starts a
 * spinner and, by the static tabType, runs one of three request methods on a thread pool. Each one
 * signs its parameters, posts to one of four endpoints and merges the reply into the shared lists
 * ordersBeanListA, ordersBeanListB and ordersBeanListAll, then updates views on the UI thread.
 * Reaching the list bottom raises iPage and repeats the search, a follow-up button posts /cuiOrder
 * for the first order of the model field, and a switch flips the stored 'is_show_brokerage' flag
 * and rebinds the rows.
 */
package com.talvirio.pdk.fragment.baobiao;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.squareup.picasso.Picasso;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.adapter.OrderSearchAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.dialog.SelectShopDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.BaobiaoDetailSearchModel;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * All search state lives in fields that the request callbacks, the scroll listener and the click
 * handlers all read and write, so iPage, tabType and the three order lists must stay consistent
 * with each other between calls.
 */
public class BaobiaoDetailSearchActivity extends Activity {

    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.im_arrow)
    ImageView mIvArrow;
    @BindView(R.id.searchnew_et_hint)
    EditText mSearchnewEtHint;
    @BindView(R.id.recyclerview)
        RecyclerView mRecyclerview;
    @BindView(R.id.rl_title_sousuo)
    RelativeLayout mRlTitleSousuo;
    @BindView(R.id.ll_sousuo)
    RelativeLayout mLvSouSuo;
    @BindView(R.id.home_rl_arrow)
    RelativeLayout mHomeRlArrow;
    @BindView(R.id.home_arraw)
    ImageView mHomeArraw;
    @BindView(R.id.ll_three_title)
    LinearLayout mLlThreeTitle;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_taobao_type)
    TextView mTvTaobaoType;
    /**
     * Picks both the endpoint and the label. Because it is static, it is shared by every instance
     * and keeps its last value after this screen closes. onCreate sets it from the 'type' extra,
     * defaulting to "1", and the shop dialog overwrites it. The values handled here are "0", "1",
     * "2", "3" and "4".
     */
    public static String tabType = "";
    @BindView(R.id.pcf)
    PtrClassicFrameLayout mPcf;
    @BindView(R.id.r_loading)
    LinearLayout r_loading;
    @BindView(R.id.im_loading)
    ImageView im_loading;
    private DelegateAdapter adapter;
    private LoadingDialog loadingDialog;
    private RecyclerAdapterWithHF mAdapter;
    private boolean hasLoadMoreFinish = true;
    @BindView(R.id.ll_dingdan)
    LinearLayout mLlDingdan;
    private int screenHeight;
    private RelativeLayout.LayoutParams params1;
    private OrderSearchAdapter mOrderSearchAdapter;
    /**
     * Empty list handed to OrderSearchAdapter when it is built. Results later reach the adapter
     * through noticAdapter with ordersBeanListAll, not through this list.
     */
    private List<BaobiaoDetailSearchModel.OrdersBean> orderList;
    /**
     * Self reference used as the Context for the follow-up request and its failure toast.
     */
    private BaobiaoDetailSearchActivity mBaobiaoDetailSearchActivity;
    @BindView(R.id.tv_order_top)
    TextView tv_order_top;
    @BindView(R.id.home_zi_nogoods)
    LinearLayout mHomeZiNogoods;
    /**
     * Last parsed response. Only getRequest assigns it, because the other two request methods
     * parse into a local variable of the same name. The follow-up button and cuiOrder read it, so
     * they act on the last /findOrder or /jdfindOrder result.
     */
    private BaobiaoDetailSearchModel model;
    @BindView(R.id.btn_cuidan)
    RelativeLayout btn_cuidan;
    @BindView(R.id.tv_cuidan)
    TextView tv_cuidan;
    /**
     * Becomes true after a follow-up request succeeds and then blocks further clicks. A later
     * getRequest result with status "1" resets it to false.
     */
    private boolean isCui = false;
    /**
     * Page sent as the 'page' parameter, where 1 means a fresh search. Every search input sets it
     * back to 1, and reaching the list bottom increments it.
     */
    private int iPage = 1;
    private int screenWidth;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    @BindView(R.id.cl_switch)
    ConstraintLayout cl_switch;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    int srceenWidth;
    /**
     * A holds the response's 'orders' from page 1 only, B collects 'orders_by_goods_id' entries
     * from every page, and All is A followed by B in arrival order. Example: page 1 with 3 orders
     * and 2 goods-id entries gives A=3, B=2, All=5. A page 2 with 4 goods-id entries then gives
     * B=6, All=9.
     */
    List<BaobiaoDetailSearchModel.OrdersBean> ordersBeanListA = new ArrayList<>();
    List<BaobiaoDetailSearchModel.OrdersBean> ordersBeanListB = new ArrayList<>();
    List<BaobiaoDetailSearchModel.OrdersBean> ordersBeanListAll = new ArrayList<>();
    private ArrayList<BaobiaoDetailSearchModel.OrdersBean> listTemp = new ArrayList<>();

    /**
     * Sets the screen up once: reads the width, colours the status bar, binds views, picks tabType
     * and its label, builds the list and wires the listeners. No search runs until the user
     * submits an order code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        srceenWidth = AndroidUtils.getWidth(this);
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        mBaobiaoDetailSearchActivity = this;
        // setContentView must come before ButterKnife.bind, otherwise every @BindView field would
        // stay null.
        setContentView(R.layout.activity_baobiao_detail_search);
        ButterKnife.bind(this);
        // tabType has to be set here, before initData, because initOrdersAdapter passes its
        // current value to the adapter. A missing extra falls back to "1".
        tabType = getIntent().getStringExtra("type") == null ? "1" : getIntent().getStringExtra("type");

        // "1" and "2" share one label, "0" and "4" each have their own, and any other value,
        // including "3", gets the last label.
        if ("1".equals(tabType) || "2".equals(tabType)) {
            mTvTaobaoType.setText("淘宝订单");
        } else {
            if ("0".equals(tabType)) {
                mTvTaobaoType.setText("拼多多订单");
            } else if ("4".equals(tabType)) {
                mTvTaobaoType.setText("京东订单");
            } else {
                mTvTaobaoType.setText("蜜饯自营");
            }
        }

        screenHeight = AndroidUtils.getHeight(this);
        initData();
        // Returning false lets the editor still run its default handling of the action. Like the
        // ll_sousuo button, this path resets iPage.
        mSearchnewEtHint.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mSearchnewEtHint.getText().toString())) {
                        OtherUtils.hideKeyBoard(BaobiaoDetailSearchActivity.this);
                        iPage = 1;
                        findOrderByType();
                    } else {
                        ToastUtils.show("请输入订单编号！");
                    }
                }
                return false;
            }
        });
        // Touching the order area hides the keyboard. Returning false leaves the touch to be
        // handled by the views as usual.
        mLlDingdan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AndroidUtils.hideInput(BaobiaoDetailSearchActivity.this, mSearchnewEtHint);
                return false;
            }
        });

        // Click guards, checked in order: a follow-up was already sent, no parsed orders exist, or
        // OtherUtils.isFastClick1 reports a fast click. Only when all pass does cuiOrder run on
        // the pool thread, reading the first order of model.
        btn_cuidan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCui) {
                    return;
                }
                if (model == null || model.getOrders() == null || model.getOrders().size() <= 0 || OtherUtils.isFastClick1()) {
                    return;
                } else {
                    ThreadPollFactory.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            cuiOrder();
                        }
                    });
                }
            }
        });
        // The switch icon mirrors the stored 'is_show_brokerage' preference, which defaults to
        // true. The iv_switch click toggles the same key.
        boolean isShow = SharedPfUtils.getData(this, "is_show_brokerage", true);
        if (isShow) {
            iv_switch.setImageResource(R.mipmap.switch_on);
        } else {
            iv_switch.setImageResource(R.mipmap.switch_off);
        }
    }

    /**
     * Builds the list: a VirtualLayoutManager with a DelegateAdapter that holds the single
     * OrderSearchAdapter, wrapped in RecyclerAdapterWithHF for the pull frame. It also installs
     * the paging scroll listener and the click handler of the jump arrow.
     */
    public void initData() {
        orderList = new ArrayList<>();
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Gives this list its own pool that keeps at most one recycled view of view type 0.
        viewPool.setMaxRecycledViews(0, 1);
        mRecyclerview.setRecycledViewPool(viewPool);
        mRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);

        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        mRecyclerview.setLayoutManager(manager);

        adapter = new DelegateAdapter(manager, false);
        hasLoadMoreFinish = true;
        //滑动冲突
        mPcf.disableWhenHorizontalMove(true);
        // Load-more in the pull frame is off; the scroll listener below drives paging instead.
        mPcf.setLoadMoreEnable(false);

        // mOrderSearchAdapter must exist before addAdapter, and the DelegateAdapter must be
        // wrapped before setAdapter is called.
        initOrdersAdapter(this, srceenWidth);
        adapter.addAdapter(mOrderSearchAdapter);

        mAdapter = new RecyclerAdapterWithHF(adapter);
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
                final Picasso instance = Picasso.with(BaobiaoDetailSearchActivity.this);
                // Picasso requests tagged with this activity run while the list is idle or being
                // dragged, and pause while it settles after a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    instance.resumeTag(BaobiaoDetailSearchActivity.this);
                } else {
                    instance.pauseTag(BaobiaoDetailSearchActivity.this);
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The jump arrow appears once the first visible item is beyond position 18. For
                // example, first visible 19 shows it and 18 hides it.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    if (firstItemPosition > 18) {
                        mHomeArraw.setVisibility(View.VISIBLE);
                    } else {
                        mHomeArraw.setVisibility(View.GONE);
                    }
                } else if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager linearManager = (GridLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    if (firstItemPosition > 18) {
                        mHomeArraw.setVisibility(View.VISIBLE);
                    } else {
                        mHomeArraw.setVisibility(View.GONE);
                    }
                }
                // Each scroll-state change while the last item is visible asks for the next page,
                // at most once per second via lastTime. Example: changes at 0 ms and 600 ms send
                // one request, and another at 1200 ms sends the next. iPage is incremented before
                // the request and stays incremented whatever the response.
                if (isVisBottom(mRecyclerview)) {
                    if (System.currentTimeMillis() - lastTime >= 1000) {
                        lastTime = System.currentTimeMillis();
                        iPage++;
                        findOrderByType();
                    }
                }
            }

        });
        mHomeArraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to position 5 without animation and hides the arrow.
                mRecyclerview.scrollToPosition(5);
                mHomeArraw.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Creates the adapter with a LinearLayoutHelper, the shared orderList and the tabType current
     * at that moment.
     */
    private void initOrdersAdapter(Context context, int srceenWidth) {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        mOrderSearchAdapter = new OrderSearchAdapter(context, linearLayoutHelper, orderList, tabType);
    }

    /**
     * The pull frame is disabled, but its handler would rerun the current search at the current
     * iPage. Load-more immediately completes with false.
     */
    private void initPcListener() {
        mPcf.setEnabled(false);
        mPcf.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                findOrderByType();
            }
        });
        mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                mPcf.loadMoreComplete(false);
            }
        });
    }

    /**
     * ButterKnife routes clicks on the five listed ids to this method.
     */
    @OnClick({R.id.ll_back, R.id.tv_taobao_type, R.id.ll_sousuo, R.id.tv_search, R.id.iv_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                AndroidUtils.hideInput(this, mSearchnewEtHint);
                finish();
                // overridePendingTransition is called right after finish so the slide animation
                // applies to this exit.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.tv_taobao_type:
                // Dialog indexes differ from tabType values: 1 gives "1", 0 gives "0", 2 gives "3"
                // and 3 gives "4". Picking a type only changes the label and tabType. The next
                // search uses it, and the adapter receives it along with the next result.
                SelectShopDialog selectShopDialog = new SelectShopDialog(this, R.style.tou_dialog, new SelectShopDialog.SelectCallBack() {
                    @Override
                    public void click(int type) {
                        if (type == 1) {
                            mTvTaobaoType.setText("淘宝订单");
                            mIvArrow.setImageResource(R.mipmap.down);
                            tabType = "1";
                        } else if (type == 0) {
                            mTvTaobaoType.setText("拼多多订单");
                            mIvArrow.setImageResource(R.mipmap.down);
                            tabType = "0";
                        } else if (type == 2) {
                            mTvTaobaoType.setText("蜜饯自营");
                            mIvArrow.setImageResource(R.mipmap.down);
                            tabType = "3";
                        } else if (type == 3) {
                            mTvTaobaoType.setText("京东订单");
                            mIvArrow.setImageResource(R.mipmap.down);
                            tabType = "4";
                        }
                    }
                });
                // The arrow points up while the dialog is open, and the dismiss listener points it
                // back down.
                mIvArrow.setImageResource(R.mipmap.up);
                selectShopDialog.show();
                selectShopDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mIvArrow.setImageResource(R.mipmap.down);
                    }
                });
                //弹出位置
                LinearLayout.LayoutParams lpRlTitle = (LinearLayout.LayoutParams) rl_title.getLayoutParams();
                LinearLayout.LayoutParams lpV = (LinearLayout.LayoutParams) mTvTaobaoType.getLayoutParams();
                int[] local = new int[2];
                mTvTaobaoType.getLocationOnScreen(local);
                Window window = selectShopDialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                // The dialog is 80dp by 140dp and anchored top-left. x is the label's left edge on
                // screen plus its layout width. y is the title bar height times 9/5, with the
                // integer division done first: height 100 gives 100/5=20, then 180; height 98
                // gives 19, then 171.
                params.width = UiUtil.dip2px(this, 80f);
                params.height = UiUtil.dip2px(this, 140f);
                params.x = local[0] + lpV.width;
                params.y = lpRlTitle.height / 5 * 9;
                window.setAttributes(params);
                window.setGravity(Gravity.TOP | Gravity.LEFT);
                break;
            case R.id.ll_sousuo:
                // This button, the keyboard action and tv_search all reset iPage to 1 before
                // searching.
                iPage = 1;
                if (!TextUtils.isEmpty(mSearchnewEtHint.getText().toString()))
                //请求网络
                {
                    OtherUtils.hideKeyBoard(this);
                   findOrderByType();

                } else {
                    ToastUtils.show("请输入订单编号！");
                }
                break;

            case R.id.tv_search:
                // Unlike ll_sousuo, this path resets iPage only when there is text, and it leaves
                // the keyboard open.
                if (!TextUtils.isEmpty(mSearchnewEtHint.getText().toString()))
                {
                    iPage = 1;
                    findOrderByType();
                }else{
                    ToastUtils.show("请输入订单编号！");
                }
                break;

            // Flips the stored preference, updates the icon, rebinds every row through
            // notifyDataSetChanged and scrolls smoothly back to the top.
            case R.id.iv_switch:
                boolean isShow = SharedPfUtils.getData(this, "is_show_brokerage", true);
                if (isShow) {
                    SharedPfUtils.saveData(this, "is_show_brokerage", false);
                    iv_switch.setImageResource(R.mipmap.switch_off);
                } else {
                    SharedPfUtils.saveData(this, "is_show_brokerage", true);
                    iv_switch.setImageResource(R.mipmap.switch_on);
                }
                if (mOrderSearchAdapter != null) {
                    mOrderSearchAdapter.notifyDataSetChanged();
                }
                if (mRecyclerview != null) {
                    mRecyclerview.smoothScrollToPosition(0);
                }
                break;
        }
    }

    /**
     * Search for tabType "0" or "4". It runs on the normal pool, builds and signs the parameters,
     * then posts to /jdfindOrder when tabType is "4" and to /findOrder otherwise. It is the only
     * search that stores the response in the model field and drives the follow-up button.
     */
    public void getRequest() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // With no network the posted runnable is empty, so no request is sent and no view
                // changes here.
                if (!NetWork.isNetworkAvalible(BaobiaoDetailSearchActivity.this)) {
                    BaobiaoDetailSearchActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                } else {
                    Map<String, String> params = new HashMap<>();
                        // The order code and page are read when the pool task runs, not when the
                        // search was started.
                        params.put("order_code", mSearchnewEtHint.getText().toString());
                        params.put("code", SplashActivity.code);
                        params.put("page", String.valueOf(iPage));
                    // The sign is computed last, over the map returned by BaseMap.getMapAll, so
                    // any parameter added after it would not be covered. If createSign throws
                    // UnsupportedEncodingException, the request is still sent without 'sign'.
                    params = BaseMap.getMapAll(params, BaobiaoDetailSearchActivity.this);
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost(BaobiaoDetailSearchActivity.this, BaseApplication.getAppurl(),
                            "4".equals(tabType) ? "/jdfindOrder" : "/findOrder", params, new HttpSenderPlus.HttpCallBack() {
                                @Override
                                public void onSuccessful(String data) {
                                    // Writes the model field before the UI post, so the follow-up
                                    // button sees this response as soon as the parse finishes.
                                    model = JSON.parseObject(data, BaobiaoDetailSearchModel.class);

                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        boolean isUpdate = false;
                                        // Page 1 (or lower) starts over, so all three lists are
                                        // cleared.
                                        if (iPage <= 1) {
                                            ordersBeanListA.clear();
                                            ordersBeanListB.clear();
                                            ordersBeanListAll.clear();
                                        }
                                        List<BaobiaoDetailSearchModel.OrdersBean> orders = model.getOrders();
                                        // The 'orders' array joins A and All on page 1 only; on
                                        // later pages it is kept out of the lists.
                                        if (iPage <= 1 && orders != null && orders.size() > 0) {
                                            ordersBeanListA.addAll(orders);
                                            ordersBeanListAll.addAll(orders);
                                            isUpdate = true;
                                        }
                                        // The goods-id results are read separately from the raw
                                        // JSON and appended to B and All on every page.
                                        String temp = jsonObject.optString("orders_by_goods_id");
                                        List<BaobiaoDetailSearchModel.OrdersBean> temp1 = JSON.parseArray(temp, BaobiaoDetailSearchModel.OrdersBean.class);
                                        if (temp1 != null && temp1.size() > 0) {
                                            ordersBeanListB.addAll(temp1);
                                            ordersBeanListAll.addAll(temp1);
                                            isUpdate = true;
                                        }
                                        // When anything was merged, model.orders becomes the same
                                        // All list object, so later changes to All also show
                                        // through model.
                                        if (isUpdate) {
                                            model.setOrders(ordersBeanListAll);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    BaobiaoDetailSearchActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Whether the empty view or the header and switch are
                                            // shown depends on All, not on this response alone. A
                                            // later page that adds nothing therefore keeps the
                                            // earlier rows visible.
                                            if (ordersBeanListAll.size() == 0) {
                                                mHomeZiNogoods.setVisibility(View.VISIBLE);
                                                tv_order_top.setVisibility(View.GONE);
                                                cl_switch.setVisibility(View.GONE);
                                            } else {
                                                mHomeZiNogoods.setVisibility(View.GONE);
                                                tv_order_top.setVisibility(View.VISIBLE);
                                                cl_switch.setVisibility(View.VISIBLE);
                                            }

                                            // The adapter is refreshed only when model has orders.
                                            // That is All after a merge, or the raw 'orders' of
                                            // this response otherwise.
                                            if (model != null && model.getOrders() != null && model.getOrders().size() > 0) {
                                                if (ordersBeanListB != null) {
                                                    // The header shows the count as the range 1 to N,
                                                    // where N is the size of All.
                                                    tv_order_top.setText("当前列表（1-" + ordersBeanListAll.size() + "条数据）,商品ID搜索结果仅展示当日数据");
                                                }
                                                // Status "1" shows the follow-up button in its
                                                // active style and clears isCui so it can be pressed
                                                // again. Any other status hides the button.
                                                if (model.getStatus() != null && model.getStatus().equals("1")) {
                                                    btn_cuidan.setVisibility(View.VISIBLE);
                                                    btn_cuidan.setBackgroundResource(R.drawable.shape_yellow_yuan);
                                                    tv_cuidan.setTextColor(Color.parseColor("#4e4e4e"));
                                                    tv_cuidan.setText("订单同步催单");
                                                    isCui = false;
                                                } else {
                                                    btn_cuidan.setVisibility(View.GONE);
                                                }

                                                mHomeRlArrow.setVisibility(View.VISIBLE);
                                                mOrderSearchAdapter.setRefreshType2(tabType);
                                                mOrderSearchAdapter.setmModel(model);
                                                mOrderSearchAdapter.noticAdapter(ordersBeanListAll);

                                                if (model.getStatus() != null && model.getStatus().equals("1")) {
                                                    mOrderSearchAdapter.setCui(true);
                                                } else {
                                                    mOrderSearchAdapter.setCui(false);
                                                }
                                                // setStatus_cui takes its value from the first
                                                // order, which the enclosing size check guarantees
                                                // exists.
                                                mOrderSearchAdapter.setStatus_cui(model.getOrders().get(0).getStatus_cui());
                                                // setListAsize gets A's size only when both lists
                                                // have entries, and -1 otherwise. For example, A=3
                                                // with B=2 gives 3, while A=3 with B=0 gives -1.
                                                if (ordersBeanListB.size() > 0 && ordersBeanListA.size() > 0) {
                                                    mOrderSearchAdapter.setListAsize(ordersBeanListA.size());
                                                } else {
                                                    mOrderSearchAdapter.setListAsize(-1);
                                                }
                                                mOrderSearchAdapter.setiPage(iPage);
                                                mPcf.refreshComplete();
                                                if (r_loading != null) {
                                                    r_loading.setVisibility(View.GONE);
                                                    im_loading.clearAnimation();
                                                }
                                            } else {
                                                // No orders in model: only the loading views are
                                                // stopped, and the list content is left as it was.
                                                if (loadingDialog != null) {
                                                    loadingDialog.dismiss();
                                                }
                                                mPcf.refreshComplete();
                                                if (r_loading != null) {
                                                    r_loading.setVisibility(View.GONE);
                                                    im_loading.clearAnimation();
                                                }
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String msg) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (loadingDialog != null) {
                                                loadingDialog.dismiss();
                                            }
                                            if (r_loading != null) {
                                                r_loading.setVisibility(View.GONE);
                                                im_loading.clearAnimation();
                                            }
                                            tv_order_top.setVisibility(View.GONE);
                                            cl_switch.setVisibility(View.GONE);
                                            mHomeZiNogoods.setVisibility(View.VISIBLE);
                                            mPcf.refreshComplete();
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
     * Search for tabType "1" or "2". It uses the same parameters and page merging as getRequest
     * but posts to /findOrderByTaoBao. It parses into a local model, so the model field and the
     * follow-up state stay as they were, and it hides the follow-up button on any result with
     * orders.
     */
    public void getTaobaoRequest() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                if (!NetWork.isNetworkAvalible(BaobiaoDetailSearchActivity.this)) {
                    BaobiaoDetailSearchActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                } else {
                    Map<String, String> params = new HashMap<>();
                        params.put("order_code", mSearchnewEtHint.getText().toString());
                        params.put("code", SplashActivity.code);
                        params.put("page", String.valueOf(iPage));
                    params = BaseMap.getMapAll(params, BaobiaoDetailSearchActivity.this);
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost(BaobiaoDetailSearchActivity.this, BaseApplication.getAppurl(),
                            "/findOrderByTaoBao", params, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(String data) {
                            // This local variable shadows the field, so the follow-up button still
                            // sees whatever getRequest stored last.
                            BaobiaoDetailSearchModel model = JSON.parseObject(data, BaobiaoDetailSearchModel.class);

                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                boolean isUpdate = false;
                                // Page handling matches getRequest: clear on page 1, take A only
                                // from page 1, and append B on every page.
                                if (iPage <= 1) {
                                    ordersBeanListA.clear();
                                    ordersBeanListB.clear();
                                    ordersBeanListAll.clear();
                                }
                                List<BaobiaoDetailSearchModel.OrdersBean> orders = model.getOrders();
                                if (iPage <= 1 && orders != null && orders.size() > 0) {
                                    ordersBeanListA.addAll(orders);
                                    ordersBeanListAll.addAll(orders);
                                    isUpdate = true;
                                }
                                String temp = jsonObject.optString("orders_by_goods_id");
                                List<BaobiaoDetailSearchModel.OrdersBean> temp1 = JSON.parseArray(temp, BaobiaoDetailSearchModel.OrdersBean.class);
                                if (temp1 != null && temp1.size() > 0) {
                                    ordersBeanListB.addAll(temp1);
                                    ordersBeanListAll.addAll(temp1);
                                    isUpdate = true;
                                }
                                if (isUpdate) {
                                    model.setOrders(ordersBeanListAll);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            BaobiaoDetailSearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ordersBeanListAll.size() == 0) {
                                        mHomeZiNogoods.setVisibility(View.VISIBLE);
                                        tv_order_top.setVisibility(View.GONE);
                                        cl_switch.setVisibility(View.GONE);
                                    } else {
                                        mHomeZiNogoods.setVisibility(View.GONE);
                                        tv_order_top.setVisibility(View.VISIBLE);
                                        cl_switch.setVisibility(View.VISIBLE);
                                    }

                                    if (model != null && model.getOrders() != null && model.getOrders().size() > 0) {
                                        if (ordersBeanListB != null) {
                                            tv_order_top.setText("当前列表（1-" + ordersBeanListAll.size() + "条数据）,商品ID搜索结果仅展示当日数据");
                                        }
                                        // The same adapter updates as getRequest, except that
                                        // setCui and setStatus_cui are not called.
                                        mHomeRlArrow.setVisibility(View.VISIBLE);
                                        mOrderSearchAdapter.setRefreshType2(tabType);
                                        mOrderSearchAdapter.setmModel(model);
                                        mOrderSearchAdapter.noticAdapter(ordersBeanListAll);

                                        if (ordersBeanListB.size() > 0 && ordersBeanListA.size() > 0) {
                                            mOrderSearchAdapter.setListAsize(ordersBeanListA.size());
                                        } else {
                                            mOrderSearchAdapter.setListAsize(-1);
                                        }
                                        mOrderSearchAdapter.setiPage(iPage);
                                        mPcf.refreshComplete();
                                        btn_cuidan.setVisibility(View.GONE);
                                        if (r_loading != null) {
                                            r_loading.setVisibility(View.GONE);
                                            im_loading.clearAnimation();
                                        }
                                    } else {
                                        mPcf.refreshComplete();
                                        if (r_loading != null) {
                                            r_loading.setVisibility(View.GONE);
                                            im_loading.clearAnimation();
                                        }
                                    }

                                }
                            });
                        }

                        @Override
                        public void onFail(String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    if (r_loading != null) {
                                        r_loading.setVisibility(View.GONE);
                                        im_loading.clearAnimation();
                                    }
                                    tv_order_top.setVisibility(View.GONE);
                                    cl_switch.setVisibility(View.GONE);
                                    mHomeZiNogoods.setVisibility(View.VISIBLE);
                                    mPcf.refreshComplete();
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
     * Search for every other tabType, including "3". It posts to /findOrderByMall with the same
     * parameters and page merging and uses a local model. It calls setRefreshType instead of
     * setRefreshType2 and never passes the model to the adapter.
     */
    public void getSelfRequest() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                if (!NetWork.isNetworkAvalible(BaobiaoDetailSearchActivity.this)) {
                    BaobiaoDetailSearchActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                } else {
                    Map<String, String> params = new HashMap<>();
                        params.put("order_code", mSearchnewEtHint.getText().toString());
                        params.put("code", SplashActivity.code);
                        params.put("page", String.valueOf(iPage));
                    params = BaseMap.getMapAll(params, BaobiaoDetailSearchActivity.this);
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    HttpSenderPlus.getInstance().doPost(BaobiaoDetailSearchActivity.this, BaseApplication.getAppurl(),
                            "/findOrderByMall", params, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(String data) {
                            BaobiaoDetailSearchModel model = JSON.parseObject(data, BaobiaoDetailSearchModel.class);

                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                boolean isUpdate = false;
                                if (iPage <= 1) {
                                    ordersBeanListA.clear();
                                    ordersBeanListB.clear();
                                    ordersBeanListAll.clear();
                                }
                                List<BaobiaoDetailSearchModel.OrdersBean> orders = model.getOrders();
                                if (iPage <= 1 && orders != null && orders.size() > 0) {
                                    ordersBeanListA.addAll(orders);
                                    ordersBeanListAll.addAll(orders);
                                    isUpdate = true;
                                }
                                String temp = jsonObject.optString("orders_by_goods_id");
                                List<BaobiaoDetailSearchModel.OrdersBean> temp1 = JSON.parseArray(temp, BaobiaoDetailSearchModel.OrdersBean.class);
                                if (temp1 != null && temp1.size() > 0) {
                                    ordersBeanListB.addAll(temp1);
                                    ordersBeanListAll.addAll(temp1);
                                    isUpdate = true;
                                }
                                if (isUpdate) {
                                    model.setOrders(ordersBeanListAll);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            BaobiaoDetailSearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (ordersBeanListAll.size() == 0) {
                                        mHomeZiNogoods.setVisibility(View.VISIBLE);
                                        tv_order_top.setVisibility(View.GONE);
                                        cl_switch.setVisibility(View.GONE);
                                    } else {
                                        mHomeZiNogoods.setVisibility(View.GONE);
                                        tv_order_top.setVisibility(View.VISIBLE);
                                        cl_switch.setVisibility(View.VISIBLE);
                                    }

                                    // The follow-up button is hidden on every result with orders
                                    // from this endpoint.
                                    if (model != null && model.getOrders() != null && model.getOrders().size() > 0) {
                                        if (ordersBeanListAll != null) {
                                            tv_order_top.setText("当前列表（1-" + ordersBeanListAll.size() + "条数据）,商品ID搜索结果仅展示当日数据");
                                        }
                                        mHomeRlArrow.setVisibility(View.VISIBLE);
                                        mOrderSearchAdapter.setRefreshType(tabType);
                                        mOrderSearchAdapter.noticAdapter(ordersBeanListAll);
                                        if (ordersBeanListB.size() > 0 && ordersBeanListA.size() > 0) {
                                            mOrderSearchAdapter.setListAsize(ordersBeanListA.size());
                                        } else {
                                            mOrderSearchAdapter.setListAsize(-1);
                                        }
                                        mOrderSearchAdapter.setiPage(iPage);
                                        mPcf.refreshComplete();
                                        btn_cuidan.setVisibility(View.GONE);
                                        if (r_loading != null) {
                                            r_loading.setVisibility(View.GONE);
                                            im_loading.clearAnimation();
                                        }
                                    } else {
                                        mPcf.refreshComplete();
                                        if (r_loading != null) {
                                            r_loading.setVisibility(View.GONE);
                                            im_loading.clearAnimation();
                                        }
                                    }

                                }
                            });
                        }

                        @Override
                        public void onFail(String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    if (r_loading != null) {
                                        r_loading.setVisibility(View.GONE);
                                        im_loading.clearAnimation();
                                    }
                                    tv_order_top.setVisibility(View.GONE);
                                    cl_switch.setVisibility(View.GONE);
                                    mHomeZiNogoods.setVisibility(View.VISIBLE);
                                    mPcf.refreshComplete();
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
     * Time in ms of the last request triggered by reaching the bottom; the initial 0 lets the
     * first one through.
     */
    long lastTime = 0;

    /**
     * Entry point for every search. It shows the loading row with a spinner turning once per 500
     * ms around its centre, repeating until a response handler clears it, then picks the request
     * method by tabType. It touches views, so it must run on the UI thread, and iPage must be set
     * beforehand.
     */
    private void findOrderByType() {
        r_loading.setVisibility(View.VISIBLE);
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        im_loading.startAnimation(rotateAnimation);
        if ("0".equals(tabType) || "4".equals(tabType)) {  //拼多多、京东
                getRequest();
        } else if ("1".equals(tabType) || "2".equals(tabType)) { //taobao
                getTaobaoRequest();
        }else{  //mall
                getSelfRequest();
        }
    }

    /**
     * Returns true when at least one child is laid out and the last visible position equals the
     * last adapter position; an empty list returns false. The layout manager must be a
     * LinearLayoutManager or the cast throws ClassCastException.
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Posts /cuiOrder for the first order in model, signing the parameters the same way as the
     * searches. The button handler runs it on the pool thread and has already checked that model
     * has orders.
     */
    private void cuiOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params.put("order_code", model.getOrders().get(0).getOrder_code());
        params = BaseMap.getMapAll(params, mBaobiaoDetailSearchActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mBaobiaoDetailSearchActivity, BaseApplication.getAppurl(),
                "/cuiOrder", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // Success restyles the button, sets isCui and shows a toast.
                        BaobiaoDetailSearchActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btn_cuidan.setBackgroundResource(R.drawable.shape_gary_yuan);
                                isCui = true;
                                tv_cuidan.setTextColor(Color.parseColor("#ffffff"));
                                tv_cuidan.setText("已催单");
                                ToastUtils.show(BaobiaoDetailSearchActivity.this, "提交成功，系统会尽快为您同步订单");
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        BaobiaoDetailSearchActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(mBaobiaoDetailSearchActivity, msg);

                            }
                        });
                    }
                });
    }
}
