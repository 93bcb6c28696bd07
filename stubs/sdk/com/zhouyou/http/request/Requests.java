/* Stand-in for RxEasyHttp (zhouyou; not served by any registry), written from the app's callers. */
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What the requests share: resolving URLs, sending with retries, logging, the main thread.
 */
final class Requests {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Requests() {
    }

    static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }

    /** {@code url} resolved against the base URL (an absolute URL stays as it is). */
    static HttpUrl resolve(String url) throws ApiException {
        String base = EasyHttp.getInstance().getBaseUrl();
        HttpUrl baseUrl = base == null ? null : HttpUrl.parse(base);
        HttpUrl resolved = baseUrl != null ? baseUrl.resolve(url.trim()) : HttpUrl.parse(url.trim());
        if (resolved == null) {
            throw new ApiException(ApiException.UNKNOWN, "请求地址错误: " + url);
        }
        return resolved;
    }

    /**
     * Sends the request, again up to the retry count while no answer comes; a refused request
     * (HTTP status not 2xx) is an ApiException with that status. {@code calls} holds the call in
     * flight so that it can be cancelled.
     */
    static Response execute(Request request, Call[] calls) throws IOException, ApiException {
        int attempts = EasyHttp.getInstance().getRetryCount() + 1;
        IOException last = null;
        for (int i = 0; i < attempts; i++) {
            Call call = EasyHttp.getInstance().getOkHttpClient().newCall(request);
            calls[0] = call;
            try {
                Response response = call.execute();
                log(request.method() + " " + request.url() + " -> " + response.code());
                if (!response.isSuccessful()) {
                    int status = response.code();
                    response.close();
                    throw new ApiException(status, "网络异常" + status);
                }
                return response;
            } catch (IOException e) {
                log(request.method() + " " + request.url() + " failed: " + e);
                last = e;
                if (call.isCanceled()) {
                    break;
                }
            }
        }
        throw last;
    }

    static void log(String message) {
        String tag = EasyHttp.getInstance().getLogTag();
        if (tag != null) {
            Log.d(tag, message);
        }
    }
}
