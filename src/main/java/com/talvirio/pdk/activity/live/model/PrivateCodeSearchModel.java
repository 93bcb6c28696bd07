/*
 * Holds the result of a search made with a share code or share link, as plain strings and nested
 * objects, with no logic beyond getters and setters. The outer model keeps flat live-room fields
 * and also a nested LiveData that has fields of the same names. The two copies are not linked, so
 * setting one never updates the other. LikeSearchData and Tao_search_data hold goods results, and
 * code_type sits beside them. Each setter stores its argument exactly as given, null included, and
 * nothing is checked or converted.
 */
package com.talvirio.pdk.activity.live.model;

/**
 * 通过口令分享码进行相似搜索或分享链接搜索将获得的数据转成model
 */
public class PrivateCodeSearchModel {
	/**
	 * Separate from the flat live fields below: setLive_data does not copy into them, and the flat
	 * setters do not write into this object.
	 */
	private LiveData live_data;
	private LikeSearchData like_search_data;
	/**
	 * The type is the inner class Tao_search_data, so outside this class an instance can only be
	 * built through an existing outer model, as outer.new Tao_search_data().
	 */
	private Tao_search_data tao_search_data;
	/**
	 * Kept as free text; no code here ties its value to which of the three nested objects is
	 * non-null.
	 */
	private String code_type;
	/**
	 * These five flat fields repeat names found in LiveData, as do room_title through live_hot
	 * below, and each stays null until its own setter runs.
	 */
	private String room_image, room_live_time, live_id, playback_url, nick_name;
	private String room_title; // 直播间标题
	private String url;// 直播url
	private String live_status;
	private String notice;
	private String live_hot; // 直播热度
	
	public LiveData getLive_data() {
		return live_data;
	}

	/**
	 * Stores the reference itself, so later changes made through that LiveData's setters also show
	 * through getLive_data.
	 */
	public void setLive_data(LiveData live_data) {
		this.live_data = live_data;
	}

	public LikeSearchData getLike_search_data() {
		return like_search_data;
	}

	public void setLike_search_data(LikeSearchData like_search_data) {
		this.like_search_data = like_search_data;
	}


	public Tao_search_data getTao_search_data() {
		return tao_search_data;
	}

	public void setTao_search_data(Tao_search_data tao_search_data) {
		this.tao_search_data = tao_search_data;
	}

	public String getCode_type() {
		return code_type;
	}

	public void setCode_type(String code_type) {
		this.code_type = code_type;
	}

	public String getLive_status() {
		return live_status;
	}

	public void setLive_status(String live_status) {
		this.live_status = live_status;
	}

	public String getRoom_image() {
		return room_image;
	}

	public void setRoom_image(String room_image) {
		this.room_image = room_image;
	}

	public String getRoom_title() {
		return room_title;
	}

