/*
 * Holds a shorter set of item values through setter and getter pairs with no logic: twelve Strings
 * covering type, id, name, image, old and new price, the tui_ pair, promotion price and sharing
 * text.
 */
package com.talvirio.pdk.SelfMall.Model;

/**
 * Unlike the detail and order classes, this one does not implement Serializable or override
 * toString, so printing it gives the default Object text of class name and hash code.
 */
public class MallGoodsInfo {
    /**
     * Each field name also appears in MallGoodsDetailInfo, but the two classes are unrelated
     * types, so turning a detail into this form means copying field by field.
     */
    private String goods_type;
    private String goods_id;
    private String goods_name;
    private String goods_image;
    private String goods_price_old;
    private String goods_price_new;
    private String tui_flag;
    private String tui_price;
    private String promotion_price;
    private String share_avatar_url;
    private String share_nick_name;
    private String share_content;

    /**
     * Accessors neither trim nor check their input; null and empty strings are stored and returned
     * as given, and every field starts as null.
     */
    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_avatar_url() {
        return share_avatar_url;
    }

    public void setShare_avatar_url(String share_avatar_url) {
        this.share_avatar_url = share_avatar_url;
    }

    public String getShare_nick_name() {
        return share_nick_name;
    }

    public void setShare_nick_name(String share_nick_name) {
        this.share_nick_name = share_nick_name;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_price_old() {
        return goods_price_old;
    }

    public void setGoods_price_old(String goods_price_old) {
        this.goods_price_old = goods_price_old;
    }

    public String getGoods_price_new() {
        return goods_price_new;
    }

    public void setGoods_price_new(String goods_price_new) {
        this.goods_price_new = goods_price_new;
    }

    public String getTui_flag() {
        return tui_flag;
    }

    public void setTui_flag(String tui_flag) {
        this.tui_flag = tui_flag;
    }

    public String getTui_price() {
        return tui_price;
    }

    public void setTui_price(String tui_price) {
        this.tui_price = tui_price;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }
}
