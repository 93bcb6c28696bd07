/*
 * Wraps a single short_url string with a getter and a setter. Its toString prints the value in
 * quotes, or as 'null' when unset.
 */
package com.talvirio.pdk.model;

public class ShortUrlInfo {

    private String short_url;

    @Override
    public String toString() {
        return "ShortUrlInfo{" +
                "short_url='" + short_url + '\'' +
                '}';
    }

    public String getShort_url() {
        return short_url;
    }

    public void setShort_url(String short_url) {
        this.short_url = short_url;
    }
}
