/*
 * Wraps a single String status code, whose meanings are listed in the comment below, with
 * accessors and a toString. No code here maps the code to an allowed or refused result.
 */
package com.talvirio.pdk.model;

public class ZhuXiaoCheckInfo {

    /**
     * can_cancel_status : 0  0：用户状态异常，不能注销  1：失效用户可以注销 2：用户有返现没有提现（需传input提示），不能注销 3：用户有未结束订单（需传input提示），不能注销 4：用户永远不能注销，不能注销
     */

    private String can_cancel_status;

    public String getCan_cancel_status() {
        return can_cancel_status;
    }

    public void setCan_cancel_status(String can_cancel_status) {
        this.can_cancel_status = can_cancel_status;
    }

    /**
     * Prints the one field in quotes; a null value appears as the text null.
     */
    @Override
    public String toString() {
        return "ZhuXiaoCheckInfo{" +
                "can_cancel_status='" + can_cancel_status + '\'' +
                '}';
    }
}
