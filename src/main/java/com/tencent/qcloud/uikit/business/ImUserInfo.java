/*
 * Serializable holder for one chat target: peer id, group flag, display name, avatar URL and
 * mobile, plus a checked flag and a message type. The search screen fills one from a tapped row,
 * stores it in peerMap under its peer id and passes the map back in the peers extra.
 */
package com.tencent.qcloud.uikit.business;

import java.io.Serializable;

public class ImUserInfo implements Serializable {

    String peer;
    /**
     * True for a group session and false for one-to-one. The search screen sets it from the row
     * type.
     */
    boolean isGroup;
    String messageType;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    boolean isChecked;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getPeer() {

        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }
    String nick_name;
    String mobile;
    String faceUrl;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
