package com.tencent.qcloud.uikit.moudle;

/**
 * A shared picture sent as a custom message (serialised to JSON): type "1" and the image.
 */
public class ImageShare {

    private String type;
    private String image;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
