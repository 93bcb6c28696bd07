/*
 * Holds a group member's data in its own fields. The six overridden getters return the values set
 * through the matching setters, so nothing is read from the base object built with a null
 * argument. A new instance starts with null strings and map, zero role, flag and sequence, and
 * closed. The extra open flag records only whether the member's row is expanded.
 */
package com.tencent.qcloud.uikit.business;

import com.tencent.imsdk.TIMGroupMemberInfo;

import java.util.Map;

/**
 * A group member as the member-removal list keeps it: an IM group member whose fields are copied
 * in one by one, plus whether its row is opened (expanded).
 */
public class MyTIMGroupMemberInfo extends TIMGroupMemberInfo {

    private String user;
    private int role;
    private String nameCard;
    private long msgFlag;
    private long msgSeq;
    /**
     * Set and read only through its own getter and setter; toString leaves it out.
     */
    private Map<String, byte[]> customInfo;
    private boolean open;

    public MyTIMGroupMemberInfo() {
        super(null);
    }

    @Override
    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    @Override
    public long getMsgFlag() {
        return msgFlag;
    }

    public void setMsgFlag(long msgFlag) {
        this.msgFlag = msgFlag;
    }

    @Override
    public long getMsgSeq() {
        return msgSeq;
    }

    public void setMsgSeq(long msgSeq) {
        this.msgSeq = msgSeq;
    }

    @Override
    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo = customInfo;
    }

    /**
     * False until setOpen(true) is called; it is not part of the IM member data.
     */
    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public String toString() {
        return "MyTIMGroupMemberInfo{user='" + user + "', role=" + role + ", nameCard='" + nameCard
                + "', msgFlag=" + msgFlag + ", msgSeq=" + msgSeq + ", open=" + open + "}";
    }
}
