package com.talvirio.pdk.utils;

import android.content.Context;

import com.talvirio.pdk.base.BaseApplication;

/**
 * Access to the application context from code without one.
 */
public class Utils {

    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
