package com.talvirio.pdk.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.uikit.common.BaseMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本更新
 */
public class VersionThread implements Runnable {

    private Handler handler;
    private Context context;
    private String version;

    public VersionThread(Handler handler, Context context, String version) {
        super();
        this.handler = handler;
        this.context = context;
        this.version = version;
    }

    /**
     * Posts to /version. Asks whether a newer app version than the given one exists (VersionInfo).
     * The handler gets what=100 with the response string, or an empty 101 on any exception.
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", SplashActivity.code);
            map.put("version", version);
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/version", map, "utf-8");

            Message msg = Message.obtain();
            msg.what = 100;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(101);
        }
    }

}
