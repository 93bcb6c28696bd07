/*
 * Runnable that submits a new mobile number, its SMS code and mark to the backend on a worker
 * thread and reports the outcome through handler with what values 3 and 4 rather than 1 and 2.
 */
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
 * 更换手机号：绑定新手机号
 */
public class ChangeSureThread implements Runnable {

    /**
     * These fields are set once in the constructor and read only by run.
     */
    private Handler handler;
    private Context context;
    private String code;
    private String mobile;
    private String yanzhengma;
    private String mark;

    public ChangeSureThread(Handler handler, Context context, String code, String mobile, String yanzhengma, String mark) {
        super();
        this.handler = handler;
        this.context = context;
        this.code = code;
        this.mobile = mobile;
        this.yanzhengma = yanzhengma;
        this.mark = mark;
    }

    /**
     * Posts to /changeMobile. Replaces the user's mobile with the new one once its SMS code checks
     * out. The handler gets what=3 with the response string, or an empty 4 on any exception.
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map.put("mobile", mobile);
            map.put("yanzhengma", yanzhengma);
            map.put("mark", mark);
            // getMapAll merges in the common fields before signing, since the sign is made from
            // the whole map.
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            // Blocks until the reply arrives, so the runnable belongs on a background thread.
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/changeMobile", map, "utf-8");

            Message msg = Message.obtain();
            msg.what = 3;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            // Any exception, including one from the request, yields only the empty what=4.
            e.printStackTrace();
            handler.sendEmptyMessage(4);
        }
    }

}
