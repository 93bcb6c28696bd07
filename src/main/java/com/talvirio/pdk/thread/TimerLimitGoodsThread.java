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
 * 限时抢购商品
 */
public class TimerLimitGoodsThread implements Runnable {

    private Context context;
    private Handler handler;
    private String code;

    public TimerLimitGoodsThread(Context context, Handler handler, String code) {
        super();
        this.context = context;
        this.handler = handler;
        this.code = code;
    }

    /**
     * Posts to /qiang/list. Asks for the limited-time sale sessions and their goods (changci_list
     * of TimerGoodsInfo). The handler gets what=3 with the response string, or an empty 4 on any
     * exception.
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/qiang/list", map, "utf-8");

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
