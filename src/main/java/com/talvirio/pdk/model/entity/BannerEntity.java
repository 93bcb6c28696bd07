/*
 * The response shape is an int code, an untyped errorMsg and a list of banner items, each with a
 * type id and two links.
 */
package com.talvirio.pdk.model.entity;

import java.util.List;

public class BannerEntity {

    /**
     * typeId : 1
     */

    public int code;
    public Object errorMsg;
    public List<DataBean> data;

    public static class DataBean {
        public int typeId;
        public String jumpUrl;
        public String imageUrl;
    }
}
