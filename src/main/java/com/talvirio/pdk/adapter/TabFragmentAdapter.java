/*
 * Pages one fragment per CategoryInfo in the list and titles each tab with that category's name.
 * Each page is built through FragmentFactory.getFragment with its position and "2".
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvirio.pdk.factory.FragmentFactory;
import com.talvirio.pdk.model.CategoryInfo;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter{

    private FragmentManager fragmetnmanager;
    Context context;

    List<CategoryInfo>list;


    public TabFragmentAdapter(FragmentManager fm, Context context, List<CategoryInfo> titleList) {
        super(fm);
        this.context = context;
        fragmetnmanager = fm;
        this.list=titleList;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }


    @Override
    public Fragment getItem(int position) {
        // Only the position reaches the factory, so page content follows the index, not the
        // CategoryInfo at that index.
        return FragmentFactory.getFragment(position, "2");
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so no title is requested.
        if (null != list)
            return list.size();

        return 0;
    }
    /**
     * FragmentPagerAdapter reuses fragments it has already added, so pages at existing positions
     * keep their old fragment after this refresh.
     */
    public void notifyData(List<CategoryInfo> infoList){
        this.list = infoList;
        notifyDataSetChanged();
    }


}
