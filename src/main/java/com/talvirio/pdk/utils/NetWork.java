/*
 * Two checks of the active network through the system connectivity service: the first also accepts
 * a network still connecting, the second only a fully connected one. Both give false when the
 * service or the active network is missing.
 */
package com.talvirio.pdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class NetWork {

    /** Whether any network is connected (or connecting). */
    public static boolean isNetworkAvalible(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that is still connecting counts here, so true can come before data can flow;
        // hasNetConnection is the stricter check.
        return info != null && info.isConnectedOrConnecting();
    }

    /** Whether the active network is fully connected. */
    public static boolean hasNetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
