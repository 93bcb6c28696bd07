/*
 * Posts a signed check for one goods item, coupon and platform to the server's /qiang/check
 * endpoint. The reply goes back to the handler as what 19 with the JSON string in obj, or as an
 * empty what 20 on any exception.
 */
package com.talvirio.pdk.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.utils.HttpConBase;

import java.util.HashMap;
import java.util.Map;

public class TimerLimitCheckThread implements Runnable {
	private String id;
	private String code;
	private String goods_id;
	private String quan_id;
	private String goods_plat;
	private Handler mHandler;
	private Context mContext;

	public TimerLimitCheckThread(String code, String id, String goods_id, String quan_id, String goods_plat, Handler mHandler, Context mContext) {
		this.code = code;
		this.id = id;
		this.goods_id = goods_id;
		this.quan_id = quan_id;
		this.goods_plat = goods_plat;
		this.mHandler = mHandler;
		this.mContext = mContext;
	}

	@Override
	public void run() {
		try {
			// This map is not passed through BaseMap.getMapAll, so the request holds only the five
			// values below plus the sign.
			Map<String, String> param = new HashMap<String, String>();
			param.put("code", code);
			param.put("id", id);
			param.put("goods_id", goods_id);
			param.put("quan_id", quan_id);
			param.put("goods_plat", goods_plat);
			// The sign covers exactly these five entries; a null value stays null in the map.
			param.put("sign", HttpConBase.createSign(param));
			String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/qiang/check", param, "utf-8");
			Message msg = Message.obtain();
			msg.what = 19;
			msg.obj = jsonData;
			mHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(20);
		}
	}
}
