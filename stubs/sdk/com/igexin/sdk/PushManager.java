/* Stand-in for the Getui push SDK (not served by any registry): setup is accepted;
 * there is no push service here, so there is no client id (getClientid gives null). */

package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private IUserLoggerInterface logger;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Accepts the call; no push service is started. */
    public void initialize(Context context) {
    }

    /** Keeps the logger for the SDK's debug lines (none are written here). */
    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    /** No push service here, so no client id. */
    public String getClientid(Context context) {
        return null;
    }
}
