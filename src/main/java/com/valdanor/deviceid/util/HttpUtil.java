/*
 * Sends JSON POST requests, each on a new background thread, and reports the outcome through
 * HttpCallback. postAsync starts the thread and executePost runs postSync. postSync opens the
 * connection, writes the body, reads a 200 response and calls exactly one callback method on that
 * background thread. The User-Agent header comes from one shared static field, so setUserAgent
 * affects only requests that start after it.
 */
package com.valdanor.deviceid.util;

import android.support.annotation.WorkerThread;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
    private static String userAgent = "";

    public static void setUserAgent(String userAgent) {
        HttpUtil.userAgent = userAgent;
    }

    public static void postAsync(final String url, final String requestBody, final HttpCallback callback) {
        new Thread(() -> executePost(url, requestBody, callback)).start();
    }

    /**
     * Copies the stream in 4 KB chunks until read stops returning a positive count. An IOException
     * is printed and yields null rather than a partial body.
     */
    private static byte[] readStream(InputStream in) {
        byte[] data = null;
        BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(byteArrayOutputStream);
        byte[] buffer = new byte[1024 * 4];
        int n = 0;
        try {
            while ((n = bufferedInputStream.read(buffer)) > 0) {
                bufferedOutputStream.write(buffer, 0, n);
            }
            bufferedOutputStream.flush();
            data = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(bufferedOutputStream);
            IoUtils.close(bufferedInputStream);
        }
        return data;
    }

    @WorkerThread
    private static void postSync(final String url, final String requestBody, final HttpCallback callback) {
        // The code stays 0 when a failure happens before a response code is read, and onFailure
        // then receives that 0.
        int code = 0;
        String errorMessage = null;
        OutputStream os;
        HttpURLConnection conn = null;
        String response = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.setRequestProperty("User-Agent", userAgent);
            os = conn.getOutputStream();
            // A null body still sends a POST, just an empty one.
            if (requestBody != null) {
                os.write(requestBody.getBytes());
            }
            os.flush();
            os.close();
            code = conn.getResponseCode();
            Logger.info("Pdd.NetworkUtil", url + " code " + code);
            // Only 200 counts as success; any other code skips the body and leads to onFailure
            // with a null message.
            if (code == 200) {
                byte[] data = readStream(conn.getInputStream());
                if (data == null) {
                    throw new IOException("Failed to read response body");
                }
                response = new String(data);
                Logger.info("Pdd.NetworkUtil", url + " response " + response);
            }
        } catch (Throwable ex) {
            errorMessage = ex.toString();
            Logger.error("Pdd.NetworkUtil", "trackImpl", errorMessage);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // The callbacks run after the finally block, so the connection is already closed, and an
        // exception thrown by a callback is not caught here.
        if (code == 200 && response != null) {
            callback.onSuccess(response);
        } else {
            callback.onFailure(code, errorMessage);
        }
    }

    private static void executePost(final String url, final String requestBody, final HttpCallback callback) {
        postSync(url, requestBody, callback);
    }

    public interface HttpCallback {
        void onSuccess(String response);

        void onFailure(int code, String errorMessage);
    }
}
