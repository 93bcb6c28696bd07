/*
 * Holds one goods entry as string fields for identifiers, prices, flags and status, plus three
 * boolean flags, each with a plain getter and setter. Prices, quantities and flags are strings
 * with no parsing or checks, so any numeric or boolean use needs conversion by the caller. isCheck
 * is initialised to false explicitly, and isShowTop and isShowCheck also start false as Java
 * booleans. toString prints most fields but leaves out zsDuoId, goodsSign, coupon_url and isXuni.
 */
package com.tencent.qcloud.xiaozhibo.info;

public class GoodsHouseInfo {
    /**
     * The same name and type appear on JsonInfo2, as do goods_id, index, goods_type, rec_id,
     * goodsSign and coupon_url. No method here copies values between the two classes.
     */
    private String zsDuoId;
    private String rec_id;
    private String goods_id;
    /**
     * Stored as a string, so sorting by it compares text, and "10" sorts before "9" unless both
     * are parsed first.
     */
    private String index;
    private String goods_type;
    private String goods_name;
    private String goods_image;
    /**
     * Prices are text. To compute a saving such as old "19.9" minus new "9.9", parse both values
     * first and expect null for any price never set.
     */
    private String goods_price_old;
    private String goods_price_new;
    private String coupon_discount;
    private String promotion_price;
    /**
     * Stored as text, not a number, so summing or formatting it needs a parse that tolerates null.
     */
    private String sold_quantity;   //已售数量
    private String act_promotion_price;
    /**
     * The *_flag fields are strings, so any check must compare text values. No method here defines
     * which values mean on or off.
     */
    private String ding_bu_flag;
    private String mall_name;
    private String hongbao_flag;
    private String yong_bu_flag;
    private String fire_flag;
    private String tui_flag;
    /**
     * Shares this name with the field on JsonInfo, which pairs it with index.
     */
    private String live_goods_id;
    private String tui_price;
    private String intro_status;
    private String goodsSign;
    /**
     * A string, unlike the boolean isCheck, so checking sale status means comparing text.
     */
    private String on_sale;
    /**
     * Also a string, and separate from the boolean isShowCheck; nothing in this class keeps the
     * two in step.
     */
    private String canChoose;
    private String coupon_url;
    /**
     * Explicitly false, which matches the Java default, so every new entry starts unchecked.
     */
    private boolean isCheck = false;
    private boolean isShowTop;
    private boolean isShowCheck;

    /**
     * Not printed by toString, and no method here reads it apart from its getter.
     */
    private  String isXuni;


    public String getIsXuni() {
        return isXuni;
    }

    public void setIsXuni(String isXuni) {
        this.isXuni = isXuni;
    }

    public String getCoupon_url() {

        return coupon_url;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    @Override
    public String toString() {
        // Strings print inside single quotes and booleans print bare, so an unset string field
        // shows as 'null' in the output.
        return "GoodsHouseInfo{" +
                "rec_id='" + rec_id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", index='" + index + '\'' +
                ", goods_type='" + goods_type + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_image='" + goods_image + '\'' +
                ", goods_price_old='" + goods_price_old + '\'' +
                ", goods_price_new='" + goods_price_new + '\'' +
                ", coupon_discount='" + coupon_discount + '\'' +
                ", promotion_price='" + promotion_price + '\'' +
                ", sold_quantity='" + sold_quantity + '\'' +
                ", act_promotion_price='" + act_promotion_price + '\'' +
                ", ding_bu_flag='" + ding_bu_flag + '\'' +
                ", mall_name='" + mall_name + '\'' +
                ", hongbao_flag='" + hongbao_flag + '\'' +
                ", yong_bu_flag='" + yong_bu_flag + '\'' +
                ", fire_flag='" + fire_flag + '\'' +
                ", tui_flag='" + tui_flag + '\'' +
                ", live_goods_id='" + live_goods_id + '\'' +
                ", tui_price='" + tui_price + '\'' +
                ", intro_status='" + intro_status + '\'' +
                ", on_sale='" + on_sale + '\'' +
                ", isCheck=" + isCheck +
                ", isShowTop=" + isShowTop +
                ", isShowCheck=" + isShowCheck +
                ", canChoose='" + canChoose + '\'' +
                '}';
    }

    public String getOn_sale() {
        return on_sale;
    }

    public void setOn_sale(String on_sale) {
        this.on_sale = on_sale;
    }

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public String getCanChoose() {
        return canChoose;
    }

    public void setCanChoose(String canChoose) {
        this.canChoose = canChoose;
    }

    /**
     * The boolean getters use the is prefix, so their bean property names are showCheck, showTop
     * and check.
     */
    public boolean isShowCheck() {
        return isShowCheck;
    }

    public void setShowCheck(boolean showCheck) {
        isShowCheck = showCheck;
    }

    public boolean isShowTop() {
        return isShowTop;
    }

    public void setShowTop(boolean showTop) {
        isShowTop = showTop;
    }

    public String getTui_flag() {
        return tui_flag;
    }

    public void setTui_flag(String tui_flag) {
        this.tui_flag = tui_flag;
    }

    public String getLive_goods_id() {
        return live_goods_id;
    }

    public void setLive_goods_id(String live_goods_id) {
        this.live_goods_id = live_goods_id;
    }

    public String getTui_price() {
        return tui_price;
    }

    public void setTui_price(String tui_price) {
        this.tui_price = tui_price;
    }

    public String getIntro_status() {
        return intro_status;
    }

    public void setIntro_status(String intro_status) {
        this.intro_status = intro_status;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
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

    public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_price_old() {
            return goods_price_old;
        }

        public void setGoods_price_old(String goods_price_old) {
            this.goods_price_old = goods_price_old;
        }

        public String getGoods_price_new() {
            return goods_price_new;
        }

        public void setGoods_price_new(String goods_price_new) {
            this.goods_price_new = goods_price_new;
        }

        public String getCoupon_discount() {
            return coupon_discount;
        }

        public void setCoupon_discount(String coupon_discount) {
            this.coupon_discount = coupon_discount;
        }

        public String getPromotion_price() {
            return promotion_price;
        }

        public void setPromotion_price(String promotion_price) {
            this.promotion_price = promotion_price;
        }

        public String getSold_quantity() {
            return sold_quantity;
        }

        public void setSold_quantity(String sold_quantity) {
            this.sold_quantity = sold_quantity;
        }

        public String getAct_promotion_price() {
            return act_promotion_price;
        }

        public void setAct_promotion_price(String act_promotion_price) {
            this.act_promotion_price = act_promotion_price;
        }

        public String getDing_bu_flag() {
            return ding_bu_flag;
        }

        public void setDing_bu_flag(String ding_bu_flag) {
            this.ding_bu_flag = ding_bu_flag;
        }

        public String getMall_name() {
            return mall_name;
        }

        public void setMall_name(String mall_name) {
            this.mall_name = mall_name;
        }

        public String getHongbao_flag() {
            return hongbao_flag;
        }

        public void setHongbao_flag(String hongbao_flag) {
            this.hongbao_flag = hongbao_flag;
        }

        public String getYong_bu_flag() {
            return yong_bu_flag;
        }

        public void setYong_bu_flag(String yong_bu_flag) {
            this.yong_bu_flag = yong_bu_flag;
        }

        public String getFire_flag() {
            return fire_flag;
        }

        public void setFire_flag(String fire_flag) {
            this.fire_flag = fire_flag;
        }
}
