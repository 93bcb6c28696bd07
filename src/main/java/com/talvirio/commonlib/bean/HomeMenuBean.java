/*
 * Gson target for the menu response: code is the status, data a list of named groups, and each
 * group holds its IconBean entries. VoHomeMenuBean.createVoHomeMenuList turns this into the page
 * list. Fields keep the JSON key names, underscores included, because Gson maps them by name.
 */
package com.talvirio.commonlib.bean;

import java.util.List;

/**
 * 首页金刚区菜单（indexJG）的返回：code 为 0 时 data 为按标签分组的入口
 */
public class HomeMenuBean {
    /**
     * Stays 0 when the JSON has no code key, since Gson leaves an absent int at its default.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一组入口（首页金刚区的一个标签页）
     */
    public static class DataBean {
        private String name;
        private List<IconBean> list;

        public String getName() {
            return name;
        }

        public List<IconBean> getList() {
            return list;
        }

        /**
         * 一个入口图标
         */
        public static class IconBean {
            private String icon_id;
            private String icon_name;
            private String icon_image;

            public String getIcon_id() {
                return icon_id;
            }

            public String getIcon_name() {
                return icon_name;
            }

            public String getIcon_image() {
                return icon_image;
            }
        }
    }
}
