/*
 * Holds one record of 41 text values as a plain mutable bean. Each private String field has a
 * public getter that returns it unchanged and a setter that overwrites it, with no validation,
 * conversion or defaults, so every field is null until set. Serializable lets the whole record
 * pass through Java serialization, since all of its state is Strings. toString builds a one-line
 * dump of most fields for logs. No field is derived from or kept in step with another, so any rule
 * linking them lives in the calling code.
 */
package com.talvirio.pdk.model;

import java.io.Serializable;

/**
 * Only the implicit public no-argument constructor exists, so an instance starts empty and is
 * filled one field at a time through the setters; a half-filled object is a normal state for this
 * class.
 */
public class GerenInfo implements Serializable{

    /**
     * Every field is a String, including the is_-prefixed ones and those ending in _url. Nothing
     * here trims, parses or checks the text, so callers convert values themselves and must handle
     * null.
     */
    private String tixian;
    private String jiesuan;
    private String yu;
    private String mobile;
    /**
     * Kept as plain text; this class applies no date parsing, format or time zone.
     */
    private String reg_time;
    private String alipay_account;
    private String real_name;
    private String flag;
    private String rights_type;
    /**
     * inviter_code and inviter_mobile sit side by side, but nothing checks that they match each
     * other or that either one is set.
     */
    private String inviter_code;
    private String inviter_mobile;
    private String faq_url;
    private String rights_url;
    private String is_contact;
    private String contact_url;
    /**
     * daijiesuan and the later daijiesuan_status are independent fields; setting one leaves the
     * other unchanged.
     */
    private String daijiesuan;
    private String id_card;
    /**
     * Uses camelCase where most neighbours use underscores. Accessor names copy each field's
     * spelling, which puts getIsBindWeiXin next to getId_card, so look up the exact name before
     * renaming.
     */
    private String isBindWeiXin;
    private String nick_name;
    private String avatar_url;
    private String union_code;
    /**
     * The tixian_ fields are separate values; none is computed from tixian or from each other.
     */
    private String tixian_type;
    private String tixian_zfb_title;
    private String tixian_card_title;
    private String tixian_able;
    private String tixian_title;
    private String noob_url;
    private String is_borrow_money;
    private String borrow_money_url;
    private String tuimi_url;
    private String privacy_url;
    private String daijiesuan_status;
    private String tuimi;
    private String is_show_fav;
    private String cancel_day;
    private String no_settled_content;
    private String share_app_download;
    /**
     * Three fixed URL slots with one accessor pair each and no indexed form, so another protocol
     * link would need its own field, getter and setter.
     */
    private String protocol1_url;
    private String protocol2_url;
    private String protocol3_url;
    private String isTaobaoAuth;

    /**
     * Accessors for the fields declared last sit before toString. The remaining pairs follow it in
     * an order unrelated to the declarations, so find a pair by name rather than by position.
     */
    public String getShare_app_download() {
        return share_app_download;
    }

