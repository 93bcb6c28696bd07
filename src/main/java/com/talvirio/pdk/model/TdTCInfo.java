/*
 * Holds a reporting snapshot of order counts and estimated income, all kept as text. The figures
 * are split by source prefix (none, tb_, zy_, jd_) and by period, from today back to three months
 * ago, plus act_ fields for subsidy income. Every field has its own getter and setter that store
 * and return the value unchanged. No method reads one field to fill another, so a combined figure
 * stays exactly what a caller last set. The object carries no date, so relative periods such as
 * last month refer to whenever it was filled, and toString renders only part of the fields.
 */
package com.talvirio.pdk.model;

/**
 * All 51 fields are String and start as null, so a getter returns null for any figure never set.
 * Numeric work needs parsing first: new BigDecimal("12.30") and new BigDecimal("12.3") compare
 * equal by compareTo, while the two strings are not equal.
 */
public class TdTCInfo {
    private String tb_today_order;  //淘宝今日订单数（多多客订单）
    private String  tb_last_month_money; //淘宝上月预估收入（多多客佣金），比如今天是5月5号，那收入是4月的收入
    private String tb_last_month_order; //淘宝上月订单数（多多客）
    /**
     * Stored apart from zy_today_order and tb_today_order, and no setter adds them. With
     * zy_today_order "3" and tb_today_order "2", this field still holds whatever was last passed
     * to setToday_order, not "5".
     */
    private String today_order; // 自营今日订单数(包含多多客订单)
    private String today_money;// 自营今日预估收入（自营佣金+多多客佣金）
    private String last_month_order; //上月订单数（自营+多多客的订单）
    private String tb_current_month_money;//淘宝本月预估收入（多多客佣金）
    private String  tb_yesterday_order; //淘宝昨日订单数（多多客前一天）
    private String tb_today_money; // 淘宝今日预估收入（多多客当天预估佣金)
    /**
     * Set directly by the caller like the other combined figures. After
     * setZy_current_month_money("80.00") and setTb_current_month_money("20.00") it still returns
     * its previous value until setCurrent_month_money("100.00") is called.
     */
    private String current_month_money; //本月预估收入（自营本月佣金+多多客本月佣金）
    private String yesterday_order; // 自营昨日订单数(包含多多客)
    private String current_month_order; //本月订单数（自营+多多客）
    private String tb_current_month_order;//淘宝本月订单数（多多客）
    private String last_month_money; //上月预估收入，比如今天是5月5号，那收入是4月的收入
    private String tb_yesterday_money;// 淘宝昨日预估收入（多多客昨天预估佣金）
    private String yesterday_money; //昨日预估收入（自营+多多客之和）
    private String zy_today_order; //自营今日订单数
    private String zy_yesterday_order;//自营昨日订单数
    private String zy_current_month_order;//自营本月订单数
    private String zy_last_month_order;//自营上月订单数
    private String zy_today_money; //自营今日预估收入
    private String zy_yesterday_money;//自营昨日预估收入
    private String zy_current_month_money;//自营本月预估收入
    private String zy_last_month_money;//自营上月预估收入
    /**
     * The two- and three-months-back fields from here down each stand alone, so filling one period
     * for one source leaves its siblings null.
     */
    private String last_last_month_money;//自营上上月预估收入
    private String last_last_last_month_money;//自营上上上月预估收入
    private String tb_last_last_month_money;//多多客上上月预估收入
    private String tb_last_last_last_month_money;//多多客上上上月预估收入
    private String last_last_month_order;//所有上上月订单数
    private String ast_last_last_month_order;//所有上上上月订单数
    /**
     * Reached through getLast_last_last_month_order and setLast_last_last_month_order; like the
     * other older-month fields it does not appear in toString.
     */
    private String last_last_last_month_order;
    private String tb_last_last_month_order;//多多客上上月订单数
    private String tb_last_last_last_month_order;//多多客上上上月订单数
    /**
     * Subsidy figures are kept apart from the plain income fields of the same month. Nothing adds
     * tb_act_last_last_month_money into tb_last_last_month_money, so income including subsidy has
     * to be combined by the caller after parsing.
     */
    private String tb_act_last_last_month_money; //多多客上上月预估补贴收入
    private String tb_act_last_last_last_month_money; //多多客上上上个月预估补贴收入
    private String zy_act_last_last_month_money;//自营自营上上月预估补贴收入
    private String zy_act_last_last_last_month_money;//自营上上上个月预估补贴收入
    private String act_last_last_month_money;//上上月预估补贴收入
    private String act_last_last_last_month_money;//上上上月预估补贴收入
    private String zy_last_last_month_money; //自营上上月预估收入
    private String zy_last_last_last_month_money; //自营上上上月预估收入
    private String zy_last_last_month_order;//自营上上月订单数
    private String zy_last_last_last_month_order;//自营上上上月订单数

