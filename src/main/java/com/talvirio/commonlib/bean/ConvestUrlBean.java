/*
 * Holds relationId, shopUrl and tbAuthUrl as plain strings, each with a getter and setter and null
 * until set.
 */
package com.talvirio.commonlib.bean;

public class ConvestUrlBean {

    private String relationId;
    private String shopUrl;
    private String tbAuthUrl;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getTbAuthUrl() {
        return tbAuthUrl;
    }

    public void setTbAuthUrl(String tbAuthUrl) {
        this.tbAuthUrl = tbAuthUrl;
    }
}
