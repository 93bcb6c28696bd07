package com.talvirio.pdk;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The photos on the phone, part of the world around the app (Robolectric's host has no media
 * store): a few plain one-colour pictures in the shared Pictures folder, listed by the system's
 * media store (content://media) newest first. Pickers query it and read a photo through its
 * content URI; a picture the app saves there (insert) joins it, and so does a picture file the app
 * announces with MEDIA_SCANNER_SCAN_FILE, as a phone's media scanner adds it.
 */
public class PhonePhotos extends ContentProvider {
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_ADDED};
    /** red, blue, green, yellow: told apart at a glance. */
    private static final Color[] COLOURS = {new Color(0xE53935), new Color(0x1E88E5), new Color(0x43A047), new Color(0xFDD835)};

    /** Rows in COLUMNS' order, oldest first. */
    private final List<Object[]> rows = new ArrayList<>();

    /** Puts the photos on the phone (IMG_0001.png ... IMG_0004.png) and returns the media store that lists them. */
    public static PhonePhotos provide() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        PhonePhotos store = Robolectric.setupContentProvider(PhonePhotos.class, MediaStore.AUTHORITY);
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < COLOURS.length; i++) {
            BufferedImage image = new BufferedImage(480, 360, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(COLOURS[i]);
            g.fillRect(0, 0, 480, 360);
            g.dispose();
            File file = new File(dir, String.format("IMG_%04d.png", i + 1));
            ImageIO.write(image, "png", file);
            store.add(file, "image/png", now - COLOURS.length + i);
        }
        IntentFilter scan = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.addDataScheme("file");
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                store.scan(new File(intent.getData().getPath()));
            }
        }, scan);
        return store;
    }

    /** The media scanner: a picture file not listed yet joins the store (mime by its name, else its first bytes). */
    private void scan(File file) {
        if (!file.isFile()) {
            return;
        }
        for (Object[] row : rows) {
            if (file.getAbsolutePath().equals(row[1])) {
                return;
            }
        }
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        if (mime == null) {
            try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                mime = URLConnection.guessContentTypeFromStream(in);
            } catch (IOException e) {
                return;
            }
        }
        if (mime != null && mime.startsWith("image/")) {
            add(file, mime, System.currentTimeMillis() / 1000);
        }
    }

    /** The content URI of the photo with this file name, or null. */
    public Uri uriOf(String name) {
        for (Object[] row : rows) {
            if (name.equals(row[2])) {
                return uri((Long) row[0]);
            }
        }
        return null;
    }

    private Uri add(File file, String mime, long added) {
        long id = rows.size() + 1;
        rows.add(new Object[]{id, file.getAbsolutePath(), file.getName(), mime, added});
        return uri(id);
    }

    private static Uri uri(long id) {
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }

    /** The row a content URI names: an item URI's row; null for a collection or another. */
    private Object[] row(Uri uri) {
        String last = uri.getLastPathSegment();
        for (Object[] row : rows) {
            if (String.valueOf(row[0]).equals(last)) {
                return row;
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Pictures (or one picture), newest first; no videos or audio are on the phone. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        if (!uri.getPath().contains("/images/") && !uri.getPath().contains("/file")) {
            return cursor;
        }
        boolean item = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
        Object[] one = row(uri);
        for (int i = rows.size() - 1; i >= 0; i--) {
            Object[] row = rows.get(i);
            if (item && row != one) {
                continue;
            }
            Object[] values = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                int at = Arrays.asList(COLUMNS).indexOf(columns[c]);
                values[c] = at < 0 ? null : row[at];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        Object[] row = row(uri);
        return row == null ? "vnd.android.cursor.dir/image" : (String) row[3];
    }

    /** A picture saved to the gallery: a new file in Pictures, written through openFile. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String name = values == null ? null : values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        String mime = values == null ? null : values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, name == null ? "IMG_" + System.currentTimeMillis() + ".jpg" : name);
        return add(file, mime == null ? "image/jpeg" : mime, System.currentTimeMillis() / 1000);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return row(uri) == null ? 0 : 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Object[] row = row(uri);
        if (row == null) {
            return 0;
        }
        rows.remove(row);
        new File((String) row[1]).delete();
        return 1;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Object[] row = row(uri);
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File((String) row[1]), ParcelFileDescriptor.parseMode(mode));
    }
}
