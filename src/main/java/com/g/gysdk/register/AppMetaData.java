/*
 * Reads the app's manifest meta-data once, at construction, and serves string values from it,
 * falling back to the caller's default on any error.
 */
package com.g.gysdk.register;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppMetaData {
    private Bundle metaData = null;

    public AppMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData stays null if the lookup fails or the manifest declares no meta-data.
            metaData = info.metaData;
        } catch (Throwable th) {
            Log2.info("get meta data error", th);
        }
    }

    public String getString(String key, String defaultValue) {
        try {
            // A null bundle throws here; the catch logs it and returns defaultValue.
            return metaData.getString(key, defaultValue);
        } catch (Throwable th) {
            Log2.info("get meta data value error", th);
        }
        return defaultValue;
    }
}
