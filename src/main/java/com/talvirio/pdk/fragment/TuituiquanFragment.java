/*
 * Runs a three-page pager under a three-button header. Each header click sets the shared static
 * type (the left and center clicks also set needGet), restyles the header through setTopTitleBack,
 * and jumps to the matching page. The adapter keeps pageList in step with the fragments that the
 * child FragmentManager actually attaches. It hides pages rather than destroying them, so later
 * lookups in pageList reach live instances.
 */
package com.talvirio.pdk.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseFragment1_coupons;
import com.talvirio.pdk.view.NoScrollViewPagerForBS;

import java.util.ArrayList;

public class TuituiquanFragment extends BaseFragment1_coupons {
    private NoScrollViewPagerForBS viewPager;

    private RelativeLayout r_all;
    private ArrayList<Fragment> pageList;
    private View view;

    /**
     * Static, so every instance and any other class share one value. The header clicks set it to
     * 1, 2 or 3 for pages 0, 1 and 2.
     */
    public static int type = 1;
    /**
     * Set to true by the left and center clicks only. The right click leaves it as it was.
     */
    public  static boolean needGet = true;
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tuituiquan, container, false);
        r_all = (RelativeLayout) view.findViewById(R.id.r_all);
        r_all.setPadding(0,getStatusBarHeight(getActivity()),0,0);
        viewPager = view.findViewById(R.id.pager);
        // The order fixes page positions: 0 and 1 are two distinct instances of one class, and 2
        // is the page the right click casts to BusinessSchoolFragment.
        pageList = new ArrayList<Fragment>();
        pageList.add(new TuiQuanFragment());
        pageList.add(new TuiQuanFragment());
        pageList.add(new BusinessSchoolFragment());
        // The adapter also uses this manager for its own show and hide transactions.
        FragmentManager manager = getChildFragmentManager();
        ContentPagerAdapter adapter = new ContentPagerAdapter(manager);
        viewPager.setAdapter(adapter);

        initTopButton(view);
        return view;
    }

    private LinearLayout r_title;
    private LinearLayout ll_title_left;
    private LinearLayout ll_title_center;
    private LinearLayout ll_title_right;
   private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The left, center and right order must match the indexes passed to setTopTitleBack and
     * setCurrentItem, and the child order inside r_title.
     */
    private void initTopButton(View view){
        r_title = view.findViewById(R.id.r_title);
        ll_title_left = view.findViewById(R.id.ll_title_left);
        ll_title_center = view.findViewById(R.id.ll_title_center);
        ll_title_right = view.findViewById(R.id.ll_title_right);
        ll_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                needGet = true;
                setTopTitleBack(0);
                viewPager.setCurrentItem(0,false);
            }
        });
        ll_title_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                needGet = true;
                setTopTitleBack(1);
                viewPager.setCurrentItem(1,false);
            }
        });
        ll_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                setTopTitleBack(2);
                viewPager.setCurrentItem(2,false);
                // Reads the instance that instantiateItem stored, and scrolls it to the top. The
                // cast holds only while index 2 stays a BusinessSchoolFragment.
                BusinessSchoolFragment businessSchoolFragment = (BusinessSchoolFragment)pageList.get(2);
                businessSchoolFragment.toTop();
            }
        });
    }

    /**
     * Highlights the child at index type and clears the rest. Every child must be a LinearLayout
     * whose first child is a TextView, or the casts throw. Example: type 1 gives child 1 the
     * yellow background with #4e4e4e text, while children 0 and 2 get transparent backgrounds with
     * white text. The parameter hides the static field.
     */
    private void setTopTitleBack(int type){
        for(int i = 0;i < r_title.getChildCount();i++){
            LinearLayout layout = (LinearLayout) r_title.getChildAt(i);
            TextView tv = (TextView) layout.getChildAt(0);
            if(type == i){
                layout.setBackgroundResource(R.drawable.bg_button_3_yellow);
                tv.setTextColor(Color.parseColor("#4e4e4e"));
            }else{
                layout.setBackgroundColor(getResources().getColor(R.color.transparent));
                tv.setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }





    private class ContentPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fragmentManager;

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return pageList.get(position);
        }

        @Override
        public int getCount() {
            return pageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment that the manager found under its tag instead of the
            // list's own, so the entry is overwritten to point at the live instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            pageList.set(position, fragment);
            fragmentManager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // super.destroyItem is not called, so the page stays attached and is only hidden.
            // instantiateItem shows it again later.
            Fragment fragment = pageList.get(position);
            fragmentManager.beginTransaction().hide(fragment).commit();
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void lazyLoad(String base64) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns the platform status_bar_height dimension in pixels. If that name is not found,
     * getIdentifier returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        int result;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        result = res.getDimensionPixelSize(resourceId);
        return result;
    }
}
