/*
 * Stand-in for the app's backend server (the real one can't be had and would outgrow all its
 * callers). Plain Java on the JDK's com.sun.net.httpserver, bound to 127.0.0.1. It answers the form
 * POSTs of every transport the app uses (HttpSenderPlus, HttpConBase.getjsonByPost, EasyHttp,
 * Retrofit) with the {code, errorMsg, data} envelope ("0" is success), refuses a request whose
 * "sign" does not match the app's own HttpConBase.createSign, and computes each answer from the
 * request and the in-memory Store. It also serves under /img/ its own placeholder images and the
 * live covers anchors upload (/live/setLiveRoomImage), and under /apk/ a placeholder file for each
 * release's APK that app_config offers (version, beta_version).
 */
package stub.backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talvirio.pdk.utils.HttpConBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {

    /** Answers one path; returns the envelope's data, or throws Fail for a refusal. */
    public interface Route {
        Object handle(Request req) throws Fail;
    }

    private final Map<String, Route> routes = new TreeMap<>();
    private HttpServer http;
    private Store store;
    private String baseUrl;

    /** Registers the answer to a path such as "/sms/sendcodereg" (leading slash optional). */
    public void route(String path, Route route) {
        if (routes.put(normalize(path), route) != null) {
            throw new IllegalStateException("two answers for " + path);
        }
    }

    public Store store() {
        return store;
    }

    /** e.g. "http://127.0.0.1:18931/" */
    public String baseUrl() {
        return baseUrl;
    }

    /**
     * Binds 127.0.0.1 on the port (0 = a free one), seeds the state and registers every route.
     * Returns this server, started.
     */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        s.store = new Store(s.baseUrl);
        Routes.registerAll(s);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool());
        s.http.start();
        System.out.println("[backend] listening on " + s.baseUrl);
        return s;
    }

    /** Starts the server on the port of the backend.url setting (a loopback URL), or on args[0]. */
    public static BackendServer startForSetting(String setting) throws IOException {
        URI uri = URI.create(setting);
        if (!"127.0.0.1".equals(uri.getHost()) && !"localhost".equals(uri.getHost())) {
            throw new IllegalStateException("backend.url must point at this machine (127.0.0.1): " + setting);
        }
        return start(uri.getPort());
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 0) {
            start(Integer.parseInt(args[0]));
        } else {
            startForSetting(System.getProperty("backend.url", "http://127.0.0.1:18931/"));
        }
    }

    static String normalize(String path) {
        String p = ("/" + path.trim()).replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = normalize(URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8"));
        try {
            if (path.startsWith("/img/")) {
                JSONObject cover = store.find("live_covers", "path", path);
                send(ex, 200, cover == null ? "image/png" : "image/jpeg", cover == null ? placeholderPng(path) : cover.getBytes("jpeg"));
                return;
            }
            if (path.startsWith("/apk/") && isReleaseApk(path)) {
                byte[] apk = ("placeholder APK " + path.substring(5) + " served by the backend stand-in\n").getBytes(StandardCharsets.UTF_8);
                System.out.println("[backend] " + path + " -> " + apk.length + " bytes");
                send(ex, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            JSONObject envelope = new JSONObject(true);
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                System.out.println("[backend] 404 " + path);
                return;
            }
            try {
                checkSign(params);
                Object data = route.handle(new Request(path, params, store));
                envelope.put("code", "0");
                envelope.put("errorMsg", "");
                envelope.put("data", data == null ? "" : data);
            } catch (Fail f) {
                envelope.put("code", f.code);
                envelope.put("errorMsg", f.getMessage());
                envelope.put("data", f.data == null ? "" : f.data);
            }
            String body = envelope.toJSONString();
            System.out.println("[backend] " + path + " " + params.keySet() + " -> " + abbreviate(body));
            send(ex, 200, "application/json;charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** True when a release in app_config (version, beta_version) downloads its APK from this path. */
    private boolean isReleaseApk(String path) {
        synchronized (store) {
            for (String release : new String[]{"version", "beta_version"}) {
                JSONObject v = store.object("app_config").getJSONObject(release);
                if (v != null && (baseUrl + path.substring(1)).equals(v.getString("download_url"))) {
                    return true;
                }
            }
            return false;
        }
    }

    /** A request that carries a sign must carry the one the app's own algorithm gives. */
    private static void checkSign(Map<String, String> params) throws Fail {
        String sign = params.get("sign");
        if (sign == null) {
            throw new Fail("-1", "缺少签名");
        }
        Map<String, String> rest = new LinkedHashMap<>(params);
        rest.remove("sign");
        String expected;
        try {
            expected = HttpConBase.createSign(rest);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (!expected.equals(sign)) {
            throw new Fail("-1", "签名错误");
        }
    }

    private static String abbreviate(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64x64 solid PNG whose colour follows the image's name, so different images look different. */
    static byte[] placeholderPng(String name) throws IOException {
        int h = name.hashCode();
        byte r = (byte) (0x40 + (h & 0x7f)), g = (byte) (0x40 + ((h >> 8) & 0x7f)), b = (byte) (0x40 + ((h >> 16) & 0x7f));
        int w = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
