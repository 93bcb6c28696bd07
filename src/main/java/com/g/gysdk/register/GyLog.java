/*
 * Sends SDK log messages to two places: the Android log under TAG, and Log2 at a matching level.
 * info, debug and warn reach the Android log only when debugEnabled is set, while the error
 * methods write there unconditionally; every method also forwards to Log2. LogMessage builds
 * one-line messages from a header followed by name:value pairs.
 */
package com.g.gysdk.register;

import android.util.Log;

public class GyLog {
    /**
     * Gates only the Android log output of info, debug and warn; Log2 receives those calls either
     * way.
     */
    public static boolean debugEnabled = false;
    public static String TAG = "GySDK-Debug";

    public static void info(final String msg) {
        if (debugEnabled)
            Log.d(TAG, orNullText(msg));
        Log2.debug(msg);
    }

    public static void debug(final Throwable e) {
        if (debugEnabled)
            Log.d(TAG, "", e);
        Log2.debug(e);
    }

    public static void warn(final String msg) {
        if (debugEnabled)
            Log.w(TAG, orNullText(msg));
        Log2.warn(msg);
    }

    /**
     * Error paths ignore debugEnabled and go to Log2 at fatal level.
     */
    public static void error(final Throwable e) {
        Log.e(TAG, "", e);
        Log2.fatal(e);
    }

    public static void error(final String msg, final Throwable e) {
        Log.e(TAG, orNullText(msg), e);
        Log2.fatal(msg, e);
    }

    public static void errorLog(final String msg) {
        Log.e(TAG, orNullText(msg));
        Log2.fatal(msg);
    }

    /**
     * Null messages are passed to the Android log as the text "null".
     */
    private static String orNullText(String src) {
        return src != null ? src : "null";
    }

    public static LogMessage message(String header) {
        return new LogMessage(header);
    }

    /**
     * Each append adds a space, the name, a colon and the value, so
     * message("req").appendInt("code", 3).appendFlag("ok", true) gives "req code:3 ok:true".
     */
    public static class LogMessage {
        private StringBuilder builder = new StringBuilder();

        public LogMessage(String header) {
            builder.append(header);
        }

        public LogMessage appendInt(String name, int value) {
            builder.append(" ");
            builder.append(name);
            builder.append(":");
            builder.append(value);
            return this;
        }

        public LogMessage appendValue(String name, Object value) {
            builder.append(" ");
            builder.append(name);
            builder.append(":");
            // A null value is written as "null" rather than calling toString on it.
            if (value != null)
                builder.append(value.toString());
            else
                builder.append("null");
            return this;
        }

        public LogMessage appendFlag(String name, boolean value) {
            builder.append(" ");
            builder.append(name);
            builder.append(":");
            builder.append(value);
            return this;
        }

        @Override
        public String toString() {
            return builder.toString();
        }
    }
}
