/*
 * Builds the parameter map sent with each signed request. The constructor preloads device, app and
 * login fields, params adds or replaces a field, and toSign computes a sign over the map as it
 * stands and stores it under "sign". Fields added after toSign are not covered by the sign, so
 * params calls must come first.
 */
package com.talvirio.commonlib.http;

import com.talvirio.commonlib.constant.SpConstant;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.commonlib.utils.SharedPreferencesUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ParamsManager {

    private Map<String, String> objectMap;

    public ParamsManager() {
        objectMap = new HashMap<>();
        // Reads the literal key "code", the same string as SpConstant.ONLY_CODE; when nothing is
        // stored, an empty value is sent.
        String backCode = SharedPreferencesUtils.getDataString("code", "");
        objectMap.put("code", backCode);
        objectMap.put("device_type", "1");
        objectMap.put("app_version", AndroidUtils.getAppVersion());
        objectMap.put("device_os", AndroidUtils.getSystemVersion());
        // Brand and model are joined with no separator.
        objectMap.put("device_mobile", AndroidUtils.getDeviceBrand() + AndroidUtils.getSystemModel());
        objectMap.put("channel_id", AndroidUtils.getAppMetaData("UMENG_CHANNEL"));
        String token = SharedPreferencesUtils.getDataString(SpConstant.TOKEN, "");
        objectMap.put("client_id", token);
        objectMap.put("device_id", "");
    }

    public ParamsManager params(String key, String param) {
        objectMap.put(key, param);
        return this;
    }

    public Map<String, String> getParams() {
        return objectMap;
    }

    /*给请求签名*/
    public Map<String, String> toSign() {
        objectMap.put("sign", HttpConBase.createSign(objectMap));
        return objectMap;
    }

    /*将请求转成json串*/
    public String toJson() {
        JSONObject jsonObject = new JSONObject(objectMap);
        String json = jsonObject.toString();
        // Serialising clears the map, so the instance cannot be reused after toJson or tobyte.
        objectMap.clear();
        return json;
    }

    public byte[] tobyte() {
        objectMap.put("sign", HttpConBase.createSign(objectMap));
        byte[] bytes = getRequestData(objectMap, "UTF-8").toString().getBytes();
        objectMap.clear();
        return bytes;
    }

    /**
     * Joins key=value pairs with "&", URL-encoding the values, in HashMap order; for example {a=1,
     * b="x y"} gives "a=1&b=x+y". An empty map makes deleteCharAt(-1) throw, which is caught, so
     * an empty buffer is returned.
     */
    public static StringBuffer getRequestData(Map<String, String> params, String encode) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                stringBuffer.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), encode))
                        .append("&");
            }
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer;
    }

}
