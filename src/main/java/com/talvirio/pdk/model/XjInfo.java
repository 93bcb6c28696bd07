/*
 * Holds one team member's id, name, avatar, mobile, type, register time, two counts and a flag,
 * all as strings with plain accessors.
 */
package com.talvirio.pdk.model;

/**
 * One member of the signed-in user's team (/nextlevel). type "1" is a first-level member; flag "1"
 * means already followed.
 */
public class XjInfo {

    private String duoke_id;
    private String nick_name;
    private String avatar_url;
    /**
     * Stored as given; nothing here masks or validates it.
     */
    private String mobile;
    /**
     * Text: a first-level check must compare against "1" with equals, and any other value, null
     * included, is simply not "1".
     */
    private String type;
    private String register_time;
    /**
     * count_order and count_laxin arrive as text; parse them before summing, since "3" + "4" gives
     * "34".
     */
    private String count_order;
    private String count_laxin;
    /**
     * Like type, a string; it reads null when the key was never set.
     */
    private String flag;

    public String getDuoke_id() {
        return duoke_id;
    }

    public void setDuoke_id(String duoke_id) {
        this.duoke_id = duoke_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public String getCount_order() {
        return count_order;
    }

    public void setCount_order(String count_order) {
        this.count_order = count_order;
    }

    public String getCount_laxin() {
        return count_laxin;
    }

    public void setCount_laxin(String count_laxin) {
        this.count_laxin = count_laxin;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
