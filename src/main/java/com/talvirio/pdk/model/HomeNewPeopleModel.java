/*
 * Carries the settings for one popup (a presence flag, image, link, kind and an id), all as
 * nullable text set and read through plain accessors with no checks.
 */
package com.talvirio.pdk.model;

/**
 * 新人专享Model
 */
public class HomeNewPeopleModel {


    private String is_act_tan;// "有"表示有活动弹框
    private String act_tan_image;  //弹窗图片
    private String act_tan_url ;  //活动url连接
    /**
     * The getters and setters for act_tan_type and act_id come before those fields are declared
     * below, which Java allows anywhere in a class body.
     */
    public String getAct_tan_type() {
        return act_tan_type;
    }

    public void setAct_tan_type(String act_tan_type) {
        this.act_tan_type = act_tan_type;
    }

    public String getAct_id() {
        return act_id;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    private String act_tan_type ; //0表示h5,1表示主活动
    private String act_id;

    public String getAct_tan_url() {
        return act_tan_url;
    }

    public void setAct_tan_url(String act_tan_url) {
        this.act_tan_url = act_tan_url;
    }

    public String getIs_act_tan() {
        return is_act_tan;
    }

    public void setIs_act_tan(String is_act_tan) {
        this.is_act_tan = is_act_tan;
    }

    public String getAct_tan_image() {
        return act_tan_image;
    }

    public void setAct_tan_image(String act_tan_image) {
        this.act_tan_image = act_tan_image;
    }
}
