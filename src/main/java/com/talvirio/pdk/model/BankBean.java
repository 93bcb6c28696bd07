package com.talvirio.pdk.model;

/**
 * A bank the user can pick for a withdrawal; id picks the bank icon.
 */
public class BankBean {

    private String id;
    private String bankName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
