package com.talvirio.pdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Rounds chosen corners of a bitmap.
 */
public class BitmapFillet {

    public static final int TOP_LEFT = 1;
    public static final int TOP_RIGHT = 2;
    public static final int BOTTOM_LEFT = 4;
    public static final int BOTTOM_RIGHT = 8;

    /**
     * A copy of the bitmap with the corners named in the mask (TOP_LEFT | TOP_RIGHT | ...; 15 is
     * all four) rounded to the radius in px.
     */
    public static Bitmap fillet(Bitmap bitmap, int radius, int corners) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Square off the corners that stay sharp.
        if ((corners & TOP_LEFT) == 0) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if ((corners & TOP_RIGHT) == 0) {
            canvas.drawRect(w - radius, 0, w, radius, paint);
        }
        if ((corners & BOTTOM_LEFT) == 0) {
            canvas.drawRect(0, h - radius, radius, h, paint);
        }
        if ((corners & BOTTOM_RIGHT) == 0) {
            canvas.drawRect(w - radius, h - radius, w, h, paint);
        }
        return out;
    }
}
