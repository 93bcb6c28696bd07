package com.talvirio.pdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.talvirio.pdk.utils_erweima.QRCodeUtil;

/**
 * A QR code with a logo in its middle.
 */
public class EncodingUtils {

    /**
     * The QR code of the text, width x height px, with the logo drawn over its centre at a
     * fifth of the width (the high error correction of the code absorbs it); null on failure.
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        Bitmap qr = QRCodeUtil.createQRImage(content, width, height);
        if (qr == null || logo == null) {
            return qr;
        }
        int logoSize = width / 5;
        int left = (width - logoSize) / 2;
        int top = (height - logoSize) / 2;
        Canvas canvas = new Canvas(qr);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        return qr;
    }
}
