/*
 * Wraps a result made of a text code, an errorMsg and a DataBean payload; DataBean holds a count
 * and a list of OrdersBean, and each OrdersBean is one order row with goods, price, commission,
 * time and status fields. Readers go top down: check code or errorMsg, then call getData, then
 * getOrders, then each order's getters, and any step can yield null because nothing here sets
 * defaults. All three classes only store and return what they are given. The nested classes are
 * static, so each can be built on its own.
 */
package com.talvirio.pdk.model;

import java.util.List;

/**
 * 京东报表
 */
public class JDBaobiaoDetailSearchModel {

    /**
     * code is text, so it is compared as a string rather than a number; which values mean success
     * is not fixed here.
     */
    private String code;
    /**
     * data stays null until setData runs, and getData then returns null, so callers check it
     * before calling getOrders.
     */
    private DataBean data;
    private String errorMsg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * count is its own field and is never derived from the size of orders, so the two can
     * disagree.
     */
    public static class DataBean {

        private String count;
        /**
         * setOrders keeps the list object it is given rather than a copy, so later changes the
         * caller makes to that list show through getOrders.
         */
        private List<OrdersBean> orders;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        /**
         * Each amount, such as goods_price, order_amount, basis_comm or hongbao_money, is text and
         * must be parsed before summing; a null or malformed value makes a parse such as new
         * BigDecimal(s) throw.
         */
        public static class OrdersBean {

            private String hongbao_money;
            private String source;
            /**
             * order_time, order_receive_time and jd_paid_time are plain text with no format check
             * here, so comparing them as strings sorts them correctly only when all share one
             * fixed, zero-padded layout.
             */
            private String order_time;
            private String fanbei_comm;
            private String duoke_id;
            private String dingxiang_type;
            /**
             * OrdersBean defines no toString, so printing an instance shows only the class name
             * and hash code, not tele, weixin or any other field.
             */
            private String tele;
            private String goods_price;
            private String order_receive_time;
            private String basis_comm;
            private String jd_source;
            private String goods_thumbnail_url;
            private String is_slr;
            private String jd_act_promotion_price;
            private String image;
            private String goods_id;
            private String order_status;
            private String order_amount;
            /**
             * pre_sale_flag, is_slr and dingxiang_type are held as text, not booleans, so tests on
             * them are string comparisons, and this class fixes no allowed values.
             */
            private String pre_sale_flag;
            private String type;
            private String promotion_price;
            private String goods_name;
            private String order_code;
            private String jd_paid_time;
            private String weixin; //微信号

            /**
             * The mj_settle_date accessors sit above the field they use, which Java resolves
             * anywhere in the class body.
             */
            public String getMj_settle_date() {
                return mj_settle_date;
            }

            public void setMj_settle_date(String mj_settle_date) {
                this.mj_settle_date = mj_settle_date;
            }

            private String mj_settle_date; //美界预计付款

            /**
             * The accessors follow no fixed order relative to the field list; each getter returns
             * its own field and each setter overwrites it with no check, so null or empty text is
             * stored as is.
             */
            public String getFanbei_comm() {
                return fanbei_comm;
            }

            public void setFanbei_comm(String fanbei_comm) {
                this.fanbei_comm = fanbei_comm;
            }

            public String getDingxiang_type() {
                return dingxiang_type;
            }

            public void setDingxiang_type(String dingxiang_type) {
                this.dingxiang_type = dingxiang_type;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getDuoke_id() {
                return duoke_id;
            }

            public void setDuoke_id(String duoke_id) {
                this.duoke_id = duoke_id;
            }

            public String getIs_slr() {
                return is_slr;
            }

            public void setIs_slr(String is_slr) {
                this.is_slr = is_slr;
            }

            public String getOrder_time() {
                return order_time;
            }

            public void setOrder_time(String order_time) {
                this.order_time = order_time;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getJd_source() {
                return jd_source;
            }

            public void setJd_source(String jd_source) {
                this.jd_source = jd_source;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getPre_sale_flag() {
                return pre_sale_flag;
            }

            public void setPre_sale_flag(String pre_sale_flag) {
                this.pre_sale_flag = pre_sale_flag;
            }

            public String getTele() {
                return tele;
            }

            public void setTele(String tele) {
                this.tele = tele;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getHongbao_money() {
                return hongbao_money;
            }

            public void setHongbao_money(String hongbao_money) {
                this.hongbao_money = hongbao_money;
            }

            public String getBasis_comm() {
                return basis_comm;
            }

            public void setBasis_comm(String basis_comm) {
                this.basis_comm = basis_comm;
            }

            public String getGoods_thumbnail_url() {
                return goods_thumbnail_url;
            }

            public void setGoods_thumbnail_url(String goods_thumbnail_url) {
                this.goods_thumbnail_url = goods_thumbnail_url;
            }

            public String getOrder_receive_time() {
                return order_receive_time;
            }

            public void setOrder_receive_time(String order_receive_time) {
                this.order_receive_time = order_receive_time;
            }

            public String getPromotion_price() {
                return promotion_price;
            }

            public void setPromotion_price(String promotion_price) {
                this.promotion_price = promotion_price;
            }

            public String getOrder_code() {
                return order_code;
            }

            public void setOrder_code(String order_code) {
                this.order_code = order_code;
            }

            public String getJd_paid_time() {
                return jd_paid_time;
            }

            public void setJd_paid_time(String jd_paid_time) {
                this.jd_paid_time = jd_paid_time;
            }

            public String getWeixin() {
                return weixin;
            }

            public void setWeixin(String weixin) {
                this.weixin = weixin;
            }

            /**
             * jd_act_promotion_price is separate from promotion_price; setting one leaves the
             * other unchanged, and neither is computed from the other here.
             */
            public String getJd_act_promotion_price() {
                return jd_act_promotion_price;
            }

            public void setJd_act_promotion_price(String jd_act_promotion_price) {
                this.jd_act_promotion_price = jd_act_promotion_price;
            }
        }
    }
}
