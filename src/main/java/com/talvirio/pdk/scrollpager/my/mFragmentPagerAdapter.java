/*
 * Supplies a ViewPager with one new MyFragment1 page per CategoryInfo entry, passing the
 * category's name, position, id, grade and cid as string arguments. The Context given at
 * construction must be a TbPdd2Activity. That activity's intoType decides whether an empty
 * category id is replaced by the first category's id.
 */
package com.talvirio.pdk.scrollpager.my;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talvirio.pdk.activity.TbPdd2Activity;
import com.talvirio.pdk.model.CategoryInfo;

import java.util.List;

public class mFragmentPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private TbPdd2Activity mTbPdd2Activity;
    private MyFragment1 myFragment = null;
    private List<CategoryInfo> categoryList;

    public mFragmentPagerAdapter(FragmentManager fm, List<CategoryInfo> categoryList, Context context) {
        super(fm);
        this.categoryList = categoryList;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The cast fails unless the context passed to the constructor is a TbPdd2Activity.
        mTbPdd2Activity = (TbPdd2Activity) context;
        myFragment = new MyFragment1();
        myFragment.setTitle("This is " + position);
        Bundle bundle = new Bundle();
        bundle.putString("name", categoryList.get(position).getName());
        bundle.putString("position", String.valueOf(position));
        String category_id = categoryList.get(position).getId();
        String grade = categoryList.get(position).getGrade();
        String cid = categoryList.get(position).getCid();
        // With intoType 1 or 3, an empty id falls back to entry 0: for ids "12" and "", page 1
        // gets id "12".
        if ((mTbPdd2Activity.intoType==1||mTbPdd2Activity.intoType==3) && category_id.equals("")) {
            category_id=String.valueOf(categoryList.get(0).getId());
        }
        bundle.putString("id", category_id);
        bundle.putString("grade", grade);
        bundle.putString("cid", cid);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return "Tag" + position;
    }

    @Override
    public int getCount() {
        // One page per category, so an empty list gives a pager with no pages.
        return categoryList.size();
    }
}
