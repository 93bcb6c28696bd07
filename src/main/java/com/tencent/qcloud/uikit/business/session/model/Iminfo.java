/*
 * Holds six string fields with plain getters and setters, used as a data model with no logic or
 * checks.
 */
package com.tencent.qcloud.uikit.business.session.model;

public class Iminfo {
    private String gz_flag;
    /**
     * Counts and time are kept as strings too, so callers parse them themselves; every field stays
     * null until its setter runs.
     */
    private String count_order;

    public String getGz_flag() {
        return gz_flag;
    }

    public void setGz_flag(String gz_flag) {
        this.gz_flag = gz_flag;
    }

    public String getCount_order() {
        return count_order;
    }

    public void setCount_order(String count_order) {
        this.count_order = count_order;
    }

    public String getCount_member() {
        return count_member;
    }

    public void setCount_member(String count_member) {
        this.count_member = count_member;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String count_member;
    private String time;

    public String getRights_type() {
        return rights_type;
    }

    public void setRights_type(String rights_type) {
        this.rights_type = rights_type;
    }

    private String rights_type;
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
