package com.talvirio.pdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvirio.pdk.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's shared preferences. User data lives in the file "pinpinke" (the same file the code
 * also opens directly, e.g. for "code"); clearSp() empties it at logout. The permission-prompt
 * answers (the Quanxian pair) live in their own file "quanxian", so they outlive a logout.
 */
public class SharedPfUtils {

    public static final String FILE_NAME = "pinpinke";
    private static final String QUANXIAN_FILE_NAME = "quanxian";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a value under its own type: String, Boolean, Integer, Long or Float (others as text). */
    public static void saveData(Context context, String key, Object data) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (data == null) {
            editor.remove(key);
        } else if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else {
            editor.putString(key, data.toString());
        }
        editor.apply();
    }

    /**
     * Reads a value in the type of the default: a missing key gives the default, a stored value
     * of another type is converted (to text for a String default).
     */
    @SuppressWarnings("unchecked")
    public static <T> T getData(Context context, String key, T defValue) {
        Object value = sp(context).getAll().get(key);
        if (value == null || defValue == null) {
            return value == null ? defValue : (T) value;
        }
        if (defValue.getClass().isInstance(value)) {
            return (T) value;
        }
        String text = value.toString();
        try {
            if (defValue instanceof String) {
                return (T) text;
            } else if (defValue instanceof Boolean) {
                return (T) Boolean.valueOf(text);
            } else if (defValue instanceof Integer) {
                return (T) Integer.valueOf(text);
            } else if (defValue instanceof Long) {
                return (T) Long.valueOf(text);
            } else if (defValue instanceof Float) {
                return (T) Float.valueOf(text);
            }
        } catch (NumberFormatException e) {
            return defValue;
        }
        return defValue;
    }

    public static void saveStringData(Context context, String key, String data) {
        sp(context).edit().putString(key, data).apply();
    }

    /** Empties the user file "pinpinke" (logout); the Quanxian answers stay. */
    public static void clearSp() {
        sp(BaseApplication.getContext()).edit().clear().commit();
    }

    /** Whether the permission prompt named by key was answered (or refused, for keys ending in "Ju"). */
    public static boolean getQuanxianData(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(QUANXIAN_FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void saveQuanxianData(Context context, String key, boolean data) {
        context.getSharedPreferences(QUANXIAN_FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, data).apply();
    }

    /** Stores a string map as one JSON object text. */
    public static void putHashMapData(Context context, String key, Map<String, String> map) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        saveStringData(context, key, json.toString());
    }

    /** The map stored by putHashMapData, in stored order; empty when none was stored. */
    public static Map<String, String> getHashMapData(Context context, String key) {
        Map<String, String> map = new LinkedHashMap<>();
        String text = sp(context).getString(key, "");
        if (text == null || text.isEmpty()) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(text);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, json.optString(k));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
