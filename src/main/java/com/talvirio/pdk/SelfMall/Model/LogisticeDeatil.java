/*
 * Holds one order's logistics as plain fields with getters and setters: carrier name, waybill
 * number and a list of tracking lines.
 */
package com.talvirio.pdk.SelfMall.Model;

import java.util.ArrayList;

/**
 * Logistics of one own-mall order: carrier, waybill number and the tracking lines.
 */
public class LogisticeDeatil {

    private String express_name;
    private String express_num;
    /**
     * Null until set. The getter returns the stored list itself, so changes made through it change
     * this object.
     */
    private ArrayList<LogisticsData> logistics_data;

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getExpress_num() {
        return express_num;
    }

    public void setExpress_num(String express_num) {
        this.express_num = express_num;
    }

    public ArrayList<LogisticsData> getLogistics_data() {
        return logistics_data;
    }

    public void setLogistics_data(ArrayList<LogisticsData> logistics_data) {
        this.logistics_data = logistics_data;
    }

    /**
     * One tracking line. An inner class: callers create it as outer.new LogisticsData().
     */
    public class LogisticsData {

        /**
         * LogisticsData isn't static, so each instance holds a hidden reference to the
         * LogisticeDeatil it was created from.
         */
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
