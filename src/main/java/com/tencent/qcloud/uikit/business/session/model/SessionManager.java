package com.tencent.qcloud.uikit.business.session.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.uikit.TUIKit;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;
import com.tencent.qcloud.uikit.common.utils.Account;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The session list of the login user, built from the IM's conversations: each one's title, last
 * message, unread count and pinned (top) state, headed by the system sessions (官方公告, 推荐人公告,
 * 系统消息, 订单消息) that have a notice. Pinned peers are kept per user in the app's preferences. Lists shown by SessionPanel are refreshed whenever the sessions are loaded.
 */
public class SessionManager {

    private static final String TOP_PREFS = "uikit_session_top";
    /** Titles of the system sessions of Account.adminAccount / adminTempAccount, by index. */
    private static final String[] ADMIN_TITLES = {"官方公告", "推荐人公告", "系统消息", "订单消息"};
    private static final SessionManager INSTANCE = new SessionManager();

    /** Unread messages over all sessions, as of the last load. */
    public int mUnreadTotal;
    /** The sessions as of the last load. */
    public final SessionProvider mProvider = new SessionProvider();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reloads the sessions from the IM (may be called from any thread). When done, on the main
     * thread, the provider holds them (pinned first, then the newest message first), the shown
     * lists are refreshed and callBack (may be null) gets the list.
     */
    public void loadSession(final IUIKitCallBack callBack) {
        final String me = TIMManager.getInstance().getLoginUser();
        if (me == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    publish(withNotices(new ArrayList<SessionInfo>()), callBack);
                    if (callBack != null) {
                        callBack.onError("SessionManager", 6014, "not logged in");
                    }
                }
            });
            return;
        }
        Set<String> tops = readTops(me);
        final List<SessionInfo> sessions = new ArrayList<>();
        final List<TIMConversation> conversations = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            TIMConversationType type = conversation.getType();
            if (type != TIMConversationType.C2C && type != TIMConversationType.Group) {
                continue;
            }
            SessionInfo session = new SessionInfo();
            session.setPeer(conversation.getPeer());
            session.setGroup(type == TIMConversationType.Group);
            session.setTitle(titleOf(conversation.getPeer(), session.isGroup()));
            session.setLastMessage("");
            session.setUnRead(conversation.getUnreadMessageNum());
            session.setTop(tops.contains(conversation.getPeer()));
            sessions.add(session);
            conversations.add(conversation);
        }
        if (sessions.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    publish(withNotices(sessions), callBack);
                }
            });
            return;
        }
        // The last messages arrive on the main thread, one callback per conversation.
        final int[] left = {sessions.size()};
        for (int i = 0; i < sessions.size(); i++) {
            final SessionInfo session = sessions.get(i);
            conversations.get(i).getLocalMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    done();
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    if (messages != null && !messages.isEmpty()) {
                        MessageInfo last = MessageInfo.fromTIMMessage(messages.get(0));
                        session.setLastMessage(String.valueOf(last.getExtra()));
                        session.setLastMessageTime(last.getMsgTime());
                    }
                    done();
                }

                private void done() {
                    if (--left[0] == 0) {
                        publish(withNotices(sessions), callBack);
                    }
                }
            });
        }
    }

    /**
     * Pins (top true) or unpins the session with peer, for the login user; the list is reordered.
     */
    public void setSessionTop(String peer, boolean top) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null || peer == null) {
            return;
        }
        Set<String> tops = readTops(me);
        if (top) {
            tops.add(peer);
        } else {
            tops.remove(peer);
        }
        prefs().edit().putStringSet(me, tops).apply();
        List<SessionInfo> sessions = new ArrayList<>(mProvider.getDataSource());
        for (SessionInfo session : sessions) {
            if (peer.equals(session.getPeer())) {
                session.setTop(top);
            }
        }
        publish(sessions, null);
    }

    /** Runs on the main thread. */
    private void publish(List<SessionInfo> sessions, IUIKitCallBack callBack) {
        Collections.sort(sessions, new Comparator<SessionInfo>() {
            @Override
            public int compare(SessionInfo a, SessionInfo b) {
                int adminA = adminIndex(a.getPeer());
                int adminB = adminIndex(b.getPeer());
                if (adminA >= 0 || adminB >= 0) {
                    return adminA < 0 ? 1 : adminB < 0 ? -1 : Integer.compare(adminA, adminB);
                }
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
            }
        });
        int unread = 0;
        for (SessionInfo session : sessions) {
            unread += session.getUnRead();
        }
        mUnreadTotal = unread;
        mProvider.setDataSource(sessions);
        if (callBack != null && TIMManager.getInstance().getLoginUser() != null) {
            callBack.onSuccess(sessions);
        }
    }

    /**
     * Title of a session: the admin accounts by their role, a group by its name, a user by nick
     * name, else mobile, else id.
     */
    private static String titleOf(String peer, boolean group) {
        int admin = adminIndex(peer);
        if (admin >= 0) {
            return ADMIN_TITLES[admin];
        }
        if (group) {
            TIMGroupDetailInfo info = TIMGroupManager.getInstance().queryGroupInfo(peer);
            return info != null && !TextUtils.isEmpty(info.getGroupName()) ? info.getGroupName() : peer;
        }
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(peer);
        if (profile != null) {
            if (!TextUtils.isEmpty(profile.getNickName())) {
                return profile.getNickName();
            }
            byte[] mobile = profile.getCustomInfo().get("Mobile");
            if (mobile != null && mobile.length > 0) {
                return new String(mobile);
            }
        }
        return peer;
    }

    /** The index of an admin (system session) account, or -1. */
    private static int adminIndex(String peer) {
        for (int i = 0; i < ADMIN_TITLES.length; i++) {
            if (Account.adminAccount[i].equals(peer) || Account.adminTempAccount[i].equals(peer)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The sessions plus a header row for each system session the IM list lacks but whose notice
     * SessionFragment stored from /notify ("gonggao_xitong": message under "0".."3", time under
     * "time0".."time3"); such a row opens like the admin account's session.
     */
    private static List<SessionInfo> withNotices(List<SessionInfo> sessions) {
        List<SessionInfo> out = new ArrayList<>(sessions);
        boolean[] shown = new boolean[ADMIN_TITLES.length];
        for (SessionInfo session : sessions) {
            int admin = adminIndex(session.getPeer());
            if (admin >= 0) {
                shown[admin] = true;
            }
        }
        SharedPreferences notices = TUIKit.getAppContext().getSharedPreferences("gonggao_xitong", Context.MODE_PRIVATE);
        for (int i = 0; i < ADMIN_TITLES.length; i++) {
            String msg = notices.getString(String.valueOf(i), "");
            if (shown[i] || TextUtils.isEmpty(msg)) {
                continue;
            }
            SessionInfo session = new SessionInfo();
            session.setPeer(Account.adminAccount[i]);
            session.setTitle(ADMIN_TITLES[i]);
            session.setLastMessage(msg);
            try {
                Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(notices.getString("time" + i, ""));
                session.setLastMessageTime(time.getTime() / 1000);
            } catch (ParseException e) {
                session.setLastMessageTime(0);
            }
            out.add(session);
        }
        return out;
    }

    private static SharedPreferences prefs() {
        return TUIKit.getAppContext().getSharedPreferences(TOP_PREFS, Context.MODE_PRIVATE);
    }

    private static Set<String> readTops(String user) {
        return new HashSet<>(prefs().getStringSet(user, new HashSet<String>()));
    }

    /**
     * The loaded sessions, and the list adapters that show them.
     */
    public static class SessionProvider {

        private volatile List<SessionInfo> dataSource = new ArrayList<>();
        private final List<BaseAdapter> adapters = new ArrayList<>();

        /** The sessions, in list order (do not modify). */
        public List<SessionInfo> getDataSource() {
            return dataSource;
        }

        /** Runs on the main thread. */
        void setDataSource(List<SessionInfo> sessions) {
            dataSource = Collections.unmodifiableList(new ArrayList<>(sessions));
            for (BaseAdapter adapter : adapters) {
                adapter.notifyDataSetChanged();
            }
        }

        /** Refreshes adapter whenever the sessions change. */
        public void attachAdapter(BaseAdapter adapter) {
            if (!adapters.contains(adapter)) {
                adapters.add(adapter);
            }
        }

        public void detachAdapter(BaseAdapter adapter) {
            adapters.remove(adapter);
        }
    }
}
