package com.talvirio.pdk.utils.ScreenUtil;

import android.content.Context;
import android.util.DisplayMetrics;

import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.utils.ToastUtils;

/**
 * Screen units and small UI helpers. The forms without a Context use the application's
 * resources.
 */
public class UiUtil {

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context : BaseApplication.getContext()).getResources().getDisplayMetrics();
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dip2px(null, dp);
    }

    /** sp to px, unrounded (for Paint.setTextSize). */
    public static float sp2px(float sp) {
        return sp * metrics(null).scaledDensity;
    }

    public static int getWindowWidth() {
        return metrics(null).widthPixels;
    }

    public static int getWindowHeight() {
        return metrics(null).heightPixels;
    }

    @SuppressWarnings("deprecation")
    public static int getColor(int colorRes) {
        return BaseApplication.getContext().getResources().getColor(colorRes);
    }

    public static void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /** Display name of a platform key of the search weights: tb, pdd, jd, mall. */
    public static String getPlatform(String key) {
        if ("tb".equals(key)) {
            return "淘宝";
        } else if ("pdd".equals(key)) {
            return "拼多多";
        } else if ("jd".equals(key)) {
            return "京东";
        } else if ("mall".equals(key)) {
            return "自营";
        }
        return "";
    }
}