    /**
     * The jd_ block has the same today, yesterday, this-month and last-month split as the zy_
     * current-period fields, with no older months or subsidy fields, and none of it is counted
     * into any other field here.
     */
    private String jd_today_order; //京东今日订单数
    private String jd_yesterday_order; //京东昨天订单数
    private String jd_current_month_order;//京东本月订单数
    private String jd_last_month_order;//京东上月订单数
    private String jd_today_money; //京东今日预估收入
    private String jd_yesterday_money;//京东昨日预估收入
    private String jd_current_month_money;//京东本月预估收入
    private String jd_last_month_money;//京东上月预估收入

    /**
     * Getters hand back the stored reference as is, and setters take any text, null included,
     * without checks. For example, setLast_last_month_order("abc") followed by this getter returns
     * "abc".
     */
    public String getLast_last_month_order() {
        return last_last_month_order;
    }

    public void setLast_last_month_order(String last_last_month_order) {
        this.last_last_month_order = last_last_month_order;
    }

    /**
     * The accessor names follow the field name ast_last_last_month_order as written, so a bean
     * introspector exposes the property under that same name.
     */
    public String getAst_last_last_month_order() {
        return ast_last_last_month_order;
    }

    public void setAst_last_last_month_order(String ast_last_last_month_order) {
        this.ast_last_last_month_order = ast_last_last_month_order;
    }

    public String getLast_last_month_money() {
        return last_last_month_money;
    }

    public void setLast_last_month_money(String last_last_month_money) {
        this.last_last_month_money = last_last_month_money;
    }

    public String getLast_last_last_month_money() {
        return last_last_last_month_money;
    }

    public void setLast_last_last_month_money(String last_last_last_month_money) {
        this.last_last_last_month_money = last_last_last_month_money;
    }

    public String getTb_last_last_month_money() {
        return tb_last_last_month_money;
    }

    public void setTb_last_last_month_money(String tb_last_last_month_money) {
        this.tb_last_last_month_money = tb_last_last_month_money;
    }

    public String getTb_last_last_last_month_money() {
        return tb_last_last_last_month_money;
    }

    public void setTb_last_last_last_month_money(String tb_last_last_last_month_money) {
        this.tb_last_last_last_month_money = tb_last_last_last_month_money;
    }

    public String getTb_last_last_month_order() {
        return tb_last_last_month_order;
    }

    public void setTb_last_last_month_order(String tb_last_last_month_order) {
        this.tb_last_last_month_order = tb_last_last_month_order;
    }

    public String getTb_last_last_last_month_order() {
        return tb_last_last_last_month_order;
    }

    public void setTb_last_last_last_month_order(String tb_last_last_last_month_order) {
        this.tb_last_last_last_month_order = tb_last_last_last_month_order;
    }

    public String getTb_act_last_last_month_money() {
        return tb_act_last_last_month_money;
    }

    public void setTb_act_last_last_month_money(String tb_act_last_last_month_money) {
        this.tb_act_last_last_month_money = tb_act_last_last_month_money;
    }

    public String getTb_act_last_last_last_month_money() {
        return tb_act_last_last_last_month_money;
    }

    public void setTb_act_last_last_last_month_money(String tb_act_last_last_last_month_money) {
        this.tb_act_last_last_last_month_money = tb_act_last_last_last_month_money;
    }

    public String getZy_last_last_month_order() {
        return zy_last_last_month_order;
    }

    public void setZy_last_last_month_order(String zy_last_last_month_order) {
        this.zy_last_last_month_order = zy_last_last_month_order;
    }

    public String getZy_last_last_last_month_order() {
        return zy_last_last_last_month_order;
    }

    public void setZy_last_last_last_month_order(String zy_last_last_last_month_order) {
        this.zy_last_last_last_month_order = zy_last_last_last_month_order;
    }

    public String getZy_last_last_month_money() {
        return zy_last_last_month_money;
    }

    public void setZy_last_last_month_money(String zy_last_last_month_money) {
        this.zy_last_last_month_money = zy_last_last_month_money;
    }

    public String getZy_last_last_last_month_money() {
        return zy_last_last_last_month_money;
    }

    public void setZy_last_last_last_month_money(String zy_last_last_last_month_money) {
        this.zy_last_last_last_month_money = zy_last_last_last_month_money;
    }

    public String getZy_act_last_last_month_money() {
        return zy_act_last_last_month_money;
    }

    public void setZy_act_last_last_month_money(String zy_act_last_last_month_money) {
        this.zy_act_last_last_month_money = zy_act_last_last_month_money;
    }

    public String getZy_act_last_last_last_month_money() {
        return zy_act_last_last_last_month_money;
    }

