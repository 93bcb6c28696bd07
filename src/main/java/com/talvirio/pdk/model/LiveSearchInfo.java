/*
 * Carries one live-room search result as fifteen String fields covering room details, counters,
 * status flags and distance, with a getter and setter per field and a toString for logging.
 * Setters store whatever they receive, null included, and getters return the same reference.
 * Values such as total_hot, fans_count and distance are kept as text, so a caller that sorts or
 * sums them must parse them first and handle null or non-numeric values.
 */
package com.talvirio.pdk.model;

/**
 * 直播搜索
 */
public class LiveSearchInfo {
    /**
     * With changci_id and room_id this is one of three id fields; the class does not tie them
     * together or check that any of them is set.
     */
    private String duoke_id;
    private String changci_id;
    private String nickname;
    private String avatar;
    private String room_id;
    private String room_title;
    private String room_image;
    private String room_notice;
    private String total_hot;
    private String fans_count;
    /**
     * status, follow_status and official_flag are free-form Strings here; no constants or checks
     * in this class limit which values they take, so comparisons are done on text.
     */
    private String status;
    private String live_time;
    private String follow_status;
    private String official_flag;
    private String distance;

    @Override
    public String toString() {
        // Prints every field in declaration order, each wrapped in single quotes; a field never
        // set shows as 'null' because string concatenation renders a null reference that way.
        return "LiveSearchInfo{" +
                "duoke_id='" + duoke_id + '\'' +
                ", changci_id='" + changci_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", room_id='" + room_id + '\'' +
                ", room_title='" + room_title + '\'' +
                ", room_image='" + room_image + '\'' +
                ", room_notice='" + room_notice + '\'' +
                ", total_hot='" + total_hot + '\'' +
                ", fans_count='" + fans_count + '\'' +
                ", status='" + status + '\'' +
                ", live_time='" + live_time + '\'' +
                ", follow_status='" + follow_status + '\'' +
                ", official_flag='" + official_flag + '\'' +
                ", distance='" + distance + '\'' +
                '}';
    }

    /**
     * The accessors are not in field order, because changci_id, distance and official_flag come
     * first; each pair touches only its own field, so the order has no effect.
     */
    public String getChangci_id() {
        return changci_id;
    }

    public void setChangci_id(String changci_id) {
        this.changci_id = changci_id;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOfficial_flag() {
        return official_flag;
    }

    public void setOfficial_flag(String official_flag) {
        this.official_flag = official_flag;
    }

    public String getDuoke_id() {
        return duoke_id;
    }

    public void setDuoke_id(String duoke_id) {
        this.duoke_id = duoke_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_title() {
        return room_title;
    }

    public void setRoom_title(String room_title) {
        this.room_title = room_title;
    }

    public String getRoom_image() {
        return room_image;
    }

    public void setRoom_image(String room_image) {
        this.room_image = room_image;
    }

    public String getRoom_notice() {
        return room_notice;
    }

    public void setRoom_notice(String room_notice) {
        this.room_notice = room_notice;
    }

    public String getTotal_hot() {
        return total_hot;
    }

    public void setTotal_hot(String total_hot) {
        this.total_hot = total_hot;
    }

    public String getFans_count() {
        return fans_count;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLive_time() {
        return live_time;
    }

    public void setLive_time(String live_time) {
        this.live_time = live_time;
    }

    public String getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(String follow_status) {
        this.follow_status = follow_status;
    }
}
