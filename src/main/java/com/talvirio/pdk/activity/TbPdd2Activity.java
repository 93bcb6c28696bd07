/*
 * Shows discounted goods for one source, chosen by the intoType extra (0, 1 or 3), with a banner
 * carousel, a horizontal category tab strip, a sort bar and a ViewPager of MyFragment1 pages. Data
 * flows from getBanner: it posts signed parameters and, on success, chains to getCategory or
 * getJDCategory. Those rebuild the tab strip and either install a new pager adapter or, during
 * pull-to-refresh, only reload the current page's goods. Tabs, pager pages, the drop-down category
 * grid and the sort bar share state through each tab's view id (its index), categoryList, the
 * selected jdCategoryId/grade/cid and the current fragment's orders field. Requests are started
 * off the main thread, and their results reach the views through runOnUiThread.
 */
package com.talvirio.pdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.huawei.android.hms.agent.common.ThreadUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.home.HomeGoodsCollectionActivity;
import com.talvirio.pdk.activity.home.HomeSearch;
import com.talvirio.pdk.activity.home.HomeThemeActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.BannerInfoTao;
import com.talvirio.pdk.model.CategoryInfo;
import com.talvirio.pdk.model.FanbeiQfInfoModel;
import com.talvirio.pdk.model.JDCategoryEntity;
import com.talvirio.pdk.model.TBActivityUrl;
import com.talvirio.pdk.scrollpager.my.MyFragment1;
import com.talvirio.pdk.scrollpager.my.mFragmentPagerAdapter;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.BannerView;
import com.talvirio.pdk.utils.CustomView.AwesomeCellGridLayout;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class TbPdd2Activity extends AppCompatActivity {
    /**
     * Sort/filter bar; initV hides it only for intoType 1, and isNet shows it again only for
     * intoType 0.
     */
    private LinearLayout ll_condition;
    private ViewPager viewPager;
    /**
     * Last banner response; the click listener indexes its balances list by carousel position, so
     * it must match the image list given to bannerView.
     */
    private BannerInfoTao banner;
    private BannerView bannerView;
    private HorizontalScrollView hsv_tab;
    private LinearLayout l_top_text, l_text, l_title, l_text_bg, ll_banner;
    public LinearLayout mAllSearchLlQuanbu;
    public LinearLayout ll_yongjin;
    public LinearLayout mAllSearchLlSeller;
    public LinearLayout mAllSearchLlPrice;
    public TextView mAllSearchTvQuanbu;
    private RelativeLayout r_hsv_tab;
    private RelativeLayout btn_allow;
    public TextView mAllSearchTvSeller;
    public TextView mAllSearchTvPrice;
    public ImageView mAllSearchIvPrice;
    private ImageView mIvFanBei;
    private LinearLayout ll_yongjin_fanbei;
    public TextView tv_yongjin;
    private TextView tv_top_title, tv_allnumber;
    private TextView mTvDescription;
    private LinearLayout l_back, home_fragment_tv_retro;
    private LinearLayout home_fragment_search;
    public LinearLayout home_zi_nogoods;
    public LinearLayout home_zi_nowefi;
    public PtrClassicFrameLayout mPcf;
    public ImageView mHomeArraw;
    /**
     * Replaced by a new adapter on every non-refresh, non-load-more category response.
     */
    private mFragmentPagerAdapter mFragPAdapter;
    /**
     * Shared by the tab strip, the drop-down grid and the pager adapter; each category response
     * replaces it, and tab and grid cell ids are indexes into it.
     */
    private List<CategoryInfo> categoryList;
    /**
     * Screen width in pixels, used to offset the tab strip's smooth scroll after a tab click.
     */
    private int srceenWidth;
    private View line;
    /**
     * Public selection of the current category: id, grade and cid. Tab clicks set all three, and
     * so does a category load that is not a refresh, which takes them from the first category.
     */
    public String jdCategoryId;
    public String grade;
    public String cid;
    private AppBarLayout appBarLayout;
    private float lastMoveX;
    /**
     * Self reference used by the many anonymous listeners and callbacks as their Context.
     */
    TbPdd2Activity mTbPdd2Activity;
    public RelativeLayout r_content;
    /**
     * Cached fragment of the current page, looked up again by tag before each use because the
     * pager may have swapped pages.
     */
    private MyFragment1 cuFragment;
    /**
     * Read by initV, every request and the banner routing, so it must be set before any of them
     * run.
     */
    public int intoType = 0;//得到商品类型，0拼多多，1淘宝，3京东


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here: intoType is parsed before initV, because initV picks titles from
        // it, and the first getBanner thread starts only after all listeners are attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_pdd2);
        mTbPdd2Activity = this;
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        getFanbeiQfInfo();
        // The launching Intent must carry intoType as a decimal string; getStringExtra gives null
        // when it is absent, and Integer.parseInt then throws, so the screen would not open.
        intoType = Integer.parseInt(getIntent().getStringExtra("intoType"));
        ll_yongjin_fanbei = (LinearLayout) findViewById(R.id.ll_yongjin_fanbei);
        srceenWidth = AndroidUtils.getWidth(mTbPdd2Activity);
        mTvDescription = (TextView) findViewById(R.id.tv_description);
        mIvFanBei = (ImageView) findViewById(R.id.iv_fanbei);
        bannerView = (BannerView) findViewById(R.id.bannerView);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        l_top_text = (LinearLayout) findViewById(R.id.l_top_text);
        hsv_tab = (HorizontalScrollView) findViewById(R.id.hsv_tab);
        ll_banner = (LinearLayout) findViewById(R.id.ll_banner);
        line = findViewById(R.id.line);
        mHomeArraw = (ImageView) findViewById(R.id.home_arraw);
        home_zi_nowefi = (LinearLayout) findViewById(R.id.home_zi_nowefi);
        home_zi_nogoods = (LinearLayout) findViewById(R.id.home_zi_nogoods);
        r_content = (RelativeLayout) findViewById(R.id.r_content);
        r_hsv_tab = (RelativeLayout) findViewById(R.id.r_hsv_tab);
        mHomeArraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the current page's fragment by the "android:switcher:<pager
                // id>:<position>" tag used by the support FragmentPagerAdapter, scrolls its list
                // back to the top and hides the arrow.
                MyFragment1 fragment = (MyFragment1) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
                fragment.recyclerView.scrollToPosition(0);
                mHomeArraw.setVisibility(View.GONE);
            }
        });
        initV();
        l_back = (LinearLayout) findViewById(R.id.l_back);
        l_back.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // While the category panel is flagged open, back closes the panel instead of
                // leaving the screen.
                if (isCategoryOn) {
                    trunTopTextOnOff(1);
                } else {
                    finish();
                }
            }
        });
        mPcf = (PtrClassicFrameLayout) findViewById(R.id.pcf);
        // Keeps horizontal swipes on the pager or banner from being taken as a pull-to-refresh
        // gesture.
        mPcf.disableWhenHorizontalMove(true);
        initPcListener();

        l_text = (LinearLayout) findViewById(R.id.l_text);
        l_text_bg = (LinearLayout) findViewById(R.id.l_text_bg);
        l_title = (LinearLayout) findViewById(R.id.l_title);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0).
                // Any negative offset means the header is partly collapsed, and there a downward
                // drag should scroll rather than refresh.
                if (verticalOffset >= 0) {
                    mPcf.setEnabled(true);
                } else {
                    mPcf.setEnabled(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Tab views have ids equal to their index, so the page index picks the matching
                // tab. Clicking it programmatically moves the underline, updates the selected
                // category and restyles the strip.
                TextView textView = (TextView) l_top_text.getChildAt(i);
                textView.callOnClick();
                cuFragment = (MyFragment1) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
                if (cuFragment != null) {
                    cuFragment.showArrow();
                    // Restores the sort bar to the new page's own orders value, since each page
                    // keeps its own sort. Codes: 0 for the first option, 2 commission, 3 and 4 the
                    // two price directions, 6 seller; any other value only sets the price icon.
                    switch (cuFragment.orders) {
                        case 0:
                            mAllSearchTvQuanbu.setTextColor(getResources().getColor(R.color.search));
                            mAllSearchTvSeller.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                            mAllSearchTvPrice.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                            tv_yongjin.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                            mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_nor));
                            break;
                        case 2:
                            mAllSearchTvQuanbu.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                            mAllSearchTvSeller.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                            mAllSearchTvPrice.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                            tv_yongjin.setTextColor(getResources().getColor(R.color.search));
                            mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_nor));
                            break;
                        case 3:
                            mAllSearchTvQuanbu.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                            mAllSearchTvSeller.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                            mAllSearchTvPrice.setTextColor(getResources().getColor(R.color.search));
                            tv_yongjin.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                            mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_down));
                            break;
                        case 4:
                            mAllSearchTvQuanbu.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                            mAllSearchTvSeller.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                            mAllSearchTvPrice.setTextColor(getResources().getColor(R.color.search));
                            tv_yongjin.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                            mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_up));
                            break;
                        case 6:
                            mAllSearchTvQuanbu.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                            mAllSearchTvSeller.setTextColor(getResources().getColor(R.color.search));
                            mAllSearchTvPrice.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                            tv_yongjin.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                            mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_nor));
                            break;
                        default:
                            mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_up));
                            break;
                    }
                    // Reloads the newly selected page from its first page with the restored sort
                    // order.
                    getGoodsListByOrder(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The first load starts with banners; categories and pages are only requested after the
        // banner call succeeds.
        new Thread() {
            public void run() {
                getBanner();
            }
        }.start();

        home_fragment_tv_retro = (LinearLayout) findViewById(R.id.home_fragment_tv_retro);
        // Retry button on the error view runs the same banner-then-category chain on a new thread.
        home_fragment_tv_retro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread() {
                    public void run() {
                        getBanner();
                    }
                }.start();
            }
        });
    }

    /**
     * Binds the title, search entry, sort bar and category-panel button, and wires the four sort
     * options. Each sort option highlights its own label, writes an orders code into the current
     * fragment and reloads that page.
     */
    public void initV() {
        ll_condition = (LinearLayout) findViewById(R.id.ll_condition);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_allnumber = (TextView) findViewById(R.id.tv_allnumber);
        String topTitle = null;
        String sreachhint = null;
        // 3 and 0 each get their own title and search hint; every other value, including 1, falls
        // to the last pair.
        if (intoType == 3) {
            topTitle = "京东";
            sreachhint = "搜索京东优惠商品";
        } else if (intoType == 0) {
            topTitle = "拼多多";
            sreachhint = "搜索拼多多优惠商品";
        } else {
            topTitle = "淘宝";
            sreachhint = "搜索淘宝优惠商品";
        }
        tv_allnumber.setText(sreachhint);
        tv_top_title.setText(topTitle);
        if (this.intoType == 1) {
            ll_condition.setVisibility(View.GONE);
        } else {
            ll_condition.setVisibility(View.VISIBLE);
        }
        home_fragment_search = (LinearLayout) findViewById(R.id.home_fragment_search);
        home_fragment_search.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getApplicationContext(), HomeSearch.class);
                // Hands intoType to the search screen as an int extra.
                it.putExtra("intoType", intoType);
                startActivity(it);
            }
        });
        mAllSearchLlQuanbu = (LinearLayout) findViewById(R.id.all_search_ll_quanbu);
        ll_yongjin = (LinearLayout) findViewById(R.id.ll_yongjin);
        mAllSearchLlSeller = (LinearLayout) findViewById(R.id.all_search_ll_seller);
        mAllSearchLlPrice = (LinearLayout) findViewById(R.id.all_search_ll_price);
        mAllSearchLlQuanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllSearchTvQuanbu.setTextColor(getResources().getColor(R.color.search));
                mAllSearchTvSeller.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                mAllSearchTvPrice.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                tv_yongjin.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_nor));
                // The fragment is looked up at click time because the pager page may have changed
                // since the last lookup. If it is missing, the labels still change but no orders
                // value is stored.
                cuFragment = (MyFragment1) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
                if (cuFragment != null) {
                    cuFragment.orders = 0;
                }
                getGoodsListByOrder(0);
            }
        });
        ll_yongjin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllSearchTvQuanbu.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                mAllSearchTvSeller.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                mAllSearchTvPrice.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                tv_yongjin.setTextColor(getResources().getColor(R.color.search));
                mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_nor));
                cuFragment = (MyFragment1) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
                if (cuFragment != null) {
                    cuFragment.orders = 2;
                }

                getGoodsListByOrder(0);
            }
        });


        mAllSearchLlSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllSearchTvQuanbu.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                mAllSearchTvSeller.setTextColor(getResources().getColor(R.color.search));
                mAllSearchTvPrice.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                tv_yongjin.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_nor));
                cuFragment = (MyFragment1) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
                if (cuFragment != null) {
                    cuFragment.orders = 6;
                }

                getGoodsListByOrder(0);
            }
        });
        // Price sort toggles direction on repeated taps: from any other sort it sets orders 3 with
        // the up icon, 3 becomes 4 with the down icon, and 4 becomes 3 again. With no fragment
        // found, the icon is left as it was.
        mAllSearchLlPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllSearchTvQuanbu.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                mAllSearchTvSeller.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                mAllSearchTvPrice.setTextColor(getResources().getColor(R.color.search));
                tv_yongjin.setTextColor(getResources().getColor(R.color.goodsDetailcolor));
                cuFragment = (MyFragment1) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
                if (cuFragment != null) {
                    if (cuFragment.orders != 3 && cuFragment.orders != 4) {
                        mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_up));
                        cuFragment.orders = 3;
                    } else {
                        if (cuFragment.orders == 3) {
                            mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_down));
                            cuFragment.orders = 4;
                        } else if (cuFragment.orders == 4) {
                            mAllSearchIvPrice.setImageDrawable(getResources().getDrawable(R.mipmap.price_up));
                            cuFragment.orders = 3;
                        }

                    }
                }

                getGoodsListByOrder(0);
            }
        });
        // These views are bound after the listeners above are attached, which works because the
        // listeners only read them when clicked.
        mAllSearchTvQuanbu = (TextView) findViewById(R.id.all_search_tv_quanbu);
        mAllSearchTvSeller = (TextView) findViewById(R.id.all_search_tv_seller);
        mAllSearchTvPrice = (TextView) findViewById(R.id.all_search_tv_price);
        mAllSearchIvPrice = (ImageView) findViewById(R.id.all_search_iv_price);
        bannerView = (BannerView) findViewById(R.id.bannerView);
        tv_yongjin = (TextView) findViewById(R.id.tv_yongjin);
        btn_allow = (RelativeLayout) findViewById(R.id.btn_allow);
        // Opens the drop-down category panel (argument 0).
        btn_allow.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View view) {
                trunTopTextOnOff(0);
            }
        });

    }


    /**
     * Posts the type, the code and the values merged in by BaseMap.getMapAll, then a sign computed
     * over that whole map, so sign must be added last. If signing throws, the request is still
     * sent without it.
     */
    private void getCategory() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(intoType));
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, mTbPdd2Activity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mTbPdd2Activity, BaseApplication.getAppurl(), "/category", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                runOnUiThread(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void run() {
                        // Parses the reply as a CategoryInfo array; a null result leaves the pager
                        // and the tabs untouched.
                        categoryList = JSON.parseArray(data, CategoryInfo.class);
                        if (categoryList != null) {
                            // An offscreen limit equal to the category count keeps every page's
                            // fragment alive, so the tag lookups used across this screen can find
                            // any page.
                            viewPager.setOffscreenPageLimit(categoryList.size());
                            addHorizontalCatelog();
                            // Only a fresh load, not a refresh, resets the selection to the first
                            // category, so a refresh keeps the category the user was on.
                            if (!mPcf.isRefreshing() && categoryList.size() > 0) {
                                jdCategoryId = categoryList.get(0).getId();
                                grade = categoryList.get(0).getGrade();
                                cid = categoryList.get(0).getCid();
                            }
                            // On refresh, only the current page reloads and the existing adapter
                            // stays. On a plain load the adapter is rebuilt. During load-more
                            // neither happens, and only the tab strip is rebuilt.
                            if (mPcf.isRefreshing()) {
                                getGoodsListByOrder(0);
                            } else if (!mPcf.isLoadingMore()) {
                                mFragPAdapter = new mFragmentPagerAdapter(getSupportFragmentManager(), categoryList, mTbPdd2Activity);
                                viewPager.setAdapter(mFragPAdapter);
                                cuFragment = (MyFragment1) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
                            }
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                mTbPdd2Activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Loads the banners for intoType and then starts the category request, so every first load,
     * refresh, load-more and retry refreshes both.
     */
    private void getBanner() {
        Map<String, String> params = new HashMap<>();
        // The banner endpoint takes 2 where intoType is 3; 0 and 1 are sent unchanged. For
        // example, intoType 3 posts type "2".
        params.put("type", String.valueOf(intoType == 3 ? 2 : intoType));
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, mTbPdd2Activity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mTbPdd2Activity, BaseApplication.getAppurl(), "/pddAndTBbalance", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // The category request is chained here, on success only, and before the banner UI
                // update is posted.
                banner = JSON.parseObject(data, BannerInfoTao.class);
                if (intoType == 3) {
                    getJDCategory();
                } else {
                    getCategory();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty balances list hides the carousel and collapses its container to
                        // height 0; otherwise the container gets 140dp.
                        if (banner.getBalances().size() > 0) {
                            bannerView.setVisibility(View.VISIBLE);
                            setLlBanenrHeight(true);
                        } else {
                            bannerView.setVisibility(View.GONE);
                            setLlBanenrHeight(false);

                        }
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < banner.getBalances().size(); i++) {
                            list.add(banner.getBalances().get(i).getImage_url());
                        }
                        bannerView.setImageList(list);
                        bannerView.setAutoPlay(true);
                        bannerView.setBannerListener(new BannerView.BannerListener() {
                            @Override
                            public void OnBannerSelect(int position) {
                            }

                            @RequiresApi(api = Build.VERSION_CODES.M)
                            @Override
                            public void OnBannerClick(int position) {
                                // Routing on a banner click tries the branches in order, and the
                                // first match wins. With type "4" and intoType 1, the activity is
                                // resolved through handlerAcitivtyType; with type "4" and intoType
                                // 3, it opens the goods collection by channel id. Then comes type
                                // "4" with both url and themeId set, then any non-empty url, then
                                // type "4" without a url, which goes to the theme screen, and
                                // finally type "5". Example: type "4", intoType 0, empty url: it
                                // skips the first four branches and opens HomeThemeActivity.
                                if (isCategoryOn) {
                                    trunTopTextOnOff(1);
                                } else {
                                    BannerInfoTao.balances info = banner.getBalances().get(position);
                                    // The null check comes first so that equals is never called on
                                    // a null type.
                                    if (info.getType() != null && info.getType().equals("4") && intoType == 1) {
                                        handlerAcitivtyType(info);
                                    } else if (info.getType() != null && info.getType().equals("4") && intoType == 3) {
                                        Intent it = new Intent(mTbPdd2Activity, HomeGoodsCollectionActivity.class);
                                        it.putExtra("type", info.getType());
                                        it.putExtra("id", info.getChannel_id());
                                        it.putExtra("title", info.getName());
                                        mTbPdd2Activity.startActivity(it);
                                    } else if (info.getType() != null && info.getType().equals("4") && !TextUtils.isEmpty(info.getUrl()) && !TextUtils.isEmpty(info.getThemeId())) {
                                        Intent intent = new Intent(mTbPdd2Activity, WebActivity.class);
                                        // Concatenating with "" makes each extra a String, so the
                                        // receiving screens read strings, including theme_type.
                                        intent.putExtra("title", "" + info.getName());
                                        intent.putExtra("url", "" + info.getUrl());
                                        intent.putExtra("themeId", "" + info.getThemeId());
                                        intent.putExtra("theme_type", "" + intoType);
                                        mTbPdd2Activity.startActivity(intent);
                                        overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                    } else if (!TextUtils.isEmpty(info.getUrl())) {
                                        Intent intent = new Intent(mTbPdd2Activity, WebActivity.class);
                                        intent.putExtra("title", "" + info.getName());
                                        intent.putExtra("url", "" + info.getUrl());
                                        intent.putExtra("themeId", "" + info.getThemeId());
                                        intent.putExtra("theme_type", intoType + "");
                                        if (intoType == 3) {
                                            // For intoType 3 the theme_type extra is overwritten
                                            // with "2", matching the mapping used by the banner
                                            // request.
                                            intent.putExtra("theme_type", "2"); // 京东处理
                                        }
                                        mTbPdd2Activity.startActivity(intent);
                                        mTbPdd2Activity.overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                    } else if (info.getType() != null && info.getType().equals("4")) {
                                        Intent themeIntent = new Intent(mTbPdd2Activity, HomeThemeActivity.class);
                                        themeIntent.putExtra("ad_id", "" + info.getId());
                                        themeIntent.putExtra("theme_type", "" + intoType);
                                        themeIntent.putExtra("themeId", "" + info.getThemeId());
                                        mTbPdd2Activity.startActivity(themeIntent);
                                        mTbPdd2Activity.overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                    } else if (info.getType() != null && info.getType().equals("5")) {
                                        Intent it = new Intent(mTbPdd2Activity, PddZhiBoActivity.class);
                                        startActivity(it);
                                    }
                                }
                            }
                        });

                    }
                });
            }

            @Override
            public void onFail(String msg) {
                mTbPdd2Activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(msg);
                    }
                });

            }
        });
    }

    /**
     * Sets only the height field on the existing layout params of ll_banner: 140dp converted to
     * pixels when shown, 0 when hidden.
     */
    private void setLlBanenrHeight(boolean isShow) {
        ViewGroup.LayoutParams layoutParams = ll_banner.getLayoutParams();
        if (isShow) {
            layoutParams.height = AndroidUtils.dip2px(this, 140);
        } else {
            layoutParams.height = 0;
        }

    }

    /**
     * 淘宝活动处理
     *
     * @param info
     */
    private void handlerAcitivtyType(BannerInfoTao.balances info) {
        // Comparing from the literal "0" keeps a null activity_type out of the short-link branch
        // and sends it to the id-based lookup.
        if ("0".equals(info.getActivity_type())) {
            // 短链
            goActivityUrl(info.getActivity_url());

        } else {
            // 按活动id重新获取活动地址
            getAgainActivityUrl(info.getActivity_id());

        }
    }

    /**
     * 获取重新解析的淘宝活动地址
     *
     * @param activity_id
     */
    private void getAgainActivityUrl(String activity_id) {
        // Runs the request on ThreadUtil's executor; the reply is parsed and opened on the UI
        // thread.
        ThreadUtil.INST.excute(() -> {
            Map<String, String> params = new HashMap<>();
            params.put("activityId", activity_id);
            params.put("code", SplashActivity.code);
            params = BaseMap.getMapAll(params, mTbPdd2Activity);
            try {
                params.put("sign", HttpConBase.createSign(params));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpSenderPlus.getInstance().doPost(mTbPdd2Activity, BaseApplication.getAppurl(), "/tb/activityUrl", params, new HttpSenderPlus.HttpCallBack() {
                @Override
                public void onSuccessful(String data) {
                    TbPdd2Activity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("HttpSenderPlus", "run: " + data);
                            // The reply is parsed into TBActivityUrl, and its activityUrl is
                            // handed to goActivityUrl, which checks authorisation before opening
                            // it.
                            TBActivityUrl activityUrl = JSON.parseObject(data, TBActivityUrl.class);
                            goActivityUrl(activityUrl.getActivityUrl());
                        }
                    });
                }

                @Override
                public void onFail(String msg) {
                    handlerRequestError(msg);
                }
            });
        });
    }

    /**
     * Both stored values default to "". Without a stored authorisation only the authorisation
     * dialog shows and the Taobao detail stays closed.
     */
    private void goActivityUrl(String activity_url) {
        String id = SharedPfUtils.getData(this, "relation_id", "");
        String auth_url = SharedPfUtils.getData(this, "auth_url", "");
        if (!ShortUrlHelper.getInstance().showAccreditDialogByType(this, id, auth_url)) {
            // 未授权
            return;
        }
        ShortUrlHelper.getInstance().toTBDetail(this, activity_url);
    }

    /**
     * Same signed request as getCategory, but against the separate category endpoint used for
     * intoType 3. The reply has its own shape and is converted to CategoryInfo before the common
     * tab and pager handling.
     */
    private void getJDCategory() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(intoType));
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, mTbPdd2Activity);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mTbPdd2Activity, BaseApplication.getAppurl(), "/jdCategory", params, new HttpSenderPlus.HttpCallBack() {

            @Override
            public void onSuccessful(String data) {
                TbPdd2Activity.this.runOnUiThread(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void run() {
                        JDCategoryEntity jdCategoryEntity = JSON.parseObject(data, JDCategoryEntity.class);
                        // A new empty list is created first because groupEntityToCategoryInfos
                        // only appends to categoryList.
                        categoryList = new ArrayList<>();
                        groupEntityToCategoryInfos(jdCategoryEntity);
                        viewPager.setOffscreenPageLimit(categoryList.size());
                        addHorizontalCatelog();
                        // Same selection, refresh and adapter rules as in getCategory; here an
                        // empty list still gets an adapter with no pages.
                        if (!mPcf.isRefreshing() && categoryList.size() != 0) {
                            jdCategoryId = categoryList.get(0).getId();
                            grade = categoryList.get(0).getGrade();
                            cid = categoryList.get(0).getCid();
                        }
                        if (mPcf.isRefreshing()) {
                            getGoodsListByOrder(0);
                        } else if (!mPcf.isLoadingMore()) {
                            mFragPAdapter = new mFragmentPagerAdapter(getSupportFragmentManager(), categoryList, mTbPdd2Activity);
                            viewPager.setAdapter(mFragPAdapter);
                            cuFragment = (MyFragment1) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());

                        }
                    }
                });

            }

            @Override
            public void onFail(String msg) {
                handlerRequestError(msg);
            }
        });

    }

    /**
     * Copies grade, cid, id and name of each returned category into a CategoryInfo and appends it
     * to categoryList, which the caller must already have created. A null entity or an empty list
     * adds nothing.
     */
    private void groupEntityToCategoryInfos(JDCategoryEntity jdCategoryEntity) {
        if (jdCategoryEntity != null && jdCategoryEntity.getCategorys().size() > 0) {
            for (JDCategoryEntity.CategorysBean category : jdCategoryEntity.getCategorys()) {
                CategoryInfo categoryInfo = new CategoryInfo();
                categoryInfo.setGrade(category.getGrade());
                categoryInfo.setCid(category.getCid());
                categoryInfo.setId(category.getId());
                categoryInfo.setName(category.getName());
                categoryList.add(categoryInfo);
            }
        }
    }

    /**
     * Shows the failure message as a toast on the UI thread, since failure callbacks may arrive on
     * any thread.
     */
    private void handlerRequestError(String msg) {
        mTbPdd2Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * Rebuilds the tab strip from categoryList. Each tab's view id is its index, and its tag is
     * the category id. The pager listener, the drop-down grid and the click handler below all
     * reach tabs and categories through that id.
     */
    private void addHorizontalCatelog() {
        if (l_top_text != null) {
            l_top_text.removeAllViews();
        }
        for (int i = 0; i < categoryList.size(); i++) {
            final TextView textView = new TextView(mTbPdd2Activity);
            textView.setId(i);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // The tab for the current page starts dark and scaled to 1.1. The last tab, when not
            // current, gets a fixed 100dp width so it has room at the end of the strip.
            if (i == viewPager.getCurrentItem()) {
                textView.setTextColor(Color.parseColor("#4E4E4E"));
                textView.setScaleX((float) 1.1);
                textView.setScaleY((float) 1.1);
            } else if (i == categoryList.size() - 1) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UiUtil.dip2px(mTbPdd2Activity, 100), LinearLayout.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(lp);
                textView.setTextColor(Color.parseColor("#9D9D9D"));
            } else {
                textView.setTextColor(Color.parseColor("#9D9D9D"));
            }
            textView.setTag(categoryList.get(i).getId());
            textView.setText(categoryList.get(i).getName());
            textView.setTextSize(15);
            textView.setPadding(UiUtil.dip2px(mTbPdd2Activity, 20), 0, 0, 0);
            l_top_text.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    home_zi_nogoods.setVisibility(View.GONE);
                    TextView t = (TextView) v;
                    // The category is chosen by the tab's id, which is its index into categoryList
                    // at the time the strip was built.
                    jdCategoryId = categoryList.get(textView.getId()).getId();
                    grade = categoryList.get(textView.getId()).getGrade();
                    cid = categoryList.get(textView.getId()).getCid();
                    int measuredWidth = t.getMeasuredWidth();
                    line.setX(v.getX() + UiUtil.dip2px(mTbPdd2Activity, 22));
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) line.getLayoutParams();
                    // The underline is the tab's measured width minus its 22dp left offset. The
                    // last tab has a fixed 100dp width, so a further 75, 42 or 50dp is subtracted
                    // there for 2-, 3- or 4-character labels. Other lengths keep the general
                    // width.
                    int widthText = measuredWidth - UiUtil.dip2px(mTbPdd2Activity, 22);
                    int moveMargin = 0;

                            if (t.getId() == categoryList.size() - 1) {
                                if (t.getText().length() == 2) {
                                    widthText = measuredWidth - UiUtil.dip2px(mTbPdd2Activity, 75);
                                } else if (t.getText().length() == 3) {
                                    widthText = measuredWidth - UiUtil.dip2px(mTbPdd2Activity, 42);
                                } else if (t.getText().length() == 4) {
                                    widthText = measuredWidth - UiUtil.dip2px(mTbPdd2Activity, 50);
                                }
                            }

                            // moveMargin grows with label length (110, 125, 140dp for 2, 3, 4
                            // characters; 0 otherwise) and decides how far the strip scrolls.
                            // Example at density 3: a 2-character tab at x=900px on a 1080px
                            // screen scrolls to 900 - 1080 + 330 = 150px.
                            if (t.getText().length() == 2) {
                                moveMargin = UiUtil.dip2px(mTbPdd2Activity, 110);
                            } else if (t.getText().length() == 3) {
                                moveMargin = UiUtil.dip2px(mTbPdd2Activity, 125);
                            } else if (t.getText().length() == 4) {
                                moveMargin = UiUtil.dip2px(mTbPdd2Activity, 140);
                            }

                    lp.width = widthText;
                    lp.height = UiUtil.dip2px(mTbPdd2Activity, 2);
                    line.setLayoutParams(lp);
                    // Every other tab is reset to grey, scale 1 and no animation, so only one tab
                    // is highlighted at a time.
                    for (int i = 0; i < l_top_text.getChildCount(); i++) {
                        if (l_top_text.getChildAt(i).getId() != v.getId()) {
                            l_top_text.getChildAt(i).clearAnimation();
                            ((TextView) l_top_text.getChildAt(i)).setTextColor(Color.parseColor("#9D9D9D"));
                            l_top_text.getChildAt(i).setScaleX(1);
                            l_top_text.getChildAt(i).setScaleY(1);
                        }
                    }
                    // The view's own scale is set to 1.1 below, and this animation multiplies it
                    // from 1/1.1 to 1. The visible size therefore grows from 1.0 to 1.1 over
                    // 200ms, and fillAfter holds the end state.
                    ScaleAnimation scaleAnimationIn = new ScaleAnimation(1f / 1.1f, 1f, 1f / 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimationIn.setDuration(200);
                    scaleAnimationIn.setFillAfter(true);
                    v.startAnimation(scaleAnimationIn);
                    v.setScaleX((float) 1.1);
                    v.setScaleY((float) 1.1);
                    t.setTextColor(Color.parseColor("#4E4E4E"));
                    hsv_tab.smoothScrollTo((int) v.getX() - srceenWidth + moveMargin, 0);
                    // Moves the pager to this tab's index. This is also how grid-cell clicks and
                    // programmatic clicks change the page.
                    viewPager.setCurrentItem(v.getId());
                }
            });
        }
    }


    /**
     * Wires pull-to-refresh and load-more; both re-run the banner-then-category chain on a new
     * thread.
     */
    private void initPcListener() {
        mPcf.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (NetWork.isNetworkAvalible(mTbPdd2Activity)) {
                    new Thread() {
                        public void run() {
                            getBanner();
                        }
                    }.start();
                } else {
                    // Without a network the refresh is ended at once, the banner is hidden and the
                    // current page's list is emptied, so no request is made.
                    mPcf.refreshComplete();
                    bannerView.setVisibility(View.GONE);
                    if (cuFragment != null) {
                        cuFragment.goodList.clear();
                        cuFragment.goodsAdapter2.notifyDataSetChanged();
                    }
                }

            }
        });
        // set load more callback
        mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                Log.e("zzp", "loadMore: ");
                new Thread() {
                    public void run() {
                        getBanner();
                    }
                }.start();

            }
        });
    }

    /**
     * Read by the back button and by banner clicks to decide whether a tap should close the
     * category panel instead of its usual action.
     */
    private boolean isCategoryOn = false;

    /**
     * 切换菜单
     *
     * @param onoff 0开 1关
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void trunTopTextOnOff(int onoff) {
        // Opening places the panel and its dimming background just below the tab strip. If the
        // strip has scrolled up to the title bar or beyond it, the panel is pinned 45dp from the
        // top; otherwise it goes at the strip's screen y minus the status bar height.
        if (onoff == 0) {
            int[] local = new int[2];
            hsv_tab.getLocationOnScreen(local);
            int dy;
            if (local[1] <= l_title.getLayoutParams().height + getStatusBarHeight()) {
                dy = UiUtil.dip2px(mTbPdd2Activity, 45);
            } else {
                dy = local[1] - getStatusBarHeight();
            }

            RelativeLayout.LayoutParams lpX = (RelativeLayout.LayoutParams) l_text
                    .getLayoutParams();
            lpX.topMargin = dy;
            l_text.setLayoutParams(lpX);
            RelativeLayout.LayoutParams lpB = (RelativeLayout.LayoutParams) l_text_bg
                    .getLayoutParams();
            lpB.topMargin = dy;
            l_text_bg.setLayoutParams(lpB);
            l_text_bg.setVisibility(View.VISIBLE);
            // Tapping the dimmed background closes the panel.
            l_text_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trunTopTextOnOff(1);
                }
            });

            // Any running animation is cleared and the scale reset before the height is restored
            // to wrap content, so a panel collapsed by the close branch can be reopened.
            l_text.clearAnimation();
            l_text.setScaleY(1);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) l_text
                    .getLayoutParams();
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            l_text.setLayoutParams(lp);
            // Opening runs a 200ms animation with an overshoot interpolator, scaling Y from 0 to 1
            // and fading alpha from 0 to 1; the grid is then rebuilt with the current selection.
            AnimationSet animationSet = new AnimationSet(mTbPdd2Activity, null);
            animationSet.setDuration(200);
            animationSet.setFillAfter(true);
            animationSet.setInterpolator(new OvershootInterpolator(1.f));
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0, 1);
            animationSet.addAnimation(scaleAnimation);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1);
            animationSet.addAnimation(alphaAnimation);
            l_text.startAnimation(animationSet);
            addCategoryGrid();
        } else {
            // Closing hides the background and collapses the panel to scale 0 and height 0, with
            // no animation.
            l_text_bg.setVisibility(View.GONE);

            l_text.clearAnimation();
            l_text.setScaleY(0);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) l_text
                    .getLayoutParams();
            lp.height = 0;
            l_text.setLayoutParams(lp);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void addCategoryGrid() {

        // Rebuilds the category grid inside the panel each time it opens, after removing the
        // previous grid found by its "awe" tag. With no category list yet, nothing is added.
        if (categoryList != null) {
            if (l_text.findViewWithTag("awe") != null) {
                l_text.removeView(l_text.findViewWithTag("awe"));
            }
            ArrayList<View> objs = new ArrayList<>();
            for (int i = 0; i < categoryList.size(); i++) {
                TextView textView = new TextView(mTbPdd2Activity);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(mTbPdd2Activity, 30));
                lp.topMargin = UiUtil.dip2px(mTbPdd2Activity, 15);
                lp.bottomMargin = UiUtil.dip2px(mTbPdd2Activity, 15);
                lp.leftMargin = UiUtil.dip2px(mTbPdd2Activity, 5);
                lp.rightMargin = UiUtil.dip2px(mTbPdd2Activity, 5);
                textView.setLayoutParams(lp);
                textView.setGravity(Gravity.CENTER);
                textView.setId(i);
                textView.setTextSize(14);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                // The cell whose category id equals the current page's id gets the yellow
                // background. When the current page's id is empty, the first cell is highlighted
                // instead.
                if (categoryList.get(viewPager.getCurrentItem()).getId().equals(String.valueOf(categoryList.get(i).getId()))
                        || (categoryList.get(viewPager.getCurrentItem()).getId().equals("") && i == 0)) {
                    textView.setBackgroundResource(R.drawable.bg_yellow);
                    textView.setTextColor(Color.parseColor("#4e4e4e"));
                } else {
                    textView.setTextColor(Color.parseColor("#9D9D9D"));
                }
                textView.setText(categoryList.get(i).getName());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cell ids are category indexes, so the click is forwarded to the tab with
                        // the same index. That switches the page and the selection, and then the
                        // panel closes.
                        TextView textView = (TextView) l_top_text.getChildAt(v.getId());
                        textView.callOnClick();
                        trunTopTextOnOff(1);
                    }
                });
                objs.add(textView);
            }
            // Four columns and as many rows as needed. Example: 10 categories give ceil(10 / 4) =
            // ceil(2.5) = 3 rows.
            float rowN = (float) Math.ceil(categoryList.size() / 4f);
            AwesomeCellGridLayout awesomeCellGridLayout = new AwesomeCellGridLayout(mTbPdd2Activity);
            awesomeCellGridLayout.setTag("awe");
            awesomeCellGridLayout.setRowCols((int) rowN, 4);
            awesomeCellGridLayout.setIsPlayAnim(false);
            awesomeCellGridLayout.setGravity(Gravity.CENTER);
            awesomeCellGridLayout.setViewList(objs, mTbPdd2Activity);
            awesomeCellGridLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            l_text.addView(awesomeCellGridLayout);
        }
    }


    /**
     * The type argument is not read: the current page's fragment is found by its pager tag and
     * told to reset paging and fetch again with its stored orders. If no fragment exists yet,
     * nothing happens.
     */
    private void getGoodsListByOrder(int type) {
        new Thread() {
            public void run() {
                MyFragment1 fragment = (MyFragment1) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.resetPageAndgetGoodsList();
                }
            }
        }.start();

    }

    /**
     * Reads the platform status bar height in pixels. The result is -1 when the platform has no
     * such dimension resource.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Switches between the no-network view and the normal view. With a network, the sort bar is
     * made visible again only for intoType 0, and the tab strip for every type.
     */
    public void isNet() {
        //  判断是否有网络
        if (!NetWork.isNetworkAvalible(mTbPdd2Activity)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    home_zi_nowefi.setVisibility(View.VISIBLE);
                    ll_condition.setVisibility(View.GONE);
                    r_hsv_tab.setVisibility(View.GONE);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    home_zi_nowefi.setVisibility(View.GONE);
                    if (intoType == 0) {
                        ll_condition.setVisibility(View.VISIBLE);
                    }
                    r_hsv_tab.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Fetches, on the normal thread pool, whether to show the commission note. The row is visible
     * only when is_info_show is exactly "1"; any other value or a failed request hides it, and a
     * failure also shows a toast.
     */
    private void getFanbeiQfInfo() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, TbPdd2Activity.this);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(TbPdd2Activity.this, BaseApplication.getAppurl(), "/fanbeiQfInfo", params, new HttpSenderPlus.HttpCallBack() {

                    @Override
                    public void onSuccessful(String data) {
                        FanbeiQfInfoModel model = JSON.parseObject(data, FanbeiQfInfoModel.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(model.getIs_info_show()) &&
                                        "1".equals(model.getIs_info_show())) {
                                    ll_yongjin_fanbei.setVisibility(View.VISIBLE);
                                    mTvDescription.setText(model.getFanbei_info());
                                } else {
                                    ll_yongjin_fanbei.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                                ll_yongjin_fanbei.setVisibility(View.GONE);
                            }
                        });
                    }
                });

            }
        });
    }
}
