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
 * 解绑微信发送验证码
 */
public class sendCodeUnbindWXThread implements Runnable {

    private Handler handler;
    private Context context;
    private String mobile;

    public sendCodeUnbindWXThread(Handler handler, Context context, String mobile) {
        super();
        this.handler = handler;
        this.context = context;
        this.mobile = mobile;
    }

    /**
     * Posts to /sms/sendcodeunbindwx. Sends an SMS code to the user's mobile for unbinding WeChat;
     * data is the mark to send back with the code. The handler gets what=3 with the response
     * string, or an empty 4 on any exception.
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", SplashActivity.code);
            map.put("mobile", mobile);
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/sms/sendcodeunbindwx", map, "utf-8");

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
