/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Profiles and the black list. A user's profile is known once the backend imported the account
 * ({@link IMService}), or the user logged in or was seen sending a message; its fields are what the
 * import and {@link #modifySelfProfile} set.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /**
     * The known profiles among users, in the order asked. Fails with 20003 when none of them is
     * known. forceUpdate makes no difference: there is one store.
     */
    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> out = new ArrayList<>();
        synchronized (IMStore.LOCK) {
            for (String u : users) {
                TIMUserProfile p = IMStore.profiles.get(u);
                if (p != null) {
                    out.add(p.copy());
                }
            }
        }
        if (out.isEmpty() && !users.isEmpty()) {
            IMStore.failed(cb, new IMStore.Fail(IMStore.ERR_INVALID_USER, "unknown users: " + users));
            return;
        }
        IMStore.done(cb, out);
    }

    /** The known profile of user, or null. */
    public TIMUserProfile queryUserProfile(String user) {
        synchronized (IMStore.LOCK) {
            TIMUserProfile p = user == null ? null : IMStore.profiles.get(user);
            return p == null ? null : p.copy();
        }
    }

    /**
     * Sets fields of the login user's profile: {@link TIMUserProfile#TIM_PROFILE_TYPE_KEY_NICK},
     * {@link TIMUserProfile#TIM_PROFILE_TYPE_KEY_FACEURL} (String values), and custom fields named
     * {@link TIMUserProfile#TIM_PROFILE_TYPE_KEY_CUSTOM_PREFIX} + name (String or byte[]).
     */
    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack cb) {
        try {
            synchronized (IMStore.LOCK) {
                TIMUserProfile p = IMStore.profile(IMStore.me());
                for (Map.Entry<String, Object> e : profile.entrySet()) {
                    String k = e.getKey();
                    boolean known = TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK.equals(k)
                            || TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL.equals(k)
                            || (k.startsWith(TIMUserProfile.TIM_PROFILE_TYPE_KEY_CUSTOM_PREFIX) && (e.getValue() instanceof String || e.getValue() instanceof byte[]));
                    if (!known || e.getValue() == null) {
                        throw new IMStore.Fail(IMStore.ERR_INVALID_PARAMS, "bad profile field " + k);
                    }
                }
                for (Map.Entry<String, Object> e : profile.entrySet()) {
                    String k = e.getKey();
                    Object v = e.getValue();
                    if (TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK.equals(k)) {
                        p.nickName = String.valueOf(v);
                    } else if (TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL.equals(k)) {
                        p.faceUrl = String.valueOf(v);
                    } else {
                        String name = k.substring(TIMUserProfile.TIM_PROFILE_TYPE_KEY_CUSTOM_PREFIX.length());
                        p.customInfo.put(name, v instanceof byte[] ? ((byte[]) v).clone() : ((String) v).getBytes(UTF8));
                    }
                }
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb);
    }

    /** Puts users on the login user's black list: they can no longer send to the login user. */
    public void addBlackList(List<String> users, TIMValueCallBack<List<TIMFriendResult>> cb) {
        List<TIMFriendResult> out = new ArrayList<>();
        try {
            synchronized (IMStore.LOCK) {
                String me = IMStore.me();
                Set<String> black = IMStore.blackLists.get(me);
                if (black == null) {
                    black = new LinkedHashSet<>();
                    IMStore.blackLists.put(me, black);
                }
                for (String u : users) {
                    black.add(u);
                    out.add(new TIMFriendResult(u, 0));
                }
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb, out);
    }

    /** Takes users off the login user's black list (result code 1 for a user who was not on it). */
    public void deleteBlackList(List<String> users, TIMValueCallBack<List<TIMFriendResult>> cb) {
        List<TIMFriendResult> out = new ArrayList<>();
        try {
            synchronized (IMStore.LOCK) {
                Set<String> black = IMStore.blackLists.get(IMStore.me());
                for (String u : users) {
                    out.add(new TIMFriendResult(u, black != null && black.remove(u) ? 0 : 1));
                }
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb, out);
    }

    /** The login user's black list, in the order added. */
    public void getBlackList(TIMValueCallBack<List<TIMFriend>> cb) {
        List<TIMFriend> out = new ArrayList<>();
        try {
            synchronized (IMStore.LOCK) {
                Set<String> black = IMStore.blackLists.get(IMStore.me());
                if (black != null) {
                    for (String u : black) {
                        out.add(new TIMFriend(u));
                    }
                }
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb, out);
    }
}
