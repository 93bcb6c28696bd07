/*
 * Holds eleven String fields with a getter and setter for each; the field names match
 * LiveListModel.DataBean's except that id is absent.
 */
package com.talvirio.pdk.activity.live.model;

public class MainLiveList {
    /**
     * The fields have package access, so other classes in this package can read and write them
     * directly without the accessors.
     */
    String user_code;
    String live_id;
    String live_state;
    String live_image;
    String nickname;
    String fire;
    String official_flag;
    String live_title;  //直播标题
    String live_notice; //直播预告
    String live_time;    //开播时间
    String distance;  //范围

    /**
     * Accessors only return or assign the field; they do no checks or conversion, and unset values
     * come back as null.
     */
    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getLive_state() {
        return live_state;
    }

    public void setLive_state(String live_state) {
        this.live_state = live_state;
    }

    public String getLive_image() {
        return live_image;
    }

    public void setLive_image(String live_image) {
        this.live_image = live_image;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFire() {
        return fire;
    }

    public void setFire(String fire) {
        this.fire = fire;
    }

    public String getOfficial_flag() {
        return official_flag;
    }

    public void setOfficial_flag(String official_flag) {
        this.official_flag = official_flag;
    }

    public String getLive_title() {
        return live_title;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

    public String getLive_notice() {
        return live_notice;
    }

    public void setLive_notice(String live_notice) {
        this.live_notice = live_notice;
    }

    public String getLive_time() {
        return live_time;
    }

    public void setLive_time(String live_time) {
        this.live_time = live_time;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

}
