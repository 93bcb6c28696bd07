/* Stand-in for the ByteDance Pangle ads SDK, public API (not served by any registry): the ad
 * manager and ad loader, which answer every load with onError "no ad". */

package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

class NoAdManager implements TTAdManager, TTAdNative {

    /** Error code reported for a load: no ad to fill the slot. */
    private static final int NO_AD = -1;

    @Override
    public TTAdNative createAdNative(Context context) {
        return this;
    }

    /** No permission is needed: no ad is ever shown. */
    @Override
    public void requestPermissionIfNecessary(Context context) {
    }

    /** Reports "no ad" to the listener on the main thread, so the caller's no-ad path runs. */
    @Override
    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, "no ad (code id " + adSlot.codeId + ")");
            }
        });
    }
}
