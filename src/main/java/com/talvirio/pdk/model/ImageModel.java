package com.talvirio.pdk.model;

import android.graphics.Bitmap;

/**
 * A downloaded picture handed to the web page's UI handler.
 */
public class ImageModel {

    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
