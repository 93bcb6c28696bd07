/* Stand-in for RxEasyHttp (zhouyou; not served by any registry), written from the app's callers. */
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

/**
 * Request headers by name, in the order they were put.
 */
public class HttpHeaders {

    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    @Override
    public String toString() {
        return headers.toString();
    }
}
