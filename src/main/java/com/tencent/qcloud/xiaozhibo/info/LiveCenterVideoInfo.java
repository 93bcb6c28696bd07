/*
 * Holds one entry of the kind LiveCenterInfo keeps in history_data: ten String fields with plain
 * getters, setters and a toString. Every value, including money and the *_num and *_time fields,
 * is stored as text without parsing or checks, so a caller converts before computing or comparing.
 * All fields start null.
 */
package com.tencent.qcloud.xiaozhibo.info;

public class LiveCenterVideoInfo {
    private String live_id;
    private String live_image;
    private String live_title;
    /**
     * live_time and start_time are separate fields; neither is derived from the other here.
     */
    private String live_time;
    private String show_num;
    private String tan_num;
    /**
     * Shares its name with a field in LiveCenterInfo, but the two are independent and nothing here
     * links them.
     */
    private String zan_num;
    private String start_time;
    private String order_num;
    /**
     * Kept as text, so ordering by String comparison is not numeric: "9".compareTo("10") is
     * positive because '9' sorts after '1'.
     */
    private String money;

    @Override
    public String toString() {
        // Lists the fields in declaration order, each quoted, with null printed as 'null'.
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
