/*
 * Holds one account's identity, bank, payment-destination and amount fields as plain strings, with
 * a getter and setter per field and a toString for readable output. Nothing is parsed or
 * validated: every field starts as null and each setter stores whatever it receives, so numeric or
 * format rules belong to the code that fills or reads the object. No method calls another, so no
 * call order is required.
 */
package com.talvirio.pdk.model;

/**
 * Mutable, with only the implicit no-argument constructor, so an instance is filled one setter at
 * a time and any field never set reads back as null.
 */
public class AccountInfo {

    private String real_name;
    private String id_card;
    private String bank_name;
    private String bank_card;
    /**
     * The money-named fields (tixian_money, koushui_money, real_money) are Strings, so an amount
     * of 100.50 is kept as the text "100.50" and any arithmetic needs parsing first; no relation
     * among them is enforced here.
     */
    private String tixian_money;
    private String shoukuan_url;
    private String tixian_url;
    private String bank_kai_name;
    private String bank_kai_city;
    private String alipay;
    private String tixian_zfb_title;
    private String tixian_card_title;
    private String qizhengdian;
    private String tax;
    private String koushui_money;
    private String real_money;
    /**
     * A String rather than a boolean, so what counts as set depends on the values the writing code
     * uses; it is null when never set.
     */
    private String tangchuan_flag;
    /**
     * real_mobile, id_card_front and id_card_back are declared after the fields that toString
     * prints and never appear in its output.
     */
    private String real_mobile;
    private  String id_card_front;
    private String  id_card_back;
    /**
     * Joins each field as name='value', and concatenation turns a null field into the text null,
     * so with only real_name set to "A" the output begins AccountInfo{real_name='A',
     * id_card='null'; it covers the first seventeen fields only.
     */
    @Override
    public String toString() {
        return "AccountInfo{" +
                "real_name='" + real_name + '\'' +
                ", id_card='" + id_card + '\'' +
                ", bank_name='" + bank_name + '\'' +
                ", bank_card='" + bank_card + '\'' +
                ", tixian_money='" + tixian_money + '\'' +
                ", shoukuan_url='" + shoukuan_url + '\'' +
                ", tixian_url='" + tixian_url + '\'' +
                ", bank_kai_name='" + bank_kai_name + '\'' +
                ", bank_kai_city='" + bank_kai_city + '\'' +
                ", alipay='" + alipay + '\'' +
                ", tixian_zfb_title='" + tixian_zfb_title + '\'' +
                ", tixian_card_title='" + tixian_card_title + '\'' +
                ", qizhengdian='" + qizhengdian + '\'' +
                ", tax='" + tax + '\'' +
                ", koushui_money='" + koushui_money + '\'' +
                ", real_money='" + real_money + '\'' +
                ", tangchuan_flag='" + tangchuan_flag + '\'' +
                '}';
    }

    /**
     * These setters store the given reference as is, with no check for null or empty input.
     */
    public String getId_card_front() {
        return id_card_front;
    }

    public void setId_card_front(String id_card_front) {
        this.id_card_front = id_card_front;
    }

    public String getId_card_back() {
        return id_card_back;
    }

    public void setId_card_back(String id_card_back) {
        this.id_card_back = id_card_back;
    }

    public String getReal_mobile() {
        return real_mobile;
    }

    public void setReal_mobile(String real_mobile) {
        this.real_mobile = real_mobile;
    }

    public String getQizhengdian() {
        return qizhengdian;
    }

    public void setQizhengdian(String qizhengdian) {
        this.qizhengdian = qizhengdian;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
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

    public String getTangchuan_flag() {
        return tangchuan_flag;
    }

    public void setTangchuan_flag(String tangchuan_flag) {
        this.tangchuan_flag = tangchuan_flag;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getTixian_zfb_title() {
        return tixian_zfb_title;
    }

    public void setTixian_zfb_title(String tixian_zfb_title) {
        this.tixian_zfb_title = tixian_zfb_title;
    }

    public String getTixian_card_title() {
        return tixian_card_title;
    }

    public void setTixian_card_title(String tixian_card_title) {
        this.tixian_card_title = tixian_card_title;
    }

    /**
     * Getters return the stored value unchanged, which is null until the matching setter runs.
     */
    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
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

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getTixian_money() {
        return tixian_money;
    }

    /**
     * Stores the text exactly, so "0", "" and null remain three different states that readers must
     * tell apart themselves.
     */
    public void setTixian_money(String tixian_money) {
        this.tixian_money = tixian_money;
    }

    public String getShoukuan_url() {
        return shoukuan_url;
    }

    /**
     * URL fields are plain strings; no syntax check or encoding happens on set or get.
     */
    public void setShoukuan_url(String shoukuan_url) {
        this.shoukuan_url = shoukuan_url;
    }

    public String getTixian_url() {
        return tixian_url;
    }

    public void setTixian_url(String tixian_url) {
        this.tixian_url = tixian_url;
    }

    public String getBank_kai_name() {
        return bank_kai_name;
    }

    public void setBank_kai_name(String bank_kai_name) {
        this.bank_kai_name = bank_kai_name;
    }

    public String getBank_kai_city() {
        return bank_kai_city;
    }

    public void setBank_kai_city(String bank_kai_city) {
        this.bank_kai_city = bank_kai_city;
    }

}
