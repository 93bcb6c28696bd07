/*
 * Registers a mobile number by POSTing mobile, yao_code, code and mark to /reg, after getMapAll
 * extension and signing. It posts what 40 with the response string, or what 41 with the
 * exception's message if any step throws.
 */
package com.talvirio.pdk.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */
public class RegThread implements Runnable {

    private Handler handler;
    private Context context;
    private String mobile;
    private String code;
    private String mark;
    private String yao_code;

    /**
     * The constructor takes yao_code before code and mark, unlike the field order, so positional
     * arguments must follow this signature.
     */
    public RegThread(Handler handler, Context context, String mobile, String yao_code, String code, String mark) {
        super();
        this.handler = handler;
        this.context = context;
        this.mobile = mobile;
        this.code = code;
        this.mark = mark;
        this.yao_code = yao_code;
    }

    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("yao_code", yao_code);
            map.put("code", code);
            map.put("mark", mark);
            map = BaseMap.getMapAll(map, context);
            // Signing after getMapAll makes the sign's input include every field that call added.
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/reg", map, "utf-8");

            Message msg = Message.obtain();
            msg.what = 40;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            // Unlike the other threads here, the failure message carries the exception's message
            // as obj, and that message may be null.
            Message msg = Message.obtain();
            msg.what = 41;
            msg.obj = e.getMessage();
            handler.sendMessage(msg);
            e.printStackTrace();
        }
    }

}
