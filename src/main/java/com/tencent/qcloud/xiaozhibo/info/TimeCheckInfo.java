/*
 * Holds six String fields with getters and setters and a toString that prints five of them,
 * leaving out total_free_time_used. success and the time fields are text, so a caller compares or
 * parses them itself. Every field stays null until set.
 */
package com.tencent.qcloud.xiaozhibo.info;

public class TimeCheckInfo {
    @Override
    public String toString() {
        // Omits total_free_time_used; the other five fields print quoted in declaration order,
        // with null shown as 'null'.
        return "TimeCheckInfo{" +
                "success='" + success + '\'' +
                ", tuimi_number='" + tuimi_number + '\'' +
                ", tui_mi_exchange='" + tui_mi_exchange + '\'' +
                ", live_time='" + live_time + '\'' +
                ", buy_surplus_free_time='" + buy_surplus_free_time + '\'' +
                '}';
    }

    /**
     * These accessors come before their field, which Java allows; the order has no effect.
     */
    public String getTotal_free_time_used() {
        return total_free_time_used;
    }

    public void setTotal_free_time_used(String total_free_time_used) {
        this.total_free_time_used = total_free_time_used;
    }

    private String total_free_time_used;
    /**
     * A String rather than a boolean, so a caller has to compare its text and cannot test it
     * directly in a condition; null is possible when unset.
     */
    private String success;
    private String tuimi_number;
    private String tui_mi_exchange;
    /**
     * Kept as text like the other time fields, so adding or comparing durations means parsing
     * first.
     */
    private String live_time;
    private String buy_surplus_free_time;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getTuimi_number() {
        return tuimi_number;
    }

    public void setTuimi_number(String tuimi_number) {
        this.tuimi_number = tuimi_number;
    }

    public String getTui_mi_exchange() {
        return tui_mi_exchange;
    }

    public void setTui_mi_exchange(String tui_mi_exchange) {
        this.tui_mi_exchange = tui_mi_exchange;
    }

    public String getLive_time() {
        return live_time;
    }

    public void setLive_time(String live_time) {
        this.live_time = live_time;
    }

    public String getBuy_surplus_free_time() {
        return buy_surplus_free_time;
    }

    public void setBuy_surplus_free_time(String buy_surplus_free_time) {
        this.buy_surplus_free_time = buy_surplus_free_time;
    }

}
