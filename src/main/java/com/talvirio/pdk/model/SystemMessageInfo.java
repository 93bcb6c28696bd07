/*
 * Carries one message's type, time, title, content, link and picture as strings, with plain
 * accessors and a toString that prints every field for logging.
 */
package com.talvirio.pdk.model;

/**
 * One system message (/systemMessages). msg_type "99" is an official notice with a picture.
 */
public class SystemMessageInfo {

    /**
     * Stored as text, so a type check against "99" must use equals on the string rather than a
     * numeric comparison.
     */
    private String msg_type;
    private String create_time;
    private String msg_title;
    private String msg_content;
    private String url;
    private String picture;

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    @Override
    public String toString() {
        // Concatenation turns a null field into the word null, so a message with only msg_type
        // "99" set prints SystemMessageInfo{msg_type='99', create_time='null', ...}; msg_content
        // is printed in full.
        return "SystemMessageInfo{" +
                "msg_type='" + msg_type + '\'' +
                ", create_time='" + create_time + '\'' +
                ", msg_title='" + msg_title + '\'' +
                ", msg_content='" + msg_content + '\'' +
                ", url='" + url + '\'' +
                ", picture='" + picture + '\'' +
                '}';
    }
}
