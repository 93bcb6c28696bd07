package com.talvirio.commonlib.http;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * The request sign for the EasyHttp parameters: the app's one algorithm,
 * com.talvirio.pdk.utils.HttpConBase.createSign, in the form ParamsManager calls it (no checked
 * exception; UTF-8 is always there).
 */
public class HttpConBase {

    public static String createSign(Map<String, String> params) {
        try {
            return com.talvirio.pdk.utils.HttpConBase.createSign(params);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
