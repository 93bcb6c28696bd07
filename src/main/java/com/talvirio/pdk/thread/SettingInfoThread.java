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
 * 设置我的名片
 */
public class SettingInfoThread implements Runnable {

    private String code;
    private Handler handler;
    private Context context;
    private String me_mobile;
    private String me_weixin;
    private String is_open_mobile;
    private String is_open_weixin;

    public SettingInfoThread(String code, Handler handler, Context context, String me_mobile, String me_weixin, String is_open_mobile, String is_open_weixin) {
        super();
        this.code = code;
        this.handler = handler;
        this.context = context;
        this.me_mobile = me_mobile;
        this.me_weixin = me_weixin;
        this.is_open_mobile = is_open_mobile;
        this.is_open_weixin = is_open_weixin;
    }

    /**
     * Posts to /setTeamCard. Saves the phone and WeChat id shown on the user's team card and
     * whether each is shown (flags "1"/"0"); /teamCardInfo reads them back under the same keys. The
     * handler gets what=1 with the response string, or an empty 2 on any exception.
     */
    @Override
    public void run() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map.put("me_mobile", me_mobile);
            map.put("me_weixin", me_weixin);
            map.put("is_open_mobile", is_open_mobile);
            map.put("is_open_weixin", is_open_weixin);
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/setTeamCard", map, "utf-8");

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
