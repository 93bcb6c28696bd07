/* Stand-in for the Huawei HMS Agent (not served by any registry): HMS is not
 * available here; connect and getToken report a non-zero result to the handler. */

package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {

    /** Result for "HMS not available"; 0 would mean success. */
    private static final int RESULT_NOT_SUPPORTED = -1;

    private HMSAgent() {
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(RESULT_NOT_SUPPORTED);
    }

    public static final class Push {

        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
            handler.onResult(RESULT_NOT_SUPPORTED);
        }
    }
}
