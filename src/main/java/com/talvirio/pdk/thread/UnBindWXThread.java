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
 * 解绑微信
 */
public class UnBindWXThread implements Runnable {

    private Handler handler;
    private Context context;
    private String mobile;
    private String yanzhengma;
    private String mark;

    public UnBindWXThread(Handler handler, Context context, String mobile, String yanzhengma, String mark) {
        super();
        this.handler = handler;
        this.context = context;
        this.mobile = mobile;
        this.yanzhengma = yanzhengma;
        this.mark = mark;
    }

    /**
     * Posts to /unbindwx. Unbinds WeChat from the user once the SMS code sent to the mobile checks
     * out. The handler gets what=1 with the response string, or an empty 2 on any exception.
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
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/unbindwx", map, "utf-8");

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
