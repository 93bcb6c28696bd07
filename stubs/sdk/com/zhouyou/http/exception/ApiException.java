/* Stand-in for RxEasyHttp (zhouyou; not served by any registry), written from the app's callers. */
package com.zhouyou.http.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * A failed request: the server's non-zero {@code code} with its {@code errorMsg}, the HTTP status
 * of a refused request, or one of the codes below for failures before an answer was read.
 */
public class ApiException extends Exception {

    /** Anything else. */
    public static final int UNKNOWN = 1000;
    /** The answer could not be read as the expected JSON. */
    public static final int PARSE_ERROR = 1001;
    /** No answer: the connection failed or timed out. */
    public static final int NETWORK_ERROR = 1002;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** {@code e} as an ApiException, with the code of its kind of failure. */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof IOException) {
            return new ApiException(NETWORK_ERROR, "网络异常", e);
        }
        if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return new ApiException(PARSE_ERROR, "解析错误", e);
        }
        return new ApiException(UNKNOWN, "未知错误", e);
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", message=" + getMessage() + "}";
    }
}
