/*
 * Holds one record of 24 values, named for goods, order, return money and date details, which
 * other code fills through setters and reads through getters. All but promotion_price are Strings;
 * promotion_price is a primitive double. Each field has a plain getter and setter, and toString
 * renders 21 of them as name=value pairs. No call order is needed.
 */
package com.talvirio.pdk.model;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every String field null
 * and promotion_price at 0.0.
 */
public class BaobiaoWeiQuanModel {

    private String duoke_id;
    private String goods_id;
    private String goodsSign;
    private String zsDuoId;
    private String return_money;
    private String return_date;
    private String order_time;
    private String goods_price;
    private String source;
    private String dingxiang_type;
    /**
     * Unlike act_promotion_price and every other field here, promotion_price is a double. An unset
     * value cannot be told apart from a real zero, since both read back as 0.0.
     */
    private double promotion_price;
    private String order_status;
    private String order_code;
    private String type;
    private String tb_source;
    private String goods_thumbnail_url;
    private String goods_name;
    private String act_promotion_price;
    private String tele;
    private String order_amount;
    private String pre_sale_flag;
    private String tb_paid_time;

    private String bi_flag;

    public String getBi_flag() {
        return bi_flag;
    }

    public void setBi_flag(String bi_flag) {
        this.bi_flag = bi_flag;
    }

    /**
     * Prints 21 of the 24 fields, leaving out goodsSign, zsDuoId and bi_flag. String fields appear
     * quoted, with an unset one shown as 'null', while promotion_price is unquoted, so a fresh
     * instance prints tele='null' and promotion_price=0.0.
     */
    @Override
    public String toString() {
        return "BaobiaoWeiQuanModel{" +
                "tele='" + tele + '\'' +
                ", act_promotion_price='" + act_promotion_price + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_thumbnail_url='" + goods_thumbnail_url + '\'' +
                ", tb_source='" + tb_source + '\'' +
                ", type='" + type + '\'' +
                ", order_code='" + order_code + '\'' +
                ", order_status='" + order_status + '\'' +
                ", promotion_price=" + promotion_price +
                ", dingxiang_type='" + dingxiang_type + '\'' +
                ", order_amount='" + order_amount + '\'' +
                ", return_date='" + return_date + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", source='" + source + '\'' +
                ", order_time='" + order_time + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", return_money='" + return_money + '\'' +
                ", duoke_id='" + duoke_id + '\'' +
                ", pre_sale_flag='" + pre_sale_flag + '\'' +
                ", tb_paid_time='" + tb_paid_time + '\'' +
                ", mj_settle_date='" + mj_settle_date + '\'' +
                '}';
    }

    public String getMj_settle_date() {
        return mj_settle_date;
    }

    public void setMj_settle_date(String mj_settle_date) {
        this.mj_settle_date = mj_settle_date;
    }

    /**
     * Being declared after the methods does not change this field's behaviour: it still starts as
     * null and is printed last by toString.
     */
    private String mj_settle_date;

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

    public String getTele() {
        return tele;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public String getAct_promotion_price() {
        return act_promotion_price;
    }

    public void setAct_promotion_price(String act_promotion_price) {
        this.act_promotion_price = act_promotion_price;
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

    public String getTb_source() {
        return tb_source;
    }

    public void setTb_source(String tb_source) {
        this.tb_source = tb_source;
    }

    /**
     * getType maps to the bean property type. The value is free text, and nothing here limits it
     * to a fixed set.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public double getPromotion_price() {
        return promotion_price;
    }

    /**
     * The parameter is a primitive double, so passing a null Double unboxes and throws
     * NullPointerException before the field is touched. A price held as text must be converted
     * first; for example, 12.50 as text becomes 12.5.
     */
    public void setPromotion_price(double promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getDingxiang_type() {
        return dingxiang_type;
    }

    public void setDingxiang_type(String dingxiang_type) {
        this.dingxiang_type = dingxiang_type;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getReturn_date() {
        return return_date;
    }

    public void setReturn_date(String return_date) {
        this.return_date = return_date;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * goodsSign and zsDuoId are camelCase amid underscore names. Bean introspection derives the
     * properties goodsSign and zsDuoId from these accessors, just as it derives goods_id from
     * getGoods_id.
     */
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

    public String getReturn_money() {
        return return_money;
    }

    public void setReturn_money(String return_money) {
        this.return_money = return_money;
    }

    public String getDuoke_id() {
        return duoke_id;
    }

    public void setDuoke_id(String duoke_id) {
        this.duoke_id = duoke_id;
    }
}
