/*
 * Holds the same six today, current-month and last-month money and order text values as BaobiaoWD
 * plus a member_count. Each has a plain getter and setter, with no parsing, checks or defaults
 * beyond null.
 */
package com.talvirio.pdk.model;

public class BaobiaoXJ{
    /**
     * member_count is text like the rest, and Integer.parseInt(getMember_count()) throws
     * NumberFormatException when it is null or empty, so callers needing a number must handle
     * both. This class does not extend BaobiaoWD, so it cannot be passed where a BaobiaoWD is
     * expected.
     */
    private String member_count;
    private String current_month_money;
    private String current_month_order;
    private String last_month_money;
    private String last_month_order;
    private String today_money;
    private String today_order;

    public String getMember_count() {
        return member_count;
    }

    public void setMember_count(String member_count) {
        this.member_count = member_count;
    }

    public String getCurrent_month_money() {
        return current_month_money;
    }

    public void setCurrent_month_money(String current_month_money) {
        this.current_month_money = current_month_money;
    }

    public String getCurrent_month_order() {
        return current_month_order;
    }

    public void setCurrent_month_order(String current_month_order) {
        this.current_month_order = current_month_order;
    }

    public String getLast_month_money() {
        return last_month_money;
    }

    public void setLast_month_money(String last_month_money) {
        this.last_month_money = last_month_money;
    }

    public String getLast_month_order() {
        return last_month_order;
    }

    public void setLast_month_order(String last_month_order) {
        this.last_month_order = last_month_order;
    }

    public String getToday_money() {
        return today_money;
    }

    public void setToday_money(String today_money) {
        this.today_money = today_money;
    }

    public String getToday_order() {
        return today_order;
    }

    public void setToday_order(String today_order) {
        this.today_order = today_order;
    }
}
