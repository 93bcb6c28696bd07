/*
 * Holds one row of a goods listing as twenty-two string fields: identifiers, name, image, source,
 * status, several price and discount values, times, tags, store name and flags. Each field has a
 * getter and setter that store and return the string unchanged. There is no toString, equals or
 * hashCode. Two rows with the same values are therefore distinct objects to collections, and they
 * print in Object's default form.
 */
package com.talvirio.pdk.model;

public class SearchLocalInfoList {

    private String video_flag;
    private String goods_name;
    private String goods_image_url;
    /**
     * goods_pk_id and goods_id are separate fields, and nothing here keeps them in step, so each
     * one a caller relies on must be set on its own.
     */
    private String goods_pk_id;
    private String discount_id;
    private String sold_quantity;
    private String goods_source;
    private String status;
    private String goods_quan_type;
    /**
     * act_promotion_price, final_price, promotion_price and coupon_discount are independent
     * strings. No relation between them is computed or enforced, so final_price cannot be assumed
     * to equal another price minus the discount.
     */
    private String act_promotion_price;
    private String goods_id;
    private String final_price;
    private String type;
    private String coupon_discount;
    /**
     * start_time and end_time are text with no format or ordering check, so an end earlier than
     * the start is stored without complaint.
     */
    private String start_time;
    /**
     * The flag fields are strings, not booleans, so whatever text is set is kept, and callers
     * decide which values count as set.
     */
    private String hongbao_flag;
    private String end_time;
    private String promotion_price;
    private String goods_tag;
    private String ding_bu_flag;
    private String mall_name;
    private String yong_bu_flag;

    /**
     * The accessors do not follow the field declaration order, but each pairs with its own field,
     * and every getter returns null until its setter is called.
     */
    public String getGoods_pk_id() {
        return goods_pk_id;
    }

    public void setGoods_pk_id(String goods_pk_id) {
        this.goods_pk_id = goods_pk_id;
    }

    public String getGoods_source() {
        return goods_source;
    }

    public void setGoods_source(String goods_source) {
        this.goods_source = goods_source;
    }

    public String getGoods_quan_type() {
        return goods_quan_type;
    }

    public void setGoods_quan_type(String goods_quan_type) {
        this.goods_quan_type = goods_quan_type;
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

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public void setGoods_image_url(String goods_image_url) {
        this.goods_image_url = goods_image_url;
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

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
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

    public String getDing_bu_flag() {
        return ding_bu_flag;
    }

    public void setDing_bu_flag(String ding_bu_flag) {
        this.ding_bu_flag = ding_bu_flag;
    }

    public String getGoods_tag() {
        return goods_tag;
    }

    public void setGoods_tag(String goods_tag) {
        this.goods_tag = goods_tag;
    }

    public String getDiscount_id() {
        return discount_id;
    }

    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }

    public String getMall_name() {
        return mall_name;
    }

    public void setMall_name(String mall_name) {
        this.mall_name = mall_name;
    }

    public String getHongbao_flag() {
        return hongbao_flag;
    }

    public void setHongbao_flag(String hongbao_flag) {
        this.hongbao_flag = hongbao_flag;
    }

    public String getYong_bu_flag() {
        return yong_bu_flag;
    }

    public void setYong_bu_flag(String yong_bu_flag) {
        this.yong_bu_flag = yong_bu_flag;
    }

    public String getVideo_flag() {
        return video_flag;
    }

    public void setVideo_flag(String video_flag) {
        this.video_flag = video_flag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
