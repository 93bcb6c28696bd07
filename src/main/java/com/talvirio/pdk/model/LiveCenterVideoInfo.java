/*
 * Describes one past live session in a list: id, image, title, times, counts and earnings, each as
 * nullable text. Instances sit in LiveCenterInfo's history_data, and this class's toString
 * supplies each entry's text when that list is printed.
 */
package com.talvirio.pdk.model;

/**
 * 直播列表
 */
public class LiveCenterVideoInfo {

    private String live_id;
    private String live_image;

    /**
     * Prints all ten fields, each in single quotes, so an unset field appears as money='null'; a
     * field added later must be appended here by hand to show up.
     */
    @Override
    public String toString() {
        return "LiveCenterVideoInfo{" +
                "live_id='" + live_id + '\'' +
                ", live_image='" + live_image + '\'' +
                ", live_title='" + live_title + '\'' +
                ", live_time='" + live_time + '\'' +
                ", show_num='" + show_num + '\'' +
                ", tan_num='" + tan_num + '\'' +
                ", zan_num='" + zan_num + '\'' +
                ", start_time='" + start_time + '\'' +
                ", order_num='" + order_num + '\'' +
                ", money='" + money + '\'' +
                '}';
    }

    private String live_title;

    /**
     * live_time and start_time are separate text fields; neither is computed from the other and no
     * format is checked.
     */
    private String live_time;

    /**
     * show_num, tan_num, zan_num and order_num are counts kept as text, so a total across sessions
     * means parsing each value first.
     */
    private String show_num;

    private String tan_num;

    private String zan_num;

    //开播时间
    private String start_time;

    private String order_num;  //直播订单
    private String money;      //收益

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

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

    public String getShow_num() {
        return show_num;
    }

    public void setShow_num(String show_num) {
        this.show_num = show_num;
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

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
