/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk;

/**
 * Push text of one message, carried with the message.
 */
public class TIMMessageOfflinePushSettings {
    private String descr;

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getDescr() {
        return descr;
    }
}
