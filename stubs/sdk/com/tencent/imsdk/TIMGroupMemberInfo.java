/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A member of a group. Built by the app to name members of a new group, and returned by
 * {@link TIMGroupManager#getGroupMembers} as a snapshot.
 */
public class TIMGroupMemberInfo {
    /** Values of {@link #getRole()}. */
    static final int ROLE_NORMAL = 200;
    static final int ROLE_OWNER = 400;

    private final String user;
    int role = ROLE_NORMAL;
    long joinTime;
    String nameCard = "";
    TIMGroupReceiveMessageOpt receiveOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    /** Time (seconds) until which the member may not speak; 0 when not muted. */
    long silenceUntil;
    long msgSeq;
    final Map<String, byte[]> customInfo = new HashMap<>();

    public TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    TIMGroupMemberInfo copy() {
        TIMGroupMemberInfo m = new TIMGroupMemberInfo(user);
        m.role = role;
        m.joinTime = joinTime;
        m.nameCard = nameCard;
        m.receiveOpt = receiveOpt;
        m.silenceUntil = silenceUntil;
        m.msgSeq = msgSeq;
        m.customInfo.putAll(customInfo);
        return m;
    }

    public String getUser() {
        return user;
    }

    /** 400 for the owner, 200 for other members. */
    public int getRole() {
        return role;
    }

    /** Join time in seconds. */
    public long getJoinTime() {
        return joinTime;
    }

    public String getNameCard() {
        return nameCard;
    }

    /** The receive option as a number: the ordinal of {@link TIMGroupReceiveMessageOpt}. */
    public long getMsgFlag() {
        return receiveOpt.ordinal();
    }

    /** How many of the group's messages this member has read. */
    public long getMsgSeq() {
        return msgSeq;
    }

    /** Time (seconds) until which the member is muted; 0 when not muted. */
    public long getSilenceSeconds() {
        return silenceUntil;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
