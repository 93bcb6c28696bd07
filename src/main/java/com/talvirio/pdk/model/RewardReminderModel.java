/*
 * Holds a reminder as three Strings, to_url, remind_text and type, each behind a getter and setter
 * that store and return the value with no checks, so every field is null until set.
 */
package com.talvirio.pdk.model;

/**
 * 奖励提醒类
 */

public class RewardReminderModel {

    private String to_url;
    private String remind_text;
    private String type;

    public String getTo_url() {
        return to_url;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    public String getRemind_text() {
        return remind_text;
    }

    public void setRemind_text(String remind_text) {
        this.remind_text = remind_text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
