/*
 * Builds Retrofit service proxies from one lazily created Retrofit instance that all callers
 * share. The first call fixes the OkHttp client, its interceptor's context and the base URL; later
 * calls reuse them and only create a new proxy for the given interface.
 */
package com.talvirio.pdk.net;

import android.content.Context;

import com.google.gson.Gson;
import com.talvirio.pdk.base.BaseApplication;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit 接口的创建：后台地址取 BaseApplication.getAppurl()，公共参数由 ParamsInterceptord 加在地址上，
 * 返回内容用 Gson 解析成接口声明的类型
 */
public class ApiManager {

    private static Retrofit retrofit;

    private ApiManager() {
    }

    /**
     * synchronized so two threads calling at once cannot both see retrofit as null and build two
     * instances.
     */
    public static synchronized <T> T getServiceWithBaseUrl(Class<T> service, Context context) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new ParamsInterceptord(context.getApplicationContext()))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseApplication.getAppurl() + "/")
                    .client(client)
                    .addConverterFactory(new GsonFactory())
                    .build();
        }
        return retrofit.create(service);
    }

    /**
     * Parses every response body with Gson into the type the interface method declares.
     */
    private static class GsonFactory extends Converter.Factory {
        private final Gson gson = new Gson();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws java.io.IOException {
                    try {
                        return gson.fromJson(body.charStream(), type);
                    } finally {
                        // Closed in finally so the connection is released even when parsing
                        // throws.
                        body.close();
                    }
                }
            };
        }
    }
}
