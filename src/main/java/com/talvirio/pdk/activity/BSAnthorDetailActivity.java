/*
 * Shows a scrolling list of articles in one of two modes chosen by the launching intent: type 0
 * loads an author's header and articles, and type 1 loads the articles of an entrance. onCreate
 * reads the intent and sets up the views. onResume and pull-to-refresh both reset page to 1 and
 * run the matching request on a pool thread. Each request posts a signed form, and its callback
 * moves to the UI thread, drops replies whose page no longer matches the field page, rebuilds or
 * extends the shared article list, and installs a scroll listener that fetches the next page near
 * the bottom.
 */
package com.talvirio.pdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.pdk.R;
import com.talvirio.pdk.adapter.BSArticleAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.BSAnthorInfo;
import com.talvirio.pdk.model.BSArticle;
import com.talvirio.pdk.utils.HttpConBase;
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
 * 集中展示文章列表（类型0：按作者展示该作者的文章；类型1：按入口展示文章列表）
 */
public class BSAnthorDetailActivity extends Activity {

    /**
     * The only scroller of the page. The article list inside it does not scroll by itself, so this
     * view's scroll listener is where reaching the bottom is noticed.
     */
    private NestedScrollView nsv_list;
    /**
     * no_entrance is only shown by the failure handlers, when the sender's state is "98".
     */
    private LinearLayout no_goods, no_entrance;//无文章时候的图片提示
    private ImageView im_no_bsap;//空白页的图片
    private RoundedImageView im_anthor_head;//作者头像
    private TextView tv_anthor_name, tv_lv_foot, tv_no_entrance, tv_top_title, tv_title, tv_no_bsap;//作者昵称和列表脚部提示
    private RecyclerView rlv_content;//文章内容列表
    private RelativeLayout r_back;//返回按钮
    private LinearLayout r_anthor_info;//作者信息和文章一起来的头部
    /**
     * Pull-to-refresh frame. Once a scroll listener is installed, the frame is enabled only while
     * the scroll view sits at scrollY 0.
     */
    private PtrClassicFrameLayout mPcf;
    private BSArticleAdapter bsArticleAdapter;//文章列表
    private String anthorId = "";//作者id
    private String entranceId = "";//入口id
    private String authorNickName;//作者昵称
    private String avatarUrl;//作者头像链接
    private BSAnthorDetailActivity mBSAnthorDetailActivity;
    /**
     * Read once in onCreate from the "type" extra. Every request site tests type == 0, so any
     * other value takes the entrance path.
     */
    private int type = 0;//类型  0是作者，  1是入口
    /**
     * Page the newest request asked for. onResume and pull-to-refresh set it to 1, and it is
     * raised by one before each further request. Response handlers compare it with their own page
     * to drop stale replies, and test page == 1 to replace the list rather than append.
     */
    private int page = 1;//加载页码
    /**
     * Set true by the scroll listener before a next-page request and cleared by either callback,
     * so reaching the bottom starts only one request at a time.
     */
    private boolean loading = false;//滚动加载请求进行中
    /**
     * True when the last accepted page held at least one article. After an empty page the scroll
     * listener stops asking.
     */
    private boolean hasMore = false;//上一页是否返回了数据
    /**
     * The same instance is handed to the adapter. Page 1 replies replace it with a new list, and
     * later pages append to it.
     */
    ArrayList<BSArticle> bsAnthorInfoArrayList;//文章列表
    /**
     * Binds views, reads the mode and id from the intent, fills the header from the intent extras,
     * and sets up the list and the refresh frame. The first data request is left to onResume,
     * which follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bsanthor);
        mBSAnthorDetailActivity = this;

        ImmersionBar.with(this)
                .statusBarColor(R.color.topcoloryellow)
                .statusBarDarkFont(true)
                .init();

        tv_top_title = findViewById(R.id.tv_top_title);
        im_anthor_head = findViewById(R.id.im_anthor_head);
        tv_anthor_name = findViewById(R.id.tv_anthor_name);
        rlv_content = findViewById(R.id.rlv_content);
        r_back = findViewById(R.id.r_back);
        r_anthor_info = findViewById(R.id.r_anthor_info);
        tv_title = findViewById(R.id.tv_title);
        no_goods = findViewById(R.id.no_goods);
        nsv_list = findViewById(R.id.nsv_list);
        tv_lv_foot = findViewById(R.id.tv_lv_foot);
        im_no_bsap = findViewById(R.id.im_no_bsap);
        no_entrance = findViewById(R.id.no_entrance);

        tv_no_entrance = findViewById(R.id.tv_no_entrance);
        tv_no_bsap = findViewById(R.id.tv_no_bsap);

        Intent intent = getIntent();
        // Without an "id" extra the activity closes. finish() only schedules that, so the rest of
        // onCreate still runs with type left at 0.
        if (intent.getStringExtra("id") != null) {
            type = intent.getIntExtra("type", 0);
            switch (type) {
                case 0:
                    anthorId = intent.getStringExtra("id");
                    break;
                case 1:
                    entranceId = intent.getStringExtra("id");
                    // In entrance mode the title comes from the intent. In author mode initAuthor
                    // sets it, and the author reply sets it again.
                    tv_top_title.setText(intent.getStringExtra("entranceName"));
                    break;
            }
        } else {
            finish();
        }
        if (type == 0) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        authorNickName = intent.getStringExtra("authorNickName");
        avatarUrl = intent.getStringExtra("avatarUrl");

        // Fills the header straight away from the intent extras, before the author request returns
        // fresh values.
        initAuthor(authorNickName, avatarUrl);

        // Vertical scrolling and nested scrolling are turned off on the list. The NestedScrollView
        // then scrolls the page as one piece, and the height of its child covers the rows, which
        // the bottom check in the scroll listeners relies on.
        rlv_content.setLayoutManager(new LinearLayoutManager(mBSAnthorDetailActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rlv_content.setNestedScrollingEnabled(false);
        rlv_content.setHasFixedSize(true);
        rlv_content.setFocusable(false);

        r_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPcf = findViewById(R.id.pcf);
        mPcf.disableWhenHorizontalMove(true);
        // Horizontal drags are not taken as pulls, and the frame's own load-more is switched off.
        // Later pages are requested by the scroll listeners that the response handlers install.
        mPcf.setLoadMoreEnable(false);
        initPcListener();
    }

    /**
     * 下拉刷新和加载更多监听
     */
    private void initPcListener() {
        // A refresh restarts from page 1 on a pool thread. The spinner stays until a callback
        // calls refreshComplete.
        mPcf.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                //下拉刷新
                // Pull to refresh always goes back to page 1, so the response replaces the list
                // instead of appending to it.
                page = 1;
                ThreadPollFactory.getNormalPool().execute(new Runnable() {
                    public void run() {
                        if (type == 0) {
                            getAnthorInfo(1);
                        } else {
                            getArticleByEntrance(1);
                        }
                    }
                });
            }
        });
        // page is raised here on the UI thread and the value is passed in, so the worker gets its
        // page as an argument. loadMoreComplete is called at once, not from the response.
        mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // 加载更多
                // The page counter is bumped on the UI thread and handed to the request; the
                // response handler compares it with the page it asked for.
                page++;
                final int reqPage = page;
                ThreadPollFactory.getNormalPool().execute(new Runnable() {
                    public void run() {
                        if (type == 0) {
                            getAnthorInfo(reqPage);
                        } else {
                            getArticleByEntrance(reqPage);
                        }
                    }
                });
                mPcf.loadMoreComplete(false);
                //是否还有更多数据(true有 false 没有)
            }
        });
    }


    /**
     * 简单的加载作者信息
     */
    private void initAuthor(String authorNickName, String avatarUrl) {
        // Null arguments leave the views as laid out. The avatar shows no_pic while loading and on
        // error. In author mode the title is the nickname plus a suffix, and a null nickname
        // becomes the text "null" through Java string concatenation.
        if (avatarUrl != null) {//头像
            Glide.with(mBSAnthorDetailActivity)
                    .applyDefaultRequestOptions(RequestOptions
                            .placeholderOf(R.mipmap.no_pic)
                            .error(R.mipmap.no_pic))
                    .load(avatarUrl)
                    .into(im_anthor_head);
        }

        if (authorNickName != null) {//昵称
            tv_anthor_name.setText(authorNickName);
        }
        if (type == 0) {//头部提示
            tv_top_title.setText(authorNickName + "的主页");
        }
    }

    /**
     * 根据入口id来加载文章列表
     */
    private void getArticleByEntrance(final int reqPage) {
        // Runs on a pool thread. reqPage is passed in rather than read from page, so the reply can
        // tell whether it still belongs to the newest request.
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params.put("entranceId", entranceId);
        params.put("page", String.valueOf(reqPage));
        // The map returned by getMapAll replaces params. The sign is computed from the finished
        // map, so it has to be added after every other field.
        params = BaseMap.getMapAll(params, mBSAnthorDetailActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Both callbacks hand their work to runOnUiThread. As a result, page, loading, hasMore and
        // the list are changed only on the UI thread, which is the same thread the scroll listener
        // uses.
        HttpSenderPlus.getInstance().doPost(mBSAnthorDetailActivity, BaseApplication.getAppurl(), "/newPushCircleCourseEntranceIndex", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                runOnUiThread(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void run() {
                        // A later refresh or page has replaced this request: its page is dropped.
                        if (reqPage != page) {
                            return;
                        }
                        // Example: page 2 is in flight when a pull-to-refresh sets page to 1. The
                        // page-2 reply then arrives, 2 != 1, so it returns above, and the page-1
                        // reply rebuilds the list. Clearing loading here lets the scroll listener
                        // ask for another page.
                        loading = false;
                        try {
                            // Entrance mode has no author header, so the header block is hidden on
                            // every accepted reply.
                            r_anthor_info.setVisibility(View.GONE);
                            no_entrance.setVisibility(View.GONE);
                            // Page 1 starts a fresh list, so a refresh or resume replaces what was
                            // shown. Later pages append to the existing list.
                            if (page == 1) {
                                bsAnthorInfoArrayList = new ArrayList<>();
                            }
                            // Articles come from the reply's entranceData field. Malformed data
                            // throws JSONException, which skips every step below, including
                            // refreshComplete, and goes to the catch.
                            List<BSArticle> bsArticlesTemp = JSON.parseArray(new JSONObject(data).optString("entranceData"), BSArticle.class);
                            if (bsArticlesTemp != null) {
                                bsAnthorInfoArrayList.addAll(bsArticlesTemp);
                            }
                            //先判断一级有无数据，然后看有几项目 几项一下不需要加载更多
                            if (bsArticlesTemp != null && bsAnthorInfoArrayList.size() > 0) {
                                no_goods.setVisibility(View.GONE);
                                tv_lv_foot.setVisibility(View.VISIBLE);
                                hasMore = bsArticlesTemp.size() > 0;
                                // Example: page 2 returns 5 articles for a total of 15, so the
                                // footer says data is loading. Page 1 returning 8 gives a total of
                                // 8, so the footer says the end has been reached.
                                if (bsArticlesTemp.size() > 0 && bsAnthorInfoArrayList.size() > 10) {
                                    tv_lv_foot.setText("正在加载数据");
                                } else {
                                    tv_lv_foot.setText("我们是有底线的");
                                }
                            /*添加适配器刷新*/
                                if (page == 1) {
                                    bsArticleAdapter = new BSArticleAdapter(mBSAnthorDetailActivity, bsAnthorInfoArrayList);
                                    rlv_content.setAdapter(bsArticleAdapter);
                                } else {
                                    bsArticleAdapter.setmDatas(bsAnthorInfoArrayList);
                                }

                                // Installed on every shown reply and replacing the previous
                                // listener. It uses the API 23 View method, which is why run
                                // carries RequiresApi M.
                                nsv_list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                                    @Override
                                    public void onScrollChange(final View v, int scrollX, final int scrollY, int oldScrollX, int oldScrollY) {
                                        NestedScrollView nestedScrollView = (NestedScrollView) v;
                                        int y = nestedScrollView.getScrollY();
                                        View view = nestedScrollView.getChildAt(0);
                                        // Fires when the bottom of the content is in view.
                                        // Example: child height 3000, viewport 1800, scrollY 1200,
                                        // and 3000 <= 3000, so page goes from 1 to 2 and page 2 is
                                        // requested.
                                        if (!loading && hasMore && view.getHeight() <= nestedScrollView.getHeight() + y) {
                                            loading = true;
                                            page++;
                                            final int reqPage = page;
                                            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                                                public void run() {
                                                    getArticleByEntrance(reqPage);
                                                }
                                            });
                                        }
                                        // Pull-to-refresh works only at the very top, so a
                                        // downward drag in mid-list scrolls the page instead.
                                        if (scrollY == 0) {//为了下拉刷新
                                            mPcf.setEnabled(true);
                                        } else {
                                            mPcf.setEnabled(false);
                                        }
                                    }
                                });
                            } else {
                                // Reached when nothing parsed or the first page was empty. An
                                // adapter over an empty list clears any rows left from an earlier
                                // load.
                                no_goods.setVisibility(View.VISIBLE);
                                tv_no_bsap.setText("运营小姐姐在全力录入文章中");
                                tv_lv_foot.setVisibility(View.GONE);
                                //做一次刷新 用于归零
                                bsArticleAdapter = new BSArticleAdapter(mBSAnthorDetailActivity, new ArrayList<BSArticle>());
                                rlv_content.setAdapter(bsArticleAdapter);
                            }

                            // Ends the pull-to-refresh spinner for both outcomes above.
                            if (mPcf != null) {
                                mPcf.refreshComplete();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The header and footer are hidden and the spinner ends. Clearing loading
                        // lets the scroll listener start another request.
                        r_anthor_info.setVisibility(View.GONE);
                        tv_lv_foot.setVisibility(View.GONE);
                        if (mPcf != null) {
                            mPcf.refreshComplete();
                        }
                        loading = false;
                        // Reads the shared sender's state after the call. "98" shows the
                        // no_entrance panel with its own text over an empty adapter. Any other
                        // state shows the empty-list image and toasts the message.
                        if (HttpSenderPlus.getInstance().getState().equals("98")) {
                            no_entrance.setVisibility(View.VISIBLE);
                            bsArticleAdapter = new BSArticleAdapter(mBSAnthorDetailActivity, new ArrayList<BSArticle>());
                            rlv_content.setAdapter(bsArticleAdapter);
                            tv_no_entrance.setText("该文章列表不存在，去看看其他内容吧…");
                        } else {
                            no_goods.setVisibility(View.VISIBLE);
                            ToastUtils.show(mBSAnthorDetailActivity, msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 请求作者信息和上面部分的文章
     */
    private void getAnthorInfo(final int reqPage) {
        // Same request shape as the entrance call, with authorId and its own path. The whole reply
        // is parsed into BSAnthorInfo: its author part fills the header and its article part feeds
        // the list.
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params.put("authorId", anthorId);
        params.put("page", String.valueOf(reqPage));
        params = BaseMap.getMapAll(params, mBSAnthorDetailActivity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mBSAnthorDetailActivity, BaseApplication.getAppurl(), "/newPushCircleCourseAuthorIndex", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                runOnUiThread(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void run() {
                        // A later refresh or page has replaced this request: its page is dropped.
                        if (reqPage != page) {
                            return;
                        }
                        loading = false;
                        no_entrance.setVisibility(View.GONE);
                        // A null parse result goes to the toast branch below, after a page-1 reply
                        // has already reset the list to empty.
                        BSAnthorInfo bsAnthorInfo = JSON.parseObject(data, BSAnthorInfo.class);
                        if (page == 1) {
                            bsAnthorInfoArrayList = new ArrayList<>();
                        }
                        if (bsAnthorInfo != null && bsAnthorInfo.getArticleData() != null) {
                            bsAnthorInfoArrayList.addAll(bsAnthorInfo.getArticleData());
                        }

                        // A null parse result means no author data; a toast is shown, the refresh
                        // indicator is stopped and the current views are left as they are.
                        if (bsAnthorInfo != null) {
                            // The header and section title are shown whenever the reply parsed,
                            // even when authorInfo is absent.
                            r_anthor_info.setVisibility(View.VISIBLE);
                            tv_title.setVisibility(View.VISIBLE);
                         /*作者头像和昵称*/
                            if (bsAnthorInfo.getAuthorInfo() != null) {
                                // Avatar and nickname are updated only when the reply has an
                                // avatar URL. Otherwise the values from initAuthor stay.
                                if (bsAnthorInfo.getAuthorInfo().getAvatarUrl() != null) {
                                    Glide.with(mBSAnthorDetailActivity)
                                            .applyDefaultRequestOptions(RequestOptions
                                                    .placeholderOf(R.mipmap.no_pic)
                                                    .error(R.mipmap.no_pic))
                                            .load(bsAnthorInfo.getAuthorInfo().getAvatarUrl())
                                            .into(im_anthor_head);
                                    tv_anthor_name.setText(bsAnthorInfo.getAuthorInfo().getAuthorNickName());
                                }
                            }
                         /*先判断一级有无数据，然后看有几项目 几项一下不需要加载更多*/
                            if (bsAnthorInfo.getArticleData() != null && bsAnthorInfoArrayList.size() > 0) {
                                no_goods.setVisibility(View.GONE);
                                tv_lv_foot.setVisibility(View.VISIBLE);
                                hasMore = bsAnthorInfo.getArticleData().size() > 0;
                                if (bsAnthorInfo.getArticleData().size() > 0 && bsAnthorInfoArrayList.size() > 10) {
                                    tv_lv_foot.setText("正在加载数据");
                                } else {
                                    tv_lv_foot.setText("我们是有底线的");
                                }
                            /*添加适配器刷新*/

                                if (bsAnthorInfo.getArticleData() != null && bsAnthorInfoArrayList.size() > 0) {
                                    if (page == 1) {
                                        bsArticleAdapter = new BSArticleAdapter(mBSAnthorDetailActivity, bsAnthorInfoArrayList);
                                        rlv_content.setAdapter(bsArticleAdapter);
                                    } else {
                                        bsArticleAdapter.setmDatas(bsAnthorInfoArrayList);
                                    }
                                    no_goods.setVisibility(View.GONE);
                                    tv_lv_foot.setVisibility(View.VISIBLE);
                                } else {
                                    no_goods.setVisibility(View.VISIBLE);
                                    tv_lv_foot.setVisibility(View.GONE);
                                }

                                // The title uses the reply's nickname when authorInfo is present,
                                // and falls back to the nickname from the intent.
                                if (bsAnthorInfo.getAuthorInfo() != null) {
                                    tv_top_title.setText(bsAnthorInfo.getAuthorInfo().getAuthorNickName() + "的主页");
                                } else {
                                    tv_top_title.setText(authorNickName + "的主页");
                                }

                                nsv_list.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                                    @Override
                                    public void onScrollChange(final View v, int scrollX, final int scrollY, int oldScrollX, int oldScrollY) {
                                        NestedScrollView nestedScrollView = (NestedScrollView) v;
                                        int y = nestedScrollView.getScrollY();
                                        View view = nestedScrollView.getChildAt(0);
                                        // Same bottom check as the entrance listener, but it
                                        // requests the next author page.
                                        if (!loading && hasMore && view.getHeight() <= nestedScrollView.getHeight() + y) {
                                            loading = true;
                                            page++;
                                            final int reqPage = page;
                                            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                                                public void run() {
                                                    getAnthorInfo(reqPage);
                                                }
                                            });
                                        }
                                        if (scrollY == 0) {//为了下拉刷新
                                            mPcf.setEnabled(true);
                                        } else {
                                            mPcf.setEnabled(false);
                                        }
                                    }
                                });

                            } else {
                                // Reached when the reply had no article data or the first page was
                                // empty. An empty adapter clears the old rows.
                                no_goods.setVisibility(View.VISIBLE);
                                tv_no_bsap.setText("文章作品在全力准备中...");
                                tv_lv_foot.setVisibility(View.GONE);
                                //做一次刷新 用于归零
                                bsArticleAdapter = new BSArticleAdapter(mBSAnthorDetailActivity, new ArrayList<BSArticle>());
                                rlv_content.setAdapter(bsArticleAdapter);
                            }

                            if (mPcf != null) {
                                mPcf.refreshComplete();
                            }

                        } else {
                            // The reply did not parse into author data. The views stay as they
                            // were, and only the spinner is stopped.
                            ToastUtils.show("获取作者信息失败");
                            if (mPcf != null) {
                                mPcf.refreshComplete();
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
                        // Unlike the entrance failure handler, this one resets the adapter to an
                        // empty list on every failure, not only on "98".
                        r_anthor_info.setVisibility(View.GONE);
                        tv_lv_foot.setVisibility(View.GONE);
                        if (mPcf != null) {
                            mPcf.refreshComplete();
                        }
                        loading = false;
                        //做一次刷新 用于归零
                        bsArticleAdapter = new BSArticleAdapter(mBSAnthorDetailActivity, new ArrayList<BSArticle>());
                        rlv_content.setAdapter(bsArticleAdapter);
                        // State "98" shows the no_entrance panel and hides the empty-list image
                        // and the section title. Any other state does the reverse and toasts the
                        // message.
                        if (HttpSenderPlus.getInstance().getState().equals("98")) {
                            no_entrance.setVisibility(View.VISIBLE);
                            no_goods.setVisibility(View.GONE);
                            tv_title.setVisibility(View.GONE);
                            tv_no_entrance.setText("该作者暂时不存在，去看看其他作者吧");
                        } else {
                            no_goods.setVisibility(View.VISIBLE);
                            no_entrance.setVisibility(View.GONE);
                            ToastUtils.show(mBSAnthorDetailActivity, msg);
                        }
                    }
                });

            }
        });
    }

    /**
     * 进入页面开始
     */
    @Override
    protected void onResume() {
        // Runs after onCreate and every time the activity returns to the front. The list is
        // therefore reloaded from page 1 on each visit, and the first data request always comes
        // from here.
        super.onResume();
        // Every resume reloads from page 1, so the response replaces the list instead of
        // appending to it.
        page = 1;
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            public void run() {
                if (type == 0) {
                    getAnthorInfo(1);
                } else {
                    getArticleByEntrance(1);
                }
            }
        });
    }
}
