/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The login user's conversation with a user (C2C) or a group: sends and reads its messages.
 */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Stores the message in this conversation (giving it id, time and sender), then reports it to
     * cb and hands it to the message listeners. The sender is the login user, or the one set with
     * {@link TIMMessage#setSender}. Fails when nobody is logged in, the message is empty or already
     * sent, the receiver has the sender on the black list, the group is missing, the sender is not
     * a member (except in an AVChatRoom) or is muted there.
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final boolean toListeners;
        try {
            synchronized (IMStore.LOCK) {
                String sender = msg.otherClient ? msg.sender : IMStore.me();
                if (msg.msgId != null || msg.elems.isEmpty() || peer == null || peer.isEmpty()) {
                    throw new IMStore.Fail(IMStore.ERR_INVALID_PARAMS, "empty or already sent message");
                }
                List<TIMMessage> list;
                if (type == TIMConversationType.C2C) {
                    java.util.Set<String> black = IMStore.blackLists.get(peer);
                    if (black != null && black.contains(sender)) {
                        throw new IMStore.Fail(IMStore.ERR_IN_BLACKLIST, sender + " is on the black list of " + peer);
                    }
                    String key = IMStore.pairKey(sender, peer);
                    list = IMStore.c2c.get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                        IMStore.c2c.put(key, list);
                    }
                    IMStore.entry(sender, type, peer, list.size() + 1);
                    IMStore.entry(peer, type, sender, list.size());
                } else if (type == TIMConversationType.Group) {
                    IMStore.Group g = IMStore.group(peer);
                    TIMGroupMemberInfo m = g.members.get(sender);
                    if (m == null && !"AVChatRoom".equals(g.type)) {
                        throw new IMStore.Fail(IMStore.ERR_NO_PERMISSION, sender + " is not a member of " + peer);
                    }
                    if (m != null && m.silenceUntil > IMStore.now()) {
                        throw new IMStore.Fail(IMStore.ERR_MUTED, sender + " is muted in " + peer);
                    }
                    list = g.messages;
                    for (String member : g.members.keySet()) {
                        IMStore.entry(member, type, peer, member.equals(sender) ? list.size() + 1 : list.size());
                    }
                } else {
                    throw new IMStore.Fail(IMStore.ERR_INVALID_PARAMS, "cannot send to " + type);
                }
                msg.seq = ++IMStore.seq;
                msg.msgId = "msg_" + msg.seq;
                msg.time = IMStore.now();
                msg.sender = sender;
                msg.convType = type;
                msg.target = peer;
                list.add(msg);
                IMStore.profile(sender);
                toListeners = msg.otherClient || !sender.equals(IMStore.loginUser);
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb, msg);
        if (toListeners) {
            IMStore.deliver(msg);
        }
    }

    /**
     * Up to count messages before lastMsg (or the newest when null), newest first. Local and
     * server history are the same store here.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        getLocalMessage(count, lastMsg, cb);
    }

    /** Up to count messages before lastMsg (or the newest when null), newest first. */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> out = new ArrayList<>();
        try {
            synchronized (IMStore.LOCK) {
                List<TIMMessage> l = IMStore.messages(IMStore.me(), type, peer);
                int end = lastMsg == null ? l.size() : l.indexOf(lastMsg);
                if (end < 0) {
                    end = l.size();
                }
                for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                    out.add(l.get(i));
                }
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb, out);
    }

    /** Messages of this conversation the login user has not read. */
    public long getUnreadMessageNum() {
        synchronized (IMStore.LOCK) {
            IMStore.Entry e = IMStore.findEntry(IMStore.loginUser, type, peer);
            return e == null ? 0 : IMStore.unread(IMStore.loginUser, e);
        }
    }

    /** Marks the messages up to lastRead (all when null) as read. */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack cb) {
        try {
            synchronized (IMStore.LOCK) {
                String me = IMStore.me();
                IMStore.Entry e = IMStore.findEntry(me, type, peer);
                if (e != null) {
                    List<TIMMessage> l = IMStore.messages(me, type, peer);
                    int upTo = lastRead == null ? l.size() : l.indexOf(lastRead) + 1;
                    e.read = Math.max(e.read, upTo);
                }
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb);
    }
}
