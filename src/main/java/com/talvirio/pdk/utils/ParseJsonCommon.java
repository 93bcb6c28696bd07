package com.talvirio.pdk.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON text to beans. Bean fields are named as the JSON keys; private fields without a setter
 * are filled too.
 */
public class ParseJsonCommon {

    /**
     * A JSON array to a list of beans of the given class (strings and numbers stay as they are
     * for String.class); null or empty text gives an empty list.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> parseJsonData(String json, Class<?> clazz) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        JSONArray array = JSON.parseArray(json);
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.size(); i++) {
            Object item = array.get(i);
            if (item == null || clazz.isInstance(item)) {
                list.add((T) item);
            } else if (clazz == String.class) {
                list.add((T) item.toString());
            } else {
                list.add((T) JSON.parseObject(JSON.toJSONString(item), clazz, Feature.SupportNonPublicField));
            }
        }
        return list;
    }

    /** A JSON object to one bean of the given class; null for null or empty text. */
    public static <T> T parseJsonDataToObjectInner(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return JSON.parseObject(json, clazz, Feature.SupportNonPublicField);
    }
}
