/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk.ext.group;

/**
 * A snapshot of a group's details, from {@link com.tencent.imsdk.TIMGroupManager#getGroupInfo}
 * and {@link com.tencent.imsdk.TIMGroupManager#queryGroupInfo}.
 */
public class TIMGroupDetailInfo {
    private final String groupId;
    private final String groupName;
    private final String groupOwner;
    private final String faceUrl;
    private final long memberNum;

    /** Built by the IM stand-in from its group state. */
    public TIMGroupDetailInfo(String groupId, String groupName, String groupOwner, String faceUrl, long memberNum) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupOwner = groupOwner;
        this.faceUrl = faceUrl;
        this.memberNum = memberNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public long getMemberNum() {
        return memberNum;
    }
}
