/*
 * Provides ViewPager pages whose count is the size of a list of tab names. Page 0 is a
 * MyLiveFragment given the tab's name, with its position as both position and id. Page 1 is a
 * FriendLiveFragment created without arguments.
 */
package com.talvirio.pdk.scrollpager.my;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class mLiveFragmentPagerAdapter extends FragmentPagerAdapter {
    private MyLiveFragment myFragment = null;
    private FriendLiveFragment mFriendLive = null;
    private List<String> categoryList;

    private Context context;

    public mLiveFragmentPagerAdapter(FragmentManager fm, List<String> tabList, Context context) {
        super(fm);
        this.categoryList = tabList;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment mFragment = null;
        if (position == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("name", categoryList.get(position));
            bundle.putString("position", String.valueOf(position));
            // The id argument is only the position as text, so page 0 always gets id "0".
            String category_id = String.valueOf(position);
            bundle.putString("id", category_id);
            myFragment = new MyLiveFragment();
            myFragment.setArguments(bundle);
            return myFragment;
        } else if (position == 1) {
            mFriendLive = new FriendLiveFragment();
            return mFriendLive;
        } else {
            return mFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return "Tag" + position;
    }

    @Override
    public int getCount() {
        // The page count comes from the tab list, independent of which positions getItem builds.
        return categoryList.size();
    }
}
