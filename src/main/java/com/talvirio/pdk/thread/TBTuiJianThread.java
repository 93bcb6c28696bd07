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
 * 淘宝推荐
 */
public class TBTuiJianThread implements Runnable {

    private String net_type;
    private String code;
    private Handler handler;
    private Context context;
    private String ip;
    private String user_agent;

    public TBTuiJianThread(String net_type, String code, Handler handler, Context context, String ip, String user_agent) {
        super();
        this.net_type = net_type;
        this.code = code;
        this.handler = handler;
        this.context = context;
        this.ip = ip;
        this.user_agent = user_agent;
    }

    /**
     * Posts to /tbRecommend. Asks for Taobao recommendations for this device (network type, outside
     * IP, WebView user agent). The handler gets what=11 with the response string, or an empty 12 on
     * any exception (TBDetailActivity's handler has no branch for either yet).
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map.put("net_type", net_type);
            map.put("ip", ip);
            map.put("user_agent", user_agent);
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/tbRecommend", map, "utf-8");

            Message msg = Message.obtain();
            msg.what = 11;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(12);
        }
    }

}
