/*
 * Holds a share payload: two image URLs, a nickname, a phone string, money and order figures for
 * today, yesterday, the current month and last month, an overall money total and a current time.
 * All values are strings in private fields with one getter and setter each; the class computes
 * nothing, so no figure is derived from another and every field must be filled separately.
 */
package com.talvirio.pdk.model;

/**
 * Has only the implicit no-argument constructor, so every field is null until its setter is
 * called.
 */
public class BaoBiaoShareModel {

    private String img_url;
    private String code_url;
    private String nick_name;
    private String tele;
    /**
     * Money and order figures come in period pairs, such as today_money with today_order and
     * last_month_money with last_month_order; each is set on its own, so one can be filled while
     * its partner stays null.
     */
    private String current_month_money;
    /**
     * all_money is stored on its own and never summed from the period values: setting
     * current_month_money to "30" and last_month_money to "20" still leaves all_money null.
     */
    private String all_money;
    /**
     * act_yesterday_money and act_today_money are separate from yesterday_money and today_money;
     * no code here relates either pair, so both values must be supplied.
     */
    private String act_yesterday_money;
    private String current_month_order;
    private String yesterday_order;
    private String last_month_money;
    /**
     * The time is a plain string; no clock is read and no format is applied here.
     */
    private String current_time;
    private String today_order;
    private String today_money;
    private String last_month_order;
    private String yesterday_money;
    private String act_today_money;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getTele() {
        return tele;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public String getCurrent_month_money() {
        return current_month_money;
    }

    public void setCurrent_month_money(String current_month_money) {
        this.current_month_money = current_month_money;
    }

    public String getAll_money() {
        return all_money;
    }

    public void setAll_money(String all_money) {
        this.all_money = all_money;
    }

    public String getAct_yesterday_money() {
        return act_yesterday_money;
    }

    public void setAct_yesterday_money(String act_yesterday_money) {
        this.act_yesterday_money = act_yesterday_money;
    }

    public String getCurrent_month_order() {
        return current_month_order;
    }

    public void setCurrent_month_order(String current_month_order) {
        this.current_month_order = current_month_order;
    }

    public String getYesterday_order() {
        return yesterday_order;
    }

    public void setYesterday_order(String yesterday_order) {
        this.yesterday_order = yesterday_order;
    }

    public String getLast_month_money() {
        return last_month_money;
    }

    public void setLast_month_money(String last_month_money) {
        this.last_month_money = last_month_money;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public String getToday_order() {
        return today_order;
    }

    public void setToday_order(String today_order) {
        this.today_order = today_order;
    }

    public String getToday_money() {
        return today_money;
    }

    public void setToday_money(String today_money) {
        this.today_money = today_money;
    }

    public String getLast_month_order() {
        return last_month_order;
    }

    public void setLast_month_order(String last_month_order) {
        this.last_month_order = last_month_order;
    }

    public String getYesterday_money() {
        return yesterday_money;
    }

    public void setYesterday_money(String yesterday_money) {
        this.yesterday_money = yesterday_money;
    }

    public String getAct_today_money() {
        return act_today_money;
    }

    /**
     * Like every setter in this class, stores the reference directly with no trimming, so "" and
     * null stay distinct.
     */
    public void setAct_today_money(String act_today_money) {
        this.act_today_money = act_today_money;
    }
}
