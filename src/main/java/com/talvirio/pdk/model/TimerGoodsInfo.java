package com.talvirio.pdk.model;

import java.util.List;

/**
 * One flash-sale session of the flash-sale page with its goods. type "1" shows the count-down; time
 * is the count-down in seconds.
 */
public class TimerGoodsInfo {

    private String type;
    private String time;
    private String start_time;
    private List<TimerLimitGoodsInfo> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public List<TimerLimitGoodsInfo> getList() {
        return list;
    }

    public void setList(List<TimerLimitGoodsInfo> list) {
        this.list = list;
    }
}
