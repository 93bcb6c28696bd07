/*
 * Holds one record's text fields (type, name and account, mailing details, photo, failure reason,
 * dates and money amounts) behind plain getters and setters, with no validation or computation.
 * Unlike several models alongside it, it does not implement Serializable, so it can't go through
 * Java object serialization as is.
 */
package com.talvirio.pdk.model;

public class DrawbackDetailModel {

    private String type;
    private String real_name;
    private String alipay_account;
    private String mail_address;
    private String mail_no;
    private String photo;
    /**
     * failed_reason is independent of type; setting one doesn't clear or change the other.
     */
    private String failed_reason;
    /**
     * tixian_date and refund_tax_date are stored as text in whatever format was set, and nothing
     * here parses or compares them.
     */
    private String tixian_date;
    private String refund_tax_date;

    public String getTixian_date() {
        return tixian_date;
    }

    public void setTixian_date(String tixian_date) {
        this.tixian_date = tixian_date;
    }

    public String getRefund_tax_date() {
        return refund_tax_date;
    }

    public void setRefund_tax_date(String refund_tax_date) {
        this.refund_tax_date = refund_tax_date;
    }

    public String getTixian_money() {
        return tixian_money;
    }

    public void setTixian_money(String tixian_money) {
        this.tixian_money = tixian_money;
    }

    /**
     * tixian_money, tax and real_money are three separate strings. The class never derives one
     * from the others, so keeping them consistent is up to whoever sets them.
     */
    private String tixian_money;

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getReal_money() {
        return real_money;
    }

    public void setReal_money(String real_money) {
        this.real_money = real_money;
    }

    private String tax;
    private String real_money;


    public String getMail_address() {
        return mail_address;
    }

    public void setMail_address(String mail_address) {
        this.mail_address = mail_address;
    }

    public String getMail_no() {
        return mail_no;
    }

    public void setMail_no(String mail_no) {
        this.mail_no = mail_no;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getTixian_id() {
        return tixian_id;
    }

    public void setTixian_id(String tixian_id) {
        this.tixian_id = tixian_id;
    }

    private String tixian_id;

    public String getFailed_reason() {
        return failed_reason;
    }

    public void setFailed_reason(String failed_reason) {
        this.failed_reason = failed_reason;
    }




}
