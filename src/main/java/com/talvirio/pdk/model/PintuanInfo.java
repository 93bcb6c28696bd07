/*
 * Holds one order row as forty-eight string fields with a getter and setter each, and no other
 * behaviour. Fields fall into groups read together: goods identity and pictures, order codes and
 * times, amounts and the several commission parts, subsidy and flag fields, and source and link
 * strings. Every value is text and defaults to null, and nothing here says which are filled for a
 * given order, so any reader must check for null before parsing or comparing.
 */
package com.talvirio.pdk.model;

/**
 * One order of the personal report (Pinduoduo, Taobao, JD, own mall or mini program order).
 * Amounts, commissions and flags are kept as the server sends them, as text; the report parses the
 * amounts itself.
 */
public class PintuanInfo {

    /**
     * goods_id, goodsSign and zsDuoId are separate keys with no fallback between them; one can be
     * set while another is null.
     */
    private String goods_id;
    private String goodsSign;
    private String zsDuoId;
    private String goods_name;
    private String goods_thumbnail_url;
    /**
     * image and goods_thumbnail_url are two distinct picture fields; nothing here picks one when
     * the other is missing.
     */
    private String image;
    private String weixin;
    /**
     * pre_sale_flag is a text code, so it is tested by string comparison, and an absent key reads
     * as null rather than as off.
     */
    private String pre_sale_flag;
    private String order_code;
    /**
     * order_status is a code kept as text; "1" and "01" are different values to a string check.
     */
    private String order_status;
    /**
     * The time fields carry no enforced format; comparing two as strings orders them correctly
     * only when both share one fixed width, for example "9:05" sorts after "10:05".
     */
    private String order_time;
    private String order_pay_time;
    private String order_receive_time;
    /**
     * Amounts arrive as text. Double.parseDouble("19.9") gives 19.9, while null throws
     * NullPointerException and an empty string throws NumberFormatException, so each must be
     * guarded before parsing.
     */
    private String order_amount;
    private String pay_price;
    private String promotion_price;
    /**
     * trade_pay_time and trade_pay_code are held apart from order_pay_time; nothing here keeps the
     * two pay times in step.
     */
    private String trade_pay_time;
    private String trade_pay_code;
    private String trade_comm;
    /**
     * tb_paid_time is one more independent time string, with the same format caveat as the order
     * times.
     */
    private String tb_paid_time;
    /**
     * basis_comm, live_comm, pdd_live_comm and fanbei_comm are separate amounts. A combined
     * figure, say "1.50" plus "0.30" giving 1.80, must be summed after parsing each, and nothing
     * here says which of them apply to an order.
     */
    private String basis_comm;
    private String live_comm;
    private String pdd_live_comm;
    private String fanbei_comm;
    /**
     * hongbao_money and act_promotion_price are further amounts under the same parsing rule as the
     * prices above.
     */
    private String hongbao_money;
    private String act_promotion_price;
    /**
     * orderSubsidies is an amount string and noSubsidyReason is free text; nothing clears the
     * reason when a subsidy is present, so a reader decides which to show.
     */
    private String orderSubsidies;
    private String noSubsidyReason;
    /**
     * is_free and is_zhuli are flags held as text, so an absent key reads as null rather than as a
     * false value.
     */
    private String is_free;
    private String is_zhuli;
    /**
     * dingxiang_type and subsidiesType are string codes with no defaults; unlisted codes are not
     * rejected here.
     */
    private String dingxiang_type;
    private String subsidiesType;
    /**
     * one_yuan_money sits beside one_yuan_flag, but nothing here clears the amount when the flag
     * is off, so a reader checks the flag first.
     */
    private String one_yuan_flag;
    private String one_yuan_money;
    /**
     * mjSubsidyType, mjSubsidyLable, mjSubsidySettle, mjSubsidySettleDesc and mj_settle_date are
     * independent strings. mjSubsidyLable keeps its spelling in the field and accessors, so
     * correcting it renames the property a bean-based mapper reads.
     */
    private String mjSubsidyType;
    private String mjSubsidyLable;
    private String mjSubsidySettle;
    private String mjSubsidySettleDesc;
    private String mj_settle_date;
    /**
     * is_mijian_live, is_pdd_live and is_slr are separate text flags; more than one can be set, as
     * nothing here makes them exclusive.
     */
    private String is_mijian_live;
    private String is_pdd_live;
    private String is_slr;
    /**
     * mini_order_flag is text like the other flags and is null when the key is absent.
     */
    private String mini_order_flag;
    /**
     * source_str, pdd_source_str and zy_source_str are three display strings kept apart; nothing
     * here chooses between them.
     */
    private String source_str;
    private String pdd_source_str;
    private String zy_source_str;
    /**
     * bi_flag and bi_url are a pair; bi_url is stored as given, with no check that it is a
     * well-formed link.
     */
    private String bi_flag;
    private String bi_url;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoodsSign() {
        return goodsSign;
    }

