package com.tencent.qcloud.uikit.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Where tasks hand their results back: the main thread.
 */
public class TinyTaskExecutor {

    private static Handler sMainThreadHandler;

    public static synchronized Handler getMainThreadHandler() {
        if (sMainThreadHandler == null) {
            sMainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return sMainThreadHandler;
    }
}
