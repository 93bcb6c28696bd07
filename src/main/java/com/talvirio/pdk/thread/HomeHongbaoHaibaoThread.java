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
 * 红包海报
 */
public class HomeHongbaoHaibaoThread implements Runnable {

    private Handler handler;
    private Context context;
    private String code;

    public HomeHongbaoHaibaoThread(Handler handler, Context context, String code) {
        super();
        this.handler = handler;
        this.context = context;
        this.code = code;
    }

    /**
     * Posts to /home/hongbaoPoster. Asks for the red-packet share poster (short_url, poster_url).
     * The handler gets what=3 with the response string, or an empty 4 on any exception
     * (WebActivity's handler only handles 3).
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/home/hongbaoPoster", map, "utf-8");

            Message msg = Message.obtain();
            msg.what = 3;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(4);
        }
    }

}
