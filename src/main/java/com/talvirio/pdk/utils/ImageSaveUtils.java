package com.talvirio.pdk.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving pictures to the phone's photos.
 */
public class ImageSaveUtils {

    /** Writes the bitmap as a JPEG into the photo folder and tells the media scanner; whether it worked. */
    public static boolean saveImageToPhotos(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File file = FileUtils.getDCIMFile(System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        return true;
    }

    /** Downloads the picture of a web page's save request into the photos, off the main thread, and says how it went. */
    public static void onSave(final String url, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = FileUtils.saveImageToSdCard(url);
                if (file != null) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    context.sendBroadcast(intent);
                    ToastUtils.show(context, "保存成功");
                } else {
                    ToastUtils.show(context, "保存失败");
                }
            }
        }).start();
    }
}
