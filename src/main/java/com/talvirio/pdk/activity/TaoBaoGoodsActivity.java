/*
 * Shows a product list screen in which a header section and a goods grid share one RecyclerView
 * through a vlayout DelegateAdapter, wrapped for pull-to-refresh and load-more. Startup fetches
 * the category list on a worker thread. Its success path builds the header adapter, a popup
 * category grid and a pinned copy of the horizontal category strip, then requests the first goods
 * page. getGoodsList sends a signed POST whose endpoint and extra fields depend on intoType, and
 * it replaces or extends goodList according to page. Sort clicks, category clicks, refresh and
 * load-more reset or advance page and call getGoodsList off the UI thread, gated by the
 * needGetGoods flags kept here and on the header adapter.
 */
package com.talvirio.pdk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.OnPullListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.squareup.picasso.Picasso;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.HomeSearch;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.adapter.GoodsAdapter2;
import com.talvirio.pdk.adapter.TaoBaoHeaderAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.model.CategoryInfo;
import com.talvirio.pdk.model.Goods;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.CustomView.AwesomeCellGridLayout;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.NumberUtils;
import com.talvirio.pdk.utils.ObservableScrollView;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Implements the header adapter's TaoCallback so that adapter can ask this screen to load goods
 * (doGetGoods) or open and close the category popup (doTrunTopTextOnOff). It also acts as the
 * single click listener for the four sort buttons on the pinned bar.
 */
public class TaoBaoGoodsActivity extends AppCompatActivity implements TaoBaoHeaderAdapter.TaoCallback, View.OnClickListener {
    /**
     * Read once in onCreate and used to size goods cells, to size the caption strip inside them,
     * and to work out the pinned strip's scroll target in addFakeHorizontalCatelog.
     */
    private int srceenWidth = 0;
    /**
     * Sections appear in the list in the order addAdapter is called on this adapter, so the header
     * must be added before the goods grid for the grid to sit below it.
     */
    private DelegateAdapter adapter;
    //CategoryInfo List
    private List<CategoryInfo> categoryList;
    /**
     * Stays null until categories load, which is why most handlers test it first. Its isCategoryOn
     * flag records whether the popup grid is open.
     */
    private TaoBaoHeaderAdapter taoBaoHeaderAdapter;
    //主界面分类标签
    private LinearLayout l_text;
    private LinearLayout l_back;
    private TextView tv_allnumber;
    private TextView tv_top_title;
    private LinearLayout home_fragment_search;
    public TextView fake_mAllSearchTvQuanbu;
    private TextView fake_mAllSearchTvSeller;
    private TextView fake_mAllSearchTvPrice;
    private ImageView fake_mAllSearchIvPrice;
    private LinearLayout l_title;
    //大商品列表
    private List<GoodsInfo> goodList;
    //商品列表适配器
    private GoodsAdapter2 goodsAdapter;
    //商品列表每个子布局的布局参数
    private FrameLayout.LayoutParams params;
    /**
     * Layout params for the caption area of each goods cell, anchored bottom-centre, 45% of the
     * width wide and 6.1% tall; for a width of 1080 that gives 486 by 65.
     */
    private FrameLayout.LayoutParams paramsText;
    private LinearLayout home_zi_nowefi;
    private LinearLayout home_zi_nogoods;
    private LinearLayout home_fragment_tv_retro;
    /**
     * top_text_off closes the popup, and l_text_bg is the overlay placed under it that also closes
     * the popup when tapped.
     */
    private LinearLayout top_text_off, l_text_bg;
    // 下拉刷新 + 上拉加载
    public PtrClassicFrameLayout mPcf;
    //页数
    private int page = 1;
    //当前选中的分类id
    public String typeId = "";
    private TaoBaoGoodsActivity mTaoBaoGoodsActivity;
    //0为拼多多，1为淘宝
    private int intoType = 1;
    //是否需要刷新数据
    public boolean needGetGoods = true;
    /**
     * Sent as "order". The sort clicks set it to 0, 2 or 6, while the values 3 and 4 are only read
     * here, to choose the price arrow icon.
     */
    public int orders = 0;
    /**
     * Paging token from the last goods response, sent back as list_id only when intoType is not 1.
     * A null in the response is stored as "".
     */
    private String list_id_str = "";
    /**
     * Copied from each goods response, with null stored as "".
     */
    private String search_id_str = "";
    public LinearLayout fake_mAllSearchLlQuanbu;//全部
    public LinearLayout fake_mAllSearchLlSeller;//销量排序
    public LinearLayout fake_mAllSearchLlPrice;//价格排序（升序、降序）
    public LinearLayout fake_ll_yongjin;//佣金排序
    /**
     * These pinned-bar views are looked up only in the category success callback, so they stay
     * null until categories have loaded.
     */
    private RelativeLayout fake_r_top;
    private LinearLayout fake_l_top;
    /**
     * The pinned horizontal strip. Its scroll listener mirrors its x offset onto the header's own
     * strip.
     */
    public ObservableScrollView fake_h_top_text;
    public LinearLayout fake_l_top_text;
    private RelativeLayout fake_btn_allow;
    private View fake_line;
    /**
     * Hidden and replaced by home_zi_nowefi whenever a network check fails before a request.
     */
    private RelativeLayout r_content;
    /**
     * Back-to-top arrow, shown once the first visible list position passes 18.
     */
    private ImageView mHomeArraw;
    public RecyclerView mRecyclerview;
    /**
     * Header/footer wrapper from the pull-to-refresh library around the DelegateAdapter; the
     * RecyclerView is given this wrapper, not the DelegateAdapter itself.
     */
    private RecyclerAdapterWithHF mAdapter;
    /**
     * The most recent parsed goods response. A new empty Goods is assigned before each request,
     * and initGoodsAdapter reads its goods list.
     */
    private Goods goods;
    /**
     * A dp offset that bugaodu scrolls by when the pinned bar is visible. It is -52 for intoType 1
     * and -102 otherwise, so the scroll goes back toward the top of the list.
     */
    private int yy;
    private LinearLayout fake_ll_condition;
    private TextView fake_tv_yongjin;

