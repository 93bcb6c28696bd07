/*
 * Carries everything shown for one item in detail form, all as Strings: names, old and new prices,
 * promotion and final prices, images, delivery address fields, sharing text, the tui_ values,
 * timing strings and a sales count. Alongside them it holds three collections: the item's sku
 * entries, its service tag entries and a list of gallery image urls. The two nested classes each
 * describe one sku or one service tag and are reached through this outer type. Every member is a
 * plain setter and getter pair, so all data comes from callers. The class implements Serializable,
 * so an instance can be stored or passed as one object.
 */
package com.talvirio.pdk.SelfMall.Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情数据
 */

public class MallGoodsDetailInfo implements Serializable{
    /**
     * Every scalar field in this class is a String with no default value, so each reads as null
     * until its setter is called. Numeric-looking values such as prices and stock need parsing by
     * the caller.
     */
    private String source_type;
    private String goods_id;
    private String goods_name;
    private String goods_image;
    private String goods_price_old;
    private String goods_price_new;
    private String goods_remark;
    private String goods_package;
    /**
     * Detail images and sku images are each held in a single String, unlike the gallery urls,
     * which are kept as a List further down; the class does not split or parse these values.
     */
    private String goods_detail_images;
    private String goods_sku_images;
    private String goods_price_remark;
    private String fav_id;
    /**
     * The four address fields are independent; setting address_id does not fill in or check
     * address, address_mobile or address_name.
     */
    private String address_id;
    private String address;
    private String address_mobile;
    private String address_name;
    private String promotion_price;
    /**
     * share_avatar_url, share_nick_name and share_content are stored separately and none is
     * required; each may be null while the others are set.
     */
    private String share_avatar_url;
    private String share_nick_name;
    private String share_content;
    /**
     * These two tui_ fields repeat names used in MallCommitOrderInfo and MallGoodsInfo, but the
     * classes share no parent type, so values move between them only by copying field by field.
     */
    private String tui_flag;
    private String tui_price;
    /**
     * final_price is held beside goods_price_old, goods_price_new, promotion_price and
     * minimum_promotion_price; the class computes none of these from the others.
     */
    private String final_price;
    private String goods_type;
    private String goods_recommand;
    private String promotion_price_active_before;
    /**
     * The fields from qiang_changci_id down to time are kept as opaque text; nothing here ties
     * them together or reads one to set another.
     */
    private String qiang_changci_id;
    private String date;
    private String zong;
    private String button_type;
    private String yu;
    private String is_show_qiang;
    private String time;
    private String minimum_promotion_price;
    private String goods_type_prop;
    private String goods_open_from; //商品来源
    private String sold_quantity; //销量

    public String getSold_quantity() {
        return sold_quantity;
    }

