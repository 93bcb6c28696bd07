/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk.friendship;

/**
 * Outcome for one user of a black-list change; result code 0 means done.
 */
public class TIMFriendResult {
    private final String identifier;
    private final int resultCode;

    /** Built by the IM stand-in. */
    public TIMFriendResult(String identifier, int resultCode) {
        this.identifier = identifier;
        this.resultCode = resultCode;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getResultCode() {
        return resultCode;
    }
}
