/*
 * Gson target with three string fields read by name from the JSON and exposed read-only through
 * getters.
 */
package com.talvirio.commonlib.bean;

/**
 * 检测促销（checkCuXiao）返回的 data：促销跳转的类型、链接和 id
 */
public class CheckCuXiaoBean {
    private String id;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
