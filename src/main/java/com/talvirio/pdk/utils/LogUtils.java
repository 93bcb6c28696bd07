package com.talvirio.pdk.utils;

import android.util.Log;

/**
 * Debug log under one tag.
 */
public class LogUtils {

    private static final String TAG = "pdk";

    public static void i(String msg) {
        Log.i(TAG, msg == null ? "null" : msg);
    }
}
