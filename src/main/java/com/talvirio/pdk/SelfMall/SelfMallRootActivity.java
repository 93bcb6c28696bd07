/*
 * Hosts a two-page ViewPager, the index fragment at page 0 and the center fragment at page 1,
 * under two bottom menu items. A click on a menu item scrolls to its page. Selecting a page swaps
 * the two icons between their plain and selected images. Each onResume reads two SharedPfUtils
 * flags that can force a page and then resets them, so a flag acts once per time it is set. The
 * activity also registers itself with BaseApplication and in a static field.
 */
package com.talvirio.pdk.SelfMall;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Fragment.SelfMallCenterFragment;
import com.talvirio.pdk.SelfMall.Fragment.SelfMallIndexFragment;
import com.talvirio.pdk.adapter.BannerAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.utils.SharedPfUtils;

import java.util.ArrayList;

/**
 *
 *商城主界面
 *里面2个fragment:首页 和个人中心
 */

public class SelfMallRootActivity extends FragmentActivity {

    /**
     * The first container selects page 0 and the second selects page 1.
     */
    private LinearLayout r_menu_index;
    private LinearLayout r_menu_user_info;

    /**
     * onPageSelected swaps these icons between their plain and "_c" images.
     */
    private ImageView im_menu_index;
    private ImageView im_menu_user_info;

    private ViewPager mViewPager;
    private BannerAdapter bannerAdapter;


    /**
     * List order is the page index that the adapter reads through getItem and getCount.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Set in onCreate, so it holds the most recently created instance.
     */
    public static SelfMallRootActivity mallRootActivity;
    /**
     * Lets the anonymous listener and the SharedPfUtils calls refer to this activity.
     */
    SelfMallRootActivity mSelfMallRootActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_mall);
        mSelfMallRootActivity = this;
        ImmersionBar.with(this)
                .init();
        BaseApplication.getBaseApplication().addMallActivity(this);
        r_menu_index = (LinearLayout) findViewById(R.id.r_menu_index);
        r_menu_user_info = (LinearLayout) findViewById(R.id.r_menu_user_info);

        im_menu_index = (ImageView) findViewById(R.id.im_menu_index);
        im_menu_user_info = (ImageView) findViewById(R.id.im_menu_user_info);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mallRootActivity = this;
        // Adding the index fragment before the center fragment makes them pages 0 and 1.
        fragments = new ArrayList<>();
        SelfMallIndexFragment selfMallIndexFragment = new SelfMallIndexFragment();
        fragments.add(selfMallIndexFragment);
        SelfMallCenterFragment selfMallCenterFragment = new SelfMallCenterFragment();
        fragments.add(selfMallCenterFragment);

        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only page 1 re-initialises ImmersionBar with a transparent status bar. Page 0
                // changes just the icons, so the status bar stays as page 1 left it.
                switch (i) {
                    case 0:
                        im_menu_index.setBackgroundResource(R.mipmap.menu_mall_index_c);
                        im_menu_user_info.setBackgroundResource(R.mipmap.menu_mall_user_info);
                        break;
                    case 1:
                        ImmersionBar.with(mSelfMallRootActivity).statusBarColor(R.color.transparent).transparentStatusBar().init();
                        im_menu_index.setBackgroundResource(R.mipmap.menu_mall_index);
                        im_menu_user_info.setBackgroundResource(R.mipmap.menu_mall_user_info_c);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        r_menu_index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true animates the scroll, and onPageSelected then updates the icons.
                mViewPager.setCurrentItem(0,true);
            }
        });
        r_menu_user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1,true);
            }
        });
    }

    /**
     * Public entry that other code can call to show page 0.
     */
    public void chooseTab1(){
        mViewPager.setCurrentItem(0);
    }



    /**
    * 方法描述：处理沉浸式状态栏渲染
    */
    protected void setStatusBarFullTransparent() {
        // On API 21 and up, this drops the translucent flag, lays content out behind the status
        // bar and makes the bar transparent. On API 19 and 20 it only sets the translucent flag.
        // Below 19 it does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag defaults to false. It is cleared after the jump so page 0 is forced only once
        // per time it is set.
        boolean needtoIndex = SharedPfUtils.getData(mSelfMallRootActivity,"needtoIndex",false);
        if(needtoIndex){
            //去首页
            mViewPager.setCurrentItem(0);
            SharedPfUtils.saveData(mSelfMallRootActivity,"needtoIndex",false);
        }

        // This check runs after the needtoIndex check, so when both flags are set the page ends on
        // 1. The value is rewritten to "1" so it does not fire again on the next resume.
        String is_back_center = SharedPfUtils.getData(mSelfMallRootActivity,"is_back_center","");
        if("0".equals(is_back_center)){
            mViewPager.setCurrentItem(1);
            SharedPfUtils.saveStringData(mSelfMallRootActivity,"is_back_center","1");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem is
     * called for a position only when its fragment is not already attached.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Replaces the activity's list and notifies the pager. getItem and getCount read that
         * outer field on every call, so the new size applies right away.
         */
        public void setNotifyDataSetChanged(ArrayList<Fragment> fragments) {
            SelfMallRootActivity.this.fragments = fragments;
            notifyDataSetChanged();
        }
    }
}
