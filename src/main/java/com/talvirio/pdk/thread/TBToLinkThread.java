/*
 * Asks the server's /taoBaoGoodsToLink endpoint for a link to one goods item and coupon, posting a
 * signed map built the same way as in TBShareThread. The JSON reply reaches the handler as what 5
 * with the string in obj. Any exception sends an empty what 6.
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

public class TBToLinkThread implements Runnable {
	private String goods_id;
	private String quan_id;
	private String code;
	private Context mContext;
	private Handler mHandler;
	private String changci_id;
	private String goods_type;

	public TBToLinkThread(String goods_id,String quan_id,String code,Context mContext,Handler mHandler,String changci_id,String goods_type){
		this.goods_id = goods_id;
		this.quan_id = quan_id;
		this.code = code;
		this.mContext = mContext;
		this.mHandler = mHandler;
		this.changci_id = changci_id;
		this.goods_type = goods_type;
	}
	@Override
	public void run() {
		try {
			Map<String, String> param = new HashMap<String, String>();
			param.put("code", code);
			param.put("goods_id", goods_id);
			// Only quan_id is replaced by "" when null; the other values, including changci_id and
			// goods_type, are sent as given.
			param.put("quan_id",quan_id == null ? "" : quan_id);
			param.put("changci_id",changci_id);
			param.put("goods_type",goods_type);
			param = BaseMap.getMapAll(param, mContext);
			// Signing follows the merge so that the sign covers the merged entries.
			param.put("sign", HttpConBase.createSign(param));
			String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() +"/taoBaoGoodsToLink",param, "utf-8");
			Message msg = Message.obtain();
			msg.what = 5;
			msg.obj = jsonData;
			mHandler.sendMessage(msg);
			
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(6);
		}
		
	}

}
