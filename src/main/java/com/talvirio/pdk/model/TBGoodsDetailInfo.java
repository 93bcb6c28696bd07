/*
 * Holds the details of one product offer as plain strings, in a single serializable object:
 * identity and images, prices and coupon data, and many display flags and texts for promotion
 * features. Every field is private and starts as null. Getters and setters store or return the
 * reference unchanged, with no validation, parsing or link between fields. Prices, counts, times
 * and flags are therefore all text, and callers parse and compare them. toString renders most of
 * the fields as name='value' pairs.
 */
package com.talvirio.pdk.model;

import java.io.Serializable;

/**
 * All fields are Strings, so an instance serializes in full. No serialVersionUID is declared, so
 * the runtime derives one from the class's structure. Adding or removing a field or a non-private
 * method changes that value, and streams written before the change can then no longer be read
 * back.
 */
public class TBGoodsDetailInfo implements Serializable{
	private String goods_id;//	商品id,如果type为1,则为调用淘宝接口的num_iid;为2时，则为微信群+4位数字
	private String goods_name;//	商品名字
	private String pict_url;//	主图
	/**
	 * Held as text like the other counts in this class; a null or non-numeric value reaches
	 * callers unchanged, and they must parse it themselves.
	 */
	private String sold_quantity;//	销量
	/**
	 * Not derived here: with price "99.00" and coupon_discount "20", final_price stays null until
	 * its own setter is called, so all three must be set together.
	 */
	private String final_price;//	优惠券后价格
	//商品原价
	private String price;
	private String coupon_discount;//	优惠券额度
	/**
	 * A separate reference from price; setting one leaves the other untouched, so keeping them
	 * equal is up to the caller.
	 */
	private String promotion_price;//	商品原价，等同price
	/**
	 * A new instance holds null here, not the empty string, until the setter runs, so readers have
	 * to handle both null and empty.
	 */
	private String coupon_start_time;//	优惠券开始时间，未传递或未查询到优惠券时为空字符串
	private String coupon_end_time;//	优惠券截至时间，未传递或未查询到优惠券时为空字符串
	private String act_promotion_price;//	商品价格
	//1结伴
	private String ding_bu_flag;
	private String goods_type;//商品类型,默认为1:淘宝; 2标识群
	private String relation_id;//标识群ID,如果type为2,则为标识群ID
	private String taobao_auth_url;//用户淘宝授权链接
	/**
	 * One string rather than a list; any splitting into separate image URLs happens outside this
	 * class.
	 */
	private String goods_gallery_urls;//商品图片集合
	/**
	 * The total and the remaining count are independent strings, and nothing here checks that the
	 * remaining count stays within the total.
	 */
	private String coupon_total_quantity;//优惠券总量
	private String coupon_remain_quantity;//优惠券剩余总量
	private String quan_id;//优惠券券id,如果type为1则为券ID，如果type为2则为券链接
	


	private String is_borrow_money;//	是否能借钱(0是,1不能,最大值:2)
	private String borrow_money_url;//	借钱链接
	/**
	 * Only its getter, setter and toString touch it in this class.
	 */
	private String aaa;


	//粉猫部分
	private String mall_name;//	平台(淘宝,天猫)
	private String hongbao_money;//	除去优惠券价格以后的价格
	/**
	 * Like the other display flags this is a String, so a check such as "1".equals(value) is false
	 * for null, "01" or " 1".
	 */
	private String is_show_fanbei;//	是否显示返现金额(1显示,2不显示)
	private String total_fb_count;//	打榜上返现上限字符串
	private String remain_fb_count;//	打榜上返现上限剩余字符串(注:不显示返现不用传递该字段)
	private String extra_comm;//	补贴获取明细
	private String is_show_fbsign;//	是否显示打榜接口图片(1显示,2不显示)
	private String sign_url;//	打榜接口图片路径
	private String sign_fb_count;//	不能领取打榜接口优惠券时的显示金额

	//健康美丽部分
	private String yu;//	用于判断当前时间
	private String time;//	用于判断当前时间
	/**
	 * The setter accepts any string; a value outside the four listed codes passes through
	 * unchanged, and callers decide how to treat it.
	 */
	private String button_type;//	按钮显示状态(0:报名/1:Go/2:明日/3:已结束)
	private String zong;//	用于判断当前时间
	private String date;//	活动日期
	private String changci_id;//	场次ID


	//多件部分
	private String duo_jian_flag;//	是否为多件(0不是1是(注意:页面跳转为热销链接)
	private String duo_jian_info;//	多件选择字符串

	//超级返利部分
	private String is_show_chaoji;//	是否显示超级返利(0不显示，1:显示)
	private String show_chaoji_info;//	超级返提示语


