/*
 * Pairs a live_goods_id with an index, both strings, with plain accessors and a toString that
 * prints both values quoted. No conversion or checking is done.
 */
package com.tencent.qcloud.xiaozhibo.info;

public class JsonInfo {

    private String live_goods_id;
    private String index;

    @Override
    public String toString() {
        return "JsonInfo{" +
                "live_goods_id='" + live_goods_id + '\'' +
                ", index='" + index + '\'' +
                '}';
    }

    public String getLive_goods_id() {
        return live_goods_id;
    }

    public void setLive_goods_id(String live_goods_id) {
        this.live_goods_id = live_goods_id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
