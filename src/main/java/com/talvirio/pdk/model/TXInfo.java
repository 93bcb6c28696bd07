/*
 * Collects bank account, identity card and amount details as ten strings, each read and written
 * through a plain accessor pair, with toString rendering most of them as text.
 */
package com.talvirio.pdk.model;

public class TXInfo{
    private String bank_card;
    private String id_card;
    private String bank_name;
    /**
     * The amount and rate fields are unrelated as far as this class goes: setting tixian_money or
     * tax_rate does not recompute koushui_money or real_money, so any consistency between them
     * comes from whoever fills the object.
     */
    private String koushui_money;
    private String real_money;
    private String tixian_money;
    private String real_name;
    private String tax_rate;
    private String bank_kai_city;
    /**
     * bank_kai_name has accessors like the rest but is left out of toString, while bank_kai_city
     * is printed.
     */
    private String bank_kai_name;

    /**
     * Accessors for the two bank_kai fields come first though their fields are declared last;
     * method order has no runtime effect. Every setter stores the reference unchanged, null
     * included.
     */
    public String getBank_kai_city() {
        return bank_kai_city;
    }

    public void setBank_kai_city(String bank_kai_city) {
        this.bank_kai_city = bank_kai_city;
    }

    public String getBank_kai_name() {
        return bank_kai_name;
    }

    public void setBank_kai_name(String bank_kai_name) {
        this.bank_kai_name = bank_kai_name;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getKoushui_money() {
        return koushui_money;
    }

    public void setKoushui_money(String koushui_money) {
        this.koushui_money = koushui_money;
    }

    public String getReal_money() {
        return real_money;
    }

    public void setReal_money(String real_money) {
        this.real_money = real_money;
    }

    public String getTixian_money() {
        return tixian_money;
    }

    public void setTixian_money(String tixian_money) {
        this.tixian_money = tixian_money;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    /**
     * Prints nine fields in declaration order, ending at bank_kai_city; values appear exactly as
     * stored, and a null prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "TXInfo{" +
                "bank_card='" + bank_card + '\'' +
                ", id_card='" + id_card + '\'' +
                ", bank_name='" + bank_name + '\'' +
                ", koushui_money='" + koushui_money + '\'' +
                ", real_money='" + real_money + '\'' +
                ", tixian_money='" + tixian_money + '\'' +
                ", real_name='" + real_name + '\'' +
                ", tax_rate='" + tax_rate + '\'' +
                ", bank_kai_city='" + bank_kai_city + '\'' +
                '}';
    }
}
