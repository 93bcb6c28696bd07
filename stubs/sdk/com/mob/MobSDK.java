/* Stand-in for MobSDK, the MobTech base of ShareSDK (not served by any registry): setup is
 * accepted; there is no MobTech service here. */

package com.mob;

import android.content.Context;

public class MobSDK {

    /** Accepts the app key and secret; there is no MobTech service to register with. */
    public static void init(Context context, String appKey, String appSecret) {
    }

    /** Accepts the user's privacy answer and reports completion to the callback, if one is given. */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
