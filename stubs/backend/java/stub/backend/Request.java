/*
 * Stand-in for the app's backend (the real server can't be had): one decoded form request
 * (body and query parameters) with the signed-in user it names by its "code" field.
 */
package stub.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class Request {
    public final String path;
    public final Map<String, String> params;
    public final Store store;

    Request(String path, Map<String, String> params, Store store) {
        this.path = path;
        this.params = params;
        this.store = store;
    }

    /** The parameter, or "" when absent. */
    public String get(String key) {
        return get(key, "");
    }

    public String get(String key, String def) {
        String v = params.get(key);
        return v == null ? def : v;
    }

    public int getInt(String key, int def) {
        try {
            return Integer.parseInt(get(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The server's own base URL, e.g. "http://127.0.0.1:18931/". */
    public String baseUrl() {
        return store.baseUrl();
    }

    /** The user whose code the request carries, or null. */
    public JSONObject user() {
        return store.userByCode(get("code"));
    }

    /** The user whose code the request carries; refuses the request when there is none. */
    public JSONObject requireUser() throws Fail {
        JSONObject u = user();
        if (u == null) {
            throw new Fail("1", "请先登录");
        }
        return u;
    }
}
