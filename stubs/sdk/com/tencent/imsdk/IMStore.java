/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The in-memory state of the IM (users, groups, messages, conversations) shared by the managers,
 * and the delivery of results on the main thread. Everything here was put in through the API.
 */
final class IMStore {
    static final Object LOCK = new Object();

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMS = 6017;
    static final int ERR_NO_TICKET = 6026;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_MUTED = 10017;
    static final int ERR_GROUP_ID_USED = 10021;
    static final int ERR_INVALID_USER = 20003;
    static final int ERR_IN_BLACKLIST = 20007;

    /** A failed call: code and description for the callback's onError. */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static final class Group {
        String id;
        String type;
        String name;
        String owner;
        String introduction = "";
        String notification = "";
        String faceUrl = "";
        final LinkedHashMap<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();
        final List<TIMMessage> messages = new ArrayList<>();
    }

    /** One conversation in one user's list; the first {@code read} messages count as read. */
    static final class Entry {
        TIMConversationType type;
        String peer;
        int read;
    }

    static String loginUser;
    static final Set<String> signedInBefore = new HashSet<>();
    static final Map<String, TIMUserProfile> profiles = new HashMap<>();
    static final Map<String, Set<String>> blackLists = new HashMap<>();
    static final Map<String, TIMOfflinePushSettings> pushSettings = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final Map<String, List<TIMMessage>> c2c = new HashMap<>();
    static final Map<String, LinkedHashMap<String, Entry>> entries = new HashMap<>();
    static final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    static long seq;
    private static Handler main;

    private IMStore() {
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Runs r on the main thread, after the current call returns. */
    static void post(Runnable r) {
        synchronized (LOCK) {
            if (main == null) {
                main = new Handler(Looper.getMainLooper());
            }
        }
        main.post(r);
    }

    static void done(final TIMCallBack cb) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess();
                }
            });
        }
    }

    static <T> void done(final TIMValueCallBack<T> cb, final T value) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(value);
                }
            });
        }
    }

    static void failed(final TIMCallBack cb, final Fail f) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(f.code, f.getMessage());
                }
            });
        }
    }

    static void failed(final TIMValueCallBack<?> cb, final Fail f) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(f.code, f.getMessage());
                }
            });
        }
    }

    /** The login user; fails when nobody is logged in. Call under LOCK. */
    static String me() throws Fail {
        if (loginUser == null) {
            throw new Fail(ERR_NOT_LOGGED_IN, "not logged in");
        }
        return loginUser;
    }

    /** The group; fails when there is none. Call under LOCK. */
    static Group group(String id) throws Fail {
        Group g = id == null ? null : groups.get(id);
        if (g == null) {
            throw new Fail(ERR_GROUP_NOT_FOUND, "group not found: " + id);
        }
        return g;
    }

    /** The group where user is a member; fails otherwise. Call under LOCK. */
    static Group memberGroup(String id, String user) throws Fail {
        Group g = group(id);
        if (!g.members.containsKey(user)) {
            throw new Fail(ERR_NO_PERMISSION, user + " is not a member of " + id);
        }
        return g;
    }

    /** Dissolves a group: it and its conversation leave every member's list. Call under LOCK. */
    static void dissolve(String groupId) {
        groups.remove(groupId);
        for (Map<String, Entry> mine : entries.values()) {
            mine.remove(TIMConversationType.Group.name() + "\n" + groupId);
        }
    }

    /** The profile of a user, made empty when the user is first seen. Call under LOCK. */
    static TIMUserProfile profile(String user) {
        TIMUserProfile p = profiles.get(user);
        if (p == null) {
            p = new TIMUserProfile(user);
            profiles.put(user, p);
        }
        return p;
    }

    static String pairKey(String a, String b) {
        return a.compareTo(b) <= 0 ? a + "\n" + b : b + "\n" + a;
    }

    /** The messages of owner's conversation with peer, oldest first (a live list). Call under LOCK. */
    static List<TIMMessage> messages(String owner, TIMConversationType type, String peer) {
        if (type == TIMConversationType.Group) {
            Group g = groups.get(peer);
            return g == null ? new ArrayList<TIMMessage>() : g.messages;
        }
        List<TIMMessage> l = c2c.get(pairKey(owner, peer));
        return l == null ? new ArrayList<TIMMessage>() : l;
    }

    /** owner's list entry for the conversation, made with {@code read} when missing. Call under LOCK. */
    static Entry entry(String owner, TIMConversationType type, String peer, int read) {
        LinkedHashMap<String, Entry> mine = entries.get(owner);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            entries.put(owner, mine);
        }
        String key = type.name() + "\n" + peer;
        Entry e = mine.get(key);
        if (e == null) {
            e = new Entry();
            e.type = type;
            e.peer = peer;
            e.read = read;
            mine.put(key, e);
        }
        return e;
    }

    /** owner's entry, or null. Call under LOCK. */
    static Entry findEntry(String owner, TIMConversationType type, String peer) {
        LinkedHashMap<String, Entry> mine = owner == null ? null : entries.get(owner);
        return mine == null ? null : mine.get(type.name() + "\n" + peer);
    }

    /** Unread messages of owner's entry: those after {@code read} from someone else. Call under LOCK. */
    static long unread(String owner, Entry e) {
        List<TIMMessage> l = messages(owner, e.type, e.peer);
        long n = 0;
        for (int i = Math.max(0, e.read); i < l.size(); i++) {
            if (!owner.equals(l.get(i).sender)) {
                n++;
            }
        }
        return n;
    }

    /** Hands a newly stored message to the message listeners. */
    static void deliver(final TIMMessage msg) {
        post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessage> one = new ArrayList<>();
                one.add(msg);
                for (TIMMessageListener l : listeners) {
                    l.onNewMessages(one);
                }
            }
        });
    }
}
