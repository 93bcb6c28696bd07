/*
 * Carries the two strings of a mini program share card, each null until set and never checked
 * here.
 */
package com.talvirio.pdk.model;

/**
 * Mini program share card: picture and title.
 */
public class MiniCardInfo {

    private String image_url;
    private String title;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
