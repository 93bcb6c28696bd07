/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Entry point of the IM: login, conversations, message listeners and push settings.
 */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Logs in as identifier; the signature must be given (it is not checked further here). */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            IMStore.failed(cb, new IMStore.Fail(IMStore.ERR_INVALID_PARAMS, "identifier and userSig are required"));
            return;
        }
        synchronized (IMStore.LOCK) {
            IMStore.loginUser = identifier;
            IMStore.signedInBefore.add(identifier);
            IMStore.profile(identifier);
        }
        IMStore.done(cb);
    }

    /** Logs in again as a user who logged in with a signature before; fails otherwise. */
    public void autoLogin(String identifier, TIMCallBack cb) {
        synchronized (IMStore.LOCK) {
            if (identifier == null || !IMStore.signedInBefore.contains(identifier)) {
                IMStore.failed(cb, new IMStore.Fail(IMStore.ERR_NO_TICKET, "no earlier login of " + identifier));
                return;
            }
            IMStore.loginUser = identifier;
        }
        IMStore.done(cb);
    }

    public void logout(TIMCallBack cb) {
        synchronized (IMStore.LOCK) {
            IMStore.loginUser = null;
        }
        IMStore.done(cb);
    }

    /** The login user, or null when nobody is logged in. */
    public String getLoginUser() {
        synchronized (IMStore.LOCK) {
            return IMStore.loginUser;
        }
    }

    /** The login user's conversation with peer (a user id, or a group id for Group). */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** The login user's conversations, the one with the newest message first. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> out = new ArrayList<>();
        synchronized (IMStore.LOCK) {
            final String me = IMStore.loginUser;
            if (me == null || IMStore.entries.get(me) == null) {
                return out;
            }
            List<IMStore.Entry> mine = new ArrayList<>(IMStore.entries.get(me).values());
            Collections.sort(mine, new Comparator<IMStore.Entry>() {
                @Override
                public int compare(IMStore.Entry a, IMStore.Entry b) {
                    return Long.compare(last(me, b), last(me, a));
                }
            });
            for (IMStore.Entry e : mine) {
                out.add(new TIMConversation(e.type, e.peer));
            }
        }
        return out;
    }

    private static long last(String me, IMStore.Entry e) {
        List<TIMMessage> l = IMStore.messages(me, e.type, e.peer);
        return l.isEmpty() ? 0 : l.get(l.size() - 1).seq;
    }

    /** Removes the conversation from the login user's list (it comes back with a new message). */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        synchronized (IMStore.LOCK) {
            String me = IMStore.loginUser;
            if (me == null || IMStore.entries.get(me) == null) {
                return false;
            }
            return IMStore.entries.get(me).remove(type.name() + "\n" + peer) != null;
        }
    }

    /** Keeps the login user's offline push settings. */
    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        synchronized (IMStore.LOCK) {
            if (IMStore.loginUser != null && settings != null) {
                TIMOfflinePushSettings kept = new TIMOfflinePushSettings();
                kept.setEnabled(settings.isEnabled());
                IMStore.pushSettings.put(IMStore.loginUser, kept);
            }
        }
    }

    /** The login user's offline push settings as last set (disabled when never set). */
    public void getOfflinePushSettings(TIMValueCallBack<TIMOfflinePushSettings> cb) {
        TIMOfflinePushSettings out = new TIMOfflinePushSettings();
        try {
            synchronized (IMStore.LOCK) {
                TIMOfflinePushSettings kept = IMStore.pushSettings.get(IMStore.me());
                out.setEnabled(kept != null && kept.isEnabled());
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb, out);
    }

    /**
     * Adds a listener for new messages: those other users send to the login user's conversations,
     * and every message sent with {@link TIMMessage#setSender} (another client of this process).
     */
    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !IMStore.listeners.contains(listener)) {
            IMStore.listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        IMStore.listeners.remove(listener);
    }
}
