/*
 * Holds the result of committing an order as plain text values: prices, order and trade
 * identifiers, a trade time, an account amount, a settle flag and six tui_ values. The class only
 * stores what a caller sets through its setters and hands it back through the matching getters.
 * Nothing is computed, checked or linked between fields. It implements Serializable, so a whole
 * instance can be written and read back with its fields. Its toString prints nine of the fifteen
 * fields.
 */
package com.talvirio.pdk.SelfMall.Model;

import java.io.Serializable;

/**
 * 下单返回实体类
 */

public class MallCommitOrderInfo implements Serializable{

    /**
     * Amounts such as this are Strings, not numbers, so a caller comparing or adding prices must
     * parse them first; any field never set stays null.
     */
    private String final_price;
    private String mj_pay_price;
    private String third_pay_price;
    private String express_price;
    private String order_id;
    private String trade_no;
    private String trade_create_time;
    private String account_amount;
    private String settle_flag;

    /**
     * The tui_ fields below can be set and read like the rest, but they are not part of the
     * toString text.
     */
    private String tui_amount;  //分享人奖金
    private String tui_nums;    //分享人数
    private String tui_price;   //爆款推币
    private String tui_limit;   //分销员最低赚币
    private String tui_rate;    //推币比例
    private String tui_flag;    //推币标识

    @Override
    public String toString() {
        // Uses plain concatenation, so an unset field prints as the word null inside quotes, e.g.
        // final_price='null'; account_amount comes after settle_flag here, the reverse of the
        // declaration order.
        return "MallCommitOrderInfo{" +
                "final_price='" + final_price + '\'' +
                ", mj_pay_price='" + mj_pay_price + '\'' +
                ", third_pay_price='" + third_pay_price + '\'' +
                ", express_price='" + express_price + '\'' +
                ", order_id='" + order_id + '\'' +
                ", trade_no='" + trade_no + '\'' +
                ", trade_create_time='" + trade_create_time + '\'' +
                ", settle_flag='" + settle_flag + '\'' +
                ", account_amount='" + account_amount + '\'' +
                '}';
    }

    /**
     * Each setter stores the argument unchanged, without trimming or validation, so null, an empty
     * string and any other text are all accepted and returned as given.
     */
    public String getAccount_amount() {
        return account_amount;
    }

    public void setAccount_amount(String account_amount) {
        this.account_amount = account_amount;
    }

    public String getSettle_flag() {
        return settle_flag;
    }

    public void setSettle_flag(String settle_flag) {
        this.settle_flag = settle_flag;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public String getMj_pay_price() {
        return mj_pay_price;
    }

    public void setMj_pay_price(String mj_pay_price) {
        this.mj_pay_price = mj_pay_price;
    }

    public String getThird_pay_price() {
        return third_pay_price;
    }

    public void setThird_pay_price(String third_pay_price) {
        this.third_pay_price = third_pay_price;
    }

    public String getExpress_price() {
        return express_price;
    }

    public void setExpress_price(String express_price) {
        this.express_price = express_price;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getTrade_create_time() {
        return trade_create_time;
    }

    public void setTrade_create_time(String trade_create_time) {
        this.trade_create_time = trade_create_time;
    }

    public String getTui_amount() {
        return tui_amount;
    }

    public void setTui_amount(String tui_amount) {
        this.tui_amount = tui_amount;
    }

    public String getTui_nums() {
        return tui_nums;
    }

    public void setTui_nums(String tui_nums) {
        this.tui_nums = tui_nums;
    }

    public String getTui_price() {
        return tui_price;
    }

    public void setTui_price(String tui_price) {
        this.tui_price = tui_price;
    }

    public String getTui_limit() {
        return tui_limit;
    }

    public void setTui_limit(String tui_limit) {
        this.tui_limit = tui_limit;
    }

    public String getTui_rate() {
        return tui_rate;
    }

    public void setTui_rate(String tui_rate) {
        this.tui_rate = tui_rate;
    }

    public String getTui_flag() {
        return tui_flag;
    }

    public void setTui_flag(String tui_flag) {
        this.tui_flag = tui_flag;
    }
}
