/*
 * Shows a list of image URLs as ViewPager pages. Each page gets a fresh CENTER_CROP ImageView that
 * Glide loads with OtherUtils' shared request options. That ImageView is the page's key for
 * isViewFromObject and destroyItem.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvirio.pdk.utils.OtherUtils;

import java.util.List;

/**
 * 商品图片的 ViewPager 适配器：每页一张网络图片。
 */
public class ViewPagerAdapter1 extends PagerAdapter {
    private Context context;
    private List<String> images;

    public ViewPagerAdapter1(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built on each instantiateItem, because destroyItem only removes pages and
        // keeps none for reuse.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null list gives a count of zero, so this lookup runs only for positions inside a
        // non-null list.
        Glide.with(context).load(images.get(position)).apply(OtherUtils.getOptions()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
