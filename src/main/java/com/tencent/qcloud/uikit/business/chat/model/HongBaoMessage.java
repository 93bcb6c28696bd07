/*
 * Holds an id and a title as public fields, which can be read directly or through the getters and
 * setters.
 */
package com.tencent.qcloud.uikit.business.chat.model;

/**
 * 红包消息模块
 */

public class HongBaoMessage {
    public String hongbao_id;
    public String hongbao_title;

    public String getHongbao_id() {
        return hongbao_id;
    }

    public void setHongbao_id(String hongbao_id) {
        this.hongbao_id = hongbao_id;
    }

    public String getHongbao_title() {
        return hongbao_title;
    }

    public void setHongbao_title(String hongbao_title) {
        this.hongbao_title = hongbao_title;
    }
}
