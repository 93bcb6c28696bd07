/*
 * A plain mutable bean of share-item fields, with a getter and a setter per field and no other
 * logic.
 */
package com.tencent.qcloud.uikit.common.utils;

import java.util.List;

/**
 * All fields except goods_gallery_urls are Strings, so any value a caller treats as a number, flag
 * or time must be parsed by that caller. Nothing is initialized, so every getter returns null
 * until its setter runs.
 */
public class ShareGoodsModel {

    /**
     * Field names use snake_case, and the accessor names keep the underscore after the get/set
     * prefix, e.g. getGoods_id and setGoods_id.
     */
    private String button_type;
    private String sign_url;
    private String borrow_money_url;
    private String code_url;
    private String is_show_fanbei;
    private String goods_type_prop;
    private String source_type;
    private String is_free;
    private String pid;
    private String goods_desc;
    private String time;
    private String bu_type;
    private String zong;
    private String yu;
    private String is_show_fbsign;
    private String coupon_discount;
    private String is_show_chaoji;
    private String show_chaoji_info;
    private String is_borrow_money;
    private String fav_id;
    private String changci_id;
    private String hongbao_money;
    private String goods_id;
    private String mall_name;
    private String goods_open_from;
    private String remain_fb_count;
    private String extra_comm;
    private String view_flag;
    private String double_url;
    private String goods_name;
    private String price;
    private String total_fb_count;
    private String promotion_price;
    private String is_show_fav;
    private String view_url;
    private String double_short_url;
    private String goods_short_url;
    private String sign_fb_count;
    private String coupon_end_time;
    private String coupon_total_quantity;
    private String coupon_remain_quantity;
    private String coupon_start_time;
    private String goods_eval_score;
    private String act_promotion_price;
    private String goods_pk_id;
    private String goods_url;
    private String date;
    private String final_price;
    private String sold_quantity;
    /**
     * The only non-String field: a list of strings that stays null until it is set.
     */
    private List<String> goods_gallery_urls;

    /**
     * Accessors are ordered alphabetically by field name rather than by declaration order, except
     * for the goods_gallery_urls pair at the end.
     */
    public String getAct_promotion_price() {
        return act_promotion_price;
    }

    /**
     * Each setter stores its argument as given, including null or empty strings, with no trimming
     * or checks.
     */
    public void setAct_promotion_price(String act_promotion_price) {
        this.act_promotion_price = act_promotion_price;
    }

    public String getBorrow_money_url() {
        return borrow_money_url;
    }

    public void setBorrow_money_url(String borrow_money_url) {
        this.borrow_money_url = borrow_money_url;
    }

    public String getBu_type() {
        return bu_type;
    }

    public void setBu_type(String bu_type) {
        this.bu_type = bu_type;
    }

    public String getButton_type() {
        return button_type;
    }

    public void setButton_type(String button_type) {
        this.button_type = button_type;
    }

    public String getChangci_id() {
        return changci_id;
    }

    public void setChangci_id(String changci_id) {
        this.changci_id = changci_id;
    }

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public String getCoupon_remain_quantity() {
        return coupon_remain_quantity;
    }

