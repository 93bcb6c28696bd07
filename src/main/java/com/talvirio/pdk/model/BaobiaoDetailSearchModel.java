/*
 * Holds the result of a report detail query as plain mutable data: a header with a count, a
 * status, is_cui and two content strings, plus a list of OrdersBean rows. No method computes
 * anything. Every getter returns its field as stored, and every setter overwrites it without
 * checks, so values stay null (or 0 for count) until something sets them. OrdersBean keeps each
 * attribute as a String, including times, prices and flags, so any parsing, validation or
 * comparison is left to the caller. Its toString renders a fixed subset of those fields in
 * declaration order.
 */
package com.talvirio.pdk.model;

import java.util.List;

// 报表 详情  查询
public class BaobiaoDetailSearchModel {

    /**
     * count is an int, so it reads 0 both when never set and when set to 0. Nothing ties it to
     * orders, so count can differ from orders.size(), for example count 20 with a 10-element list.
     */
    private int count;
    /**
     * status, is_cui, content and content1 are free-form Strings with no allowed values enforced
     * here, and each is null until its setter is called.
     */
    private String status;
    private String is_cui;
    private String content;
    private String content1;
    /**
     * Null until setOrders is called, because no empty list is created. Callers that iterate
     * getOrders() must check for null first.
     */
    private List<OrdersBean> orders;

    public int getCount() {
        return count;
    }

    /**
     * Accepts any int, including negative values, and stores it unchanged.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through
     * the result changes this model.
     */
    public List<OrdersBean> getOrders() {
        return orders;
    }

    /**
     * Stores the given reference as is. A later change to the caller's list is visible through
     * getOrders, and passing null puts the model back to having no list.
     */
    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The outer is_cui and the per-order status_cui and status_cui_pdd are separate fields, and
     * setting one never changes the others.
     */
    public String getIs_cui() {
        return is_cui;
    }

