package com.evdavel.libs.preferences;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads and writes preferences through the app's PreferencesProvider, so the values are shared
 * between processes. The provider is found in the app's manifest; without one the values go
 * straight to SharedPreferences (PreferencesUtils).
 */
public class PreferencesProviderUtils {

    /**
     * Authority found by findAuthority, read and written only inside that synchronized method. It
     * stays null while no matching provider has been found, so each such call scans the package
     * again.
     */
    private static String sAuthority;

    private PreferencesProviderUtils() {
    }

    public static boolean putBoolean(Context context, String preference, String key, boolean value) {
        String authority = findAuthority(context);
        if (authority == null) {
            return PreferencesUtils.putBoolean(context, preference, key, value);
        }
        ContentValues values = new ContentValues();
        values.put(PreferencesProvider.COLUMN_VALUE, value);
        // The provider answers 1 when its commit succeeds and 0 otherwise, so true means the value
        // was stored.
        return context.getContentResolver().update(uri(authority, PreferencesProvider.TYPE_BOOLEAN, preference, key), values, null, null) > 0;
    }

    public static boolean getBoolean(Context context, String preference, String key, boolean defaultValue) {
        String authority = findAuthority(context);
        if (authority == null) {
            return PreferencesUtils.getBoolean(context, preference, key, defaultValue);
        }
        Cursor cursor = context.getContentResolver().query(uri(authority, PreferencesProvider.TYPE_BOOLEAN, preference, key), null, null, null, null);
        if (cursor == null) {
            return defaultValue;
        }
        try {
            // The provider writes true as 1 and false as 0, so any nonzero int reads as true; an
            // empty cursor means the key is absent.
            return cursor.moveToFirst() ? cursor.getInt(0) != 0 : defaultValue;
        } finally {
            cursor.close();
        }
    }

    public static String getString(Context context, String preference, String key, String defaultValue) {
        String authority = findAuthority(context);
        if (authority == null) {
            return PreferencesUtils.getString(context, preference, key, defaultValue);
        }
        Cursor cursor = context.getContentResolver().query(uri(authority, PreferencesProvider.TYPE_STRING, preference, key), null, null, null, null);
        if (cursor == null) {
            return defaultValue;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : defaultValue;
        } finally {
            cursor.close();
        }
    }

    private static Uri uri(String authority, String type, String preference, String key) {
        // appendPath encodes each segment, so a key containing "/" still arrives as one path
        // segment and the provider sees exactly three.
        return new Uri.Builder().scheme("content").authority(authority)
                .appendPath(type).appendPath(preference).appendPath(key).build();
    }

    /**
     * The authority of the first provider of this package that extends PreferencesProvider.
     */
    private static synchronized String findAuthority(Context context) {
        if (sAuthority != null) {
            return sAuthority;
        }
        try {
            // GET_PROVIDERS fills info.providers with the providers the package declares; it is
            // null when none are declared.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    // Loads each declared class by name and keeps the first that is a
                    // PreferencesProvider subclass; a class that cannot be loaded lands in the
                    // catch below, and the search ends with null.
                    if (PreferencesProvider.class.isAssignableFrom(Class.forName(provider.name))) {
                        sAuthority = provider.authority;
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            sAuthority = null;
        }
        return sAuthority;
    }
}
