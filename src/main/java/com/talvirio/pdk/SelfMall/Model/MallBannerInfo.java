/*
 * One home-page banner held as three string fields with getters and setters: image, type and
 * linked goods id.
 */
package com.talvirio.pdk.SelfMall.Model;

/**
 * A banner of the own-mall home; banner_type "1" opens the goods banner_goods_id.
 */
public class MallBannerInfo {

    private String banner_image;
    private String banner_type;
    /**
     * Kept as a String like the others; nothing here parses or checks it.
     */
    private String banner_goods_id;

    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public String getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public String getBanner_goods_id() {
        return banner_goods_id;
    }

    public void setBanner_goods_id(String banner_goods_id) {
        this.banner_goods_id = banner_goods_id;
    }
}
