/*
 * Holds one cancel_status string with a getter, a setter and a toString that prints it in single
 * quotes.
 */
package com.talvirio.pdk.model;

/**
 * 注销手机号
 */

public class PhoneZhuXiaoInfo {

    /**
     * cancel_status : 1
     */

    private String cancel_status;

    public String getCancel_status() {
        return cancel_status;
    }

    public void setCancel_status(String cancel_status) {
        this.cancel_status = cancel_status;
    }

    @Override
    public String toString() {
        // An unset status prints as cancel_status='null'.
        return "PhoneZhuXiaoInfo{" +
                "cancel_status='" + cancel_status + '\'' +
                '}';
    }
}
