/*
 * Wraps one record in a single data field. The record type, GerenInfo1, is an inner class holding
 * 31 String fields that match the first 31 fields of GerenInfo by name and order, without
 * daijiesuan_status and the fields declared after it. Both types are mutable beans with plain
 * getters and setters and no checks. data stays null until setData is called, and the wrapper's
 * toString defers to the record's own.
 */
package com.talvirio.pdk.model;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so a new wrapper has no record until setData
 * stores one.
 */
public class GerenInfo2 implements Serializable {


    /**
     * The getter returns this stored object itself, so setter calls made on the returned record
     * change what this wrapper holds and prints.
     */
    private GerenInfo1 data;

    public GerenInfo1 getData() {
        return data;
    }

    /**
     * Replaces the reference, and null is allowed. Each GerenInfo1 stays bound to the GerenInfo2
     * it was created from, so a record made by another wrapper keeps that other object as its
     * enclosing instance.
     */
    public void setData(GerenInfo1 data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Concatenating data calls its toString, or prints null when data is unset. An empty
        // wrapper gives GerenInfo2{data=null}; a filled one gives
        // GerenInfo2{data=GerenInfo{tixian='5', ...}}.
        return "GerenInfo2{" +
                "data=" + data +
                '}';
    }


    /**
     * Declared without static, so every instance holds a hidden reference to an enclosing
     * GerenInfo2 and can only be created through one, as in wrapper.new GerenInfo1(). Java
     * serialization of a record therefore also writes that enclosing wrapper, which works because
     * GerenInfo2 is Serializable as well.
     */
    public class GerenInfo1 implements Serializable {
        /**
         * All fields are Strings stored exactly as given. Nothing trims, parses or defaults them,
         * so each is null until its setter runs, and callers do any conversion.
         */
        private String tixian;
        private String jiesuan;
        private String yu;
        private String mobile;
        private String reg_time;
        private String alipay_account;
        private String real_name;
        private String flag;
        private String rights_type;
        private String inviter_code;
        private String inviter_mobile;
        private String faq_url;
        private String rights_url;
        private String is_contact;
        private String contact_url;
        /**
         * daijiesuan is kept here, but GerenInfo's daijiesuan_status has no counterpart in this
         * record.
         */
        private String daijiesuan;
        private String id_card;
        /**
         * A camelCase name among underscored neighbours; its accessors are getIsBindWeiXin and
         * setIsBindWeiXin, following the field's exact spelling.
         */
        private String isBindWeiXin;
        private String nick_name;
        private String avatar_url;
        private String union_code;
        private String tixian_type;
        /**
         * The tixian_ fields are independent of tixian and of each other; no value in this record
         * is computed from another.
         */
        private String tixian_zfb_title;
        private String tixian_card_title;
        private String tixian_able;
        private String tixian_title;
        private String noob_url;
        private String is_borrow_money;
        private String borrow_money_url;
        private String tuimi_url;
        private String privacy_url;


        /**
         * Accessor pairs follow an order unrelated to the field declarations, so find one by name.
         * Each getter returns its field as is, which needs no copy since a String cannot be
         * changed in place.
         */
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

        public String getIs_borrow_money() {
            return is_borrow_money;
        }

        /**
         * Stored as text like the other is_ fields; the record gives it no boolean meaning.
         */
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

        /**
         * Lists all 31 fields as name='value' pairs, in a hand-written order that differs from the
         * declarations, so a new field appears only if a line is added here.
         */
        @Override
        public String toString() {
            // The text starts with GerenInfo{, the same prefix the top-level GerenInfo class
            // prints. A null field shows as null, for example mobile='null', which looks the same
            // as the string "null".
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
                    ", tixian_type='" + tixian_type + '\'' +
                    ", union_code='" + union_code + '\'' +
                    '}';
        }
    }
}
