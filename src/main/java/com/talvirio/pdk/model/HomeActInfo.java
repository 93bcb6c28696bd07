/*
 * Holds 15 String values for one entry as a mutable bean, with a getter and setter per field and
 * no validation. goodsSign and zsDuoId start as empty strings while the other 13 start null, so on
 * a fresh object only those two getters return non-null. toString gives a one-line text for logs.
 */
package com.talvirio.pdk.model;

/**
 * Not Serializable, and only the implicit no-argument constructor exists.
 */
public class HomeActInfo  {

    private String image;
    private String goods_id;
    /**
     * The empty-string default lasts only until a setter stores another value; setGoodsSign(null)
     * or setZsDuoId(null) makes the matching getter return null.
     */
    private String goodsSign = "";
    private String zsDuoId = "";
    private String goods_plat;
    private String order;
    private String goods_title;
    /**
     * coupon, sold_quantity, final_price and bu_money are held as text with no numeric format
     * enforced, so callers parse them before any arithmetic.
     */
    private String coupon;
    private String sold_quantity;
    private String final_price;
    private String promotion;
    private String bu_type;
    private String bu_money;
    private String list_id;
    private String search_id;

    /**
     * Accessors for search_id and list_id come before toString; the rest follow after it in field
     * order.
     */
    public String getSearch_id() {
        return search_id;
    }

    public void setSearch_id(String search_id) {
        this.search_id = search_id;
    }

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    /**
     * Pairs are written out by hand, so a field added to the class appears here only if a line is
     * added. A null field prints as null, for example coupon='null'.
     */
    @Override
    public String toString() {
        return "HomeActInfo{" +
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
                '}';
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
}
