/*
 * Crops each picture to its centred square, draws that square through a shader into a rounded
 * rectangle, and returns the new bitmap; the radius fixed at construction also goes into the cache
 * key.
 */
package com.tencent.qcloud.uikit.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that cuts a picture to a centred square with rounded corners (5dp),
 * for avatars in the chat lists.
 */
public class PicassoRoundTransform implements Transformation {

    private final float radius;

    public PicassoRoundTransform(Context context) {
        radius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square: a 400x300 picture gives size 300, x 50, y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can hand back source itself when nothing is cropped; recycling it then
        // would destroy the picture still in use.
        if (squared != source) {
            source.recycle();
        }
        Bitmap.Config config = squared.getConfig() != null ? squared.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(size, size, config);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
        squared.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // Putting the radius in the key keeps results for different densities apart in Picasso's
        // cache.
        return "round(" + radius + ")";
    }
}
