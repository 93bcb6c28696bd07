/*
 * Stand-in for the app's backend (the real server can't be had): its in-memory state. Seeded at
 * start from seed.json (users, goods, categories, banners, orders, messages, ...); everything the
 * app writes (logins, favourites, addresses, orders, withdrawals, settings) is kept here and read
 * back. "{base}" in the seed stands for the server's own base URL (its placeholder images).
 */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Store {
    private final JSONObject db;
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private final SecureRandom random = new SecureRandom();
    private volatile String lastSmsPhone;
    private final String baseUrl;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        db = JSON.parseObject(readSeed().replace("{base}", baseUrl));
    }

    /** The server's own base URL, e.g. "http://127.0.0.1:18931/" (for links and images it hands out). */
    public String baseUrl() {
        return baseUrl;
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/stub/backend/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json missing from the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A named collection of the state; created empty when the seed has none. */
    public synchronized JSONArray list(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            db.put(name, a);
        }
        return a;
    }

    /** A named object of the state (settings and the like); created empty when absent. */
    public synchronized JSONObject object(String name) {
        JSONObject o = db.getJSONObject(name);
        if (o == null) {
            o = new JSONObject();
            db.put(name, o);
        }
        return o;
    }

    /** The first entry of a collection whose field equals the value, or null. */
    public synchronized JSONObject find(String name, String field, String value) {
        if (value == null) {
            return null;
        }
        for (Object o : list(name)) {
            JSONObject j = (JSONObject) o;
            if (value.equals(j.getString(field))) {
                return j;
            }
        }
        return null;
    }

    /** Every entry of a collection whose field equals the value. */
    public synchronized List<JSONObject> filter(String name, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(name)) {
            JSONObject j = (JSONObject) o;
            if (value != null && value.equals(j.getString(field))) {
                out.add(j);
            }
        }
        return out;
    }

    /** Page {@code page} (1-based) of {@code size} entries; an empty array past the end. */
    public static JSONArray page(List<?> all, int page, int size) {
        JSONArray out = new JSONArray();
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        for (int i = from; i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** A fresh id, unique within this run. */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public JSONObject userByCode(String code) {
        return code == null || code.isEmpty() ? null : find("users", "code", code);
    }

    public JSONObject userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    /** Issues a 6-digit SMS code for the phone, logs it (what the phone would show) and keeps it. */
    public String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        lastSmsPhone = mobile;
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** The code last sent to the phone, or null. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The phone the last SMS code went to, or null. */
    public String lastSmsPhone() {
        return lastSmsPhone;
    }

    /** True when the code is the one last sent to the phone; a used code is spent. */
    public boolean useSmsCode(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent != null && sent.equals(code)) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }
}
