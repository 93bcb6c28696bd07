/* Stand-in for Tencent GDT ads (not served by any registry): setup is accepted; no ad is
 * served here. */

package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** Accepts the app id; there is no ad service to set up. */
    public void initWith(Context context, String appId) {
    }
}
