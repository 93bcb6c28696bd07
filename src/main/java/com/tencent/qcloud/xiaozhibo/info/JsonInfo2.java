/*
 * Holds seven string fields that identify a goods item, each with a getter and setter and no
 * validation. Every field also appears with the same name and type on GoodsHouseInfo. toString
 * prints only goods_id, goods_type, index and rec_id, leaving out zsDuoId, goodsSign and
 * coupon_url.
 */
package com.tencent.qcloud.xiaozhibo.info;

public class JsonInfo2 {


    private String zsDuoId;
    private String goods_id;
    private String index;
    private String goods_type;
    private String rec_id;
    private String goodsSign;

    /**
     * Null until set, and no method here builds or checks its value.
     */
    private String coupon_url;

    public String getCoupon_url() {
        return coupon_url;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    @Override
    public String toString() {
        // The printed order differs from the declaration order, with goods_type coming before
        // index.
        return "JsonInfo2{" +
                "goods_id='" + goods_id + '\'' +
                ", goods_type='" + goods_type + '\'' +
                ", index='" + index + '\'' +
                ", rec_id='" + rec_id + '\'' +
                '}';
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

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
