/* Stand-in for the Huawei HMS Agent (not served by any registry): the TUIKit demo
 * helper kept in this package, which hands a vendor push token to the IM SDK. No vendor push service
 * here gives a token, so there is nothing to hand on. */

package com.huawei.android.hms.agent;

import android.text.TextUtils;
import android.util.Log;

public class ThirdPushTokenMgr {

    private static final String TAG = "ThirdPushTokenMgr";
    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();

    private boolean isLogin;
    private String thirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    /** Whether an IM account is signed in. */
    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public void setThirdPushToken(String token) {
        this.thirdPushToken = token;
    }

    /** Hands the token to IM when signed in and a token is known; neither IM offline push nor a token exists here. */
    public void setPushTokenToTIM() {
        if (!isLogin || TextUtils.isEmpty(thirdPushToken)) {
            Log.i(TAG, "no push token to upload");
            return;
        }
        Log.i(TAG, "no offline-push service to upload the token to");
    }
}
