/*
 * Holds six text values for today, the current month and the last month, each period having a
 * money field and an order field. They are filled through setters and read through getters with no
 * parsing or checks.
 */
package com.talvirio.pdk.model;

public class BaobiaoWD {
    /**
     * No toString, equals or hashCode is overridden. Printing an instance gives the class name and
     * a hash code, and two instances with equal values compare unequal.
     */
    private String current_month_money;
    private String current_month_order;
    private String last_month_money;
    private String last_month_order;
    private String today_money;
    private String today_order;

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
