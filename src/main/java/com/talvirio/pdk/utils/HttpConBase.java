package com.talvirio.pdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The request signature and the plain form POST shared by every part of the app (pdk, commonlib,
 * the IM UI and the live UI all sign with this one algorithm).
 */
public class HttpConBase {

    /** Connect and read timeout of a form POST, as the other transports use. */
    private static final int CONNECT_TIMEOUT = 15000;

    /**
     * Signs a request. The entries other than "sign" and those with a null value are sorted by
     * key and joined as key=value pairs with "&amp;", each value URL-encoded as UTF-8 (an empty
     * value gives "key="); the sign is the lower-case hex MD5 of that UTF-8 string. Put the sign
     * into the map last, after every other field.
     */
    public static String createSign(Map<String, String> params) throws UnsupportedEncodingException {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || "sign".equals(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            sorted.put(entry.getKey(), entry.getValue());
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return md5(sb.toString());
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of a string; "" for null. */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Posts the map as an url-encoded form to the url and blocks until the whole body has been
     * read; the body is returned as it came (the caller parses the code/errorMsg/data envelope).
     * Entries with a null value are left out, as createSign leaves them out of the sign. A status
     * other than 200 is an IOException.
     */
    public static String getjsonByPost(String url, Map<String, String> params, String encode) throws IOException {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(entry.getValue(), encode));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(CONNECT_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("User-Agent", "Fiddler");
            byte[] data = body.toString().getBytes(encode);
            conn.setRequestProperty("Content-Length", String.valueOf(data.length));
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.flush();
            out.close();
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return new String(buffer.toByteArray(), encode);
        } finally {
            conn.disconnect();
        }
    }
}
