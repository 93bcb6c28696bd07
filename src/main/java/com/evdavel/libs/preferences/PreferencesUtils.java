/*
 * Static helpers that read and write single typed values in a named SharedPreferences file, opened
 * with MODE_PRIVATE on every call. Each short getter delegates to its overload with a fixed
 * default, and each put method opens its own editor, makes one change and commits it before
 * returning.
 */
package com.evdavel.libs.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A utility class for accessing preference data.
 *
 */
public class PreferencesUtils {
	public static boolean getBoolean(Context context, String preference,
			String key) {
		// Returns false when the key is absent.
		return getBoolean(context, preference, key, false);
	}

	public static boolean getBoolean(Context context, String preference,
			String key, boolean defaultValue) {
		// As with the other getters, a value stored under the key with another type makes
		// SharedPreferences throw ClassCastException rather than return the default.
		return context.getSharedPreferences(preference, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
	}

	/**
	 * The editor is returned uncommitted, so several changes can be batched; nothing is saved
	 * until the caller calls commit or apply.
	 */
	public static SharedPreferences.Editor getEditor(Context context, String preferenece) {
		return context.getSharedPreferences(preferenece, Context.MODE_PRIVATE).edit();
	}

	public static float getFloat(Context context, String preference, String key) {
		// Defaults to -1, so a stored -1 cannot be told apart from a missing key; the short int
		// and long getters share this rule.
		return getFloat(context, preference, key, -1);
	}

	public static float getFloat(Context context, String preference,
			String key, float defaultValue) {
		return context.getSharedPreferences(preference, Context.MODE_PRIVATE).getFloat(key, defaultValue);
	}

	public static int getInt(Context context, String preference, String key) {
		return getInt(context, preference, key, -1);
	}

	public static int getInt(Context context, String preference, String key,
			int defaultValue) {
		return context.getSharedPreferences(preference, Context.MODE_PRIVATE).getInt(key, defaultValue);
	}

	public static long getLong(Context context, String preference, String key) {
		return getLong(context, preference, key, -1);
	}

	public static long getLong(Context context, String preference, String key,
			long defaultValue) {
		return context.getSharedPreferences(preference, Context.MODE_PRIVATE).getLong(key, defaultValue);
	}

	public static String getString(Context context, String preference,
			String key) {
		// Returns null when the key is absent.
		return getString(context, preference, key, null);
	}

	public static String getString(Context context, String preference,
			String key, String defaultValue) {
		return context.getSharedPreferences(preference, Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	public static boolean putBoolean(Context context, String preference,
			String key, boolean value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(preference,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		// commit writes synchronously and returns false if the write failed; the other put methods
		// and remove pass the same result back.
		return editor.commit();
	}

	public static boolean putFloat(Context context, String preference,
			String key, float value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(preference,
				Context.MODE_PRIVATE).edit();
		editor.putFloat(key, value);
		return editor.commit();
	}

	public static boolean putInt(Context context, String preference,
			String key, int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(preference,
				Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	public static boolean putLong(Context context, String preference,
			String key, long value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(preference,
				Context.MODE_PRIVATE).edit();
		editor.putLong(key, value);
		return editor.commit();
	}

	public static boolean putString(Context context, String preference,
			String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(preference,
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		return editor.commit();
	}

	public static boolean remove(Context context, String preference, String key) {
		SharedPreferences.Editor editor = context.getSharedPreferences(preference,
				Context.MODE_PRIVATE).edit();
		// Removing a key that does not exist still commits and returns the commit result.
		editor.remove(key);
		return editor.commit();
	}
}
