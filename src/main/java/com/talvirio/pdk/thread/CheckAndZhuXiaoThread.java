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
 * 手机号验证并注销账号
 */
public class CheckAndZhuXiaoThread implements Runnable {

    private Handler handler;
    private Context context;
    private String mobile;
    private String code;
    private String mark;
    private String yanzhengma;

    public CheckAndZhuXiaoThread(Handler handler, Context context, String mobile, String code, String mark, String yanzhengma) {
        super();
        this.handler = handler;
        this.context = context;
        this.mobile = mobile;
        this.code = code;
        this.mark = mark;
        this.yanzhengma = yanzhengma;
    }

    /**
     * Posts to /cancelCheckMobile. Deletes the account once the SMS code sent to its mobile checks
     * out; data is PhoneZhuXiaoInfo (cancel_status). The handler gets what=3 with the response
     * string, or an empty 4 on any exception.
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map.put("mobile", mobile);
            map.put("mark", mark);
            map.put("yanzhengma", yanzhengma);
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/cancelCheckMobile", map, "utf-8");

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
