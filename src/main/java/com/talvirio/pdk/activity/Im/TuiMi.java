/*
 * Holds one share card as four plain String fields (title, content, image, url) with a getter and
 * setter each. Nothing is checked or defaulted, so an unset field reads as null.
 */
package com.talvirio.pdk.activity.Im;

/**
 * 推米分享卡片（/tmurl 的 data）：发到聊天里时整体放进 TmShare 的 "tuimi"，
 * 会话里用 image 显示卡片图，点开到 url
 */
public class TuiMi {
    private String title;
    private String content;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