    public void setSold_quantity(String sold_quantity) {
        this.sold_quantity = sold_quantity;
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

    public String getMinimum_promotion_price() {
        return minimum_promotion_price;
    }

    public void setMinimum_promotion_price(String minimum_promotion_price) {
        this.minimum_promotion_price = minimum_promotion_price;
    }

    public String getIs_show_qiang() {
        return is_show_qiang;
    }

    public void setIs_show_qiang(String is_show_qiang) {
        this.is_show_qiang = is_show_qiang;
    }

    public String getYu() {
        return yu;
    }

    public void setYu(String yu) {
        this.yu = yu;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getButton_type() {
        return button_type;
    }

    public void setButton_type(String button_type) {
        this.button_type = button_type;
    }

    public String getZong() {
        return zong;
    }

    public void setZong(String zong) {
        this.zong = zong;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getQiang_changci_id() {
        return qiang_changci_id;
    }

    public void setQiang_changci_id(String qiang_changci_id) {
        this.qiang_changci_id = qiang_changci_id;
    }

    public String getPromotion_price_active_before() {
        return promotion_price_active_before;
    }

    public void setPromotion_price_active_before(String promotion_price_active_before) {
        this.promotion_price_active_before = promotion_price_active_before;
    }

    /**
     * The collection fields sit after several methods, which Java allows. They have no
     * initializers, so each is null until its setter runs, and callers must check before
     * iterating.
     */
    private ArrayList<Goods_skus> goods_skus;
    /**
     * Typed as List, so its setter takes any List implementation, while the sku and tag setters
     * require an ArrayList specifically.
     */
    private  List<String> goods_gallery_urls;
    private ArrayList<Goods_service_tags> goods_service_tags;


    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_avatar_url() {
        return share_avatar_url;
    }

    public void setShare_avatar_url(String share_avatar_url) {
        this.share_avatar_url = share_avatar_url;
    }

    public String getShare_nick_name() {
        return share_nick_name;
    }

    public void setShare_nick_name(String share_nick_name) {
        this.share_nick_name = share_nick_name;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    /**
     * Returns the same List instance that was set, or null if none was.
     */
    public List<String> getGoods_gallery_urls() {
        return goods_gallery_urls;
    }

    public void setGoods_gallery_urls(List<String> goods_gallery_urls) {
        this.goods_gallery_urls = goods_gallery_urls;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    /**
     * A non-static inner class, so every instance is bound to an enclosing MallGoodsDetailInfo.
     * Outside this class it must be created as outer.new Goods_service_tags(), and serializing a
     * tag also writes that enclosing object.
     */
    public class Goods_service_tags implements Serializable{
        private String tags_name;
        private String tags_content;
        private String tags_color;
        private String tags_icon;

        public String getTags_name() {
            return tags_name;
        }

        public void setTags_name(String tags_name) {
            this.tags_name = tags_name;
        }

        public String getTags_content() {
            return tags_content;
        }

        public void setTags_content(String tags_content) {
            this.tags_content = tags_content;
        }

        public String getTags_color() {
            return tags_color;
        }

        public void setTags_color(String tags_color) {
            this.tags_color = tags_color;
        }

        public String getTags_icon() {
            return tags_icon;
        }

        public void setTags_icon(String tags_icon) {
            this.tags_icon = tags_icon;
        }
    }

    /**
     * Also a non-static inner class bound to an outer instance in the same way. Its fields have no
     * access modifier, so code in the same package can read and write them directly without the
     * accessors.
     */
    public class Goods_skus implements Serializable{
        String sku_id;
        String sku_goods_id;
        String sku_name;
        String sku_stock;
        /**
         * A sku carries both sku_final_price and sku_price as separate Strings; neither is derived
         * from the other here.
         */
        String sku_final_price;
        String sku_price;
        String sku_image;

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getSku_goods_id() {
            return sku_goods_id;
        }

        public void setSku_goods_id(String sku_goods_id) {
            this.sku_goods_id = sku_goods_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getSku_stock() {
            return sku_stock;
        }

        public void setSku_stock(String sku_stock) {
            this.sku_stock = sku_stock;
        }

        public String getSku_final_price() {
            return sku_final_price;
        }

        public void setSku_final_price(String sku_final_price) {
            this.sku_final_price = sku_final_price;
        }

        public String getSku_price() {
            return sku_price;
        }

        public void setSku_price(String sku_price) {
            this.sku_price = sku_price;
        }

        public String getSku_image() {
            return sku_image;
        }

        public void setSku_image(String sku_image) {
            this.sku_image = sku_image;
        }
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's contents.
     */
    public ArrayList<Goods_skus> getGoods_skus() {
        return goods_skus;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here as well; passing null clears the field.
     */
    public void setGoods_skus(ArrayList<Goods_skus> goods_skus) {
        this.goods_skus = goods_skus;
    }

    public String getFav_id() {
        return fav_id;
    }

    public void setFav_id(String fav_id) {
        this.fav_id = fav_id;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getTui_flag() {
        return tui_flag;
    }

    public void setTui_flag(String tui_flag) {
        this.tui_flag = tui_flag;
    }

    public String getTui_price() {
        return tui_price;
    }

    public void setTui_price(String tui_price) {
        this.tui_price = tui_price;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getAddress_mobile() {
        return address_mobile;
    }

    public void setAddress_mobile(String address_mobile) {
        this.address_mobile = address_mobile;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price_old() {
        return goods_price_old;
    }

    public void setGoods_price_old(String goods_price_old) {
        this.goods_price_old = goods_price_old;
    }

    public String getGoods_price_new() {
        return goods_price_new;
    }

    public void setGoods_price_new(String goods_price_new) {
        this.goods_price_new = goods_price_new;
    }

    /**
     * Same as the sku accessors: the live list is returned, and the passed list is stored by
     * reference.
     */
    public ArrayList<Goods_service_tags> getGoods_service_tags() {
        return goods_service_tags;
    }

    public void setGoods_service_tags(ArrayList<Goods_service_tags> goods_service_tags) {
        this.goods_service_tags = goods_service_tags;
    }

    public String getGoods_recommand() {
        return goods_recommand;
    }

    public void setGoods_recommand(String goods_recommand) {
        this.goods_recommand = goods_recommand;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public void setGoods_remark(String goods_remark) {
        this.goods_remark = goods_remark;
    }

    public String getGoods_package() {
        return goods_package;
    }

    public void setGoods_package(String goods_package) {
        this.goods_package = goods_package;
    }

    /**
     * Returned exactly as set; any splitting into separate image addresses is left to the caller.
     */
    public String getGoods_detail_images() {
        return goods_detail_images;
    }

    public void setGoods_detail_images(String goods_detail_images) {
        this.goods_detail_images = goods_detail_images;
    }

    public String getGoods_sku_images() {
        return goods_sku_images;
    }

    public void setGoods_sku_images(String goods_sku_images) {
        this.goods_sku_images = goods_sku_images;
    }

    public String getGoods_price_remark() {
        return goods_price_remark;
    }

    public void setGoods_price_remark(String goods_price_remark) {
        this.goods_price_remark = goods_price_remark;
    }
}
