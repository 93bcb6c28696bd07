/*
 * Holds one category's id, name, a list of thirdNames and an optional nested Banner whose string
 * fields include an image, a type, goods and coupon identifiers and URLs. Each value is read and
 * replaced directly through its accessor, with no checks. Banner is an inner class, so every
 * Banner is tied to an enclosing TQCategory instance.
 */
package com.talvirio.pdk.model;

import java.util.ArrayList;

/**
 * Category record with an optional Banner. id, nameApp and thirdNames have package access, so
 * other classes in com.talvirio.pdk.model can read or write them without going through the accessors.
 */
public class TQCategory {

    String id;
    String nameApp;
    /**
     * getThirdNames returns the stored list itself, so adding to or removing from the returned
     * list changes this category; it is null until setThirdNames is called.
     */
    ArrayList<String> thirdNames;

    /**
     * Unlike the other fields, banner is private; it stays null unless setBanner is called, so
     * getBanner can return null and callers reading banner fields must test for that.
     */
    private Banner banner;

    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }

    public ArrayList<String> getThirdNames() {
        return thirdNames;
    }

    public void setThirdNames(ArrayList<String> thirdNames) {
        this.thirdNames = thirdNames;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameApp() {
        return nameApp;
    }

    public void setNameApp(String nameApp) {
        this.nameApp = nameApp;
    }

    /**
     * Banner is a non-static inner class: each instance keeps a hidden reference to the TQCategory
     * it was created from and, outside that class, is built as category.new Banner(), so tools
     * that need a plain no-argument constructor cannot create it on their own.
     */
    public class Banner{

        /**
         * Every Banner field is package-access and a String, so code in this package can bypass
         * the accessors, and storeQuantity is text a caller must parse before using it as a
         * number.
         */
        String bannerImage  ;
        String bannerType  ;
        String goodsId  ;
        String goodsSign  ;
        String zsDuoId ;
        String couponType  ;
        String storeQuantity  ;
        String themeId  ;
        String couponUrl  ;
        String couponId  ;
        /**
         * url and couponUrl are independent fields; setting one leaves the other as it was.
         */
        String url;
        public String getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }

        public String getBannerType() {
            return bannerType;
        }

        public void setBannerType(String bannerType) {
            this.bannerType = bannerType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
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

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getStoreQuantity() {
            return storeQuantity;
        }

        public void setStoreQuantity(String storeQuantity) {
            this.storeQuantity = storeQuantity;
        }

        public String getThemeId() {
            return themeId;
        }

        public void setThemeId(String themeId) {
            this.themeId = themeId;
        }

        public String getCouponUrl() {
            return couponUrl;
        }

        public void setCouponUrl(String couponUrl) {
            this.couponUrl = couponUrl;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
