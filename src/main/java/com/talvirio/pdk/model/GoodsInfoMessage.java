package com.talvirio.pdk.model;

/**
 * Goods message: type "2" and the goods, turned into JSON with JSON.toJSON (so the getters name the
 * keys) and Base64 by the caller.
 */
public class GoodsInfoMessage {

    private String type;
    private GoodsDetailsInfo goods;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public GoodsDetailsInfo getGoods() {
        return goods;
    }

    public void setGoods(GoodsDetailsInfo goods) {
        this.goods = goods;
    }
}
