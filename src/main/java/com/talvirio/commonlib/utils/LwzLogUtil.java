/*
 * Debug logging gated by AppConfig.IS_LOG; each tag is prefixed with AppConfig.LOG_TAG and a dash,
 * so "GsonUtil" becomes LOG_TAG-GsonUtil.
 */
package com.talvirio.commonlib.utils;

import android.util.Log;

import com.talvirio.commonlib.AppConfig;

/**
 * @description 日志工具：只在 AppConfig.IS_LOG 打开时输出
 */
public class LwzLogUtil {

    private LwzLogUtil() {
    }

    public static void d(String tag, String msg) {
        if (AppConfig.IS_LOG) {
            // String.valueOf turns a null message into the text "null".
            Log.d(AppConfig.LOG_TAG + "-" + tag, String.valueOf(msg));
        }
    }
}
