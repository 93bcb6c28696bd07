/*
 * Shows a shop home page: a banner and category header, a two-column product grid, a
 * pull-to-refresh frame with load-more, and a search bar and top bar that restyle as the list
 * scrolls. Data flows onResume → getHttpData → getBanner; the banner adapter later hands over
 * categories through onCategoryGet, which calls getGoodsList. That call fills one shared goods
 * list, which the empty-state adapter and grid adapter then display. Scroll events compute an
 * estimated offset and pass it to genshouzou, which drives the header fade, search bar width and
 * tab bar visibility. The page number, selected category and category-click flag are fields shared
 * by the network callbacks and the click and refresh handlers.
 */
package com.talvirio.pdk.SelfMall.Fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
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
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.gyf.barlibrary.ImmersionBar;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Adapter.IndexBannerAdapater;
import com.talvirio.pdk.SelfMall.Adapter.MallGoodsAdapter;
import com.talvirio.pdk.SelfMall.Adapter.NoGoodsAdapter;
import com.talvirio.pdk.SelfMall.Model.MallBannerInfo;
import com.talvirio.pdk.SelfMall.Model.MallGoodsInfo;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.home.HomeSearch;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment1_coupons;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.model.CategoryInfo;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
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
 * Lazy-loading fragment that builds the shop index screen; initView must run before onResume,
 * since the network and scroll code use the views it binds.
 */
public class SelfMallIndexFragment extends BaseFragment1_coupons {
    /*------------recycler组件 相关----------*/
    private VirtualLayoutManager mManager;
    private PtrClassicFrameLayout mPcf;    // 下拉刷新
    private DelegateAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Estimated vertical scroll offset in pixels, recomputed on every scroll event; it also blocks
     * pull-to-refresh while it is above zero.
     */
    private int distance = 0; //recyclerView滑动的距离 具体看方法getDistance();
    private IndexBannerAdapater indexBannerAdapater; //头部banner
    private MallGoodsAdapter mallGoodsAdapter;      //商品adapter
    private NoGoodsAdapter noGoodsAdapter;      //空的adapter

    /**
     * One-based page index sent to the goods request; reset to 1 on full reload or category
     * change, raised by load-more, and lowered again if that request fails.
     */
    private int page = 1;
    private boolean isPull = false;  //是否下拉刷新了
    /**
     * When true, the next goods response replaces the list instead of appending; it is cleared
     * after that response is applied.
     */
    private boolean isClickCategory=false;  //是否点击导航栏了

    private List<MallBannerInfo> bannerList;
    private ArrayList<String> bannerListString;
    private List<CategoryInfo> mCategoryInfoArrayList;//分类
    /**
     * Category sent as category_id; if still null at request time, it becomes the first fetched
     * category or one with an empty id.
     */
    private CategoryInfo cuCategoryInfo;//当前点击的分类

    /*----------recycler组件 相关----------*/


    //顶部搜索框控件
    private LinearLayout ll_top;   // 顶部栏
    private Button ed_top;         // 搜索
    private int editWidth = 0;     // 搜索框宽度
    private LinearLayout l_top_text;   // 分类标签
    private View line;              //指示下划线

    //无网络提示及重连组件
    private LinearLayout home_zi_nowefi;
    private LinearLayout home_fragment_tv_retro;

    //顶部背景白色渐变框组件
    private View bk_top;              // 顶部白色横条
    private ImageView im_back_black;   // 返回箭头(黑)
    private ImageView im_back_white;   // 返回箭头(白)
    private TextView tv_top_title;      // 标题文字
    private TextView tv_top_title_black;      // 标题文字（黑色）

    private HorizontalScrollView hsv_tab;

    //顶部分类组件
    private RelativeLayout r_list_top;
    private RelativeLayout r_hsv_tab;    // 分类标签栏

    /**
     * Layout params of the search button, mutated in place by genshouzou to widen it; editWidth
     * keeps the starting width.
     */
    private RelativeLayout.LayoutParams lp;

    private RecyclerView.RecycledViewPool mViewPool;
    private RecyclerAdapterWithHF mAdapter;

    //返回除banner以外的商品信息
    private List<MallGoodsInfo> goodsInfoArrayList;


