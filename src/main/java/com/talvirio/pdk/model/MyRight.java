/*
 * Holds one membership summary as forty-one String fields grouped by prefix: type0_ to type3_
 * sets, to_type1_ and to_type2_ progress values each paired with a _rule text, activity_ fields,
 * image_url and nickname, plus type and typeStr. Each field has one getter and one setter that
 * pass the value through unchanged, with no toString or validation. This class never reads type to
 * choose a group, so fields of every group can be set at once and the caller decides which ones to
 * show.
 */
package com.talvirio.pdk.model;

/**
 * 会员数据实体
 */

public class MyRight {

    /**
     * type is a String like every other field; nothing in this class compares it or maps it onto
     * the type0_ to type3_ groups.
     */
    private String type;

    private String type0_rule_text;   //游客购买规则文案
    private String type0_is_update;   //游客会员是否升级
    /**
     * type0_update_time and type1_update_time have no inline note; like the rest they are opaque
     * text, so any date parsing happens in the caller.
     */
    private String type0_update_time;
    private String type0_buyself;   //游客下属粉丝自购金额(对应个人会员)
    private String type0_zhishu_type0;   //游客本月预计收入
    private String type0_yun;   //个人会员购买满额赠送的云盘空间
    /**
     * Each to_type1_ value is stored next to a _rule text, and the two are independent, so
     * updating a count does not refresh its rule or the other way round.
     */
    private String to_type1_nums;   //个人会员还要拉多少个新会员才能升级次级代理
    private String to_type1_nums_rule;   //个人会员拉新数量升级代理规则
    private String to_type1_orders;   //个人会员还要拉多少效果单才能升级次级代理(个人会员)
    private String to_type1_orders_rule;   //代理升级次级代理的效果单插入规则(个人会员)
    /**
     * Although the note speaks of an amount, the value is a String, so a caller must parse it and
     * apply any unit itself before comparing it with other figures.
     */
    private String to_type1_moneys;   //个人会员还要拉多少万金额才能升级次级代理(个人会员)
    private String to_type1_moneys_rule;   //个人会员升级次级代理的金额插入规则(个人会员)

    private String type1_rule_text;   //个人会员购买规则文案
    /**
     * Like type0_is_update, this flag is a String, so a check compares text rather than a boolean
     * and must handle null when the value was never set.
     */
    private String type1_is_update;
    private String type1_update_time;
    private String type1_buyself;   //个人会员的下属粉丝自购金额
    private String type1_zhishu_type0;   //个人会员直属个人会员下级提成，游客隐藏文字
    private String type1_zhishu_type1;   //个人会员本月预计收入
    private String type1_yun;   //个人会员购买满额赠送的云盘空间

    /**
     * The type2_ group repeats the buyself and yun fields and the zhishu_ fields up to index 1
     * from the lower groups, and adds zhishu_type2 plus jianjie texts for indices 0 to 2.
     */
    private String type2_buyself;   //个人会员的下属粉丝自购金额
    private String type2_zhishu_type0;   //个人会员直属个人会员下级提成
    private String type2_zhishu_type1;   //个人会员直属转移正式代理提成
    private String type2_zhishu_type2;   //个人会员本月预计收入
    private String type2_yun;   //个人会员购买满额赠送的云盘空间
    private String type2_jianjie_type0;   //游客的升级文案说明
    private String type2_jianjie_type1;   //个人会员的升级文案说明
    private String type2_jianjie_type2;   //正式代理的升级文案说明

    private String type1_jianjie_type0;   //个人会员的本月提成和升级条件升级文案说明

    private String image_url;   //头像链接
    private String nickname;   //昵称

    /**
     * to_type2_nums and its rule follow the same count-plus-rule pairing as the to_type1_ fields,
     * but have no orders or moneys counterparts.
     */
    private String to_type2_nums;   //当前个人会员还要多少金才能升级正式代理的信息-代理直属下级还是个人会员
    private String to_type2_nums_rule;   //个人会员升级到正式代理规则

    /**
     * The type3_ group has buyself and yun like the others plus type3_rate, and no zhishu or
     * jianjie fields.
     */
    private String type3_buyself;   //个人会员的下属粉丝自购金额
    private String type3_yun;   //个人会员购买满额赠送的云盘空间
    /**
     * The rate is kept as text, so a value such as 0.05 must be parsed before it can be applied to
     * an amount.
     */
    private String type3_rate;   //正式代理的服务费

