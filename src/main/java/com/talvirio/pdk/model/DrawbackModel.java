/*
 * Holds a list of refund records, each with four plain properties; the list is stored and returned
 * by reference, and nothing is derived or checked.
 */
package com.talvirio.pdk.model;

import java.util.List;

/**
 * Tax refund records of the signed-in user.
 */
public class DrawbackModel {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One refund record; type is the state code the adapter names.
     */
    public static class RecordsBean {

        private String money;
        /**
         * Unlike the String fields this is an int, so a record whose type was never set reads as 0
         * rather than null, indistinguishable from an explicit code 0.
         */
        private int type;
        private String date;
        private String tax;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }
    }
}