    public void setGoodsSign(String goodsSign) {
        this.goodsSign = goodsSign;
    }

    public String getZsDuoId() {
        return zsDuoId;
    }

    public void setZsDuoId(String zsDuoId) {
        this.zsDuoId = zsDuoId;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_thumbnail_url() {
        return goods_thumbnail_url;
    }

    public void setGoods_thumbnail_url(String goods_thumbnail_url) {
        this.goods_thumbnail_url = goods_thumbnail_url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getPre_sale_flag() {
        return pre_sale_flag;
    }

    public void setPre_sale_flag(String pre_sale_flag) {
        this.pre_sale_flag = pre_sale_flag;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrder_pay_time() {
        return order_pay_time;
    }

    public void setOrder_pay_time(String order_pay_time) {
        this.order_pay_time = order_pay_time;
    }

    public String getOrder_receive_time() {
        return order_receive_time;
    }

    public void setOrder_receive_time(String order_receive_time) {
        this.order_receive_time = order_receive_time;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getTrade_pay_time() {
        return trade_pay_time;
    }

    public void setTrade_pay_time(String trade_pay_time) {
        this.trade_pay_time = trade_pay_time;
    }

    public String getTrade_pay_code() {
        return trade_pay_code;
    }

    public void setTrade_pay_code(String trade_pay_code) {
        this.trade_pay_code = trade_pay_code;
    }

    public String getTrade_comm() {
        return trade_comm;
    }

    public void setTrade_comm(String trade_comm) {
        this.trade_comm = trade_comm;
    }

    public String getTb_paid_time() {
        return tb_paid_time;
    }

    public void setTb_paid_time(String tb_paid_time) {
        this.tb_paid_time = tb_paid_time;
    }

    public String getBasis_comm() {
        return basis_comm;
    }

    public void setBasis_comm(String basis_comm) {
        this.basis_comm = basis_comm;
    }

    public String getLive_comm() {
        return live_comm;
    }

    public void setLive_comm(String live_comm) {
        this.live_comm = live_comm;
    }

    public String getPdd_live_comm() {
        return pdd_live_comm;
    }

    public void setPdd_live_comm(String pdd_live_comm) {
        this.pdd_live_comm = pdd_live_comm;
    }

    public String getFanbei_comm() {
        return fanbei_comm;
    }

    public void setFanbei_comm(String fanbei_comm) {
        this.fanbei_comm = fanbei_comm;
    }

    public String getHongbao_money() {
        return hongbao_money;
    }

    public void setHongbao_money(String hongbao_money) {
        this.hongbao_money = hongbao_money;
    }

    public String getAct_promotion_price() {
        return act_promotion_price;
    }

    public void setAct_promotion_price(String act_promotion_price) {
        this.act_promotion_price = act_promotion_price;
    }

    public String getOrderSubsidies() {
        return orderSubsidies;
    }

    public void setOrderSubsidies(String orderSubsidies) {
        this.orderSubsidies = orderSubsidies;
    }

    public String getNoSubsidyReason() {
        return noSubsidyReason;
    }

    public void setNoSubsidyReason(String noSubsidyReason) {
        this.noSubsidyReason = noSubsidyReason;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getIs_zhuli() {
        return is_zhuli;
    }

    public void setIs_zhuli(String is_zhuli) {
        this.is_zhuli = is_zhuli;
    }

    public String getDingxiang_type() {
        return dingxiang_type;
    }

    public void setDingxiang_type(String dingxiang_type) {
        this.dingxiang_type = dingxiang_type;
    }

    public String getSubsidiesType() {
        return subsidiesType;
    }

    public void setSubsidiesType(String subsidiesType) {
        this.subsidiesType = subsidiesType;
    }

    public String getOne_yuan_flag() {
        return one_yuan_flag;
    }

    public void setOne_yuan_flag(String one_yuan_flag) {
        this.one_yuan_flag = one_yuan_flag;
    }

    public String getOne_yuan_money() {
        return one_yuan_money;
    }

    public void setOne_yuan_money(String one_yuan_money) {
        this.one_yuan_money = one_yuan_money;
    }

    public String getMjSubsidyType() {
        return mjSubsidyType;
    }

    public void setMjSubsidyType(String mjSubsidyType) {
        this.mjSubsidyType = mjSubsidyType;
    }

    public String getMjSubsidyLable() {
        return mjSubsidyLable;
    }

    public void setMjSubsidyLable(String mjSubsidyLable) {
        this.mjSubsidyLable = mjSubsidyLable;
    }

    public String getMjSubsidySettle() {
        return mjSubsidySettle;
    }

    public void setMjSubsidySettle(String mjSubsidySettle) {
        this.mjSubsidySettle = mjSubsidySettle;
    }

    public String getMjSubsidySettleDesc() {
        return mjSubsidySettleDesc;
    }

    public void setMjSubsidySettleDesc(String mjSubsidySettleDesc) {
        this.mjSubsidySettleDesc = mjSubsidySettleDesc;
    }

    public String getMj_settle_date() {
        return mj_settle_date;
    }

    public void setMj_settle_date(String mj_settle_date) {
        this.mj_settle_date = mj_settle_date;
    }

    public String getIs_mijian_live() {
        return is_mijian_live;
    }

    public void setIs_mijian_live(String is_mijian_live) {
        this.is_mijian_live = is_mijian_live;
    }

    public String getIs_pdd_live() {
        return is_pdd_live;
    }

    public void setIs_pdd_live(String is_pdd_live) {
        this.is_pdd_live = is_pdd_live;
    }

    public String getIs_slr() {
        return is_slr;
    }

    public void setIs_slr(String is_slr) {
        this.is_slr = is_slr;
    }

    public String getMini_order_flag() {
        return mini_order_flag;
    }

    public void setMini_order_flag(String mini_order_flag) {
        this.mini_order_flag = mini_order_flag;
    }

    public String getSource_str() {
        return source_str;
    }

    public void setSource_str(String source_str) {
        this.source_str = source_str;
    }

    public String getPdd_source_str() {
        return pdd_source_str;
    }

    public void setPdd_source_str(String pdd_source_str) {
        this.pdd_source_str = pdd_source_str;
    }

    public String getZy_source_str() {
        return zy_source_str;
    }

    public void setZy_source_str(String zy_source_str) {
        this.zy_source_str = zy_source_str;
    }

    public String getBi_flag() {
        return bi_flag;
    }

    public void setBi_flag(String bi_flag) {
        this.bi_flag = bi_flag;
    }

    public String getBi_url() {
        return bi_url;
    }

    public void setBi_url(String bi_url) {
        // As with every setter in this class, the value is stored unchanged; no trimming, parsing
        // or null check happens here.
        this.bi_url = bi_url;
    }
}
