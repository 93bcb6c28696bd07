/*
 * Reports connectivity using the application context kept by AppManager, so callers pass no
 * Context. It answers false whenever it cannot tell: no stored context, no ConnectivityManager or
 * no active network.
 */
package com.talvirio.commonlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talvirio.commonlib.AppManager;

/**
 * @description 网络状态工具
 */
public class NetUtils {

    private NetUtils() {
    }

    /**
     * 当前是否有可用网络（使用 AppManager.init 记下的全局上下文）
     */
    public static boolean isConnected() {
        Context context = AppManager.getInstance().getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // An active network counts only when it is actually connected, not merely connecting.
        return info != null && info.isConnected();
    }
}
