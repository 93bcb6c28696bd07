/*
 * Holds a record of fourteen String fields exposed through plain getters and setters, plus a
 * toString that prints every field. Counts and amounts are stored as text with no parsing or range
 * checks, so values such as "0" or "-3" are kept exactly as set. Every field is null until it is
 * set. equals and hashCode are inherited from Object, so instances compare by identity only.
 */
package com.tencent.qcloud.xiaozhibo.info;

public class LiveFinishInfo {
    private String nickname;
    private String avatar;
    private String live_name;
    private String live_time;
    /**
     * user_count and max_online are set independently; nothing checks that one is not larger than
     * the other.
     */
    private String user_count;
    private String max_online;
    private String new_user;
    private String message_count;
    private String incoming;
    private String hot_value;

    /**
     * live_guide's accessors appear before its field declaration, which Java allows.
     */
    public String getLive_guide() {
        return live_guide;
    }

    public void setLive_guide(String live_guide) {
        this.live_guide = live_guide;
    }

    private String order_count;
    /**
     * Stays text; "12.50" is returned as "12.50", and turning it into a number, with whatever
     * rounding that needs, is left to the caller.
     */
    private String order_amount;
    private String data_intro;
    private String live_guide;

    @Override
    public String toString() {
        // Prints all fourteen fields in declaration order, each in single quotes, so a null field
        // appears as 'null'.
        return "LiveFinishInfo{" +
                "nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", live_name='" + live_name + '\'' +
                ", live_time='" + live_time + '\'' +
                ", user_count='" + user_count + '\'' +
                ", max_online='" + max_online + '\'' +
                ", new_user='" + new_user + '\'' +
                ", message_count='" + message_count + '\'' +
                ", incoming='" + incoming + '\'' +
                ", hot_value='" + hot_value + '\'' +
                ", order_count='" + order_count + '\'' +
                ", order_amount='" + order_amount + '\'' +
                ", data_intro='" + data_intro + '\'' +
                ", live_guide='" + live_guide + '\'' +
                '}';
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

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public String getLive_time() {
        return live_time;
    }

    public void setLive_time(String live_time) {
        this.live_time = live_time;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public String getMax_online() {
        return max_online;
    }

    public void setMax_online(String max_online) {
        this.max_online = max_online;
    }

    public String getNew_user() {
        return new_user;
    }

    public void setNew_user(String new_user) {
        this.new_user = new_user;
    }

    public String getMessage_count() {
        return message_count;
    }

    public void setMessage_count(String message_count) {
        this.message_count = message_count;
    }

    public String getIncoming() {
        return incoming;
    }

    public void setIncoming(String incoming) {
        this.incoming = incoming;
    }

    public String getHot_value() {
        return hot_value;
    }

    public void setHot_value(String hot_value) {
        this.hot_value = hot_value;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getData_intro() {
        return data_intro;
    }

    public void setData_intro(String data_intro) {
        this.data_intro = data_intro;
    }

}
