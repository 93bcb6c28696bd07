/*
 * Carries four String values with one getter and setter each and no checks, so each stays null
 * until set. Unlike GerenInfo, it is not Serializable and defines no toString.
 */
package com.talvirio.pdk.model;

public class GoogsDetailDoubleModel {

    private String is_act_tan;
    /**
     * basis_fb_count and promote_fb_count are kept as text, so any numeric use needs parsing by
     * the caller.
     */
    private String basis_fb_count;
    private String promote_fb_count;
    private String act_tan_type;

    public String getIs_act_tan() {
        return is_act_tan;
    }

    public void setIs_act_tan(String is_act_tan) {
        this.is_act_tan = is_act_tan;
    }

    public String getPromote_fb_count() {
        return promote_fb_count;
    }

    public void setPromote_fb_count(String promote_fb_count) {
        this.promote_fb_count = promote_fb_count;
    }

    public String getAct_tan_type() {
        return act_tan_type;
    }

    public void setAct_tan_type(String act_tan_type) {
        this.act_tan_type = act_tan_type;
    }

    public String getBasis_fb_count() {
        return basis_fb_count;
    }

    public void setBasis_fb_count(String basis_fb_count) {
        this.basis_fb_count = basis_fb_count;
    }
}