    public void setZy_act_last_last_last_month_money(String zy_act_last_last_last_month_money) {
        this.zy_act_last_last_last_month_money = zy_act_last_last_last_month_money;
    }

    /**
     * Returns the value last set, not a sum of the tb_act_ and zy_act_ fields for the same month.
     */
    public String getAct_last_last_month_money() {
        return act_last_last_month_money;
    }

    public void setAct_last_last_month_money(String act_last_last_month_money) {
        this.act_last_last_month_money = act_last_last_month_money;
    }

    public String getAct_last_last_last_month_money() {
        return act_last_last_last_month_money;
    }

    public void setAct_last_last_last_month_money(String act_last_last_last_month_money) {
        this.act_last_last_last_month_money = act_last_last_last_month_money;
    }

    public String getLast_last_last_month_order() {
        return last_last_last_month_order;
    }

    public void setLast_last_last_month_order(String last_last_last_month_order) {
        this.last_last_last_month_order = last_last_last_month_order;
    }

    /**
     * Values set through the jd_ accessors are absent from toString output, so logging this object
     * will not show them; read them through these getters.
     */
    public String getJd_today_order() {
        return jd_today_order;
    }

    public void setJd_today_order(String jd_today_order) {
        this.jd_today_order = jd_today_order;
    }

    public String getJd_yesterday_order() {
        return jd_yesterday_order;
    }

    public void setJd_yesterday_order(String jd_yesterday_order) {
        this.jd_yesterday_order = jd_yesterday_order;
    }

    public String getJd_current_month_order() {
        return jd_current_month_order;
    }

    public void setJd_current_month_order(String jd_current_month_order) {
        this.jd_current_month_order = jd_current_month_order;
    }

    public String getJd_last_month_order() {
        return jd_last_month_order;
    }

    public void setJd_last_month_order(String jd_last_month_order) {
        this.jd_last_month_order = jd_last_month_order;
    }

    public String getJd_today_money() {
        return jd_today_money;
    }

    public void setJd_today_money(String jd_today_money) {
        this.jd_today_money = jd_today_money;
    }

    public String getJd_yesterday_money() {
        return jd_yesterday_money;
    }

    public void setJd_yesterday_money(String jd_yesterday_money) {
        this.jd_yesterday_money = jd_yesterday_money;
    }

    public String getJd_current_month_money() {
        return jd_current_month_money;
    }

    public void setJd_current_month_money(String jd_current_month_money) {
        this.jd_current_month_money = jd_current_month_money;
    }

    public String getJd_last_month_money() {
        return jd_last_month_money;
    }

    public void setJd_last_month_money(String jd_last_month_money) {
        this.jd_last_month_money = jd_last_month_money;
    }

    /**
     * Prints 24 fields in a fixed order: the 16 total and tb_ current-period fields, then the 8
     * zy_ ones. Older months, act_ and jd_ fields are left out, and a null field prints as 'null'
     * inside quotes; an object with only jd_today_order set prints every listed key as 'null'.
     */
    @Override
    public String toString() {
        // The zy_last_month_order entry carries extra text after the key, so code splitting this
        // output on key= must match that label as written.
        return "TdTCInfo{" +
                "tb_today_order='" + tb_today_order + '\'' +
                ", tb_last_month_money='" + tb_last_month_money + '\'' +
                ", tb_last_month_order='" + tb_last_month_order + '\'' +
                ", today_order='" + today_order + '\'' +
                ", today_money='" + today_money + '\'' +
                ", last_month_order='" + last_month_order + '\'' +
                ", tb_current_month_money='" + tb_current_month_money + '\'' +
                ", tb_yesterday_order='" + tb_yesterday_order + '\'' +
                ", tb_today_money='" + tb_today_money + '\'' +
                ", current_month_money='" + current_month_money + '\'' +
                ", yesterday_order='" + yesterday_order + '\'' +
                ", current_month_order='" + current_month_order + '\'' +
                ", tb_current_month_order='" + tb_current_month_order + '\'' +
                ", last_month_money='" + last_month_money + '\'' +
                ", tb_yesterday_money='" + tb_yesterday_money + '\'' +
                ", yesterday_money='" + yesterday_money + '\'' +
                ", zy_today_order='" + zy_today_order + '\'' +
                ", zy_yesterday_order='" + zy_yesterday_order + '\'' +
                ", zy_current_month_order='" + zy_current_month_order + '\'' +
                ", zy_last_month_order自营上月订单='" + zy_last_month_order + '\'' +
                ", zy_today_money='" + zy_today_money + '\'' +
                ", zy_yesterday_money='" + zy_yesterday_money + '\'' +
                ", zy_current_month_money='" + zy_current_month_money + '\'' +
                ", zy_last_month_money='" + zy_last_month_money + '\'' +
                '}';
    }

