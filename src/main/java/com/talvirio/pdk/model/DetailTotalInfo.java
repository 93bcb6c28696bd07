/*
 * Carries one item's detail fields as mutable Strings, plus the gallery image URLs as a List, with
 * getters that return the stored values unchanged. Field declarations are interleaved with
 * accessors, which has no effect on behavior. The class implements Serializable without a
 * serialVersionUID, so any field change alters the derived ID and breaks reading earlier
 * serialized copies.
 */
package com.talvirio.pdk.model;

import java.io.Serializable;
import java.util.List;

public class DetailTotalInfo implements Serializable {


    /**
     * Identifiers, quantities and prices are all text. sold_quantity, final_price, price and
     * coupon_discount must be parsed before comparing or adding them, and each is null until set.
     */
    private String goods_id;
    private String goods_name;
    private String pict_url;
    private String sold_quantity;
    private String final_price;
    private String price;
    private String coupon_discount;
    private String goods_desc;

    /**
     * Accessor for goods_image, which is declared below. It is separate from pict_url and from the
     * gallery fields, and nothing here fills one from another.
     */
    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    private String goods_image;
    /**
     * promotion_price, act_promotion_price, minimum_promotion_price and allNewPrice are
     * independent fields, and no relation between their values is enforced.
     */
    private String promotion_price;
    private String act_promotion_price;
    private String minimum_promotion_price;
    private String allNewPrice;
    private String play_info;
    /**
     * duo_jian_flag and duo_jian_info are set separately, so one can be present without the other.
     */
    private String duo_jian_flag;
    private String duo_jian_info;
    private String bu_type;

    public String getMinimum_promotion_price() {
        return minimum_promotion_price;
    }

    public void setMinimum_promotion_price(String minimum_promotion_price) {
        this.minimum_promotion_price = minimum_promotion_price;
    }

    public String getAllNewPrice() {
        return allNewPrice;
    }

    public void setAllNewPrice(String allNewPrice) {
        this.allNewPrice = allNewPrice;
    }

    public String getPlay_info() {
        return play_info;
    }

    public void setPlay_info(String play_info) {
        this.play_info = play_info;
    }

    public String getDuo_jian_flag() {
        return duo_jian_flag;
    }

    public void setDuo_jian_flag(String duo_jian_flag) {
        this.duo_jian_flag = duo_jian_flag;
    }

    public String getDuo_jian_info() {
        return duo_jian_info;
    }

    public void setDuo_jian_info(String duo_jian_info) {
        this.duo_jian_info = duo_jian_info;
    }

    public String getBu_type() {
        return bu_type;
    }

    public void setBu_type(String bu_type) {
        this.bu_type = bu_type;
    }

    public String getGoods_gallery_urls_tb() {
        return goods_gallery_urls_tb;
    }

    public void setGoods_gallery_urls_tb(String goods_gallery_urls_tb) {
        this.goods_gallery_urls_tb = goods_gallery_urls_tb;
    }

    /**
     * A single String kept alongside the goods_gallery_urls list. The class does no conversion
     * between it and the list.
     */
    private String goods_gallery_urls_tb;


    /**
     * The getter returns this same list reference, so additions made through it change this
     * object. The list implementation must itself be Serializable for the object to serialize.
     */
    private List<String> goods_gallery_urls;

    public List<String> getGoods_gallery_urls() {
        return goods_gallery_urls;
    }

    public void setGoods_gallery_urls(List<String> goods_gallery_urls) {
        this.goods_gallery_urls = goods_gallery_urls;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getAct_promotion_price() {
        return act_promotion_price;
    }

    public void setAct_promotion_price(String act_promotion_price) {
        this.act_promotion_price = act_promotion_price;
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

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getSold_quantity() {
        return sold_quantity;
    }

    public void setSold_quantity(String sold_quantity) {
        this.sold_quantity = sold_quantity;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }
}
