package com.talvirio.pdk.view.banner;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen helpers for the banner.
 */
public class CommonUtil {

    /**
     * Screen size in px: x is the width, y the height; null without a context.
     */
    public static Point getScreenProperty(Context context) {
        if (context == null) {
            return null;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