    /**
     * The zy_ current-period accessors start here; these eight fields are the ones toString prints
     * after the tb_ and total fields.
     */
    public String getZy_today_order() {
        return zy_today_order;
    }

    public void setZy_today_order(String zy_today_order) {
        this.zy_today_order = zy_today_order;
    }

    public String getZy_yesterday_order() {
        return zy_yesterday_order;
    }

    public void setZy_yesterday_order(String zy_yesterday_order) {
        this.zy_yesterday_order = zy_yesterday_order;
    }

    public String getZy_current_month_order() {
        return zy_current_month_order;
    }

    public void setZy_current_month_order(String zy_current_month_order) {
        this.zy_current_month_order = zy_current_month_order;
    }

    public String getZy_last_month_order() {
        return zy_last_month_order;
    }

    public void setZy_last_month_order(String zy_last_month_order) {
        this.zy_last_month_order = zy_last_month_order;
    }

    public String getZy_today_money() {
        return zy_today_money;
    }

    public void setZy_today_money(String zy_today_money) {
        this.zy_today_money = zy_today_money;
    }

    public String getZy_yesterday_money() {
        return zy_yesterday_money;
    }

    public void setZy_yesterday_money(String zy_yesterday_money) {
        this.zy_yesterday_money = zy_yesterday_money;
    }

    public String getZy_current_month_money() {
        return zy_current_month_money;
    }

    public void setZy_current_month_money(String zy_current_month_money) {
        this.zy_current_month_money = zy_current_month_money;
    }

    public String getZy_last_month_money() {
        return zy_last_month_money;
    }

    public void setZy_last_month_money(String zy_last_month_money) {
        this.zy_last_month_money = zy_last_month_money;
    }

    /**
     * The accessors from here down to getYesterday_money cover the 16 fields that toString lists
     * first.
     */
    public String getTb_today_order() {
        return tb_today_order;
    }

    public void setTb_today_order(String tb_today_order) {
        this.tb_today_order = tb_today_order;
    }

    public String getTb_last_month_money() {
        return tb_last_month_money;
    }

    public void setTb_last_month_money(String tb_last_month_money) {
        this.tb_last_month_money = tb_last_month_money;
    }

    public String getTb_last_month_order() {
        return tb_last_month_order;
    }

    public void setTb_last_month_order(String tb_last_month_order) {
        this.tb_last_month_order = tb_last_month_order;
    }

    public String getToday_order() {
        return today_order;
    }

    public void setToday_order(String today_order) {
        this.today_order = today_order;
    }

    /**
     * Returns the stored text as given. This class never sets today_money from zy_today_money plus
     * tb_today_money, so the two can disagree if only the parts were updated.
     */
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

    public String getTb_current_month_money() {
        return tb_current_month_money;
    }

    public void setTb_current_month_money(String tb_current_month_money) {
        this.tb_current_month_money = tb_current_month_money;
    }

    public String getTb_yesterday_order() {
        return tb_yesterday_order;
    }

    public void setTb_yesterday_order(String tb_yesterday_order) {
        this.tb_yesterday_order = tb_yesterday_order;
    }

    public String getTb_today_money() {
        return tb_today_money;
    }

    public void setTb_today_money(String tb_today_money) {
        this.tb_today_money = tb_today_money;
    }

    public String getCurrent_month_money() {
        return current_month_money;
    }

    public void setCurrent_month_money(String current_month_money) {
        this.current_month_money = current_month_money;
    }

    public String getYesterday_order() {
        return yesterday_order;
    }

    public void setYesterday_order(String yesterday_order) {
        this.yesterday_order = yesterday_order;
    }

    public String getCurrent_month_order() {
        return current_month_order;
    }

    public void setCurrent_month_order(String current_month_order) {
        this.current_month_order = current_month_order;
    }

    public String getTb_current_month_order() {
        return tb_current_month_order;
    }

    public void setTb_current_month_order(String tb_current_month_order) {
        this.tb_current_month_order = tb_current_month_order;
    }

    /**
     * Which calendar month this means is fixed when the caller fills it, because the object has no
     * date. One filled on the last day of a month still holds the month before it when read the
     * next day, and by then that month is two months back.
     */
    public String getLast_month_money() {
        return last_month_money;
    }

    public void setLast_month_money(String last_month_money) {
        this.last_month_money = last_month_money;
    }

    public String getTb_yesterday_money() {
        return tb_yesterday_money;
    }

    public void setTb_yesterday_money(String tb_yesterday_money) {
        this.tb_yesterday_money = tb_yesterday_money;
    }

    /**
     * A stored value like the other totals; it is not recomputed from zy_yesterday_money and
     * tb_yesterday_money.
     */
    public String getYesterday_money() {
        return yesterday_money;
    }

    public void setYesterday_money(String yesterday_money) {
        this.yesterday_money = yesterday_money;
    }
}
