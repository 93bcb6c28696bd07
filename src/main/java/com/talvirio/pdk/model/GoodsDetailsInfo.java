/*
 * Holds ten goods properties and a nested share-material type, all with plain accessors and no
 * logic. Both classes implement Serializable, and MaterialList is a non-static inner class, so
 * every MaterialList carries a hidden reference to the GoodsDetailsInfo it was created from. When
 * a MaterialList is put into an Intent, Java serialization therefore writes the enclosing object
 * as well, and deserializing rebuilds both. Creating a MaterialList directly also needs an
 * enclosing instance, written as outer.new MaterialList().
 */
package com.talvirio.pdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * Goods data packed into a GoodsInfoMessage. Serializable, since its inner MaterialList rows travel
 * in an Intent.
 */
public class GoodsDetailsInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing
     * or retyping a field changes that value, and a stream written before the change then fails to
     * deserialize.
     */
    private String source_type;
    private String goods_open_from;
    private String goods_type_prop;
    private String theme_id;
    private String goods_id;
    private String goods_name;
    private String final_price;
    private String coupon_discount;
    private String view_flag;
    /**
     * Stored by reference; for Java serialization to succeed, the List implementation itself must
     * be serializable, as ArrayList is, and its String elements already are.
     */
    private List<String> goods_gallery_urls;

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getGoods_open_from() {
        return goods_open_from;
    }

    public void setGoods_open_from(String goods_open_from) {
        this.goods_open_from = goods_open_from;
    }

    public String getGoods_type_prop() {
        return goods_type_prop;
    }

    public void setGoods_type_prop(String goods_type_prop) {
        this.goods_type_prop = goods_type_prop;
    }

    public String getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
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

    public String getView_flag() {
        return view_flag;
    }

    public void setView_flag(String view_flag) {
        this.view_flag = view_flag;
    }

    public List<String> getGoods_gallery_urls() {
        return goods_gallery_urls;
    }

    public void setGoods_gallery_urls(List<String> goods_gallery_urls) {
        this.goods_gallery_urls = goods_gallery_urls;
    }

    /**
     * One share material of a goods (picture/text or video): type "1" picture, "2" video. Travels
     * to TuWenDetailActivity as the "item" extra.
     */
    public class MaterialList implements Serializable {

        private String type;
        private String thumbnail_url;
        private String video_url;
        /**
         * image_list and text_list are separate lists with no length tie, so code that pairs them
         * by index must check the size of each.
         */
        private List<String> image_list;
        private List<String> text_list;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getThumbnail_url() {
            return thumbnail_url;
        }

        public void setThumbnail_url(String thumbnail_url) {
            this.thumbnail_url = thumbnail_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public List<String> getImage_list() {
            return image_list;
        }

        public void setImage_list(List<String> image_list) {
            this.image_list = image_list;
        }

        public List<String> getText_list() {
            return text_list;
        }

        public void setText_list(List<String> text_list) {
            this.text_list = text_list;
        }
    }
}
