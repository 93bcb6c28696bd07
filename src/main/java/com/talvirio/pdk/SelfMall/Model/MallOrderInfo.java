/*
 * Holds one row of the own-mall order list as plain text fields with a getter and setter each;
 * nothing is computed, checked or defaulted, so any field never set reads as null.
 */
package com.talvirio.pdk.SelfMall.Model;

/**
 * One order of the own-mall order list.
 */
public class MallOrderInfo {

    /**
     * Order identifier, a String like every other field here, so no numeric format is assumed or
     * enforced.
     */
    private String order_id;
    private String goods_id;
    private String goods_name;
    private String goods_image;
    /**
     * Price is kept as text, so a caller that adds prices or multiplies by buy_num must parse it
     * first and handle null or non-numeric values itself.
     */
    private String goods_price;
    private String sku_name;
    /**
     * Quantity as text, not an int; a caller must parse it and handle null before using it as a
     * number.
     */
    private String buy_num;
    /**
     * Status is stored exactly as received; no status values are defined or interpreted in this
     * class.
     */
    private String status;
    /**
     * Carrier name and tracking number are independent fields, and either may be null while the
     * other is set.
     */
    private String express_name;
    private String express_num;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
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

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getExpress_num() {
        return express_num;
    }

    public void setExpress_num(String express_num) {
        this.express_num = express_num;
    }
}
