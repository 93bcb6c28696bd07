package com.tencent.qcloud.uikit.business.session.model;

/**
 * A row of the friend search: a user (type 0), a group (type 1) or a heading (98 "more", 99
 * section title); fields named as the /address response keys.
 */
public class Address {

    private String duoke_id;
    private String nick_name;
    private String avatar_url;
    private String mobile;
    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
