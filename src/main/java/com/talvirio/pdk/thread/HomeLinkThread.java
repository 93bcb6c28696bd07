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
 * 首页活动链接
 */
public class HomeLinkThread implements Runnable {

    private Handler handler;
    private Context context;
    private String code;

    public HomeLinkThread(Handler handler, Context context, String code) {
        super();
        this.handler = handler;
        this.context = context;
        this.code = code;
    }

    /**
     * Posts to /homeLinks. Asks for the home page's activity links (laxin, exemption, xsrm). The
     * handler gets what=13 with the response string, or an empty 14 on any exception
     * (Home_zi_fragment_first only handles 13).
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/homeLinks", map, "utf-8");

            Message msg = Message.obtain();
            msg.what = 13;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(14);
        }
    }

}
