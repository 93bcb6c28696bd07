/*
 * Adapts Glide to the image picker's ImageLoader interface. Thumbnails are center-cropped in
 * RGB_565 with a placeholder, previews bypass the memory cache, and both fall back to the no_pic
 * drawable on error. A null or empty path is ignored, so the ImageView keeps whatever it showed
 * before.
 */
package com.tencent.qcloud.uikit.api;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.lcw.library.imagepicker.utils.ImageLoader;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.TUIKit;

public class GlideLoader implements ImageLoader {

    /**
     * RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, which halves memory for grid
     * thumbnails.
     */
    private RequestOptions mOptions = new RequestOptions().centerCrop().format(DecodeFormat.PREFER_RGB_565).placeholder(R.drawable.no_pic).error(R.drawable.no_pic);

    /**
     * Preview bitmaps are not kept in Glide's memory cache, and no placeholder is shown while they
     * load.
     */
    private RequestOptions mPreOptions = new RequestOptions().skipMemoryCache(true).error(R.drawable.no_pic);

    @Override
    public void loadImage(ImageView imageView, String s) {
        if (null == s || s.equals("")){

        }else{

            Glide.with(imageView.getContext()).applyDefaultRequestOptions(new RequestOptions()).load(s).apply(mOptions).into(imageView);
        }

    }

    @Override
    public void loadPreImage(ImageView imageView, String s) {
        if (null==s||s.equals("")){

        }else{
            Glide.with(imageView.getContext()).load(s).apply(mPreOptions).into(imageView);
        }
    }

    @Override
    public void clearMemoryCache() {
        // Uses the application context from TUIKit, so it does not depend on any ImageView or
        // Activity.
        Glide.get(TUIKit.getAppContext()).clearMemory();
    }
}
