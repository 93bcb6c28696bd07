package com.talvirio.pdk.model;

/**
 * One invitation poster: its image and the text shared with it.
 */
public class GuangaoInfo {

    private String img_url;
    private String content;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
