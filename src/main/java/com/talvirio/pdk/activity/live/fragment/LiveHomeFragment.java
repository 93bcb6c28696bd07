/*
 * A live-streaming home screen: a banner of ads fetched from the "/live/ad" endpoint, a two-page
 * ViewPager with a tab strip, and pull-to-refresh around it. initView finds the views and wires
 * them, then starts a background thread that calls getBanner. getBanner's callback moves to the
 * main thread. On success or failure it rebuilds both tab strips and sets a new pager adapter; on
 * success it also fills the banner and attaches an app-bar offset listener that swaps the two
 * strips and fades the title bar. Tab clicks, page selection and refresh share mTabPosition and
 * mCurrentFragmeng. The static mPcf lets stopRefalsh end a refresh.
 */
package com.talvirio.pdk.activity.live.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.tencent.qcloud.xiaozhibo.audience.TCAudienceActivity;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.live.LiveSearchActivity;
import com.talvirio.pdk.activity.live.model.LiveAdModel;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.scrollpager.my.FriendLiveFragment;
import com.talvirio.pdk.scrollpager.my.MyLiveFragment;
import com.talvirio.pdk.scrollpager.my.mLiveFragmentPagerAdapter;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.BannerAndCircleView;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class LiveHomeFragment extends Fragment {
    private boolean isCategoryOn;
    /**
     * Public so code outside this class can reach them; within this class they are only looked up
     * in initView.
     */
    public LinearLayout home_zi_nowefi, home_zi_nogoods;
    public RelativeLayout r_content;
    /**
     * Screen width in pixels, subtracted from a tab's x when scrolling a tab strip. The strip
     * clamps negative targets to 0, so with tabs 90dp wide the strip stays at its left edge.
     */
    private int srceenWidth;
    private LinearLayout ll_yongjin_fanbei, ll_banner;
    private TextView mTvDescription;
    private ImageView mIvFanBei;
    private BannerAndCircleView bannerView;
    /**
     * The last parsed ad response. It is replaced on each successful fetch and read later by the
     * offset listener and the banner click listener, so those always see the newest data.
     */
    private LiveAdModel bannerList;
    private LinearLayout home_fragment_search;
    private View fake_top;

    private ViewPager viewPager;
    /**
     * The page-0 fragment, found by its pager tag when page 0 is selected.
     */
    private MyLiveFragment cuFragment;
    public ImageView mHomeArraw;
    private mLiveFragmentPagerAdapter mFragPAdapter;
    /**
     * Static so the static stopRefalsh can reach it without a fragment reference. Each inflation
     * overwrites it, so it holds the most recently created layout.
     */
    public static PtrClassicFrameLayout mPcf;
    private View line;

    private LinearLayout l_back;

    /**
     * Defaults to 0. It is passed to the search screen as an int extra and to the web screen as a
     * string "theme_type" extra.
     */
    public int intoType = 0;

    private HorizontalScrollView hsv_tab, hsv_tab_fake;
    private LinearLayout l_top_text, l_top_text_fake;
    private RelativeLayout r_hsv_tab, r_hsv_tab_fake;
    private LinearLayout home_fragment_tv_retro;
    /**
     * Tab titles. Their order matches pager positions 0 and 1, and the list size sets how many tab
     * views are built and the offscreen page limit.
     */
    private List<String> tabList = new ArrayList<>();

    private View line_fake;
    private FriendLiveFragment mFriendLiveFragment;
    /**
     * The pager position recorded when a page is selected. getGoodsListByOrder builds its fragment
     * tag from it, and it stays 0 until a page is selected.
     */
    private int mCurrentFragmeng;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
    }

    private void initViewPager() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private float lastMoveX;
    private ImageView im_back;
    private TextView tv_top_title;
    private TextView tv_allnumber;

    /**
     * Builds the whole screen. Views that the banner callback needs are assigned before the fetch
     * thread starts, and the two tab titles are added last.
     */
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View view = inflater.inflate(com.talvirio.pdk.R.layout.fragment_home, container, false);

        // Starts with a transparent status bar and dark icons; the offset listener switches this
        // as the header scrolls.
        ImmersionBar.with(getActivity()).statusBarColor(R.color.transparent)
                .statusBarDarkFont(true).init();

        // The fragment object survives view recreation, and this method appends two titles at the
        // end. Without the clear, a second onCreateView would produce four tabs.
        tabList.clear();

        ll_yongjin_fanbei = (LinearLayout) view.findViewById(R.id.ll_yongjin_fanbei);
        ll_banner = (LinearLayout) view.findViewById(R.id.ll_banner);
        srceenWidth = AndroidUtils.getWidth(getActivity());
        mTvDescription = (TextView) view.findViewById(R.id.tv_description);
        mIvFanBei = (ImageView) view.findViewById(R.id.iv_fanbei);
        bannerView = (BannerAndCircleView) view.findViewById(R.id.bannerView);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        line = view.findViewById(R.id.line);
        mHomeArraw = (ImageView) view.findViewById(R.id.home_arraw);
        home_zi_nowefi = (LinearLayout) view.findViewById(R.id.home_zi_nowefi);
        home_zi_nogoods = (LinearLayout) view.findViewById(R.id.home_zi_nogoods);
        r_content = (RelativeLayout) view.findViewById(R.id.r_content);

        r_hsv_tab = (RelativeLayout) view.findViewById(R.id.r_hsv_tab);
        hsv_tab = (HorizontalScrollView) view.findViewById(R.id.hsv_tab);
        l_top_text = (LinearLayout) view.findViewById(R.id.l_top_text);

        line_fake = view.findViewById(R.id.line_fake);
        r_hsv_tab_fake = (RelativeLayout) view.findViewById(R.id.r_hsv_tab_fake);
        hsv_tab_fake = (HorizontalScrollView) view.findViewById(R.id.hsv_tab_fake);
        l_top_text_fake = (LinearLayout) view.findViewById(R.id.l_top_text_fake);

        // Scroll the current page's list back to the top
        mHomeArraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup relies on the adapter tagging pages as android:switcher:<pager
                // id>:<position>, and casts the result to the page-0 type.
                MyLiveFragment cuFragment = (MyLiveFragment) getFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
                cuFragment.recyclerView.scrollToPosition(0);
                // Hides the arrow once the list has jumped to the top.
                mHomeArraw.setVisibility(View.GONE);
            }
        });
        initV(view);
        l_back = (LinearLayout) view.findViewById(R.id.l_back);
        l_back.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mPcf = (PtrClassicFrameLayout) view.findViewById(R.id.pcf);
        // Horizontal drags are left to the pager so a sideways swipe does not start a
        // pull-to-refresh.
        mPcf.disableWhenHorizontalMove(true);
        // Must run after mPcf is assigned on the line above.
        initPcListener();

        // These views are assigned before the fetch thread starts below, so the banner callback
        // and trunTopTextOnOff find them set.
        l_text = (LinearLayout) view.findViewById(R.id.l_text);
        l_text_bg = (LinearLayout) view.findViewById(R.id.l_text_bg);
        l_title = (LinearLayout) view.findViewById(R.id.l_title);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_layout);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps both tab strips in step with swipes by clicking the matching tab in each.
                // Each click calls setCurrentItem with the page already shown, which ViewPager
                // ignores, so this does not loop.
                TextView childAt = (TextView) l_top_text.getChildAt(i);
                childAt.callOnClick();
                TextView child_f = (TextView) l_top_text_fake.getChildAt(i);
                child_f.callOnClick();

                // Page 0 holds a MyLiveFragment and page 1 a FriendLiveFragment, as the casts
                // assume.
                if (i == 0) {
                    cuFragment = (MyLiveFragment) getFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
                    if (cuFragment != null) {
                        // The position is recorded only when the fragment was found.
                        mCurrentFragmeng = viewPager.getCurrentItem();
                        cuFragment.showArrow();
                    }
                } else if (i == 1) {
                    mFriendLiveFragment = (FriendLiveFragment) getFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
                    int currentItem = viewPager.getId();
                    mCurrentFragmeng = viewPager.getCurrentItem();
                    if (mFriendLiveFragment != null) {
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Keeps up to four pages alive for now. The fetch callback later lowers this to the tab
        // count, which is 2.
        viewPager.setOffscreenPageLimit(4);

        // The request is started off the main thread; its callback posts back to the main thread
        // before touching views.
        new Thread() {
            @Override
            public void run() {
                getBanner();
            }
        }.start();


        home_fragment_tv_retro = (LinearLayout) view.findViewById(R.id.home_fragment_tv_retro);
        // A retry button that refetches, which also rebuilds the tabs and adapter.
        home_fragment_tv_retro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Thread() {
                    @Override
                    public void run() {
                        getBanner();
                    }
                }.start();
            }
        });

        // These are added after the thread starts, but the callback reaches the main thread
        // through runOnUiThread. That queues behind this method, so the callback always sees both
        // titles.
        tabList.add("精选推荐");
        tabList.add("好友直播");

        return view;
    }

    /**
     * Sets the fixed title and search hint, and opens the search screen on a tap.
     */
    public void initV(View view) {
        tv_top_title = (TextView) view.findViewById(R.id.tv_top_title);
        im_back = (ImageView) view.findViewById(R.id.im_back);
        tv_allnumber = (TextView) view.findViewById(R.id.tv_allnumber);
        String topTitle = "蜜饯直播";
        String sreachhint = "房间ID / 主播昵称 / 直播标题";
        tv_allnumber.setText(sreachhint);
        tv_top_title.setText(topTitle);
        home_fragment_search = (LinearLayout) view.findViewById(R.id.home_fragment_search);
        home_fragment_search.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity().getApplicationContext(), LiveSearchActivity.class);
                it.putExtra("intoType", intoType);
                startActivity(it);
            }
        });
        bannerView = (BannerAndCircleView) view.findViewById(R.id.bannerView);
    }

    /**
     * Builds the request from a code taken from SplashActivity, merges in the common parameters
     * from BaseMap, and signs the map. If encoding fails, the request is still sent without a
     * sign. Every caller shown runs this on a background thread.
     */
    private void getBanner() {
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, getActivity());
        try {
            // The sign is computed over all other parameters, so it must be the last entry put
            // into the map.
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpSenderPlus.getInstance().doPost(getActivity(),
                BaseApplication.getAppurl(), "/live/ad", params,
                new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        // bannerList is replaced before the detach check, so even a detached
                        // fragment keeps the newest data.
                        bannerList = JSON.parseObject(data, LiveAdModel.class);
                        bannerList.getData();
                        FragmentActivity activity = getActivity();
                        // A null activity means the fragment is detached, so there is nothing to
                        // update.
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because the fragment can detach between posting
                                // this runnable and running it.
                                if (getActivity() == null) {
                                    return;
                                }
                                viewPager.setOffscreenPageLimit(tabList.size());

                                // Both strips are cleared and rebuilt, one TextView per title.
                                addHorizontalCatelog();
                                addHorizontalCatelog_fake();

                                // Reselect the current tab once the rebuilt tab views exist
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // mTabPosition is the last clicked tab and defaults to 0.
                                        // The click also calls setCurrentItem, and because this
                                        // runs after the new adapter is set further down, it
                                        // restores the selected page on the new adapter.
                                        TextView childAt = (TextView) l_top_text.getChildAt(mTabPosition);
                                        childAt.callOnClick();
                                        TextView child_f = (TextView) l_top_text_fake.getChildAt(mTabPosition);
                                        child_f.callOnClick();
                                    }
                                }, 50);

                                // A fresh adapter is built from tabList on every completed fetch.
                                mFragPAdapter = new mLiveFragmentPagerAdapter(getFragmentManager(),
                                        tabList, getActivity());
                                viewPager.setAdapter(mFragPAdapter);

                                // With no ads, the banner is hidden, the title bar is made fully
                                // opaque and the refresh layout is pushed down 120dp, the same
                                // distance the offset listener uses as its collapse threshold.
                                if (bannerList.getData().size() <= 0) {
                                    ll_banner.setVisibility(View.GONE);
                                    bannerView.setVisibility(View.GONE);
                                    l_title.getBackground().mutate().setAlpha(255);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    params.setMargins(0, UiUtil.dip2px(getActivity(), 120), 0, 0);
                                    if (viewPager != null){
                                        mPcf.setLayoutParams(params);
                                    }
                                } else {
                                    ll_banner.setVisibility(View.VISIBLE);
                                    bannerView.setVisibility(View.VISIBLE);
                                    // Transparent over the banner; the offset listener fades it in
                                    // as the header scrolls.
                                    l_title.getBackground().mutate().setAlpha(0);
                                }



                                // The old listener is removed so repeated fetches from refresh or
                                // retry do not stack listeners on the app bar.
                                if (mOffsetListener != null) {
                                    appBarLayout.removeOnOffsetChangedListener(mOffsetListener);
                                }
                                mOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
                                    @Override
                                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                        Log.e("xyz_188", "onOffsetChanged: " + verticalOffset);
                                        if (verticalOffset <= -UiUtil.dip2px(getActivity(), 120)) {
                                            r_hsv_tab_fake.setVisibility(View.VISIBLE);
                                            r_hsv_tab.setVisibility(View.INVISIBLE);
                                        } else {
                                            r_hsv_tab_fake.setVisibility(View.INVISIBLE);
                                        }

                                        // With an empty ad list, the fake strip and the opaque
                                        // title bar stay shown at every offset.
                                        if (bannerList != null && bannerList.getData() != null
                                                && bannerList.getData().size() <= 0) {
                                            r_hsv_tab_fake.setVisibility(View.VISIBLE);
                                            l_title.getBackground().mutate().setAlpha(255);
                                            r_hsv_tab.setVisibility(View.INVISIBLE);
                                        } else {
                                            if (verticalOffset <= -UiUtil.dip2px(getActivity(), 120)) {
                                                r_hsv_tab.setVisibility(View.INVISIBLE);
                                            } else {
                                                r_hsv_tab.setVisibility(View.VISIBLE);
                                            }
                                            // The title alpha scales with scroll over 220dp. At 3x
                                            // density that is 660px, so an offset of -330px gives
                                            // 330 / 660 * 255 = 127.
                                            double y = Math.abs(verticalOffset) * 1.0;
                                            double height = UiUtil.dip2px(getActivity(), 220);
                                            int changeValue = (int) (y / height * 255);
                                            l_title.getBackground().mutate().setAlpha(changeValue);
                                            // widSum is 391dp, so the test reduces to (y + 16dp) /
                                            // 371dp <= 0.5, which holds while y <= 169.5dp. Below
                                            // that, the title and arrow are white over the banner;
                                            // beyond it, the status bar turns yellow and they turn
                                            // dark.
                                            float widSum = UIUtils.getPxByDp(375) + UIUtils.getPxByDp(16);
                                            if (((float) y + UIUtils.getPxByDp(16)) / (widSum - UIUtils.getPxByDp(20)) <= 0.5f) {
                                                ImmersionBar.with(getActivity()).statusBarColor(R.color.transparent)
                                                        .statusBarDarkFont(true).init();
                                                tv_top_title.setTextColor(Color.parseColor("#ffffff"));
                                                im_back.setBackgroundResource(R.mipmap.icon_white_arrow);
                                            } else {
                                                ImmersionBar.with(getActivity()).statusBarColor(R.color.topcoloryellow)
                                                        .statusBarDarkFont(true).init();
                                                tv_top_title.setTextColor(Color.parseColor("#4e4e4e"));
                                                im_back.setBackgroundResource(R.mipmap.icon_black_arrow);
                                            }
                                        }

                                        // Pull-to-refresh is enabled only at offset 0, so in a
                                        // collapsed state a downward drag expands the header
                                        // instead of refreshing.
                                        if (verticalOffset >= 0) {
                                            mPcf.setEnabled(true);
                                        } else {
                                            mPcf.setEnabled(false);
                                        }
                                    }
                                };
                                appBarLayout.addOnOffsetChangedListener(mOffsetListener);

                                // Image URLs are kept in data order, so the position passed to the
                                // click listener indexes the same DataBean.
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < bannerList.getData().size(); i++) {
                                    list.add(bannerList.getData().get(i).getImage());
                                }

                                bannerView.setRoundedCorners(false);
                                bannerView.setImageList(list);
                                bannerView.setAutoPlay(true);
                                bannerView.setBannerListener(new BannerAndCircleView.BannerListener() {
                                    @Override
                                    public void OnBannerSelect(int position) {

                                    }

                                    @RequiresApi(api = Build.VERSION_CODES.M)
                                    @Override
                                    public void OnBannerClick(int position) {
                                        LiveAdModel.DataBean info = bannerList.getData().get(position);
                                        // Type "1" with a non-empty url opens a web page. Type "0"
                                        // opens the live audience screen with the ad's user code
                                        // and live id. Any other type does nothing.
                                        if (!TextUtils.isEmpty(info.getUrl()) && "1".equals(info.getType())) {
                                            Intent intent = new Intent(getActivity(), WebActivity.class);
                                            intent.putExtra("title", info.getName() + "");
                                            intent.putExtra("url", info.getUrl() + "");
                                            intent.putExtra("theme_type", intoType + "");
                                            getActivity().startActivity(intent);
                                            // Applies the slide transition right after starting
                                            // the web screen.
                                            getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                        }else if(info.getType() != null && info.getType().equals("0")){
                                            Intent intent = new Intent(getActivity(), TCAudienceActivity.class);
                                            intent.putExtra("pusher_id", info.getUser_code());
                                            // The heart and member counts start as the string "0".
                                            intent.putExtra("heart_count", "0");
                                            intent.putExtra("member_count", "0");
                                            intent.putExtra("group_id", "");
                                            intent.putExtra("changci_id", info.getLive_id());
                                            getActivity().startActivity(intent);
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) {
                                    return;
                                }
                                viewPager.setOffscreenPageLimit(tabList.size());

                                addHorizontalCatelog();
                                addHorizontalCatelog_fake();

                                mFragPAdapter = new mLiveFragmentPagerAdapter(getFragmentManager(),
                                        tabList, getActivity());
                                viewPager.setAdapter(mFragPAdapter);
                                ToastUtils.show(msg);
                            }
                        });
                    }
                });
    }

    /**
     * The copy of the tab strip that is pinned when the header collapses. It is built the same way
     * as addHorizontalCatelog, but a click only restyles this strip; onPageSelected then brings
     * the other strip in line.
     */
    private void addHorizontalCatelog_fake() {
        if (l_top_text_fake != null) {
            l_top_text_fake.removeAllViews();
        }
        for (int i = 0; i < tabList.size(); i++) {
            TextView textView = new TextView(getActivity());
            // The id equals the tab index. The click handler uses it as the pager position and to
            // tell the clicked tab from its siblings.
            textView.setId(i);
            textView.setLayoutParams(new LinearLayout.LayoutParams(UIUtils.getPxByDp(90), ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER_VERTICAL);

            // The current tab starts dark and at 1.1 scale. Otherwise the last tab is 100dp wide
            // and the others 90dp. With two tabs and page 0 current, tab 1 gets 100dp; with page 1
            // current, it stays 90dp.
            if (i == viewPager.getCurrentItem()) {
                textView.setTextColor(Color.parseColor("#4E4E4E"));
                textView.setScaleX(1.1f);
                textView.setScaleY(1.1f);
            } else if (i == tabList.size() - 1) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UiUtil.dip2px(getActivity(), 100), ViewGroup.LayoutParams.MATCH_PARENT);
                if (i == 1) {
                    lp.leftMargin = UiUtil.dip2px(getActivity(), 0);
                } else {
                    lp.leftMargin = UiUtil.dip2px(getActivity(), 0);
                }
                textView.setLayoutParams(lp);
                textView.setTextColor(Color.parseColor("#9D9D9D"));
            } else {
                textView.setTextColor(Color.parseColor("#9D9D9D"));
            }
            textView.setTag(i);
            textView.setText(tabList.get(i));
            textView.setTextSize(13);
            // A 20dp left padding with vertical centring puts the text 20dp in from each tab's
            // edge.
            textView.setPadding(UiUtil.dip2px(getActivity(), 20), 0, 0, 0);
            l_top_text_fake.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView t = (TextView) v;
                    // Read later by the delayed reselect in getBanner and by getGoodsListByOrder.
                    mTabPosition = v.getId();
                    int measuredWidth = t.getMeasuredWidth();
                    // The indicator sits 36dp right of the tab's left edge. For tab 1 at x = 90dp,
                    // that puts it at 126dp.
                    line_fake.setX(v.getX() + UiUtil.dip2px(getActivity(), 36));
                    for (int j = 0; j < l_top_text_fake.getChildCount(); j++) {
                        if (l_top_text_fake.getChildAt(j).getId() != v.getId()) {
                            // Clearing the animation drops the fill-after scale left from that
                            // tab's earlier selection.
                            l_top_text_fake.getChildAt(j).clearAnimation();
                            ((TextView) l_top_text_fake.getChildAt(j)).setTextColor(Color.parseColor("#9D9D9D"));
                            l_top_text_fake.getChildAt(j).setScaleX(1);
                            l_top_text_fake.getChildAt(j).setScaleY(1);
                        }
                    }

                    // Grows to 1.1 around the tab's centre over 200ms and keeps the end state. The
                    // view's own 1.1 scale below is part of that, so the animation ends at 1.0.
                    ScaleAnimation scaleAnimationIn = new ScaleAnimation(1.0f / 1.1f, 1.0f, 1.0f / 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimationIn.setDuration(200);
                    scaleAnimationIn.setFillAfter(true);
                    v.startAnimation(scaleAnimationIn);
                    v.setScaleX(1.1f);
                    v.setScaleY(1.1f);

                    t.setTextColor(Color.parseColor("#4E4E4E"));
                    hsv_tab_fake.smoothScrollTo((int) v.getX() - srceenWidth, 0);
                    // Jumps without the swipe animation. If the page changes, onPageSelected
                    // clicks this tab again, so this handler runs a second time and restarts the
                    // animation.
                    viewPager.setCurrentItem(v.getId(), false);
                }
            });
        }
    }

    /**
     * The tab strip in the header; it mirrors addHorizontalCatelog_fake but drives line and
     * hsv_tab.
     */
    private void addHorizontalCatelog() {
        if (l_top_text != null) {
            l_top_text.removeAllViews();
        }
        for (int i = 0; i < tabList.size(); i++) {
            TextView textView = new TextView(getActivity());
            textView.setId(i);

            textView.setLayoutParams(new LinearLayout.LayoutParams(UIUtils.getPxByDp(90), ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER_VERTICAL);

            if (i == viewPager.getCurrentItem()) {
                textView.setTextColor(Color.parseColor("#4E4E4E"));
                textView.setScaleX(1.1f);
                textView.setScaleY(1.1f);
            } else if (i == tabList.size() - 1) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UiUtil.dip2px(getActivity(), 100), ViewGroup.LayoutParams.MATCH_PARENT);
                if (i == 1) {
                    lp.leftMargin = UiUtil.dip2px(getActivity(), 0);
                } else {
                    lp.leftMargin = UiUtil.dip2px(getActivity(), 0);
                }
                textView.setLayoutParams(lp);
                textView.setTextColor(Color.parseColor("#9D9D9D"));
            } else {
                textView.setTextColor(Color.parseColor("#9D9D9D"));
            }
            textView.setTag(i);
            textView.setText(tabList.get(i));
            textView.setTextSize(13);
            textView.setPadding(UiUtil.dip2px(getActivity(), 20), 0, 0, 0);
            l_top_text.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView t = (TextView) v;
                    mTabPosition = v.getId();
                    int measuredWidth = t.getMeasuredWidth();
                    // Moves the header indicator 36dp right of the tab's left edge.
                    line.setX(v.getX() + UiUtil.dip2px(getActivity(), 36));
                    for (int j = 0; j < l_top_text.getChildCount(); j++) {
                        if (l_top_text.getChildAt(j).getId() != v.getId()) {
                            l_top_text.getChildAt(j).clearAnimation();
                            ((TextView) l_top_text.getChildAt(j)).setTextColor(Color.parseColor("#9D9D9D"));
                            l_top_text.getChildAt(j).setScaleX(1);
                            l_top_text.getChildAt(j).setScaleY(1);
                        }
                    }

                    // The same grow-in scale as the fake strip, ending with the view itself at
                    // 1.1.
                    ScaleAnimation scaleAnimationIn = new ScaleAnimation(1.0f / 1.1f, 1.0f, 1.0f / 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimationIn.setDuration(200);
                    scaleAnimationIn.setFillAfter(true);
                    v.startAnimation(scaleAnimationIn);
                    v.setScaleX(1.1f);
                    v.setScaleY(1.1f);

                    t.setTextColor(Color.parseColor("#4E4E4E"));
                    // As with the fake strip, a negative target is clamped to 0.
                    hsv_tab.smoothScrollTo((int) v.getX() - srceenWidth, 0);
                    viewPager.setCurrentItem(v.getId(), false);
                }
            });
        }
    }

    /**
     * A pull refetches the ads, which rebuilds the tabs and adapter, and resets the page-0 paging.
     * The refresh header stays until stopRefalsh calls refreshComplete.
     */
    private void initPcListener() {
        mPcf.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                new Thread() {
                    @Override
                    public void run() {
                        getBanner();
                    }
                }.start();
                // Runs right away on the main thread while the fetch is still in flight.
                getGoodsListByOrder(0);
            }
        });
        mPcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {

                Log.e("xyz", "loadMore: ");
            }
        });
    }

    /**
     * l_title's background alpha is driven by the fetch callback and the offset listener; l_text
     * and l_text_bg make up the panel opened by trunTopTextOnOff.
     */
    private LinearLayout l_text, l_text_bg, l_title;
    private AppBarLayout appBarLayout;
    private AppBarLayout.OnOffsetChangedListener mOffsetListener;
    /**
     * Defaults to 0, the first tab.
     */
    private int mTabPosition;

    /**
     * 0 opens a panel under the tab strip with a backdrop that closes it; any other value
     * collapses it. If the strip is at or above the title bar's bottom edge (title height plus
     * status bar), the panel sits at 45dp; otherwise it sits at the strip's screen y minus the
     * status bar. For example, a status bar of 72px and a strip at y 600 give 528.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void trunTopTextOnOff(int onoff) {
        if (onoff == 0) {
            int[] local = new int[2];
            hsv_tab.getLocationOnScreen(local);
            int dy;
            if (local[1] <= l_title.getLayoutParams().height + getStatusBarHeight()) {
                dy = UiUtil.dip2px(getActivity(), 45);
            } else {
                dy = local[1] - getStatusBarHeight();
            }
            RelativeLayout.LayoutParams lpX = (RelativeLayout.LayoutParams) l_text.getLayoutParams();
            lpX.topMargin = dy;
            l_text.setLayoutParams(lpX);

            RelativeLayout.LayoutParams lpB = (RelativeLayout.LayoutParams) l_text_bg.getLayoutParams();
            lpB.topMargin = dy;
            l_text_bg.setLayoutParams(lpB);

            // The backdrop catches taps outside the panel and closes it by calling back with 1.
            l_text_bg.setVisibility(View.VISIBLE);
            l_text_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trunTopTextOnOff(1);
                }
            });

            l_text.clearAnimation();
            l_text.setScaleY(1);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) l_text.getLayoutParams();
            // Height goes back to wrap-content, undoing the zero height set on close.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            l_text.setLayoutParams(lp);

            AnimationSet animationSet = new AnimationSet(getActivity(), null);
            animationSet.setDuration(200);
            animationSet.setFillAfter(true);
            // Tension 1.0 lets the panel open slightly past full height before settling.
            OvershootInterpolator interpolator = new OvershootInterpolator(1.0f);
            animationSet.setInterpolator(interpolator);

            // With no pivot given, the scale is anchored at the top edge, so the panel grows
            // downward.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1, 0, 1);

            animationSet.addAnimation(scaleAnimation);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            animationSet.addAnimation(alphaAnimation);

            l_text.startAnimation(animationSet);
        } else {

            // Zero height and zero Y scale leave the panel taking no space and no touches.
            l_text_bg.setVisibility(View.GONE);
            l_text.clearAnimation();
            l_text.setScaleY(0);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) l_text.getLayoutParams();
            lp.height = 0;
            l_text.setLayoutParams(lp);

        }
    }

    /**
     * Picks the page from mTabPosition and the fragment from mCurrentFragmeng. Only the page-0
     * list is reset, to page 1, so its next load starts from the first page. This runs on the main
     * thread and only writes that field.
     */
    private void getGoodsListByOrder(int orderType) {
        // Posting defers the lookup to the main thread's queue behind the current work.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (mTabPosition == 1) {
                    FriendLiveFragment currentFragment = (FriendLiveFragment) getFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + mCurrentFragmeng);
                } else {
                    MyLiveFragment currentFragment = (MyLiveFragment) getFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + mCurrentFragmeng);

                    if (currentFragment != null) {
                        // Resets the list to its first page so its next load starts over.
                        currentFragment.page = 1;
                    }
                }
            }
        });
    }

    /**
     * Does nothing when no layout has been created yet.
     */
    public static void stopRefalsh() {
        if (mPcf != null) {
            mPcf.refreshComplete();
        }
    }

    /**
     * Returns -1 when the system has no status_bar_height dimension; in trunTopTextOnOff that
     * makes dy the strip's screen y plus one.
     */
    private int getStatusBarHeight() {
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
