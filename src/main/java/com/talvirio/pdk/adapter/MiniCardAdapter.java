/*
 * Feeds a ViewPager from a list of image URLs. instantiateItem inflates gallery_item for each
 * page, fills its poster and adds it to the container. destroyItem removes that same view, and
 * isViewFromObject matches a page by identity, because the page view itself serves as the key
 * object.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;

import java.util.List;

/**
 * 图片卡片轮播（小程序卡片、直播引导图）：每页一张网络图片，没有地址的页显示 no_pic。
 */
public class MiniCardAdapter extends PagerAdapter {
    private List<String> urlList;
    private Context mContext;

    public MiniCardAdapter(List<String> urlList, Context mContext) {
        this.urlList = urlList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return urlList == null ? 0 : urlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent, so the layout root's XML layout parameters are dropped and
        // the container's defaults apply when the view is added.
        View view = LayoutInflater.from(mContext).inflate(R.layout.gallery_item, null);
        ImageView poster = view.findViewById(R.id.poster);
        String url = urlList.get(position);
        // A null or empty entry shows the local no_pic image instead of starting a network load.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).into(poster);
        } else {
            poster.setImageResource(R.mipmap.no_pic);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
