package com.talvirio.pdk.model.entity;

public class SuperNavClickEntity {

    /**
     * code : 200
     * data : {"type":1,"url":"pages/goodsList/index","id":"10"}
     * errorMsg : null
     */
    public int code;
    /**
     * The sample pairs code 200 with a null errorMsg, so a null errorMsg is the normal case, not a
     * failure.
     */
    public DataBean data;
    public String errorMsg;
    public static class DataBean {
        /**
         * type : 1
         * url : pages/goodsList/index
         * id : 10
         */

        public int type;
        public String url;
        public String id;
    }
}
