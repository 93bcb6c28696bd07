/*
 * Holds one entry in a fans list (image, nickname, follow flag, id and fans_type), all nullable
 * text with plain accessors.
 */
package com.talvirio.pdk.model;

/**
 * 直播我的粉丝详细
 */
public class LiveMyFnasInfo {


    private String image;
    private String nickname;
    private String follow_flag;
    /**
     * id is text, so compare it with equals rather than ==, since two equal ids may be different
     * String objects.
     */
    private String id;
    private String fans_type;
    /**
     * Prints all five fields in single quotes; an unset field shows as 'null', for example
     * nickname='null'.
     */
    @Override
    public String toString() {
        return "LiveMyFnasInfo{" +
                "image='" + image + '\'' +
                ", nickname='" + nickname + '\'' +
                ", follow_flag='" + follow_flag + '\'' +
                ", id='" + id + '\'' +
                ", fans_type='" + fans_type + '\'' +
                '}';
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

    public String getFollow_flag() {
        return follow_flag;
    }

    public void setFollow_flag(String follow_flag) {
        this.follow_flag = follow_flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFans_type() {
        return fans_type;
    }

    public void setFans_type(String fans_type) {
        this.fans_type = fans_type;
    }
}
