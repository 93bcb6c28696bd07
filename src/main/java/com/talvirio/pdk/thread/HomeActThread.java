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
 * 首页活动商品列表（火热爆款、高补商品、热销榜单、超级大牌）
 */
public class HomeActThread implements Runnable {

    private Handler handler;
    private Context context;
    private String code;
    private String type;
    private int page;
    private String list_id;

    public HomeActThread(Handler handler, Context context, String code, String type, int page, String list_id) {
        super();
        this.handler = handler;
        this.context = context;
        this.code = code;
        this.type = type;
        this.page = page;
        this.list_id = list_id;
    }

    /**
     * Posts code, type, page and list_id to /home/actGoods. Page 1 (first load or refresh) is
     * answered as what=3, later pages as what=4, each with the response string; a failure sends
     * an empty 5 for page 1 and 6 for later pages.
     */
    @Override
    public void run() {
        boolean firstPage = page <= 1;
        try {
            Map<String, String> map = new HashMap<>();
            map.put("code", code);
            map.put("type", type);
            map.put("page", String.valueOf(page));
            map.put("list_id", list_id);
            map = BaseMap.getMapAll(map, context);
            map.put("sign", HttpConBase.createSign(map));
            String result = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/home/actGoods", map, "utf-8");

            Message msg = Message.obtain();
            msg.what = firstPage ? 3 : 4;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(firstPage ? 5 : 6);
        }
    }

}
