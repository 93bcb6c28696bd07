/*
 * Shows a paged list from the "/newPushCircleList" endpoint in a pull-to-refresh RecyclerView,
 * with three header tabs. The left and center tabs switch the list between types 1 and 2. The
 * right tab hides the list and loads an author strip, a banner and an article list, one request
 * after another. Every request runs on a new worker or pool thread, signs its parameters with
 * HttpConBase.createSign and returns its results to the UI thread through runOnUiThread. The
 * fields page, type and mIsFastLoadMore are shared by the UI thread and those workers:
 * getCircleList reads page and type, and initHttpData or showNoNetOrFail ends each list request by
 * clearing the load-more lock. onResume finishes a Taobao authorization that a shared-preference
 * flag marks as pending.
 */
package com.talvirio.pdk.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import com.ali.auth.third.core.MemberSDK;
import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.login.LoginService;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.adapter.BSArticleAdapter;
import com.talvirio.pdk.adapter.BurstingAdapterNew;
import com.talvirio.pdk.adapter.TabFragmentPagerAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment1_coupons;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.BSAnthor;
import com.talvirio.pdk.model.BSArticle;
import com.talvirio.pdk.model.BSBanner;
import com.talvirio.pdk.model.CircleListInfoModel;
import com.talvirio.pdk.model.Circlelist;
import com.talvirio.pdk.utils.BannerView;
import com.talvirio.pdk.utils.CustomView.HeaderRecyclerView;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.LogUtils;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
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
 * 推推圈列表fragment
 */

public class TuituiquanFragmentBackup extends BaseFragment1_coupons implements View.OnClickListener {
    private LinearLayout r_title;
    private BurstingAdapterNew burstingAdapter = null;
    /**
     * A 1-based page index sent as "page". Refresh, tab switches, retry and onVisible reset it to
     * 1. Each load-more request increments it first, and showNoNetOrFail steps it back when a
     * later page fails.
     */
    public int page = 1;//分页页码
    /**
     * The list type sent with each request: 1 for the left tab and 2 for the center tab. The right
     * tab sets 3, which later refreshes, retries and onVisible then send to getCircleList.
     */
    private int type = 1;
    private LinearLayout ll_title_left, ll_title_center, ll_title_right;
    private Circlelist circlelist;
    /**
     * The rows of every page loaded so far, and the list the adapter shows. A page-1 response
     * replaces it and later pages append to it. It stays null until the first success, and
     * showNoNetOrFail uses that to decide whether to show the no-network panel.
     */
    private ArrayList<Circlelist.TuiDataBean> circlesArrayList;
    public SwipeRefreshLayout swipeRefreshLayout;
    private HeaderRecyclerView rlv_content;
    private View no_list_head;
    private Button btn_left, btn_right;
    private LinearLayout home_zi_nowefi;
    private BSArticleAdapter bsArticleAdapter;
    private String mIsFastLoadMore;
    private View bs_header;
    private RelativeLayout r_all;
    private View view_no_pic;
    private NestedScrollView s_all;
    private TabFragmentPagerAdapter adapter;

    private BannerView bannerView;

    private TextView message_fragment_tv_retro;
    /**
     * Holds only the rows of the most recent response. When it is empty, the scroll listener shows
     * the end-of-list text instead of asking for another page.
     */
    List<Circlelist.TuiDataBean> tempList;

    private int srceenHeigth;//屏幕高度
    private int screenWidth;//屏幕宽度
    private LinearLayout ll_sharepic;
    private View layout_foot;
    private LinearLayout ll_top_btn;
    private SystemBarTintManager mTintManager;
    private View v_top_line, v_bottom_line;

    /**
     * These static views are assigned in initView so the static setters below can reach them.
     * Because they are static, they always point at the views of the most recently inflated
     * layout.
     */
    private static TextView tv_quanhoujia, tv_yuan_price, tv_price, goods_title, tv_youhui_number, tv_pin_number, tv_duo_duo;
    private static RelativeLayout r_youhuiquan;//优惠券布局
    private static ImageView iv_goods_type;
    private static LinearLayout ll_duo_duo;//多件优惠布局

