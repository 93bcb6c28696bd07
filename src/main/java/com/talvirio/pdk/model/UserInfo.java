/*
 * Holds one user's account data as a plain bean, with private fields, a getter and setter for
 * each, and no logic, checks or derived values. Counts and ratios are ints, while balances, times,
 * links and the contact switch are Strings, so anything that compares or adds them must parse them
 * first. Fields that are never set keep Java defaults: 0 for ints and null for Strings. The
 * accessors are not in field order, so the field list is the place to see what the class carries.
 */
package com.talvirio.pdk.model;

public class UserInfo {
    /**
     * Field names are snake_case and the accessors repeat them as they are (getInviter_mobile and
     * so on), so renaming a field also renames its getter and setter for every caller.
     */
    private String inviter_mobile;//邀请人的手机号
    private String inviter_code;//当前用户的的邀请码
    /**
     * Held as a String rather than a boolean, so the caller decides by comparing text, and an
     * unset value is null.
     */
    private String is_contact;//是否展示联系我们
    private int next;//用户的下线
    private int nnext;//用户的下下线
    /**
     * These amounts and the ratio fields below are stored independently; nothing in this class
     * derives one from the other or checks that a ratio lies in any range.
     */
    private int myself;//用户自己购买返回的钱
    private int set_next;//一级分销的提成比例
    private int set_nnext;//二级分销的提成比例
    private int set_myself;//用户自己购买的返回比例
    private int level;//用户级别
    /**
     * The money fields are Strings, so no rounding or numeric check happens here; parse them
     * before summing, and expect null when a value was never set.
     */
    private String yu;//余额
    private String jiesuan;//结算收益
    private String daijiesuan;//待结算
    private String tixian;//已提现比例
    /**
     * An int that defaults to 0, so an unset flag cannot be told apart from an explicit 0.
     */
    private int flag;//后台登录展示“用户等级”使用
    private String real_name;//真实姓名
    private String alipay_account;//支付宝账号
    /**
     * Neither cms_switch nor cms_url and cms_poster_image carries a note of its own, and no code
     * here ties the switch to the other two.
     */
    private int cms_switch;
    private String cms_url;
    private String reg_time;//注册时间
    private String effect_time;//有效期
    private String rights_url;//返利权益链接
    private String faq_url;//常见问题链接
    private String cms_poster_image;//图片
    private String mobile;
    private String contact_url;//联系我们的链接
    /**
     * An int with no shown meaning; it defaults to 0 and is read and written only through its
     * accessor pair at the top of the class.
     */
    private int rights_type;

    public int getRights_type() {
        return rights_type;
    }

    public void setRights_type(int rights_type) {
        this.rights_type = rights_type;
    }

    public String getContact_url() {
        return contact_url;
    }

    public void setContact_url(String contact_url) {
        this.contact_url = contact_url;
    }

    public String getJiesuan() {
        return jiesuan;
    }

    public void setJiesuan(String jiesuan) {
        this.jiesuan = jiesuan;
    }

    public String getCms_url() {
        return cms_url;
    }

    public void setCms_url(String cms_url) {
        this.cms_url = cms_url;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public String getEffect_time() {
        return effect_time;
    }

    public void setEffect_time(String effect_time) {
        this.effect_time = effect_time;
    }

    public int getCms_switch() {
        return cms_switch;
    }

    public void setCms_switch(int cms_switch) {
        this.cms_switch = cms_switch;
    }

    public String getDaijiesuan() {
        return daijiesuan;
    }

    public void setDaijiesuan(String daijiesuan) {
        this.daijiesuan = daijiesuan;
    }

    public int getSet_next() {
        return set_next;
    }

    public void setSet_next(int set_next) {
        this.set_next = set_next;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNnext() {
        return nnext;
    }

    public void setNnext(int nnext) {
        this.nnext = nnext;
    }

    public String getTixian() {
        return tixian;
    }

    public void setTixian(String tixian) {
        this.tixian = tixian;
    }

    public int getSet_myself() {
        return set_myself;
    }

    public void setSet_myself(int set_myself) {
        this.set_myself = set_myself;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getInviter_mobile() {
        return inviter_mobile;
    }

    public void setInviter_mobile(String inviter_mobile) {
        this.inviter_mobile = inviter_mobile;
    }

    public String getFaq_url() {
        return faq_url;
    }

    public void setFaq_url(String faq_url) {
        this.faq_url = faq_url;
    }

    public String getYu() {
        return yu;
    }

    public void setYu(String yu) {
        this.yu = yu;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getRights_url() {
        return rights_url;
    }

    public void setRights_url(String rights_url) {
        this.rights_url = rights_url;
    }

    public String getIs_contact() {
        return is_contact;
    }

    public void setIs_contact(String is_contact) {
        this.is_contact = is_contact;
    }

    public String getInviter_code() {
        return inviter_code;
    }

    public void setInviter_code(String inviter_code) {
        this.inviter_code = inviter_code;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public int getMyself() {
        return myself;
    }

    public void setMyself(int myself) {
        this.myself = myself;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public int getSet_nnext() {
        return set_nnext;
    }

    public void setSet_nnext(int set_nnext) {
        this.set_nnext = set_nnext;
    }

    public String getCms_poster_image() {
        return cms_poster_image;
    }

    public void setCms_poster_image(String cms_poster_image) {
        this.cms_poster_image = cms_poster_image;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
