/*
 * Holds one search result as flat text fields: ids, name, image url, several prices, coupon data
 * and display flags. Each field is null until its setter runs, and no getter derives, checks or
 * defaults anything, so every value comes back exactly as it was set.
 */
package com.talvirio.pdk.model;

/**
 * Defines no toString, so printing an instance shows only the class name and hash code, not its
 * fields.
 */
public class JDSearchEntity {


    /**
     * act_promotion_price, promotion_price and final_price are three separate text fields and none
     * is computed from another here; compare them only after parsing, since as text "10.0" sorts
     * before "9.5" because '1' comes before '9'.
     */
    private String act_promotion_price;
    private String goods_id;
    private String goods_type;
    private String coupon_discount; //券面额
    private String mijian_flag;  //折扣专场标志
    private String mall_name; //专场名字
    private String goods_pk_id; //跳转id
    private String goods_image_url;
    private String goods_name;
    private String promotion_price;
    /**
     * The flag fields are text, not booleans, so tests on them are string comparisons; with a null
     * flag, flag.equals("1") throws NullPointerException while "1".equals(flag) returns false.
     */
    private String ding_bu_flag;
    private String quan_id; //jingdong_centralization
    /**
     * Held as text, so Integer.parseInt on it throws NumberFormatException for null or non-digit
     * content.
     */
    private String sold_quantity;  //销量
    private String hongbao_flag;
    /**
     * platform_type, goods_type and goods_quan_type are text codes, and this class defines no
     * allowed values for them.
     */
    private String platform_type;
    private String yong_bu_flag;
    private String view_flag; //是否显示查看专场
    private String final_price;
    private String goods_quan_type;  //判断集客优惠券类型

    public String getView_flag() {
        return view_flag;
    }

    public void setView_flag(String view_flag) {
        this.view_flag = view_flag;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public String getGoods_quan_type() {
        return goods_quan_type;
    }

    public void setGoods_quan_type(String goods_quan_type) {
        this.goods_quan_type = goods_quan_type;
    }

    public String getYong_bu_flag() {
        return yong_bu_flag;
    }

    public void setYong_bu_flag(String yong_bu_flag) {
        this.yong_bu_flag = yong_bu_flag;
    }

    public String getAct_promotion_price() {
        return act_promotion_price;
    }

    public void setAct_promotion_price(String act_promotion_price) {
        this.act_promotion_price = act_promotion_price;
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

    public String getHongbao_flag() {
        return hongbao_flag;
    }

    public void setHongbao_flag(String hongbao_flag) {
        this.hongbao_flag = hongbao_flag;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getDing_bu_flag() {
        return ding_bu_flag;
    }

    public void setDing_bu_flag(String ding_bu_flag) {
        this.ding_bu_flag = ding_bu_flag;
    }

    public String getPlatform_type() {
        return platform_type;
    }

    public void setPlatform_type(String platform_type) {
        this.platform_type = platform_type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public String getMijian_flag() {
        return mijian_flag;
    }

    public void setMijian_flag(String mijian_flag) {
        this.mijian_flag = mijian_flag;
    }

    public String getMall_name() {
        return mall_name;
    }

    public void setMall_name(String mall_name) {
        this.mall_name = mall_name;
    }

    public String getGoods_pk_id() {
        return goods_pk_id;
    }

    public void setGoods_pk_id(String goods_pk_id) {
        this.goods_pk_id = goods_pk_id;
    }

    public String getQuan_id() {
        return quan_id;
    }

    public void setQuan_id(String quan_id) {
        this.quan_id = quan_id;
    }

    public String getSold_quantity() {
        return sold_quantity;
    }

    public void setSold_quantity(String sold_quantity) {
        this.sold_quantity = sold_quantity;
    }
}
