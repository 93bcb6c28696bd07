/*
 * Runnable that posts the user's code, real name and Alipay account to the backend and reports the
 * reply to handler; run it on a worker thread, since run waits for the response.
 */
package com.talvirio.pdk.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.uikit.common.BaseMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改提现支付宝账号
 */
public class AlipayThread implements Runnable {

    private Handler handler;
    private Context context;
    private String code;
    private String real_name;
    private String alipay;

    public AlipayThread(Handler handler, Context context, String code, String real_name, String alipay) {
        super();
        this.handler = handler;
        this.context = context;
        this.code = code;
        this.real_name = real_name;
        this.alipay = alipay;
    }

    /**
     * Posts to /tixian/setAlipay. Saves the Alipay account and its holder's name. The handler gets
     * what=1 with the response string, or an empty 2 on any exception.
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map.put("real_name", real_name);
            map.put("alipay", alipay);
            // getMapAll's result replaces the map, so the sign added next covers both these fields
            // and whatever it adds.
            map = BaseMap.getMapAll(map, context);
            // The sign is computed from the map as it stands, so it has to come after every other
            // entry.
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/tixian/setAlipay", map, "utf-8");

            // Message.obtain reuses a pooled message; the handler runs its code on its own
            // looper's thread.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }
    }

}
