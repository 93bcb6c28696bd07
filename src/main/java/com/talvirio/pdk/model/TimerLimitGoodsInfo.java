/*
 * Holds one goods entry for a timed sale round as text: image, id, platform code, title, coupon
 * and price data, subsidy and estimate amounts, round id and several 0/1 flags. Each field has a
 * plain getter and setter that store and return the value unchanged. No method converts or
 * cross-checks values, so flags and codes stay strings such as "0" and "1". toString prints the
 * first 20 declared fields and leaves out the last five.
 */
package com.talvirio.pdk.model;

public class TimerLimitGoodsInfo {

        private String image;//商品图片url
        private String goods_id;//商品ID
        /**
         * Compared as text, so a check must use "1".equals(getGoods_plat()) rather than ==. A
         * null, or any value besides "0" and "1", is stored without complaint.
         */
        private String goods_plat; //商品平台0:拼多多 1:京东
        private String order;//今天库存百分比
        private String goods_title;//商品标题
        private String coupon;//优惠券信息
        private String sold_quantity;//销量
        private String final_price;//拼团价或者京东销售价（元）
        private String promotion;//佣金描述
        private String bu_type; //补贴方式
        private String bu_money;//补贴金额
        /**
         * No setter computes total or yu from final_price and bu_money; each holds only what was
         * last passed to its own setter. After setFinal_price("9.90") on a fresh object, total
         * still reads null.
         */
        private String total;//总金额
        private String yu;//预估金额
        private String quan_id;//优惠券id
        private String changci_id;//场次id
        /**
         * Follows the same string-code pattern: setType accepts any text, and an unset type reads
         * as null, which equals neither "1" nor "2".
         */
        private String type;//1为下一场 2为正常抢购场
        /**
         * These flags are plain text, not booleans; code testing them has to compare against "0"
         * or "1", and null means never set.
         */
        private String hongbao_flag;//红包&补贴模式0：无1：有
        private String yong_bu_flag;//0不存在1存在
        private String duo_jian_flag;//多件优惠的标记:0:无1:有
        private String duo_jian_info;//多件优惠的说明

        /**
         * Unlike the snake_case fields above, these two are camelCase, so any mapping keyed on
         * field or property names uses goodsSign and zsDuoId as written.
         */
        private String goodsSign;
        private String zsDuoId;
        private String goods_type;
        private String coupon_url;

    /**
     * The backing field is declared below the accessors, which Java allows. hasCoupon is not
     * derived from coupon, quan_id or coupon_url; each is set on its own.
     */
    public String getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(String hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    private String hasCoupon;

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public String getHongbao_flag() {
            return hongbao_flag;
        }

        public void setHongbao_flag(String hongbao_flag) {
            this.hongbao_flag = hongbao_flag;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuan_id() {
        return quan_id;
    }

    public void setQuan_id(String quan_id) {
        this.quan_id = quan_id;
    }

    public String getChangci_id() {
        return changci_id;
    }

    public void setChangci_id(String changci_id) {
        this.changci_id = changci_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public String getGoods_plat() {
        return goods_plat;
    }

    public void setGoods_plat(String goods_plat) {
        this.goods_plat = goods_plat;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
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

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getBu_type() {
        return bu_type;
    }

    public void setBu_type(String bu_type) {
        this.bu_type = bu_type;
    }

    public String getBu_money() {
        return bu_money;
    }

    public void setBu_money(String bu_money) {
        this.bu_money = bu_money;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getYu() {
        return yu;
    }

    public void setYu(String yu) {
        this.yu = yu;
    }

    /**
     * Omits goodsSign, zsDuoId, goods_type, coupon_url and hasCoupon, so those values never show
     * in logged output.
     */
    @Override
    public String toString() {
        return "TimerLimitGoodsInfo{" +
                "image='" + image + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_plat='" + goods_plat + '\'' +
                ", order='" + order + '\'' +
                ", goods_title='" + goods_title + '\'' +
                ", coupon='" + coupon + '\'' +
                ", sold_quantity='" + sold_quantity + '\'' +
                ", final_price='" + final_price + '\'' +
                ", promotion='" + promotion + '\'' +
                ", bu_type='" + bu_type + '\'' +
                ", bu_money='" + bu_money + '\'' +
                ", total='" + total + '\'' +
                ", yu='" + yu + '\'' +
                ", quan_id='" + quan_id + '\'' +
                ", changci_id='" + changci_id + '\'' +
                ", type='" + type + '\'' +
                ", hongbao_flag='" + hongbao_flag + '\'' +
                ", yong_bu_flag='" + yong_bu_flag + '\'' +
                ", duo_jian_flag='" + duo_jian_flag + '\'' +
                ", duo_jian_info='" + duo_jian_info + '\'' +
                '}';
    }
}
