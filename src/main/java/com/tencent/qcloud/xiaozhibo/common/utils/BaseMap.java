/*
 * Fills a caller's request map with shared device and app parameters. The channel id and token are
 * cached in static fields by init. getMapAll falls back to reading app metadata and shared
 * preferences itself when a cached value is empty, so calling init first is optional.
 */
package com.tencent.qcloud.xiaozhibo.common.utils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.AndroidUtils;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseMap {
    public static String token;
    public static String channel;

    public static void init(Context context){
        channel = AndroidUtils.getAppMetaData(context,"UMENG_CHANNEL");
        token = SharedPfUtils.getData(context,"token","");

    }
    public static Map<String,String> getMapAll(Map<String,String> allMap, Context context){

        Map<String,String> params = new HashMap<>();
        params.put("device_id","");
        params.put("device_type","1");
        if (TextUtils.isEmpty(channel)){
            params.put("channel_id", AndroidUtils.getAppMetaData(context,"UMENG_CHANNEL"));
        }else {
            params.put("channel_id", channel);

        }


        if (TextUtils.isEmpty(token)){
            params.put("client_id", SharedPfUtils.getData(context,"token",""));
        }else {
            params.put("client_id", token);

        }
        params.put("app_version", AndroidUtils.getAppVersion(context));
        params.put("device_os", AndroidUtils.getSystemVersion());
        params.put("device_mobile", AndroidUtils.getDeviceBrand() + AndroidUtils.getSystemModel());
        // putAll overwrites any keys the caller already set with the same names, and the caller's
        // own map is changed and returned.
        allMap.putAll(params);
        return allMap;
    }
}