	private String fav_id;//优惠券doc_id，去收藏
	/**
	 * Stored as text alongside buy_nums; no arithmetic between the two happens here.
	 */
	private String store_quantity;//	优惠券库存
	private String buy_nums;//	已领数量

	private String is_show_fav;//	是否显示收藏(0不显示，1显示)


	/**
	 * 是否是预售商品（0:否，1:是）
	 */
	private String is_yu_sale;
	/**
	 * Independent of is_yu_sale: setting either one never changes the other.
	 */
	private String ding_money;//	定金数额
	private String ding_info;//	定金提示



	private String view_flag;//	优质商品标签
	private String view_url;//	优质商品链接
	/**
	 * 商品重复购买Id
	 */
	private String goods_pk_id;


	/**
	 * No setter is declared, so outside code cannot assign this field through the class's API. It
	 * stays null unless something writes fields directly, such as Java deserialization of a stream
	 * that carries it. toString does not print it either.
	 */
	public String getMinimum_promotion_price() {
		return minimum_promotion_price;
	}

	/**
	 * 商品最低价
	 */
	private String minimum_promotion_price;


	/**
	 * Returns the stored code exactly as given, so comparisons against the codes documented below
	 * must match exact text: "05" does not equal "5".
	 */
	public String getTaobao_type() {
		return taobao_type;
	}

	public void setTaobao_type(String taobao_type) {
		this.taobao_type = taobao_type;
	}

	/**
	 * 5：天猫 101:折券 其他：淘宝
	 */
	private String taobao_type;


	public String getIs_show_xinren_miandan() {
		return is_show_xinren_miandan;
	}

	public void setIs_show_xinren_miandan(String is_show_xinren_miandan) {
		this.is_show_xinren_miandan = is_show_xinren_miandan;
	}

	/**
	 * 是否显示新人免单(0:不显示，1显示)
	 */
	private String is_show_xinren_miandan;

	public String getPromotion_price_active_before() {
		return promotion_price_active_before;
	}

	public void setPromotion_price_active_before(String promotion_price_active_before) {
		this.promotion_price_active_before = promotion_price_active_before;
	}

	/**
	 * 活动前的价格
	 */
	private String promotion_price_active_before;

	public String getHas_recommend() {
		return has_recommend;
	}

	/**
	 * Does not touch recommend_content; the content can stay set even when this flag is "0".
	 */
	public void setHas_recommend(String has_recommend) {
		this.has_recommend = has_recommend;
	}

	/**
	 * 是否有精彩推荐（0否，1是）
	 */
	private String has_recommend;

	public String getRecommend_content() {
		return recommend_content;
	}

	public void setRecommend_content(String recommend_content) {
		this.recommend_content = recommend_content;
	}

	/**
	 * 精彩推荐内容
	 */
	private String recommend_content;

	public String getTheme_id() {
		return theme_id;
	}

	public void setTheme_id(String theme_id) {
		this.theme_id = theme_id;
	}

	/**
	 * 劵的主题id（用于商品领券接口）
	 */
	private String theme_id;

	/**
	 * Distinct from goods_type: setting one leaves the other as it was, and both accept any text.
	 */
	public String getGoods_type_prop() {
		return goods_type_prop;
	}

	public void setGoods_type_prop(String goods_type_prop) {
		this.goods_type_prop = goods_type_prop;
	}

	/**
	 * 商品类型（1：普通，2：跨境商品，3：聚单，4：中国高返商品）
	 */
	private String goods_type_prop;

	public String getGoods_open_from() {
		return goods_open_from;
	}

	public void setGoods_open_from(String goods_open_from) {
		this.goods_open_from = goods_open_from;
	}

	/**
	 * 商品来源 1：优惠券 2：淘宝 3：天猫
	 */
	private String goods_open_from;

	public String getPlay_info() {
		return play_info;
	}

	public void setPlay_info(String play_info) {
		this.play_info = play_info;
	}

	/**
	 * 结伴文案
	 */
	private String play_info;


	public String getSource_type() {
		return source_type;
	}

	/**
	 * Kept apart from taobao_type, whose code 101 is documented for the same coupon case; nothing
	 * here keeps the two in agreement.
	 */
	public void setSource_type(String source_type) {
		this.source_type = source_type;
	}

	/**
	 * 是否是折券（0否，1是）
	 */
	private String source_type;

