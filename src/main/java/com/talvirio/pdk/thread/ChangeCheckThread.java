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
 * 更换手机号：验证原手机号
 */
public class ChangeCheckThread implements Runnable {

    private Handler handler;
    private Context context;
    private String mobile;
    private String yanzhengma;
    private String mark;

    public ChangeCheckThread(Handler handler, Context context, String mobile, String yanzhengma, String mark) {
        super();
        this.handler = handler;
        this.context = context;
        this.mobile = mobile;
        this.yanzhengma = yanzhengma;
        this.mark = mark;
    }

    /**
     * Posts to /checkOldMobile. Checks the SMS code sent to the current mobile before it is
     * changed; the user code is SplashActivity.code. The handler gets what=3 with the response
     * string, or an empty 4 on any exception.
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", SplashActivity.code);
            map.put("mobile", mobile);
            map.put("yanzhengma", yanzhengma);
            map.put("mark", mark);
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/checkOldMobile", map, "utf-8");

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
