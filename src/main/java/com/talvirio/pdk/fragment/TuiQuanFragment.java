/*
 * Shows a scrollable feed, fetched page by page from /newPushCircleList, under a row of
 * second-level category tabs. Some categories also get a tappable banner and a row of third-level
 * name tabs. The static TuituiquanFragment.type picks the category endpoint: 1 calls
 * /newPushCircleBannerList and any other value calls /newPushCircleCategoryList; each rebuilds the
 * tab rows on the UI thread and then requests page 1 of the feed. Requests start on
 * ThreadPollFactory pool threads, and callbacks go back through runOnUiThread before touching
 * views, while page, loadingList, cuCategory and cuMSCategories are shared with the click and
 * scroll listeners.
 */
package com.talvirio.pdk.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.SelfMall.SelfMallRootActivity;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.adapter.BurstingAdapterNew;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.Circlelist;
import com.talvirio.pdk.model.TQCategory;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.LogUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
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
 * 推圈一级页面Fragment，用户定制，平台分类和行业赛道
 */
public class TuiQuanFragment extends BaseFragment {
    /**
     * Pull-to-refresh container; its handler reloads from page 1, and the scroll listener enables
     * it only while nsv_list is at the top.
     */
    private PtrClassicFrameLayout mPcf;
    private RecyclerView rlv_content;
    /**
     * Created on the first successful list response and reused after that; later responses hand it
     * the whole accumulated list.
     */
    private BurstingAdapterNew burstingAdapter;
    private Circlelist circlelist;
    /**
     * All items loaded so far; replaced by a new list when page 1 arrives and appended to for
     * later pages.
     */
    private ArrayList<Circlelist.TuiDataBean> circlesArrayList;
    private LinearLayout ll_sharepic;
    private LinearLayout ll_sharepic_mall;
    private LinearLayout view_no_pic;
    private ImageView banner;
    private TextView bottom_text;
    private ImageView iv_goods_type;
    private LinearLayout ll_duo_duo;
    private RelativeLayout r_youhuiquan;
    private TextView tv_quanhoujia, tv_yuan_price;
    private TextView goods_title;
    private TextView tv_price;
    private TextView tv_youhui_number,
            tv_duo_duo, tv_pin_number;
    private NestedScrollView nsv_list;
    private LinearLayout ll_category;
    private HorizontalScrollView hsv_category_three;
    private LinearLayout ll_category_three;
    /**
     * Page number sent to /newPushCircleList, starting at 1; refresh and tab clicks reset it to 1
     * and bottom scrolling increments it.
     */
    private int page;
    /**
     * True while a list request for the current page is in flight; the scroll listener waits for it.
     */
    private volatile boolean loadingList;
    /**
     * Shared loading dialog, created lazily and dismissed by the request callbacks; a third-level
     * tab click replaces it with a new instance.
     */
    private LoadingDialog loadingDialog1;
    private List<TQCategory> tqCategory;// 行业赛道
    private List<TQCategory> tqMaterialSharingCategories; // 平台分类
    /**
     * Selected second-level category. Its id goes into the list request, and its banner and third
     * names drive the banner and the third row. addLevelTwoCategory swaps it for the matching
     * object of each new response.
     */
    private TQCategory cuCategory;
    /**
     * Child index of the selected tab in ll_category, used for highlighting and for picking
     * cuCategory from a new list.
     */
    private int cuSeletor = 0;
    private View cate_line;
    /**
     * Selected third-level name, sent as thirdTypeName only when the current category has third
     * names.
     */
    private String cuMSCategories;
    /**
     * Index of the selected third-level tab; kept across rebuilds and reset to 0 when the new list
     * is too short for it.
     */
    private int cuThirdSeletor = 0;


