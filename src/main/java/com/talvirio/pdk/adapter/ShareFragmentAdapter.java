/*
 * Pairs a list of fragments with a parallel list of titles for a ViewPager. The fragment count
 * sets the page count, and getPageTitle returns null when titles are missing or shorter than the
 * fragments.
 */
package com.talvirio.pdk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvirio.pdk.base.BaseFragment;

import java.util.List;

/**
 * 邀请分享页的标签页：每个标签一个 Fragment，标题给 TabLayout 显示。
 */
public class ShareFragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private List<String> titles;

    public ShareFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: three fragments with two titles give a null title for position 2 instead of an
        // index error.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
