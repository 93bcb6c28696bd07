/*
 * Holds one home section's name, flag and entry list, with nested entries of four String
 * properties each; the accessors only store and return values, and the acts list is kept by
 * reference.
 */
package com.talvirio.pdk.model;

import java.util.List;

/**
 * Taobao section of the home page: title, flag and its four entries.
 */
public class HomeIndexTaobaoModle {

    private String moduleName;
    private String flag;
    /**
     * Nothing here fixes the number of entries, so a layout that reads four slots must check for
     * null and compare against acts.size() before indexing.
     */
    private List<ActsBean> acts;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<ActsBean> getActs() {
        return acts;
    }

    public void setActs(List<ActsBean> acts) {
        this.acts = acts;
    }

    /**
     * One Taobao entry: picture, category and inner page it opens.
     */
    public static class ActsBean {

        private String acts_name;
        /**
         * enter_url and inner_url are separate properties; each getter reads only its own field,
         * and either may be null when the response omits it.
         */
        private String enter_url;
        private String cat_id;
        private String inner_url;

        public String getActs_name() {
            return acts_name;
        }

        public void setActs_name(String acts_name) {
            this.acts_name = acts_name;
        }

        public String getEnter_url() {
            return enter_url;
        }

        public void setEnter_url(String enter_url) {
            this.enter_url = enter_url;
        }

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getInner_url() {
            return inner_url;
        }

        public void setInner_url(String inner_url) {
            this.inner_url = inner_url;
        }
    }
}
