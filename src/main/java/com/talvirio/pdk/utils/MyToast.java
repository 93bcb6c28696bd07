package com.talvirio.pdk.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast shown as a bar across the top of the screen.
 */
public class MyToast {

    /**
     * Shows the text centred in a bar of width x height px at the top of the screen, for the
     * toast duration given (Toast.LENGTH_SHORT or LENGTH_LONG).
     */
    @SuppressWarnings("deprecation")
    public static void show(Activity activity, int duration, int width, int height, String text) {
        TextView bar = new TextView(activity);
        bar.setWidth(width);
        bar.setHeight(height);
        bar.setGravity(Gravity.CENTER);
        bar.setBackgroundColor(0xCCFF4B4B);
        bar.setTextColor(Color.WHITE);
        bar.setText(text);
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setView(bar);
        toast.setDuration(duration);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.show();
    }
}
