/*
 * Builds the business school screen from four signed POST requests that run in a fixed chain:
 * authors, then banners, then entrances, then articles. Each request is started on a pool thread,
 * and its response is handled on the UI thread. Only after that response has been rendered is the
 * next step queued, so the steps of one chain never overlap. Pull-to-refresh, onVisible and
 * onResume all reset page to 1 and restart the chain from authors. Scrolling the outer
 * NestedScrollView to its bottom raises page and requests only articles, which are appended to
 * bsArticles. A failed request shows a toast and ends the refresh indicator, and the chain stops
 * at that step.
 */
package com.talvirio.pdk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.BSAnthorDetailActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.adapter.BSArticleAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.BSAnthor;
import com.talvirio.pdk.model.BSArticle;
import com.talvirio.pdk.model.BSBanner;
import com.talvirio.pdk.model.BSEntrance;
import com.talvirio.pdk.utils.BannerAndCircleView;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 商学院
 */
public class BusinessSchoolFragment extends BaseFragment {

    /**
     * Root view kept so that addBSHeadView can look up the author row later, from inside a
     * response callback.
     */
    private View view;
    private RecyclerView lv_content;
    private PtrClassicFrameLayout mPcf;

    private BSArticleAdapter bsArticleAdapter;
    /**
     * Articles collected across pages. It is replaced when a page-1 response arrives and appended
     * to for every later page.
     */
    private List<BSArticle> bsArticles;
    private BannerAndCircleView bannerView;
    private LinearLayout ll_entrances;//栏目入口
    private HorizontalScrollView hsv_entrances;
    private View im_scrollbar_indicator;
    private NestedScrollView nsv_list;
    private TextView tv_lv_foot;
    private RelativeLayout r_scrollbar_indicator;

