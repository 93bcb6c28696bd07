/*
 * Holds six string fields with plain getters and setters and no logic; it shares the count, rights
 * and flag fields with Iminfo but carries registration and upgrade times in place of gz_flag and
 * time.
 */
package com.tencent.qcloud.uikit.business.session.model;

public class MyImInfo {
    private String  count_order;
    private String count_member;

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

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getUpgrade_time() {
        return upgrade_time;
    }

    public void setUpgrade_time(String upgrade_time) {
        this.upgrade_time = upgrade_time;
    }

    public String getRights_type() {
        return rights_type;
    }

    public void setRights_type(String rights_type) {
        this.rights_type = rights_type;
    }

    /**
     * Times are stored as the raw strings set on them; nothing here parses or checks their format,
     * and each field stays null until set.
     */
    private String reg_time;
    private String upgrade_time;
    private String rights_type;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    private String flag;
}
