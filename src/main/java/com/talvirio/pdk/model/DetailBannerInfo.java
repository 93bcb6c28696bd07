package com.talvirio.pdk.model;

/**
 * One line of the goods detail carousel: an avatar image and the text beside it.
 */
public class DetailBannerInfo {

    private String info;
    private String image;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