    /**
     * This is the article page sent to the server. It starts at 1, is changed on the UI thread and
     * read when building article requests.
     */
    private volatile long page = 1;
    /**
     * Set to true by the scroll listener when it asks for the next page. It is cleared when that
     * article response arrives on the UI thread, whether it succeeded or failed, so continued
     * scroll events at the bottom cannot queue duplicate requests.
     */
    private boolean loadingArticles;
    /**
     * Becomes false after an article response with no items, which stops scroll-triggered paging.
     * Only a later successful article response sets it again.
     */
    private boolean hasMoreArticles = true;
    /**
     * Banner list kept in a field because the banner click listener indexes into it by position
     * when it is clicked, not when the listener is created.
     */
    private List<BSBanner> bsAnthor;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bs, container, false);

        lv_content = view.findViewById(R.id.lv_content);

        bannerView = view.findViewById(R.id.bannerView);
        ll_entrances = view.findViewById(R.id.ll_entrances);
        im_scrollbar_indicator = view.findViewById(R.id.im_scrollbar_indicator);
        hsv_entrances = view.findViewById(R.id.hsv_entrances);
        nsv_list = view.findViewById(R.id.nsv_list);
        tv_lv_foot = view.findViewById(R.id.tv_lv_foot);
        r_scrollbar_indicator = view.findViewById(R.id.r_scrollbar_indicator);
        // Vertical scrolling is refused here so the outer NestedScrollView does all the scrolling
        // and the list lays out at full height. That is why the bottom-of-list check in
        // getArticles reads the scroll view and not this list.
        lv_content.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        lv_content.setNestedScrollingEnabled(false);
        lv_content.setHasFixedSize(true);
        lv_content.setFocusable(false);

        mPcf = view.findViewById(R.id.pcf);
        // 水平滑动时不触发下拉刷新
        mPcf.disableWhenHorizontalMove(true);
        // Built-in load-more stays off. Further pages come from the NestedScrollView scroll
        // listener installed in getArticles.
        mPcf.setLoadMoreEnable(false);
        initPcListener();
        return view;
    }

    private void initPcListener() {
        // refreshComplete is called after the article response, or when a step of the chain
        // fails.
        mPcf.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                page = 1;
                // The chain is started from a pool thread. Each later step is queued the same way
                // from the UI-thread response handler of the step before it.
                ThreadPollFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        getAuthors();
                    }
                });
            }
        });
        // 上拉加载更多
        mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                //加载更多回调
                // The page is advanced before the chain restarts from authors, and only
                // the article step reads it.
                ++page;
                ThreadPollFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        getAuthors();
                    }
                });
                mPcf.loadMoreComplete(false);

            }
        });
    }

    /**
     * First step of the chain. It signs and posts the request, renders the author row on success
     * and then queues getBanners. On failure it shows the message and ends the refresh.
     */
    private void getAuthors() {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        // The map returned by getMapAll replaces the local one, so the sign below is computed over
        // the merged entries.
        params = BaseMap.getMapAll(params, getActivity());
        try {
            // The sign is added last so it is created from every other entry. If encoding fails,
            // only the stack trace is printed and the request is still sent, without a sign entry.
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(),
                "/newPushCircleCourseAuthor", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        // A null activity means the fragment is no longer attached. The response
                        // is dropped there, no later step is queued and refreshComplete is not
                        // called.
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final BSAnthor bsAnthor = JSON.parseObject(data, BSAnthor.class);
                                addBSHeadView(bsAnthor);
                                // getBanners is queued only after the authors have been added to
                                // the view tree, which keeps the chain in order.
                                ThreadPollFactory.getNormalPool().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        getBanners();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(getActivity(), msg);
                                if (mPcf != null) {
                                    mPcf.refreshComplete();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Shows or hides the horizontal author row. When it is shown, the row is rebuilt from scratch
     * so that repeated chains from refresh, onVisible or onResume do not stack duplicate items.
     */
    private void addBSHeadView(final BSAnthor bsAnthor) {
        HorizontalScrollView hsv_authors = (HorizontalScrollView) view
                .findViewById(R.id.hsv_authors);
        // A flag value of "0" hides the whole row. Any other value shows it.
        if (bsAnthor.getTuiAuthorShow().equals("0")) {
            hsv_authors.setVisibility(View.GONE);
        } else {
            hsv_authors.setVisibility(View.VISIBLE);
            LinearLayout r_authors = (LinearLayout) view
                    .findViewById(R.id.r_authors);
            // Old items are cleared before inflating the new ones.
            r_authors.removeAllViews();
            if (bsAnthor.getTuiAuthor() != null) {
                for (int i = 0; i < bsAnthor.getTuiAuthor().size(); i++) {
                    final BSAnthor.TuiAuthor anthorInfo = bsAnthor.getTuiAuthor().get(
                            i);
                    LinearLayout authorItem = (LinearLayout) View.inflate(
                            getActivity(), R.layout.item_author, null);
                    RoundedImageView anthor_head = authorItem
                            .findViewById(R.id.anthor_head);
                    // The avatar is loaded only when a URL is present. Otherwise the image from
                    // the item layout stays as it is.
                    if (anthorInfo.getAvatarUrl() != null) {
                        RequestOptions option = new RequestOptions()
                                .placeholder(R.mipmap.no_pic)
                                .error(R.mipmap.no_pic);
                        Glide.with(getActivity())
                                .applyDefaultRequestOptions(option)
                                .load(anthorInfo.getAvatarUrl())
                                .into(anthor_head);
                    }
                    TextView anthor_name = (TextView) authorItem
                            .findViewById(R.id.anthor_name);
                    anthorInfo.getAuthorNickName();
                    String anthorName;
                    // Names longer than four characters are cut to four plus an ellipsis. For
                    // example, "Alexander" becomes "Alex...", while "Anna" is shown unchanged.
                    if (anthorInfo.getAuthorNickName().length() > 4) {
                        anthorName = anthorInfo.getAuthorNickName().substring(0, 4) + "...";
                    } else {
                        anthorName = anthorInfo.getAuthorNickName();
                    }
                    anthor_name.setText(anthorName);
                    // Opens the same detail activity that entrances use, but with type 0, together
                    // with the author's id, name and avatar.
                    authorItem.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(getActivity(),
                                    BSAnthorDetailActivity.class);
                            it.putExtra("id", anthorInfo.getId());
                            it.putExtra("authorNickName",
                                    anthorInfo.getAuthorNickName());
                            it.putExtra("avatarUrl", anthorInfo.getAvatarUrl());
                            it.putExtra("type", 0);
                            startActivity(it);
                        }
                    });
                    r_authors.addView(authorItem);

                }
            }
        }
    }

    /**
     * Last step of the chain. The scroll listener also calls it directly for each following page,
     * without repeating the earlier steps.
     */
    private void getArticles() {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        // The page is copied at request time. The response then decides between replacing and
        // appending from the page it actually asked for, even if page changes before the reply
        // arrives. For example, a page-1 reply starts a new list, and a page-3 reply appends to
        // the existing one.
        final long requestPage = page;
        params.put("page", String.valueOf(requestPage));
        params = BaseMap.getMapAll(params, getActivity());
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(),
                "/newPushCircleCourseArticle", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            @Override
                            public void run() {
                                // Cleared first, so that a later scroll to the bottom can ask for
                                // the next page.
                                loadingArticles = false;
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    List<BSArticle> bsArticlesTemp = JSON.parseArray(jsonObject.optString("articleData"), BSArticle.class);
                                    // An empty page marks the end of the articles. For example, if
                                    // page 4 returns 0 items, further scrolling requests nothing
                                    // more.
                                    hasMoreArticles = bsArticlesTemp.size() > 0;
                                    // A page-1 reply, or a reply arriving before any list exists,
                                    // starts a fresh list. Every other reply appends to the
                                    // current list.
                                    if (requestPage == 1 || bsArticles == null) {
                                        bsArticles = new ArrayList<>();
                                    }
                                    bsArticles.addAll(bsArticlesTemp);
                                    // The existing adapter is reused with the new list, and it is
                                    // set on the RecyclerView again in every case.
                                    if (bsArticleAdapter != null) {
                                        bsArticleAdapter.setmDatas(bsArticles);
                                    } else {
                                        bsArticleAdapter = new BSArticleAdapter(getActivity(), bsArticles);
                                    }
                                    lv_content.setAdapter(bsArticleAdapter);
                                    if (mPcf != null) {
                                        mPcf.refreshComplete();
                                    }
                                    // The loading text is used only when this reply added items
                                    // and the total is above 10. Otherwise the end-of-list text is
                                    // used. For example, page 1 with 8 items gives the end text,
                                    // page 1 with 15 items gives the loading text, and page 2 with
                                    // 0 items gives the end text.
                                    String footText = bsArticlesTemp.size() > 0 && bsArticles.size() > 10 ? "正在加载数据" : "我们是有底线的";
                                    // The footer is hidden only while the collected list is empty.
                                    if (bsArticles.size() == 0) {
                                        tv_lv_foot.setVisibility(View.GONE);
                                    } else {
                                        tv_lv_foot.setVisibility(View.VISIBLE);
                                    }
                                    final String finalFootText = footText;
                                    // The text is set through post, so it is applied on a later
                                    // pass of the UI message queue rather than immediately.
                                    tv_lv_foot.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            tv_lv_foot.setText(finalFootText);
                                        }
                                    });
                                    // The listener is installed again on every article response,
                                    // replacing the previous one. View.setOnScrollChangeListener
                                    // needs API 23, which is why the enclosing run method is
                                    // marked RequiresApi M.
                                    nsv_list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                                        @Override
                                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                            NestedScrollView nestedScrollView = (NestedScrollView) v;
                                            int y = nestedScrollView.getScrollY();
                                            View onlyChild = nestedScrollView.getChildAt(0);

                                            // The bottom is reached when the child's height is no
                                            // more than the viewport height plus the scroll
                                            // offset. For example, with a child of 3000 px, a
                                            // viewport of 1800 px and scrollY of 1200, the check
                                            // 3000 <= 3000 passes and the next page is requested.
                                            if (onlyChild.getHeight() <= nestedScrollView.getHeight() + y && !loadingArticles && hasMoreArticles) { //滑到底啦
                                                // The flag is set before queuing the request so that
                                                // the burst of scroll events that follows does not
                                                // trigger more requests.
                                                loadingArticles = true;
                                                // Paging advances page and calls getArticles alone.
                                                // Authors, banners and entrances are not reloaded.
                                                ++page;
                                                ThreadPollFactory.getNormalPool().execute(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        getArticles();
                                                    }
                                                });
                                            }
                                            // 解决scrolllview里面同时有recycleview时，滚动冲突问题
                                            if (scrollY == 0) {  // scrollY == 0 表示 nestedScrollView 滑到顶部;
                                                mPcf.setEnabled(true); // 设置可以下拉刷新
                                            } else {
                                                mPcf.setEnabled(false); // 设置不可以下拉刷新
                                            }

                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (mPcf != null) {
                                        mPcf.refreshComplete();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(getActivity(), msg);
                                // The flag is cleared on failure as well, so a later scroll to the
                                // bottom can send another article request.
                                loadingArticles = false;
                                if (mPcf != null) {
                                    mPcf.refreshComplete();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Second step of the chain. It shows the banner carousel or hides it when there are no
     * banners, then queues getEntrance. A parse error ends the refresh and stops the chain.
     */
    private void getBanners() {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, getActivity());
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(),
                "/newPushCircleCourseBanner", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonArray = new JSONObject(data);
                                    bsAnthor = JSON.parseArray(jsonArray.optString("bannerData"), BSBanner.class);
                                    // A null or empty banner list hides the carousel, but the
                                    // chain still continues to the entrances.
                                    if (bsAnthor != null && bsAnthor.size() > 0) {
                                        ArrayList<String> bannerImgs = new ArrayList<>();
                                        for (int i = 0; i < bsAnthor.size(); i++) {
                                            bannerImgs.add(bsAnthor.get(i).getBannerImage());
                                        }
                                        // A single banner gets a circle width of 0, and two or
                                        // more banners get 7.
                                        if (bsAnthor.size() == 1) {
                                            bannerView.setCircleWith(0);
                                        } else {
                                            bannerView.setCircleWith(7);
                                        }
                                        bannerView.setRounded(20);
                                        bannerView.setAutoPlay(true);
                                        bannerView.setVisibility(View.VISIBLE);

                                        bannerView.setImageList(bannerImgs);
                                        // The click handler reads the bsAnthor field when the
                                        // click happens, so it always works on the most recently
                                        // received banner list.
                                        bannerView.setBannerListener(new BannerAndCircleView.BannerListener() {
                                            @Override
                                            public void OnBannerSelect(int nextCircle) {

                                            }

                                            @Override
                                            public void OnBannerClick(int circle) {
                                                // Dispatch depends on the banner type. Type "1"
                                                // opens bannerContent as a web URL. Types "2" and
                                                // "3" both open articleUrl, pass bannerContent as
                                                // articleId and set shangxy to "1". Type "4" and any
                                                // other value do nothing.
                                                if (bsAnthor.get(circle).getBannerType().equals("1")) {//外链
                                                    Intent webIntent = new Intent(getActivity(), WebActivity.class);
                                                    webIntent.putExtra("url", bsAnthor.get(circle).getBannerContent());
                                                    webIntent.putExtra("title", "");
                                                    webIntent.putExtra("shangxy_share", false);
                                                    startActivity(webIntent);
                                                } else if (bsAnthor.get(circle).getBannerType().equals("2")) {//商学院文章
                                                    Intent webIntent = new Intent(getActivity(), WebActivity.class);
                                                    webIntent.putExtra("url", bsAnthor.get(circle).getArticleUrl());
                                                    webIntent.putExtra("shangxy", "1");
                                                    webIntent.putExtra("articleId", bsAnthor.get(circle).getBannerContent());
                                                    webIntent.putExtra("title", "");
                                                    startActivity(webIntent);
                                                } else if (bsAnthor.get(circle).getBannerType().equals("3")) {//商学院音频
                                                    Intent webIntent = new Intent(getActivity(), WebActivity.class);
                                                    webIntent.putExtra("url", bsAnthor.get(circle).getArticleUrl());
                                                    webIntent.putExtra("articleId", bsAnthor.get(circle).getBannerContent());
                                                    webIntent.putExtra("shangxy", "1");
                                                    webIntent.putExtra("title", "");
                                                    startActivity(webIntent);
                                                } else if (bsAnthor.get(circle).getBannerType().equals("4")) {//banner内推

                                                }
                                            }
                                        });
                                    } else {
                                        bannerView.setVisibility(View.GONE);
                                    }
                                    // Entrances are requested whether or not there were any
                                    // banners.
                                    ThreadPollFactory.getNormalPool().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            getEntrance();
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (mPcf != null) {
                                        mPcf.refreshComplete();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(getActivity(), msg);
                                if (mPcf != null) {
                                    mPcf.refreshComplete();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Third step of the chain. It renders the entrance strip and then queues getArticles. A parse
     * error or a failed request ends the refresh, and no articles are loaded in that case.
     */
    private void getEntrance() {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, getActivity());
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(),
                "/newPushCircleCourseEntrance", params, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    List<BSEntrance> bsEntrances = JSON.parseArray(jsonObject.optString("entranceData"), BSEntrance.class);
                                    // addEntrances ignores a null list, and the article step is
                                    // still queued after it.
                                    addEntrances(bsEntrances);
                                    ThreadPollFactory.getNormalPool().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            getArticles();
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (mPcf != null) {
                                        mPcf.refreshComplete();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(getActivity(), msg);
                                if (mPcf != null) {
                                    mPcf.refreshComplete();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Rebuilds the horizontally scrolling entrance strip, sizing its items so that about five fit
     * on the screen at once. It moves a small indicator to match the strip's scroll position.
     * RequiresApi M is needed because of View.setOnScrollChangeListener.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void addEntrances(List<BSEntrance> bsEntrances) {
        if (ll_entrances != null && bsEntrances != null) {
            ll_entrances.removeAllViews();
            for (int i = 0; i < bsEntrances.size(); i++) {
                final LinearLayout ll_entrance = (LinearLayout) View.inflate(
                        getActivity(), R.layout.ll_entrance, null);
                // The entrance model is stored as a tag on its view and read back in the click
                // handler, instead of being captured from the loop index.
                ll_entrance.setTag(R.id.img_id_id, bsEntrances.get(i));
                // Each item is one fifth of the screen width minus 4 dp. For example, a 1080 px
                // screen where 4 dp equals 12 px gives 216 - 12 = 204 px per item, at full strip
                // height.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 5 - UIUtil.dip2px(getActivity(), 4), LinearLayout.LayoutParams.MATCH_PARENT);
                // Only the last item gets a 20 dp right margin.
                if (i == bsEntrances.size() - 1) {//最后一个加右边距，防止边距被吃
                    lp.rightMargin = UIUtil.dip2px(getActivity(), 20);
                }
                ll_entrance.setLayoutParams(lp);
                if (bsEntrances.get(i).getEntranceImage() != null) {
                    RoundedImageView im_icon = ll_entrance.findViewById(R.id.im_icon);
                    Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.no_pic)
                            .error(R.drawable.no_pic)).load(bsEntrances.get(i).getEntranceImage()).into(im_icon);
                }
                TextView tv_name = ll_entrance.findViewById(R.id.tv_name);
                tv_name.setText(bsEntrances.get(i).getEntranceName());
                ll_entrance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BSEntrance bsEntrance = (BSEntrance) ll_entrance.getTag(R.id.img_id_id);
                        Intent it = new Intent(getActivity(),
                                BSAnthorDetailActivity.class);
                        it.putExtra("id", bsEntrance.getId());
                        it.putExtra("type", 1);
                        it.putExtra("entranceName",
                                bsEntrance.getEntranceName());
                        startActivity(it);
                    }
                });
                ll_entrances.addView(ll_entrance);
            }
            // With fewer than five entrances the indicator is hidden. Five or more show it.
            if (bsEntrances.size() < 5) {//不够滚动的时候，隐藏小横杆
                r_scrollbar_indicator.setVisibility(View.GONE);
            } else {//超过5个，需要滚动显示更多，展示滚动标记
                r_scrollbar_indicator.setVisibility(View.VISIBLE);
            }
            hsv_entrances.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int x, int y, int oldX, int oldY) {
                    // This is the scroll fraction: the scroll offset divided by how far the strip
                    // can scroll. For example, a 1200 px strip in a 1000 px viewport scrolled by
                    // 100 px gives 100 / 200 = 0.5.
                    double pbh = x / ((double) (ll_entrances.getWidth() - hsv_entrances.getWidth()));//滚动百分比
                    Log.e("zzp3", "pbh： " + pbh);//已经滚动的百分比
                    // The indicator travels up to 20 dp. A fraction of 0.5 places it at 10 dp.
                    double real_scoll_x = UIUtil.dip2px(getActivity(), 20) * pbh;//滚动标记在总条框下的位置
                    im_scrollbar_indicator.setX((float) (real_scoll_x));

                }

            });
        }
    }

    /**
     * Smoothly scrolls the outer list back to the top. It does nothing before the view has been
     * created.
     */
    public void toTop() {
        if (nsv_list != null) {
            nsv_list.smoothScrollTo(0, 0);
        }
    }

    /**
     * The chain starts again here from page 1.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        page = 1;
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                getAuthors();
            }
        });

    }


    /**
     * Left empty. Loading is started from onVisible and onResume instead.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming also restarts the whole chain from page 1. Because the authors and entrances
        // are rebuilt with removeAllViews and a page-1 reply replaces the article list, running
        // the chain twice does not duplicate content.
        page = 1;
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                getAuthors();
            }
        });
    }
}
