/* Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): its logger,
 * writing to android.util.Log. */

package com.alibaba.baichuan.trade.common.utils;

import android.util.Log;

public class AlibcLogger {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
