/*
 * Holds three String values for the exchange reply, with plain getters and setters. The minute
 * counts are Strings too, so callers must parse them, and a value that is absent is null.
 */
package com.tencent.qcloud.xiaozhibo.selfview.model;

/**
 * /live/exchangeLiveTime 的回复：success 为 "0" 时兑换成功，另有已用免费时长和剩余已购时长（分钟）。
 */
public class ExchangeLiveTimeModel {
    /**
     * Checked as text, so a comparison must use string equality rather than a number.
     */
    private String success;
    private String total_free_time_used;
    private String buy_surplus_free_time;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getTotal_free_time_used() {
        return total_free_time_used;
    }

    public void setTotal_free_time_used(String total_free_time_used) {
        this.total_free_time_used = total_free_time_used;
    }

    public String getBuy_surplus_free_time() {
        return buy_surplus_free_time;
    }

    public void setBuy_surplus_free_time(String buy_surplus_free_time) {
        this.buy_surplus_free_time = buy_surplus_free_time;
    }
}
