package com.talvirio.pdk.model;

/**
 * One flash-sale session. type "1" shows the count-down; time is the count-down in seconds,
 * start_time the session start.
 */
public class ChangCiInfo {

    private String type;
    private String start_time;
    private String time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
