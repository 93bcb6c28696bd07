/* Stand-in for the Huawei HMS Agent (not served by any registry): outcome of
 * connecting to HMS. */

package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {

    void onConnect(int result);
}
