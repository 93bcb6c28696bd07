/*
 * Requests a poster from /yao. run builds a scene string from code, type and liveShareType, adds
 * page and access_token, extends and signs the map, and posts the result. The Handler gets what 1
 * with arg1 set to type and the response as obj, or an empty what 2 on failure. The five-argument
 * constructor leaves scene and liveShareType null, which selects the plain branch. The
 * seven-argument constructor takes a scene that run always overwrites.
 */
package com.talvirio.pdk.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talvirio.pdk.activity.wode.AppletInviteActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.HttpConBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取海报
 */
public class MiniHaibaoThread implements Runnable {

    private Handler handler;
    private Context context;
    private String code;
    private int type;
    private String access_token;
    private String scene;
    private String liveShareType;

    public MiniHaibaoThread(Handler handler, Context context, String code, int type, String access_token) {
        super();
        this.handler = handler;
        this.context = context;
        this.code = code;
        this.type = type;
        this.access_token = access_token;
    }

    public MiniHaibaoThread(Handler handler, Context context, String code, int type, String scene, String access_token, String liveShareType) {
        super();
        this.handler = handler;
        this.context = context;
        this.code = code;
        this.type = type;
        this.scene = scene;
        this.access_token = access_token;
        this.liveShareType = liveShareType;
    }

    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map.put("type", type + "");
            // type 1 writes 0 in the scene's flag slot and any other type writes 1. liveShareType
            // "1" switches #11 to #13 and appends AppletInviteActivity.mChangciIdStr, read at run
            // time. For example, code "ab", type 2 and no live share type give "ab#11######1#".
            if (String.valueOf(type).equals("1")){
                if (liveShareType != null && liveShareType.equals("1")) {
                    scene = code + "#13" + "######" + "0#" + AppletInviteActivity.mChangciIdStr;
                } else {
                    scene = code + "#11" + "######" + "0#";
                }
            } else {
                if (liveShareType != null && liveShareType.equals("1")) {
                    scene = code + "#13" + "######" + "1#" + AppletInviteActivity.mChangciIdStr;
                } else {
                    scene = code + "#11" + "######" + "1#";
                }
            }
            // Whatever scene was passed to the constructor is never sent, because every branch
            // above replaces it.
            map.put("scene", scene);
            map.put("page", "page/index/index");
            map.put("access_token", access_token);
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/yao", map, "utf-8");

            Message msg = Message.obtain();
            msg.what = 1;
            // arg1 carries the requested type back with the response, so one handler can receive
            // answers for both types.
            msg.arg1 = type;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }
    }

}
