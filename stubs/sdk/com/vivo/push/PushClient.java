/* Stand-in for the vivo push SDK (not served by any registry): vivo push is not
 * supported here; turning it on or off reports a non-zero state to the listener. */

package com.vivo.push;

import android.content.Context;

public class PushClient {

    /** State for "push not supported on this device"; any non-zero state is a failure. */
    private static final int STATE_NOT_SUPPORTED = 101;

    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    public void turnOffPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    /** No registration without push, so no id. */
    public String getRegId() {
        return null;
    }
}
