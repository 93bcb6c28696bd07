/*
 * Static key-value store backed by a private SharedPreferences file, delegating to one KvImpl
 * instance. init must run first to supply the Context. Until then, reads return null and ignore
 * the default, and writes are dropped with only a debug log.
 */
package com.valdanor.deviceid.util;

import android.content.Context;
import android.content.SharedPreferences;

public class KvStorage {
    public interface KvImpl {
        String getString2(String key, String defaultValue);

        void putString2(String key, String value);

        void init(Context context);
    }

    /**
     * Both methods open the same preferences file by name on every call.
     */
    private static KvImpl impl = new KvImpl() {
        Context context;

        @Override
        public String getString2(String key, String defaultValue) {
            if (context == null) {
                Logger.debug("Pdd.KVStorage", "getString key:%s, err: context has not init", key);
                return null;
            } else {
                SharedPreferences pref = context.getSharedPreferences("pdd_secure", Context.MODE_PRIVATE);
                return pref.getString(key, defaultValue);
            }
        }

        @Override
        public void putString2(String key, String value) {
            if (context == null) {
                Logger.debug("Pdd.KVStorage", "saveString key:%s, err: context has not init", key);
            } else {
                SharedPreferences pref = context.getSharedPreferences("pdd_secure", Context.MODE_PRIVATE);
                // apply updates memory at once and writes to disk asynchronously, so a later read
                // in this process sees the value, but a crash right after may lose it.
                pref.edit().putString(key, value).apply();
            }
        }

        @Override
        public void init(Context context) {
            this.context = context;
        }
    };

    public static String getString2(String key, String defaultValue) {
        return impl.getString2(key, defaultValue);
    }

    public static void putString2(String key, String value) {
        impl.putString2(key, value);
    }

    public static void init(Context context) {
        impl.init(context);
    }
}
