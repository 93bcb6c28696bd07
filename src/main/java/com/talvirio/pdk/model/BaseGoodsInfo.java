/*
 * Stores eight String values behind getter/setter pairs that pass each value through unchanged. No
 * constructor is declared, so a new instance has every field null, and with no equals, hashCode or
 * toString, instances compare by identity.
 */
package com.talvirio.pdk.model;

public class BaseGoodsInfo {

    private String activity_content_red;
    private String activity_content;
    /**
     * promotion_price and promotion_price_active_before are independent; setting one never touches
     * the other, so the caller must set and parse both before they can be compared.
     */
    private String promotion_price;
    private String promotion_price_active_before;
    private String next_month_zuan;
    private String activity;
    private String activity_url;
    /**
     * A string rather than a boolean, so an unset flag reads as null; put the known constant on
     * the left of equals to avoid a NullPointerException.
     */
    private String activity_flag;

    public String getActivity_content_red() {
        return activity_content_red;
    }

    public void setActivity_content_red(String activity_content_red) {
        this.activity_content_red = activity_content_red;
    }

    public String getActivity_content() {
        return activity_content;
    }

    public void setActivity_content(String activity_content) {
        this.activity_content = activity_content;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getPromotion_price_active_before() {
        return promotion_price_active_before;
    }

    public void setPromotion_price_active_before(String promotion_price_active_before) {
        this.promotion_price_active_before = promotion_price_active_before;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getNext_month_zuan() {
        return next_month_zuan;
    }

    public void setNext_month_zuan(String next_month_zuan) {
        this.next_month_zuan = next_month_zuan;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getActivity_flag() {
        return activity_flag;
    }

    public void setActivity_flag(String activity_flag) {
        this.activity_flag = activity_flag;
    }
}
