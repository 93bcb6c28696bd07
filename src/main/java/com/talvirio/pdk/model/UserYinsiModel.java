/*
 * Carries agreement and protocol links and a first_flag value as six String properties, each with
 * a plain getter and setter and no checks. The three protocol links are separate fields rather
 * than a list, so a fourth link would need a new field and a new accessor pair.
 */
package com.talvirio.pdk.model;

public class UserYinsiModel {

    /**
     * first_flag : 1
     */

    private String agreement_url;
    private String agreement_no;
    /**
     * The sample above shows 1, but the value is a String, so callers compare text, and a missing
     * value is null rather than 0.
     */
    private String first_flag;
    private String protocol1_url;
    private String protocol2_url;
    private String protocol3_url;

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

    public String getFirst_flag() {
        return first_flag;
    }

    public void setFirst_flag(String first_flag) {
        this.first_flag = first_flag;
    }

    public String getProtocol1_url() {
        return protocol1_url;
    }

    public void setProtocol1_url(String protocol1_url) {
        this.protocol1_url = protocol1_url;
    }

    public String getProtocol2_url() {
        return protocol2_url;
    }

    public void setProtocol2_url(String protocol2_url) {
        this.protocol2_url = protocol2_url;
    }

    public String getProtocol3_url() {
        return protocol3_url;
    }

    public void setProtocol3_url(String protocol3_url) {
        this.protocol3_url = protocol3_url;
    }
}
