/*
 * Holds a live_type, a page value and a list of DataBean rows, each row a set of String fields
 * with getters and setters. Nothing is validated: every field, including the list, is null until
 * set.
 */
package com.talvirio.pdk.activity.live.model;

import java.util.List;

public class LiveListModel {
    private String live_type;
    /**
     * The page is kept as a String, not a number, so a caller has to parse it before doing
     * arithmetic.
     */
    private String page;
    private List<DataBean> data;

    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Returns the stored list itself, so changing it changes this model.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so rows can be created without an outer LiveListModel instance.
     */
    public static class DataBean {
        private String distance;
        private String live_title;
        private String live_image;
        private String fire;
        private String nickname;
        private String official_flag;
        private String user_code;
        private String live_state;
        private String live_notice;
        private String live_time;
        /**
         * id and live_id are two separate fields, and setting one leaves the other unchanged.
         */
        private String id;
        private String live_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLive_time() {
            return live_time;
        }

        public void setLive_time(String live_time) {
            this.live_time = live_time;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLive_notice() {
            return live_notice;
        }

        public void setLive_notice(String live_notice) {
            this.live_notice = live_notice;
        }

        public String getUser_code() {
            return user_code;
        }

        public void setUser_code(String user_code) {
            this.user_code = user_code;
        }

        public String getOfficial_flag() {
            return official_flag;
        }

        public void setOfficial_flag(String official_flag) {
            this.official_flag = official_flag;
        }

        public String getLive_state() {
            return live_state;
        }

        public void setLive_state(String live_state) {
            this.live_state = live_state;
        }

        public String getFire() {
            return fire;
        }

        public void setFire(String fire) {
            this.fire = fire;
        }

        public String getLive_image() {
            return live_image;
        }

        public void setLive_image(String live_image) {
            this.live_image = live_image;
        }


        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }
    }
}
