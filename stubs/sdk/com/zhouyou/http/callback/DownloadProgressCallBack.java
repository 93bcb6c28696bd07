/* Stand-in for RxEasyHttp (zhouyou; not served by any registry), written from the app's callers. */
package com.zhouyou.http.callback;

/**
 * Hears a download, on the main thread: {@link #update} as bytes arrive (and once more with
 * {@code done} true), then {@link #onComplete(String)} with the saved file's path, then
 * {@link #onCompleted()}; or {@link #onError}.
 */
public abstract class DownloadProgressCallBack<T> extends CallBack<T> {

    public abstract void update(long bytesRead, long contentLength, boolean done);

    public abstract void onComplete(String path);

    /** A download's result is its file, reported to {@link #onComplete(String)}. */
    @Override
    public void onSuccess(T t) {
    }
}
