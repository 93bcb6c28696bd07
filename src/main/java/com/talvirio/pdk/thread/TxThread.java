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
 * 提现
 */
public class TxThread implements Runnable {

    private Handler handler;
    private Context context;
    private String code;
    private String tixian_money;

    public TxThread(Handler handler, Context context, String code, String tixian_money) {
        super();
        this.handler = handler;
        this.context = context;
        this.code = code;
        this.tixian_money = tixian_money;
    }

    /**
     * Posts to /tixian/apply. Withdraws the amount to the saved Alipay account; data is the balance
     * left. The handler gets what=3 with the response string, or an empty 4 on any exception.
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map.put("tixian_money", tixian_money);
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/tixian/apply", map, "utf-8");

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