    /**
     * Held as text, so a check for the enabled state compares with the String "1"; an unset flag
     * is null, so "1".equals(flag) avoids a NullPointerException where flag.equals("1") would
     * throw.
     */
    private String activity_flag;   //活动标识 0 无 ， 1 开启
    private String activity_last_month;   //上个月的活动信息
    private String activity_this_month;   //这个月的活动信息
    /**
     * activity_url is stored as given; this class neither validates nor builds the address.
     */
    private String activity_url;   //活动页面

    /**
     * 界面返回的类型
     */
    private String typeStr;

    /**
     * Accessors below are not in declaration order; each one only reads or writes its own field.
     */
    public String getActivity_flag() {
        return activity_flag;
    }

    public void setActivity_flag(String activity_flag) {
        this.activity_flag = activity_flag;
    }

    public String getActivity_last_month() {
        return activity_last_month;
    }

    public void setActivity_last_month(String activity_last_month) {
        this.activity_last_month = activity_last_month;
    }

    public String getActivity_this_month() {
        return activity_this_month;
    }

    public void setActivity_this_month(String activity_this_month) {
        this.activity_this_month = activity_this_month;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    /**
     * The type0_ accessors start here, but those for type0_buyself, type0_zhishu_type0 and
     * type0_yun come further down, so search by name rather than position.
     */
    public String getType0_rule_text() {
        return type0_rule_text;
    }

    public void setType0_rule_text(String type0_rule_text) {
        this.type0_rule_text = type0_rule_text;
    }

    public String getType0_is_update() {
        return type0_is_update;
    }

    public void setType0_is_update(String type0_is_update) {
        this.type0_is_update = type0_is_update;
    }

    public String getType0_update_time() {
        return type0_update_time;
    }

    public void setType0_update_time(String type0_update_time) {
        this.type0_update_time = type0_update_time;
    }



    public String getType1_rule_text() {
        return type1_rule_text;
    }

    public void setType1_rule_text(String type1_rule_text) {
        this.type1_rule_text = type1_rule_text;
    }

    public String getType1_is_update() {
        return type1_is_update;
    }

    public void setType1_is_update(String type1_is_update) {
        this.type1_is_update = type1_is_update;
    }

    public String getType1_update_time() {
        return type1_update_time;
    }

    public void setType1_update_time(String type1_update_time) {
        this.type1_update_time = type1_update_time;
    }

    public String getType0_buyself() {
        return type0_buyself;
    }

    public void setType0_buyself(String type0_buyself) {
        this.type0_buyself = type0_buyself;
    }

    public String getType0_zhishu_type0() {
        return type0_zhishu_type0;
    }

    public void setType0_zhishu_type0(String type0_zhishu_type0) {
        this.type0_zhishu_type0 = type0_zhishu_type0;
    }

    /**
     * The six to_type1_ accessors sit together, each count before its rule.
     */
    public String getTo_type1_nums() {
        return to_type1_nums;
    }

    public void setTo_type1_nums(String to_type1_nums) {
        this.to_type1_nums = to_type1_nums;
    }

    public String getTo_type1_nums_rule() {
        return to_type1_nums_rule;
    }

    public void setTo_type1_nums_rule(String to_type1_nums_rule) {
        this.to_type1_nums_rule = to_type1_nums_rule;
    }

    public String getTo_type1_orders() {
        return to_type1_orders;
    }

    public void setTo_type1_orders(String to_type1_orders) {
        this.to_type1_orders = to_type1_orders;
    }

    public String getTo_type1_orders_rule() {
        return to_type1_orders_rule;
    }

    public void setTo_type1_orders_rule(String to_type1_orders_rule) {
        this.to_type1_orders_rule = to_type1_orders_rule;
    }

    public String getTo_type1_moneys() {
        return to_type1_moneys;
    }

    public void setTo_type1_moneys(String to_type1_moneys) {
        this.to_type1_moneys = to_type1_moneys;
    }

    public String getTo_type1_moneys_rule() {
        return to_type1_moneys_rule;
    }

    public void setTo_type1_moneys_rule(String to_type1_moneys_rule) {
        this.to_type1_moneys_rule = to_type1_moneys_rule;
    }

    public String getType1_zhishu_type1() {
        return type1_zhishu_type1;
    }

    public void setType1_zhishu_type1(String type1_zhishu_type1) {
        this.type1_zhishu_type1 = type1_zhishu_type1;
    }

    public String getType1_yun() {
        return type1_yun;
    }

    public void setType1_yun(String type1_yun) {
        this.type1_yun = type1_yun;
    }

    /**
     * type2_yun and the type3_ accessors are placed among the type1_ ones; their place in the file
     * carries no meaning.
     */
    public String getType2_yun() {
        return type2_yun;
    }

    public void setType2_yun(String type2_yun) {
        this.type2_yun = type2_yun;
    }

    public String getType3_buyself() {
        return type3_buyself;
    }

    public void setType3_buyself(String type3_buyself) {
        this.type3_buyself = type3_buyself;
    }

    public String getType3_rate() {
        return type3_rate;
    }

    public void setType3_rate(String type3_rate) {
        this.type3_rate = type3_rate;
    }

    public String getType3_yun() {
        return type3_yun;
    }

    public void setType3_yun(String type3_yun) {
        this.type3_yun = type3_yun;
    }

    public String getType1_zhishu_type0() {
        return type1_zhishu_type0;
    }

    public void setType1_zhishu_type0(String type1_zhishu_type0) {
        this.type1_zhishu_type0 = type1_zhishu_type0;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getType1_buyself() {
        return type1_buyself;
    }

    public void setType1_buyself(String type1_buyself) {
        this.type1_buyself = type1_buyself;
    }

    public String getTo_type2_nums_rule() {
        return to_type2_nums_rule;
    }

    public void setTo_type2_nums_rule(String to_type2_nums_rule) {
        this.to_type2_nums_rule = to_type2_nums_rule;
    }

    public String getType1_jianjie_type0() {
        return type1_jianjie_type0;
    }

    public void setType1_jianjie_type0(String type1_jianjie_type0) {
        this.type1_jianjie_type0 = type1_jianjie_type0;
    }

    public String getType2_buyself() {
        return type2_buyself;
    }

    public void setType2_buyself(String type2_buyself) {
        this.type2_buyself = type2_buyself;
    }

    public String getType2_zhishu_type0() {
        return type2_zhishu_type0;
    }

    public void setType2_zhishu_type0(String type2_zhishu_type0) {
        this.type2_zhishu_type0 = type2_zhishu_type0;
    }

    public String getType2_zhishu_type1() {
        return type2_zhishu_type1;
    }

    public void setType2_zhishu_type1(String type2_zhishu_type1) {
        this.type2_zhishu_type1 = type2_zhishu_type1;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * type2_zhishu_type2 is the only zhishu field at index 2.
     */
    public String getType2_zhishu_type2() {
        return type2_zhishu_type2;
    }

    public void setType2_zhishu_type2(String type2_zhishu_type2) {
        this.type2_zhishu_type2 = type2_zhishu_type2;
    }

    public String getType0_yun() {
        return type0_yun;
    }

    public void setType0_yun(String type0_yun) {
        this.type0_yun = type0_yun;
    }

    public String getType2_jianjie_type2() {
        return type2_jianjie_type2;
    }

    public void setType2_jianjie_type2(String type2_jianjie_type2) {
        this.type2_jianjie_type2 = type2_jianjie_type2;
    }

    public String getType2_jianjie_type0() {
        return type2_jianjie_type0;
    }

    public void setType2_jianjie_type0(String type2_jianjie_type0) {
        this.type2_jianjie_type0 = type2_jianjie_type0;
    }

    public String getType2_jianjie_type1() {
        return type2_jianjie_type1;
    }

    public void setType2_jianjie_type1(String type2_jianjie_type1) {
        this.type2_jianjie_type1 = type2_jianjie_type1;
    }

    /**
     * Returns the stored link unchanged; an unset value is null, not an empty string.
     */
    public String getImage_url() {
        return image_url;
    }

    /**
     * Stores the reference as given, so an empty string and null stay distinct for callers.
     */
    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getTo_type2_nums() {
        return to_type2_nums;
    }

    public void setTo_type2_nums(String to_type2_nums) {
        this.to_type2_nums = to_type2_nums;
    }

    /**
     * typeStr is separate from type, and neither setter updates the other, so a caller that
     * changes one must set the other itself if both are shown.
     */
    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
