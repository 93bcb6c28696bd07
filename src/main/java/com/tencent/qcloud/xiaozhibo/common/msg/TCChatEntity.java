/*
 * Plain holder for one chat row, filled through setters. The chat list adapter's format reads
 * content, senderName, type and customType from it to build the coloured text of the row.
 */
package com.tencent.qcloud.xiaozhibo.common.msg;

/**
 * 聊天列表的一条：发送者、内容和类型。
 * type 为消息类型（0 文字，1 进房提示，1001 礼物）；customType 为自定义消息命令；
 * isWo 为 "0" 时是自己发的；userType 为发送者的用户类型。
 */
public class TCChatEntity {
    /**
     * When this is null or empty the row shows only the content, with no name in front.
     */
    private String senderName;
    private String content;
    /**
     * In the adapter, 1 shows the whole row in the notice colour and 1001 colours the content as a
     * gift; any other value shows plain content after the name.
     */
    private int type;
    /**
     * 1001 here also colours the content as a gift, even when type is not 1001.
     */
    private int customType;
    private String userId;
    private String userType;
    private String avatar;
    private String isWo;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCustomType() {
        return customType;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIsWo() {
        return isWo;
    }

    public void setIsWo(String isWo) {
        this.isWo = isWo;
    }
}
