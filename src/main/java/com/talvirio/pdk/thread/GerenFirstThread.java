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
 * 个人中心信息
 */
public class GerenFirstThread implements Runnable {

    private Handler handler;
    private Context context;
    private String code;

    public GerenFirstThread(Handler handler, Context context, String code) {
        super();
        this.handler = handler;
        this.context = context;
        this.code = code;
    }

    /**
     * Posts to /myinfo. Asks for the user's own info (GerenInfo), the same request as the other
     * /myinfo callers. The handler gets what=1 with the response string, or an empty 2 on any
     * exception.
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/myinfo", map, "utf-8");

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
