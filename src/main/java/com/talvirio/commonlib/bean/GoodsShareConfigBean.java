/*
 * Holds a share configuration: a nested CheckConfig of switches, a default template key, the
 * template data and a download URL. Both classes implement Serializable, so the whole object can
 * go into an Intent or Bundle. Any new nested type must also be Serializable to keep that working.
 */
package com.talvirio.commonlib.bean;

import java.io.Serializable;

/**
 * 分享配置文件
 */
public class GoodsShareConfigBean implements Serializable {

    /**
     * check_config : {"buy_url":"0","download_url":"1","show_code":"1","tao_code":"0"}
     * default_template : template_02
     * template : {"template_01":"xxxxxxxxxxxxxxxx","template_02":"dfjdasofufwoyoiyoyqueqqqqq","template_05":"fhsuduwowqiiwiwopipeossdpi"}
     * app_download_url : xxxxxxxxx
     */

    private CheckConfig check_config;
    /**
     * Holds a key such as template_02 from the sample.
     */
    private String default_template;
    /**
     * Kept as a single String. Choosing the text that matches default_template is left to the
     * caller.
     */
    private String template;
    private String app_download_url;

    public CheckConfig getCheck_config() {
        return check_config;
    }

    public void setCheck_config(CheckConfig check_config) {
        this.check_config = check_config;
    }

    public String getDefault_template() {
        return default_template;
    }

    public void setDefault_template(String default_template) {
        this.default_template = default_template;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getApp_download_url() {
        return app_download_url;
    }

    public void setApp_download_url(String app_download_url) {
        this.app_download_url = app_download_url;
    }

    /**
     * The switches are Strings such as "0" and "1" in the sample, so callers compare text, not
     * booleans.
     */
    public static class CheckConfig implements Serializable {
        /**
         * buy_url : 0
         * download_url : 1
         * show_code : 1
         * tao_code : 0
         */

        private String buy_url;
        private String download_url;
        private String show_code;
        private String tao_code;

        /**
         * Accessor pair for show_commission, which is not in the sample and stays null unless set.
         */
        public String getShow_commission() {
            return show_commission;
        }

        public void setShow_commission(String show_commission) {
            this.show_commission = show_commission;
        }

        private String show_commission;

        public String getBuy_url() {
            return buy_url;
        }

        public void setBuy_url(String buy_url) {
            this.buy_url = buy_url;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getShow_code() {
            return show_code;
        }

        public void setShow_code(String show_code) {
            this.show_code = show_code;
        }

        public String getTao_code() {
            return tao_code;
        }

        public void setTao_code(String tao_code) {
            this.tao_code = tao_code;
        }
    }
}
