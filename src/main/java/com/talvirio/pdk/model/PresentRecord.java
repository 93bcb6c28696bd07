package com.talvirio.pdk.model;

import java.util.List;

/**
 * Withdrawal records a tax refund can be claimed for (/moneyListByRefundTax).
 */
public class PresentRecord {

    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    /**
     * One withdrawal record: its id, amount and date (no caller reads a key yet;
     * PresentRecordAdapter shows them).
     */
    public static class Records {

        private String id;
        private String money;
        private String date;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
