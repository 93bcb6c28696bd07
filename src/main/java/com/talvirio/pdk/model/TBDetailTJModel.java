/*
 * Carries a show value and two goods lists, one of GoodsInfo and one of the nested GoodsBean type.
 * Getters and setters pass the list references in and out unchanged. GoodsBean is a static nested
 * class, so it can be created on its own without an outer instance, filled, and then placed in
 * taobao_goods_list. Neither class defines toString, equals or hashCode, and every field is null
 * until its setter runs.
 */
package com.talvirio.pdk.model;

import java.util.List;

public class TBDetailTJModel {

    /**
     * is_show is a string, not a boolean. Nothing here reads it or changes the lists based on it,
     * so any use of it lies with the caller.
     */
    private String is_show;
    /**
     * The two lists have different element types and are set independently. Either may be null or
     * empty regardless of the other, so readers should check each one before iterating.
     */
    private List<GoodsInfo> pdd_goods_list;
    private List<GoodsBean> taobao_goods_list;

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public List<GoodsInfo> getPdd_goods_list() {
        return pdd_goods_list;
    }

    public void setPdd_goods_list(List<GoodsInfo> pdd_goods_list) {
        this.pdd_goods_list = pdd_goods_list;
    }

    public List<GoodsBean> getTaobao_goods_list() {
        return taobao_goods_list;
    }

    /**
     * Assigns the given list reference directly without copying, so later changes the caller makes
     * to that list are visible through the getter.
     */
    public void setTaobao_goods_list(List<GoodsBean> goods) {
        taobao_goods_list = goods;
    }

    /**
     * Holds one goods entry as twenty-seven string fields, each with a getter and setter that
     * store and return the value unchanged.
     */
    public static class GoodsBean {

        private String quan_id;
        private String coupon_discount;
        private String goods_id;
        private String goods_name;
        private String goods_type;
        /**
         * price, promotion_price, act_promotion_price, final_price and coupon_discount are
         * independent strings. Nothing here computes one from another or checks that they agree.
         */
        private String price;
        private String promotion_price;
        private String goods_image_url;
        private String mall_name;
        private String goods_thumbnail_url;
        /**
         * hongbao_flag and the other flag fields, along with is_yu_sale, are strings rather than
         * booleans, so every value is kept exactly as given, with no check against a fixed set.
         */
        private String hongbao_flag;
        private String ding_bu_flag;
        private String act_promotion_price;
        /**
         * coupon_remain_quantity and coupon_total_quantity are set separately, with no check that
         * the remaining count stays within the total. Both are text, so comparing them needs
         * parsing first.
         */
        private String coupon_remain_quantity;
        private String coupon_total_quantity;
        private String fire_flag;
        private String final_price;
        private String is_yu_sale;
        /**
         * coupon_start_time and coupon_end_time follow no format or ordering rule, so any text is
         * accepted for either one.
         */
        private String coupon_start_time;
        private String coupon_end_time;
        private String sold_quantity;
        private String yong_bu_flag;
        private String duo_jian_flag;
        private String duo_jian_info;
        private String play_info;
        /**
         * good_url is exposed through getGood_url and setGood_url, matching the field name, so
         * accessor-based and field-based mapping both use the key good_url.
         */
        private String good_url;
        private String me;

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

        /**
         * goods_thumbnail_url and goods_image_url are kept as separate links, and setting one does
         * not fill the other.
         */
        public String getGoods_thumbnail_url() {
            return goods_thumbnail_url;
        }

        public void setGoods_thumbnail_url(String goods_thumbnail_url) {
            this.goods_thumbnail_url = goods_thumbnail_url;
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

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getCoupon_total_quantity() {
            return coupon_total_quantity;
        }

        public void setCoupon_total_quantity(String coupon_total_quantity) {
            this.coupon_total_quantity = coupon_total_quantity;
        }

        public String getCoupon_remain_quantity() {
            return coupon_remain_quantity;
        }

        public void setCoupon_remain_quantity(String coupon_remain_quantity) {
            this.coupon_remain_quantity = coupon_remain_quantity;
        }

        public String getFire_flag() {
            return fire_flag;
        }

        public void setFire_flag(String fire_flag) {
            this.fire_flag = fire_flag;
        }

        public String getQuan_id() {
            return quan_id;
        }

        public void setQuan_id(String quan_id) {
            this.quan_id = quan_id;
        }

        public String getMe() {
            return me;
        }

        public void setMe(String me) {
            this.me = me;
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

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public void setCoupon_start_time(String coupon_start_time) {
            this.coupon_start_time = coupon_start_time;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }

        public void setCoupon_end_time(String coupon_end_time) {
            this.coupon_end_time = coupon_end_time;
        }

        public String getGood_url() {
            return good_url;
        }

        public void setGood_url(String good_url) {
            this.good_url = good_url;
        }

        public String getYong_bu_flag() {
            return yong_bu_flag;
        }

        public void setYong_bu_flag(String yong_bu_flag) {
            this.yong_bu_flag = yong_bu_flag;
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

        public String getIs_yu_sale() {
            return is_yu_sale;
        }

        public void setIs_yu_sale(String is_yu_sale) {
            this.is_yu_sale = is_yu_sale;
        }

        public String getPlay_info() {
            return play_info;
        }

        public void setPlay_info(String play_info) {
            this.play_info = play_info;
        }
    }
}
