/*
 * Sends a bind request carrying mobile, code and mark, plus profile values read from SharedPfUtils
 * storage, to /bind. It reports through the Handler: what 40 with the response string, or an empty
 * what 41 if any step throws. As in the other request threads here, the map is extended by
 * BaseMap.getMapAll and then signed.
 */
package com.talvirio.pdk.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.SharedPfUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定
 */
public class BindMiNiThread implements Runnable {

    private Handler handler;
    private Context context;
    private String mobile;
    private String code;
    private String mark;

    public BindMiNiThread(Handler handler, Context context, String mobile, String code, String mark) {
        super();
        this.handler = handler;
        this.context = context;
        this.mobile = mobile;
        this.code = code;
        this.mark = mark;
    }

    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("code", code);
            map.put("mark", mark);
            // Each stored profile value falls back to an empty string when its key is absent, and
            // toString turns the stored object into the String the map needs. The stored keys
            // differ from the sent keys, for example headimgurl becomes avatar_url and sex becomes
            // gender.
            map.put("union_id", SharedPfUtils.getData(context, "unionid","").toString());
            map.put("nick_name", SharedPfUtils.getData(context, "nickName","").toString());
            map.put("avatar_url", SharedPfUtils.getData(context, "headimgurl","").toString());
            map.put("gender", SharedPfUtils.getData(context, "sex","").toString());
            map.put("country", SharedPfUtils.getData(context, "country","").toString());
            map.put("province", SharedPfUtils.getData(context, "province","").toString());
            map.put("city", SharedPfUtils.getData(context, "city","").toString());
            // getMapAll returns the map used from here on, and the sign that follows is computed
            // over everything it added.
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String url = BaseApplication.getAppurl() + "/bind";
            // Both log lines use the LoginBindActivity tag; the second one prints the server
            // response under the same "code: " prefix.
            Log.d("LoginBindActivity", "code: "+code);
            String result = HttpConBase.getjsonByPost(url, map, "utf-8");
            Log.d("LoginBindActivity", "code: "+result);
            Message msg = Message.obtain();
            msg.what = 40;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(41);
        }
    }

}
