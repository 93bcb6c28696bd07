/*
 * Holds one goods record as plain text fields: identifiers, media links, name, prices, quantities,
 * and purchase and short links. Each field has a setter and getter, and a toString prints every
 * field. Nothing is parsed or checked. Each setter stores exactly the string it is given, each
 * getter returns it, and a field stays null until its setter runs.
 */
package com.talvirio.pdk.model;

/**
 * Each getter and setter repeats its field's name after get or set, underscores included. A
 * mapping that works by field names and one that works by accessor names therefore both see the
 * same keys, such as show_type and goods_id.
 */
public class SaveCheckGoodsInfo {

    private String show_type;
    private String goods_id;
    private String image_url;
    private String video_url;
    private String video_image_url;
    private String goods_name;
    private String platform_type;
    /**
     * Prices, discounts and counts are kept as strings, so no rounding, parsing or arithmetic
     * happens here. A caller that compares or adds them must convert them itself and decide what
     * to do with null or non-numeric text.
     */
    private String final_price;
    private String coupon_discount;
    private String duo_jian_info;
    private String buy_nums;
    private String store_quanntity;
    /**
     * Flag values are strings rather than booleans, so any text the caller sets is kept as is,
     * with no check against a fixed set of values.
     */
    private String duo_jian_flag;
    private String buy_url;
    private String price;
    private String sold_quantity;
    private String short_buy_url;
    private String code_url;

    /**
     * Prints all eighteen fields in declaration order, each wrapped in single quotes. An unset
     * field appears as 'null' because string concatenation turns a null reference into that text.
     * With only show_type set to "1", the output starts SaveCheckGoodsInfo{show_type='1',
     * goods_id='null'.
     */
    @Override
    public String toString() {
        // A field added to the class must also be added to this chain, or it will not show up in
        // the printed text.
        return "SaveCheckGoodsInfo{" +
                "show_type='" + show_type + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", image_url='" + image_url + '\'' +
                ", video_url='" + video_url + '\'' +
                ", video_image_url='" + video_image_url + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", platform_type='" + platform_type + '\'' +
                ", final_price='" + final_price + '\'' +
                ", coupon_discount='" + coupon_discount + '\'' +
                ", duo_jian_info='" + duo_jian_info + '\'' +
                ", buy_nums='" + buy_nums + '\'' +
                ", store_quanntity='" + store_quanntity + '\'' +
                ", duo_jian_flag='" + duo_jian_flag + '\'' +
                ", buy_url='" + buy_url + '\'' +
                ", price='" + price + '\'' +
                ", sold_quantity='" + sold_quantity + '\'' +
                ", short_buy_url='" + short_buy_url + '\'' +
                ", code_url='" + code_url + '\'' +
                '}';
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_image_url() {
        return video_image_url;
    }

    public void setVideo_image_url(String video_image_url) {
        this.video_image_url = video_image_url;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPlatform_type() {
        return platform_type;
    }

    public void setPlatform_type(String platform_type) {
        this.platform_type = platform_type;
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

    public String getDuo_jian_info() {
        return duo_jian_info;
    }

    public void setDuo_jian_info(String duo_jian_info) {
        this.duo_jian_info = duo_jian_info;
    }

    public String getBuy_nums() {
        return buy_nums;
    }

    public void setBuy_nums(String buy_nums) {
        this.buy_nums = buy_nums;
    }

    public String getStore_quanntity() {
        return store_quanntity;
    }

    public void setStore_quanntity(String store_quanntity) {
        this.store_quanntity = store_quanntity;
    }

    public String getDuo_jian_flag() {
        return duo_jian_flag;
    }

    public void setDuo_jian_flag(String duo_jian_flag) {
        this.duo_jian_flag = duo_jian_flag;
    }

    public String getBuy_url() {
        return buy_url;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSold_quantity() {
        return sold_quantity;
    }

    public void setSold_quantity(String sold_quantity) {
        this.sold_quantity = sold_quantity;
    }

    public String getShort_buy_url() {
        return short_buy_url;
    }

    public void setShort_buy_url(String short_buy_url) {
        this.short_buy_url = short_buy_url;
    }

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }
}
