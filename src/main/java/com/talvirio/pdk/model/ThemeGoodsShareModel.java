/*
 * Carries one product's share-card data as text: old and final price, coupon discount, name,
 * thumbnail, pdd_url, pdd_code_url and sold quantity. Each field has a plain getter and setter
 * that store and return the value unchanged and start as null. Nothing validates or converts any
 * value.
 */
package com.talvirio.pdk.model;

public class ThemeGoodsShareModel {

    /**
     * Prices are Strings, and no method checks that final_price equals old_price minus
     * coupon_discount; setting "20" and "5" leaves final_price at whatever was set.
     */
    private String old_price;
    private String final_price;
    private String coupon_discount;
    private String pdd_url;
    private String goods_thumbnail_url;
    private String goods_name;
    private String pdd_code_url;
    private String sold_quantity;

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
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

    public String getPdd_url() {
        return pdd_url;
    }

    public void setPdd_url(String pdd_url) {
        this.pdd_url = pdd_url;
    }

    public String getGoods_thumbnail_url() {
        return goods_thumbnail_url;
    }

    public void setGoods_thumbnail_url(String goods_thumbnail_url) {
        this.goods_thumbnail_url = goods_thumbnail_url;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPdd_code_url() {
        return pdd_code_url;
    }

    public void setPdd_code_url(String pdd_code_url) {
        this.pdd_code_url = pdd_code_url;
    }

    public String getSold_quantity() {
        return sold_quantity;
    }

    public void setSold_quantity(String sold_quantity) {
        this.sold_quantity = sold_quantity;
    }
}
