package com.talvirio.pdk.model;

/**
 * One entry of the short-link service's answer.
 */
public class ShortUrl {

    private String url_short;

    public String getUrl_short() {
        return url_short;
    }

    public void setUrl_short(String url_short) {
        this.url_short = url_short;
    }
}
