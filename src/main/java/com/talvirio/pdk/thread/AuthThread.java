/*
 * Posts an auth request and reports back through a Handler: what 9 carries the raw response
 * string, and an empty what 10 signals any exception. The request map holds the shared
 * SplashActivity code and the given token. BaseMap.getMapAll extends the map, and the map is
 * signed last.
 */
package com.talvirio.pdk.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class AuthThread implements Runnable {

    private Context mContext;
    private Handler mHandler;
    private String token;

    public AuthThread(Context mContext, Handler mHandler, String token) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            // SplashActivity.code is read when run executes, not when the runnable is built, so
            // the value sent is whatever is set at that moment.
            map.put("code", SplashActivity.code);
            map.put("token", token);
            map = BaseMap.getMapAll(map, mContext);
            // The sign is computed after getMapAll, so its input includes every field that helper
            // added; signing earlier would leave those fields out.
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/taoBaoAuth", map,
                    "utf-8");

            Message msg = Message.obtain();
            msg.what = 9;
            msg.obj = result;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(10);
        }
    }

}
