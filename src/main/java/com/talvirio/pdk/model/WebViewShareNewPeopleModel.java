/*
 * Gathers what a share poster needs: a list of goods entries, two picture addresses, a text and a
 * start value, all strings except the nested list. Each GoodsBean holds a name, a thumbnail
 * address, a price and exemption_num as text. The accessors only store and return references, so
 * the goods list is shared with whoever set it and is null when never set.
 */
package com.talvirio.pdk.model;

import java.util.List;

/**
 * Share poster of the newcomer page: goods, mini program code picture, background image, text and
 * start time.
 */
public class WebViewShareNewPeopleModel {

    private List<GoodsBean> goods;
    private String xiaochenxu_url;
    private String image_url;
    private String wenan;
    /**
     * Kept as raw text; no format or time zone is applied here.
     */
    private String start;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public String getXiaochenxu_url() {
        return xiaochenxu_url;
    }

    public void setXiaochenxu_url(String xiaochenxu_url) {
        this.xiaochenxu_url = xiaochenxu_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getWenan() {
        return wenan;
    }

    public void setWenan(String wenan) {
        this.wenan = wenan;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    /**
     * One goods on the poster; exemption_num is the count shown beside it.
     */
    public static class GoodsBean {

        private String goods_name;
        private String goods_thumbnail_url;
        /**
         * Price as text; parse it to a decimal type before arithmetic, and note that "9.90" and
         * "9.9" are different strings.
         */
        private String final_price;
        /**
         * Also text; a missing count reads null, not zero.
         */
        private String exemption_num;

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

        public String getFinal_price() {
            return final_price;
        }

        public void setFinal_price(String final_price) {
            this.final_price = final_price;
        }

        public String getExemption_num() {
            return exemption_num;
        }

        public void setExemption_num(String exemption_num) {
            this.exemption_num = exemption_num;
        }
    }
}
