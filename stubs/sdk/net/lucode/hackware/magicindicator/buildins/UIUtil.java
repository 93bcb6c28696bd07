/* Stand-in for MagicIndicator's UIUtil (hackware; not served by any registry), written from the app's callers. */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/**
 * Size conversions.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /** {@code dpValue} density-independent pixels in pixels, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
