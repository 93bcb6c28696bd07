/*
 * Pairs fanbei_info text with is_info_show, a String flag that this class stores but never
 * interprets, so callers must compare its text.
 */
package com.talvirio.pdk.model;

public class FanbeiQfInfoModel {

    private String fanbei_info;
    private String is_info_show;

    public String getFanbei_info() {
        return fanbei_info;
    }

    public void setFanbei_info(String fanbei_info) {
        this.fanbei_info = fanbei_info;
    }

    public String getIs_info_show() {
        return is_info_show;
    }

    public void setIs_info_show(String is_info_show) {
        this.is_info_show = is_info_show;
    }
}
