/* Stand-in for the ByteDance Pangle ads SDK, public API (not served by any registry): setup is
 * accepted; the ad manager it hands out never has an ad to load. */

package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final TTAdManager MANAGER = new NoAdManager();

    /** Accepts the config; there is no ad service to set up here. */
    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