    public void setShare_app_download(String share_app_download) {
        this.share_app_download = share_app_download;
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

    public String getIsTaobaoAuth() {
        return isTaobaoAuth;
    }

    public void setIsTaobaoAuth(String isTaobaoAuth) {
        this.isTaobaoAuth = isTaobaoAuth;
    }

    /**
     * Each name='value' pair is written out by hand in a fixed order, so a field added to the
     * class shows up here only if a matching line is added too. Values are printed in full,
     * including mobile, real_name, id_card and alipay_account.
     */
    @Override
    public String toString() {
        // A null field concatenates as the text null. For example, tixian holding 5 and jiesuan
        // unset give GerenInfo{tixian='5', jiesuan='null', ...}, so a null and the string "null"
        // print the same.
        return "GerenInfo{" +
                "tixian='" + tixian + '\'' +
                ", jiesuan='" + jiesuan + '\'' +
                ", yu='" + yu + '\'' +
                ", mobile='" + mobile + '\'' +
                ", reg_time='" + reg_time + '\'' +
                ", alipay_account='" + alipay_account + '\'' +
                ", real_name='" + real_name + '\'' +
                ", flag='" + flag + '\'' +
                ", rights_type='" + rights_type + '\'' +
                ", inviter_code='" + inviter_code + '\'' +
                ", inviter_mobile='" + inviter_mobile + '\'' +
                ", faq_url='" + faq_url + '\'' +
                ", rights_url='" + rights_url + '\'' +
                ", is_contact='" + is_contact + '\'' +
                ", contact_url='" + contact_url + '\'' +
                ", daijiesuan='" + daijiesuan + '\'' +
                ", id_card='" + id_card + '\'' +
                ", isBindWeiXin='" + isBindWeiXin + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                ", tixian_card_title='" + tixian_card_title + '\'' +
                ", tixian_zfb_title='" + tixian_zfb_title + '\'' +
                ", tixian_able='" + tixian_able + '\'' +
                ", tixian_title='" + tixian_title + '\'' +
                ", noob_url='" + noob_url + '\'' +
                ", is_borrow_money='" + is_borrow_money + '\'' +
                ", borrow_money_url='" + borrow_money_url + '\'' +
                ", tuimi_url='" + tuimi_url + '\'' +
                ", privacy_url='" + privacy_url + '\'' +
                ", daijiesuan_status='" + daijiesuan_status + '\'' +
                ", tuimi='" + tuimi + '\'' +
                ", is_show_fav='" + is_show_fav + '\'' +
                ", cancel_day='" + cancel_day + '\'' +
                ", no_settled_content='" + no_settled_content + '\'' +
                ", tixian_type='" + tixian_type + '\'' +
                ", union_code='" + union_code + '\'' +
                '}';
    }

    /**
     * Getters hand back the field itself; no defensive copy is needed because a String cannot be
     * changed in place.
     */
    public String getNo_settled_content() {
        return no_settled_content;
    }

    public void setNo_settled_content(String no_settled_content) {
        this.no_settled_content = no_settled_content;
    }

    public String getCancel_day() {
        return cancel_day;
    }

    public void setCancel_day(String cancel_day) {
        this.cancel_day = cancel_day;
    }

    public String getIs_show_fav() {
        return is_show_fav;
    }

    public void setIs_show_fav(String is_show_fav) {
        this.is_show_fav = is_show_fav;
    }

    public String getTuimi() {
        return tuimi;
    }

    public void setTuimi(String tuimi) {
        this.tuimi = tuimi;
    }

    public String getDaijiesuan_status() {
        return daijiesuan_status;
    }

    public void setDaijiesuan_status(String daijiesuan_status) {
        this.daijiesuan_status = daijiesuan_status;
    }

    public String getPrivacy_url() {
        return privacy_url;
    }

    public void setPrivacy_url(String privacy_url) {
        this.privacy_url = privacy_url;
    }

    public String getTuimi_url() {
        return tuimi_url;
    }

    public void setTuimi_url(String tuimi_url) {
        this.tuimi_url = tuimi_url;
    }

    /**
     * Held as text like the other is_ fields. The class gives it no boolean meaning, so callers
     * decide which strings they compare it against.
     */
    public String getIs_borrow_money() {
        return is_borrow_money;
    }

    public void setIs_borrow_money(String is_borrow_money) {
        this.is_borrow_money = is_borrow_money;
    }

    public String getBorrow_money_url() {
        return borrow_money_url;
    }

    public void setBorrow_money_url(String borrow_money_url) {
        this.borrow_money_url = borrow_money_url;
    }

    public String getNoob_url() {
        return noob_url;
    }

    public void setNoob_url(String noob_url) {
        this.noob_url = noob_url;
    }

    public String getTixian_able() {
        return tixian_able;
    }

    public void setTixian_able(String tixian_able) {
        this.tixian_able = tixian_able;
    }

    public String getTixian_title() {
        return tixian_title;
    }

    public void setTixian_title(String tixian_title) {
        this.tixian_title = tixian_title;
    }

    public String getTixian_card_title() {
        return tixian_card_title;
    }

    public void setTixian_card_title(String tixian_card_title) {
        this.tixian_card_title = tixian_card_title;
    }

    public String getTixian_zfb_title() {
        return tixian_zfb_title;
    }

    public void setTixian_zfb_title(String tixian_zfb_title) {
        this.tixian_zfb_title = tixian_zfb_title;
    }

    public String getTixian_type() {
        return tixian_type;
    }

    public void setTixian_type(String tixian_type) {
        this.tixian_type = tixian_type;
    }

    public String getUnion_code() {
        return union_code;
    }

    public void setUnion_code(String union_code) {
        this.union_code = union_code;
    }

    public String getContact_url() {
        return contact_url;
    }

    public void setContact_url(String contact_url) {
        this.contact_url = contact_url;
    }

    public String getIs_contact() {
        return is_contact;
    }

    public void setIs_contact(String is_contact) {
        this.is_contact = is_contact;
    }

    public String getFaq_url() {
        return faq_url;
    }

    public void setFaq_url(String faq_url) {
        this.faq_url = faq_url;
    }

    public String getInviter_code() {
        return inviter_code;
    }

    public void setInviter_code(String inviter_code) {
        this.inviter_code = inviter_code;
    }

    public String getInviter_mobile() {
        return inviter_mobile;
    }

    public void setInviter_mobile(String inviter_mobile) {
        this.inviter_mobile = inviter_mobile;
    }

    public String getRights_type() {
        return rights_type;
    }

    public void setRights_type(String rights_type) {
        this.rights_type = rights_type;
    }

    public String getRights_url() {
        return rights_url;
    }

    public void setRights_url(String rights_url) {
        this.rights_url = rights_url;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getJiesuan() {
        return jiesuan;
    }

    public void setJiesuan(String jiesuan) {
        this.jiesuan = jiesuan;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getTixian() {
        return tixian;
    }

    public void setTixian(String tixian) {
        this.tixian = tixian;
    }

    public String getYu() {
        return yu;
    }

    public void setYu(String yu) {
        this.yu = yu;
    }

    public String getDaijiesuan() {
        return daijiesuan;
    }

    public void setDaijiesuan(String daijiesuan) {
        this.daijiesuan = daijiesuan;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getIsBindWeiXin() {
        return isBindWeiXin;
    }

    public void setIsBindWeiXin(String isBindWeiXin) {
        this.isBindWeiXin = isBindWeiXin;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }
}
