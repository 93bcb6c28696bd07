/*
 * Holds a status code and a message as two Strings with plain accessors. The status is text, so
 * checking it against the codes in the comment below means comparing strings such as "1", not
 * ints.
 */
package com.talvirio.pdk.model;

public class XiuMianModel {

    /**
     * dormantStatus : 1  0 正常，1 休眠，2 沉睡
     * dormantContent : 服务维护中
     */

    private String dormantStatus;
    private String dormantContent;

    public String getDormantStatus() {
        return dormantStatus;
    }

    public void setDormantStatus(String dormantStatus) {
        this.dormantStatus = dormantStatus;
    }

    public String getDormantContent() {
        return dormantContent;
    }

    public void setDormantContent(String dormantContent) {
        this.dormantContent = dormantContent;
    }
}
