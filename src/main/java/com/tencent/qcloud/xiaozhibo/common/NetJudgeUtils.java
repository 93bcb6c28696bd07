/*
 * Reports whether the device has an active network that is available; getNetConnection only
 * delegates, and a null context gives false.
 */
package com.tencent.qcloud.xiaozhibo.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetJudgeUtils {

    public static boolean getNetConnection(Context context) {
        return isConnectInternet(context);

    }
    public static boolean isConnectInternet(Context context) {
        boolean isConnected = false;//默认网络没有连接
        if (context != null) {
            //获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
            if (networkInfo != null) {//移动数据的打开或者WIFI的打开，都返回true
                // Either mobile data or Wi-Fi being active yields true here.
                isConnected = networkInfo.isAvailable();
            }
        }
        return isConnected;
    }
}
