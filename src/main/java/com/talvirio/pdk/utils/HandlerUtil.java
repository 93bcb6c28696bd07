package com.talvirio.pdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work later on the main thread.
 */
public class HandlerUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postDelay(Runnable runnable, int delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