	public void setRoom_title(String room_title) {
		this.room_title = room_title;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPlayback_url() {
		return playback_url;
	}

	public void setPlayback_url(String playback_url) {
		this.playback_url = playback_url;
	}

	public String getRoom_live_time() {
		return room_live_time;
	}

	public void setRoom_live_time(String room_live_time) {
		this.room_live_time = room_live_time;
	}
	
	/**
	 * Heat is a String, so any sorting or arithmetic on it needs parsing by the caller, who must
	 * handle null or non-numeric text.
	 */
	public String getLive_hot() {
		return live_hot;
	}

	public void setLive_hot(String live_hot) {
		this.live_hot = live_hot;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getLive_id() {
		return live_id;
	}

	public void setLive_id(String live_id) {
		this.live_id = live_id;
	}



	/**
	 * Non-static inner class: each instance holds a hidden reference to its outer model. Outside
	 * the outer class's instance code, it must be created as outer.new LiveData().
	 */
	public class LiveData{
		private String live_id;
		private String room_live_time;
		private String room_image;
		private String room_title;
		private String live_status;
		private String notice;
		/**
		 * nick_name and playback_url share one declaration but are two independent fields.
		 */
		private String nick_name,playback_url;
		private String live_hot; // 直播热度
		private String url;
		
		public String getLive_id() {
			return live_id;
		}
		public void setLive_id(String live_id) {
			this.live_id = live_id;
		}
		public String getRoom_live_time() {
			return room_live_time;
		}
		public void setRoom_live_time(String room_live_time) {
			this.room_live_time = room_live_time;
		}
		public String getRoom_image() {
			return room_image;
		}
		public void setRoom_image(String room_image) {
			this.room_image = room_image;
		}
		public String getNick_name() {
			return nick_name;
		}
		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}
		public String getPlayback_url() {
			return playback_url;
		}
		public void setPlayback_url(String playback_url) {
			this.playback_url = playback_url;
		}
		public String getRoom_title() {
			return room_title;
		}
		public void setRoom_title(String room_title) {
			this.room_title = room_title;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getLive_status() {
			return live_status;
		}
		public void setLive_status(String live_status) {
			this.live_status = live_status;
		}
		public String getNotice() {
			return notice;
		}
		public void setNotice(String notice) {
			this.notice = notice;
		}
		public String getLive_hot() {
			return live_hot;
		}
		public void setLive_hot(String live_hot) {
			this.live_hot = live_hot;
		}
		
		
	}

	/**
	 * Static nested class, so unlike LiveData and Tao_search_data it can be created on its own,
	 * without an outer model.
	 */
	public static class LikeSearchData{
		private String app_id;
		private String page_path;
		private String user_name;
		private String show_flag;

		/**
		 * Like every other field here, the type, auth and flag fields are plain Strings, and no
		 * method compares them against any expected set of values.
		 */
		private String goods_type_prop;
		private String goods_detail_type;
		private String taobao_auth_url;
		private String goods_type;
		private String is_auth;
		/**
		 * goodsSign and zsDuoId start as empty strings, so their getters return "" rather than
		 * null until they are set. Passing null to their setters removes that default.
		 */
		private String goodsSign = "";
		private String zsDuoId = "";
		/**
		 * Seven fields in one declaration; prices and discounts are kept as text, and nothing here
		 * parses them or checks that they are consistent with each other.
		 */
		private String goods_id, goods_image, goods_name, goods_coupon_discount, goods_final_price, goods_zuan, buy_url;
		private String quan_id;
		private String pddActUrl;
		private String pddOfficialBu;

		public String getPddActUrl() {
			return pddActUrl;
		}

		public void setPddActUrl(String pddActUrl) {
			this.pddActUrl = pddActUrl;
		}

		public String getPddOfficialBu() {
			return pddOfficialBu;
		}

		public void setPddOfficialBu(String pddOfficialBu) {
			this.pddOfficialBu = pddOfficialBu;
		}

		public String getApp_id() {
			return app_id;
		}

		public void setApp_id(String app_id) {
			this.app_id = app_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public String getPage_path() {
			return page_path;
		}

		public void setPage_path(String page_path) {
			this.page_path = page_path;
		}

		public String getShow_flag() {
			return show_flag;
		}

		public void setShow_flag(String show_flag) {
			this.show_flag = show_flag;
		}

		public String getGoods_type_prop() {
			return goods_type_prop;
		}

		public void setGoods_type_prop(String goods_type_prop) {
			this.goods_type_prop = goods_type_prop;
		}

		public String getGoods_detail_type() {
			return goods_detail_type;
		}

		public void setGoods_detail_type(String goods_detail_type) {
			this.goods_detail_type = goods_detail_type;
		}

		public String getTaobao_auth_url() {
			return taobao_auth_url;
		}

		public void setTaobao_auth_url(String taobao_auth_url) {
			this.taobao_auth_url = taobao_auth_url;
		}


		public String getGoods_type() {
			return goods_type;
		}

		public void setGoods_type(String goods_type) {
			this.goods_type = goods_type;
		}

		public String getIs_auth() {
			return is_auth;
		}

		public void setIs_auth(String is_auth) {
			this.is_auth = is_auth;
		}

		public String getGoods_id() {
			return goods_id;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

		/**
		 * Returns "" for a fresh object, unlike most getters in this class, which return null
		 * until set.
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

		public String getGoods_image() {
			return goods_image;
		}

		public void setGoods_image(String goods_image) {
			this.goods_image = goods_image;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}

		public String getGoods_coupon_discount() {
			return goods_coupon_discount;
		}

		public void setGoods_coupon_discount(String goods_coupon_discount) {
			this.goods_coupon_discount = goods_coupon_discount;
		}

		public String getGoods_final_price() {
			return goods_final_price;
		}

		public void setGoods_final_price(String goods_final_price) {
			this.goods_final_price = goods_final_price;
		}

		public String getGoods_zuan() {
			return goods_zuan;
		}

		public void setGoods_zuan(String goods_zuan) {
			this.goods_zuan = goods_zuan;
		}

		public String getBuy_url() {
			return buy_url;
		}

		public void setBuy_url(String buy_url) {
			this.buy_url = buy_url;
		}

		public String getQuan_id() {
			return quan_id;
		}

		public void setQuan_id(String quan_id) {
			this.quan_id = quan_id;
		}
	}
	/**
	 * Also a non-static inner class, so it needs an enclosing PrivateCodeSearchModel in order to
	 * be created.
	 */
	public class Tao_search_data{
		/**
		 * Public, so callers can read or write it directly without going through the accessors.
		 * The accessors add no checks, so both routes behave the same.
		 */
		public String goods_name;

		public String getGoods_name() {
			return goods_name;
		}

		/**
		 * Overwrites the field unconditionally; there is no separate state to keep in step with
		 * it.
		 */
		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}
	}
}
