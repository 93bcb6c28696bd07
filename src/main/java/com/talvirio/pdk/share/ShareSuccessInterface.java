/*
 * Callback that the WeChat sharing helpers call after a share reports success.
 */
package com.talvirio.pdk.share;

public interface ShareSuccessInterface {
    void shareWxSuccess();
}
