/*
 * Converts a goods recommendation response into one list of goods entries that has the same shape
 * for either source. create reads the response's show value and picks one source list: "2" maps
 * each entry of getTaobao_goods_list into an InnerGoodsBean tagged "tb", "1" maps each entry of
 * getPdd_goods_list tagged "pdd", and any other value yields an empty list. Both branches fill the
 * same InnerGoodsBean fields in source order, so consumers can read every entry the same way and
 * use its platform field to tell the sources apart. The outer bean keeps the show value next to
 * the list.
 */
package com.talvirio.pdk.vo;

import android.text.TextUtils;

import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.model.TBDetailTJModel;

import java.util.ArrayList;
import java.util.List;

public class VoGoodsSubsidyBean {

    /**
     * create treats only the exact strings "1" and "2" as branch selectors; any other value,
     * including null, leaves goodsList empty.
     */
    private String isShow;// 1拼多多   2淘宝
    /**
     * On an object returned by create this is never null, because an empty list is set even when
     * no branch matches; it is null only on objects built with new and not yet filled.
     */
    private List<InnerGoodsBean> goodsList;

    /**
     * Returns null only for a null model. The list chosen by the show value must itself be
     * non-null, because the for-each loop dereferences it directly and would throw
     * NullPointerException; each entry in it is also dereferenced without a check.
     */
    public static VoGoodsSubsidyBean create(TBDetailTJModel tbDetailTJModel) {
        if (tbDetailTJModel == null) {
            return null;
        }
        // The bean is created and the show value stored before any branch runs, so even an
        // unmatched value is kept on the result.
        VoGoodsSubsidyBean voGoodsSubsidyBean = new VoGoodsSubsidyBean();
        String isShow = tbDetailTJModel.getIs_show();
        voGoodsSubsidyBean.setIsShow(isShow);
        /** 开始组装数据 **/
        List<InnerGoodsBean> innerGoodsBeanList = new ArrayList<>();
        // TextUtils.equals accepts null, so a null show value falls through both tests instead of
        // throwing.
        if (TextUtils.equals("2", isShow)) {// 淘宝
            List<TBDetailTJModel.GoodsBean> tbGoodList = tbDetailTJModel.getTaobao_goods_list();
            // Each source entry produces exactly one InnerGoodsBean, with no filtering or merging,
            // so a list of five goods gives five beans.
            for (TBDetailTJModel.GoodsBean goodsBean : tbGoodList) {
                InnerGoodsBean innerGoodsBean = new InnerGoodsBean();

                String goodsId = goodsBean.getGoods_id();
                String goodsTitle = goodsBean.getGoods_name();
                String goodsThumbnailUrl = goodsBean.getGoods_thumbnail_url();
                String goodsImage = goodsBean.getGoods_image_url();
                // Fixed tag carried in the platform field of every entry from this branch, which
                // lets consumers tell the two sources apart.
                String platform = "tb";
                String final_price = goodsBean.getFinal_price();
                String couponDiscount = goodsBean.getCoupon_discount();
                String couponStartTime = goodsBean.getCoupon_start_time();
                String couponEndTime = goodsBean.getCoupon_end_time();
                String couponTotalQuantity = goodsBean.getCoupon_total_quantity();
                String couponRemainQuantity = goodsBean.getCoupon_remain_quantity();
                String quanId = goodsBean.getQuan_id();
                String goodUrl = goodsBean.getGood_url();
                String goodsType = goodsBean.getGoods_type();
                // This source supplies no sign, duo id or subsidy marker, so fixed placeholders
                // are set: empty strings for the first two and "0" for isQwbt. flag, is_free and
                // theme_id are never set in this branch and stay null.
                String goodsSign = "";
                String zsDuoId = "";
                String isQwbt = "0";
                // fire_flag, mall_name and ding_bu_flag are copied in both branches, so they are
                // the same kind of value whichever source an entry comes from.
                String fire_flag = goodsBean.getFire_flag();
                String mall_name = goodsBean.getMall_name();
                String ding_bu_flag = goodsBean.getDing_bu_flag();

                innerGoodsBean.setGoods_id(goodsId);
                innerGoodsBean.setGoods_name(goodsTitle);
                innerGoodsBean.setGoods_thumbnail_url(goodsThumbnailUrl);
                innerGoodsBean.setGoods_image(goodsImage);
                innerGoodsBean.setPlatform(platform);
                innerGoodsBean.setFinal_price(final_price);
                innerGoodsBean.setCoupon_discount(couponDiscount);
                innerGoodsBean.setCoupon_start_time(couponStartTime);
                innerGoodsBean.setCoupon_end_time(couponEndTime);
                innerGoodsBean.setCoupon_total_quantity(couponTotalQuantity);
                innerGoodsBean.setCoupon_remain_quantity(couponRemainQuantity);
                innerGoodsBean.setQuan_id(quanId);
                innerGoodsBean.setGood_url(goodUrl);
                innerGoodsBean.setGoods_type(goodsType);
                innerGoodsBean.setGoodsSign(goodsSign);
                innerGoodsBean.setZsDuoId(zsDuoId);
                innerGoodsBean.setIsQwbt(isQwbt);
                innerGoodsBean.setFire_flag(fire_flag);
                innerGoodsBean.setMall_name(mall_name);
                innerGoodsBean.setDing_bu_flag(ding_bu_flag);

                // Entries are appended in iteration order, so the result keeps the source list's
                // order and length.
                innerGoodsBeanList.add(innerGoodsBean);
            }

        } else if (TextUtils.equals("1", isShow)) {// 拼多多
            // Unlike the "2" branch, this one reads goodsSign, zsDuoId and isQwbt from the source
            // and also fills flag, is_free and theme_id.
            List<GoodsInfo> pddGoodsList = tbDetailTJModel.getPdd_goods_list();
            for (GoodsInfo goodsInfo : pddGoodsList) {
                InnerGoodsBean innerGoodsBean = new InnerGoodsBean();

                String goodsId = goodsInfo.getGoods_id();
                String goodsTitle = goodsInfo.getGoods_name();
                String goodsThumbnailUrl = goodsInfo.getGoods_thumbnail_url();
                String goodsImage = goodsInfo.getGoods_image_url();
                // Fixed tag for entries from this branch, matching the "tb" tag used by the other
                // branch.
                String platform = "pdd";
                String final_price = goodsInfo.getFinal_price();
                String couponDiscount = goodsInfo.getCoupon_discount();
                String couponStartTime = goodsInfo.getCoupon_start_time();
                String couponEndTime = goodsInfo.getCoupon_end_time();
                String couponTotalQuantity = goodsInfo.getCoupon_total_quantity();
                String couponRemainQuantity = goodsInfo.getCoupon_remain_quantity();
                String quanId = goodsInfo.getQuan_id();
                String goodUrl = goodsInfo.getGood_url();
                String goodsType = goodsInfo.getGoods_type();
                String goodsSign = goodsInfo.getGoodsSign();
                String zsDuoId = goodsInfo.getZsDuoId();
                String isQwbt = goodsInfo.getIs_qwbt();
                String flag = goodsInfo.getFlag();
                String fire_flag = goodsInfo.getFire_flag();
                String is_free = goodsInfo.getIs_free();
                String mall_name = goodsInfo.getMall_name();
                String ding_bu_flag = goodsInfo.getDing_bu_flag();
                String theme_id = goodsInfo.getTheme_id();

                innerGoodsBean.setGoods_id(goodsId);
                innerGoodsBean.setGoods_name(goodsTitle);
                innerGoodsBean.setGoods_thumbnail_url(goodsThumbnailUrl);
                innerGoodsBean.setGoods_image(goodsImage);
                innerGoodsBean.setPlatform(platform);
                innerGoodsBean.setFinal_price(final_price);
                innerGoodsBean.setCoupon_discount(couponDiscount);
                innerGoodsBean.setCoupon_start_time(couponStartTime);
                innerGoodsBean.setCoupon_end_time(couponEndTime);
                innerGoodsBean.setCoupon_total_quantity(couponTotalQuantity);
                innerGoodsBean.setCoupon_remain_quantity(couponRemainQuantity);
                innerGoodsBean.setQuan_id(quanId);
                innerGoodsBean.setGood_url(goodUrl);
                innerGoodsBean.setGoods_type(goodsType);
                innerGoodsBean.setGoodsSign(goodsSign);
                innerGoodsBean.setZsDuoId(zsDuoId);
                innerGoodsBean.setIsQwbt(isQwbt);
                innerGoodsBean.setFlag(flag);
                innerGoodsBean.setFire_flag(fire_flag);
                innerGoodsBean.setIs_free(is_free);
                innerGoodsBean.setMall_name(mall_name);
                innerGoodsBean.setDing_bu_flag(ding_bu_flag);
                innerGoodsBean.setTheme_id(theme_id);

                innerGoodsBeanList.add(innerGoodsBean);
            }
        }
        // Set for both matched and unmatched show values; the list object itself is stored, not
        // copied.
        voGoodsSubsidyBean.setGoodsList(innerGoodsBeanList);
        return voGoodsSubsidyBean;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean's contents.
     */
    public List<InnerGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<InnerGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One goods entry in a shape shared by both source branches. Every field is a string,
     * including prices, coupon times and quantities, so any numeric use needs parsing by the
     * reader.
     */
    public static class InnerGoodsBean {

        /**
         * Filled only by the "pdd" branch of create and null on "tb" entries.
         */
        private String is_free;
        private String goods_id;
        private String goods_name;
        private String goods_thumbnail_url;
        private String goods_image;
        private String platform;// "tb" 或 "pdd"
        private String final_price;
        private String coupon_discount;
        private String coupon_start_time;
        private String coupon_end_time;
        private String coupon_total_quantity;
        private String coupon_remain_quantity;
        private String quan_id;
        private String good_url;
        private String goods_type;
        private String fire_flag;
        private String mall_name;
        /**
         * Forced to "0" for "tb" entries and copied from the source for "pdd" entries.
         */
        private String isQwbt;//是否为千万补贴
        /**
         * This and zsDuoId are empty strings on "tb" entries and source values on "pdd" entries.
         */
        private String goodsSign;
        private String zsDuoId;
        /**
         * Set only by the "pdd" branch, so it reads null on "tb" entries.
         */
        private String flag;
        private String ding_bu_flag;
        /**
         * Like flag and is_free, this is assigned only for "pdd" entries.
         */
        private String theme_id;//主题id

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

        public String getGoods_thumbnail_url() {
            return goods_thumbnail_url;
        }

        public void setGoods_thumbnail_url(String goods_thumbnail_url) {
            this.goods_thumbnail_url = goods_thumbnail_url;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        /**
         * For a "tb" entry, fields such as flag and theme_id read as null, so check this value
         * before relying on them.
         */
        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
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

        public String getQuan_id() {
            return quan_id;
        }

        public void setQuan_id(String quan_id) {
            this.quan_id = quan_id;
        }

        public String getGood_url() {
            return good_url;
        }

        public void setGood_url(String good_url) {
            this.good_url = good_url;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getGoodsSign() {
            return goodsSign;
        }

        public void setGoodsSign(String goodsSign) {
            this.goodsSign = goodsSign;
        }

        public String getZsDuoId() {
            return zsDuoId;
        }

        public void setZsDuoId(String zsDuoId) {
            this.zsDuoId = zsDuoId;
        }

        public String getIsQwbt() {
            return isQwbt;
        }

        public void setIsQwbt(String isQwbt) {
            this.isQwbt = isQwbt;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getFire_flag() {
            return fire_flag;
        }

        public void setFire_flag(String fire_flag) {
            this.fire_flag = fire_flag;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public String getMall_name() {
            return mall_name;
        }

        public void setMall_name(String mall_name) {
            this.mall_name = mall_name;
        }

        public String getDing_bu_flag() {
            return ding_bu_flag;
        }

        public void setDing_bu_flag(String ding_bu_flag) {
            this.ding_bu_flag = ding_bu_flag;
        }

        public String getTheme_id() {
            return theme_id;
        }

        public void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }
    }
}
