/*
 * Plugs Glide into BannerLayout: each banner slot loads its path into the given ImageView and
 * shows no_pic_banner while loading and when the load fails.
 */
package com.talvirio.pdk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;
import com.yyydjk.library.BannerLayout;

/**
 * Loads the pictures of a BannerLayout with Glide.
 */
public class GlideImageLoader implements BannerLayout.ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // With the application context, Glide ties the request to the app rather than to the
        // activity's lifecycle.
        Glide.with(context.getApplicationContext()).load(path)
                .apply(new RequestOptions().placeholder(R.mipmap.no_pic_banner).error(R.mipmap.no_pic_banner))
                .into(imageView);
    }
}
