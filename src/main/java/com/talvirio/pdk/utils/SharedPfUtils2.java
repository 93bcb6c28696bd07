package com.talvirio.pdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A second preferences file, "pinpinke2", for flags that must outlive the logout wipe of
 * SharedPfUtils (e.g. "share_download").
 */
public class SharedPfUtils2 {

    private static final String FILE_NAME = "pinpinke2";

    public static Object getData(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    public static void saveStringData(Context context, String key, String data) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, data).apply();
    }
}
