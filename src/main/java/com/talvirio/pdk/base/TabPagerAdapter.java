/*
 * Supplies a fixed number of tab pages to a ViewPager. It asks a TabPagerListener for each page's
 * fragment and builds each tab title from a base title list plus an optional second list passed in
 * later through setData. The destroy flag and the null saved state together decide how pages
 * survive paging.
 */
package com.talvirio.pdk.base;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Set once at construction and must be above zero; titles are looked up by position in list,
     * so list needs an entry for each position below this count.
     */
    private final int PAGE_COUNT;
    private List<String> list;
    public TabPagerListener listener;
    private List<String> mList = new ArrayList<>();
    private boolean distroyitem = false;

    public TabPagerAdapter(FragmentManager fm, int count, List<String> list, TabPagerListener listener) {
        super(fm);
        if (list == null || list.isEmpty())
            throw new ExceptionInInitializerError("list can't be null or empty");
        if (count <= 0)
            throw new ExceptionInInitializerError("count value error");
        this.PAGE_COUNT = count;
        this.list = list;
        this.listener = listener;
    }

    public void setListener(TabPagerListener listener) {
        this.listener = listener;
    }

    /**
     * This constructor takes the destroy flag but sets no listener, so getItem returns null until
     * setListener is called.
     */
    public TabPagerAdapter(FragmentManager fm, int count, List<String> list, boolean mdistroyitem) {
        super(fm);
        this.distroyitem = mdistroyitem;
        if (list == null || list.isEmpty())
            throw new ExceptionInInitializerError("list can't be null or empty");
        if (count <= 0)
            throw new ExceptionInInitializerError("count value error");
        this.PAGE_COUNT = count;
        this.list = list;
    }

    public void setData(List<String> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }
    public interface TabPagerListener {
        Fragment getFragment(int index);
    }

    /**
     * With the flag false the fragment is never passed to the base class for removal, so pages
     * stay in place after leaving the pager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        /**不做页卡缓存**/
        if (distroyitem)
            super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        return listener == null ? null : listener.getFragment(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When mList has entries, both lists are read at the same position and joined with a tab,
        // e.g. "News" and "12" give "News\t12"; mList then needs an entry for every position
        // shown.
        if (mList!=null&&mList.size()>0){
            return list.get(position)+"\t"+ mList.get(position);
        }else {
            return list.get(position);
        }
    }

    @Override
    public Parcelable saveState() {
        // Returning null hands the pager no saved state for its pages.
        return null;
    }
}