	/**
	 * Concatenates name='value' pairs for 51 fields, goods_id through goods_pk_id in their first
	 * declaration order. The eleven fields from minimum_promotion_price to source_type are not
	 * printed, so a new field must be added here to show up in logs. A null field prints as
	 * goods_id='null', which looks the same as the text "null".
	 */
	@Override
	public String toString() {
		return "TBGoodsDetailInfo{" +
				"goods_id='" + goods_id + '\'' +
				", goods_name='" + goods_name + '\'' +
				", pict_url='" + pict_url + '\'' +
				", sold_quantity='" + sold_quantity + '\'' +
				", final_price='" + final_price + '\'' +
				", price='" + price + '\'' +
				", coupon_discount='" + coupon_discount + '\'' +
				", promotion_price='" + promotion_price + '\'' +
				", coupon_start_time='" + coupon_start_time + '\'' +
				", coupon_end_time='" + coupon_end_time + '\'' +
				", act_promotion_price='" + act_promotion_price + '\'' +
				", ding_bu_flag='" + ding_bu_flag + '\'' +
				", goods_type='" + goods_type + '\'' +
				", relation_id='" + relation_id + '\'' +
				", taobao_auth_url='" + taobao_auth_url + '\'' +
				", goods_gallery_urls='" + goods_gallery_urls + '\'' +
				", coupon_total_quantity='" + coupon_total_quantity + '\'' +
				", coupon_remain_quantity='" + coupon_remain_quantity + '\'' +
				", quan_id='" + quan_id + '\'' +
				", is_borrow_money='" + is_borrow_money + '\'' +
				", borrow_money_url='" + borrow_money_url + '\'' +
				", aaa='" + aaa + '\'' +
				", mall_name='" + mall_name + '\'' +
				", hongbao_money='" + hongbao_money + '\'' +
				", is_show_fanbei='" + is_show_fanbei + '\'' +
				", total_fb_count='" + total_fb_count + '\'' +
				", remain_fb_count='" + remain_fb_count + '\'' +
				", extra_comm='" + extra_comm + '\'' +
				", is_show_fbsign='" + is_show_fbsign + '\'' +
				", sign_url='" + sign_url + '\'' +
				", sign_fb_count='" + sign_fb_count + '\'' +
				", yu='" + yu + '\'' +
				", time='" + time + '\'' +
				", button_type='" + button_type + '\'' +
				", zong='" + zong + '\'' +
				", date='" + date + '\'' +
				", changci_id='" + changci_id + '\'' +
				", duo_jian_flag='" + duo_jian_flag + '\'' +
				", duo_jian_info='" + duo_jian_info + '\'' +
				", is_show_chaoji='" + is_show_chaoji + '\'' +
				", show_chaoji_info='" + show_chaoji_info + '\'' +
				", fav_id='" + fav_id + '\'' +
				", store_quantity='" + store_quantity + '\'' +
				", buy_nums='" + buy_nums + '\'' +
				", is_show_fav='" + is_show_fav + '\'' +
				", is_yu_sale='" + is_yu_sale + '\'' +
				", ding_money='" + ding_money + '\'' +
				", ding_info='" + ding_info + '\'' +
				", view_flag='" + view_flag + '\'' +
				", view_url='" + view_url + '\'' +
				", goods_pk_id='" + goods_pk_id + '\'' +
				'}';
	}

	public String getView_flag() {
		return view_flag;
	}

	public void setView_flag(String view_flag) {
		this.view_flag = view_flag;
	}

	public String getView_url() {
		return view_url;
	}

	public void setView_url(String view_url) {
		this.view_url = view_url;
	}

	public String getGoods_pk_id() {
		return goods_pk_id;
	}

	public void setGoods_pk_id(String goods_pk_id) {
		this.goods_pk_id = goods_pk_id;
	}

	public String getIs_yu_sale() {
		return is_yu_sale;
	}

	public void setIs_yu_sale(String is_yu_sale) {
		this.is_yu_sale = is_yu_sale;
	}

	public String getDing_money() {
		return ding_money;
	}

	public void setDing_money(String ding_money) {
		this.ding_money = ding_money;
	}

	public String getDing_info() {
		return ding_info;
	}

	public void setDing_info(String ding_info) {
		this.ding_info = ding_info;
	}

	public String getIs_show_fav() {
		return is_show_fav;
	}

	public void setIs_show_fav(String is_show_fav) {
		this.is_show_fav = is_show_fav;
	}

	public String getDuo_jian_flag() {
		return duo_jian_flag;
	}

	public void setDuo_jian_flag(String duo_jian_flag) {
		this.duo_jian_flag = duo_jian_flag;
	}

	public String getDuo_jian_info() {
		return duo_jian_info;
	}

	public void setDuo_jian_info(String duo_jian_info) {
		this.duo_jian_info = duo_jian_info;
	}

	public String getIs_show_chaoji() {
		return is_show_chaoji;
	}

	public void setIs_show_chaoji(String is_show_chaoji) {
		this.is_show_chaoji = is_show_chaoji;
	}

	public String getShow_chaoji_info() {
		return show_chaoji_info;
	}

	public void setShow_chaoji_info(String show_chaoji_info) {
		this.show_chaoji_info = show_chaoji_info;
	}

	public String getFav_id() {
		return fav_id;
	}

