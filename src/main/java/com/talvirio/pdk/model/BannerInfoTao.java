/*
 * Wraps the channel banner list: one list property whose elements are the nested balances records,
 * each with ten String properties and plain accessors. The outer getter returns the stored list
 * itself, so a caller that adds to it or clears it changes this object too. Nothing is validated,
 * so an absent list or property stays null and must be checked before iterating or comparing.
 */
package com.talvirio.pdk.model;

import java.util.List;

/**
 * Banners of the Taobao/Pinduoduo channel pages (/pddAndTBbalance).
 */
public class BannerInfoTao {

    /**
     * Null until setBalances runs; the list passed in is stored by reference rather than copied,
     * and an empty list is kept as an empty list.
     */
    private List<balances> balances;

    public List<balances> getBalances() {
        return balances;
    }

    public void setBalances(List<balances> balances) {
        this.balances = balances;
    }

    /**
     * One channel banner. type "4" opens a theme (themeId) or a channel (channel_id); activity_type
     * "0" is an activity of the app itself.
     */
    public static class balances {

        private String id;
        private String name;
        /**
         * type and activity_type are both text, so codes such as "4" or "0" must be compared with
         * equals; a null value matches neither code.
         */
        private String type;
        private String url;
        private String image_url;
        private String themeId;
        /**
         * themeId and channel_id are separate properties, and neither is filled from the other
         * here, so code that opens a target must read the one the banner actually carries.
         */
        private String channel_id;
        private String activity_type;
        private String activity_url;
        private String activity_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getThemeId() {
            return themeId;
        }

        public void setThemeId(String themeId) {
            this.themeId = themeId;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public String getActivity_url() {
            return activity_url;
        }

        public void setActivity_url(String activity_url) {
            this.activity_url = activity_url;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }
    }
}
