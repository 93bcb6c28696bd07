/*
 * Holds one agreement record as three independent strings (type, number and URL) with plain
 * getters and setters that store values unchanged. Values are null until set, and nothing
 * validates the URL.
 */
package com.talvirio.pdk.model;

public class UserAgreementModel {

    private String agreement_type;
    private String agreement_no;
    private String agreement_url;

    public String getAgreement_type() {
        return agreement_type;
    }

    public void setAgreement_type(String agreement_type) {
        this.agreement_type = agreement_type;
    }

    public String getAgreement_no() {
        return agreement_no;
    }

    public void setAgreement_no(String agreement_no) {
        this.agreement_no = agreement_no;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }
}
