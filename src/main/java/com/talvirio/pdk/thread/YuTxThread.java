/*
 * Confirms a withdrawal of a given amount to a bank account by posting the amount, real name,
 * identity card and bank details to the server's /tixian/confirm endpoint. The constructor only
 * stores values. run puts all eight into a map as given, merges it through BaseMap.getMapAll with
 * the context, adds a sign computed over the merged map, and posts it. The handler receives what 5
 * with the JSON string in obj on a reply, or an empty what 6 when anything in run throws.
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

public class YuTxThread implements Runnable {
    private Handler handler;
    private Context context;
    private String code;
    private String tixian_money;
    private String real_name;
    private String id_card;
    private String bank_name;
    private String bank_card;
    private String bank_kai_city;
    private String bank_kai_name;



    public YuTxThread(Handler handler, Context context, String code, String tixian_money, String real_name, String id_card, String bank_name, String bank_card, String bank_kai_city, String bank_kai_name) {
        this.handler = handler;
        this.context = context;
        this.code = code;
        this.tixian_money = tixian_money;
        this.real_name = real_name;
        this.id_card = id_card;
        this.bank_name = bank_name;
        this.bank_card = bank_card;
        this.bank_kai_city = bank_kai_city;
        this.bank_kai_name = bank_kai_name;
    }

    @Override
    public void run() {
        try {
            // None of these values is checked or defaulted here, so a null field becomes a null
            // map value.
            Map<String, String> param = new HashMap<String, String>();
            param.put("code", code);
            param.put("tixian_money", tixian_money);
            param.put("real_name", real_name);
            param.put("id_card", id_card);
            param.put("bank_name", bank_name);
            param.put("bank_card", bank_card);
            param.put("bank_kai_city", bank_kai_city);
            param.put("bank_kai_name", bank_kai_name);
            param = BaseMap.getMapAll(param, context);
            // Signing after the merge keeps the sign in step with everything getMapAll added.
            param.put("sign", HttpConBase.createSign(param));
            String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/tixian/confirm", param, "utf-8");
            Message msg = Message.obtain();
            msg.what = 5;
            msg.obj = jsonData;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            // No obj is sent on failure, so the handler cannot tell from the message where in run
            // the exception arose.
            handler.sendEmptyMessage(6);
        }

    }

}
