/*
 * Holds the answer to paying an own-mall order as plain String fields with a getter and setter
 * each. The five amount fields and the six pay-request fields sit side by side, and this class
 * neither ties them together nor checks them. An unset field reads as null.
 */
package com.talvirio.pdk.SelfMall.Model;

/**
 * Answer of paying an own-mall order: the amounts and the WeChat pay request (appid, partnerid,
 * prepayid, noncestr, timestamp, sign).
 */
public class MallSendPayInfo {

    private String order_id;
    /**
     * The amount fields are text, so arithmetic on final_price, third_pay_price, mj_pay_price or
     * tui_pay_price needs parsing by the caller. Null or non-numeric values are not guarded
     * against here.
     */
    private String final_price;
    private String third_pay_price;
    private String mj_pay_price;
    private String tui_pay_price;
    /**
     * From here on the fields are stored exactly as received. Nothing here recomputes or verifies
     * sign against the other values, so they must be kept together as one set.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as a String rather than a number, so it is passed on as text without any time
     * conversion.
     */
    private String timestamp;
    private String sign;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public String getThird_pay_price() {
        return third_pay_price;
    }

    public void setThird_pay_price(String third_pay_price) {
        this.third_pay_price = third_pay_price;
    }

    public String getMj_pay_price() {
        return mj_pay_price;
    }

    public void setMj_pay_price(String mj_pay_price) {
        this.mj_pay_price = mj_pay_price;
    }

    public String getTui_pay_price() {
        return tui_pay_price;
    }

    public void setTui_pay_price(String tui_pay_price) {
        this.tui_pay_price = tui_pay_price;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
