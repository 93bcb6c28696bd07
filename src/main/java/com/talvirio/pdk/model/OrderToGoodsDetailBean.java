/*
 * Holds a data_type string and four optional sub-objects of the inner types JD, Taobao, Pdd and
 * SelfShop, each carrying goods_id and goods_type plus its own extra fields. The outer fields are
 * public and also have getters and setters, so they can be read either way, and all start as null.
 * No method links data_type to the sub-objects, so a caller chooses which one to read and should
 * expect the others to be null.
 */
package com.talvirio.pdk.model;

public class OrderToGoodsDetailBean {

    /**
     * These fields are public, so code can assign them directly without the setters; the setters
     * add nothing beyond the assignment.
     */
    public JD jd;
    /**
     * data_type is plain text; no method here reads it or uses it to choose among jd, taobao, pdd
     * and selfShop.
     */
    public String data_type;
    public Taobao taobao;
    public Pdd pdd;
    public SelfShop selfShop;

    public JD getJd() {
        return jd;
    }

    public void setJd(JD jd) {
        this.jd = jd;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public Taobao getTaobao() {
        return taobao;
    }

    public void setTaobao(Taobao taobao) {
        this.taobao = taobao;
    }

    public Pdd getPdd() {
        return pdd;
    }

    public void setPdd(Pdd pdd) {
        this.pdd = pdd;
    }

    public SelfShop getSelfShop() {
        return selfShop;
    }

    public void setSelfShop(SelfShop selfShop) {
        this.selfShop = selfShop;
    }

    /**
     * The four nested types are inner classes, not static ones, so creating one with new needs an
     * enclosing instance, as in outer.new JD(), and each instance keeps a reference to that outer
     * object.
     */
    public class JD{
        /**
         * JD keeps its fields private. SelfShop, Pdd and Taobao use package-private fields, which
         * other classes in com.talvirio.pdk.model can read without the getters.
         */
        private String goods_id;     //商品id
        /**
         * goods_type and goods_type_prop are Strings, so the codes in their notes are compared as
         * text, such as "1", not as numbers.
         */
        private String goods_type;    // 0正常商品 1超级猩猩
        private String goods_type_prop;    //0京东商品 1 利群商品
        /**
         * hasCoupon is text as well; a check on it must handle null when it was never set.
         */
        private String hasCoupon;    //是否有优惠券

        public String getHasCoupon() {
            return hasCoupon;
        }

        public void setHasCoupon(String hasCoupon) {
            this.hasCoupon = hasCoupon;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getGoods_type_prop() {
            return goods_type_prop;
        }

        public void setGoods_type_prop(String goods_type_prop) {
            this.goods_type_prop = goods_type_prop;
        }

    }

    public class SelfShop{
        String goods_id;  //商品id
        String goods_type;  //商品类型 1淘宝 2 京东 3 拼多多 4自营商城
        String theme_id;  //主题id,默认是多客商城

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getTheme_id() {
            return theme_id;
        }

        public void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }
    }
    /**
     * Pdd adds goodsSign and zsDuoId to the shared goods_id, goods_type and goods_type_prop
     * fields; these two are camelCase, and their getters and setters use the same spelling.
     */
    public class Pdd{
        String goodsSign;
        String zsDuoId;
        String goods_type;
        String goods_type_prop;
        String goods_id;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getZsDuoId() {
            return zsDuoId;
        }

        public void setZsDuoId(String zsDuoId) {
            this.zsDuoId = zsDuoId;
        }

        public String getGoodsSign() {
            return goodsSign;
        }

        public void setGoodsSign(String goodsSign) {
            this.goodsSign = goodsSign;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getGoods_type_prop() {
            return goods_type_prop;
        }

        public void setGoods_type_prop(String goods_type_prop) {
            this.goods_type_prop = goods_type_prop;
        }
    }
    /**
     * Taobao has the most fields of the four, adding quan_id, theme_id, me and coupon_amount to
     * the shared goods fields.
     */
    public class Taobao{
        /**
         * This class does not tell an empty quan_id from a null one; the fallback named in the
         * note is left to whatever reads this value.
         */
        String quan_id;  //优惠券id,假如没有则使用普通分享
        String goods_id;
        String goods_type;
        String theme_id;  //主题id,默认是多客商城
        String me;  //算法价格
        /**
         * coupon_amount is text and is not combined with any other field here, so arithmetic on it
         * needs parsing and a null check.
         */
        String coupon_amount;  //优惠
        String goods_type_prop;  //商品类型，猩猩需要用到


        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getQuan_id() {
            return quan_id;
        }

        public void setQuan_id(String quan_id) {
            this.quan_id = quan_id;
        }

        public String getTheme_id() {
            return theme_id;
        }

        public void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }

        public String getMe() {
            return me;
        }

        public void setMe(String me) {
            this.me = me;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public String getGoods_type_prop() {
            return goods_type_prop;
        }

        public void setGoods_type_prop(String goods_type_prop) {
            this.goods_type_prop = goods_type_prop;
        }
    }

}
