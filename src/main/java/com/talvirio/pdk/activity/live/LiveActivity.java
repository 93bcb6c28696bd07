/*
 * Hosts the three-tab main screen: a TabLayout whose custom tab views come from setTabs, and a
 * NoScrollViewPager backed by an adapter over TAB_FMENTS_SHARE. Tabs and pages stay in step both
 * ways, because page changes move the tab and tab selection sets the page. The middle tab never
 * shows its own fragment. Selecting or reselecting it starts PreviewActivity and sends the pager
 * back to page 0, and onRestart also moves the selection back to tab 0 if the middle tab is still
 * selected. An intent extra or the stored "wo_zhubo" flag can jump to the third tab, and onDestroy
 * clears that flag.
 */
package com.talvirio.pdk.activity.live;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.uikit.business.session.model.SessionManager;
import com.tencent.qcloud.uikit.common.widget.UnReadCountTextViewForApp;
import com.tencent.qcloud.xiaozhibo.selfview.PreviewActivity;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.live.fragment.LiveCenterFragment;
import com.talvirio.pdk.activity.live.fragment.LiveHomeFragment;
import com.talvirio.pdk.scrollpager.my.FriendLiveFragment;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class LiveActivity extends FragmentActivity  {
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static LiveActivity mLiveActivity;
    public LiveActivity mMainActivity;
    public static int reLoginNum = 0;
    public static Bundle mainSave = null;
    public static int goSystemMessage;
    public TabLayout mTabLayout;
    public SystemBarTintManager mTintManager;
    /**
     * Titles, icons and fragments are parallel arrays indexed by tab position. Index 1 is the
     * camera tab that opens the preview screen instead of a page.
     */
    public int[] TAB_TITLES = new int[]{R.string.shouye, R.string.kaibo, R.string.zhuye};
    public int[] TAB_IMGS = new int[]{R.drawable.tab_shouye_selector, R.drawable.tab_carmera_check_selector, R.drawable.tab_person_check_selector};
    /**
     * The fragments are created once, together with the activity instance, and the adapter hands
     * out these same objects.
     */
    public Fragment[] TAB_FMENTS_SHARE = new Fragment[]{new LiveHomeFragment(), new FriendLiveFragment(), new LiveCenterFragment()};
    /**
     * Fixed at construction from TAB_TITLES.length, which is 3, so the page count does not change
     * even when the fragment array is replaced.
     */
    private final int COUNT = TAB_TITLES.length;
    private RelativeLayout r_unreadText;
    private View statusBarView;
    private Boolean isExit = false;
    protected LiveActivity maActivity1;
    public MyViewPagerAdapter mAdapter;
    /**
     * Static record of the last selected tab position, written before each selection is handled.
     */
    public static int fragmentType;
    private UnReadCountTextViewForApp unreadText;
    private String title;
    private String content;
    private String imageUrl;
    private String icon;
    /**
     * Left empty without calling super, so nothing is written to outState, including view and
     * fragment state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
    private String erweima_file = "";
    private Bitmap erweima_bt;
    public List<String> guangaoList = new ArrayList<>();
    public List<String> poster_list = new ArrayList<>();
    private String poster_url;
    private String short_url;
    public boolean isFirst = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);

        maActivity1 = this;
        keepFontSize();
        mLiveActivity = this;
        initView();



    }

    /**
     * Replaces the resources' configuration with default values, whose font scale is 1. Text size
     * therefore ignores the system font size setting, and the other configuration fields are reset
     * as well.
     */
    private void keepFontSize() {
        Resources res = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }




    private void initView() {
        // If either cached value is empty, both are reloaded from SharedPfUtils, with "" as the
        // default.
        if (TextUtils.isEmpty(SplashActivity.code) || TextUtils.isEmpty(SplashActivity.level)) {
            SplashActivity.code = SharedPfUtils.getData(this, "code", "");
            SplashActivity.level = SharedPfUtils.getData(this, "level", "");
        }
        mTabLayout = (TabLayout) findViewById(R.id.mainactivity_tablayout);
        // Passing 0 makes the first tab the one added as selected.
        setTabs(mTabLayout, getLayoutInflater(), TAB_TITLES, TAB_IMGS, 0);
        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewPager = (NoScrollViewPager) findViewById(R.id.mainactivity_viewpager);
        mViewPager.setAdapter(mAdapter);
        // A limit of 4 is above the three pages, so every page fragment stays alive once it has
        // been created.
        mViewPager.setOffscreenPageLimit(4);
        // These two listeners keep the tab strip and the pager in step with each other.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new ViewPagerOnTabSelectedListener(mViewPager));
        //通过意图控制定位到其他界面
        String come = getIntent().getStringExtra("come");
        // Only when the extra "come" is "1" does the screen start on the third page. A missing
        // extra is simply null here and leaves the first page showing.
        if ("1".equals(come)) {
            chooseTab2();
        }



    }


    public NoScrollViewPager mViewPager;


    public class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager mViewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // On the middle tab, setting page 0 fires the page-change listener, which selects tab
            // 0 again. The middle tab therefore never stays selected after this.
            fragmentType = tab.getPosition();
            Log.i("tabbbbbbbbbb", fragmentType + "");
            if (fragmentType == 1) {
                Intent intent = new Intent(LiveActivity.this, PreviewActivity.class);
                startActivity(intent);
                mViewPager.setCurrentItem(0);
            } else {
                // The remaining positions use a full-screen layout with a light status bar.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                //设置沉浸式
                if (tab.getPosition() == 1 || tab.getPosition() == 3 || tab.getPosition() == 4) {
                    if (SharedPfUtils.getData(getApplicationContext(), "color", "").equals("1") && !(tab.getPosition() == 2 || tab.getPosition() == 3 || tab.getPosition() == 4)) {
                        mTintManager.setStatusBarTintResource(R.color.topcoloryellow);
                    } else {
                        mTintManager.setStatusBarTintResource(R.color.white);
                    }
                } else if (tab.getPosition() == 0) {
                    // Tab 0 overwrites the flags with full-screen layout only, dropping the light
                    // status bar flag set just above. Tab 2 keeps both flags.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                mViewPager.setCurrentItem(tab.getPosition());
            }


        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting the middle tab takes the same path as selecting it, so the preview opens
            // even if that tab was already selected.
            if (tab.getPosition() == 1) {
                Intent intent = new Intent(LiveActivity.this, PreviewActivity.class);
                startActivity(intent);
                mViewPager.setCurrentItem(0);
            }

        }
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance for positions 0 to COUNT-1.
            return TAB_FMENTS_SHARE[position];
        }

        @Override
        public int getCount() {
            return COUNT;
        }

        /**
         * Swaps the shared array and refreshes the adapter. The count stays COUNT, so the new
         * array needs at least three entries.
         */
        public void setNotifyDataSetChanged(Fragment[] list) {
            TAB_FMENTS_SHARE = list;
            // 更新
            notifyDataSetChanged();
        }
    }

    public void chooseTab0() {
        mViewPager.setCurrentItem(0);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back, for example from the preview screen, with the middle tab still selected
        // moves the selection to tab 0.
        if (mTabLayout.getSelectedTabPosition() == 1) {
            mTabLayout.getTabAt(0).select();
        }
    }

    public void chooseTab2() {
        mViewPager.setCurrentItem(2);
    }


    /**
     * The icon comes from tabImgs and the title from the TAB_TITLES field, so both arrays need at
     * least tabImgs.length entries.
     */
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int[] tabTitlees, int[] tabImgs, int number) {
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabImgs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.tab_custom, null);
            tab.setCustomView(view);
            ImageView imgTab = (ImageView) view.findViewById(R.id.img_tab);
            imgTab.setImageResource(tabImgs[i]);
            TextView textView = (TextView) view.findViewById(R.id.tv_tab);
            textView.setText(TAB_TITLES[i]);
            // These fields are overwritten on each pass, so after the loop they refer to the last
            // tab's badge.
            r_unreadText = (RelativeLayout) view.findViewById(R.id.r_unreadText);
            r_unreadText.removeAllViews();
            unreadText = new UnReadCountTextViewForApp(this);
            r_unreadText.addView(unreadText);
            // Only the third tab's badge can appear, and only while the session manager's unread
            // total is above zero.
            if (i == 2 && SessionManager.getInstance().mUnreadTotal > 0) {
                unreadText.setVisibility(View.VISIBLE);
            } else {
                unreadText.setVisibility(View.GONE);
            }
            // Only the tab at index number is added as selected.
            if (number == i) {
                tabLayout.addTab(tab, true);
            } else {
                tabLayout.addTab(tab, false);
            }


        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // getIntent returns the same intent on every resume, so while it carries "1" the third tab
        // is selected again each time the screen resumes.
        String liveHomeBack = getIntent().getStringExtra("live_home_back");
        if ("1".equals(liveHomeBack)) {
            mTabLayout.getTabAt(2).select();
        }

        // The stored flag "wo_zhubo" equal to "1" also forces the third tab. It stays set until
        // onDestroy clears it.
        String wo_zhubo = SharedPfUtils.getData(this, "wo_zhubo", "");
        if ("1".equals(wo_zhubo)) {
            mTabLayout.getTabAt(2).select();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPfUtils.saveData(this, "wo_zhubo", "");
    }
}
