/*
 * Pairs a content string with a list of ShareDataBean items, each a flat set of eighteen String
 * values behind getter/setter pairs. The outer class stores the list reference it is given and
 * returns that same reference. Adding to or clearing the list from getShare_data therefore changes
 * this model, and a caller that keeps using a list after passing it to setShare_data still shares
 * it. Neither class declares a constructor, so content, share_data and every bean field start
 * null. Code that walks the list must allow for a null share_data as well as an empty one.
 */
package com.talvirio.pdk.model;

import java.util.List;

public class CircleListInfoModel {

    private String content;

    /**
     * Nothing checks or copies the elements, so null entries and repeated beans are kept exactly
     * as the caller supplied them.
     */
    private List<ShareDataBean> share_data;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ShareDataBean> getShare_data() {
        return share_data;
    }

    public void setShare_data(List<ShareDataBean> share_data) {
        this.share_data = share_data;
    }

    /**
     * Static, so a bean holds no reference to an enclosing CircleListInfoModel; it can be built
     * with new CircleListInfoModel.ShareDataBean(). The same instance can sit in several lists,
     * where a change made through one list shows in all of them.
     */
    public static class ShareDataBean {
        private String goods_id;
        private String goods_name;
        private String image_url;
        private String video_url;
        /**
         * buy_url and short_buy_url are stored independently; setting one does not fill the other.
         */
        private String buy_url;
        private String short_buy_url;
        /**
         * final_price, coupon_discount and price are separate strings that the class never derives
         * from each other: setting price to "10" and coupon_discount to "3" leaves final_price
         * null until "7" is set explicitly.
         */
        private String final_price;
        private String coupon_discount;
        private String price;
        private String platform_type;
        /**
         * Counts are text, so sorting by sold_quantity, buy_nums or store_quantity as strings puts
         * "9" after "10"; parse them before ordering or comparing.
         */
        private String sold_quantity;
        private String duo_jian_flag;
        private String duo_jian_info;
        private String code_url;
        private String buy_nums;
        private String store_quantity;
        private String show_type;
        private String video_image_url;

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

        public String getBuy_url() {
            return buy_url;
        }

        public void setBuy_url(String buy_url) {
            this.buy_url = buy_url;
        }

        public String getShort_buy_url() {
            return short_buy_url;
        }

        public void setShort_buy_url(String short_buy_url) {
            this.short_buy_url = short_buy_url;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPlatform_type() {
            return platform_type;
        }

        public void setPlatform_type(String platform_type) {
            this.platform_type = platform_type;
        }

        public String getSold_quantity() {
            return sold_quantity;
        }

        public void setSold_quantity(String sold_quantity) {
            this.sold_quantity = sold_quantity;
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

        public String getCode_url() {
            return code_url;
        }

        public void setCode_url(String code_url) {
            this.code_url = code_url;
        }

        public String getBuy_nums() {
            return buy_nums;
        }

        public void setBuy_nums(String buy_nums) {
            this.buy_nums = buy_nums;
        }

        public String getStore_quantity() {
            return store_quantity;
        }

        public void setStore_quantity(String store_quantity) {
            this.store_quantity = store_quantity;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public String getVideo_image_url() {
            return video_image_url;
        }

        public void setVideo_image_url(String video_image_url) {
            this.video_image_url = video_image_url;
        }
    }
}
