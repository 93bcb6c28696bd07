/*
 * Holds a response code, an error value of unfixed type and a list of navigation entries, all as
 * public fields with no accessors. Fields are read and written directly, and any object field may
 * be null until filled.
 */
package com.talvirio.commonlib.bean;

import java.util.List;

/**
 * 超级导航历史记录
 */

public class SuperNavHistoryEntity {

    /**
     * code : 200
     * errorMsg : null
     */

    public int code;
    public Object errorMsg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * deputyTitle : 淘宝
         * entranceTypeId : 0
         * groupId : 0
         * id : 0
         * mainTitle : 淘宝
         * showStyle : 0
         */

        public String deputyTitle;
        public int entranceTypeId;
        public int groupId;
        public int id;
        /**
         * imageUrl and parameterVal are not in the sample, so they may stay null.
         */
        public String imageUrl;
        public String mainTitle;
        public String parameterVal;
        public int showStyle;
    }
}
