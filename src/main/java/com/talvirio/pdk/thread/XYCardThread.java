/*
 * Requests share details for one card from the server's /shareCardInfo endpoint. The constructor
 * stores the values; run puts them into a map, merges it through BaseMap.getMapAll with the
 * context, signs it and posts it. The JSON reply reaches the handler as what 0 with the string in
 * obj. Any exception sends an empty what 1.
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

public class XYCardThread implements Runnable {
    private String code;
    private String card_id;
    private String share_type;
    private Handler handler;
    private Context context;


    public XYCardThread(Handler handler, Context context, String code, String card_id, String share_type) {
        this.handler = handler;
        this.context = context;
        this.code = code;
        this.card_id = card_id;
        this.share_type = share_type;
    }

    @Override
    public void run() {
        try {
            Map<String, String> param = new HashMap<String, String>();
            param.put("code", code);
            param.put("card_id", card_id);
            param.put("share_type", share_type);
            param = BaseMap.getMapAll(param, context);
            // The sign must come after the merge so it covers the merged entries; it is never part
            // of its own input.
            param.put("sign", HttpConBase.createSign(param));
            String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/shareCardInfo", param, "utf-8");
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = jsonData;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(1);
        }

    }

}
