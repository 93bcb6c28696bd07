/*
 * Holds the second navigation row as one list of DataBean pictures, each described by nine string
 * fields whose type and point_type codes decide what a tap opens. The outer class only carries the
 * list. Neither class has any logic beyond getters and setters, and no field has an initializer,
 * so each stays null until a setter or a mapper fills it.
 */
package com.talvirio.pdk.model;

import java.util.List;

/**
 * Second navigation row of the home page.
 */
public class HomeSecendNavigationModel {

    /**
     * Null when never set, which is a different state from an empty list, so a reader checks it
     * before iterating.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes items
     * changes this model.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One navigation picture. type "1" opens link_url, "2" the goods goodsId/goodsSign/zsDuoId;
     * point_type "1" opens the mini program page.
     */
    public static class DataBean {

        /**
         * Codes are kept as text, so a check for "1" is a string comparison, and a value such as
         * "01" would not match it.
         */
        private String id;
        private String type;
        private String point_type;
        private String link_url;
        private String big_image_url;
        private String small_image_url;
        /**
         * Nothing here ties these three to type, so code handling a type "2" picture checks each
         * of them for null on its own.
         */
        private String goodsId;
        private String goodsSign;
        private String zsDuoId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPoint_type() {
            return point_type;
        }

        public void setPoint_type(String point_type) {
            this.point_type = point_type;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getBig_image_url() {
            return big_image_url;
        }

        public void setBig_image_url(String big_image_url) {
            this.big_image_url = big_image_url;
        }

        public String getSmall_image_url() {
            return small_image_url;
        }

        public void setSmall_image_url(String small_image_url) {
            this.small_image_url = small_image_url;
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
    }
}
