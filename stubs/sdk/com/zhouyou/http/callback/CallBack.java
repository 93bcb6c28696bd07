/* Stand-in for RxEasyHttp (zhouyou; not served by any registry), written from the app's callers. */
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/**
 * Hears one request, on the main thread: {@link #onStart()} before it is sent, then either
 * {@link #onSuccess} followed by {@link #onCompleted()}, or {@link #onError}. The type argument
 * picks what onSuccess gets: a String callback gets the whole answer, any other type gets the
 * answer's {@code data} read as that type.
 */
public abstract class CallBack<T> {

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
