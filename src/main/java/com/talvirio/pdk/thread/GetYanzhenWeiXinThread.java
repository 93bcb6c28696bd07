/*
 * Asks the server to send a verification code for a mobile number through /sendcodeByWeiXin,
 * together with SplashActivity.first and the stored unionid. It reports what 30 with the response
 * string, or an empty what 31 on any exception.
 */
package com.talvirio.pdk.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SharedPfUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取验证码
 */
public class GetYanzhenWeiXinThread implements Runnable {

    private Handler handler;
    private Context context;
    private String mobile;

    public GetYanzhenWeiXinThread(Handler handler, Context context, String mobile) {
        super();
        this.handler = handler;
        this.context = context;
        this.mobile = mobile;
    }

    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            // SplashActivity.first is read when run executes, and a missing stored unionid is sent
            // as an empty string.
            map.put("first", SplashActivity.first);
            map.put("unionId", SharedPfUtils.getData(context, "unionid","").toString());
            map = BaseMap.getMapAll(map, context);
            // The map is signed after getMapAll so the sign's input includes every field that call
            // added.
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/sendcodeByWeiXin", map, "utf-8");

            Message msg = Message.obtain();
            msg.what = 30;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(31);
        }
    }

}
