/*
 * Holds a list of notices, each carrying a type, message, title and time as strings.
 */
package com.tencent.qcloud.uikit.business.session.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The /notify answer: the latest system notice of each type ("0" 推荐人公告 ... "3").
 */
public class SystemSession {

    /**
     * Starts empty, so getList returns a list even before any set.
     */
    private List<Notice> list = new ArrayList<>();

    public List<Notice> getList() {
        return list;
    }

    public void setList(List<Notice> list) {
        // A null list is stored as an empty one, so getList never returns null.
        this.list = list != null ? list : new ArrayList<Notice>();
    }

    /** One notice. */
    public static class Notice {
        private String type;
        private String msg;
        private String title;
        private String time;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
