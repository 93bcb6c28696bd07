package com.evdavel.libs.preferences;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;

/**
 * A ContentProvider over SharedPreferences, so several processes read and write the same values.
 * Uris have the form content://authority/type/preferenceName/key, type being boolean or string;
 * a query returns one row with the column "value", or no row when the key is absent.
 * The app subclasses it and names its authority (the same as in the manifest).
 */
public abstract class PreferencesProvider extends ContentProvider {

    public static final String TYPE_BOOLEAN = "boolean";
    public static final String TYPE_STRING = "string";
    public static final String COLUMN_VALUE = "value";

    /**
     * The authority this provider is registered under in the manifest.
     */
    public abstract String getAuthorities();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() != 3) {
            return null;
        }
        SharedPreferences sp = getContext().getSharedPreferences(path.get(1), Context.MODE_PRIVATE);
        MatrixCursor cursor = new MatrixCursor(new String[]{COLUMN_VALUE});
        String key = path.get(2);
        if (sp.contains(key)) {
            if (TYPE_BOOLEAN.equals(path.get(0))) {
                cursor.addRow(new Object[]{sp.getBoolean(key, false) ? 1 : 0});
            } else {
                cursor.addRow(new Object[]{sp.getString(key, null)});
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        update(uri, values, null, null);
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> path = uri.getPathSegments();
        if (path.size() != 3 || values == null) {
            return 0;
        }
        SharedPreferences.Editor editor = getContext().getSharedPreferences(path.get(1), Context.MODE_PRIVATE).edit();
        if (TYPE_BOOLEAN.equals(path.get(0))) {
            editor.putBoolean(path.get(2), values.getAsBoolean(COLUMN_VALUE));
        } else {
            editor.putString(path.get(2), values.getAsString(COLUMN_VALUE));
        }
        return editor.commit() ? 1 : 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> path = uri.getPathSegments();
        if (path.size() != 3) {
            return 0;
        }
        return getContext().getSharedPreferences(path.get(1), Context.MODE_PRIVATE)
                .edit().remove(path.get(2)).commit() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
