package com.talvirio.pdk.utils.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;
import com.talvirio.pdk.view.MyBanner.MyBanner;

/**
 * Loads the pictures of a MyBanner with Glide.
 */
public class GlideImageLoader implements MyBanner.ImageLoader {

    /** Shows a picture (url, file or resource id) in a page's image view. */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(path)
                .apply(new RequestOptions().placeholder(R.mipmap.no_pic_banner).error(R.mipmap.no_pic_banner))
                .into(imageView);
    }
}
