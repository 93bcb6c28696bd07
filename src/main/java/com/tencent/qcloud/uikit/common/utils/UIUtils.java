package com.tencent.qcloud.uikit.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.uikit.TUIKit;

/**
 * Sizes in pixels and toasts for the chat component.
 */
public class UIUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** dp in pixels on this screen (rounded). */
    public static int getPxByDp(int dp) {
        return getPxByDp1(TUIKit.getAppContext(), dp);
    }

    /** dp in pixels for context's screen (rounded). */
    public static int getPxByDp1(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** Shows message as a long toast; may be called from any thread. */
    public static void toastLongMessage(final String message) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TUIKit.getAppContext(), message, Toast.LENGTH_LONG).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
