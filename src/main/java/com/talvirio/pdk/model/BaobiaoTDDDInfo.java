/*
 * Holds one record of 53 text values, most named for goods and order details, which other code
 * fills through setters and reads back through getters. Each field has a matching getter and
 * setter. They store and return the value unchanged, with no checks, parsing or defaults beyond
 * null. toString renders 38 of the fields as name='value' pairs. Nothing is shared between
 * instances and no call order is required, though a getter returns null until its setter has run.
 */
package com.talvirio.pdk.model;

/**
 * No constructor is declared, so the implicit no-argument one is the only way to create an
 * instance, and every field starts as null. equals and hashCode are not overridden, so two records
 * holding identical values still compare unequal and act as distinct keys in a HashSet or HashMap.
 */
public class BaobiaoTDDDInfo {

    /**
     * Every value in this class, identifiers included, is kept as a String. Text such as 007 keeps
     * its leading zeros, and nothing is rejected for being non-numeric.
     */
    private String duoke_id;

    /**
     * Prices and amounts in this group are text too, so arithmetic needs parsing first.
     * Double.parseDouble(getGoods_price()) throws NullPointerException when the field was never
     * set and NumberFormatException when it holds an empty string, so callers must guard both
     * cases.
     */
    private String goods_id;
    /**
     * These two fields use camelCase while their neighbours use underscores, and the accessor
     * names follow suit. Bean introspection derives the property goodsSign from getGoodsSign but
     * goods_id from getGoods_id, so any mapping by property name must use each spelling exactly as
     * it stands. Neither field appears in toString.
     */
    private String goodsSign;
    private String zsDuoId;
    private String goods_name;
    private String goods_price;
    private String goods_thumbnail_url;
    private String order_amount;
    private String order_code;
    private String order_status;
    private String order_time;
    private String promotion_price;
    private String source_str;
    private String tele;
    private String source;

    /**
     * pdd_source and pdd_source_str sit beside source and source_str above. Each of the four is
     * stored on its own, and setting one never updates another.
     */
    private String pdd_source;
    private String pdd_source_str;
    private String mini_order_flag;

    /**
     * Flag-like fields such as is_slr hold text rather than boolean. A literal-first test like
     * literal.equals(getIs_slr()) returns false when the field is null, whereas
     * getIs_slr().equals(...) throws NullPointerException on a fresh instance.
     */
    private String is_slr;
    private String tb_source;
    private String order_pay_time;
    private String weixin;
    private String image;
    private String hongbao_money;
    private String fanbei_comm;
    private String basis_comm;

    private String tb_paid_time;
    private String pre_sale_flag;
    /**
     * These three fields have no private modifier. Any class in com.talvirio.pdk.model can read or
     * change them directly without going through the setters.
     */
    String is_pdd_live;
    String pdd_live_comm;
    String noSubsidyReason;
    /**
     * From mj_settle_date through order_receive_time, every field is printed by toString, though
     * not in declaration order; order_receive_time, declared last, is printed right after
     * order_status.
     */
    private String mj_settle_date;
    private String one_yuan_flag;
    private String one_yuan_money;
    private String live_comm;
    private String is_mijian_live;
    private String trade_pay_time;
    private String trade_pay_code;
    private String pay_price;
    private String trade_comm;
    private String trade_type;
    private String zy_source_str;
    private String order_receive_time;

    /**
     * bi_flag, bi_url, jd_source and jd_source_str, like the six subsidy fields below, are absent
     * from toString, so a logged record shows nothing about them even when they are set.
     */
    private String bi_flag;
    private String bi_url;
    private String jd_source;
    private String jd_source_str;



    /**
     * The six mjSubsidy fields are camelCase and none appears in toString. getMjSubsidyLable and
     * setMjSubsidyLable match the field name exactly, so the bean property is mjSubsidyLable, and
     * a lookup under any other spelling will not find it.
     */
    private String mjSubsidyType;
    private String mjSubsidySettle;
    private String mjSubsidySettleDate;
    private String mjSubsidySettleDesc;
    private String mjSubsidyLable;
    private String mjSubsidyTitle;
    /**
     * Each getter in this class returns the stored reference as is, null until the setter runs.
     * Each setter overwrites the previous value without comparing or validating it, so empty
     * strings are kept rather than turned into null.
     */
    public String getMjSubsidyType() {
        return mjSubsidyType;
    }

