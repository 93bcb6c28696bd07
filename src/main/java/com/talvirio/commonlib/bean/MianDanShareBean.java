/*
 * Holds the texts, links and images for sharing in four groups. The wx group has a url, content,
 * image and title. The message group has content and a url. The hb group has a url and an image.
 * Goods_list holds image and price pairs. Each value is a String with a plain getter and setter
 * and stays null until set, so callers check each field they use.
 */
package com.talvirio.commonlib.bean;

import java.util.List;

public class MianDanShareBean {

    /**
     * share_wx_url : xxxxxx
     * share_wx_content : xxxxxx
     * share_wx_image : xxxxxx
     * share_wx_title : xxxxx
     * share_message_content : xxxxxxxx
     * share_message_url : xxxxxx
     * share_hb_image : xxxxxx
     * goods_list : [{"image":"xxxxxx","price":"xxxxxx"},{"image":"gggggdghdhdhd","price":"9999"}]
     */

    private String share_wx_url;
    private String share_wx_content;
    private String share_wx_image;
    private String share_wx_title;
    private String share_message_content;
    private String share_message_url;
    /**
     * Absent from the sample, so it may stay null while the other share fields are filled.
     */
    private String share_hb_url;
    private String share_hb_image;
    /**
     * Null until set. Each entry holds its own image and price strings.
     */
    private List<GoodsBean> goods_list;

    public String getShare_wx_title() {
        return share_wx_title;
    }

    public void setShare_wx_title(String share_wx_title) {
        this.share_wx_title = share_wx_title;
    }

    public String getShare_wx_content() {
        return share_wx_content;
    }

    public void setShare_wx_content(String share_wx_content) {
        this.share_wx_content = share_wx_content;
    }

    public String getShare_wx_image() {
        return share_wx_image;
    }

    public void setShare_wx_image(String share_wx_image) {
        this.share_wx_image = share_wx_image;
    }

    public String getShare_wx_url() {
        return share_wx_url;
    }

    public void setShare_wx_url(String share_wx_url) {
        this.share_wx_url = share_wx_url;
    }

    public String getShare_message_content() {
        return share_message_content;
    }

    public void setShare_message_content(String share_message_content) {
        this.share_message_content = share_message_content;
    }

    public String getShare_message_url() {
        return share_message_url;
    }

    public void setShare_message_url(String share_message_url) {
        this.share_message_url = share_message_url;
    }

    public String getShare_hb_url() {
        return share_hb_url;
    }

    public void setShare_hb_url(String share_hb_url) {
        this.share_hb_url = share_hb_url;
    }

    public String getShare_hb_image() {
        return share_hb_image;
    }

    public void setShare_hb_image(String share_hb_image) {
        this.share_hb_image = share_hb_image;
    }

    public List<GoodsBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * One preview entry. The price is a String, as in the sample "9999", so it must be parsed
     * before any arithmetic.
     */
    public static class GoodsBean {
        /**
         * image : xxxxxx
         * price : xxxxxx
         */

        private String image;
        private String price;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