    public void setCoupon_remain_quantity(String coupon_remain_quantity) {
        this.coupon_remain_quantity = coupon_remain_quantity;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public String getCoupon_total_quantity() {
        return coupon_total_quantity;
    }

    public void setCoupon_total_quantity(String coupon_total_quantity) {
        this.coupon_total_quantity = coupon_total_quantity;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDouble_short_url() {
        return double_short_url;
    }

    public void setDouble_short_url(String double_short_url) {
        this.double_short_url = double_short_url;
    }

    public String getDouble_url() {
        return double_url;
    }

    public void setDouble_url(String double_url) {
        this.double_url = double_url;
    }

    public String getExtra_comm() {
        return extra_comm;
    }

    public void setExtra_comm(String extra_comm) {
        this.extra_comm = extra_comm;
    }

    public String getFav_id() {
        return fav_id;
    }

    public void setFav_id(String fav_id) {
        this.fav_id = fav_id;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public String getGoods_eval_score() {
        return goods_eval_score;
    }

    public void setGoods_eval_score(String goods_eval_score) {
        this.goods_eval_score = goods_eval_score;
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

    public String getGoods_open_from() {
        return goods_open_from;
    }

    public void setGoods_open_from(String goods_open_from) {
        this.goods_open_from = goods_open_from;
    }

    public String getGoods_pk_id() {
        return goods_pk_id;
    }

    public void setGoods_pk_id(String goods_pk_id) {
        this.goods_pk_id = goods_pk_id;
    }

    public String getGoods_short_url() {
        return goods_short_url;
    }

    public void setGoods_short_url(String goods_short_url) {
        this.goods_short_url = goods_short_url;
    }

    public String getGoods_type_prop() {
        return goods_type_prop;
    }

    public void setGoods_type_prop(String goods_type_prop) {
        this.goods_type_prop = goods_type_prop;
    }

    public String getGoods_url() {
        return goods_url;
    }

    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }

    public String getHongbao_money() {
        return hongbao_money;
    }

    public void setHongbao_money(String hongbao_money) {
        this.hongbao_money = hongbao_money;
    }

    public String getIs_borrow_money() {
        return is_borrow_money;
    }

    public void setIs_borrow_money(String is_borrow_money) {
        this.is_borrow_money = is_borrow_money;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getIs_show_chaoji() {
        return is_show_chaoji;
    }

    public void setIs_show_chaoji(String is_show_chaoji) {
        this.is_show_chaoji = is_show_chaoji;
    }

    public String getIs_show_fanbei() {
        return is_show_fanbei;
    }

    public void setIs_show_fanbei(String is_show_fanbei) {
        this.is_show_fanbei = is_show_fanbei;
    }

    public String getIs_show_fav() {
        return is_show_fav;
    }

    public void setIs_show_fav(String is_show_fav) {
        this.is_show_fav = is_show_fav;
    }

    public String getIs_show_fbsign() {
        return is_show_fbsign;
    }

    public void setIs_show_fbsign(String is_show_fbsign) {
        this.is_show_fbsign = is_show_fbsign;
    }

    public String getMall_name() {
        return mall_name;
    }

    public void setMall_name(String mall_name) {
        this.mall_name = mall_name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getRemain_fb_count() {
        return remain_fb_count;
    }

    public void setRemain_fb_count(String remain_fb_count) {
        this.remain_fb_count = remain_fb_count;
    }

    public String getShow_chaoji_info() {
        return show_chaoji_info;
    }

    public void setShow_chaoji_info(String show_chaoji_info) {
        this.show_chaoji_info = show_chaoji_info;
    }

    public String getSign_fb_count() {
        return sign_fb_count;
    }

    public void setSign_fb_count(String sign_fb_count) {
        this.sign_fb_count = sign_fb_count;
    }

    public String getSign_url() {
        return sign_url;
    }

    public void setSign_url(String sign_url) {
        this.sign_url = sign_url;
    }

    public String getSold_quantity() {
        return sold_quantity;
    }

    public void setSold_quantity(String sold_quantity) {
        this.sold_quantity = sold_quantity;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTotal_fb_count() {
        return total_fb_count;
    }

    public void setTotal_fb_count(String total_fb_count) {
        this.total_fb_count = total_fb_count;
    }

    public String getView_flag() {
        return view_flag;
    }

    public void setView_flag(String view_flag) {
        this.view_flag = view_flag;
    }

    public String getView_url() {
        return view_url;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }

    public String getYu() {
        return yu;
    }

    public void setYu(String yu) {
        this.yu = yu;
    }

    public String getZong() {
        return zong;
    }

    public void setZong(String zong) {
        this.zong = zong;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference alter this
     * model.
     */
    public List<String> getGoods_gallery_urls() {
        return goods_gallery_urls;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getGoods_gallery_urls.
     */
    public void setGoods_gallery_urls(List<String> goods_gallery_urls) {
        this.goods_gallery_urls = goods_gallery_urls;
    }

}
