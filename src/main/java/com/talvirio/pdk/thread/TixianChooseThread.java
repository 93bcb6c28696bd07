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
 * 提现账户信息
 */
public class TixianChooseThread implements Runnable {

    private Handler handler;
    private Context context;
    private String code;
    private String tixian_money;
    private String tixian_type;

    public TixianChooseThread(Handler handler, Context context, String code, String tixian_money, String tixian_type) {
        super();
        this.handler = handler;
        this.context = context;
        this.code = code;
        this.tixian_money = tixian_money;
        this.tixian_type = tixian_type;
    }

    /**
     * Posts to /tixian/account. Asks for the withdrawal account and the tax on the amount
     * (AccountInfo); tixian_type is "1" for a bank card, "2" for Alipay. The handler gets what=1
     * with the response string, or an empty 2 on any exception.
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map.put("tixian_money", tixian_money);
            map.put("tixian_type", tixian_type);
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/tixian/account", map, "utf-8");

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
