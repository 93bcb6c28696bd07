/*
 * Holds the same six string fields as TBShareInfo under the same names, but as a separate type
 * with no shared parent, so one cannot be passed where the other is expected and values must be
 * copied field by field.
 */
package com.talvirio.pdk.model;

/**
 * Taobao code of a goods for sharing: same keys as TBShareInfo.
 */
public class TaoCodeInfo {

    private String url;
    private String taobao_code;
    private String short_url;
    /**
     * Text flag for short_url; the class does not check it against short_url.
     */
    private String short_url_status;
    /**
     * Like short_url_status, kept as a string rather than a boolean.
     */
    private String has_video;
    private String video_url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTaobao_code() {
        return taobao_code;
    }

    public void setTaobao_code(String taobao_code) {
        this.taobao_code = taobao_code;
    }

    public String getShort_url() {
        return short_url;
    }

    public void setShort_url(String short_url) {
        this.short_url = short_url;
    }

    public String getShort_url_status() {
        return short_url_status;
    }

    public void setShort_url_status(String short_url_status) {
        this.short_url_status = short_url_status;
    }

    public String getHas_video() {
        return has_video;
    }

    public void setHas_video(String has_video) {
        this.has_video = has_video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
