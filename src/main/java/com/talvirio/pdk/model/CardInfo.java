/*
 * Stores seventeen String values, grouped by the prefixes parent_, top_ and me_ plus three
 * is_open_ values, each behind a getter/setter pair that stores and returns it unchanged. No
 * constructor is declared, so every field starts null. The only logic is toString, which is
 * declared above the fields; Java permits this because names inside a method body resolve against
 * the whole class.
 */
package com.talvirio.pdk.model;

public class CardInfo {

    /**
     * Prints fourteen of the seventeen fields in declaration order, each in single quotes, with
     * null shown as 'null'. top_id, parent_id and top_type are not printed, so two instances that
     * differ only in those fields give the same string, and a field added later appears here only
     * if it is appended by hand.
     */
    @Override
    public String toString() {
        return "CardInfo{" +
                "parent_image='" + parent_image + '\'' +
                ", parent_nickname='" + parent_nickname + '\'' +
                ", parent_mobile='" + parent_mobile + '\'' +
                ", parent_weixin='" + parent_weixin + '\'' +
                ", is_open_top='" + is_open_top + '\'' +
                ", top_image='" + top_image + '\'' +
                ", top_nickname='" + top_nickname + '\'' +
                ", top_mobile='" + top_mobile + '\'' +
                ", top_weixin='" + top_weixin + '\'' +
                ", me_mobile='" + me_mobile + '\'' +
                ", me_weixin='" + me_weixin + '\'' +
                ", is_open_mobile='" + is_open_mobile + '\'' +
                ", is_open_weixin='" + is_open_weixin + '\'' +
                ", parent_code='" + parent_code + '\'' +
                '}';
    }

    private String parent_image;
    private String parent_nickname;
    private String parent_mobile;
    private String parent_weixin;
    /**
     * The is_open_ fields are strings, not booleans, and no accessor consults them: getTop_mobile
     * returns top_mobile whatever is_open_top or is_open_mobile holds, so any gating on them is
     * left to the caller.
     */
    private String is_open_top;
    private String top_image;
    private String top_nickname;
    private String top_mobile;
    private String top_weixin;
    private String me_mobile;
    private String me_weixin;
    private String is_open_mobile;
    private String is_open_weixin;
    private String parent_code;
    /**
     * top_id and parent_id are kept apart from parent_code and the other prefixed values; nothing
     * keeps a prefix group in step, so changing parent_id leaves parent_nickname and parent_code
     * as they were.
     */
    private String top_id;
    private String parent_id;
    private String top_type;

    public String getTop_type() {
        return top_type;
    }

    /**
     * Like every setter here, this accepts null or any text and replaces the previous value with
     * no check.
     */
    public void setTop_type(String top_type) {
        this.top_type = top_type;
    }

    public String getParent_image() {
        return parent_image;
    }

    public void setParent_image(String parent_image) {
        this.parent_image = parent_image;
    }

    public String getParent_nickname() {
        return parent_nickname;
    }

    public void setParent_nickname(String parent_nickname) {
        this.parent_nickname = parent_nickname;
    }

    public String getParent_mobile() {
        return parent_mobile;
    }

    public void setParent_mobile(String parent_mobile) {
        this.parent_mobile = parent_mobile;
    }

    public String getParent_weixin() {
        return parent_weixin;
    }

    public void setParent_weixin(String parent_weixin) {
        this.parent_weixin = parent_weixin;
    }

    public String getIs_open_top() {
        return is_open_top;
    }

    public void setIs_open_top(String is_open_top) {
        this.is_open_top = is_open_top;
    }

    public String getTop_image() {
        return top_image;
    }

    public void setTop_image(String top_image) {
        this.top_image = top_image;
    }

    public String getTop_nickname() {
        return top_nickname;
    }

    public void setTop_nickname(String top_nickname) {
        this.top_nickname = top_nickname;
    }

    public String getTop_mobile() {
        return top_mobile;
    }

    public void setTop_mobile(String top_mobile) {
        this.top_mobile = top_mobile;
    }

    public String getTop_weixin() {
        return top_weixin;
    }

    public void setTop_weixin(String top_weixin) {
        this.top_weixin = top_weixin;
    }

    public String getMe_mobile() {
        return me_mobile;
    }

    public void setMe_mobile(String me_mobile) {
        this.me_mobile = me_mobile;
    }

    public String getMe_weixin() {
        return me_weixin;
    }

    public void setMe_weixin(String me_weixin) {
        this.me_weixin = me_weixin;
    }

    public String getIs_open_mobile() {
        return is_open_mobile;
    }

    public void setIs_open_mobile(String is_open_mobile) {
        this.is_open_mobile = is_open_mobile;
    }

    public String getIs_open_weixin() {
        return is_open_weixin;
    }

    public void setIs_open_weixin(String is_open_weixin) {
        this.is_open_weixin = is_open_weixin;
    }

    public String getParent_code() {
        return parent_code;
    }

    public void setParent_code(String parent_code) {
        this.parent_code = parent_code;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getTop_id() {
        return top_id;
    }

    public void setTop_id(String top_id) {
        this.top_id = top_id;
    }
}