    public TuiQuanFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LwzLogUtil.d(TAG, "onDestroyView()");
        // Marks the data as stale, so that onResume or onVisible refetch categories and feed once
        // the view exists again; only a successful list response clears it.
        TuituiquanFragment.needGet = true;
    }

    /**
     * Binds views and wires listeners without requesting data; loading starts from onResume or
     * onVisible while needGet is true. The API 23 requirement comes from
     * View.setOnScrollChangeListener used in initPcListener.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tuiquan, container, false);
        tv_quanhoujia =  view.findViewById(R.id.tv_quanhoujia);
        tv_yuan_price =  view.findViewById(R.id.tv_yuan_price);
        iv_goods_type =  view.findViewById(R.id.iv_goods_type);
        tv_price =  view.findViewById(R.id.tv_price);
        goods_title =  view.findViewById(R.id.goods_title);
        tv_youhui_number =  view.findViewById(R.id.tv_youhui_number);
        r_youhuiquan =  view.findViewById(R.id.r_youhuiquan);
        ll_duo_duo =  view.findViewById(R.id.ll_duo_duo);
        tv_duo_duo =  view.findViewById(R.id.tv_duo_duo);
        tv_pin_number =  view.findViewById(R.id.tv_pin_number);

        rlv_content = (RecyclerView) view.findViewById(R.id.rlv_content);
        ll_sharepic = (LinearLayout) view.findViewById(R.id.ll_sharepic);
        ll_sharepic_mall = (LinearLayout) view.findViewById(R.id.ll_sharepic_mall);
        view_no_pic = (LinearLayout) view.findViewById(R.id.view_no_pic);
        ll_category = (LinearLayout) view.findViewById(R.id.ll_category);
        // 行业赛道
        ll_category_three = (LinearLayout) view.findViewById(R.id.ll_category_three);
        cate_line = view.findViewById(R.id.cate_line);
        hsv_category_three = (HorizontalScrollView) view.findViewById(R.id.hsv_category_three);
        banner = (ImageView) view.findViewById(R.id.banner);
        nsv_list = (NestedScrollView) view.findViewById(R.id.nsv_list);
        bottom_text = (TextView) view.findViewById(R.id.bottom_text);

        // RecyclerView
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        rlv_content.setLayoutManager(layoutManager1);

        // 下拉刷新控件
        mPcf = (PtrClassicFrameLayout) view.findViewById(R.id.pcf);
        mPcf.disableWhenHorizontalMove(true);
        // The layout's own load-more stays off; further pages are requested by the nsv_list scroll
        // listener instead.
        mPcf.setLoadMoreEnable(false);
        // 解决滑动冲突
        rlv_content.setNestedScrollingEnabled(false);
        initPcListener();
        return view;
    }

    /**
     * Does nothing; loading is driven by onVisible and onResume.
     */
    @Override
    public void lazyLoad() {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initPcListener() {
        //下拉刷新，加载更多监听器
        mPcf.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ThreadPollFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        ThreadPollFactory.getNormalPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                TuituiquanFragment.needGet = true;
                                if (TuituiquanFragment.type == 1) {
                                    newPushCircleBannerList();
                                } else // 选择赛道
                                {
                                    newPushCircleCategoryList();
                                }
                            }
                        });
                    }
                });
            }
        });

        // 上拉加载更多监听器
        mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                ThreadPollFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getCircleList(TuituiquanFragment.type);
                    }
                });
                mPcf.loadMoreComplete(false);
            }
        });

        // 解决下拉刷新与滑动刷新冲突
        nsv_list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull-to-refresh is allowed only at the very top, so pulling down in mid-list
                // scrolls the content instead.
                if (scrollY == 0) {
                    //判断滑动到顶部，允许下拉刷新
                    mPcf.setEnabled(true);
                } else {
                    //不允许下拉刷新
                    mPcf.setEnabled(false);
                }
                // 判断nestedscrollview滑动到底部，自动加载更多
                // 此处第一个参数要转成NestedScrollView，否则获取不到View的高度
                NestedScrollView scrollView = (NestedScrollView) v;
                int contentHeight = scrollView.getChildAt(0).getMeasuredHeight();
                // The bottom is reached when scrollY equals child height minus viewport height; a
                // 3000px child in a 1200px view hits it at scrollY 1800. loadingList is set here
                // on the UI thread before the task is queued, so further scroll events at the
                // bottom queue nothing until this page's response clears it.
                if (scrollY == contentHeight - v.getMeasuredHeight() && !loadingList) {
                    loadingList = true;
                    ThreadPollFactory.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            page++;
                            getCircleList(TuituiquanFragment.type);
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LwzLogUtil.d(TAG,"onVisible(),needGet: "+ TuituiquanFragment.needGet);
        // Reloads only when data is stale. The loading dialog is shown only when the host
        // MainActivity has neither tdDialog nor inDialog on screen; with no activity needShow
        // stays true and no dialog is shown.
        if (TuituiquanFragment.needGet) {
                if (loadingDialog1 == null && getActivity() != null) {
                    loadingDialog1 = new LoadingDialog(getActivity(), R.style.custom_dialog2);
                }
                // The host must be a MainActivity; the cast throws otherwise.
                MainActivity activity = (MainActivity) getActivity();
                boolean needShow = true;
                if (activity != null) {
                    if ((activity.tdDialog != null && activity.tdDialog.isShowing()) ||
                            (activity.inDialog != null && activity.inDialog.isShowing())) {
                        needShow = true;
                    } else {
                        needShow = false;
                    }
                }
                if (!needShow && loadingDialog1 != null && !loadingDialog1.isShowing()) {
                    loadingDialog1.show();
                }
                // Same type-based dispatch as the refresh handler; each success path ends by
                // loading page 1 of the feed.
                ThreadPollFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (TuituiquanFragment.type == 1) {
                            newPushCircleBannerList();
                        } else // 选择赛道
                        {
                            newPushCircleCategoryList();
                        }
                    }
                });
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        LwzLogUtil.d(TAG,"onResume(),needGet: "+ TuituiquanFragment.needGet);
        // Same steps as onVisible. needGet stays true until a list response succeeds, so each of
        // these calls made before then starts its own fetch.
        if(TuituiquanFragment.needGet) {
            if (loadingDialog1 == null && getActivity() != null) {
                loadingDialog1 = new LoadingDialog(getActivity(), R.style.custom_dialog2);
            }
            MainActivity activity = (MainActivity) getActivity();
            boolean needShow = true;
            if (activity != null) {
                if ((activity.tdDialog != null && activity.tdDialog.isShowing()) ||
                        (activity.inDialog != null && activity.inDialog.isShowing())) {
                    needShow = true;
                } else {
                    needShow = false;
                }
            }
            if (!needShow && loadingDialog1 != null && !loadingDialog1.isShowing()) {
                loadingDialog1.show();
            }
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    if (TuituiquanFragment.type == 1) {
                        newPushCircleBannerList();
                    } else // 选择赛道
                    {
                        newPushCircleCategoryList();
                    }
                }
            });
        }
    }

    /**
     * 新的定制页面接口，加载平台分类
     *
     */
    private void newPushCircleCategoryList() {
        // The request carries code, then the shared entries from BaseMap.getMapAll, then a sign
        // computed over the map as it stands, so an entry added after createSign is not part of
        // what was signed. If signing throws, the request still goes out without a sign.
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, getActivity());
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/newPushCircleCategoryList", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                // The response is parsed and applied on the UI thread via runOnUiThread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            tqMaterialSharingCategories
                                    = JSON.parseArray(jsonObject.optString("category"), TQCategory.class);
                            // addLevelTwoCategory must run first, because it replaces cuCategory
                            // with this response's object, and addLevelThreeCatgory reads that
                            // object's third names.
                            addLevelTwoCategory(tqMaterialSharingCategories);
                            addLevelThreeCatgory();

                            if (loadingDialog1 != null) {
                                loadingDialog1.dismiss();
                            }
                            // page is reset to 1 on the pool thread just before getCircleList
                            // reads it, so the feed restarts for the rebuilt tabs.
                            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    page = 1;
                                    getCircleList(TuituiquanFragment.type);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                // On failure the dialog and the refresh animation are ended and the message is
                // toasted; the feed is not requested.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog1 != null) {
                            loadingDialog1.dismiss();
                        }
                        if (mPcf != null) {
                            mPcf.refreshComplete();
                        }
                        ToastUtils.show(getActivity(), msg);
                    }
                });
            }
        });
    }


    /**
     * 新的定制页面接口，加载行业赛道
     * 添加轮播图
     * 请求圈子列表
     */
    private void newPushCircleBannerList() {
        // Nothing is requested while the fragment has no activity.
        if (getActivity() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("code", SplashActivity.code);
            params = BaseMap.getMapAll(params, getActivity());
            try {
                params.put("sign", HttpConBase.createSign(params));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(),
                    "/newPushCircleBannerList", params, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(final String data) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        tqCategory = JSON.parseArray(jsonObject.optString("category"), TQCategory.class);
                                        // A load on page 1 starts the scroll view back at the top.
                                        if (page == 1)
                                            nsv_list.scrollTo(0, 0);
                                        addLevelTwoCategory(tqCategory);
                                        // 隐藏分类
                                        hsv_category_three.setVisibility(View.GONE);
                                        // 显示轮播图
                                        if (cuCategory != null && cuCategory.getBanner() != null&&cuCategory.getBanner().getBannerImage()!=null&&!cuCategory.getBanner().getBannerImage().equals("")) {
                                            // After addLevelTwoCategory, cuCategory is this
                                            // response's object, so its banner image is loaded; a
                                            // missing or empty image hides the banner.
                                            Glide.with(getActivity()).load(cuCategory.getBanner().getBannerImage()).apply(OtherUtils.getOptions()).into(banner);
                                            banner.setVisibility(View.VISIBLE);
                                        } else {
                                            banner.setVisibility(View.GONE);
                                        }
                                        if (loadingDialog1 != null) {
                                            loadingDialog1.dismiss();
                                        }
                                            // The listener reads cuCategory when tapped, so it
                                            // follows later tab selections. Banner type 1 or 2
                                            // opens WebActivity with url and theme (type 1 also
                                            // passes shangxy_share false); 3 and 4 open
                                            // GoodsDetails with intoType 3 and 0; 5 opens
                                            // TBDetailActivity with the coupon id; 6 opens
                                            // MallGoodsDetailInfoActivity; 7 opens
                                            // SelfMallRootActivity. Any other type does nothing.
                                            banner.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (cuCategory != null && cuCategory.getBanner() != null) {
                                                        if (cuCategory.getBanner().getBannerType().equals("1") || cuCategory.getBanner().getBannerType().equals("2")) {
                                                            Intent webIntent = new Intent(getActivity(), WebActivity.class);
                                                            webIntent.putExtra("url", cuCategory.getBanner().getUrl());
                                                            webIntent.putExtra("title", "");
                                                            webIntent.putExtra("themeId", cuCategory.getBanner().getThemeId());
                                                            webIntent.putExtra("theme_type", cuCategory.getBanner().getBannerType());
                                                            if (cuCategory.getBanner().getBannerType().equals("1")) {
                                                                webIntent.putExtra("shangxy_share", false);
                                                            }
                                                            startActivity(webIntent);
                                                        } else if (cuCategory.getBanner().getBannerType().equals("3")) {
                                                            Intent goodIntent = new Intent(getActivity(), GoodsDetails.class);
                                                            // Values are turned into text with "" + value, so a
                                                            // null id is sent as the string null.
                                                            goodIntent.putExtra("goods_id", "" + cuCategory.getBanner().getGoodsId());
                                                            goodIntent.putExtra("goodsSign", "" + cuCategory.getBanner().getGoodsSign());
                                                            goodIntent.putExtra("zsDuoId", "" + cuCategory.getBanner().getZsDuoId());
                                                            goodIntent.putExtra("intoType", 3);
                                                            if (cuCategory.getBanner().getThemeId() != null)
                                                                goodIntent.putExtra("theme_id", "" + cuCategory.getBanner().getThemeId());
                                                            goodIntent.putExtra("goods_type", "15");
                                                            getActivity().startActivity(goodIntent);
                                                        } else if (cuCategory.getBanner().getBannerType().equals("4")) {
                                                            Intent goodIntent = new Intent(getActivity(), GoodsDetails.class);
                                                            goodIntent.putExtra("goods_id", "" + cuCategory.getBanner().getGoodsId());
                                                            goodIntent.putExtra("goodsSign", "" + cuCategory.getBanner().getGoodsSign());
                                                            goodIntent.putExtra("zsDuoId", "" + cuCategory.getBanner().getZsDuoId());
                                                            goodIntent.putExtra("goods_type", "15");
                                                            goodIntent.putExtra("intoType", 0);
                                                            if (cuCategory.getBanner().getThemeId() != null)
                                                                goodIntent.putExtra("theme_id", "" + cuCategory.getBanner().getThemeId());
                                                            getActivity().startActivity(goodIntent);
                                                        } else if (cuCategory.getBanner().getBannerType().equals("5")) {
                                                            Intent goodIntent = new Intent(getActivity(), TBDetailActivity.class);
                                                            goodIntent.putExtra("goods_id", cuCategory.getBanner().getGoodsId());
                                                            // goods_type_prop carries the category id, not a
                                                            // banner field.
                                                            goodIntent.putExtra("goods_type_prop", cuCategory.getId());
                                                            goodIntent.putExtra("quan_id", cuCategory.getBanner().getCouponId());
                                                            goodIntent.putExtra("goods_type", "15");
                                                            getActivity().startActivity(goodIntent);
                                                        } else if (cuCategory.getBanner().getBannerType().equals("6")) {
                                                            Intent goodIntent = new Intent(getActivity(), MallGoodsDetailInfoActivity.class);
                                                            goodIntent.putExtra("goodsId", cuCategory.getBanner().getGoodsId());
                                                            goodIntent.putExtra("goods_type", "15");
                                                            goodIntent.putExtra("goods_type_prop", cuCategory.getId());
                                                            getActivity().startActivity(goodIntent);
                                                        }
                                                        else if(cuCategory.getBanner().getBannerType().equals("7")){
                                                            Intent goodIntent = new Intent(getActivity(),SelfMallRootActivity.class);
                                                            getActivity().startActivity(goodIntent);
                                                        }
                                                    }
                                                }
                                            });
                                        ThreadPollFactory.getNormalPool().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                page = 1;
                                                getCircleList(TuituiquanFragment.type);
                                            }
                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail(final String msg) {
                            // Failures here end the dialog and refresh animation but show no
                            // toast.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingDialog1 != null) {
                                        loadingDialog1.dismiss();
                                    }
                                    if (mPcf != null) {
                                        mPcf.refreshComplete();
                                    }
                                }
                            });
                        }
                    });
        }
    }

    /**
     * 第三级分类
     */
    private void addLevelThreeCatgory() {
        // Rebuilds the third-level row from cuCategory's third names and sets cuMSCategories to
        // the selected name; with cuCategory null the row is emptied and its visibility left as it
        // was.
        if (ll_category_three != null) {
            ll_category_three.removeAllViews();
        }
        if (cuCategory != null) {
            ArrayList<String> thirdList = cuCategory.getThirdNames();
            if (thirdList != null && thirdList != null && thirdList.size() > 0 && thirdList.size() > 0) {
                hsv_category_three.setVisibility(View.VISIBLE);
                // cuThirdSeletor is kept when the second-level category changes, so it is reset to
                // 0 when it is not below this list's size.
                if (cuThirdSeletor >= thirdList.size()) {
                    cuThirdSeletor = 0;
                }
                // Example: previous selection 3 and a new list of 2 names gives index 0, so the
                // first name becomes cuMSCategories and is sent as thirdTypeName.
                cuMSCategories = thirdList.get(cuThirdSeletor);
                for (int i = 0; i < thirdList.size(); i++) {
                    TextView cateText = (TextView) View.inflate(getActivity(), R.layout.text_ms_category, null);
                    if (i == cuThirdSeletor) {
                        cateText.setTextColor(Color.parseColor("#f9e276"));
                    }
                    // Each tab stores its name and index as tags, and the click handler reads them
                    // back from the clicked view.
                    cateText.setTag(R.id.img_id_id, thirdList.get(i));
                    cateText.setTag(R.id.clickid, i);
                    // Each tab is a quarter of the screen width plus a 20dp left margin; on a
                    // 1080px screen that is 270px per tab plus margin, so fewer than four fit at
                    // once and the row scrolls.
                    LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lpText.leftMargin = UiUtil.dip2px(getActivity(), 20);
                    cateText.setLayoutParams(lpText);
                    cateText.setGravity(Gravity.CENTER);
                    cateText.setText(thirdList.get(i));
                    ll_category_three.addView(cateText);
                    cateText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {// 单击行业赛道类别
                            // Recoloring goes by name: each tab whose name differs from the
                            // clicked one gets the normal color, so tabs sharing the clicked name
                            // keep their current color.
                            cuThirdSeletor = (int) v.getTag(R.id.clickid);
                            TextView clickedTv = (TextView) v;
                            clickedTv.setTextColor(Color.parseColor("#f9e276"));
                            for (int i = 0; i < ll_category_three.getChildCount(); i++) {
                                TextView normalTv = (TextView) ll_category_three.getChildAt(i);
                                String clickedName = (String) v.getTag(R.id.img_id_id);
                                String normalName = (String) normalTv.getTag(R.id.img_id_id);
                                if (!clickedName.equals(normalName)) {
                                    normalTv.setTextColor(getResources().getColor(R.color.color4E));
                                }
                            }
                            // 分类
                            cuMSCategories = (String) v.getTag(R.id.img_id_id);
                            // A new dialog replaces loadingDialog1, so later dismiss calls act on
                            // this one.
                            loadingDialog1 = new LoadingDialog(getActivity(), R.style.custom_dialog2);
                            loadingDialog1.show();
                            // page is reset to 1 on the pool thread, so the feed restarts for the
                            // new third-level name.
                            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    page = 1;
                                    // 加载圈子列表
                                    getCircleList(TuituiquanFragment.type);
                                }
                            });
                        }
                    });
                }
            } else {
                // Categories without third names hide the row; cuMSCategories keeps its old value,
                // but getCircleList does not send it in that case.
                hsv_category_three.setVisibility(View.GONE);

            }
        }
    }

    /**
     * 第二级分类
     */
    private void addLevelTwoCategory(List<TQCategory> tqCategory) {
        // Rebuilds the second-level row from the given list, then restores the selection by
        // matching the previous cuCategory id.
        if (ll_category != null) {
            ll_category.removeAllViews();
        }
        // Each tab is a text_category layout holding cateText and a line view that showOrHideLine
        // toggles.
        for (int i = 0; i < tqCategory.size(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getActivity(), R.layout.text_category, null);
            ViewGroup.LayoutParams lpText;
            // With type 2 a tab is a quarter of the screen wide with wrap-content height;
            // otherwise a fifth wide and 41dp high. A 1080px screen gives 270px or 216px tabs.
            if(TuituiquanFragment.type==2) {
                lpText = new LinearLayout.LayoutParams(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 4, ViewGroup.LayoutParams.WRAP_CONTENT);

            }else
                lpText = new ViewGroup.LayoutParams(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 5, UiUtil.dip2px(getActivity(), 41));
            relativeLayout.setLayoutParams(lpText);
            TextView cateText = (TextView) relativeLayout.findViewById(R.id.cateText);
            // The tab stores its TQCategory and index so the click handler can read the selection
            // back from the view.
            relativeLayout.setTag(R.id.img_id_id, tqCategory.get(i));
            relativeLayout.setTag(R.id.clickid, i);
            cateText.setGravity(Gravity.CENTER);
            cateText.setText(tqCategory.get(i).getNameApp());
            ll_category.addView(relativeLayout);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap selects this category, shows or hides its banner, moves the highlight,
                    // rebuilds the third row and reloads page 1 of the feed.
                    cuCategory = (TQCategory) v.getTag(R.id.img_id_id);
                    cuSeletor = (int) v.getTag(R.id.clickid);
                    if (cuCategory.getBanner() != null&&cuCategory.getBanner().getBannerImage()!=null&&!cuCategory.getBanner().getBannerImage().equals("")) {
                        Glide.with(getActivity()).load(cuCategory.getBanner().getBannerImage()).apply(OtherUtils.getOptions()).into(banner);
                        banner.setVisibility(View.VISIBLE);
                    } else {
                        banner.setVisibility(View.GONE);
                    }
                    showOrHideLine((RelativeLayout) v, (int) v.getTag(R.id.clickid));
                    // 刷新第三级分类
                    addLevelThreeCatgory();
                    // 加载圈子列表
                    if (loadingDialog1 == null) {
                        loadingDialog1 = new LoadingDialog(getActivity(), R.style.custom_dialog2);
                    }
                    loadingDialog1.show();
                    ThreadPollFactory.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            page = 1;
                            getCircleList(TuituiquanFragment.type);
                        }
                    });
                }
            });


        }

        //  判断页面恢复时应该选择哪一个标题
        int lineNum = 0;
        // The previous selection is matched by id in the new list, and index 0 is used when
        // nothing matches; if ids repeat, the last match wins. Example: the old id found at
        // position 2 gives cuSeletor 2.
        if (cuCategory == null) {
            lineNum = 0;
        } else {
            for (int r = 0; r < tqCategory.size(); r++) {
                if (cuCategory.getId().equals(tqCategory.get(r).getId())) {
                    lineNum = r;
                }
            }
        }
        cuSeletor = lineNum;
        // 显示当前选中的分类
        ll_category.post(new Runnable() {
            @Override
            public void run() {
                if (ll_category.getChildCount() > cuSeletor) {
                    showOrHideLine((RelativeLayout) ll_category.getChildAt(cuSeletor), cuSeletor);
                }
            }
        });
        // cuCategory becomes the object from this list, so its banner and third names reflect the
        // latest response; an empty list leaves the old value in place.
        if (tqCategory != null && tqCategory.size() > 0) {
            if (cuCategory == null) {
                cuCategory = tqCategory.get(0);
            } else {
                cuCategory = tqCategory.get(cuSeletor);
            }
        }
    }

    /**
     * 控制字体线条的显示与隐藏
     */
    private void showOrHideLine(RelativeLayout relativeLayout, int position) {
        // The tab at position gets its line, the selected text color and a 1.05 scale; every other
        // child loses its line and returns to the normal color at scale 1. position must be the
        // child's index in ll_category.
        relativeLayout.findViewById(R.id.line).setVisibility(View.VISIBLE);
        TextView cateText = (TextView) relativeLayout.findViewById(R.id.cateText);
        cateText.setTextColor(Color.parseColor("#4e4e4e"));
        cateText.setScaleX(1.05F);
        cateText.setScaleY(1.05F);

        for (int i = 0; i < ll_category.getChildCount(); i++) {
            RelativeLayout rLayout = (RelativeLayout) ll_category.getChildAt(i);
            if (position != i) {
                rLayout.findViewById(R.id.line).setVisibility(View.GONE);
                TextView cateText1 = (TextView) rLayout.findViewById(R.id.cateText);
                cateText1.setTextColor(Color.parseColor("#9d9d9d"));
                cateText1.setScaleX(1.0F);
                cateText1.setScaleY(1.0F);
            }
        }
    }


    /**
     * 加载圈子列表
     */
    public void getCircleList(final int type) {
        // Requests one page of the feed for the given type and merges it into circlesArrayList. It
        // is called from pool threads, so all UI work is posted with runOnUiThread.
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        // requestPage records which page this call asked for, and a response is applied only if
        // page still equals it. Example: page 3 in flight, then a tab tap sets page to 1; when
        // page 3 returns, 3 != 1 so it is dropped and loadingList stays true until page 1 answers.
        final int requestPage = page;
        // Set here as well, so loads started by refresh or tab clicks also keep the scroll
        // listener from queueing another page.
        loadingList = true;
        params.put("page", String.valueOf(requestPage));
        params.put("code", SplashActivity.code);
        // Type 2 sends the category id as secondTypeId plus the third-level name when the category
        // has third names; other types send the id as platformType. With no category selected an
        // empty string is sent.
        if (type == 2) {
            params.put("secondTypeId", cuCategory == null ? "" : cuCategory.getId());
            if (cuCategory != null && cuCategory.getThirdNames() != null && cuCategory.getThirdNames().size() > 0) {
                params.put("thirdTypeName", cuMSCategories == null ? "" : cuMSCategories);
            }
            // With type 2 the banner is hidden on every list request, including right after a tab
            // tap showed it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    banner.setVisibility(View.GONE);
                }
            });
        } else {
            params.put("platformType", cuCategory == null ? "" : cuCategory.getId());
        }
        params = BaseMap.getMapAll(params, getActivity());
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/newPushCircleList", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed before the stale check, so a dropped response
                        // still clears it.
                        if (loadingDialog1 != null) {
                            loadingDialog1.dismiss();
                        }
                        if (requestPage != page) {
                            return;
                        }
                        // Only the current page's response clears loadingList, which lets the
                        // scroll listener ask for the next page.
                        loadingList = false;
                        circlelist = JSON.parseObject(data, Circlelist.class);
                        LogUtils.i(circlelist.toString());
                        if (page == 1) {
                            circlesArrayList = new ArrayList<>();
                        }
                        circlesArrayList.addAll(circlelist.getTui_data());

                        // The footer shows when a later page comes back empty or when the
                        // accumulated list holds 1 to 9 items. Examples: page 1 with 7 items shows
                        // it, page 1 with 20 hides it, and page 3 with 0 shows it.
                        if (circlelist.getTui_data().size() <= 0 && page > 1) {
                            bottom_text.setVisibility(View.VISIBLE);
                        } else {
                            bottom_text.setVisibility(View.GONE);
                        }
                        if (circlesArrayList.size() != 0 && circlesArrayList.size() < 10) {
                            bottom_text.setVisibility(View.VISIBLE);
                        }
                        // The empty placeholder appears only when nothing has been loaded at all.
                        if (circlesArrayList.size() <= 0) {
                            view_no_pic.setVisibility(View.VISIBLE);
                        } else {
                            view_no_pic.setVisibility(View.GONE);
                        }

                        if (burstingAdapter == null) {
                            burstingAdapter = new BurstingAdapterNew(getActivity(), circlesArrayList, null, ll_sharepic);
                            rlv_content.setAdapter(burstingAdapter);
                        } else {
                            burstingAdapter.setNotifyDataSetChanged(circlesArrayList);
                        }
                        burstingAdapter.setType(type);
                        // The share views are passed on each response, so the adapter always holds
                        // the current references.
                        burstingAdapter.setLl_sharepic(ll_sharepic);
                        burstingAdapter.setLl_sharepic_mall(ll_sharepic_mall);
                        if (mPcf != null) {
                            mPcf.refreshComplete();
                        }

                        if (page == 1)
                            nsv_list.smoothScrollTo(0, 0);
                        // After this, onResume and onVisible stop refetching until onDestroyView
                        // or a refresh sets needGet again.
                        TuituiquanFragment.needGet = false;
                        if (loadingDialog1 != null) {
                            loadingDialog1.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog1 != null) {
                            loadingDialog1.dismiss();
                        }
                        // A failed stale request leaves loadingList alone, while a failed current
                        // one clears it so the next bottom scroll can request again.
                        if (requestPage == page) {
                            loadingList = false;
                        }
                        if (mPcf != null) {
                            mPcf.refreshComplete();
                        }
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }
}
