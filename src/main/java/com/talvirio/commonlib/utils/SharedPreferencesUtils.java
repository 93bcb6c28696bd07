/*
 * Static getters and setters for string and int values in one private preferences file, reached
 * through the application context that AppManager holds. AppManager must hold that context before
 * the first call. Writes use apply, so the value is visible in memory at once and reaches disk in
 * the background.
 */
package com.talvirio.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvirio.commonlib.AppManager;

/**
 * @description SharedPreferences 工具。与 app 的 SharedPfUtils 同用 "pinpinke" 文件，
 * 所以 code、token 等登录数据两边读到的是同一份
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "pinpinke";

    private SharedPreferencesUtils() {
    }

    private static SharedPreferences sp() {
        return AppManager.getInstance().getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getDataString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void saveDataString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * Returns a boxed Integer that is never null, since getInt always yields the stored value or
     * defValue.
     */
    public static Integer getDataInteger(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void saveDataInteger(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
