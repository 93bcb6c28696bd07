/*
 * Runnable to run off the UI thread: it puts the user code and three rates in a form, lets
 * BaseMap.getMapAll add its shared fields, signs the map and posts it, and reports back only
 * through the handler's messages.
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
 * 设置提成比例
 */
public class SettinCCThread implements Runnable {

    private Handler handler;
    private Context context;
    private String code;
    /**
     * The rates go out as the strings given, with no range or format check here, so the server
     * decides what is valid.
     */
    private String myself;
    private String next;
    private String next_next;

    public SettinCCThread(Handler handler, Context context, String code, String myself, String next, String next_next) {
        super();
        this.handler = handler;
        this.context = context;
        this.code = code;
        this.myself = myself;
        this.next = next;
        this.next_next = next_next;
    }

    /**
     * Posts to /setTicheng. Saves the three commission rates (own, next, next-next; percent). The
     * handler gets what=3 with the response string, or an empty 4 on any exception.
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map.put("myself", myself);
            map.put("next", next);
            map.put("next_next", next_next);
            map = BaseMap.getMapAll(map, context);
            // The sign is taken over the map as it stands after getMapAll, so any new field must
            // be put before this line.
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/setTicheng", map, "utf-8");

            Message msg = Message.obtain();
            msg.what = 3;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            // Any exception in building, signing or posting ends in the same empty message 4, so
            // the handler learns that the request failed but not why.
            e.printStackTrace();
            handler.sendEmptyMessage(4);
        }
    }

}
