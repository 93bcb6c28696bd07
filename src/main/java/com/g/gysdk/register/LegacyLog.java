/*
 * Deprecated adapters that forward old logging calls to Log2 or GyLog, turning null inputs into
 * empty text.
 */
package com.g.gysdk.register;

@Deprecated
public class LegacyLog {
    public static void logObject(Object obj) {
        final Object value = obj != null ? obj : "";
        // Throwables go to Log2's Throwable overload; any other object is logged through string
        // conversion.
        if (value instanceof Throwable) {
            Log2.verbose((Throwable) value);
        } else {
            Log2.verbose(value + "");
        }
    }

    public static void logInfo(String info) {
        GyLog.info(info);
    }

    public static void logError(String msg) {
        Log2.error(msg);
    }

    public static void logThrowable(Throwable throwable) {
        Log2.error(throwable);
    }

    public static void logPair(String tag, String msg) {
        Log2.verbose((tag != null ? tag : "") + (msg != null ? msg : ""));
    }
}
