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
 * 获取小程序access_token
 */
public class TokenThread implements Runnable {

    private Handler handler;
    private Context context;

    public TokenThread(Handler handler, Context context) {
        super();
        this.handler = handler;
        this.context = context;
    }

    /**
     * Posts to /getAccessToken. Asks for the WeChat access token of the (non-mall, miniType "0")
     * mini program, the same request as the other /getAccessToken callers. The handler gets what=3
     * with the response string, or an empty 2 on any exception.
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("miniType", "0");
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/getAccessToken", map, "utf-8");

            Message msg = Message.obtain();
            msg.what = 3;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }
    }

}
