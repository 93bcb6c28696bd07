package com.talvirio.pdk.model;

import com.talvirio.pdk.SelfMall.Model.MallGoodsDetailInfo;

/**
 * Goods message of an own-mall goods in a share list: type "2" and the goods, turned into JSON with
 * JSON.toJSON.
 */
public class MallGoodsInfoMessage {

    private String type;
    private MallGoodsDetailInfo goods;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MallGoodsDetailInfo getGoods() {
        return goods;
    }

    public void setGoods(MallGoodsDetailInfo goods) {
        this.goods = goods;
    }
}
