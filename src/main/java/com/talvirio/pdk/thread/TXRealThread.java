/*
 * Submits a withdrawal request with the user's real name, identity card and bank details to the
 * server's /tixian/real endpoint. The constructor stores every value. run copies them into a map,
 * adds alipay only when it is non-empty, merges the map through BaseMap.getMapAll, signs the
 * result and posts it. The JSON reply goes to the handler as what 1 with the string in obj. Any
 * exception, including one thrown while reading alipay, sends an empty what 2.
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

public class TXRealThread implements Runnable {
    private Handler handler;
    private Context context;
    private String code;
    private String bank_kai_name;
    private String real_name;
    private String id_card;
    private String bank_name;
    private String bank_card;
    private String koushui_money;
    private String real_money;
    private String tixian_money;
    private String tax_rate;
    private String bank_kai_city;
    private String tixian_type;
    private String alipay;
    private String id_card_front;
    private String id_card_back;
    private String real_mobile;



    /**
     * Stores the values without checks; the money and tax fields are kept as strings and are
     * neither compared nor computed in this class.
     */
    public TXRealThread(Handler handler, Context context, String code, String bank_kai_name, String real_name, String id_card, String bank_name, String bank_card, String koushui_money, String real_money, String tixian_money, String tax_rate, String bank_kai_city, String tixian_type, String alipay, String id_card_front, String id_card_back, String real_mobile) {
        this.handler = handler;
        this.context = context;
        this.code = code;
        this.bank_kai_name = bank_kai_name;
        this.real_name = real_name;
        this.id_card = id_card;
        this.bank_name = bank_name;
        this.bank_card = bank_card;
        this.koushui_money = koushui_money;
        this.real_money = real_money;
        this.tixian_money = tixian_money;
        this.tax_rate = tax_rate;
        this.bank_kai_city = bank_kai_city;
        this.tixian_type = tixian_type;
        this.alipay = alipay;
        this.id_card_front = id_card_front;
        this.id_card_back = id_card_back;
        this.real_mobile = alipay;
        this.real_mobile = real_mobile;
    }

    @Override
    public void run() {
        try {
            // Unlike alipay, each of these fields is put into the map even when null.
            Map<String, String> param = new HashMap<String, String>();
            param.put("code", code);
            param.put("bank_kai_name", bank_kai_name);
            param.put("real_name", real_name);
            param.put("id_card", id_card);
            param.put("bank_name", bank_name);
            param.put("bank_card", bank_card);
            param.put("tixian_money", tixian_money);
            param.put("koushui_money", koushui_money);
            param.put("real_money", real_money);
            param.put("tax_rate", tax_rate);
            param.put("bank_kai_city", bank_kai_city);
            param.put("tixian_type", tixian_type);
            param.put("id_card_front", id_card_front);
            param.put("id_card_back", id_card_back);
            param.put("real_mobile", real_mobile);

            // alipay must not be null, because isEmpty on null throws a NullPointerException,
            // which the catch below turns into message what 2 before anything is posted. An empty
            // alipay just leaves the key out of the map, so it is also absent from the signed
            // input.
            if (!alipay.isEmpty()) {
                param.put("alipay", alipay);
            }

            param = BaseMap.getMapAll(param, context);
            // The sign is computed after both the optional alipay entry and the merge, so it
            // matches exactly what is posted.
            param.put("sign", HttpConBase.createSign(param));
            String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/tixian/real", param, "utf-8");
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = jsonData;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure message has no obj, so the handler sees no server text on this path.
            handler.sendEmptyMessage(2);
        }

    }

}
