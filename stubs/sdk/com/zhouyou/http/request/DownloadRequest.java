/* Stand-in for RxEasyHttp (zhouyou; not served by any registry), written from the app's callers. */
package com.zhouyou.http.request;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A GET whose body is streamed to a file: by default the app's external downloads folder (its
 * cache folder when there is none) and the URL's last path segment.
 */
public class DownloadRequest {

    private final String mUrl;
    private String mSavePath;
    private String mSaveName;

    public DownloadRequest(String url) {
        mUrl = url;
    }

    public DownloadRequest savePath(String savePath) {
        mSavePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        mSaveName = saveName;
        return this;
    }

    private File target() {
        File dir;
        if (mSavePath != null && !mSavePath.isEmpty()) {
            dir = new File(mSavePath);
        } else {
            Context context = EasyHttp.getContext();
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = context.getCacheDir();
            }
        }
        String name = mSaveName;
        if (name == null || name.isEmpty()) {
            name = Uri.parse(mUrl).getLastPathSegment();
        }
        if (name == null || name.isEmpty()) {
            name = "download_" + System.currentTimeMillis();
        }
        return new File(dir, name);
    }

    /** Starts the download; the callback hears it on the main thread. */
    public <T> Disposable execute(final DownloadProgressCallBack<T> callBack) {
        Requests.runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        final Call[] calls = new Call[1];
        final File file = target();
        return Observable.create(new ObservableOnSubscribe<long[]>() {
            @Override
            public void subscribe(ObservableEmitter<long[]> emitter) throws Exception {
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        if (calls[0] != null) {
                            calls[0].cancel();
                        }
                    }
                });
                try {
                    Request request = new Request.Builder().url(Requests.resolve(mUrl)).get().build();
                    try (Response response = Requests.execute(request, calls)) {
                        ResponseBody body = response.body();
                        if (body == null) {
                            throw new ApiException(ApiException.PARSE_ERROR, "下载内容为空");
                        }
                        File dir = file.getParentFile();
                        if (dir != null && !dir.exists() && !dir.mkdirs()) {
                            throw new ApiException(ApiException.UNKNOWN, "无法创建目录 " + dir);
                        }
                        long total = body.contentLength();
                        long read = 0;
                        long reported = 0;
                        byte[] buffer = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                if (emitter.isDisposed()) {
                                    return;
                                }
                                out.write(buffer, 0, n);
                                read += n;
                                // At most about a hundred progress reports per file.
                                if (total <= 0 || read - reported >= total / 100) {
                                    reported = read;
                                    emitter.onNext(new long[]{read, total, 0});
                                }
                            }
                        }
                        emitter.onNext(new long[]{read, total <= 0 ? read : total, 1});
                        emitter.onComplete();
                    }
                } catch (Throwable e) {
                    // A cancelled request fails here too; nobody hears it then.
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<long[]>() {
                    @Override
                    public void onNext(long[] progress) {
                        callBack.update(progress[0], progress[1], progress[2] == 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(ApiException.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete(file.getAbsolutePath());
                        callBack.onCompleted();
                    }
                });
    }
}
