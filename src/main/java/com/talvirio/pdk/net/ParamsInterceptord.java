/*
 * OkHttp interceptor that rebuilds each outgoing request's URL with device, channel, client,
 * version and model query parameters, logs the new URL together with the URL-decoded body, and
 * then hands the rewritten request to the rest of the chain. The public static channel and token
 * fields are overwritten on every intercepted request, from app metadata and shared preferences,
 * so other code reading them sees the values from the latest request that went through.
 */
package com.talvirio.pdk.net;

import android.content.Context;
import android.text.TextUtils;

import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.SharedPfUtils;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * Adds the common device and client query parameters to every request and logs it.
 */
public class ParamsInterceptord implements Interceptor {

    /**
     * Used only to read app metadata, shared preferences and the app version for the parameters.
     */
    private Context mContext;
    public static String channel;
    public static String token;

    public ParamsInterceptord(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl httpUrl = originalRequest.url();


        HttpUrl.Builder builder = httpUrl.newBuilder();
        // Both values are read again on every request, so a token saved after login shows up on
        // the very next call.
        channel = AndroidUtils.getAppMetaData(mContext, "UMENG_CHANNEL");
        token = SharedPfUtils.getData(mContext, "token", "");

        // The device_id key is always added, with an empty value when SplashActivity.client_id has
        // not been set yet.
        if (TextUtils.isEmpty(SplashActivity.client_id)) {
            builder.addQueryParameter("device_id", "");
        } else {
            builder.addQueryParameter("device_id",SplashActivity.client_id);
        }

        builder.addQueryParameter("device_type", "1");
        if (TextUtils.isEmpty(channel)) {
            builder.addQueryParameter("channel_id", AndroidUtils.getAppMetaData(mContext, "UMENG_CHANNEL"));
        } else {
            builder.addQueryParameter("channel_id", channel);
        }
        if (TextUtils.isEmpty(token)) {
            builder.addQueryParameter("client_id", SharedPfUtils.getData(mContext,"token",""));
        } else {
            builder.addQueryParameter("client_id", token);
        }

        builder.addQueryParameter("app_version", AndroidUtils.getAppVersion(mContext));
        builder.addQueryParameter("device_os", AndroidUtils.getSystemVersion());
        // Brand and model are joined with no separator in between.
        builder.addQueryParameter("device_mobile", AndroidUtils.getDeviceBrand() + AndroidUtils.getSystemModel());

        httpUrl = builder.build();

        // Only the URL changes; the method, headers and body of the original request are kept.
        Request.Builder requestBuilder = originalRequest.newBuilder().url(httpUrl);
        Request request = requestBuilder.build();

        StringBuffer logBuffer = new StringBuffer();

        // URL and body are joined with '&', so a request without a body logs a trailing '&'.
        logBuffer.append("请求数据: " + request.url() + "&" + bodyToString(request)).append("\n\n");

        L.iTag("请求拦截器", logBuffer.toString());

        return chain.proceed(request);
    }

    /**
     * Writes the request body into an okio Buffer, reads it as UTF-8 and URL-decodes it so form
     * fields are readable in the log; returns an empty string when there is no body and a fixed
     * failure text when reading or decoding fails.
     */
    private static String bodyToString(final Request request) {
        String content = "";
        try {
            final Request copy = request.newBuilder().build();
            // requests without a body (e.g. GET) have nothing to log
            if (copy.body() == null) {
                return content;
            }
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            content = buffer.readUtf8();
            // URLDecoder throws IllegalArgumentException on a malformed percent escape, which the
            // catch below turns into the failure text.
            content = URLDecoder.decode(content,"utf-8");
        } catch (IOException | IllegalArgumentException e) {
            L.logFile(e.getMessage());
            content = "请求参数解析失败";
            e.printStackTrace();
        }
        return content;
    }
}
