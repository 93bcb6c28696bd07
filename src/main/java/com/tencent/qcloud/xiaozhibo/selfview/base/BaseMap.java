/*
 * Caches a channel id and a token, and merges shared device and app fields into request parameter
 * maps. init fills the cache, but getMapAll reads the meta-data entry and saved token itself
 * whenever a cached value is empty, so it also works if init never ran.
 */
package com.tencent.qcloud.xiaozhibo.selfview.base;

import android.content.Context;
import android.text.TextUtils;

import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.SharedPfUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseMap {
  public static String channel;
  public static String token;
  public static void init(Context con){
    channel= AndroidUtils.getAppMetaData(con,"UMENG_CHANNEL");
    token= SharedPfUtils.getData(con,"token","");
  }
  /**
   * Mutates and returns the caller's map. The common fields are put last, so they overwrite any
   * same-named keys, and device_mobile is brand and model joined with no separator.
   */
  public static Map<String, String> getMapAll(Map<String, String> map,Context context){
    Map<String,String> allMap=new HashMap<>();
    allMap.put("device_id","");
    allMap.put("device_type","1");
    if(TextUtils.isEmpty(channel)){
      allMap.put("channel_id",AndroidUtils.getAppMetaData(context,"UMENG_CHANNEL"));
    }else {
      allMap.put("channel_id",channel);
    }
    if(TextUtils.isEmpty(token)){
      allMap.put("client_id",SharedPfUtils.getData(context,"token",""));
    }else {
      allMap.put("client_id",token);
    }
    allMap.put("app_version", AndroidUtils.getAppVersion(context));
    allMap.put("device_os",AndroidUtils.getSystemVersion());
    allMap.put("device_mobile",AndroidUtils.getDeviceBrand()+AndroidUtils.getSystemModel());
    map.putAll(allMap);
    return map;
  }
}
