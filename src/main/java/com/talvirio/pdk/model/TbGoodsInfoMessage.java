package com.talvirio.pdk.model;

/**
 * Goods message of a Taobao goods: type "2" and the goods, turned into JSON with JSON.toJSON.
 */
public class TbGoodsInfoMessage {

    private String type;
    private TBGoodsDetailInfo goods;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TBGoodsDetailInfo getGoods() {
        return goods;
    }

    public void setGoods(TBGoodsDetailInfo goods) {
        this.goods = goods;
    }
}
