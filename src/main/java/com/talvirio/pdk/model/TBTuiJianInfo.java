/*
 * Carries one recommended product entry as plain strings. It shares many field names with the
 * detail model and adds thumbnail and large image URLs, fire_flag and me. Each of its 17 fields
 * starts as null and has a getter and setter that pass the reference through unchanged, and
 * toString prints all of them as name='value' pairs.
 */
package com.talvirio.pdk.model;

/**
 * Does not implement Serializable, unlike TBGoodsDetailInfo, so writing an instance with
 * ObjectOutputStream throws NotSerializableException.
 */
public class TBTuiJianInfo {
	private String goods_id;//	商品id
	private String goods_name;//	商品名字
	private String goods_thumbnail_url;//	主图
	private String goods_image_url;//	大图
	private String sold_quantity;//	销量
	private String final_price;//	优惠券后价格
	/**
	 * Not derived here from any other field; it stays null until its setter runs, even when
	 * promotion_price or act_promotion_price are set.
	 */
	private String price;//	显示原价,如果活动时间有原价,显示为活动时间的
	private String coupon_discount;//	优惠券额度
	private String promotion_price;//	商品原价，等同price
	private String act_promotion_price;//	商品价格
	private String ding_bu_flag;//	1结伴
	private String goods_type;//	商品类型,默认为1:淘宝; 2标识群
	private String coupon_total_quantity;//	优惠券总量
	private String coupon_remain_quantity;//	优惠券剩余总量
	/**
	 * Only its accessors and toString use it in this class.
	 */
	private String fire_flag;

	public String getMe() {
		return me;
	}

	public void setMe(String me) {
		this.me = me;
	}

	private String me;//只在自定义商品可能返回

	/**
	 * Prints all 17 fields. Java lets it use quan_id and me although they are declared further
	 * down, so the output order follows this concatenation, with quan_id and me last, rather than
	 * the field order.
	 */
	@Override
	public String toString() {
		return "TBTuiJianInfo{" +
				"goods_id='" + goods_id + '\'' +
				", goods_name='" + goods_name + '\'' +
				", goods_thumbnail_url='" + goods_thumbnail_url + '\'' +
				", goods_image_url='" + goods_image_url + '\'' +
				", sold_quantity='" + sold_quantity + '\'' +
				", final_price='" + final_price + '\'' +
				", price='" + price + '\'' +
				", coupon_discount='" + coupon_discount + '\'' +
				", promotion_price='" + promotion_price + '\'' +
				", act_promotion_price='" + act_promotion_price + '\'' +
				", ding_bu_flag='" + ding_bu_flag + '\'' +
				", goods_type='" + goods_type + '\'' +
				", coupon_total_quantity='" + coupon_total_quantity + '\'' +
				", coupon_remain_quantity='" + coupon_remain_quantity + '\'' +
				", fire_flag='" + fire_flag + '\'' +
				", quan_id='" + quan_id + '\'' +
				", me='" + me + '\'' +
				'}';
	}

	private String quan_id;//	券ID

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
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

	public String getSold_quantity() {
		return sold_quantity;
	}

	public void setSold_quantity(String sold_quantity) {
		this.sold_quantity = sold_quantity;
	}

	public String getFinal_price() {
		return final_price;
	}

	public void setFinal_price(String final_price) {
		this.final_price = final_price;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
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

	public String getGoods_type() {
		return goods_type;
	}

	/**
	 * Does not update goods_id or quan_id, which have to be set to match by the caller.
	 */
	public void setGoods_type(String goods_type) {
		this.goods_type = goods_type;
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

	/**
	 * Kept separately from coupon_total_quantity; no check keeps the remaining count at or below
	 * the total.
	 */
	public void setCoupon_remain_quantity(String coupon_remain_quantity) {
		this.coupon_remain_quantity = coupon_remain_quantity;
	}

	public String getFire_flag() {
		return fire_flag;
	}

	public void setFire_flag(String fire_flag) {
		this.fire_flag = fire_flag;
	}

	public String getQuan_id() {
		return quan_id;
	}

	public void setQuan_id(String quan_id) {
		this.quan_id = quan_id;
	}

}
