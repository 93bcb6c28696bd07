/*
 * Bundles three String values that are set together at construction, with setters to change them
 * later and a toString that prints all three.
 */
package com.talvirio.pdk.model;

public class BindSuccessInfo {

    private String tm_awards;
    private String act_url;
    private String tm_url;

    /**
     * Declaring this constructor removes the implicit no-arg one, so every instance needs all
     * three values up front; null is accepted for any of them.
     */
    public BindSuccessInfo(String tm_awards, String act_url, String tm_url) {
        this.tm_awards = tm_awards;
        this.act_url = act_url;
        this.tm_url = tm_url;
    }

    public String getTm_awards() {
        return tm_awards;
    }

    public void setTm_awards(String tm_awards) {
        this.tm_awards = tm_awards;
    }

    public String getAct_url() {
        return act_url;
    }

    public void setAct_url(String act_url) {
        this.act_url = act_url;
    }

    public String getTm_url() {
        return tm_url;
    }

    public void setTm_url(String tm_url) {
        this.tm_url = tm_url;
    }

    @Override
    public String toString() {
        // Each value sits in single quotes, and null prints as the word null: new
        // BindSuccessInfo("5", null, "x") gives BindSuccessInfo{tm_awards='5', act_url='null',
        // tm_url='x'}.
        return "BindSuccessInfo{" +
                "tm_awards='" + tm_awards + '\'' +
                ", act_url='" + act_url + '\'' +
                ", tm_url='" + tm_url + '\'' +
                '}';
    }
}
