/*
 * Carries a flat set of order-count and money figures as plain strings, grouped by name prefix
 * (zy_, tb_, jd_, act_ or none) and by period (today, yesterday, current month, last month and
 * months further back). Outside the class each private field is reached only through its own
 * public getter and setter, which move the reference in or out with no parsing, defaults or
 * cross-field logic, so an instance is filled field by field and then read back. Nothing is
 * derived: any total or difference across prefixes or periods must be computed by the caller.
 * toString renders a subset of the fields as text.
 */
package com.talvirio.pdk.model;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field starts
 * as null; a figure that was never set reads back as null, not "0". The class defines no equals or
 * hashCode, so two instances holding identical strings are unequal and hash by identity, which
 * matters in sets or as map keys. It carries no synchronization of its own.
 */
public class TGInfo {

    /**
     * All figures are Strings, so a count such as "12" or an amount such as "3.50" is kept exactly
     * as given; a caller that adds or compares them must parse first and decide how to treat null,
     * empty or non-numeric text, which the setters pass through unchanged. This first block of
     * twelve zy_ fields covers four periods, each with an order, a money and an act_ money value.
     */
    private String zy_today_order;
    private String zy_yesterday_order;
    private String zy_current_month_order;
    private String zy_last_month_order;
    private String zy_today_money;
    private String zy_yesterday_money;
    private String zy_current_month_money;
    private String zy_last_month_money;
    private String zy_act_today_money;
    private String zy_act_yesterday_money;
    private String zy_act_current_month_money;
    private String zy_act_last_month_money;
    /**
     * From here the unprefixed, tb_ and act_ fields are declared interleaved rather than grouped;
     * toString prints these fields in exactly this sequence, right after the zy_ block, so moving
     * a declaration does not change behaviour but keeping this order keeps the two in step.
     */
    private String tb_today_order;
    private String act_last_month_money;
    private String tb_last_month_money;
    private String act_yesterday_money;
    private String act_current_month_money;
    private String tb_last_month_order;
    private String today_order;
    private String today_money;
    private String last_month_order;
    private String tb_act_last_month_money;
    private String tb_act_current_month_money;
    private String tb_current_month_money;
    private String tb_yesterday_order;
    private String tb_today_money;
    private String current_month_money;
    private String tb_current_month_order;
    private String yesterday_order;
    private String current_month_order;
    private String last_month_money;
    private String tb_act_yesterday_money;
    private String tb_act_today_money;
    private String tb_yesterday_money;
    private String yesterday_money;
    private String act_today_money;
    /**
     * Fields from here to the end reach two and three months back and add the jd_ block; none of
     * them is part of toString, so logging an instance shows nothing about these values even when
     * they are set.
     */
    private String last_last_month_order;
    /**
     * ast_last_last_month_order has its own storage and accessor pair, separate from
     * last_last_month_order just above; writing either one leaves the other untouched.
     */
    private String ast_last_last_month_order;
    private String last_last_month_money;
    private String last_last_last_month_money;
    private String tb_last_last_month_order;
    private String tb_last_last_last_month_order;
    private String tb_last_last_month_money;
    private String tb_last_last_last_month_money;
    private String tb_act_last_last_month_money;
    private String tb_act_last_last_last_month_money;
    private String zy_last_last_month_order;
    private String zy_last_last_last_month_order;
    private String zy_last_last_month_money;
    private String zy_last_last_last_month_money;
    private String zy_act_last_last_month_money;
    private String zy_act_last_last_last_month_money;
    private String act_last_last_month_money;
    private String act_last_last_last_month_money;
    /**
     * last_last_last_month_order is declared after the act_ fields instead of beside
     * last_last_month_order; its position has no effect because neither field appears in toString.
     */
    private String last_last_last_month_order;
    /**
     * The jd_ block repeats the twelve-field zy_ layout (four periods, each with order, money and
     * act_ money) but has no last_last or last_last_last entries, so there is nothing to read for
     * those periods under this prefix.
     */
    private String jd_today_order;
    private String jd_yesterday_order;
    private String jd_current_month_order;
    private String jd_last_month_order;
    private String jd_today_money;
    private String jd_yesterday_money;
    private String jd_current_month_money;
    private String jd_last_month_money;
    private String jd_act_today_money;
    private String jd_act_yesterday_money;
    private String jd_act_current_month_money;
    private String jd_act_last_month_money;

    /**
     * Accessors for the further-back fields come first in the class, ahead of those for the fields
     * declared at the top; method order changes nothing at runtime. Under JavaBeans introspection
     * a property name is the getter name minus "get" with its first letter lowered, so
     * getLast_last_month_order yields last_last_month_order, matching the field; renaming a getter
     * renames the property any such mapper sees.
     */
    public String getLast_last_month_order() {
        return last_last_month_order;
    }

    /**
     * Each setter stores the given reference as is, with no null check, trimming or number
     * parsing, so the next getter call returns exactly this object, null included, and an invalid
     * figure only surfaces wherever it is later parsed.
     */
    public void setLast_last_month_order(String last_last_month_order) {
        this.last_last_month_order = last_last_month_order;
    }

