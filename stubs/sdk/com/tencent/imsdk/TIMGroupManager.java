/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups of the login user: create, join, invite, remove, quit, read and change them.
 */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    private static final String[] TYPES = {"Private", "Public", "ChatRoom", "AVChatRoom"};

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** What {@link #createGroup} makes: type ("Private", "Public", "ChatRoom", "AVChatRoom") and name. */
    public static class CreateGroupParam {
        final String type;
        final String name;
        String groupId;
        String introduction = "";
        String notification = "";
        List<TIMGroupMemberInfo> members = new ArrayList<>();

        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name;
        }

        /** A chosen id; without one the group gets a new id. */
        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        /** Members besides the creator, who becomes the owner. */
        public void setMembers(List<TIMGroupMemberInfo> members) {
            this.members = members;
        }
    }

    /** Members to remove from a group. */
    public static class DeleteMemberParam {
        final String groupId;
        final List<String> members;
        String reason = "";

        public DeleteMemberParam(String groupId, List<String> members) {
            this.groupId = groupId;
            this.members = members;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

    /** Changes to a group's info; fields left unset stay as they are. */
    public static class ModifyGroupInfoParam {
        final String groupId;
        String groupName;

        public ModifyGroupInfoParam(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }

    /** Changes to one member of a group; fields left unset stay as they are. */
    public static class ModifyMemberInfoParam {
        final String groupId;
        final String identifier;
        TIMGroupReceiveMessageOpt receiveMessageOpt;
        Long silenceSeconds;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        /** How the member (the login user only) receives the group's messages. */
        public void setReceiveMessageOpt(TIMGroupReceiveMessageOpt opt) {
            this.receiveMessageOpt = opt;
        }

        /** Mutes the member for this many seconds from now (0 lifts it); the owner only. */
        public void setSilence(long seconds) {
            this.silenceSeconds = seconds;
        }
    }

    /** Creates a group owned by the login user; cb gets its id. */
    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> cb) {
        String id;
        try {
            synchronized (IMStore.LOCK) {
                String me = IMStore.me();
                if (!java.util.Arrays.asList(TYPES).contains(param.type) || param.name == null || param.name.isEmpty()) {
                    throw new IMStore.Fail(IMStore.ERR_INVALID_PARAMS, "bad group type or empty name");
                }
                id = param.groupId;
                if (id == null || id.isEmpty()) {
                    do {
                        id = "group_" + (++IMStore.seq);
                    } while (IMStore.groups.containsKey(id));
                } else if (IMStore.groups.containsKey(id)) {
                    throw new IMStore.Fail(IMStore.ERR_GROUP_ID_USED, "group id in use: " + id);
                }
                IMStore.Group g = new IMStore.Group();
                g.id = id;
                g.type = param.type;
                g.name = param.name;
                g.owner = me;
                g.introduction = param.introduction;
                g.notification = param.notification;
                add(g, me, TIMGroupMemberInfo.ROLE_OWNER);
                if (param.members != null) {
                    for (TIMGroupMemberInfo m : param.members) {
                        if (m != null && m.getUser() != null && !g.members.containsKey(m.getUser())) {
                            add(g, m.getUser(), TIMGroupMemberInfo.ROLE_NORMAL);
                        }
                    }
                }
                IMStore.groups.put(id, g);
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb, id);
    }

    /** Adds user as a member (an IM user, so with a profile). Call under LOCK. */
    private static void add(IMStore.Group g, String user, int role) {
        TIMGroupMemberInfo m = new TIMGroupMemberInfo(user);
        m.role = role;
        m.joinTime = IMStore.now();
        g.members.put(user, m);
        IMStore.profile(user);
    }

    /** Dissolves a group; the owner only. Its conversation leaves every member's list. */
    public void deleteGroup(String groupId, TIMCallBack cb) {
        try {
            synchronized (IMStore.LOCK) {
                IMStore.Group g = IMStore.group(groupId);
                if (!g.owner.equals(IMStore.me())) {
                    throw new IMStore.Fail(IMStore.ERR_NO_PERMISSION, "only the owner dissolves " + groupId);
                }
                IMStore.dissolve(groupId);
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb);
    }

    /** The login user joins a group that is not Private (joining twice is fine). */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        try {
            synchronized (IMStore.LOCK) {
                String me = IMStore.me();
                IMStore.Group g = IMStore.group(groupId);
                if ("Private".equals(g.type) && !g.members.containsKey(me)) {
                    throw new IMStore.Fail(IMStore.ERR_NO_PERMISSION, "a Private group is joined by invitation only");
                }
                if (!g.members.containsKey(me)) {
                    add(g, me, TIMGroupMemberInfo.ROLE_NORMAL);
                }
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb);
    }

    /** A member of the group adds users to it. */
    public void inviteGroupMember(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        List<TIMGroupMemberResult> out = new ArrayList<>();
        try {
            synchronized (IMStore.LOCK) {
                IMStore.Group g = IMStore.memberGroup(groupId, IMStore.me());
                for (String u : members) {
                    if (g.members.containsKey(u)) {
                        out.add(new TIMGroupMemberResult(u, TIMGroupMemberResult.RESULT_ALREADY));
                    } else {
                        add(g, u, TIMGroupMemberInfo.ROLE_NORMAL);
                        out.add(new TIMGroupMemberResult(u, TIMGroupMemberResult.RESULT_OK));
                    }
                }
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb, out);
    }

    /** The owner removes members (not himself) from the group. */
    public void deleteGroupMember(DeleteMemberParam param, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        List<TIMGroupMemberResult> out = new ArrayList<>();
        try {
            synchronized (IMStore.LOCK) {
                String me = IMStore.me();
                IMStore.Group g = IMStore.group(param.groupId);
                if (!g.owner.equals(me)) {
                    throw new IMStore.Fail(IMStore.ERR_NO_PERMISSION, "only the owner removes members of " + param.groupId);
                }
                for (String u : param.members) {
                    boolean removed = !g.owner.equals(u) && g.members.remove(u) != null;
                    out.add(new TIMGroupMemberResult(u, removed ? TIMGroupMemberResult.RESULT_OK : TIMGroupMemberResult.RESULT_FAIL));
                }
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb, out);
    }

    /** The login user leaves the group; the owner cannot. */
    public void quitGroup(String groupId, TIMCallBack cb) {
        try {
            synchronized (IMStore.LOCK) {
                String me = IMStore.me();
                IMStore.Group g = IMStore.memberGroup(groupId, me);
                if (g.owner.equals(me)) {
                    throw new IMStore.Fail(IMStore.ERR_OWNER_CANNOT_QUIT, "the owner cannot quit " + groupId);
                }
                g.members.remove(me);
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb);
    }

    /** The groups the login user is a member of, oldest first. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        List<TIMGroupBaseInfo> out = new ArrayList<>();
        try {
            synchronized (IMStore.LOCK) {
                String me = IMStore.me();
                for (IMStore.Group g : IMStore.groups.values()) {
                    if (g.members.containsKey(me)) {
                        out.add(new TIMGroupBaseInfo(g.id, g.name, g.type));
                    }
                }
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb, out);
    }

    /** The members of a group the login user is in, in join order. */
    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        List<TIMGroupMemberInfo> out = new ArrayList<>();
        try {
            synchronized (IMStore.LOCK) {
                IMStore.Group g = IMStore.memberGroup(groupId, IMStore.me());
                for (TIMGroupMemberInfo m : g.members.values()) {
                    TIMGroupMemberInfo c = m.copy();
                    IMStore.Entry e = IMStore.findEntry(m.getUser(), TIMConversationType.Group, groupId);
                    c.msgSeq = e == null ? 0 : Math.min(e.read, g.messages.size());
                    out.add(c);
                }
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb, out);
    }

    /** Details of the groups that exist among groupIds, in the order asked; fails when none does. */
    public void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        List<TIMGroupDetailInfo> out = new ArrayList<>();
        try {
            synchronized (IMStore.LOCK) {
                IMStore.me();
                for (String id : groupIds) {
                    IMStore.Group g = IMStore.groups.get(id);
                    if (g != null) {
                        out.add(detail(g));
                    }
                }
                if (out.isEmpty()) {
                    throw new IMStore.Fail(IMStore.ERR_GROUP_NOT_FOUND, "groups not found: " + groupIds);
                }
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb, out);
    }

    /** Details of a group the login user is in, or null (also for a user id). */
    public TIMGroupDetailInfo queryGroupInfo(String groupId) {
        synchronized (IMStore.LOCK) {
            IMStore.Group g = groupId == null ? null : IMStore.groups.get(groupId);
            return g != null && IMStore.loginUser != null && g.members.containsKey(IMStore.loginUser) ? detail(g) : null;
        }
    }

    private static TIMGroupDetailInfo detail(IMStore.Group g) {
        return new TIMGroupDetailInfo(g.id, g.name, g.owner, g.faceUrl, g.members.size());
    }

    /** A member changes the group's info. */
    public void modifyGroupInfo(ModifyGroupInfoParam param, TIMCallBack cb) {
        try {
            synchronized (IMStore.LOCK) {
                IMStore.Group g = IMStore.memberGroup(param.groupId, IMStore.me());
                if (param.groupName != null) {
                    if (param.groupName.isEmpty()) {
                        throw new IMStore.Fail(IMStore.ERR_INVALID_PARAMS, "empty group name");
                    }
                    g.name = param.groupName;
                }
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb);
    }

    /**
     * Changes a member: the receive option of the login user himself, or (by the owner) the mute of
     * another member, who then cannot send to the group until it ends.
     */
    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack cb) {
        try {
            synchronized (IMStore.LOCK) {
                String me = IMStore.me();
                IMStore.Group g = IMStore.memberGroup(param.groupId, me);
                TIMGroupMemberInfo m = g.members.get(param.identifier);
                if (m == null) {
                    throw new IMStore.Fail(IMStore.ERR_INVALID_PARAMS, param.identifier + " is not a member of " + param.groupId);
                }
                if (param.receiveMessageOpt != null && !me.equals(param.identifier)) {
                    throw new IMStore.Fail(IMStore.ERR_NO_PERMISSION, "the receive option is the member's own");
                }
                if (param.silenceSeconds != null && (!g.owner.equals(me) || g.owner.equals(param.identifier))) {
                    throw new IMStore.Fail(IMStore.ERR_NO_PERMISSION, "only the owner mutes other members");
                }
                if (param.receiveMessageOpt != null) {
                    m.receiveOpt = param.receiveMessageOpt;
                }
                if (param.silenceSeconds != null) {
                    m.silenceUntil = param.silenceSeconds > 0 ? IMStore.now() + param.silenceSeconds : 0;
                }
            }
        } catch (IMStore.Fail f) {
            IMStore.failed(cb, f);
            return;
        }
        IMStore.done(cb);
    }
}
