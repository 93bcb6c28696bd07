/*
 * A plain holder for the live-time check reply, with seven String values and plain getters and
 * setters. Durations, balance and rate must be parsed before any arithmetic; for example,
 * tuimi_exchange "10" with live_time "30" means 10 coins buy 30 minutes.
 */
package com.tencent.qcloud.xiaozhibo.selfview.model;

/**
 * /live/liveTimeCheck 的回复：免费与已购直播时长（分钟）、推米余额、兑换比例（tuimi_exchange 推米换 live_time 分钟）；status 为 "1" 时需兑换。
 */
public class LiveTimeCheckModel {
    /**
     * Compared as text; any value other than "1" does not ask for an exchange.
     */
    private String status;
    private String total_free_time;
    private String total_free_time_used;
    private String buy_surplus_free_time;
    /**
     * The coin balance is a String and can be null when the reply leaves it out.
     */
    private String tuimi_number;
    private String tuimi_exchange;
    private String live_time;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal_free_time() {
        return total_free_time;
    }

    public void setTotal_free_time(String total_free_time) {
        this.total_free_time = total_free_time;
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

    public String getTuimi_number() {
        return tuimi_number;
    }

    public void setTuimi_number(String tuimi_number) {
        this.tuimi_number = tuimi_number;
    }

    /**
     * Read together with getLive_time to give one exchange step.
     */
    public String getTuimi_exchange() {
        return tuimi_exchange;
    }

    public void setTuimi_exchange(String tuimi_exchange) {
        this.tuimi_exchange = tuimi_exchange;
    }

    public String getLive_time() {
        return live_time;
    }

    public void setLive_time(String live_time) {
        this.live_time = live_time;
    }
}
