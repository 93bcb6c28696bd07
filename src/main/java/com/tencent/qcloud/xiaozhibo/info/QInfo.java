/*
 * Holds four String fields with getters and setters; toString prints only url_gif and url_svga.
 * Values are stored as given, with no URL or number checks, and stay null until set.
 */
package com.tencent.qcloud.xiaozhibo.info;

public class QInfo {
    private String url_gif;
    private String url_svga;

    public String getIs_top_show() {
        return is_top_show;
    }

    public void setIs_top_show(String is_top_show) {
        this.is_top_show = is_top_show;
    }

    private String is_top_show;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    private String duration;
    /**
     * is_top_show and duration are left out of this output, so logs show only the two URLs.
     */
    @Override
    public String toString() {
        return "QInfo{" +
                "url_gif='" + url_gif + '\'' +
                ", url_svga='" + url_svga + '\'' +
                '}';
    }

    public String getUrl_gif() {
        return url_gif;
    }

    public void setUrl_gif(String url_gif) {
        this.url_gif = url_gif;
    }

    public String getUrl_svga() {
        return url_svga;
    }

    public void setUrl_svga(String url_svga) {
        this.url_svga = url_svga;
    }
}
