package com.tencent.qcloud.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;

/**
 * 聊天组件入口：应用上下文和 IM 登录。
 */
public class TUIKit {

    private TUIKit() {
    }

    /**
     * The application context (the app's BaseApplication).
     */
    public static Context getAppContext() {
        return BaseApplication.getContext();
    }

    /**
     * Logs in to IM as userId with its signature. The result reaches callBack on the main thread:
     * onSuccess(null), or onError("TUIKit", code, desc) with the IM error.
     */
    public static void login(String userId, String userSig, final IUIKitCallBack callBack) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("TUIKit", code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }
        });
    }
}
