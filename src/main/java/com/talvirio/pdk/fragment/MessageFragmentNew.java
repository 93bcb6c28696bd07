/*
 * Shows a two-tab message screen: a ViewPager whose pages come from MessageFragmentFactory, linked
 * to a tab strip titled from the types array. onCreateView inflates the layout and wires a back
 * button. That button picks its exit path from a "push_id" value saved in shared preferences.
 * onActivityCreated runs after the views exist, then builds the pager adapter and styles the
 * strip. lazyLoad lets MainActivity steer this screen to the second tab through its static
 * goSystemMessage flag.
 */
package com.talvirio.pdk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStripextends;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.base.BaseFragment;
import com.talvirio.pdk.factory.MessageFragmentFactory;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SharedPfUtils;

public class MessageFragmentNew extends BaseFragment {

    private LinearLayout mLlBack;
    private PagerSlidingTabStripextends mMessageTabs;
    /**
     * Tab titles. Their count is the page count returned by getCount, and each index is the pager
     * position of the matching page.
     */
    private String[] types = {"官方通知", "订单消息"};
    private ViewPager mMessageViewPager;
    private MainFragmentStatePagerAdapter mMainFragmentStatePagerAdapter;
    private String mPush_id;
    FragmentManager manager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messagenew, container, false);
        mLlBack = (LinearLayout) view.findViewById(R.id.ll_back);
        mMessageTabs = (PagerSlidingTabStripextends) view.findViewById(R.id.home_tabs);
        mMessageViewPager = (ViewPager) view.findViewById(R.id.home_viewpager);
        // Read once, when the view is built, so the back button acts on the value stored at that
        // moment and not on later writes.
        mPush_id = SharedPfUtils.getData(getActivity(), "push_id", "");
        //返回监听
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" leads to MainActivity; "0" and any other value, including the empty default,
                // only finish with the same slide animation.
                if ("0".equals(mPush_id)) {
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                } else if ("1".equals(mPush_id)) {
                    // Cleared before leaving, so the next time this screen reads it, it falls
                    // through to the plain finish branch.
                    SharedPfUtils.saveStringData(getActivity(), "push_id", "");//置空
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                } else {
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                }
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 创建viewpager的适配器
        manager=getChildFragmentManager();
        mMainFragmentStatePagerAdapter = new MainFragmentStatePagerAdapter(manager);
        mMessageViewPager.setAdapter(mMainFragmentStatePagerAdapter);
        // With two pages and a limit of one, the page next to the visible one stays attached, so
        // both pages are kept alive.
        mMessageViewPager.setOffscreenPageLimit(1);
        mMessageViewPager.setCurrentItem(0);


        // 设置tab页的样式
        mMessageTabs.setBackgroundResource(R.drawable.bg_message_tab);
        mMessageTabs.setUnderlineHeight(AndroidUtils.dip2px(getActivity(), 1));
        mMessageTabs.setUnderlineColor(getResources().getColor(R.color.background));
        mMessageTabs.setIndicatorHeight(2);
        mMessageTabs.setIndicatorColor(getResources().getColor(R.color.background));
        // Each tab gets half the width minus 16dp. For example, if getWidth returns 1080 and
        // dip2px(16) returns 48, each tab is 540 - 48 = 492 wide, and the padding on the next line
        // is 1080 / 8 = 135.
        mMessageTabs.setDefaultTabLayoutParams(AndroidUtils.getWidth(getActivity()) / 2 - UiUtil.dip2px(getActivity(), 16));
        mMessageTabs.setTabPaddingLeftRight(AndroidUtils.getWidth(getActivity()) / 8);
        mMessageTabs.setDividerColor(getResources().getColor(R.color.background));
        // 关联tab页
        mMessageTabs.setViewPager(mMessageViewPager);
        // All three callbacks are empty, so page changes trigger nothing in this fragment.
        mMessageTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //点击去往系统通知
    @Override
    public void lazyLoad() {
        // Runs only when MainActivity set goSystemMessage to 2. If the second tab is already
        // showing, its fragment is asked to reload; otherwise the pager just switches to it.
        if (MainActivity.goSystemMessage == 2) {
            if (mMessageViewPager.getCurrentItem() == 1) {
                // Casting assumes the factory's page 1 is a BaseFragment; the null check covers a
                // factory that returns nothing.
                BaseFragment baseFragment = (BaseFragment) MessageFragmentFactory.getFragment(1);
                if (baseFragment != null) {
                    baseFragment.lazyLoad();
                }
            } else {
                mMessageViewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * Pager adapter that takes its pages from MessageFragmentFactory by position and its count and
     * titles from types.
     */
    class MainFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        public MainFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls this only when it holds no fragment for the position
            // yet.
            Fragment fragment = MessageFragmentFactory.getFragment(position);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment item = (Fragment) super.instantiateItem(container, position);
            return item;
        }

        @Override
        public int getCount() {
            return types.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return types[position];
        }

        /**
         * Empty body: the base removal of the page fragment never runs, so pages scrolled away
         * stay in the child manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
