/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk.log;

import android.util.Log;

/**
 * The SDK's log: writes to logcat.
 */
public class QLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