    /**
     * Under bean introspection this pair exposes a property named ast_last_last_month_order,
     * distinct from last_last_month_order, so anything binding values by property name treats the
     * two as unrelated.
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

    /**
     * The tb_ further-back pairs follow, two periods each for order, money and act_ money; tb_act_
     * holds money only, with no order counterpart for any period.
     */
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

    /**
     * The zy_ further-back pairs mirror the tb_ ones above, so reading both prefixes for the same
     * period uses parallel getter names that differ only in the prefix.
     */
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
     * These two act_ pairs carry no further prefix; the unprefixed act_ values for today,
     * yesterday, current month and last month are read through accessors further down.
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

    /**
     * This pair closes the further-back group; the unprefixed further-back money values are
     * reached through the last_last and last_last_last money accessors above.
     */
    public String getLast_last_last_month_order() {
        return last_last_last_month_order;
    }

    public void setLast_last_last_month_order(String last_last_last_month_order) {
        this.last_last_last_month_order = last_last_last_month_order;
    }

    /**
     * The jd_ accessors run in the same order as their fields; since the jd_ fields are absent
     * from toString, these getters are the only way their values leave the object.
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

    public String getJd_act_today_money() {
        return jd_act_today_money;
    }

    public void setJd_act_today_money(String jd_act_today_money) {
        this.jd_act_today_money = jd_act_today_money;
    }

    public String getJd_act_yesterday_money() {
        return jd_act_yesterday_money;
    }

    public void setJd_act_yesterday_money(String jd_act_yesterday_money) {
        this.jd_act_yesterday_money = jd_act_yesterday_money;
    }

    public String getJd_act_current_month_money() {
        return jd_act_current_month_money;
    }

    public void setJd_act_current_month_money(String jd_act_current_month_money) {
        this.jd_act_current_month_money = jd_act_current_month_money;
    }

    public String getJd_act_last_month_money() {
        return jd_act_last_month_money;
    }

    public void setJd_act_last_month_money(String jd_act_last_month_money) {
        this.jd_act_last_month_money = jd_act_last_month_money;
    }

    /**
     * Output is built by string concatenation, so a null field prints as the word null inside
     * quotes; for a freshly constructed instance the first entry reads zy_today_order='null',
     * which looks the same as a field set to the text "null".
     */
    @Override
    public String toString() {
        // Only the thirty-six fields declared from zy_today_order through act_today_money are
        // printed, in their declaration order. The label for zy_act_today_money carries extra
        // Unicode-escaped characters after the field name and before the equals sign, so any tool
        // splitting this text by field name must allow for that key.
        return "TGInfo{" +
                "zy_today_order='" + zy_today_order + '\'' +
                ", zy_yesterday_order='" + zy_yesterday_order + '\'' +
                ", zy_current_month_order='" + zy_current_month_order + '\'' +
                ", zy_last_month_order='" + zy_last_month_order + '\'' +
                ", zy_today_money='" + zy_today_money + '\'' +
                ", zy_yesterday_money='" + zy_yesterday_money + '\'' +
                ", zy_current_month_money='" + zy_current_month_money + '\'' +
                ", zy_last_month_money='" + zy_last_month_money + '\'' +
                ", zy_act_today_money\u81ea\u8425\u4eca\u65e5\u8865\u8d34='" + zy_act_today_money + '\'' +
                ", zy_act_yesterday_money='" + zy_act_yesterday_money + '\'' +
                ", zy_act_current_month_money='" + zy_act_current_month_money + '\'' +
                ", zy_act_last_month_money='" + zy_act_last_month_money + '\'' +
                ", tb_today_order='" + tb_today_order + '\'' +
                ", act_last_month_money='" + act_last_month_money + '\'' +
                ", tb_last_month_money='" + tb_last_month_money + '\'' +
                ", act_yesterday_money='" + act_yesterday_money + '\'' +
                ", act_current_month_money='" + act_current_month_money + '\'' +
                ", tb_last_month_order='" + tb_last_month_order + '\'' +
                ", today_order='" + today_order + '\'' +
                ", today_money='" + today_money + '\'' +
                ", last_month_order='" + last_month_order + '\'' +
                ", tb_act_last_month_money='" + tb_act_last_month_money + '\'' +
                ", tb_act_current_month_money='" + tb_act_current_month_money + '\'' +
                ", tb_current_month_money='" + tb_current_month_money + '\'' +
                ", tb_yesterday_order='" + tb_yesterday_order + '\'' +
                ", tb_today_money='" + tb_today_money + '\'' +
                ", current_month_money='" + current_month_money + '\'' +
                ", tb_current_month_order='" + tb_current_month_order + '\'' +
                ", yesterday_order='" + yesterday_order + '\'' +
                ", current_month_order='" + current_month_order + '\'' +
                ", last_month_money='" + last_month_money + '\'' +
                ", tb_act_yesterday_money='" + tb_act_yesterday_money + '\'' +
                ", tb_act_today_money='" + tb_act_today_money + '\'' +
                ", tb_yesterday_money='" + tb_yesterday_money + '\'' +
                ", yesterday_money='" + yesterday_money + '\'' +
                ", act_today_money='" + act_today_money + '\'' +
                '}';
    }

