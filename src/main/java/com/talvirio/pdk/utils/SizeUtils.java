package com.talvirio.pdk.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Size helpers: dp to px, a view's measured height and text scaled to the screen.
 */
public class SizeUtils {

    /** Width of the design the text sizes were made for, in dp. */
    private static final float DESIGN_WIDTH_DP = 360f;

    /** The text size each view had before its first scaling, so rebinding does not scale twice. */
    private static final Map<TextView, Float> BASE_SIZES = new WeakHashMap<>();

    public static int dp2px(double dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /** Measures the view unconstrained and returns its height in px. */
    public static int getMeasuredHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    /**
     * Scales the text of a view with the screen: its size is kept for a screen 360 dp wide and
     * grows or shrinks in proportion to the shorter side of the given screen size (px).
     */
    public static void changeViewSize(TextView view, int screenWidth, int screenHeight) {
        int shortSide = Math.min(screenWidth, screenHeight);
        if (shortSide <= 0) {
            return;
        }
        Float base = BASE_SIZES.get(view);
        if (base == null) {
            base = view.getTextSize();
            BASE_SIZES.put(view, base);
        }
        float designPx = DESIGN_WIDTH_DP * view.getResources().getDisplayMetrics().density;
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, base * shortSide / designPx);
    }
}
