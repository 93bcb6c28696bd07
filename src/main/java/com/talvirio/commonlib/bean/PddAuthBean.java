/*
 * Gson target for the authorization check: a string code plus a DataBean with two links to the
 * same authorization page, one as an app scheme and one as a web address.
 */
package com.talvirio.commonlib.bean;

/**
 * 拼多多授权检测（pdd/is_auth）的返回：code 为 "1" 表示未授权，data 为授权链接
 */
public class PddAuthBean {
    /**
     * A string, so compare it with "1" using equals rather than as a number.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 拼多多授权链接：schema_url 在已装拼多多时打开，mobile_url 在网页中打开
     */
    public static class DataBean {
        private String mobile_url;
        private String schema_url;

        public String getMobile_url() {
            return mobile_url;
        }

        public String getSchema_url() {
            return schema_url;
        }
    }
}
