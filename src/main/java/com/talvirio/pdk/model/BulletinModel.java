package com.talvirio.pdk.model;

import java.util.List;

/**
 * Scrolling bulletin of the home page: the lines and the page a tap opens.
 */
public class BulletinModel {

    private List<String> list;
    private String url;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
