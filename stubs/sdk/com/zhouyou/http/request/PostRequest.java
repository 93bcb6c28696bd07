/* Stand-in for RxEasyHttp (zhouyou; not served by any registry), written from the app's callers. */
package com.zhouyou.http.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A form POST. The answer is the envelope {@code {"code", "errorMsg", "data"}}: a callback typed
 * String gets the whole answer text, whatever its code; any other callback gets {@code data} read
 * as its type when {@code code} is 0, and otherwise an {@link ApiException} with that code and
 * {@code errorMsg}.
 */
public class PostRequest {

    private static final Gson GSON = new Gson();

    private final String mUrl;
    private final Map<String, String> mParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        mUrl = url;
    }

    /** Adds these form fields (a null value is sent as empty). */
    public PostRequest params(Map<String, String> params) {
        if (params != null) {
            mParams.putAll(params);
        }
        return this;
    }

    /** Sends the request; the callback hears it on the main thread. */
    public <T> Disposable customExecute(final CallBack<T> callBack) {
        final Type type = resultType(callBack.getClass());
        Requests.runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        final Call[] calls = new Call[1];
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        if (calls[0] != null) {
                            calls[0].cancel();
                        }
                    }
                });
                try {
                    FormBody.Builder form = new FormBody.Builder();
                    for (Map.Entry<String, String> param : mParams.entrySet()) {
                        form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
                    }
                    Request request = new Request.Builder().url(Requests.resolve(mUrl)).post(form.build()).build();
                    Requests.log("POST " + request.url() + " " + mParams);
                    try (Response response = Requests.execute(request, calls)) {
                        String body = response.body() == null ? "" : response.body().string();
                        Requests.log("<- " + body);
                        if (!emitter.isDisposed()) {
                            emitter.onNext(body);
                            emitter.onComplete();
                        }
                    }
                } catch (Throwable e) {
                    // A cancelled request fails here too; nobody hears it then.
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String body) {
                        deliver(body, type, callBack);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(ApiException.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(String body, Type type, CallBack<T> callBack) {
        if (type == String.class) {
            callBack.onSuccess((T) body);
            callBack.onCompleted();
            return;
        }
        T data;
        try {
            JsonElement answer = JsonParser.parseString(body);
            if (!answer.isJsonObject()) {
                throw new ApiException(ApiException.PARSE_ERROR, "解析错误");
            }
            JsonObject envelope = answer.getAsJsonObject();
            int code = codeOf(envelope.get("code"));
            if (code != 0) {
                JsonElement message = envelope.get("errorMsg");
                throw new ApiException(code, message == null || message.isJsonNull() ? "" : message.getAsString());
            }
            data = GSON.fromJson(envelope.get("data"), type);
        } catch (ApiException e) {
            callBack.onError(e);
            return;
        } catch (RuntimeException e) {
            callBack.onError(ApiException.handleException(e));
            return;
        }
        callBack.onSuccess(data);
        callBack.onCompleted();
    }

    /** The envelope's code, sent as a number or a string. */
    private static int codeOf(JsonElement code) throws ApiException {
        try {
            return Integer.parseInt(code.getAsString().trim());
        } catch (RuntimeException e) {
            throw new ApiException(ApiException.PARSE_ERROR, "解析错误", e);
        }
    }

    /** The type argument the callback's class gives CallBack (String when none is given). */
    static Type resultType(Class<?> callbackClass) {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Type current = callbackClass;
        while (current != null) {
            Class<?> raw;
            if (current instanceof ParameterizedType) {
                ParameterizedType parameterized = (ParameterizedType) current;
                raw = (Class<?>) parameterized.getRawType();
                Type[] arguments = parameterized.getActualTypeArguments();
                TypeVariable<?>[] variables = raw.getTypeParameters();
                for (int i = 0; i < variables.length && i < arguments.length; i++) {
                    Type argument = arguments[i];
                    bindings.put(variables[i], bindings.containsKey(argument) ? bindings.get(argument) : argument);
                }
            } else {
                raw = (Class<?>) current;
            }
            if (raw == CallBack.class) {
                Type bound = bindings.get(CallBack.class.getTypeParameters()[0]);
                return bound == null || bound instanceof TypeVariable ? String.class : bound;
            }
            current = raw.getGenericSuperclass();
        }
        return String.class;
    }
}
