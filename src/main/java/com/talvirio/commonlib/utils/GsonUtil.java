/*
 * Wraps one shared Gson instance that turns JSON text into an object of a given class. It returns
 * null instead of throwing for null, empty or malformed input, and logs the parse error.
 */
package com.talvirio.commonlib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * @description Gson 解析工具
 */
public class GsonUtil {

    /**
     * Gson instances are thread-safe, so one instance serves all calls.
     */
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    /**
     * json 转对象；json 为空或格式不对时返回 null
     */
    public static <T> T json2Bean(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            LwzLogUtil.d("GsonUtil", "json2Bean() " + e.getMessage());
            return null;
        }
    }
}
