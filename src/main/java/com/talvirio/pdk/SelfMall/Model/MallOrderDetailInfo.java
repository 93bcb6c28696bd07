/*
 * Holds one order's detail as flat string fields with getters and setters. It covers goods and
 * SKU, prices and quantity, status codes, pay and order times, discounts with their flags,
 * carrier, buyer message, recipient and close reason. No field is parsed or checked here. Every
 * value stays as the text received and is null until set.
 */
package com.talvirio.pdk.SelfMall.Model;

/**
 * Details of one own-mall order. status "2"/"3"/"4"/"5" are the order states, pay_status the way it
 * was paid, close_status why it closed; amounts are text.
 */
public class MallOrderDetailInfo {

    /**
     * A plain String. Nothing here formats or validates it, so it is shown exactly as the server
     * sent it.
     */
    private String trade_no;
    private String goods_id;
    private String goods_name;
    private String goods_image;
    private String sku_name;
    /**
     * unit_price, goods_price and buy_num are independent strings, and nothing here derives one
     * from the others. A displayed total either comes straight from goods_price or has to be
     * computed and parsed by the caller.
     */
    private String unit_price;
    private String goods_price;
    private String buy_num;
    /**
     * The state codes are strings, so compare them with "2".equals(status) and the like. == would
     * compare references, and the equals form also copes with null.
     */
    private String status;
    private String pay_status;
    private String pay_time;
    /**
     * Stored as text like pay_time, so any countdown built on it must parse it first.
     */
    private String pay_time_remain;
    private String order_time;
    /**
     * third_amount, freight_amount and deduct_amount are separate text values, and no sum of them
     * is kept here.
     */
    private String third_amount;
    private String freight_amount;
    private String deduct_amount;
    /**
     * Stored apart from deduct_amount, and nothing here keeps the flag and the amount consistent.
     * The same holds for tui_flag and tui_price.
     */
    private String deduct_flag;
    private String tui_price;
    private String tui_flag;
    private String express_name;
    private String buyer_message;
    /**
     * The recipient is copied into three plain fields rather than a MallAddressInfo, so this
     * object has no area names or ids.
     */
    private String address_person;
    private String address_detail;
    private String address_mobile;
    /**
     * close_status and close_message are set independently. Setting one neither fills nor clears
     * the other.
     */
    private String close_status;
    private String close_message;

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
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

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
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

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_time_remain() {
        return pay_time_remain;
    }

    public void setPay_time_remain(String pay_time_remain) {
        this.pay_time_remain = pay_time_remain;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getThird_amount() {
        return third_amount;
    }

    public void setThird_amount(String third_amount) {
        this.third_amount = third_amount;
    }

    public String getFreight_amount() {
        return freight_amount;
    }

    public void setFreight_amount(String freight_amount) {
        this.freight_amount = freight_amount;
    }

    public String getDeduct_amount() {
        return deduct_amount;
    }

    public void setDeduct_amount(String deduct_amount) {
        this.deduct_amount = deduct_amount;
    }

    public String getDeduct_flag() {
        return deduct_flag;
    }

    public void setDeduct_flag(String deduct_flag) {
        this.deduct_flag = deduct_flag;
    }

    public String getTui_price() {
        return tui_price;
    }

    public void setTui_price(String tui_price) {
        this.tui_price = tui_price;
    }

    public String getTui_flag() {
        return tui_flag;
    }

    public void setTui_flag(String tui_flag) {
        this.tui_flag = tui_flag;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getBuyer_message() {
        return buyer_message;
    }

    public void setBuyer_message(String buyer_message) {
        this.buyer_message = buyer_message;
    }

    public String getAddress_person() {
        return address_person;
    }

    public void setAddress_person(String address_person) {
        this.address_person = address_person;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getAddress_mobile() {
        return address_mobile;
    }

    public void setAddress_mobile(String address_mobile) {
        this.address_mobile = address_mobile;
    }

    public String getClose_status() {
        return close_status;
    }

    public void setClose_status(String close_status) {
        this.close_status = close_status;
    }

    public String getClose_message() {
        return close_message;
    }

    public void setClose_message(String close_message) {
        this.close_message = close_message;
    }
}