    /**
     * Inflates the layout, records the screen size and the price and coupon views, and wires up
     * the tabs, pull-to-refresh and the bottom-of-list loader. It shows the refresh spinner at
     * once, and the first successful or failed response hides it again.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tuituiquan, container, false);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        srceenHeigth = dm.heightPixels;
        screenWidth = dm.widthPixels;
        r_all = (RelativeLayout) view.findViewById(R.id.r_all);
        view_no_pic = view.findViewById(R.id.view_no_pic);
        ll_sharepic = (LinearLayout) view.findViewById(R.id.ll_sharepic);
        home_zi_nowefi = (LinearLayout) view.findViewById(R.id.home_zi_nowefi);
        tv_quanhoujia = (TextView) view.findViewById(R.id.tv_quanhoujia);
        tv_yuan_price = (TextView) view.findViewById(R.id.tv_yuan_price);
        iv_goods_type = (ImageView) view.findViewById(R.id.iv_goods_type);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        goods_title = (TextView) view.findViewById(R.id.goods_title);
        tv_youhui_number = (TextView) view.findViewById(R.id.tv_youhui_number);
        r_youhuiquan = (RelativeLayout) view.findViewById(R.id.r_youhuiquan);
        ll_duo_duo = (LinearLayout) view.findViewById(R.id.ll_duo_duo);
        tv_duo_duo = (TextView) view.findViewById(R.id.tv_duo_duo);
        tv_pin_number = (TextView) view.findViewById(R.id.tv_pin_number);
        initBSView(view);

        OtherUtils.initAfterSetContentView(getActivity(), r_all);

        // Clears any adapter kept from an earlier view. The empty-list branch of initHttpData then
        // builds a new adapter and attaches it to this RecyclerView instead of updating one bound
        // to an old view.
        burstingAdapter = null;

        if (getActivity() instanceof MainActivity) {
            // The tint manager comes from MainActivity's static instance only when this fragment
            // is hosted there. Otherwise it stays null.
            mTintManager = MainActivity.mMainActivity.mTintManager;
        }
        // Starts with the load-more lock set, so scrolling cannot request page 2 before page 1 has
        // been drawn.
        mIsFastLoadMore = "1";
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.main_srl);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request must run off the UI thread. Page is reset to 1 so that initHttpData
                // replaces the list instead of appending to it.
                new Thread() {
                    @Override
                    public void run() {
                        page = 1;
                        getCircleList(type);
                    }
                }.start();
            }
        });
        // The footer holds a progress bar and a text line that say either "loading more" or "end
        // of list". It is given a fixed height of 50dp converted to pixels.
        layout_foot = View.inflate(getActivity(), R.layout.ttq_foot, null);
        layout_foot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dip2px(getActivity(), 50)));
        rlv_content = (HeaderRecyclerView) view.findViewById(R.id.rlv_content);
        rlv_content.addFooterView(layout_foot);
        message_fragment_tv_retro = (TextView) view.findViewById(R.id.message_fragment_tv_retro);
        swipeRefreshLayout.setRefreshing(true);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        rlv_content.setLayoutManager(layoutManager1);
        rlv_content.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            /**
             * 回调方法， 回调时的滚动状态
             * SCROLL_STATE_IDLE：停止滚动
             * SCROLL_STATE_DRAGGING： 手指做拖 动操作
             * SCROLL_STATE_SETTLING：手指做了抛动的操作（手指离开屏幕前，用力滑了一下，屏幕产生惯性滑动）
             * @param recyclerView
             * @param newState
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // mIsFastLoadMore works as a load-more lock. It is "1" while a request is pending
                // or before the first page has been shown, and "" once initHttpData has drawn a
                // response or a request has failed. Only an idle scroll while it is "" may start the next page.
                if (!"1".equals(mIsFastLoadMore)) {
                    if (recyclerView != null) {
                        if (recyclerView.getAdapter() != null) {
                            //强转为LinearLayoutManager，以访问findLastVisibleItemPosition等方法
                            final LinearLayoutManager lm = ((LinearLayoutManager) recyclerView.getLayoutManager());
                            // A load-more needs three things: scrolling has stopped, the last
                            // adapter position is visible and at least one child is laid out. For
                            // example, with 21 items the next page starts only when position 20 is
                            // the last one visible.
                            int totalItemCount = recyclerView.getAdapter().getItemCount();
                            int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
                            int visibleItemCount = recyclerView.getChildCount();
                            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == totalItemCount - 1
                                    && visibleItemCount > 0) {
                                // An empty last response means the server sent no rows, so the
                                // footer shows the end text and no request is made. A null
                                // tempList, before any response, falls through to loading.
                                if (tempList != null && tempList.size() == 0) {
                                    layout_foot.findViewById(R.id.pb).setVisibility(View.GONE);
                                    ((TextView) layout_foot.findViewById(R.id.text)).setText(getActivity().getResources().getText(R.string.list_bottom_text));
                                } else {
                                    layout_foot.findViewById(R.id.pb).setVisibility(View.VISIBLE);
                                    ((TextView) layout_foot.findViewById(R.id.text)).setText("正在加载更多数据");
                                    // The lock is set before the worker starts, so a second idle
                                    // event cannot start a duplicate request for the same page.
                                    mIsFastLoadMore = "1";
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            page++;
                                            getCircleList(type);
                                        }
                                    }.start();
                                }
                            }
                        }
                    }
                }
            }

        });

        return view;
    }

    /**
     * Inflates the author and banner header and finds the three tab views. Each tab's click
     * handler highlights the tab by its index, then starts its request on a new thread.
     */
    private void initBSView(View view) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());

        bs_header = View.inflate(getActivity(), R.layout.item_business_school_head, null);
        bannerView = (BannerView) bs_header.findViewById(R.id.bannerView);
        r_title = (LinearLayout) view.findViewById(R.id.r_title);
        ll_title_left = (LinearLayout) view.findViewById(R.id.ll_title_left);
        ll_title_center = (LinearLayout) view.findViewById(R.id.ll_title_center);
        ll_title_right = (LinearLayout) view.findViewById(R.id.ll_title_right);

        ll_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 matches the first child of r_title. The list is shown again here because
                // the right tab hides it.
                setTopTitleBack(0);
                rlv_content.setVisibility(View.VISIBLE);
                new Thread() {
                    @Override
                    public void run() {
                        type = 1;
                        page = 1;
                        getCircleList(type);
                    }
                }.start();
            }
        });
        ll_title_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTopTitleBack(1);
                rlv_content.setVisibility(View.VISIBLE);
                new Thread() {
                    @Override
                    public void run() {
                        type = 2;
                        page = 1;
                        getCircleList(type);
                    }
                }.start();
            }
        });
        ll_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right tab does not call getCircleList. It starts the chain of author, banner
                // and article requests, and the author response hides the list.
                new Thread() {
                    @Override
                    public void run() {
                        newPushCircleCourseAuthor();
                    }
                }.start();
                type = 3;
                setTopTitleBack(2);
            }
        });
    }


    /**
     * Posts the signed code to "/newPushCircleCourseAuthor". On success it parses a BSAnthor on
     * the UI thread, hides the no-network panel, fills the author strip through addBSHeadView and
     * hides the list. That call also starts the banner request. On failure it shows the message as
     * a toast.
     */
    private void newPushCircleCourseAuthor() {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        // BaseMap.getMapAll returns the map with the common fields added. The sign is computed
        // after that so it covers every other entry.
        params = BaseMap.getMapAll(params, getActivity());
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/newPushCircleCourseAuthor", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BSAnthor bsAnthor = JSON.parseObject(data, BSAnthor.class);
                        home_zi_nowefi.setVisibility(View.GONE);
                        addBSHeadView(bsAnthor);
                        rlv_content.setVisibility(View.GONE);
                    }
                });

            }

            @Override
            public void onFail(final String msg) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(getActivity(), msg);
                    }
                });

            }
        });
    }

    /**
     * The last step of the right-tab chain. It reads the "articleData" array from the response and
     * passes it to bsArticleAdapter, but only if that adapter has been created. A JSONException is
     * printed and nothing is updated.
     */
    private void newPushCircleCourseArticle() {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, getActivity());
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/newPushCircleCourseArticle", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                Log.e("ttq", "onSuccessful: ");
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    List<BSArticle> bsArticles = JSON.parseArray(jsonObject.optString("articleData"), BSArticle.class);

                    if (bsArticleAdapter != null) {
                        bsArticleAdapter.setmDatas(bsArticles);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(final String msg) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(getActivity(), msg);
                    }
                });

            }
        });
    }

    /**
     * Posts to "/newPushCircleCourseBanner" and collects each banner's image URL in response
     * order, then sets them on bannerView on the UI thread. It starts the article request only
     * after a successful parse, so a JSONException stops the chain here.
     */
    private void newPushCircleCourseBanner() {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, getActivity());
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/newPushCircleCourseBanner", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                Log.e("ttq", "onSuccessful: ");
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    List<BSBanner> bsAnthor = JSON.parseArray(jsonObject.optString("bannerData"), BSBanner.class);

                    final ArrayList<String> bannerImgs = new ArrayList<>();
                    for (int i = 0; i < bsAnthor.size(); i++) {
                        bannerImgs.add(bsAnthor.get(i).getBannerImage());
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bannerView.setImageList(bannerImgs);
                        }
                    });

                    //推推圈课程
                    new Thread(){
                        @Override
                        public void run() {
                            newPushCircleCourseArticle();
                        }
                    }.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(final String msg) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(getActivity(), msg);
                    }
                });

            }
        });
    }


    /**
     * A getTuiAuthorShow value of "0" hides the author strip. Any other value rebuilds it from
     * getTuiAuthor, one inflated item per author, and removeAllViews first keeps repeated taps
     * from stacking duplicate authors. The banner request is started in either case.
     */
    private void addBSHeadView(BSAnthor bsAnthor) {
        HorizontalScrollView hsv_authors = (HorizontalScrollView) bs_header.findViewById(R.id.hsv_authors);
        if (bsAnthor.getTuiAuthorShow().equals("0")) {
            hsv_authors.setVisibility(View.GONE);
        } else {
            LinearLayout r_authors = (LinearLayout) bs_header.findViewById(R.id.r_authors);
            r_authors.removeAllViews();
            for (int i = 0; i < bsAnthor.getTuiAuthor().size(); i++) {
                BSAnthor.TuiAuthor anthorInfo = bsAnthor.getTuiAuthor().get(i);
                LinearLayout authorItem = (LinearLayout) View.inflate(getActivity(), R.layout.item_author, null);
                ImageView anthor_head = (ImageView) authorItem.findViewById(R.id.anthor_head);
                // With a null avatar URL, Glide is not called and the item keeps whatever image
                // the layout sets. A URL that fails to load falls back to the no_pic image.
                if (anthorInfo.getAvatarUrl() != null) {
                    RequestOptions option = new RequestOptions().circleCrop().placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic);
                    Glide.with(getActivity()).applyDefaultRequestOptions(option).load(anthorInfo.getAvatarUrl()).into(anthor_head);
                }
                TextView anthor_name = (TextView) authorItem.findViewById(R.id.anthor_name);
                anthor_name.setText(anthorInfo.getAuthorNickName());
                r_authors.addView(authorItem);
            }
        }

        //获取课程广告轮播列表
        new Thread() {
            @Override
            public void run() {
                newPushCircleCourseBanner();
            }
        }.start();

    }

    /**
     * The argument is a child index of r_title, not the list type. Each child must be a
     * LinearLayout whose first child is a TextView, or the casts throw. For example,
     * setTopTitleBack(1) gives the center tab the yellow background and dark text, and the other
     * two tabs become transparent with white text.
     */
    private void setTopTitleBack(int type) {
        for (int i = 0; i < r_title.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) r_title.getChildAt(i);
            TextView tv = (TextView) layout.getChildAt(0);
            if (type == i) {
                layout.setBackgroundResource(R.drawable.bg_button_3_yellow);
                tv.setTextColor(Color.parseColor("#4e4e4e"));
            } else {
                layout.setBackgroundColor(getResources().getColor(R.color.transparent));
                tv.setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }


    /**
     * Looks up the platform's "status_bar_height" dimension by name. It returns -1 when no such
     * resource exists.
     */
    private int getStatusBarHeight() {
        /**
         * 获取状态栏高度——方法1
         * */
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight1;
    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyLoad(String id) {

    }

    /**
     * Runs on the UI thread after a list request fails or no network is found. The full-screen
     * panel is shown only if no page has loaded yet, and its retry button asks again for page 1 of
     * the current type.
     */
    private void showNoNetOrFail() {
        if (circlesArrayList == null) {
            home_zi_nowefi.setVisibility(View.VISIBLE);
        }
        message_fragment_tv_retro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                home_zi_nowefi.setVisibility(View.GONE);

                new Thread() {
                    @Override
                    public void run() {
                        page = 1;
                        getCircleList(type);
                    }
                }.start();
            }
        });
        ToastUtils.show(getActivity(), "您的网络不给力，请检查网络");
        view_no_pic.setVisibility(View.GONE);
        // Undoes the increment made by load-more. For example, if page 3 fails, page goes back to
        // 2, so the next scroll to the bottom asks for page 3 again.
        if (page > 1) {
            page--;
        }
        // Clears the lock so the user can retry by scrolling.
        mIsFastLoadMore = "";
        layout_foot.findViewById(R.id.pb).setVisibility(View.GONE);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    //请求服务器数据
    public void getCircleList(final int type) {
        if (!NetWork.isNetworkAvalible(getActivity())) {
            //界面更新
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNoNetOrFail();
                }
            });
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("type", String.valueOf(type));
            params.put("page", String.valueOf(page));
            params.put("code", SplashActivity.code);
            params = BaseMap.getMapAll(params, getActivity());
            try {
                params.put("sign", HttpConBase.createSign(params));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/newPushCircleList", params, new HttpSenderPlus.HttpCallBack() {
                @Override
                public void onSuccessful(final String data) {
                    Log.i("jsssssson", data);
                    // The fragment may have been detached by the time the callback runs. Then
                    // getActivity is null and the result is dropped.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initHttpData(data);
                        }
                    });

                }

                @Override
                public void onFail(final String msg) {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            Log.i("msggggggggg", msg);
                            ToastUtils.show(msg);
                            showNoNetOrFail();
                        }
                    });
                }
            });
        }
    }


    /**
     * Runs on the UI thread. A page-1 response starts a new row list, and later pages append to
     * it. The relation_id from every response is saved. Then one of three cases applies: an empty
     * page with more pages to come fetches the next one by itself, no rows at all shows the
     * centered empty view, and otherwise the rows are shown. In every case it ends by stopping the
     * spinner and clearing the load-more lock.
     */
    public void initHttpData(String data) {
        //获取推广精选列表,解析数据
        circlelist = JSON.parseObject(data, Circlelist.class);
        LogUtils.i(circlelist.toString());
        //更新界面
        if (page == 1)
            circlesArrayList = new ArrayList<Circlelist.TuiDataBean>();

        tempList = circlelist.getTui_data();
        circlesArrayList.addAll(circlelist.getTui_data());
        home_zi_nowefi.setVisibility(View.GONE);
        SharedPfUtils.saveStringData(getActivity(), "relation_id", circlelist.getRelation_id());

        // Skips empty pages. For example, if page 2 returns no rows and next_flag is "1", page
        // becomes 3 and is fetched on a new thread without any scrolling.
        if (tempList.size() <= 0 && "1".equals(circlelist.getNext_flag())) {
            new Thread() {
                @Override
                public void run() {
                    page++;
                    getCircleList(type);
                }

            }.start();

        } else if (circlesArrayList.size() <= 0) {
            // For the empty case, the no-picture view is centered, the footer is hidden and the
            // list background is set to white.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            view_no_pic.setLayoutParams(lp);
            view_no_pic.setVisibility(View.VISIBLE);
            layout_foot.setVisibility(View.GONE);
            rlv_content.setBackgroundColor(Color.parseColor("#ffffff"));
            if (burstingAdapter != null) {
                burstingAdapter.setType(type);
                burstingAdapter.setNotifyDataSetChanged(circlesArrayList);
            } else {
                // The auth URL is saved only when a new adapter is built, that is, the first time
                // this branch is reached on this view.
                SharedPfUtils.saveData(getActivity(), "auth_url", circlelist.getTaobao_auth_url());
                burstingAdapter = new BurstingAdapterNew(getActivity(), circlesArrayList, null, ll_sharepic);
                burstingAdapter.setType(type);
                rlv_content.setAdapter(burstingAdapter);
            }

        } else {
            layout_foot.setVisibility(View.VISIBLE);
            view_no_pic.setVisibility(View.GONE);
            rlv_content.setBackgroundColor(Color.parseColor("#f6f6f6"));
            // An existing adapter is reused only for later pages. Page 1 always builds a new
            // adapter and attaches it again, which also resets the list's position.
            if (burstingAdapter != null && page > 1) {
                burstingAdapter.setType(type);
                burstingAdapter.setNotifyDataSetChanged(circlesArrayList);
            } else {
                SharedPfUtils.saveData(getActivity(), "auth_url", circlelist.getTaobao_auth_url());
                burstingAdapter = new BurstingAdapterNew(getActivity(), circlesArrayList, null, ll_sharepic);
                burstingAdapter.setType(type);
                rlv_content.setAdapter(burstingAdapter);
            }

        }

        // A next_flag of "0" means the server has no more pages, so the footer stops its spinner
        // and shows the end text.
        if ("0".equals(circlelist.getNext_flag())) {
            layout_foot.findViewById(R.id.pb).setVisibility(View.GONE);
            ((TextView) layout_foot.findViewById(R.id.text)).setText(getActivity().getResources().getText(R.string.list_bottom_text));
        }
        // A page-1 load scrolls back to the top, for example after a refresh or a tab switch made
        // while scrolled down.
        if (page == 1) {
            rlv_content.smoothScrollToPosition(0);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        //标记是否快速滑动到底部的一次加载更多
        mIsFastLoadMore = "";

    }


    @Override
    public void onClick(View view) {

    }


    /**
     * An empty or non-positive coupon_discount hides the coupon block, the original price and the
     * after-coupon price. A positive value shows them again. A non-numeric value
     * makes Float.valueOf throw NumberFormatException.
     */
    public static void setYouHuiQuanView(CircleListInfoModel.ShareDataBean mModel) {

        String youhui_number = mModel.getCoupon_discount();

        if (TextUtils.isEmpty(youhui_number)) {
            r_youhuiquan.setVisibility(View.GONE);
            tv_yuan_price.setVisibility(View.INVISIBLE);
            tv_quanhoujia.setVisibility(View.GONE);
        } else if (Float.valueOf(youhui_number) <= 0) {
            r_youhuiquan.setVisibility(View.GONE);
            tv_yuan_price.setVisibility(View.INVISIBLE);
            tv_quanhoujia.setVisibility(View.GONE);
        } else {
            r_youhuiquan.setVisibility(View.VISIBLE);
            tv_yuan_price.setVisibility(View.VISIBLE);
            tv_quanhoujia.setVisibility(View.VISIBLE);
        }
        // A duo_jian_flag that is null or "0" hides the multi-item block. Any other value shows it
        // with getDuo_jian_info, or with empty text when that is null.
        if (mModel.getDuo_jian_flag() == null || mModel.getDuo_jian_flag().equals("0")) {
            ll_duo_duo.setVisibility(View.GONE);
        } else {
            ll_duo_duo.setVisibility(View.VISIBLE);
            tv_duo_duo.setText(mModel.getDuo_jian_info() == null ? "" : mModel.getDuo_jian_info());
        }
    }


    /**
     * Fills the static detail views. A source_type_all of "0" picks the pdd icon, "1" picks
     * icon_taobao and any other value picks tianmao, while a null value throws on equals. The
     * original price is shown with the "原价：¥" prefix.
     */
    public static void setTextView(String price, String goodsTitle, String youhui_number, String pin_number, String source_type_all, String yuan_price) {

        tv_price.setText(price);
        goods_title.setText(goodsTitle);
        tv_youhui_number.setText(youhui_number);
        tv_pin_number.setText(pin_number);
        if (source_type_all.equals("0")) {
            iv_goods_type.setBackgroundResource(R.mipmap.pdd);
        } else if (source_type_all.equals("1")) {
            iv_goods_type.setBackgroundResource(R.mipmap.icon_taobao);
        } else {
            iv_goods_type.setBackgroundResource(R.mipmap.tianmao);
        }
        tv_yuan_price.setText("原价：¥" + yuan_price);
    }

    /**
     * Each time the fragment becomes visible, it reloads page 1 of the current type on a new
     * thread.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        new Thread() {
            @Override
            public void run() {
                page = 1;
                getCircleList(type);
            }
        }.start();

    }

    /**
     * Closes the adapter's two static loading dialogs if an adapter exists. When shouquan_flag is
     * "1", a pool thread starts the Taobao login service's auth. In the same task it reloads page
     * 1 and sets the flag to "0", so the step runs once per flagged return. A successful auth
     * saves the access token and looks up the relation id.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (burstingAdapter != null) {
            if (BurstingAdapterNew.customLoadingDialog != null) {
                BurstingAdapterNew.customLoadingDialog.dismiss();
            }
        }
        if (burstingAdapter != null) {
            if (BurstingAdapterNew.mLoadingDialog != null) {
                BurstingAdapterNew.mLoadingDialog.dismiss();
            }
        }
        //如果是淘宝授权回调之后 获取推广位
        if ("1".equals(SharedPfUtils.getData(getActivity(), "shouquan_flag", ""))) {
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    LoginService service = MemberSDK.getService(LoginService.class);
                    service.auth(getActivity(), new LoginCallback() {
                        @Override
                        public void onSuccess(final Session session) {
                            SharedPfUtils.saveStringData(getActivity(), "topAccessToken", session.topAccessToken);
                            getRelationId(session);
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            ToastUtils.show("授权失败:" + i + "-" + s);
                        }
                    });

                    page = 1;
                    getCircleList(type);
                    SharedPfUtils.saveStringData(getActivity(), "shouquan_flag", "0");
                }
            });
        }


    }

    //用token查询绑定的推广位id
    private void getRelationId(final Session session) {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("token", session.topAccessToken);
                params.put("code", OtherUtils.getMyCode(getActivity()));
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), "/taoBaoAuth", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        SharedPfUtils.saveData(getActivity(), "relation_id", data);
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            }
        });
    }
}
