package com.talvirio.pdk.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * Text led by a small picture (e.g. the self-run mark before a goods name).
 */
public class TextAndPictureUtil {

    private static TextAndPictureUtil instance;

    public static synchronized TextAndPictureUtil getInstance() {
        if (instance == null) {
            instance = new TextAndPictureUtil();
        }
        return instance;
    }

    /** The text with the drawable, scaled to the text height of 14sp, in front of it. */
    @SuppressWarnings("deprecation")
    public SpannableString getText(Context context, String text, int drawableRes) {
        SpannableString span = new SpannableString("  " + (text == null ? "" : text));
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        int height = (int) (14 * context.getResources().getDisplayMetrics().scaledDensity);
        int width = drawable.getIntrinsicHeight() > 0
                ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
        drawable.setBounds(0, 0, width, height);
        span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
