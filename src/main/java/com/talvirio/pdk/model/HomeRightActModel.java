/*
 * Describes one floating button: image, type, url, theme_type and several separate id fields, each
 * kept as nullable text through plain getters and setters. This class only stores the ids and does
 * not choose among them or check that any one is present.
 */
package com.talvirio.pdk.model;

/**
 * 主页面右侧悬浮按钮
 */

public class HomeRightActModel {


    private String image;
    private String type;
    private String url;
    private String jd_theme_id;//线报id、优惠券
    private String theme_id;
    private String self_tb_theme_id;  //自有标签
    private String theme_type; // 跳哪里
    /**
     * Is_flage starts with a capital letter and its setter's parameter is is_flage in lower case,
     * so the assignment needs no this prefix and the two names never clash.
     */
    private String Is_flage;

    /**
     * Two getters return tb_theme_id: this one and getTheme_idgetTb_theme_id further down;
     * setTb_theme_id is the only setter that writes it.
     */
    public String getTb_theme_id() {
        return tb_theme_id;
    }

    public String getTheme_type() {
        return theme_type;
    }

    public void setTheme_type(String theme_type) {
        this.theme_type = theme_type;
    }

    private String tb_theme_id;//定饰界面id

    public String getTb_activity_id() {
        return tb_activity_id;
    }

    public void setTb_activity_id(String tb_activity_id) {
        this.tb_activity_id = tb_activity_id;
    }

    /**
     * tb_activity_id, like tb_theme_id, is declared after its accessors; Java lets a field sit
     * anywhere in the class body.
     */
    private String tb_activity_id;  //淘宝聚划算、 品牌团

    public String getJd_theme_id() {
        return jd_theme_id;
    }

    public void setJd_theme_id(String jd_theme_id) {
        this.jd_theme_id = jd_theme_id;
    }

    public String getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public String getSelf_tb_theme_id() {
        return self_tb_theme_id;
    }

    public void setSelf_tb_theme_id(String self_tb_theme_id) {
        this.self_tb_theme_id = self_tb_theme_id;
    }

    public String getTheme_idgetTb_theme_id() {
        return tb_theme_id;
    }

    public void setTb_theme_id(String tb_theme_id) {
        this.tb_theme_id = tb_theme_id;
    }

    public String getIs_flage() {
        return Is_flage;
    }

    public void setIs_flage(String is_flage) {
        Is_flage = is_flage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
