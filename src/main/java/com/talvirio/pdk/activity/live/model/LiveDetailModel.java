/*
 * Holds fifteen String fields, each with a getter and a setter, and a toString that prints them
 * all. It declares no constructor, so only the implicit no-argument one exists, and every field
 * stays null until its setter runs.
 */
package com.talvirio.pdk.activity.live.model;

public class LiveDetailModel {
    private String live_image;
    private String live_title;
    private String live_time;
    private String live_time_long;
    private String show_num;
    private String new_add_fans;
    private String tan_num;
    private String zan_num;
    private String bo_money;
    private String fire;

    /**
     * zhi_orders and zhi_money are declared as their own pair, and the three hui_ fields below
     * form another group.
     */
    private String zhi_orders;
    private String zhi_money;

    private String hui_show_num;
    private String hui_orders;
    private String hui_money;


    public String getLive_image() {
        return live_image;
    }

    public void setLive_image(String live_image) {
        this.live_image = live_image;
    }

    public String getLive_title() {
        return live_title;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

    public String getLive_time() {
        return live_time;
    }

    public void setLive_time(String live_time) {
        this.live_time = live_time;
    }

    public String getLive_time_long() {
        return live_time_long;
    }

    public void setLive_time_long(String live_time_long) {
        this.live_time_long = live_time_long;
    }

    public String getShow_num() {
        return show_num;
    }

    public void setShow_num(String show_num) {
        this.show_num = show_num;
    }

    public String getNew_add_fans() {
        return new_add_fans;
    }

    public void setNew_add_fans(String new_add_fans) {
        this.new_add_fans = new_add_fans;
    }

    public String getTan_num() {
        return tan_num;
    }

    public void setTan_num(String tan_num) {
        this.tan_num = tan_num;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    public String getBo_money() {
        return bo_money;
    }

    public void setBo_money(String bo_money) {
        this.bo_money = bo_money;
    }

    public String getFire() {
        return fire;
    }

    public void setFire(String fire) {
        this.fire = fire;
    }

    public String getZhi_orders() {
        return zhi_orders;
    }

    public void setZhi_orders(String zhi_orders) {
        this.zhi_orders = zhi_orders;
    }

    public String getZhi_money() {
        return zhi_money;
    }

    public void setZhi_money(String zhi_money) {
        this.zhi_money = zhi_money;
    }

    public String getHui_show_num() {
        return hui_show_num;
    }

    public void setHui_show_num(String hui_show_num) {
        this.hui_show_num = hui_show_num;
    }

    public String getHui_orders() {
        return hui_orders;
    }

    public void setHui_orders(String hui_orders) {
        this.hui_orders = hui_orders;
    }

    public String getHui_money() {
        return hui_money;
    }

    public void setHui_money(String hui_money) {
        this.hui_money = hui_money;
    }

    @Override
    public String toString() {
        return "LiveDetailModel{" +
                "live_image='" + live_image + '\'' +
                ", live_title='" + live_title + '\'' +
                ", live_time='" + live_time + '\'' +
                ", live_time_long='" + live_time_long + '\'' +
                ", show_num='" + show_num + '\'' +
                ", new_add_fans='" + new_add_fans + '\'' +
                ", tan_num='" + tan_num + '\'' +
                ", zan_num='" + zan_num + '\'' +
                ", bo_money='" + bo_money + '\'' +
                ", fire='" + fire + '\'' +
                ", zhi_orders='" + zhi_orders + '\'' +
                ", zhi_money='" + zhi_money + '\'' +
                ", hui_show_num='" + hui_show_num + '\'' +
                ", hui_orders='" + hui_orders + '\'' +
                ", hui_money='" + hui_money + '\'' +
                '}';
    }
}
