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
 * 发送验证码
 */
public class YanZhengOldThread implements Runnable {

    private Handler handler;
    private Context context;
    private String mobile;
    private String first;
    private int type;

    public YanZhengOldThread(Handler handler, Context context, String mobile, String first, int type) {
        super();
        this.handler = handler;
        this.context = context;
        this.mobile = mobile;
        this.first = first;
        this.type = type;
    }

    /**
     * Posts to /sms/sendcode. Sends an SMS code to the mobile for an account change (type 0: bind
     * or change the phone, 1: delete the account); data is the mark to send back with the code. The
     * handler gets what=1 with the response string, or an empty 2 on any exception.
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", SplashActivity.code);
            map.put("mobile", mobile);
            map.put("first", first);
            map.put("type", String.valueOf(type));
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/sms/sendcode", map, "utf-8");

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
