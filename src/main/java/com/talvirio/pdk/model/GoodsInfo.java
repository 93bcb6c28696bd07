/*
 * Holds one goods entry as forty-two String properties plus the boolean check, each with a getter
 * and setter of the same spelling, and a toString that prints six of them. Nothing is parsed or
 * validated: every String stays exactly as set, and is null when never set. Code that shows or
 * computes with a price, quantity or flag must therefore handle null and parse the text itself.
 * The same class serves every platform, so a given list fills only some properties and leaves the
 * rest null.
 */
package com.talvirio.pdk.model;

/**
 * One goods of a list (Pinduoduo, Taobao, JD or the own mall; goods_plat/goods_type tell which).
 * Prices, amounts and 0/1 flags are kept as the server sends them, as text; check is the local
 * selection state of the favourites edit mode.
 */
public class GoodsInfo {

    /**
     * goods_id, goodsSign, zsDuoId and goods_pk_id are separate properties and none is filled from
     * another here, so code that needs one of them must not assume the others are set.
     */
    private String goods_id;
    private String goodsSign;
    private String zsDuoId;
    private String goods_pk_id;
    private String goods_name;
    private String goods_thumbnail_url;
    private String goods_image_url;
    private String goods_type;
    /**
     * Platform: "0" Pinduoduo, "1" Taobao, "2" Tmall, "3" own mall, "4" JD.
     */
    private String goods_plat;
    private String goods_tag;
    private String goods_url;
    /**
     * good_url differs from goods_url by one letter but is a distinct property; each accessor
     * touches only its own field, so setting one leaves the other null.
     */
    private String good_url;
    private String coupon_url;
    /**
     * quan_id and hasCoupon are text, so "has a coupon" must be tested by string comparison; a
     * null hasCoupon is neither a yes nor a no code.
     */
    private String quan_id;
    private String hasCoupon;
    private String coupon_discount;
    /**
     * The coupon quantities are text. Compared as strings, "1000" sorts before "250", so any
     * numeric check needs parsing, and Integer.parseInt on null or "" throws
     * NumberFormatException.
     */
    private String coupon_total_quantity;
    private String coupon_remain_quantity;
    /**
     * The start and end times are stored as whatever text arrives, and no format is enforced here,
     * so anything that reads them as times has to parse them and handle failure.
     */
    private String coupon_start_time;
    private String coupon_end_time;
    /**
     * final_price, promotion_price, act_promotion_price and tui_price are separate text values
     * that nothing here keeps consistent. Arithmetic such as a price minus coupon_discount first
     * needs parsing, e.g. new BigDecimal(text), which throws on null.
     */
    private String final_price;
    private String promotion_price;
    private String act_promotion_price;
    private String tui_price;
    private String sold_quantity;
    private String mall_name;
    private String theme_id;
    /**
     * The flag properties hold text codes; a test like "1".equals(fire_flag) treats null and every
     * other value alike as off.
     */
    private String flag;
    private String fire_flag;
    private String is_free;
    private String is_yu_sale;
    private String is_qwbt;
    private String mijian_flag;
    private String view_flag;
    private String ding_bu_flag;
    private String yong_bu_flag;
    private String hongbao_flag;
    private String bu_type;
    private String redCatName;
    private String duo_jian_info;
    private String play_info;
    /**
     * fav_id is a separate property from goods_id and is never filled from it here, so it is null
     * unless the source data carries it.
     */
    private String fav_id;
    /**
     * A primitive that defaults to false, so each item starts unselected until setCheck(true). Its
     * getter is isCheck, following bean naming for booleans, so a bean-based mapper sees the
     * property as check.
     */
    private boolean check;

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

    public String getGoods_pk_id() {
        return goods_pk_id;
    }