    public void setMjSubsidyType(String mjSubsidyType) {
        this.mjSubsidyType = mjSubsidyType;
    }

    public String getMjSubsidySettle() {
        return mjSubsidySettle;
    }

    public void setMjSubsidySettle(String mjSubsidySettle) {
        this.mjSubsidySettle = mjSubsidySettle;
    }

    public String getMjSubsidySettleDate() {
        return mjSubsidySettleDate;
    }

    public void setMjSubsidySettleDate(String mjSubsidySettleDate) {
        this.mjSubsidySettleDate = mjSubsidySettleDate;
    }

    public String getMjSubsidySettleDesc() {
        return mjSubsidySettleDesc;
    }

    public void setMjSubsidySettleDesc(String mjSubsidySettleDesc) {
        this.mjSubsidySettleDesc = mjSubsidySettleDesc;
    }

    public String getMjSubsidyLable() {
        return mjSubsidyLable;
    }

    public void setMjSubsidyLable(String mjSubsidyLable) {
        this.mjSubsidyLable = mjSubsidyLable;
    }

    public String getMjSubsidyTitle() {
        return mjSubsidyTitle;
    }

    public void setMjSubsidyTitle(String mjSubsidyTitle) {
        this.mjSubsidyTitle = mjSubsidyTitle;
    }

    public String getNoSubsidyReason() {
        return noSubsidyReason;
    }

    public void setNoSubsidyReason(String noSubsidyReason) {
        this.noSubsidyReason = noSubsidyReason;
    }

    public String getBi_url() {
        return bi_url;
    }

    public void setBi_url(String bi_url) {
        this.bi_url = bi_url;
    }

    public String getPdd_live_comm() {
        return pdd_live_comm;
    }

    public void setPdd_live_comm(String pdd_live_comm) {
        this.pdd_live_comm = pdd_live_comm;
    }

    /**
     * The field begins with is_ but the accessor uses the get prefix, which suits a String: bean
     * introspection recognises the is prefix only for boolean getters, so the property read here
     * is is_pdd_live. The same holds for getIs_mijian_live and getIs_slr.
     */
    public String getIs_pdd_live() {
        return is_pdd_live;
    }

    public void setIs_pdd_live(String is_pdd_live) {
        this.is_pdd_live = is_pdd_live;
    }

    public String getBi_flag() {
        return bi_flag;
    }

    public void setBi_flag(String bi_flag) {
        this.bi_flag = bi_flag;
    }

    public String getJd_source() {
        return jd_source;
    }

    public void setJd_source(String jd_source) {
        this.jd_source = jd_source;
    }

    public String getJd_source_str() {
        return jd_source_str;
    }

    public void setJd_source_str(String jd_source_str) {
        this.jd_source_str = jd_source_str;
    }

    /**
     * Builds name='value' pairs for 38 of the 53 fields, in an order that differs from the
     * declarations. It leaves out goodsSign, zsDuoId, is_pdd_live, pdd_live_comm, noSubsidyReason,
     * bi_flag, bi_url, jd_source, jd_source_str and the six mjSubsidy fields.
     */
    @Override
    public String toString() {
        // String concatenation turns an unset field into the text null inside the quotes. A fresh
        // instance prints duoke_id='null', goods_id='null' and so on, which looks the same as a
        // field that really holds those four letters.
        return "BaobiaoTDDDInfo{" +
                "duoke_id='" + duoke_id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_thumbnail_url='" + goods_thumbnail_url + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", order_amount='" + order_amount + '\'' +
                ", promotion_price='" + promotion_price + '\'' +
                ", order_time='" + order_time + '\'' +
                ", order_code='" + order_code + '\'' +
                ", order_status='" + order_status + '\'' +
                ", order_receive_time='" + order_receive_time + '\'' +
                ", source='" + source + '\'' +
                ", tele='" + tele + '\'' +
                ", source_str='" + source_str + '\'' +
                ", pdd_source='" + pdd_source + '\'' +
                ", pdd_source_str='" + pdd_source_str + '\'' +
                ", mini_order_flag='" + mini_order_flag + '\'' +
                ", tb_source='" + tb_source + '\'' +
                ", is_slr='" + is_slr + '\'' +
                ", order_pay_time='" + order_pay_time + '\'' +
                ", image='" + image + '\'' +
                ", weixin='" + weixin + '\'' +
                ", hongbao_money='" + hongbao_money + '\'' +
                ", basis_comm='" + basis_comm + '\'' +
                ", fanbei_comm='" + fanbei_comm + '\'' +
                ", pre_sale_flag='" + pre_sale_flag + '\'' +
                ", tb_paid_time='" + tb_paid_time + '\'' +
                ", mj_settle_date='" + mj_settle_date + '\'' +
                ", one_yuan_flag='" + one_yuan_flag + '\'' +
                ", one_yuan_money='" + one_yuan_money + '\'' +
                ", live_comm='" + live_comm + '\'' +
                ", is_mijian_live='" + is_mijian_live + '\'' +
                ", trade_pay_time='" + trade_pay_time + '\'' +
                ", trade_pay_code='" + trade_pay_code + '\'' +
                ", pay_price='" + pay_price + '\'' +
                ", trade_comm='" + trade_comm + '\'' +
                ", trade_type='" + trade_type + '\'' +
                ", zy_source_str='" + zy_source_str + '\'' +
                '}';
    }

