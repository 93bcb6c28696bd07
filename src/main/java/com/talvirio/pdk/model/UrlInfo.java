/*
 * Bundles the link strings produced for one item: paired long and short forms (double_, goods_ and
 * plain url), buy_url, share_url and share_url_qr, app_id, page_path and user_name, and a video
 * flag with its URL. Each field has a plain getter and setter that store and return the value
 * unchanged. Nothing checks that a short form matches its long form, and unset fields read as
 * null.
 */
package com.talvirio.pdk.model;

/**
 * Fields carry no access modifier, so any class in com.talvirio.pdk.model can read or assign them
 * directly, bypassing the setters.
 */
public class UrlInfo {

    /**
     * Each long field has a short twin declared next to it, set separately, so updating one leaves
     * the other holding an older link.
     */
    String double_url;
    String double_short_url;
    String goods_url;
    String goods_short_url;
    String url;
    String short_url;
    String buy_url;
    String share_url;
    String app_id;
    String page_path;
    String user_name;

    /**
     * has_video is text, not boolean, and nothing ties it to video_url; a value set here does not
     * make video_url non-null.
     */
    String has_video;
    String video_url;
    String share_url_qr;

    public String getShare_url_qr() {
        return share_url_qr;
    }

    public void setShare_url_qr(String share_url_qr) {
        this.share_url_qr = share_url_qr;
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


    public String getBuy_url() {
        return buy_url;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getDouble_url() {
        return double_url;
    }

    public void setDouble_url(String double_url) {
        this.double_url = double_url;
    }

    public String getDouble_short_url() {
        return double_short_url;
    }

    public void setDouble_short_url(String double_short_url) {
        this.double_short_url = double_short_url;
    }

    public String getGoods_url() {
        return goods_url;
    }

    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }

    public String getGoods_short_url() {
        return goods_short_url;
    }

    public void setGoods_short_url(String goods_short_url) {
        this.goods_short_url = goods_short_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShort_url() {
        return short_url;
    }

    public void setShort_url(String short_url) {
        this.short_url = short_url;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getPage_path() {
        return page_path;
    }

    public void setPage_path(String page_path) {
        this.page_path = page_path;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Prints only the eight fields declared first. app_id, page_path, user_name, has_video,
     * video_url and share_url_qr are left out of logged output.
     */
    @Override
    public String toString() {
        return "UrlInfo{" +
                "double_url='" + double_url + '\'' +
                ", double_short_url='" + double_short_url + '\'' +
                ", goods_url='" + goods_url + '\'' +
                ", goods_short_url='" + goods_short_url + '\'' +
                ", url='" + url + '\'' +
                ", short_url='" + short_url + '\'' +
                ", buy_url='" + buy_url + '\'' +
                ", share_url='" + share_url + '\'' +
                '}';
    }
}
