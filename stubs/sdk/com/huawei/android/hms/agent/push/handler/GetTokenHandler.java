/* Stand-in for the Huawei HMS Agent (not served by any registry): outcome of
 * asking for a push token. */

package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {

    void onResult(int result);
}