    @Override
    public View initView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_self_mall_index, container, false);
        // Starts with light status bar text over the banner; genshouzou switches it once the
        // header is fully scrolled.
        ImmersionBar.with(getActivity())
                .statusBarDarkFont(false)
                .init();

        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        r_list_top = (RelativeLayout) view.findViewById(R.id.r_list_top);

        bk_top = view.findViewById(R.id.bk_top);
        im_back_black = (ImageView) view.findViewById(R.id.im_back_black);
        im_back_white = (ImageView) view.findViewById(R.id.im_back_white);
        tv_top_title = (TextView) view.findViewById(R.id.tv_top_title);
        tv_top_title_black = (TextView) view.findViewById(R.id.tv_top_title_black);

        //无网络提示及重连组件
        home_zi_nowefi = (LinearLayout) view.findViewById(R.id.home_zi_nowefi);
        home_fragment_tv_retro = (LinearLayout) view.findViewById(R.id.home_fragment_tv_retro);

        // The white bar, black title and black back arrow start invisible, matching genshouzou's
        // state at zero scroll.
        bk_top.setAlpha(0);
        tv_top_title_black.setAlpha(0);
        im_back_black.setAlpha(0);

        mPcf = (PtrClassicFrameLayout) view
                .findViewById(R.id.pcf);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        l_top_text=(LinearLayout)view.findViewById(R.id.l_top_text);
        line=view.findViewById(R.id.line);
        r_hsv_tab = (RelativeLayout) view.findViewById(R.id.r_hsv_tab);
        hsv_tab=(HorizontalScrollView)view.findViewById(R.id.hsv_tab);

        ed_top = (Button) view.findViewById(R.id.ed_top);
        // The width set in the layout is taken as the minimum width; genshouzou adds the
        // scroll-based width on top of it.
        lp = (RelativeLayout.LayoutParams) ed_top.getLayoutParams();
        editWidth = lp.width;
        ed_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick guards against opening the search screen twice from a double tap.
                if (!OtherUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), HomeSearch.class);
                    intent.putExtra("intoType",2);
                    startActivity(intent);
                }
            }
        });

        // Sets up the list, adapters and refresh handlers; it needs mPcf and recyclerView, which
        // are bound above.
        initIndexView();


        //点击事件
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //重连
        home_fragment_tv_retro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the no-network panel runs the same full reload as pull-to-refresh.
                getHttpData();
            }
        });


        //点击返回键
        initBackButton(view);

        return view;
    }

    /**
     * The black arrow, the white arrow and the white title all close the host activity.
     */
    private void initBackButton(View view) {
        View.OnClickListener backClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        };
        im_back_black.setOnClickListener(backClick);
        im_back_white.setOnClickListener(backClick);
        tv_top_title.setOnClickListener(backClick);
    }

    //从网络获取数据
    private void getHttpData() {
        // With a connection, shows the list, resets to page 1 and fetches banners on a new thread;
        // goods come later through the category callback. Without one, it swaps the list for the
        // retry panel.
        if (NetWork.isNetworkAvalible(getActivity())) {
            //隐藏重连按钮
            home_zi_nowefi.setVisibility(View.GONE);
            mPcf.setVisibility(View.VISIBLE);
            page = 1;
            new Thread(){
                @Override
                public void run() {
                    getBanner();
                }
            }.start();

        } else {
            ToastUtils.show(getActivity(), "网络异常");
            //显示重连按钮
            home_zi_nowefi.setVisibility(View.VISIBLE);
            mPcf.setVisibility(View.GONE);
        }
    }


    /**
     * 根据传过来的值（recyclerView滑动的距离）改变头部UI 直到消失
     *
     * @param height recyclerView滑动的距离
     */
    private void genshouzou(int height) {
        // pbp is scroll progress, where 1 means fully collapsed. Example: if dip2px(220)=440,
        // dip2px(16)=32 and dip2px(20)=40, then widSum=472 and the divisor is 432; at height 0,
        // pbp=32/432≈0.074, and it reaches 1 at height 400.
        float widSum = UiUtil.dip2px(220) + UiUtil.dip2px(16);
        float pbp = (float) (height + UiUtil.dip2px(16)) / (widSum - UiUtil.dip2px(20));
        // pbpF is the alpha for the fading-out views. It is not 1 − pbp: with the numbers above
        // and height 200, pbp≈0.537 and pbpF≈0.704, so both views stay partly visible in the
        // middle band.
        float pbpF = (widSum - height + UiUtil.dip2px(16)) / (widSum - UiUtil.dip2px(20));
        // Extra room available to the search button: half the screen width minus half the white
        // title's measured width.
        float textWidSum = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 2 - tv_top_title.getMeasuredWidth() / 2;
        Log.e("zzp_11", "textWidSum: "+textWidSum+"scrollY："+height);

        // Below full progress the button grows by pbp times that room and the status bar stays
        // transparent; at or past 1 it is capped at the full room and the status bar turns the
        // solid top color with dark text.
        if (pbp < 1) {
            lp.width = (int) (textWidSum * pbp) + editWidth;
            ed_top.setLayoutParams(lp);
            ImmersionBar.with(getActivity())
                    .statusBarColor(R.color.transparent)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init();
        } else {
            ImmersionBar.with(getActivity())
                    .statusBarColor(R.color.topcoloryellow)
                    .statusBarDarkFont(true)
                    .init();
            lp.width=(int) (textWidSum ) + editWidth;
            ed_top.setLayoutParams(lp);
        }
        // Three alpha bands: below 0.2 the white arrow and title show and the title is placed at
        // 35 dip; above 0.8 the black arrow, black title and white bar are fully shown; between
        // them each view fades with pbp or pbpF.
        if (pbp < 0.2) {
            if (im_back_white != null)
                im_back_white.setAlpha(1.0f);
            if (tv_top_title_black != null)
                tv_top_title_black.setAlpha(0.0f);
            if (im_back_black != null)
                im_back_black.setAlpha(0.f);
            if (tv_top_title != null)
                tv_top_title.setAlpha(1.0f);
            if (bk_top != null)
                bk_top.setAlpha(0.0f);
            if (tv_top_title != null)
                tv_top_title.setX(UiUtil.dip2px(35));
            if (tv_top_title_black != null)
                tv_top_title_black.setX(UiUtil.dip2px(35));

        } else if (pbp > 0.8f) {
            if (im_back_white != null)
                im_back_white.setAlpha(0.0f);
            if (im_back_black != null)
                im_back_black.setAlpha(1.f);
            if (tv_top_title_black != null)
                tv_top_title_black.setAlpha(1.0f);
            if (tv_top_title != null)
                tv_top_title.setAlpha(0.0f);
            if (bk_top != null)
                bk_top.setAlpha(1.0f);

        } else {
            if (im_back_white != null)
                im_back_white.setAlpha(pbpF);
            if (im_back_black != null)
                im_back_black.setAlpha(pbp);
            if (tv_top_title_black != null)
                tv_top_title_black.setAlpha(pbp);
            if (tv_top_title != null)
                tv_top_title.setAlpha(pbpF);
            if (bk_top != null)
                bk_top.setAlpha(pbp);
        }

        // The sticky category tab bar appears only after the offset reaches dip2px(190); below
        // that it is INVISIBLE, so it keeps its layout space.
        if (height >= UiUtil.dip2px(190)) {
            r_hsv_tab.setVisibility(View.VISIBLE);
        } else {
            r_hsv_tab.setVisibility(View.INVISIBLE);

        }


    }

    /**
     * Requests page `page` of 10 goods for the current category and merges the result into
     * goodsInfoArrayList. UI updates are posted to the main thread, and a failed load-more rolls
     * the page back.
     */
    private void getGoodsList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("nums", "10");
        // Picks the default category once; later calls reuse cuCategoryInfo until a category click
        // replaces it.
        if(cuCategoryInfo==null){
            cuCategoryInfo=new CategoryInfo();
            if(mCategoryInfoArrayList!=null&&mCategoryInfoArrayList.size()>0) {
                cuCategoryInfo = mCategoryInfoArrayList.get(0);
            }else{
                cuCategoryInfo.setId("");
                cuCategoryInfo.setName("");
            }
        }
        params.put("category_id",cuCategoryInfo.getId());
        params.put("code", SplashActivity.code);
        // Common parameters are merged in before signing, so the sign covers them as well as page,
        // nums, category_id and code.
        params = BaseMap.getMapAll(params, getActivity());
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/mall/goods_list", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                    // Appends only for a later page with no pending category click. Page 1 or a
                    // category switch starts a new list, so the old category's goods are dropped.
                    if(goodsInfoArrayList!=null&&page!=1&&isClickCategory==false){

                    }else{//数据置空
                        goodsInfoArrayList = new ArrayList<>();
                    }
                    // parseArray turns the goods_list string into objects; these are added to the
                    // shared list and their count decides whether load-more continues.
                    List<MallGoodsInfo> goodsInfoArrayListTemp = JSON.parseArray(jsonObject.optString("goods_list"), MallGoodsInfo.class);
                    goodsInfoArrayList.addAll(goodsInfoArrayListTemp);

                    //设置数据
                    if (getActivity() == null) {
                        return;
                    }
                    // Adapter and refresh-frame changes are posted to the main thread, and skipped
                    // if the fragment has detached.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPcf.refreshComplete();
                            if((noGoodsAdapter!=null&&goodsInfoArrayList.size()>0)||(mallGoodsAdapter!=null&&goodsInfoArrayList.size()>0)) {
                            }

                            // With no goods at all, the footer is removed and the empty-state
                            // adapter is shown; the grid adapter, if present, gets the empty list.
                            if(goodsInfoArrayList.size()<=0) {
                                mPcf.doRemoveFooter();
                                if (noGoodsAdapter == null) {
                                    addNoGoodsAdapter();
                                    noGoodsAdapter.isShowNoGoods(true);
                                     }else{
                                    noGoodsAdapter.isShowNoGoods(true);
                                    noGoodsAdapter.notifyDataSetChanged();
                                }
                                if (mallGoodsAdapter != null) {
                                    mallGoodsAdapter.setNotifyDataSetChanged(goodsInfoArrayList);
                                }
                            }else{
                                // With goods, the empty state is hidden, and the grid adapter is
                                // either added for the first time or given the new list.
                                if (noGoodsAdapter == null) {
                                    addNoGoodsAdapter();
                                }else {
                                    noGoodsAdapter.isShowNoGoods(false);
                                    noGoodsAdapter.notifyDataSetChanged();
                                }
                                if (mallGoodsAdapter==null) {
                                    addGoodsAdapter();
                                }else {
                                    mallGoodsAdapter.setNotifyDataSetChanged(goodsInfoArrayList);
                                }
                            }
                            mPcf.setLoadMoreEnable(true);
                            // More pages stay enabled while the latest page was non-empty; an
                            // empty page ends load-more, even if earlier pages had data.
                            mPcf.loadMoreComplete(goodsInfoArrayListTemp.size() > 0);
                            // Clears the switch flag so the next load-more appends instead of
                            // replacing.
                            isClickCategory=false;
                            // Repeats the footer removal after loadMoreComplete so an empty list
                            // shows no footer.
                            if(goodsInfoArrayList.size()<=0) {
                                mPcf.doRemoveFooter();
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFail(final String msg) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(getActivity(), msg);
                        // Only a failed load-more (page > 1) undoes its page++ and re-enables
                        // loading, so a retry asks for the same page.
                        if (page > 1) {
                            page--;
                            mPcf.loadMoreComplete(true);
                        }
                    }
                });

            }
        });

    }

    /**
     * 初始化界面
     */
    private void initIndexView() {


        // Pool of recycled views shared with the list, holding at most one view of type 0.
        mViewPool = new RecyclerView.RecycledViewPool();
        mViewPool.setMaxRecycledViews(0, 1);
        recyclerView.setRecycledViewPool(mViewPool);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(mManager);
        // The DelegateAdapter stacks the sub-adapters (banner, empty state, goods grid) in the
        // order they are added to it.
        adapter = new DelegateAdapter(mManager, false);

        mPcf.disableWhenHorizontalMove(true);
        initPcListener();

        // The header/footer wrapper is what the refresh frame uses to attach its load-more footer.
        mAdapter = new RecyclerAdapterWithHF(adapter);

        recyclerView.setAdapter(mAdapter);
        addBannerAdapter();
        // Each scroll event recomputes distance and re-runs the header animation with it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                distance = getDistance();
                Log.e("zzp_22", "dy: " + dy+"distance:"+distance);
                genshouzou(distance);
            }
        });
    }

    /**
     * Creates or refreshes the banner adapter and wires its three callbacks: category click,
     * categories loaded and tab scroll. It is then appended to the DelegateAdapter, so it sits
     * before any goods adapters.
     */
    private void addBannerAdapter() {
        //纵向
        if(bannerList==null){
            bannerList=new ArrayList<>();
        }
        LinearLayoutHelper singleLayoutHelper = new LinearLayoutHelper();
        // On first build the adapter receives bannerList; later calls pass the current list to the
        // existing instance.
        if (indexBannerAdapater == null) {
            indexBannerAdapater = new IndexBannerAdapater(getActivity(), singleLayoutHelper, bannerList);
        } else {
            indexBannerAdapater.setNotifyDataSetChanged(bannerList);
        }
        // The banner adapter is added with update off; getBanner turns it on before passing new
        // banner data.
        indexBannerAdapater.setUpdate(false);
        indexBannerAdapater.setOnCallBack(new IndexBannerAdapater.OnCallBack() {
            @Override
            public void onCategoryClick(CategoryInfo categoryInfo) {
                // A category click sets the selection and flags replace mode before the page-1
                // request.
                cuCategoryInfo=categoryInfo;
                isClickCategory=true;
                // Moves the indicator line under the tab whose index matches the clicked
                // category's id, offset 22 dip from that tab's x; this assumes the tab children
                // are in the same order as the category list.
                for(int i=0;i<mCategoryInfoArrayList.size();i++){
                    if(mCategoryInfoArrayList.get(i).getId().equals(cuCategoryInfo.getId())){
                        line.setX(l_top_text.getChildAt(i).getX()+ UiUtil.dip2px(getActivity(),22));
                    }
                }

                // Page is reset here, on the calling thread, before the goods request starts on
                // its own thread.
                page=1;
                new Thread() {
                    @Override
                    public void run() {
                        getGoodsList();
                    }
                }.start();
            }
        });
        indexBannerAdapater.setOnGetCallBack(new IndexBannerAdapater.OnGetCallBack() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onCategoryGet(List<CategoryInfo> categoryInfoArrayList) {
                // Stores the fetched categories; the horizontal tab row is built into l_top_text
                // only when the list is non-empty, and the tab bar is hidden otherwise.
                mCategoryInfoArrayList=categoryInfoArrayList;
                if(mCategoryInfoArrayList!=null&&mCategoryInfoArrayList.size()>0){
                    indexBannerAdapater.addHorizontalCatelog(l_top_text,true);
                    r_hsv_tab.setVisibility(View.VISIBLE);
                }else{
                    r_hsv_tab.setVisibility(View.GONE);
                }
                // Loading categories always triggers a page-1 goods request, which is how goods
                // reach the screen after a reload.
                page=1;
                new Thread() {
                    @Override
                    public void run() {
                        getGoodsList();
                    }
                }.start();
            }
        });

        // Keeps the horizontal tab strip in step with the category position reported by the banner
        // adapter.
        indexBannerAdapater.setOnScrollCallBack(new IndexBannerAdapater.OnScrollCallBack() {
            @Override
            public void onCategoryScroll(int x) {
                hsv_tab.scrollTo(x,0);
            }
        });
        adapter.addAdapter(indexBannerAdapater);
    }

    //加入空的adapter
    private void addNoGoodsAdapter() {
        // Scans the DelegateAdapter for an existing NoGoodsAdapter, so repeated calls never add a
        // second one.
        boolean isHasAdapter=false;
        for(int i=0;i<adapter.getAdaptersCount();i++){
            if(adapter.findAdapterByIndex(i) instanceof NoGoodsAdapter){
                isHasAdapter=true;
                break;
            }
        }
        if(!isHasAdapter) {
            noGoodsAdapter = new NoGoodsAdapter(getActivity(), new LinearLayoutHelper());
            adapter.addAdapter(noGoodsAdapter);
        }
    }

    private void addGoodsAdapter() {
        boolean isHasAdapter=false;
        for(int i=0;i<adapter.getAdaptersCount();i++){
            if(adapter.findAdapterByIndex(i) instanceof MallGoodsAdapter){
                isHasAdapter=true;
                break;
            }
        }
        if(!isHasAdapter) {
            // Builds the grid adapter once; on later calls the existing instance is re-added only
            // if it is missing from the DelegateAdapter.
            if (mallGoodsAdapter == null) {
                if(goodsInfoArrayList==null){
                    goodsInfoArrayList=new ArrayList<>();
                }
                // Two columns with equal 50/50 weights; the adapter also gets the screen width and
                // 10 as size inputs.
                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                gridLayoutHelper.setWeights(new float[]{50.0f, 50.0f});
                mallGoodsAdapter = new MallGoodsAdapter(getActivity(), goodsInfoArrayList,getActivity().getWindowManager().getDefaultDisplay().getWidth(), 10,
                        gridLayoutHelper);
            }
            adapter.addAdapter(mallGoodsAdapter);
        }
    }

    /**
     * Wires pull-to-refresh to a full reload and load-more to the next goods page.
     */
    private void initPcListener() {
        mPcf.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //网络正常才标记为下拉刷新
                if (NetWork.isNetworkAvalible(getActivity())) {
                    isPull=true;
                }
                getHttpData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only when the list is at its top (distance 0);
                // otherwise the library's default check decides.
                if (distance > 0) {
                    return false;
                }
                return super.checkCanDoRefresh(frame, content, header);
            }
        });
        mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more without a connection shows a toast and returns, so page is not raised.
                if (NetWork.isNetworkAvalible(getActivity())) {
                } else {
                    ToastUtils.show(getActivity(), "网络异常");
                    return;
                }

                new Thread() {
                    @Override
                    public void run() {
                        // page++ runs on the worker thread just before the request reads it;
                        // onFail lowers it again if the request fails.
                        page++;
                        getGoodsList();
                    }
                }.start();
            }
        });

    }

    /**
     * Estimates the scroll offset from the first visible child. If it is item 0 with height 600
     * and its decorated bottom is at 450, the result is 1×600−450=150. For later positions it
     * counts every earlier item at this child's height.
     */
    private int getDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View firstVisibItem = recyclerView.getChildAt(0);
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        int rvHeight = recyclerView.getHeight();
        int itemHeight = firstVisibItem.getHeight();

        int firstItemBottom = layoutManager.getDecoratedBottom(firstVisibItem);
        // This is exact only while the first item is on screen; further down it is an
        // approximation.
        int distance = (firstItemPosition + 1) * itemHeight - firstItemBottom;
        return distance;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Re-applies the header state for the saved offset when the fragment becomes visible
        // again, since status bar settings are shared with other screens.
        if (getActivity() != null) {
            // update current state
            genshouzou(distance);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restores the header state and reloads banners, which in turn cause the
        // categories and page 1 of goods to reload.
        if (getActivity() != null) {
            // update current state
            genshouzou(distance);
            getHttpData();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void lazyLoad(String id) {

    }

    /**
     * Fetches banners with a signed request, stores them in bannerList, then refreshes or creates
     * the banner adapter on the main thread and ends the pull-refresh animation.
     */
    private void getBanner() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, getActivity());
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/mall/banner", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                JSONObject jsonObject = null;

                try {
                    jsonObject = new JSONObject(data);
                    // bannerList is replaced with the parsed list; the update flag set below tells
                    // the adapter that this list is fresh data.
                    bannerList= JSON.parseArray(jsonObject.optString("banner_list"), MallBannerInfo.class);
                    //设置数据
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(indexBannerAdapater==null){
                                addBannerAdapter();
                            }else{
                                // The update flag is set before the new list is handed over, so
                                // the adapter treats this as a refresh.
                                indexBannerAdapater.setUpdate(true);
                                indexBannerAdapater.setNotifyDataSetChanged(bannerList);
                            }
                            // The refresh animation is closed after both success and failure, so
                            // the pull indicator never stays open.
                            if(mPcf!=null){
                                    mPcf.refreshComplete();
                            }

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFail(final String msg) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(getActivity(), msg);
                        if(mPcf!=null){
                            mPcf.refreshComplete();
                        }
                    }
                });

            }
        });

    }

}
