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
 * 登录/注册获取验证码
 */
public class GetYanzhenThread implements Runnable {

    private Handler handler;
    private Context context;
    private String mobile;
    private String type;
    private String yao_code;

    /**
     * type is the login screen's mode: "1" signs in an existing user, "0" registers a new one with
     * the invite code yao_code (empty when signing in).
     */
    public GetYanzhenThread(Handler handler, Context context, String mobile, String type, String yao_code) {
        super();
        this.handler = handler;
        this.context = context;
        this.mobile = mobile;
        this.type = type;
        this.yao_code = yao_code;
    }

    /**
     * Requests an SMS code for the mobile through /sms/sendcodelogin, adding SplashActivity.first.
     * The reply's data is the mark to send back with the code; code "1" means the mobile is not
     * registered yet (data is still the mark). The handler gets what=30 with the response, or 31
     * with the exception message in obj on any exception.
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("type", type);
            map.put("yao_code", yao_code);
            map.put("first", SplashActivity.first);
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/sms/sendcodelogin", map, "utf-8");

            Message msg = Message.obtain();
            msg.what = 30;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = 31;
            msg.obj = e.getMessage();
            handler.sendMessage(msg);
        }
    }

}