    public void setIs_cui(String is_cui) {
        this.is_cui = is_cui;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    /**
     * Being static, it can be created as new BaobiaoDetailSearchModel.OrdersBean() without an
     * enclosing instance. With no constructor declared, Java supplies a public no-arg one and
     * every field starts null. No equals or hashCode is declared, so two beans holding identical
     * values are still unequal and both stay in a HashSet.
     */
    public static class OrdersBean {

        /**
         * Every field is a String, even those named as times, prices, amounts and flags. No format
         * is checked, so "12.50", "" and null are all accepted alike.
         */
        private String tele;
        private String pdd_source_str;
        private String order_receive_time;
        /**
         * Price and amount fields hold text, so compareTo orders them lexically: "10.5" sorts
         * before "9" because '1' comes before '9'. Parse them to a number, for example with
         * BigDecimal, before doing arithmetic or ordering.
         */
        private String act_promotion_price;
        private String goods_name;
        private String goods_thumbnail_url;
        private String order_pay_time;
        private String type;
        private String order_code;
        private String order_status;
        private String promotion_price;
        private String order_amount;
        private String goods_price;
        private String source;
        private String order_time;
        private String goods_id;
        /**
         * goodsSign and zsDuoId sit inside the run of fields that toString prints, yet they are
         * the only two in that run it leaves out.
         */
        private String goodsSign;
        private String zsDuoId;
        private String pdd_source;
        private String duoke_id;
        private String source_str;
        private String is_free;
        private String mini_order_flag;
        private String dingxiang_type;
        private String is_zhuli;
        private String tb_source;
        private String is_slr;
        private String subsidiesType;
        private String orderSubsidies;
        private String weixin;
        private String image;
        private String hongbao_money;
        private String basis_comm;
        private String fanbei_comm;
        private String pre_sale_flag;
        private String tb_paid_time;
        private String one_yuan_flag;
        private String one_yuan_money;
        private String mj_settle_date;
        private String live_comm;
        private String is_mijian_live;
        private String trade_pay_time;
        private String trade_pay_code;
        private String pay_price;
        private String trade_comm;
        private String trade_type;
        private String zy_source_str;
        /**
         * These three fields, like every field declared after them, do not appear in toString, so
         * their getters are the only way to read them.
         */
        private String jd_act_promotion_price;
        private String jd_source;
        private String jd_paid_time;
        /**
         * These three fields have no private modifier, so any class in com.talvirio.pdk.model can read
         * and write them directly without going through the setters. All the other fields can only
         * be reached through their accessors.
         */
        String is_pdd_live;
        String pdd_live_comm;
        String noSubsidyReason;
        /**
         * The six mjSubsidy fields are private, and each has its own getter and setter pair just
         * below. None of them is derived from subsidiesType or orderSubsidies.
         */
        private String mjSubsidyTitle;
        private String mjSubsidyLable;
        private String mjSubsidySettleDesc;
        private String mjSubsidySettleDate;
        private String mjSubsidySettle;
        private String mjSubsidyType;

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

        /**
         * These seven fields are declared between blocks of accessors. Java does not require
         * fields to precede the methods that use them, so moving them changes no behaviour.
         */
        private String bi_url;
        private String status_cui_pdd;
        private String status_cui;
        private String old_promotion_price;
        private String service_price;
        private String service_type;
        private String service_msg;

        public String getBi_url() {
            return bi_url;
        }

        public void setBi_url(String bi_url) {
            this.bi_url = bi_url;
        }

        public String getStatus_cui_pdd() {
            return status_cui_pdd;
        }

        public void setStatus_cui_pdd(String status_cui_pdd) {
            this.status_cui_pdd = status_cui_pdd;
        }

        /**
         * Returns only the per-order value. The outer model's is_cui is not consulted.
         */
        public String getStatus_cui() {
            return status_cui;
        }

        public void setStatus_cui(String status_cui) {
            this.status_cui = status_cui;
        }

        public String getOld_promotion_price() {
            return old_promotion_price;
        }

        public void setOld_promotion_price(String old_promotion_price) {
            this.old_promotion_price = old_promotion_price;
        }

        public String getService_price() {
            return service_price;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public String getService_type() {
            return service_type;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public String getService_msg() {
            return service_msg;
        }

        public void setService_msg(String service_msg) {
            this.service_msg = service_msg;
        }

        /**
         * Uses bi_flag, which is declared after this method. Field references inside method bodies
         * do not depend on textual order.
         */
        public String getBi_flag() {
            return bi_flag;
        }

        public void setBi_flag(String bi_flag) {
            this.bi_flag = bi_flag;
        }

        private String bi_flag;

        public String getPdd_live_comm() {
            return pdd_live_comm;
        }

        public void setPdd_live_comm(String pdd_live_comm) {
            this.pdd_live_comm = pdd_live_comm;
        }

        public String getIs_pdd_live() {
            return is_pdd_live;
        }

        public void setIs_pdd_live(String is_pdd_live) {
            this.is_pdd_live = is_pdd_live;
        }

        public String getJd_paid_time() {
            return jd_paid_time;
        }

        public void setJd_paid_time(String jd_paid_time) {
            this.jd_paid_time = jd_paid_time;
        }

        public String getJd_source() {
            return jd_source;
        }

        public void setJd_source(String jd_source) {
            this.jd_source = jd_source;
        }

        public String getJd_act_promotion_price() {
            return jd_act_promotion_price;
        }

        public void setJd_act_promotion_price(String jd_act_promotion_price) {
            this.jd_act_promotion_price = jd_act_promotion_price;
        }

        /**
         * Prints 45 fields, tele through zy_source_str, in declaration order. goodsSign and
         * zsDuoId are skipped, and so is every field from jd_act_promotion_price onward. For
         * example, with goods_name "Cup" and everything else unset, the output begins
         * OrdersBean{tele='null', pdd_source_str='null', ... and contains goods_name='Cup'.
         */
        @Override
        public String toString() {
            // String concatenation turns a null field into the text null. An unset tele therefore
            // prints as tele='null', which looks the same as a tele whose value is those four
            // letters. Each value is wrapped in single quotes, but quotes inside a value are not
            // escaped.
            return "OrdersBean{" +
                    "tele='" + tele + '\'' +
                    ", pdd_source_str='" + pdd_source_str + '\'' +
                    ", order_receive_time='" + order_receive_time + '\'' +
                    ", act_promotion_price='" + act_promotion_price + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", goods_thumbnail_url='" + goods_thumbnail_url + '\'' +
                    ", order_pay_time='" + order_pay_time + '\'' +
                    ", type='" + type + '\'' +
                    ", order_code='" + order_code + '\'' +
                    ", order_status='" + order_status + '\'' +
                    ", promotion_price='" + promotion_price + '\'' +
                    ", order_amount='" + order_amount + '\'' +
                    ", goods_price='" + goods_price + '\'' +
                    ", source='" + source + '\'' +
                    ", order_time='" + order_time + '\'' +
                    ", goods_id='" + goods_id + '\'' +
                    ", pdd_source='" + pdd_source + '\'' +
                    ", duoke_id='" + duoke_id + '\'' +
                    ", source_str='" + source_str + '\'' +
                    ", is_free='" + is_free + '\'' +
                    ", mini_order_flag='" + mini_order_flag + '\'' +
                    ", dingxiang_type='" + dingxiang_type + '\'' +
                    ", is_zhuli='" + is_zhuli + '\'' +
                    ", tb_source='" + tb_source + '\'' +
                    ", is_slr='" + is_slr + '\'' +
                    ", subsidiesType='" + subsidiesType + '\'' +
                    ", orderSubsidies='" + orderSubsidies + '\'' +
                    ", weixin='" + weixin + '\'' +
                    ", image='" + image + '\'' +
                    ", hongbao_money='" + hongbao_money + '\'' +
                    ", basis_comm='" + basis_comm + '\'' +
                    ", fanbei_comm='" + fanbei_comm + '\'' +
                    ", pre_sale_flag='" + pre_sale_flag + '\'' +
                    ", tb_paid_time='" + tb_paid_time + '\'' +
                    ", one_yuan_flag='" + one_yuan_flag + '\'' +
                    ", one_yuan_money='" + one_yuan_money + '\'' +
                    ", mj_settle_date='" + mj_settle_date + '\'' +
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

        /**
         * zy_source_str is the last field toString prints. The fields after it in the class reach
         * callers only through accessors.
         */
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
         * Returns the exact text stored, so an empty price comes back as "" rather than null. A
         * check for null alone will not catch it.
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

        public String getMj_settle_date() {
            return mj_settle_date;
        }

        public void setMj_settle_date(String mj_settle_date) {
            this.mj_settle_date = mj_settle_date;
        }

        /**
         * one_yuan_flag and one_yuan_money are set independently. No code here keeps them
         * consistent, so a flag can be present with no money value, or the reverse.
         */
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

        /**
         * basis_comm, fanbei_comm, live_comm and trade_comm are separate strings. No total is
         * computed from them anywhere in this class.
         */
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

        /**
         * hongbao_money is stored as text like the other amounts, so summing it with another
         * amount needs parsing first.
         */
        public String getHongbao_money() {
            return hongbao_money;
        }

        public void setHongbao_money(String hongbao_money) {
            this.hongbao_money = hongbao_money;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getOrderSubsidies() {
            return orderSubsidies;
        }

        public void setOrderSubsidies(String orderSubsidies) {
            this.orderSubsidies = orderSubsidies;
        }

        public String getSubsidiesType() {
            return subsidiesType;
        }

        public void setSubsidiesType(String subsidiesType) {
            this.subsidiesType = subsidiesType;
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

        public String getIs_zhuli() {
            return is_zhuli;
        }

        public void setIs_zhuli(String is_zhuli) {
            this.is_zhuli = is_zhuli;
        }

        public String getMini_order_flag() {
            return mini_order_flag;
        }

        public void setMini_order_flag(String mini_order_flag) {
            this.mini_order_flag = mini_order_flag;
        }

        public String getDingxiang_type() {
            return dingxiang_type;
        }

        public void setDingxiang_type(String dingxiang_type) {
            this.dingxiang_type = dingxiang_type;
        }

        /**
         * Returns tele exactly as stored. toString prints the same value in full.
         */
        public String getTele() {
            return tele;
        }

        public void setTele(String tele) {
            this.tele = tele;
        }

        public String getPdd_source_str() {
            return pdd_source_str;
        }

        public void setPdd_source_str(String pdd_source_str) {
            this.pdd_source_str = pdd_source_str;
        }

        public String getOrder_receive_time() {
            return order_receive_time;
        }

        public void setOrder_receive_time(String order_receive_time) {
            this.order_receive_time = order_receive_time;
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

        public String getOrder_pay_time() {
            return order_pay_time;
        }

        public void setOrder_pay_time(String order_pay_time) {
            this.order_pay_time = order_pay_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * order_code plays no part in object identity, because equality falls back to Object. Two
         * beans with the same order_code are still distinct entries in any collection.
         */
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

        /**
         * promotion_price, order_amount and goods_price are independent. Setting goods_price
         * leaves order_amount and promotion_price unchanged, since no setter recalculates another
         * field.
         */
        public String getPromotion_price() {
            return promotion_price;
        }

        public void setPromotion_price(String promotion_price) {
            this.promotion_price = promotion_price;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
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

        /**
         * order_time, order_pay_time, order_receive_time, tb_paid_time, trade_pay_time and
         * jd_paid_time are all raw strings. Ordering them with compareTo is correct only if every
         * value uses the same fixed-width layout.
         */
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

        public String getGoodsSign() {
            return goodsSign;
        }

        public void setGoodsSign(String goodsSign) {
            this.goodsSign = goodsSign;
        }

        public String getZsDuoId() {
            return zsDuoId;
        }

        /**
         * zsDuoId is readable only through this getter, because toString skips it.
         */
        public void setZsDuoId(String zsDuoId) {
            this.zsDuoId = zsDuoId;
        }

        public String getPdd_source() {
            return pdd_source;
        }

        public void setPdd_source(String pdd_source) {
            this.pdd_source = pdd_source;
        }

        public String getDuoke_id() {
            return duoke_id;
        }

        public void setDuoke_id(String duoke_id) {
            this.duoke_id = duoke_id;
        }

        public String getSource_str() {
            return source_str;
        }

        public void setSource_str(String source_str) {
            this.source_str = source_str;
        }

        /**
         * is_free, like the other is_ and _flag fields, is a String rather than a boolean. A value
         * such as "0" is non-null and non-empty, so a null or isEmpty test cannot tell whether the
         * flag is off. Compare against the expected text instead.
         */
        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }
    }
}
