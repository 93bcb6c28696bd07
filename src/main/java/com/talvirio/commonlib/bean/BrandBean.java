/*
 * Holds a response with a status code, an error value of unfixed type and a list of goods items.
 * Every field is set and read through plain getters and setters with no checks, so any object
 * field may be null and any int may be 0 until filled. Prices in DataBean mix String and int
 * types.
 */
package com.talvirio.commonlib.bean;

import java.util.List;

public class BrandBean {
    /**
     * code : 200
     * errorMsg : null
     */

    private int code;
    /**
     * Typed as Object, so callers must check its runtime type before treating it as text.
     */
    private Object errorMsg;
    /**
     * Null until set, so callers must handle null as well as an empty list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One goods entry. finalPrice and promotionPrice are Strings, while orginalPrice and
     * couponMoney are ints. Comparing them means parsing the strings first; for example,
     * finalPrice "199" against orginalPrice 199.
     */
    public static class DataBean {
        /**
         * commissionRate : 123
         * couponId :
         * couponMoney : 0
         * couponUrl :
         * finalPrice : 199
         * goodsId : 602982798527
         * goodsName : 葆馨（Baoxinhn）箱包丨香港国际品牌 韩版百搭复古潮酷炫 定制专属 礼物
         * goodsSale : 46537
         * goodsTitle :
         * orginalPrice : 199
         * shopType : 0
         */

        private int commissionRate;
        /**
         * Empty in the sample above, like couponUrl, so callers should test for empty as well as
         * null.
         */
        private String couponId;
        private int couponMoney;
        private String couponUrl;
        private String finalPrice;
        /**
         * Kept as a String. The sample id 602982798527 is larger than the int maximum 2147483647,
         * so an int would not hold it.
         */
        private String goodsId;
        private String goodsImgUrl;
        private String goodsName;
        /**
         * A String although the sample value 46537 is numeric, so it must be parsed before sorting
         * or summing.
         */
        private String goodsSale;
        private String goodsTitle;
        /**
         * An int, so it cannot hold a fractional price, unlike the String finalPrice.
         */
        private int orginalPrice;
        private int shopType;
        private int buFlag;//是否是补贴商品: 0此商品不是补贴商品  1此商品参与我赚
        private int yongBuFlag;//是否是拥补商品: 0此商品不是拥补商品  1此商品参与我赚

        /**
         * Accessor pair for hongbaoFlag, declared further down. It is an int flag like buFlag and
         * yongBuFlag.
         */
        public int getHongbaoFlag() {
            return hongbaoFlag;
        }

        public void setHongbaoFlag(int hongbaoFlag) {
            this.hongbaoFlag = hongbaoFlag;
        }

        /**
         * Defaults to 0 when never set, as do the other int flags.
         */
        private int hongbaoFlag;

        /**
         * Returns the stored string. No price is derived here from the coupon or flag fields.
         */
        public String getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(String promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        private String  promotionPrice; //商品折后价  包含券后,拥补,补贴,红包

        public int getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(int couponMoney) {
            this.couponMoney = couponMoney;
        }

        public int getYongBuFlag() {
            return yongBuFlag;
        }

        public void setYongBuFlag(int yongBuFlag) {
            this.yongBuFlag = yongBuFlag;
        }

        public int getBuFlag() {
            return buFlag;
        }

        public void setBuFlag(int buFlag) {
            this.buFlag = buFlag;
        }




        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsImgUrl() {
            return goodsImgUrl;
        }

        public void setGoodsImgUrl(String goodsImgUrl) {
            this.goodsImgUrl = goodsImgUrl;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public String getGoodsSale() {
            return goodsSale;
        }

        public void setGoodsSale(String goodsSale) {
            this.goodsSale = goodsSale;
        }

        public int getOrginalPrice() {
            return orginalPrice;
        }

        public void setOrginalPrice(int orginalPrice) {
            this.orginalPrice = orginalPrice;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(String finalPrice) {
            this.finalPrice = finalPrice;
        }

        public String getCouponUrl() {
            return couponUrl;
        }

        public void setCouponUrl(String couponUrl) {
            this.couponUrl = couponUrl;
        }

        public int getCommissionRate() {
            return commissionRate;
        }

        public void setCommissionRate(int commissionRate) {
            this.commissionRate = commissionRate;
        }

        public int getShopType() {
            return shopType;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }
    }
}
