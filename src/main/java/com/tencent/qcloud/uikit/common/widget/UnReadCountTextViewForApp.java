/*
 * Styles a text view as a red rounded badge entirely in its constructor; the caller only sets the
 * text.
 */
package com.tencent.qcloud.uikit.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * A red unread badge (a dot, or the count when its text is set).
 */
public class UnReadCountTextViewForApp extends AppCompatTextView {

    public UnReadCountTextViewForApp(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.RECTANGLE);
        // With the 16dp minimum size, an 8dp radius makes an empty badge a circle and a longer
        // count a pill.
        badge.setCornerRadius(8 * density);
        badge.setColor(Color.parseColor("#FF4B4B"));
        setBackground(badge);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        // Side padding only, so the height stays at the minimum.
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
    }
}
