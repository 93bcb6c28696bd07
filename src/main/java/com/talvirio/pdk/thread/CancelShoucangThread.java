/*
 * Removes a favourite by POSTing code and fav_id to /fav/del, after the shared getMapAll extension
 * and signing. The Handler then gets what 31 with the response string, or an empty what 32 on any
 * exception.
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

/**
 * 取消收藏
 */
public class CancelShoucangThread implements Runnable {

    private String fav_id;
    private Context mContext;
    private Handler hd;
    private String code;

    public CancelShoucangThread(String productId, Context mContext, Handler hd, String code) {
        // The value passed as productId is stored here and sent under the fav_id key.
        this.fav_id = productId;
        this.mContext = mContext;
        this.hd = hd;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            Map<String, String> map0 = new HashMap<String, String>();
            map0.put("code", code);
            map0.put("fav_id", fav_id);
            map0 = BaseMap.getMapAll(map0, mContext);
            // Signing comes after getMapAll so the sign's input includes the fields that call
            // adds.
            map0.put("sign", HttpConBase.createSign(map0));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/fav/del", map0,
                    "utf-8");
            Message msg = Message.obtain();
            msg.what = 31;
            msg.obj = result;
            hd.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            hd.sendEmptyMessage(32);
        }
    }

}
