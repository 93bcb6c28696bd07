/*
 * Stand-in for the Tencent IM service's server-side REST API (account_import, portrait_set, destroy_group): what a
 * backend calls to hold its accounts in the IM. The other half of the in-memory IM stand-in.
 */
package com.tencent.imsdk;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Accounts the backend imports: from then on every client finds the account's profile (nick, face URL
 * and custom fields such as "Mobile"), as the real service holds the accounts a backend imported.
 */
public final class IMService {
    private IMService() {
    }

    /** Imports (or updates) an account with its profile; custom field names without the prefix. */
    public static void importAccount(String identifier, String nick, String faceUrl, Map<String, String> custom) {
        synchronized (IMStore.LOCK) {
            TIMUserProfile p = IMStore.profile(identifier);
            p.nickName = nick == null ? "" : nick;
            p.faceUrl = faceUrl == null ? "" : faceUrl;
            for (Map.Entry<String, String> e : custom.entrySet()) {
                p.customInfo.put(e.getKey(), e.getValue().getBytes(Charset.forName("UTF-8")));
            }
        }
    }

    /** Dissolves a group for every member, as its owner asked the backend; false when owner does not own it. */
    public static boolean destroyGroup(String groupId, String owner) {
        synchronized (IMStore.LOCK) {
            IMStore.Group g = IMStore.groups.get(groupId);
            if (g == null || !g.owner.equals(owner)) {
                return false;
            }
            IMStore.dissolve(groupId);
            return true;
        }
    }
}
