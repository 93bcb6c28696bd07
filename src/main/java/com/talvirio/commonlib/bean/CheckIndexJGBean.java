/*
 * Gson target holding, as strings, the jump for a tapped menu entry: type picks the kind of jump,
 * and the other fields carry the parameters that kind needs. Fields map to JSON keys by their
 * exact names, underscores included, so they stay spelled as the server sends them. Only id, type
 * and url have setters. The popup fields are strings too, so callers must parse popup_count and
 * popup_frequency themselves.
 */
package com.talvirio.commonlib.bean;

/**
 * 首页金刚区入口点击检测（check_indexJG）返回的 data：跳转类型及各类型所需参数、说明弹框设置
 */
public class CheckIndexJGBean {
    private String id;
    private String type;
    private String url;
    private String theme_id;
    private String theme_type;
    private String tb_theme_id;
    private String self_tb_theme_id;
    private String userName;
    private String pagePath;
    private String is_popup;
    private String popup_count;
    private String popup_frequency;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTheme_type() {
        return theme_type;
    }

    public String getTb_theme_id() {
        return tb_theme_id;
    }

    public String getSelf_tb_theme_id() {
        return self_tb_theme_id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPagePath() {
        return pagePath;
    }

    public String getIs_popup() {
        return is_popup;
    }

    public String getPopup_count() {
        return popup_count;
    }

    public String getPopup_frequency() {
        return popup_frequency;
    }
}
