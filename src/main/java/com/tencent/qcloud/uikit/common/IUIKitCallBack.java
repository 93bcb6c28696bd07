package com.tencent.qcloud.uikit.common;

/**
 * Result of a chat-component call: onSuccess with its data, or onError with the module, code and
 * message of the failure.
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