    public String getZy_source_str() {
        return zy_source_str;
    }

    public void setZy_source_str(String zy_source_str) {
        this.zy_source_str = zy_source_str;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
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

    /**
     * pay_price, trade_comm and the other trade fields are returned exactly as set; no currency or
     * decimal format is applied or checked.
     */
    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getTrade_comm() {
        return trade_comm;
    }

    public void setTrade_comm(String trade_comm) {
        this.trade_comm = trade_comm;
    }

    public String getLive_comm() {
        return live_comm;
    }

    public void setLive_comm(String live_comm) {
        this.live_comm = live_comm;
    }

    public String getIs_mijian_live() {
        return is_mijian_live;
    }

    public void setIs_mijian_live(String is_mijian_live) {
        this.is_mijian_live = is_mijian_live;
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

    public String getMj_settle_date() {
        return mj_settle_date;
    }

    public void setMj_settle_date(String mj_settle_date) {
        this.mj_settle_date = mj_settle_date;
    }

    public String getPre_sale_flag() {
        return pre_sale_flag;
    }

    public void setPre_sale_flag(String pre_sale_flag) {
        this.pre_sale_flag = pre_sale_flag;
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

    public String getOrder_pay_time() {
        return order_pay_time;
    }

    public void setOrder_pay_time(String order_pay_time) {
        this.order_pay_time = order_pay_time;
    }

    public String getTb_source() {
        return tb_source;
    }

    public void setTb_source(String tb_source) {
        this.tb_source = tb_source;
    }

    public String getIs_slr() {
        return is_slr;
    }

    public void setIs_slr(String is_slr) {
        this.is_slr = is_slr;
    }

    public String getOrder_receive_time() {
        return order_receive_time;
    }

    public void setOrder_receive_time(String order_receive_time) {
        this.order_receive_time = order_receive_time;
    }

    public String getMini_order_flag() {
        return mini_order_flag;
    }

    public void setMini_order_flag(String mini_order_flag) {
        this.mini_order_flag = mini_order_flag;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * setDuoke_id accepts null, empty or any other text. Nothing here keeps the value unique
     * across records or links it to goods_id.
     */
    public String getDuoke_id() {
        return duoke_id;
    }

    public void setDuoke_id(String duoke_id) {
        this.duoke_id = duoke_id;
    }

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

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_thumbnail_url() {
        return goods_thumbnail_url;
    }

    public void setGoods_thumbnail_url(String goods_thumbnail_url) {
        this.goods_thumbnail_url = goods_thumbnail_url;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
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

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getSource_str() {
        return source_str;
    }

    public void setSource_str(String source_str) {
        this.source_str = source_str;
    }

    public String getTele() {
        return tele;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    /**
     * The pdd_source accessors, like every pair in this class, touch only their own field and have
     * no side effects, so calls can come in any order.
     */
    public String getPdd_source() {
        return pdd_source;
    }

    public void setPdd_source(String pdd_source) {
        this.pdd_source = pdd_source;
    }

    public String getPdd_source_str() {
        return pdd_source_str;
    }

    public void setPdd_source_str(String pdd_source_str) {
        this.pdd_source_str = pdd_source_str;
    }
}