    public void setGoods_pk_id(String goods_pk_id) {
        this.goods_pk_id = goods_pk_id;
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

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public void setGoods_image_url(String goods_image_url) {
        this.goods_image_url = goods_image_url;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_plat() {
        return goods_plat;
    }

    public void setGoods_plat(String goods_plat) {
        this.goods_plat = goods_plat;
    }

    public String getGoods_tag() {
        return goods_tag;
    }

    public void setGoods_tag(String goods_tag) {
        this.goods_tag = goods_tag;
    }

    public String getGoods_url() {
        return goods_url;
    }

    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }

    public String getGood_url() {
        return good_url;
    }

    public void setGood_url(String good_url) {
        this.good_url = good_url;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public String getQuan_id() {
        return quan_id;
    }

    public void setQuan_id(String quan_id) {
        this.quan_id = quan_id;
    }

    public String getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(String hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public String getCoupon_total_quantity() {
        return coupon_total_quantity;
    }

    public void setCoupon_total_quantity(String coupon_total_quantity) {
        this.coupon_total_quantity = coupon_total_quantity;
    }

    public String getCoupon_remain_quantity() {
        return coupon_remain_quantity;
    }

    public void setCoupon_remain_quantity(String coupon_remain_quantity) {
        this.coupon_remain_quantity = coupon_remain_quantity;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getAct_promotion_price() {
        return act_promotion_price;
    }

    public void setAct_promotion_price(String act_promotion_price) {
        this.act_promotion_price = act_promotion_price;
    }

    public String getTui_price() {
        return tui_price;
    }

    public void setTui_price(String tui_price) {
        this.tui_price = tui_price;
    }

    public String getSold_quantity() {
        return sold_quantity;
    }

    public void setSold_quantity(String sold_quantity) {
        this.sold_quantity = sold_quantity;
    }

    public String getMall_name() {
        return mall_name;
    }

    public void setMall_name(String mall_name) {
        this.mall_name = mall_name;
    }

    public String getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFire_flag() {
        return fire_flag;
    }

    public void setFire_flag(String fire_flag) {
        this.fire_flag = fire_flag;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getIs_yu_sale() {
        return is_yu_sale;
    }

    public void setIs_yu_sale(String is_yu_sale) {
        this.is_yu_sale = is_yu_sale;
    }

    public String getIs_qwbt() {
        return is_qwbt;
    }

    public void setIs_qwbt(String is_qwbt) {
        this.is_qwbt = is_qwbt;
    }

    public String getMijian_flag() {
        return mijian_flag;
    }

    public void setMijian_flag(String mijian_flag) {
        this.mijian_flag = mijian_flag;
    }

    public String getView_flag() {
        return view_flag;
    }

    public void setView_flag(String view_flag) {
        this.view_flag = view_flag;
    }

    public String getDing_bu_flag() {
        return ding_bu_flag;
    }

    public void setDing_bu_flag(String ding_bu_flag) {
        this.ding_bu_flag = ding_bu_flag;
    }

    public String getYong_bu_flag() {
        return yong_bu_flag;
    }

    public void setYong_bu_flag(String yong_bu_flag) {
        this.yong_bu_flag = yong_bu_flag;
    }

    public String getHongbao_flag() {
        return hongbao_flag;
    }

    public void setHongbao_flag(String hongbao_flag) {
        this.hongbao_flag = hongbao_flag;
    }

    public String getBu_type() {
        return bu_type;
    }

    public void setBu_type(String bu_type) {
        this.bu_type = bu_type;
    }

    public String getRedCatName() {
        return redCatName;
    }

    public void setRedCatName(String redCatName) {
        this.redCatName = redCatName;
    }

    public String getDuo_jian_info() {
        return duo_jian_info;
    }

    public void setDuo_jian_info(String duo_jian_info) {
        this.duo_jian_info = duo_jian_info;
    }

    public String getPlay_info() {
        return play_info;
    }

    public void setPlay_info(String play_info) {
        this.play_info = play_info;
    }

    public String getFav_id() {
        return fav_id;
    }

    public void setFav_id(String fav_id) {
        this.fav_id = fav_id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Prints only goods_id, goods_name, goods_type, final_price, coupon_discount and
     * promotion_price. A null field prints as the word null inside the quotes, e.g.
     * goods_name='null', so log lines cannot tell a null from that literal text.
     */
    @Override
    public String toString() {
        return "GoodsInfo{" +
                "goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_type='" + goods_type + '\'' +
                ", final_price='" + final_price + '\'' +
                ", coupon_discount='" + coupon_discount + '\'' +
                ", promotion_price='" + promotion_price + '\'' +
                '}';
    }
}
