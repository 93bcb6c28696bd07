/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk.friendship;

/**
 * An entry of the black list, from {@link com.tencent.imsdk.TIMFriendshipManager#getBlackList}.
 */
public class TIMFriend {
    private final String identifier;

    /** Built by the IM stand-in. */
    public TIMFriend(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
