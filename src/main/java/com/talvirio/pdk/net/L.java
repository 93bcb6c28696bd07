/*
 * Logging helpers: d and iTag write to Logcat only in debug builds, while logFile appends a
 * timestamped line to a file in the cache directory in every build.
 */
package com.talvirio.pdk.net;

import android.util.Log;

import com.talvirio.pdk.BuildConfig;
import com.talvirio.pdk.base.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志：d / iTag 只在调试包输出；logFile 把错误追加到应用缓存目录的 net_log.txt
 */
public class L {

    private static final String LOG_FILE = "net_log.txt";

    private L() {
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            // String.valueOf turns a null msg into the text null, because Log rejects a null
            // message.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void iTag(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logFile(String msg) {
        // Before the application context exists the message is dropped without notice.
        if (BaseApplication.getContext() == null) {
            return;
        }
        File file = new File(BaseApplication.getContext().getCacheDir(), LOG_FILE);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // Opened in append mode and closed on each call; an IOException is logged, not thrown to
        // the caller.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            Log.e("L", "logFile: " + e.getMessage());
        }
    }
}