    /**
     * This second run of accessors covers the thirty-six printed fields, starting with the zy_
     * block in its declared order; each is a direct read or write of one field with no effect on
     * any other.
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
     * The zy_act_ pairs are separate from the zy_ money pairs for the same periods: setting
     * zy_today_money never changes zy_act_today_money, and nothing here relates the two.
     */
    public String getZy_act_today_money() {
        return zy_act_today_money;
    }

    public void setZy_act_today_money(String zy_act_today_money) {
        this.zy_act_today_money = zy_act_today_money;
    }

    public String getZy_act_yesterday_money() {
        return zy_act_yesterday_money;
    }

    public void setZy_act_yesterday_money(String zy_act_yesterday_money) {
        this.zy_act_yesterday_money = zy_act_yesterday_money;
    }

    public String getZy_act_current_month_money() {
        return zy_act_current_month_money;
    }

    public void setZy_act_current_month_money(String zy_act_current_month_money) {
        this.zy_act_current_month_money = zy_act_current_month_money;
    }

    public String getZy_act_last_month_money() {
        return zy_act_last_month_money;
    }

    public void setZy_act_last_month_money(String zy_act_last_month_money) {
        this.zy_act_last_month_money = zy_act_last_month_money;
    }

    /**
     * The remaining accessors follow the interleaved declaration order of the unprefixed, tb_ and
     * act_ fields, so getters for the same period under different prefixes are scattered; find
     * them by name rather than by position.
     */
    public String getTb_today_order() {
        return tb_today_order;
    }

    public void setTb_today_order(String tb_today_order) {
        this.tb_today_order = tb_today_order;
    }

    public String getAct_last_month_money() {
        return act_last_month_money;
    }

    public void setAct_last_month_money(String act_last_month_money) {
        this.act_last_month_money = act_last_month_money;
    }

    public String getTb_last_month_money() {
        return tb_last_month_money;
    }

    public void setTb_last_month_money(String tb_last_month_money) {
        this.tb_last_month_money = tb_last_month_money;
    }

    public String getAct_yesterday_money() {
        return act_yesterday_money;
    }

    public void setAct_yesterday_money(String act_yesterday_money) {
        this.act_yesterday_money = act_yesterday_money;
    }

    public String getAct_current_month_money() {
        return act_current_month_money;
    }

    public void setAct_current_month_money(String act_current_month_money) {
        this.act_current_month_money = act_current_month_money;
    }

    public String getTb_last_month_order() {
        return tb_last_month_order;
    }

    public void setTb_last_month_order(String tb_last_month_order) {
        this.tb_last_month_order = tb_last_month_order;
    }

    /**
     * today_order and today_money have no prefix and are stored apart from tb_today_order and
     * zy_today_order; no total across prefixes is computed from them.
     */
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

    /**
     * As with zy_act_, the tb_act_ fields hold money values only and have no matching order field
     * for any period.
     */
    public String getTb_act_last_month_money() {
        return tb_act_last_month_money;
    }

    public void setTb_act_last_month_money(String tb_act_last_month_money) {
        this.tb_act_last_month_money = tb_act_last_month_money;
    }

    public String getTb_act_current_month_money() {
        return tb_act_current_month_money;
    }

    public void setTb_act_current_month_money(String tb_act_current_month_money) {
        this.tb_act_current_month_money = tb_act_current_month_money;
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

    public String getTb_current_month_order() {
        return tb_current_month_order;
    }

    public void setTb_current_month_order(String tb_current_month_order) {
        this.tb_current_month_order = tb_current_month_order;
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

    public String getLast_month_money() {
        return last_month_money;
    }

    public void setLast_month_money(String last_month_money) {
        this.last_month_money = last_month_money;
    }

    public String getTb_act_yesterday_money() {
        return tb_act_yesterday_money;
    }

    public void setTb_act_yesterday_money(String tb_act_yesterday_money) {
        this.tb_act_yesterday_money = tb_act_yesterday_money;
    }

    public String getTb_act_today_money() {
        return tb_act_today_money;
    }

    public void setTb_act_today_money(String tb_act_today_money) {
        this.tb_act_today_money = tb_act_today_money;
    }

    public String getTb_yesterday_money() {
        return tb_yesterday_money;
    }

    public void setTb_yesterday_money(String tb_yesterday_money) {
        this.tb_yesterday_money = tb_yesterday_money;
    }

    public String getYesterday_money() {
        return yesterday_money;
    }

    public void setYesterday_money(String yesterday_money) {
        this.yesterday_money = yesterday_money;
    }

    /**
     * act_today_money is the last entry toString prints, right before the closing brace.
     */
    public String getAct_today_money() {
        return act_today_money;
    }

    public void setAct_today_money(String act_today_money) {
        this.act_today_money = act_today_money;
    }
}
