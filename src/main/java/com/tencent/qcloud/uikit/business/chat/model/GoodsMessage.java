/*
 * Plain data for a goods card: seven string fields, each with a getter and a setter and no checks
 * or defaults, so any field left unset stays null.
 */
package com.tencent.qcloud.uikit.business.chat.model;

/**
 * A goods card sent in a chat (serialised to JSON).
 */
public class GoodsMessage {

    /**
     * The field names keep their snake_case form as they stand; renaming one changes the key that
     * any field-name-based JSON mapping uses.
     */
    private String goods_name;
    private String goods_thumbnail_url;
    /**
     * The price is held as text, so no number parsing or rounding happens here; its format is
     * whatever the setter was given.
     */
    private String final_price;
    private String source_type;
    private String goods_id;
    private String goods_type;
    private String goods_type_prop;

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

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_type_prop() {
        return goods_type_prop;
    }

    public void setGoods_type_prop(String goods_type_prop) {
        this.goods_type_prop = goods_type_prop;
    }
}
