/*
 * Answers connectivity queries from static fields of NetworkStatus, with one shared instance
 * created when Holder is first used.
 */
package com.zx.http;

import android.os.Handler;
import android.os.Looper;

public class NetworkState {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class Holder {
        public static final NetworkState INSTANCE = new NetworkState();
    }

    public boolean isConnected() {
        boolean mobileNetworkConnected = (NetworkStatus.type == 1 && NetworkStatus.state == 1 && NetworkStatus.connected == 1);
        boolean wifiConnected = (NetworkStatus.type == 0 && NetworkStatus.connected == 1);
        // True for type 1 with state 1, for type 0, or for type 1 with state -1, each only when
        // connected is 1.
        return mobileNetworkConnected || wifiConnected || isWifiConnected();
    }

    public boolean isWifiConnected() {
        return (NetworkStatus.type == 1 && NetworkStatus.state == -1 && NetworkStatus.connected == 1);
    }
}
