/* Stand-in for RxEasyHttp (zhouyou; not served by any registry), written from the app's callers. */
package com.zhouyou.http;

import android.app.Application;
import android.content.Context;

import com.zhouyou.http.request.DownloadRequest;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;

/**
 * The HTTP client: {@link #init} once, configure {@link #getInstance()} (base URL, logging,
 * retries), then build requests with {@link #post} and {@link #downLoad}. Requests run on
 * OkHttp off the main thread and report back on it; each returns a Disposable that cancels it.
 */
public final class EasyHttp {

    private static Application sContext;
    private static volatile EasyHttp sInstance;

    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    private String mBaseUrl;
    private String mLogTag;
    private int mRetryCount;

    private EasyHttp() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    public static EasyHttp getInstance() {
        if (sInstance == null) {
            synchronized (EasyHttp.class) {
                if (sInstance == null) {
                    sInstance = new EasyHttp();
                }
            }
        }
        return sInstance;
    }

    /** The application given to {@link #init}. */
    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("call EasyHttp.init(application) first");
        }
        return sContext;
    }

    /** Relative request paths are resolved against this URL. */
    public EasyHttp setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        return this;
    }

    /** With {@code isPrint} true, requests and answers are logged under {@code tag}. */
    public EasyHttp debug(String tag, boolean isPrint) {
        mLogTag = isPrint ? tag : null;
        return this;
    }

    /** How often a request that got no answer is sent again. */
    public EasyHttp setRetryCount(int retryCount) {
        mRetryCount = Math.max(0, retryCount);
        return this;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    /** The log tag, or null when logging is off. */
    public String getLogTag() {
        return mLogTag;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** A form POST to {@code url} (relative to the base URL, or absolute). */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** A GET whose body is saved to a file. */
    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    /** Cancels a request; its callback hears nothing more. */
    public static void cancelSubscription(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
