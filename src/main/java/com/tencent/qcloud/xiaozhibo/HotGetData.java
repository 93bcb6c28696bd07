/*
 * Holds one ranking payload: four summary values kept as strings (amount, bobi, hot, like) and
 * four lists of ranked users, one per ranking kind. Each entry type carries the same six user
 * fields (duoke_id, user_type, nickname, avatar, live_status and follow_status) plus one metric of
 * its own, and HotRank also carries a rank string. Every value, counts included, is a String, so
 * callers must parse numbers themselves. The class has only plain accessors, and each list getter
 * returns the stored list itself, so changes a caller makes to it show up in this object.
 */
package com.tencent.qcloud.xiaozhibo;

import java.util.ArrayList;

public class HotGetData {
	/**
	 * Fields have package access, so code in this package can read them without the accessors; the
	 * list fields stay null until a setter or other code assigns them.
	 */
	ArrayList<OrderRank> order_rank;
	String amount;
	String bobi;
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBobi() {
		return bobi;
	}

	public void setBobi(String bobi) {
		this.bobi = bobi;
	}

	/**
	 * hot and like are declared further down, after their accessors; Java allows this because
	 * field declaration order does not limit use inside methods.
	 */
	public String getHot() {
		return hot;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public String getLike() {
		return like;
	}

	public void setLike(String like) {
		this.like = like;
	}

	String hot;
	String like;

	/**
	 * Only the four lists are printed; amount, bobi, hot and like are left out, and each list is
	 * rendered through its elements' own toString.
	 */
	@Override
	public String toString() {
		return "HotGetData{" +
                "order_rank=" + order_rank +
                ", gift_rank=" + gift_rank +
                ", hot_rank=" + hot_rank +
                ", time_rank=" + time_rank +
                '}';
	}

	public ArrayList<OrderRank> getOrder_rank() {
		return order_rank;
	}

	public void setOrder_rank(ArrayList<OrderRank> order_rank) {
		this.order_rank = order_rank;
	}

	public ArrayList<GiftRank> getGift_rank() {
		return gift_rank;
	}

	public void setGift_rank(ArrayList<GiftRank> gift_rank) {
		this.gift_rank = gift_rank;
	}

	public ArrayList<HotRank> getHot_rank() {
		return hot_rank;
	}

	public void setHot_rank(ArrayList<HotRank> hot_rank) {
		this.hot_rank = hot_rank;
	}

	/**
	 * This is the last accessor pair; gift_rank, hot_rank and time_rank themselves are declared
	 * just below.
	 */
	public ArrayList<TimeRank> getTime_rank() {
		return time_rank;
	}

	public void setTime_rank(ArrayList<TimeRank> time_rank) {
		this.time_rank = time_rank;
	}

	ArrayList<GiftRank> gift_rank;
	ArrayList<HotRank> hot_rank;
	ArrayList<TimeRank> time_rank;

	/**
	 * Entry in order_rank, whose own metric is order_count. As a non-static inner class it can
	 * only be built through an enclosing instance, e.g. data.new OrderRank().
	 */
	public class OrderRank{

		@Override
		public String toString() {
			// Each string field is wrapped in single quotes, so a null value prints as 'null'
			// rather than as an empty pair.
			return "OrderRank{" +
                    "duoke_id='" + duoke_id + '\'' +
                    ", user_type='" + user_type + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", order_count='" + order_count + '\'' +
                    ", live_status='" + live_status + '\'' +
                    ", follow_status='" + follow_status + '\'' +
                    '}';
		}

		String duoke_id;
		String user_type;
		String nickname;
		String avatar;
		String order_count;
		String live_status;
		String follow_status;

		public String getDuoke_id() {
			return duoke_id;
		}

		public void setDuoke_id(String duoke_id) {
			this.duoke_id = duoke_id;
		}

		public String getUser_type() {
			return user_type;
		}

		public void setUser_type(String user_type) {
			this.user_type = user_type;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getOrder_count() {
			return order_count;
		}

		public void setOrder_count(String order_count) {
			this.order_count = order_count;
		}

		public String getLive_status() {
			return live_status;
		}

		public void setLive_status(String live_status) {
			this.live_status = live_status;
		}

		public String getFollow_status() {
			return follow_status;
		}

		public void setFollow_status(String follow_status) {
			this.follow_status = follow_status;
		}
	}

	/**
	 * Entry in gift_rank; it has the same layout as OrderRank, with gift_value in place of
	 * order_count.
	 */
	public class GiftRank{

		@Override
		public String toString() {
			return "GiftRank{" +
                    "duoke_id='" + duoke_id + '\'' +
                    ", user_type='" + user_type + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", gift_value='" + gift_value + '\'' +
                    ", live_status='" + live_status + '\'' +
                    ", follow_status='" + follow_status + '\'' +
                    '}';
		}

		String duoke_id;
		String user_type;
		String nickname;
		String avatar;
		String gift_value;
		String live_status;
		String follow_status;

		public String getDuoke_id() {
			return duoke_id;
		}

		public void setDuoke_id(String duoke_id) {
			this.duoke_id = duoke_id;
		}

		public String getUser_type() {
			return user_type;
		}

		public void setUser_type(String user_type) {
			this.user_type = user_type;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getGift_value() {
			return gift_value;
		}

		public void setGift_value(String gift_value) {
			this.gift_value = gift_value;
		}

		public String getLive_status() {
			return live_status;
		}

		public void setLive_status(String live_status) {
			this.live_status = live_status;
		}

		public String getFollow_status() {
			return follow_status;
		}

		public void setFollow_status(String follow_status) {
			this.follow_status = follow_status;
		}
	}

	/**
	 * Entry in hot_rank; unlike the other three it adds its own hot_rank string before duoke_id,
	 * which shares its name with the outer list field but holds a single value.
	 */
	public class HotRank{

		@Override
		public String toString() {
			return "HotRank{" +
                    "hot_rank='" + hot_rank + '\'' +
                    ", duoke_id='" + duoke_id + '\'' +
                    ", user_type='" + user_type + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", hot_value='" + hot_value + '\'' +
                    ", live_status='" + live_status + '\'' +
                    ", follow_status='" + follow_status + '\'' +
                    '}';
		}

		String hot_rank;
		String duoke_id;
		String user_type;
		String nickname;
		String avatar;
		String hot_value;
		String live_status;
		String follow_status;

		/**
		 * Inside HotRank this returns the entry's own hot_rank string, because the inner field
		 * hides the outer list of the same name.
		 */
		public String getHot_rank() {
			return hot_rank;
		}

		public void setHot_rank(String hot_rank) {
			this.hot_rank = hot_rank;
		}

		public String getDuoke_id() {
			return duoke_id;
		}

		public void setDuoke_id(String duoke_id) {
			this.duoke_id = duoke_id;
		}

		public String getUser_type() {
			return user_type;
		}

		public void setUser_type(String user_type) {
			this.user_type = user_type;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		/**
		 * Like every metric here it stays text; e.g. a value of "120" must be parsed before it can
		 * be compared with another entry.
		 */
		public String getHot_value() {
			return hot_value;
		}

		public void setHot_value(String hot_value) {
			this.hot_value = hot_value;
		}

		public String getLive_status() {
			return live_status;
		}

		public void setLive_status(String live_status) {
			this.live_status = live_status;
		}

		public String getFollow_status() {
			return follow_status;
		}

		public void setFollow_status(String follow_status) {
			this.follow_status = follow_status;
		}
	}

	/**
	 * Entry in time_rank; it has the same layout as OrderRank, with watch_time as its metric.
	 */
	public class TimeRank{

		@Override
		public String toString() {
			return "TimeRank{" +
                    "duoke_id='" + duoke_id + '\'' +
                    ", user_type='" + user_type + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", watch_time='" + watch_time + '\'' +
                    ", live_status='" + live_status + '\'' +
                    ", follow_status='" + follow_status + '\'' +
                    '}';
		}

		String duoke_id;
		String user_type;
		String nickname;
		String avatar;
		String watch_time;
		String live_status;
		String follow_status;

		public String getDuoke_id() {
			return duoke_id;
		}

		public void setDuoke_id(String duoke_id) {
			this.duoke_id = duoke_id;
		}

		public String getUser_type() {
			return user_type;
		}

		public void setUser_type(String user_type) {
			this.user_type = user_type;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getWatch_time() {
			return watch_time;
		}

		/**
		 * The value is stored as given with no check of format or range, so an empty or null
		 * watch_time passes through unchanged.
		 */
		public void setWatch_time(String watch_time) {
			this.watch_time = watch_time;
		}

		public String getLive_status() {
			return live_status;
		}

		public void setLive_status(String live_status) {
			this.live_status = live_status;
		}

		public String getFollow_status() {
			return follow_status;
		}

		/**
		 * follow_status is kept as the raw string; nothing here maps it to a boolean.
		 */
		public void setFollow_status(String follow_status) {
			this.follow_status = follow_status;
		}
	}

}
