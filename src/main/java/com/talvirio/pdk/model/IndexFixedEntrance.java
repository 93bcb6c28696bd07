/*
 * Describes one fixed entrance icon as eleven string fields, each with a plain getter and setter
 * and no other behaviour. type selects which of the remaining fields a tap uses, and is_popup,
 * popup_frequency and popup_count together decide whether a notice comes first. Every field
 * defaults to null and nothing is parsed or checked here, so callers compare against string codes
 * and handle missing keys themselves.
 */
package com.talvirio.pdk.model;

/**
 * One fixed entrance icon of the home page. type picks the target (Taobao search "4", Taobao detail
 * "5", own mall "11", Pinduoduo live "16", web page ...); is_popup "1" shows popup_count as a
 * notice first, again on a later day when popup_frequency is "1", else only once.
 */
public class IndexFixedEntrance {

    private String name;
    private String image;
    /**
     * Held as text, so "4" and "04" are different codes to any string comparison.
     */
    private String type;
    private String url;
    /**
     * theme_id, tb_theme_id and self_tb_theme_id are separate keys with no fallback between them;
     * which one matters depends on type.
     */
    private String theme_id;
    private String theme_type;
    private String tb_theme_id;
    private String self_tb_theme_id;
    private String is_popup;
    private String popup_frequency;
    /**
     * popup_count is a String, so it is shown as given and never converted to a number here.
     */
    private String popup_count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public String getTheme_type() {
        return theme_type;
    }

    public void setTheme_type(String theme_type) {
        this.theme_type = theme_type;
    }

    public String getTb_theme_id() {
        return tb_theme_id;
    }

    public void setTb_theme_id(String tb_theme_id) {
        this.tb_theme_id = tb_theme_id;
    }

    public String getSelf_tb_theme_id() {
        return self_tb_theme_id;
    }

    public void setSelf_tb_theme_id(String self_tb_theme_id) {
        this.self_tb_theme_id = self_tb_theme_id;
    }

    public String getIs_popup() {
        return is_popup;
    }

    public void setIs_popup(String is_popup) {
        this.is_popup = is_popup;
    }

    public String getPopup_frequency() {
        return popup_frequency;
    }

    public void setPopup_frequency(String popup_frequency) {
        this.popup_frequency = popup_frequency;
    }

    public String getPopup_count() {
        return popup_count;
    }

    public void setPopup_count(String popup_count) {
        this.popup_count = popup_count;
    }
}
