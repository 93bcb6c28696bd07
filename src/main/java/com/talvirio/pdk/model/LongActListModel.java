/*
 * Holds the long activity row as a list of ActsBean entries whose url, type and themeId together
 * decide what a tap opens. Fields are plain strings with no defaults or checks, so a missing key
 * simply leaves null.
 */
package com.talvirio.pdk.model;

import java.util.List;

/**
 * Long activity row of the home page.
 */
public class LongActListModel {

    /**
     * The getter hands back this same list, so edits made by a caller change the model.
     */
    private List<ActsBean> acts;

    public List<ActsBean> getActs() {
        return acts;
    }

    public void setActs(List<ActsBean> acts) {
        this.acts = acts;
    }

    /**
     * One activity. url opens a web page (with themeId when type is "1"); type "1" without url
     * opens the theme page.
     */
    public static class ActsBean {

        private String name;
        private String icon;
        private String type;
        private String url;
        /**
         * themeId is camel case while theme_type keeps an underscore; the accessors carry each
         * spelling, so renaming either changes the property name a bean-based mapper reads.
         */
        private String themeId;
        private String theme_type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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

        public String getThemeId() {
            return themeId;
        }

        public void setThemeId(String themeId) {
            this.themeId = themeId;
        }

        public String getTheme_type() {
            return theme_type;
        }

        public void setTheme_type(String theme_type) {
            this.theme_type = theme_type;
        }
    }
}
