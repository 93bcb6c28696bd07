/*
 * Holds five String properties of one task poster with plain accessors; nothing is derived or
 * checked, and any property the response omits stays null.
 */
package com.talvirio.pdk.model;

/**
 * Task poster of the web page (/getGeneraTaskInfo): QR code image, picture, title and the mini
 * program path.
 */
public class GeneraTaskInfoModel {

    private String code_url;
    private String url;
    private String title;
    private String path;
    /**
     * Names mix camelCase with snake_case, and a bean-based mapper matches each spelling as
     * written, so resourceId is not filled from a resource_id key.
     */
    private String resourceId;

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
