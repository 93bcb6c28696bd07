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
 * 发展新成员：推广海报和分享信息
 */
public class FazhanXXThread implements Runnable {

    private Handler handler;
    private Context context;
    private String code;
    private int type;
    private String access_token;
    private String source_type;

    /**
     * Without a WeChat access token (poster sharing).
     */
    public FazhanXXThread(Handler handler, Context context, String code, int type, String source_type) {
        super();
        this.handler = handler;
        this.context = context;
        this.code = code;
        this.type = type;
        this.source_type = source_type;
    }

    /**
     * With the mini program's WeChat access token (live-room card sharing).
     */
    public FazhanXXThread(Handler handler, Context context, String code, int type, String access_token, String source_type) {
        super();
        this.handler = handler;
        this.context = context;
        this.code = code;
        this.type = type;
        this.access_token = access_token;
        this.source_type = source_type;
    }

    /**
     * Posts code, type, source_type and (when given) access_token to /promoteInfo. The reply's
     * data holds poster_list, share_title, share_content, share_icon, promote_url and
     * borrow_money_url. The handler gets what=1 with the response string, or an empty 2 on any
     * exception (the failure code MiniShareCardFragment and FazhanXXActivityNew both handle).
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map.put("type", String.valueOf(type));
            map.put("source_type", source_type);
            if (access_token != null) {
                map.put("access_token", access_token);
            }
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/promoteInfo", map, "utf-8");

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
