/*
 * Static helpers for the live module. They read the saved user code, derive the server base
 * address from a string resource, and open the app's live home screen by class name.
 */
package com.tencent.qcloud.xiaozhibo.selfview.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.qcloud.xiaozhibo.R;

/**
 * 直播模块取用户编号、后台地址和回到直播首页。
 */
public class APPUtils {
    private static final String TAG = "APPUtils";

    /**
     * 当前用户编号（登录时存进 "pinpinke" 的 "code"），未登录为 ""。
     */
    public static String getUserCode(Context context) {
        // Returns "" rather than null when no code was saved, so callers test with isEmpty().
        return context.getSharedPreferences("pinpinke", Context.MODE_PRIVATE).getString("code", "");
    }

    /**
     * 后台地址：与 BaseApplication.getAppurl() 同为 R.string.url，末尾不带 "/"，调用方接 "/path"。
     */
    public static String getBaseurl(Context context) {
        String url = context.getString(R.string.url);
        // Removes only one trailing slash. A value ending in "//" keeps one slash, and callers
        // then produce a doubled slash when appending "/path".
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * 打开直播首页（app 的 LiveActivity，按类名查找）。
     */
    public static void jumpLiveActivity(Activity activity) {
        try {
            // Resolving the class by name at runtime means a missing class only logs an error and
            // opens nothing, instead of failing to compile or crash.
            Class<?> clazz = Class.forName("com.talvirio.pdk.activity.live.LiveActivity");
            Intent intent = new Intent(activity, clazz);
            // If the screen already runs in the task, the screens above it are closed and the
            // existing instance gets the intent instead of a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "LiveActivity not found", e);
        }
    }
}
