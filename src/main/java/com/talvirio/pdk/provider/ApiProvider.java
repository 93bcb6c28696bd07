/*
 * Builds signed form-parameter maps and returns not-yet-executed Retrofit calls from ApiInterface.
 * Each method puts its own field, merges in the common fields through BaseMap.getMapAll, and only
 * then adds "sign", computed over the merged map, so the signature covers every other field.
 */
package com.talvirio.pdk.provider;

import android.content.Context;

import com.talvirio.pdk.activity.SplashActivity;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.model.AuthInfo;
import com.talvirio.pdk.model.GerenInfo2;
import com.talvirio.pdk.net.Api;
import com.talvirio.pdk.utils.HttpConBase;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ApiProvider {

    public static Call<GerenInfo2> getInfo(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("code", SplashActivity.code);

        // The map returned by getMapAll replaces the local one; the signature must be computed on
        // it.
        map = BaseMap.getMapAll(map, context);
        try {
            map.put("sign", HttpConBase.createSign(map));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return Api.getInstanceWithBaseUrl(ApiInterface.class, context).getMyInfo(map);
    }

    public static Call<AuthInfo> getId(Context context,String token) {

        Map<String, String> map = new HashMap<>();
        map.put("token",token);

        map = BaseMap.getMapAll(map, context);
        try {
            map.put("sign", HttpConBase.createSign(map));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return Api.getInstanceWithBaseUrl(ApiInterface.class, context).getRelationId(map);
    }

}
