/*
 * Wraps one activityUrl string with a plain getter and setter; it is null until set.
 */
package com.talvirio.pdk.model;

public class TBActivityUrl {

    private String activityUrl;

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }
}
