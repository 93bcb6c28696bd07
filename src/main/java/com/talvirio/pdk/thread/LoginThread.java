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
 * 登录
 */
public class LoginThread implements Runnable {

    private Handler handler;
    private Context context;
    private String mobile;
    private String code;
    private String mark;

    public LoginThread(Handler handler, Context context, String mobile, String code, String mark) {
        super();
        this.handler = handler;
        this.context = context;
        this.mobile = mobile;
        this.code = code;
        this.mark = mark;
    }

    /**
     * Posts to /login. Signs in with the mobile and its SMS code; as with /reg, code is the SMS
     * code and mark the token of the code reply. The failure message 41 carries e.getMessage() in
     * obj. On success the handler gets what=40 with the response string.
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("code", code);
            map.put("mark", mark);
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/login", map, "utf-8");

            Message msg = Message.obtain();
            msg.what = 40;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            Message msg = Message.obtain();
            msg.what = 41;
            msg.obj = e.getMessage();
            handler.sendMessage(msg);
            e.printStackTrace();
        }
    }

}
