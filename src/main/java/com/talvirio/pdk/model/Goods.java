package com.talvirio.pdk.model;

import java.util.List;

/**
 * One page of a goods list (/goodslist, /taoBaoGoodslist, /JDGoodsList): the goods and the list_id
 * / search_id the next page sends back.
 */
public class Goods {

    private List<GoodsInfo> goods;
    private String list_id;
    private String search_id;

    public List<GoodsInfo> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsInfo> goods) {
        this.goods = goods;
    }

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getSearch_id() {
        return search_id;
    }

    public void setSearch_id(String search_id) {
        this.search_id = search_id;
    }
}
