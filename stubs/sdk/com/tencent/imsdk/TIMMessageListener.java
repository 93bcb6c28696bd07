/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk;

import java.util.List;

/**
 * Hears new messages (see {@link TIMManager#addMessageListener}). Called on the main thread.
 */
public interface TIMMessageListener {
    /** @return true when the listener consumed the messages (later listeners still get them here) */
    boolean onNewMessages(List<TIMMessage> msgs);
}
