/*
 * Holds six text fields (buzzwords, goods_id, type, quan_id, goodsSign and zsDuoId), each with a
 * plain getter and setter that store and return the string unchanged.
 */
package com.talvirio.pdk.model;

public class SearchFindInfo {

    private String buzzwords;
    private String goods_id;
    private String type;
    private String quan_id;
    /**
     * goodsSign and zsDuoId use camel case while the other fields use underscores, so a name-based
     * mapping must use these exact spellings as keys.
     */
    private String goodsSign;
    private String zsDuoId;

    public String getQuan_id() {
        return quan_id;
    }

    public void setQuan_id(String quan_id) {
        this.quan_id = quan_id;
    }

    /**
     * Only four of the six fields are printed; goodsSign and zsDuoId never appear in this output.
     */
    @Override
    public String toString() {
        return "SearchFindInfo{" +
                "buzzwords='" + buzzwords + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", type='" + type + '\'' +
                ", quan_id='" + quan_id + '\'' +
                '}';
    }

    public String getBuzzwords() {
        return buzzwords;
    }

    public void setBuzzwords(String buzzwords) {
        this.buzzwords = buzzwords;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
