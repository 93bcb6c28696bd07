/*
 * Sends one goods item's share details to the server's /taoBaoGoodsToShare endpoint and hands the
 * JSON reply back to the caller through a Handler. The constructor only stores the values. run
 * builds a string map from them, merges it through BaseMap.getMapAll with the stored context,
 * appends a sign computed over the merged map, then posts it. A reply arrives as message what 7
 * with the JSON string in obj. Any exception while building or posting sends an empty message what
 * 8 instead, so the handler must tell the two cases apart by what alone.
 */
package com.talvirio.pdk.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;

import java.util.HashMap;
import java.util.Map;

public class TBShareThread implements Runnable {
	private String goods_name;
	private String goods_image_url;
	private String goods_price;
	private String sold_quantity;
	private String coupon_amount;
	private String goods_type;
	private String code;
	private String good_id;
	private String quan_id;
	private Context mContext;
	private Handler mHandler;
	private String share_download;
	private String changci_id;
	private String duo_jian_info;
	private String is_yu_sale;
	private String ding_money;
	private String ding_info;
	private String old_price;
	private String short_url_flag;
	private String good_source;
	private String good_source_id;
	private String goods_type_prop;
	private String play_info;

	/**
	 * Stores its arguments as given with no checks; nulls are cleaned up only later in run, and
	 * only for some fields.
	 */
	public TBShareThread(String goods_name, String goods_image_url,
                         String goods_price, String sold_quantity,
                         String coupon_amount, String goods_type,
                         String code, String good_id, String quan_id, Context mContext,
						 Handler mHandler, String share_download, String changci_id,
						 String duo_jian_info, String is_yu_sale, String ding_money,
						 String ding_info, String old_price, String short_url_flag,
						 String good_source, String good_source_id, String goods_type_prop,
						 String play_info) {
		super();
		this.goods_name = goods_name;
		this.goods_image_url = goods_image_url;
		this.goods_price = goods_price;
		this.sold_quantity = sold_quantity;
		this.coupon_amount = coupon_amount;
		this.goods_type = goods_type;
		this.code = code;
		this.good_id = good_id;
		this.quan_id = quan_id;
		this.mContext = mContext;
		this.mHandler = mHandler;
		this.share_download = share_download;
		this.changci_id = changci_id;
		this.duo_jian_info = duo_jian_info;
		this.is_yu_sale = is_yu_sale;
		this.ding_money = ding_money;
		this.ding_info = ding_info;
		this.old_price = old_price;
		this.short_url_flag = short_url_flag;
		this.good_source = good_source;
		this.good_source_id = good_source_id;
		this.goods_type_prop = goods_type_prop;
		this.play_info = play_info;
	}

	@Override
	public void run() {
		try {
			Map<String, String> param = new HashMap<String, String>();

			// A missing or empty coupon amount is rewritten to "0" on the field itself, so a
			// second run on the same object already finds "0" there.
			if (coupon_amount == null || "".equals(coupon_amount)) {
				coupon_amount = "0";
			}
			// These first twelve values go in as they are, so a null here becomes a null map value
			// rather than an empty string.
			param.put("code", code);
			param.put("good_id", good_id);
			param.put("quan_id", quan_id);
			param.put("goods_name", goods_name);
			param.put("goods_image_url", goods_image_url);
			param.put("goods_price", goods_price);
			param.put("sold_quantity", sold_quantity);
			param.put("coupon_amount", coupon_amount);
			param.put("goods_type", goods_type);
			param.put("share_download", share_download);
			param.put("changci_id", changci_id);
			param.put("duo_jian_info", duo_jian_info);
			// From here each optional field is sent as "" when null; for example, a null old_price
			// is posted as old_price="".
			param.put("is_yu_sale", is_yu_sale == null ? "" : is_yu_sale );
			param.put("ding_money", ding_money == null ? "" : ding_money );
			param.put("ding_info", ding_info == null ? "" : ding_info );
			param.put("old_price", old_price == null ? "" : old_price );
			param.put("short_url_flag", short_url_flag == null ? "" : short_url_flag );
			param.put("good_source", good_source == null ? "" : good_source );
			param.put("good_source_id", good_source_id == null ? "" : good_source_id );
			param.put("goods_type_prop", goods_type_prop == null ? "" : goods_type_prop );
			param.put("play_info", play_info == null ? "" : play_info );
			// The map returned by getMapAll replaces param, so every later step works on that
			// merged map.
			param = BaseMap.getMapAll(param, mContext);
			// The sign is added last so it is computed over every other entry, including whatever
			// getMapAll merged in, and never over itself.
			param.put("sign", HttpConBase.createSign(param));
			String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/taoBaoGoodsToShare", param, "utf-8");
			// Message.obtain takes a pooled Message; the JSON string rides in obj for the handler
			// to read on its own looper thread.
			Message msg = Message.obtain();
			msg.what = 7;
			msg.obj = jsonData;
			mHandler.sendMessage(msg);

		} catch (Exception e) {
			e.printStackTrace();
			// The failure message carries no obj, so the handler gets no reply text on this path.
			mHandler.sendEmptyMessage(8);
		}

	}

}
