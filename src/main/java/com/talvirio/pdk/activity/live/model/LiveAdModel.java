/*
 * Holds the live home page's banner list. Each entry has an image, a name, a type string that
 * chooses where a tap leads, and either a url or a user_code and live_id that name the target.
 */
package com.talvirio.pdk.activity.live.model;

import java.util.List;

/**
 * Banner list of the live home page (/live/ad).
 */
public class LiveAdModel {

    /**
     * Null until setData is called, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One live banner. type "1" opens url in the web view, "0" opens the live room of user_code
     * (live_id).
     */
    public static class DataBean {

        private String image;
        private String name;
        /**
         * Kept as a String, so compare it with "1" or "0" as text, not as a number.
         */
        private String type;
        private String url;
        /**
         * Read together with live_id only for the live-room type; the web-link type ignores it.
         */
        private String user_code;
        private String live_id;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getUser_code() {
            return user_code;
        }

        public void setUser_code(String user_code) {
            this.user_code = user_code;
        }

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }
    }
}
