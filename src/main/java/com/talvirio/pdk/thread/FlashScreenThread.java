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
 * 启动页信息
 */
public class FlashScreenThread implements Runnable {

    private Handler handler;
    private Context context;

    public FlashScreenThread(Handler handler, Context context) {
        super();
        this.handler = handler;
        this.context = context;
    }

    /**
     * Posts to /flashScreen. Asks for the splash screen settings (FlashInfo); the user code may be
     * empty before sign-in. The handler gets what=0 with the response string, or an empty 1 on any
     * exception.
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", SplashActivity.code);
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/flashScreen", map, "utf-8");

            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(1);
        }
    }

}