    /**
     * Wires up views and listeners, then starts the category fetch on a worker thread. onCreate
     * itself never loads goods: the first page is requested from the category success path, or
     * from refresh or retry.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tao_bao_goods);
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        mTaoBaoGoodsActivity = this;
        srceenWidth = AndroidUtils.getWidth(mTaoBaoGoodsActivity);
        Intent it = getIntent();
        // The extra is read as a string and parsed. When it is missing, intoType keeps its default
        // of 1.
        if (it.getStringExtra("intoType") != null) {
            intoType = NumberUtils.parseInt(it.getStringExtra("intoType"));
        }
        if (intoType == 1) {
            yy = -52;
        } else {
            yy = -102;
        }
        mRecyclerview = findViewById(R.id.recyclerview);
        // Nested scrolling is turned off so the RecyclerView does not hand its scroll to the
        // surrounding pull-to-refresh parent.
        mRecyclerview.setNestedScrollingEnabled(false);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps at most one recycled view of view type 0 in this private pool; other view types
        // use the pool's defaults.
        viewPool.setMaxRecycledViews(0, 1);
        mRecyclerview.setRecycledViewPool(viewPool);
        mRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // VirtualLayoutManager 支持以LinearLayout或Grid为基础的布局
        VirtualLayoutManager manager = new VirtualLayoutManager(mTaoBaoGoodsActivity);
        mRecyclerview.setLayoutManager(manager);
        // DelegateAdapter 封装 LayoutManager 对应的 Adapter，需要传入 VirtualLayoutManager
        adapter = new DelegateAdapter(manager, false);
        // The RecyclerView receives the wrapper, so the pull frame's header and footer support
        // sits around every section.
        mAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerview.setAdapter(mAdapter);
        l_text = findViewById(R.id.l_text);
        //主界面分类标签背景
        l_text_bg = (LinearLayout) findViewById(R.id.l_text_bg);
        //主界面分类标签关闭
        top_text_off = (LinearLayout) findViewById(R.id.top_text_off);
        home_zi_nowefi = (LinearLayout) findViewById(R.id.home_zi_nowefi);
        //暂无商品
        home_zi_nogoods = (LinearLayout) findViewById(R.id.home_zi_nogoods);
        categoryList = new ArrayList<>();
        //左上角返回按钮
        l_back = (LinearLayout) findViewById(R.id.l_back);
        // Back first closes an open category popup; only when the popup is closed does it finish
        // the screen.
        l_back.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                //如果分类栏打开的话关闭分类栏，否则正常返回
                if (taoBaoHeaderAdapter != null && taoBaoHeaderAdapter.isCategoryOn) {
                    doTrunTopTextOnOff(1);
                } else {
                    finish();
                }
            }
        });
        home_fragment_search = (LinearLayout) findViewById(R.id.home_fragment_search);
        tv_allnumber = (TextView) findViewById(R.id.tv_allnumber);
        //顶部标题
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        l_title = (LinearLayout) findViewById(R.id.l_title);

        home_fragment_tv_retro = (LinearLayout) findViewById(R.id.home_fragment_tv_retro);
        String topTitle ="", sreachhint="";
        // Only intoType 0 gets the first title and hint pair; every other value, including the
        // default 1, gets the second pair.
        if(intoType==0){//拼多多
            topTitle = "拼多多";
            sreachhint = "搜索拼多多优惠商品";
        }else{
            topTitle = "淘宝";
            sreachhint ="搜索淘宝优惠商品";
        }
        tv_allnumber.setText(sreachhint);
        tv_top_title.setText(topTitle);

        // Search also closes an open popup first. Note that it passes intoType as an int extra,
        // while this screen reads intoType as a string extra.
        home_fragment_search.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                if (taoBaoHeaderAdapter != null && taoBaoHeaderAdapter.isCategoryOn) {
                    doTrunTopTextOnOff(1);
                } else {
                    Intent it = new Intent(mTaoBaoGoodsActivity, HomeSearch.class);
                    it.putExtra("intoType", intoType);
                    startActivity(it);
                }
            }
        });
        //商品列表参数
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each goods cell is a square half the width wide and centred; for a width of 1080 the
        // cell is 540 by 540.
        params.width = (int) (srceenWidth * 0.5);
        params.height = (int) (srceenWidth * 0.5);
        params.gravity = Gravity.CENTER;


        paramsText = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsText.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        paramsText.width = (int) (srceenWidth * 0.45);
        paramsText.height = (int) (srceenWidth * 0.061);



        // The category request runs off the UI thread. getCategory posts every view change back
        // through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                getCategory();
            }
        }.start();
        //下拉刷新，上拉加载
        mPcf = (PtrClassicFrameLayout) findViewById(R.id.pcf);
        // Stops a horizontal swipe, such as one on the category strip, from starting a
        // pull-to-refresh.
        mPcf.disableWhenHorizontalMove(true);
        initPcListener();
        mHomeArraw = (ImageView) findViewById(R.id.home_arraw);
        mHomeArraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to list position 2, then lets bugaodu pull back by yy when the pinned bar
                // is showing, and finally hides the arrow.
                mRecyclerview.scrollToPosition(2);
                bugaodu();
                mHomeArraw.setVisibility(View.GONE);
            }
        });
        //吸顶排序栏
        fake_ll_condition = (LinearLayout) findViewById(R.id.fake_ll_condition);
        fake_mAllSearchLlQuanbu = (LinearLayout) findViewById(R.id.fake_all_search_ll_quanbu);
        fake_ll_yongjin = (LinearLayout) findViewById(R.id.fake_ll_yongjin);
        fake_mAllSearchLlSeller = (LinearLayout) findViewById(R.id.fake_all_search_ll_seller);
        fake_mAllSearchLlPrice = (LinearLayout) findViewById(R.id.fake_all_search_ll_price);

        fake_mAllSearchTvQuanbu = (TextView) findViewById(R.id.fake_all_search_tv_quanbu);
        fake_mAllSearchTvSeller = (TextView) findViewById(R.id.fake_all_search_tv_seller);
        fake_mAllSearchTvPrice = (TextView) findViewById(R.id.fake_all_search_tv_price);
        fake_mAllSearchIvPrice = (ImageView) findViewById(R.id.fake_all_search_iv_price);
        fake_tv_yongjin = (TextView) findViewById(R.id.fake_tv_yongjin);
        r_content = (RelativeLayout) findViewById(R.id.r_content);
        // All four sort buttons route to this activity's onClick, which tells them apart by view
        // id.
        fake_mAllSearchLlQuanbu.setOnClickListener(this);
        fake_ll_yongjin.setOnClickListener(this);
        fake_mAllSearchLlSeller.setOnClickListener(this);
        fake_mAllSearchLlPrice.setOnClickListener(this);

        // Retrying from the no-network view reloads categories, which in turn loads the goods
        // list. Once categories are loaded, it reloads only the goods list.
        home_fragment_tv_retro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on the UI thread at click time, before the worker starts, so the choice
                // between the two loads is fixed when the user taps.
                final boolean categoryLoaded = taoBaoHeaderAdapter != null;
                new Thread() {
                    @Override
                    public void run() {
                        if (categoryLoaded) {
                            getGoodsList();
                        } else {
                            getCategory();
                        }
                    }
                }.start();
            }
        });
    }

    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        // With no network it shows the no-network view and sends nothing; otherwise it shows the
        // content and goes on to build the request.
        if (!NetWork.isNetworkAvalible(mTaoBaoGoodsActivity)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    home_zi_nowefi.setVisibility(View.VISIBLE);
                    r_content.setVisibility(View.GONE);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    home_zi_nowefi.setVisibility(View.GONE);
                    r_content.setVisibility(View.VISIBLE);
                }
            });
            //获取商品列表
            Map<String, String> params = new HashMap<String, String>();
            //查询分类
            String category_id;
            // For intoType 1 with no category chosen, this assumes categoryList holds at least one
            // entry and uses the first id.
            if (intoType == 1 && typeId.equals("")) {
                category_id = String.valueOf(categoryList.get(0).getId());
            } else {
                category_id = typeId;
            }
            params.put("category_id", category_id);

            //查询关键词
            params.put("keyword", "");
            //排序方式
            params.put("order", "" + orders);

            //是否券后
            params.put("isQuan", "2");

            //是否爆款
            params.put("hasFire", "1");
            //是否是高佣
            params.put("isgy", "0");
            //分页数
            params.put("page", String.valueOf(page));
            params.put("code", SplashActivity.code);
            //拼多多才有
            if(intoType!=1){
                // Only non-1 types send back the paging token from the previous response.
                params.put("list_id",list_id_str==null?"":list_id_str);
            }

            // The map returned by BaseMap.getMapAll replaces params, and the signature is computed
            // over that full map. Every field must therefore be added before signing. If encoding
            // fails, the request goes out without "sign".
            params = BaseMap.getMapAll(params, mTaoBaoGoodsActivity);
            try {
                params.put("sign", HttpConBase.createSign(params));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            goods = new Goods();
            String method ="";
            // intoType 1 posts to "/taoBaoGoodslist"; any other value posts to "/goodslist".
            if(intoType==1){
                method = "/taoBaoGoodslist";
            }else{
                method = "/goodslist";
            }
            HttpSenderPlus.getInstance().doPost(mTaoBaoGoodsActivity, BaseApplication.getAppurl(), method, params, new HttpSenderPlus.HttpCallBack() {
                @Override
                public void onSuccessful(final String data) {
                    //商品列表
                    goods = JSON.parseObject(data, Goods.class);
                    // Both tokens are kept for the next page, with null normalised to "".
                    list_id_str = goods.getList_id();
                    search_id_str = goods.getSearch_id();
                    if(list_id_str==null){
                        list_id_str="";
                    }
                    if(search_id_str==null){
                        search_id_str ="";
                    }
                    boolean isNoGoods = false;
                    // This flag reflects only the page just received, while the branch below tests
                    // the accumulated goodList.
                    if (goods.getGoods().size() <= 0) {
                        isNoGoods = true;
                    }
                    // Page 1 replaces the list with this response's goods; any later page appends
                    // to the existing list.
                    if (page == 1) {
                        //第一页、刷新
                        goodList = new ArrayList<GoodsInfo>();
                        goodList = goods.getGoods();
                    } else {
                        //其他页数、加载更多
                        goodList.addAll(goods.getGoods());
                    }
                    final boolean finalIsNoGoods = isNoGoods;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Ends the pull-to-refresh animation whatever the outcome, since this
                            // success path serves refresh, load-more and first load alike.
                            mPcf.refreshComplete();
                            // Tests the accumulated list, so an empty later page still shows
                            // earlier items. For example, if page 3 returns 0 goods while goodList
                            // holds 40, this branch runs with finalIsNoGoods true and load-more is
                            // marked finished.
                            if (goodList.size() > 0) {
                                //有数据
                                bugaodu();
                                home_zi_nogoods.setVisibility(View.GONE);
                                // An existing adapter receives a fresh copy of the whole list. The
                                // first successful load instead creates the goods adapter and adds
                                // it after the header, once.
                                if (goodsAdapter != null) {
                                    //适配器已存在，更新数据
                                    List<Object> list = new ArrayList<Object>();
                                    list.addAll(goodList);
                                    goodsAdapter.noticeAdapter(list, 0);
                                } else {
                                    //获取商品列表Adapter
                                    initGoodsAdapter(mTaoBaoGoodsActivity, srceenWidth);
                                    //把商品列表的Adapter交给adapter
                                    adapter.addAdapter(goodsAdapter);
                                }
                                // The item listener is set again after each success. It reads
                                // goodList at click time, so positions follow the current list.
                                initGoodsListener();
                                mPcf.setLoadMoreEnable(true);
                                mPcf.loadMoreComplete(true);

                                // Passing false tells the load-more footer there are no further
                                // pages, which happens when the last page came back empty.
                                if (finalIsNoGoods) {
                                    //没有更多了
                                    mPcf.loadMoreComplete(false);
                                } else {
                                    mPcf.loadMoreComplete(true);
                                }
                            } else {
                                // With no goods at all, the grid is emptied, the load-more footer
                                // is removed and the empty-state view is shown.
                                List<Object> list = new ArrayList<Object>();
                                if (goodsAdapter != null) {
                                    goodsAdapter.noticeAdapter(list, 0);
                                }
                                mPcf.setLoadMoreEnable(true);
                                mPcf.loadMoreComplete(false);
                                mPcf.doRemoveFooter();
                                home_zi_nogoods.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

                @Override
                public void onFail(final String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPcf.refreshComplete();
                            List<Object> list = new ArrayList<Object>();
                            if (goodsAdapter != null) {
                                goodsAdapter.noticeAdapter(list, 0);
                            }
                            mPcf.setLoadMoreEnable(true);
                            mPcf.loadMoreComplete(false);
                            mPcf.doRemoveFooter();
                            home_zi_nogoods.setVisibility(View.VISIBLE);
                            ToastUtils.show(msg);
                        }
                    });
                }
            });

        }
    }

    /**
     * 商品列表Adapter
     */
    public void initGoodsAdapter(Context context, int wid) {
        // The grid helper has a span count of 3, with weights of 50 and 50.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setWeights(new float[]{50f, 50f});
        // goodList is rebuilt from the latest response, so on creation the adapter holds only that
        // response's goods.
        goodList = goods.getGoods();
        List<Object> list = new ArrayList<Object>();
        list.addAll(goodList);
        // The shared cell and caption layout params built in onCreate are handed to every cell,
        // and the last argument is an empty string.
        goodsAdapter = new GoodsAdapter2(context, gridLayoutHelper, params,paramsText, list,"");
        goodsAdapter.setIntoType(intoType);
    }
    /**
     * 排序栏点击事件
     */
    @Override
    public void onClick(View v) {
        // Each case highlights the tapped label with R.color.search, greys the others and sets
        // orders: 0 for all, 2 for the yongjin button and 6 for the seller button. The price case
        // leaves orders unchanged and only picks the arrow icon.
        switch (v.getId()) {
            case R.id.fake_all_search_ll_quanbu:
                fake_mAllSearchTvQuanbu.setTextColor(getResources().getColor(R.color.search));
                fake_mAllSearchTvSeller.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                fake_mAllSearchTvPrice.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                fake_tv_yongjin.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                fake_mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_nor));
                orders = 0;
                // With the flag true, the header's flag is cleared and the tap is replayed on the
                // matching header button (1 to 4 in the order of the cases). With the flag false,
                // the flag is only set back to true.
                if (needGetGoods) {
                    taoBaoHeaderAdapter.needGetGoods = false;
                    taoBaoHeaderAdapter.getButton1().callOnClick();
                } else {
                    needGetGoods = true;
                }
                break;
            case R.id.fake_ll_yongjin:
                fake_mAllSearchTvQuanbu.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                fake_mAllSearchTvSeller.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                fake_mAllSearchTvPrice.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                fake_tv_yongjin.setTextColor(getResources().getColor(R.color.search));
                fake_mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_nor));
                orders = 2;
                if (needGetGoods) {
                    taoBaoHeaderAdapter.needGetGoods = false;
                    taoBaoHeaderAdapter.getButton2().callOnClick();
                } else {
                    needGetGoods = true;
                }
                break;
            case R.id.fake_all_search_ll_seller:
                fake_mAllSearchTvQuanbu.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                fake_mAllSearchTvSeller.setTextColor(getResources().getColor(R.color.search));
                fake_mAllSearchTvPrice.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                fake_tv_yongjin.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                fake_mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_nor));
                orders = 6;
                if (needGetGoods) {
                    taoBaoHeaderAdapter.needGetGoods = false;
                    taoBaoHeaderAdapter.getButton3().callOnClick();
                } else {
                    needGetGoods = true;
                }
                break;
            case R.id.fake_all_search_ll_price:
                fake_mAllSearchTvQuanbu.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                fake_mAllSearchTvSeller.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                fake_mAllSearchTvPrice.setTextColor(getResources().getColor(R.color.search));
                fake_tv_yongjin.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                // orders 3 shows price_down, and 4 or any other value shows price_up.
                if (orders == 3 || orders == 4) {
                    if (orders == 3) {
                        fake_mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_down));
                    } else if (orders == 4) {
                        fake_mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_up));
                    }
                } else {
                    fake_mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_up));
                }
                if (needGetGoods) {
                    taoBaoHeaderAdapter.needGetGoods = false;
                    taoBaoHeaderAdapter.getButton4().callOnClick();
                } else {
                    needGetGoods = true;
                }
                break;
        }

        // Runs whenever needGetGoods is true at this point, including right after an else branch
        // above reset it. It scrolls to position 2, applies the bugaodu offset and reloads from
        // page 1 on a worker thread.
        if (needGetGoods) {
            mRecyclerview.scrollToPosition(2);
            bugaodu();
            taoBaoHeaderAdapter.needGetGoods = false;
            new Thread() {
                @Override
                public void run() {
                    page = 1;
                    getGoodsList();
                }
            }.start();
        }
    }

    /**
     * 初始化下拉刷新和上拉加载的监听事件
     */
    private void initPcListener() {
        // Starting a pull closes an open category popup and hides the empty-state view, so that
        // view does not linger over the refreshed list.
        mPcf.setOnPullListener(new OnPullListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onPullBegin() {
                if (taoBaoHeaderAdapter != null && taoBaoHeaderAdapter.isCategoryOn) {
                    trunTopTextOnOff(1);
                }
                home_zi_nogoods.setVisibility(View.GONE);
            }
        });
        //刷新监听
        mPcf.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh resets page to 1 and reloads the header banner through holder2 when it
                // exists, then fetches goods. With no network it only swaps in the no-network
                // view.
                if (NetWork.isNetworkAvalible(mTaoBaoGoodsActivity)) {
                    page = 1;
                    //刷新
                    if (taoBaoHeaderAdapter != null && taoBaoHeaderAdapter.holder2 != null) {
                        taoBaoHeaderAdapter.holder2.doGetbanner();
                    }
                    new Thread() {
                        @Override
                        public void run() {
                            getGoodsList();
                        }
                    }.start();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            home_zi_nowefi.setVisibility(View.VISIBLE);
                            r_content.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
        //加载更多监听
        mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more increments page on the worker thread just before fetching, so the
                // request asks for the next page. With no network, page is left unchanged.
                if (NetWork.isNetworkAvalible(mTaoBaoGoodsActivity)) {
                    new Thread() {
                        @Override
                        public void run() {
                            page++;
                            getGoodsList();
                        }
                    }.start();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            home_zi_nowefi.setVisibility(View.VISIBLE);
                            r_content.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the pinned bar once the header strip's top on screen reaches the bottom of
                // the title bar. For example, with a title height of 135 and a status bar of 63
                // the threshold is 198, so a strip at y 190 shows it. This relies on l_title
                // having an explicit pixel height.
                int[] local = new int[2];
                taoBaoHeaderAdapter.getLTopText().getLocationOnScreen(local);
                Log.e("TaoBaoGoodsActivity", "onScrolled: " + local[1] + "height:" + l_title.getLayoutParams().height);
                if (local[1] <= (l_title.getLayoutParams().height + getStatusBarHeight())) {
                    fake_r_top.setVisibility(View.VISIBLE);
                    if(intoType==0){
                        fake_ll_condition.setVisibility(View.VISIBLE);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the pinned bar's space in the layout.
                    fake_r_top.setVisibility(View.INVISIBLE);
                    if(intoType==0) {
                        fake_ll_condition.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state closes an open category popup.
                if (taoBaoHeaderAdapter != null && taoBaoHeaderAdapter.isCategoryOn) {
                    trunTopTextOnOff(1);
                }
                // Image loads tagged with this activity are paused while the list settles on its
                // own and resumed when it is idle or being dragged.
                Picasso with = Picasso.with(mTaoBaoGoodsActivity);
                //自动滚动时暂停加载图片

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://静止没有滚动
                    case RecyclerView.SCROLL_STATE_DRAGGING://正在被外部拖拽,一般为用户正在用手指滚动
                        with.resumeTag(mTaoBaoGoodsActivity);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://自动滚动开始
                    default:
                        with.pauseTag(mTaoBaoGoodsActivity);
                        break;
                }

                //显示隐藏回顶部箭头
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    if (firstItemPosition > 18) {
                        mHomeArraw.setVisibility(View.VISIBLE);
                    } else {
                        mHomeArraw.setVisibility(View.GONE);
                    }

                } else if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager linearManager = (GridLayoutManager) layoutManager;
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
    }

    /**
     * 初始化商品列表点击事件
     */
    private void initGoodsListener() {
        //商品点击
        goodsAdapter.setOnItemClickListenr(new GoodsAdapter2.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void OnItemClick(int position) {
                // With the popup open, a tap only closes it. Otherwise intoType 0 opens
                // GoodsDetails and every other value opens TBDetailActivity.
                if (taoBaoHeaderAdapter.isCategoryOn) {
                    trunTopTextOnOff(1);
                } else {
                    GoodsInfo info = goodList.get(position);
                    Class cl;
                    if(intoType==0){//拼多多
                        cl = GoodsDetails.class;
                    }else{
                        cl = TBDetailActivity.class;
                    }
                    Intent intent = new Intent(mTaoBaoGoodsActivity, cl);
                    // The "" + prefix turns these values into strings, and a null becomes the text
                    // "null".
                    intent.putExtra("goods_id", "" + info.getGoods_id());
                    intent.putExtra("goodsSign", "" + info.getGoodsSign());
                    intent.putExtra("zsDuoId", "" + info.getZsDuoId());

                    String goods_type = "0";
                    String goods_type_prop = "0";
                    // A flag or fire_flag equal to "1" gives goods_type "1" with "index";
                    // otherwise is_free "1" gives "2" with "app"; anything else gives "0" and "0".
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

                    startActivity(intent);
                    overridePendingTransition(R.anim.to_right, R.anim.to_left);
                }
            }

            @Override
            public void OnButtonClick(int position) {
                // The share button passes only goods_id to the share screen.
                GoodsInfo info = goodList.get(position);
                Intent intent = new Intent(mTaoBaoGoodsActivity, ShareNewActivity.class);
                intent.putExtra("goods_id", "" + info.getGoods_id());
                startActivity(intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
    }

    /**
     * 上部Adapter + 商品列表标头
     */
    public void initHomeIndexTBaoDetailAdapter(Context context) {
        // The header adapter receives the current categoryList object along with the width and
        // intoType, and registers this activity as its callback.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        taoBaoHeaderAdapter = new TaoBaoHeaderAdapter(context, linearLayoutHelper, srceenWidth, intoType, categoryList);
        taoBaoHeaderAdapter.setCallback(this);
    }

    //获取分类列表
    private void getCategory() {
        // Uses the same network check and view swap as getGoodsList, then posts the type and code,
        // signed the same way, to "/category".
        if (!NetWork.isNetworkAvalible(mTaoBaoGoodsActivity)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    home_zi_nowefi.setVisibility(View.VISIBLE);
                    r_content.setVisibility(View.GONE);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    home_zi_nowefi.setVisibility(View.GONE);
                    r_content.setVisibility(View.VISIBLE);
                }
            });
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", String.valueOf(intoType));
            params.put("code", SplashActivity.code);
            params = BaseMap.getMapAll(params, mTaoBaoGoodsActivity);
            try {
                params.put("sign", HttpConBase.createSign(params));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpSenderPlus.getInstance().doPost(mTaoBaoGoodsActivity, BaseApplication.getAppurl(), "/category", params, new HttpSenderPlus.HttpCallBack() {
                @Override
                public void onSuccessful(String data) {
                    // The parsed array replaces categoryList before the header adapter is built
                    // from it.
                    categoryList = JSON.parseArray(data, CategoryInfo.class);
                    mTaoBaoGoodsActivity.runOnUiThread(new Runnable() {
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        @Override
                        public void run() {
                            // The order matters: the header is created and added before any goods
                            // section, and the pinned views are looked up before
                            // addFakeHorizontalCatelog fills fake_l_top_text. The first goods page
                            // is requested last.
                            initHomeIndexTBaoDetailAdapter(mTaoBaoGoodsActivity);
                            adapter.addAdapter(taoBaoHeaderAdapter);
                            //点击分类按钮后，界面上方会出现分类标签列表
                            addCategoryGrid();
                            //吸顶的分类标签栏
                            fake_r_top = (RelativeLayout) findViewById(R.id.fake_r_top);
                            fake_l_top = (LinearLayout) findViewById(R.id.fake_l_top);
                            fake_h_top_text = (ObservableScrollView) findViewById(R.id.fake_h_top_text);
                            fake_l_top_text = (LinearLayout) findViewById(R.id.fake_l_top_text);
                            fake_btn_allow = (RelativeLayout) findViewById(R.id.fake_btn_allow);
                            fake_line = (View) findViewById(R.id.fake_line);
                            // Scrolling the pinned strip scrolls the header strip to the same x,
                            // keeping the two in step.
                            fake_h_top_text.setScrollViewListener1(new ObservableScrollView.ScrollViewListener() {
                                @Override
                                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                                    taoBaoHeaderAdapter.getHtopText().smoothScrollTo(x, 0);
                                }
                            });
                            //分类标签个数、点击事件、获取指定分类的商品列表
                            addFakeHorizontalCatelog();

                            //获取商品列表
                            new Thread() {
                                @Override
                                public void run() {
                                    getGoodsList();
                                }
                            }.start();
                        }
                    });
                }

                @Override
                public void onFail(final String msg) {
                    // On failure only a toast appears; the header, popup grid and pinned strip are
                    // not built.
                    mTaoBaoGoodsActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(msg);
                        }
                    });
                }
            });

        }
    }

    /**
     * 分类网格弹层
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void addCategoryGrid() {
        // Removes the previous grid tagged "awe" so that reopening the popup does not stack grids.
        if (l_text.findViewWithTag("awe") != null) {
            l_text.removeView(l_text.findViewWithTag("awe"));
        }
        ArrayList<View> objs = new ArrayList<View>();
        for (int i = 0; i < categoryList.size(); i++) {
            TextView textView = new TextView(mTaoBaoGoodsActivity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dip2px(mTaoBaoGoodsActivity, 30));
            lp.topMargin = UiUtil.dip2px(mTaoBaoGoodsActivity, 15);
            lp.bottomMargin = UiUtil.dip2px(mTaoBaoGoodsActivity, 15);
            lp.leftMargin = UiUtil.dip2px(mTaoBaoGoodsActivity, 5);
            lp.rightMargin = UiUtil.dip2px(mTaoBaoGoodsActivity, 5);
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.CENTER);
            // The view id is the category's index, which the click handler below uses to reach the
            // same label in both strips.
            textView.setId(i);
            textView.setTextSize(16);
            // The label whose category id matches typeId is highlighted, or the first label when
            // no category has been picked.
            if (typeId.equals(String.valueOf(categoryList.get(i).getId())) || (typeId.equals("")&&i==0)) {
                textView.setBackgroundResource(R.drawable.bg_yellow);
                textView.setTextColor(Color.parseColor("#4e4e4e"));
            } else {
                textView.setTextColor(Color.parseColor("#9D9D9D"));
            }
            textView.setText(categoryList.get(i).getName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A popup tap is replayed on the same index in the header strip and in the
                    // pinned strip, then the popup closes.
                    taoBaoHeaderAdapter.getLTopText().getChildAt(v.getId()).callOnClick();
                    fake_l_top_text.getChildAt(v.getId()).callOnClick();
                    trunTopTextOnOff(1);
                }
            });
            objs.add(textView);
        }
        // Four columns per row, so 10 categories give ceil(2.5) = 3 rows. An empty list gives 0
        // rows.
        float rowN = (float) Math.ceil(categoryList.size() / 4f);
        AwesomeCellGridLayout awesomeCellGridLayout = new AwesomeCellGridLayout(mTaoBaoGoodsActivity);
        awesomeCellGridLayout.setTag("awe");
        awesomeCellGridLayout.setRowCols((int) rowN, 4);
        awesomeCellGridLayout.setIsPlayAnim(false);
        awesomeCellGridLayout.setGravity(Gravity.CENTER);
        awesomeCellGridLayout.setViewList(objs, mTaoBaoGoodsActivity);
        awesomeCellGridLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        l_text.addView(awesomeCellGridLayout);
        //关闭分类
        top_text_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doTrunTopTextOnOff(1);
            }
        });
    }

    /**
     * 分类标签开关代码
     *
     * @param onoff 0为开，1为关
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void trunTopTextOnOff(int onoff) {
        // 0 opens the popup and any other value closes it. When opening, the top margin is 45dp if
        // the header strip is pinned under the title; otherwise it is the strip's screen y minus
        // the status bar, so a strip at 600 with a 63 status bar gives 537.
        if (onoff == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) taoBaoHeaderAdapter.getLTopText().getLayoutParams();
            int[] local = new int[2];
            taoBaoHeaderAdapter.getLTopText().getLocationOnScreen(local);
            int dy = 0;
            if (local[1] <= (l_title.getLayoutParams().height + getStatusBarHeight())) {
                dy = UiUtil.dip2px(mTaoBaoGoodsActivity, 45);
            } else {
                dy = local[1] - getStatusBarHeight();
            }
            RelativeLayout.LayoutParams lpX = (RelativeLayout.LayoutParams) l_text.getLayoutParams();
            lpX.topMargin = dy;
            l_text.setLayoutParams(lpX);

            RelativeLayout.LayoutParams lpB = (RelativeLayout.LayoutParams) l_text_bg.getLayoutParams();
            lpB.topMargin = dy;
            l_text_bg.setLayoutParams(lpB);
            l_text_bg.setVisibility(View.VISIBLE);
            // The overlay sits at the same margin as the grid, so tapping the area below the grid
            // closes the popup.
            l_text_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trunTopTextOnOff(1);
                }
            });

            // Any running animation is cleared and the scale reset before the height returns to
            // WRAP_CONTENT, because closing leaves scaleY at 0.
            l_text.clearAnimation();
            l_text.setScaleY(1);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) l_text.getLayoutParams();
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            l_text.setLayoutParams(lp);
            AnimationSet animationSet = new AnimationSet(mTaoBaoGoodsActivity, null);//动画集合
            animationSet.setDuration(200);
            animationSet.setFillAfter(true);
            animationSet.setInterpolator(new OvershootInterpolator(1f));//弹性插值器
            //Y轴从0展开到1
            ScaleAnimation scaleAnimation = new ScaleAnimation(1F, 1f, 0F, 1F);
            animationSet.addAnimation(scaleAnimation);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            animationSet.addAnimation(alphaAnimation);
            l_text.startAnimation(animationSet);

            // The grid is rebuilt on each opening, so its highlight follows the current typeId.
            taoBaoHeaderAdapter.isCategoryOn = true;
            addCategoryGrid();
        } else {
            // Closing hides the overlay and collapses the grid to zero height and scale, then
            // clears isCategoryOn.
            l_text_bg.setVisibility(View.GONE);
            l_text.clearAnimation();
            l_text.setScaleY(0);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) l_text.getLayoutParams();
            lp.height = 0;
            l_text.setLayoutParams(lp);
            taoBaoHeaderAdapter.isCategoryOn = false;
        }

    }

    /**
     * 点击分类是先找到横向滚动的位置，再滚动，最后smoothScrollTo(x,0);
     */
    private void addFakeHorizontalCatelog() {
        // Each pinned label gets its index as id and 20dp of left padding. The first starts
        // highlighted at 1.1 scale, and the last is fixed at 100dp wide.
        for (int i = 0; i < categoryList.size(); i++) {
            TextView textView = new TextView(mTaoBaoGoodsActivity);
            textView.setId(i);
            textView.setText(categoryList.get(i).getName());
            textView.setTextSize(15);
            textView.setScaleX(1);
            textView.setScaleY(1);
            if (i == 0) {
                textView.setTextColor(Color.parseColor("#4E4E4E"));
                textView.setScaleX((float) 1.1);
                textView.setScaleY((float) 1.1);
            } else if (i == categoryList.size() - 1) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UiUtil.dip2px(mTaoBaoGoodsActivity, 100), LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(lp);
                textView.setTextColor(Color.parseColor("#9D9D9D"));
            } else {
                textView.setTextColor(Color.parseColor("#9D9D9D"));
            }
            textView.setPadding(UiUtil.dip2px(mTaoBaoGoodsActivity, 20), 0, 0, 0);
            fake_l_top_text.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView t = (TextView) v;
                    int measuredWidth = t.getMeasuredWidth();
                    // The underline starts 22dp into the label, past its 20dp left padding, and is
                    // as wide as the label minus those 22dp (42dp for the last label).
                    fake_line.setX(v.getX() + UiUtil.dip2px(mTaoBaoGoodsActivity, 22));
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fake_line.getLayoutParams();
                    lp.width = measuredWidth - UiUtil.dip2px(mTaoBaoGoodsActivity, 22);
                    lp.height = UiUtil.dip2px(mTaoBaoGoodsActivity, 2);
                    int i = measuredWidth - UiUtil.dip2px(mTaoBaoGoodsActivity, 22);

                    if (t.getId() == categoryList.size() - 1) {
                        i = measuredWidth - UiUtil.dip2px(mTaoBaoGoodsActivity, 42);
                    }
                    lp.width = i;
                    fake_line.setLayoutParams(lp);
                    // Every other label loses its scale animation and returns to grey, so only the
                    // tapped one stays enlarged.
                    for (int i1 = 0; i1 < fake_l_top_text.getChildCount(); i1++) {
                        if (fake_l_top_text.getChildAt(i1).getId() != v.getId()) {
                            fake_l_top_text.getChildAt(i1).clearAnimation();
                            ((TextView) fake_l_top_text.getChildAt(i1)).setTextColor(Color.parseColor("#9D9D9D"));
                        }
                    }
                    // Labels of 2, 3 or 4 characters get 110, 125 or 140dp of margin, and any
                    // other length gets 0.
                    int moveMargin = 0;
                    if (t.getText().length() == 2) {
                        moveMargin = UiUtil.dip2px(mTaoBaoGoodsActivity, 110);
                    } else if (t.getText().length() == 3) {
                        moveMargin = UiUtil.dip2px(mTaoBaoGoodsActivity, 125);
                    } else if (t.getText().length() == 4) {
                        moveMargin = UiUtil.dip2px(mTaoBaoGoodsActivity, 140);
                    }
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1F, 1.1F, 1f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(200);
                    scaleAnimation.setFillAfter(true);
                    v.startAnimation(scaleAnimation);
                    t.setTextColor(Color.parseColor("#4E4E4E"));
                    // The target is the label's x minus the width plus the margin. For example, a
                    // 3-character label at x 1500 with a width of 1080 and 125dp = 375 gives a
                    // target of 795.
                    fake_h_top_text.smoothScrollTo((int) v.getX() - srceenWidth + moveMargin, 0);
                    //记录选中的分类id
                    typeId = String.valueOf(categoryList.get(v.getId()).getId());
                    // The header's flag is cleared first. If this screen's flag is set, the list
                    // jumps to position 1, the tap is replayed on the header label and page 1 is
                    // loaded; either way the flag ends up true.
                    taoBaoHeaderAdapter.needGetGoods = false;
                    if (needGetGoods) {
                        mRecyclerview.scrollToPosition(1);
                        taoBaoHeaderAdapter.getLTopText().getChildAt(v.getId()).callOnClick();
                        page = 1;
                        doGetGoods();
                    } else {
                        needGetGoods = true;
                    }
                    needGetGoods = true;
                }
            });
        }

        // The arrow button on the pinned bar opens the category popup.
        fake_btn_allow.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                trunTopTextOnOff(0);
            }
        });
    }


    /**
     * Runs only while the pinned bar is visible and scrolls by yy converted to pixels, for example
     * -52dp at density 3 gives -156.
     */
    private void bugaodu() {
        if (fake_r_top.getVisibility() == View.VISIBLE) {
            mRecyclerview.smoothScrollBy(0, UiUtil.dip2px(mTaoBaoGoodsActivity, yy));
        }
    }

    /**
     * Looks up the system status bar dimension and returns -1 when it is not found, which moves
     * the pinned-bar threshold up by one pixel.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;

    }

    @Override
    public void doGetGoods() {
        new Thread() {
            @Override
            public void run() {
                getGoodsList();
            }
        }.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void doTrunTopTextOnOff(int onoff) {
        trunTopTextOnOff(onoff);
    }
}
