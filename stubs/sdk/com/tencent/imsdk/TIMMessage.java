/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A message: its elements, and once sent its id, time (seconds), sender and conversation.
 */
public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    private TIMMessageOfflinePushSettings pushSettings;
    /** Set by {@link IMStore} when the message is stored. */
    String msgId;
    /** Store order, for sorting conversations. */
    long seq;
    long time;
    String sender;
    TIMConversationType convType;
    /** The group id, or the receiving user of a one-to-one message. */
    String target;
    /** True when the sender was set with {@link #setSender}: another client of this process sent it. */
    boolean otherClient;

    /**
     * Adds an element.
     *
     * @return 0, or 1 when the element is null
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        synchronized (IMStore.LOCK) {
            elems.add(elem);
        }
        return 0;
    }

    /** The element at i, or null when there is none. */
    public TIMElem getElement(int i) {
        synchronized (IMStore.LOCK) {
            return i >= 0 && i < elems.size() ? elems.get(i) : null;
        }
    }

    public int getElementCount() {
        synchronized (IMStore.LOCK) {
            return elems.size();
        }
    }

    /** Replaces this unsent message's elements and push settings with copies of src's. */
    public boolean copyFrom(TIMMessage src) {
        if (src == null || src == this) {
            return false;
        }
        synchronized (IMStore.LOCK) {
            elems.clear();
            for (TIMElem e : src.elems) {
                elems.add(e.copy());
            }
            pushSettings = src.pushSettings;
        }
        return true;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        this.pushSettings = settings;
    }

    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return pushSettings;
    }

    /**
     * Sends this message as another user of this process (a second client, e.g. a live room's
     * audience). Such messages reach every message listener, the sender's own included.
     */
    public void setSender(String sender) {
        this.sender = sender;
        this.otherClient = sender != null;
    }

    /** The sender, or null before the message is sent. */
    public String getSender() {
        return sender;
    }

    /** True when the login user sent it. */
    public boolean isSelf() {
        String me = TIMManager.getInstance().getLoginUser();
        return me != null && me.equals(sender);
    }

    /** The id, or null before the message is sent. */
    public String getMsgId() {
        return msgId;
    }

    /** Send time in seconds. */
    public long timestamp() {
        return time;
    }

    /** The conversation the message is in, as the login user sees it; null before it is sent. */
    public TIMConversation getConversation() {
        if (convType == null) {
            return null;
        }
        if (convType == TIMConversationType.Group) {
            return new TIMConversation(convType, target);
        }
        String me = TIMManager.getInstance().getLoginUser();
        return new TIMConversation(convType, target.equals(me) ? sender : target);
    }
}
