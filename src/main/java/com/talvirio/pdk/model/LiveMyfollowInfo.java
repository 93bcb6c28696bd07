/*
 * Holds one user entry as eight plain String fields, each read and written through a matching
 * getter and setter that store and return the value with no checks, plus a toString for logging.
 * Nothing is initialised, so every getter returns null until its setter has run, and counts such
 * as fans_num and distance stay as text that a caller must parse.
 */
package com.talvirio.pdk.model;

/**
 * 直播关注我的人
 */
public class LiveMyfollowInfo {
    private String id;
    private String friend_type;
    private String image;
    private String nickname;
    private String live_flag;
    private String fans_num;
    private String distance;
    /**
     * Unlike the other fields, this one capitalises Id, and its accessors follow that spelling as
     * getChangci_Id and setChangci_Id, so code looking for getChangci_id will not find it.
     */
    private String changci_Id;

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so a fresh object prints
        // id='null', friend_type='null' and so on; the last entry is labelled changci_id in lower
        // case even though the field is changci_Id.
        return "LiveMyfollowInfo{" +
                "id='" + id + '\'' +
                ", friend_type='" + friend_type + '\'' +
                ", image='" + image + '\'' +
                ", nickname='" + nickname + '\'' +
                ", live_flag='" + live_flag + '\'' +
                ", fans_num='" + fans_num + '\'' +
                ", distance='" + distance + '\'' +
                ", changci_id='" + changci_Id + '\'' +
                '}';
    }

    public String getChangci_Id() {
        return changci_Id;
    }

    public void setChangci_Id(String changci_Id) {
        this.changci_Id = changci_Id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFriend_type() {
        return friend_type;
    }

    public void setFriend_type(String friend_type) {
        this.friend_type = friend_type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLive_flag() {
        return live_flag;
    }

    public void setLive_flag(String live_flag) {
        this.live_flag = live_flag;
    }

    public String getFans_num() {
        return fans_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
