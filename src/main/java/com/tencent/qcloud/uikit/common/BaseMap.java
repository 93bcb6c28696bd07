/*
 * Adds shared device and app fields to a caller's request parameter map. init caches the channel
 * from app metadata and the token from shared preferences. Each builder uses the cached value and
 * reads the source again only when the cache is empty, so calling init first is optional.
 */
package com.tencent.qcloud.uikit.common;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.AndroidUtils;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

//公共请求参数
public class BaseMap {

    public static String token;
    public static String channel;
    public static void init(Context context){
        channel = AndroidUtils.getAppMetaData(context,"UMENG_CHANNEL");
        token = SharedPfUtils.getData(context,"token","");
    }
    /**
     * Mutates and returns the caller's map; the common keys are added last with putAll, so they
     * overwrite any same-named keys the caller set.
     */
    public static Map<String, String> getMapAll(Map<String, String> map,Context context){
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("device_id","");
        map1.put("device_type", "1");

        if(TextUtils.isEmpty(channel)){
            map1.put("channel_id", AndroidUtils.getAppMetaData(context,"UMENG_CHANNEL"));
        }else{
            map1.put("channel_id", channel);
        }

        if(TextUtils.isEmpty(token)){
            map1.put("client_id", SharedPfUtils.getData(context,"token",""));
        }else{
            map1.put("client_id", token);
        }
        map1.put("app_version", AndroidUtils.getAppVersion(context));

        map1.put("device_os", AndroidUtils.getSystemVersion());
        map1.put("device_mobile", AndroidUtils.getDeviceBrand()+AndroidUtils.getSystemModel());
        map.putAll(map1);
        return map;
    }
    /**
     * Puts the same fields as getMapAll into maps with Object values; the two lists of keys have
     * to be changed together.
     */
    public static Map<String, Object> getMapAll1(Map<String, Object> map, Context context){
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("device_id","");
        map1.put("device_type", "1");

        if(TextUtils.isEmpty(channel)){
            map1.put("channel_id", AndroidUtils.getAppMetaData(context,"UMENG_CHANNEL"));
        }else{
            map1.put("channel_id", channel);
        }

        if(TextUtils.isEmpty(token)){
            map1.put("client_id", SharedPfUtils.getData(context,"token",""));
        }else{
            map1.put("client_id", token);
        }
        map1.put("app_version", AndroidUtils.getAppVersion(context));

        map1.put("device_os", AndroidUtils.getSystemVersion());
        map1.put("device_mobile", AndroidUtils.getDeviceBrand()+AndroidUtils.getSystemModel());
        map.putAll(map1);
        return map;
    }


}