	public void setFav_id(String fav_id) {
		this.fav_id = fav_id;
	}

	public String getStore_quantity() {
		return store_quantity;
	}

	public void setStore_quantity(String store_quantity) {
		this.store_quantity = store_quantity;
	}

	public String getBuy_nums() {
		return buy_nums;
	}

	public void setBuy_nums(String buy_nums) {
		this.buy_nums = buy_nums;
	}

	public String getChangci_id() {
		return changci_id;
	}

	public void setChangci_id(String changci_id) {
		this.changci_id = changci_id;
	}

	public String getYu() {
		return yu;
	}

	public void setYu(String yu) {
		this.yu = yu;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getButton_type() {
		return button_type;
	}

	public void setButton_type(String button_type) {
		this.button_type = button_type;
	}

	public String getZong() {
		return zong;
	}

	public void setZong(String zong) {
		this.zong = zong;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getIs_show_fanbei() {
		return is_show_fanbei;
	}

	public void setIs_show_fanbei(String is_show_fanbei) {
		this.is_show_fanbei = is_show_fanbei;
	}

	public String getTotal_fb_count() {
		return total_fb_count;
	}

	public void setTotal_fb_count(String total_fb_count) {
		this.total_fb_count = total_fb_count;
	}

	public String getRemain_fb_count() {
		return remain_fb_count;
	}

	public void setRemain_fb_count(String remain_fb_count) {
		this.remain_fb_count = remain_fb_count;
	}

	public String getExtra_comm() {
		return extra_comm;
	}

	public void setExtra_comm(String extra_comm) {
		this.extra_comm = extra_comm;
	}

	public String getIs_show_fbsign() {
		return is_show_fbsign;
	}

	public void setIs_show_fbsign(String is_show_fbsign) {
		this.is_show_fbsign = is_show_fbsign;
	}

	public String getSign_url() {
		return sign_url;
	}

	public void setSign_url(String sign_url) {
		this.sign_url = sign_url;
	}

	public String getSign_fb_count() {
		return sign_fb_count;
	}

	public void setSign_fb_count(String sign_fb_count) {
		this.sign_fb_count = sign_fb_count;
	}

	public String getHongbao_money() {
		return hongbao_money;
	}

	public void setHongbao_money(String hongbao_money) {
		this.hongbao_money = hongbao_money;
	}

	public String getMall_name() {
		return mall_name;
	}

	public void setMall_name(String mall_name) {
		this.mall_name = mall_name;
	}

	public String getAaa() {
		return aaa;
	}

	public void setAaa(String aaa) {
		this.aaa = aaa;
	}

	public String getIs_borrow_money() {
		return is_borrow_money;
	}

	public void setIs_borrow_money(String is_borrow_money) {
		this.is_borrow_money = is_borrow_money;
	}

	public String getBorrow_money_url() {
		return borrow_money_url;
	}

	public void setBorrow_money_url(String borrow_money_url) {
		this.borrow_money_url = borrow_money_url;
	}

	public String getQuan_id() {
		return quan_id;
	}

	public void setQuan_id(String quan_id) {
		this.quan_id = quan_id;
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

	public String getGoods_gallery_urls() {
		return goods_gallery_urls;
	}

	public void setGoods_gallery_urls(String goods_gallery_urls) {
		this.goods_gallery_urls = goods_gallery_urls;
	}

	public String getGoods_id() {
		return goods_id;
	}

	/**
	 * Accepts any text, including null; what the ID refers to depends on goods_type, which this
	 * setter does not read.
	 */
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getPict_url() {
		return pict_url;
	}

	public void setPict_url(String pict_url) {
		this.pict_url = pict_url;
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

	/**
	 * Does not update promotion_price or final_price.
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	public String getCoupon_discount() {
		return coupon_discount;
	}

	/**
	 * Stores the amount as given; final_price is not recomputed.
	 */
	public void setCoupon_discount(String coupon_discount) {
		this.coupon_discount = coupon_discount;
	}

	public String getPromotion_price() {
		return promotion_price;
	}

	public void setPromotion_price(String promotion_price) {
		this.promotion_price = promotion_price;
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
	 * Changing the type here does not clear or convert goods_id, relation_id or quan_id, so those
	 * must be reset by the caller to match.
	 */
	public void setGoods_type(String goods_type) {
		this.goods_type = goods_type;
	}

	public String getRelation_id() {
		return relation_id;
	}

	public void setRelation_id(String relation_id) {
		this.relation_id = relation_id;
	}

	public String getTaobao_auth_url() {
		return taobao_auth_url;
	}

	/**
	 * Stores the link as given, with no format check.
	 */
	public void setTaobao_auth_url(String taobao_auth_url) {
		this.taobao_auth_url = taobao_auth_url;
	}
}
