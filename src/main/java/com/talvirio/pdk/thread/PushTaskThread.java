/*
 * Reports a push task by POSTing code, push_id and version to /pushTask, after getMapAll extension
 * and signing. It logs the response and sends it to the Handler as what 99, or sends an empty what
 * 101 if any step throws.
 */
package com.talvirio.pdk.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;

import java.util.HashMap;
import java.util.Map;

public class PushTaskThread implements Runnable {

    private Handler handler;
    private Context context;
    private String code;
    private String push_id;
    private String version;
    private String TAG = "PushTaskThread";

    public PushTaskThread(Handler handler, Context context, String code, String push_id, String version) {
        super();
        this.handler = handler;
        this.context = context;
        this.code = code;
        this.push_id = push_id;
        this.version = version;
    }

    @Override
    public void run() {
        try {
            Map<String, String> parms = new HashMap<>();
            parms.put("code", code);
            parms.put("push_id", push_id);
            parms.put("version", version);
            parms = BaseMap.getMapAll(parms, context);
            // The sign is computed after getMapAll, so it covers the fields that call adds.
            parms.put("sign", HttpConBase.createSign(parms));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/pushTask", parms, "utf-8");

            Message msg=Message.obtain();
            // The response is logged whatever its content; a null result is logged as the text
            // "null" by string concatenation.
            LwzLogUtil.d(TAG, "jsonData: " + result);
            msg.what = 99;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure code is 101, not the next number after 99, so the handler must match
            // exactly these two values.
            handler.sendEmptyMessage(101);
        }
    }

}
