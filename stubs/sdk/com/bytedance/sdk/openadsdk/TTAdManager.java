/* Stand-in for the ByteDance Pangle ads SDK, public API (not served by any registry): the ad manager. */

package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {

    TTAdNative createAdNative(Context context);

    void requestPermissionIfNecessary(Context context);
}
