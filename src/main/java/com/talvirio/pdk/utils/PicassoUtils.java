package com.talvirio.pdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Picasso image loading with placeholder and error art.
 */
public class PicassoUtils {

    /** Loads an image url; an empty url shows the error art. */
    public static void loadImageWithHolderAndError(Context context, String url, int placeholderRes, int errorRes, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(errorRes);
            return;
        }
        Picasso.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
    }

    /** Loads a poster file saved for sharing. */
    public static void loadImageWithHolderAndErrorShare(Context context, File file, ImageView imageView) {
        Picasso.with(context).load(file).into(imageView);
    }
}
