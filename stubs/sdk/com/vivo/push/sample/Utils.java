/* Stand-in for the vivo push SDK (not served by any registry): its sample
 * helper, writing status lines to the log. */

package com.vivo.push.sample;

import android.util.Log;

public class Utils {

    public static void updateContent(String content) {
        Log.i("VivoPush", content);
    }
}
