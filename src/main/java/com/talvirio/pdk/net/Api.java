/*
 * Returns whatever ApiManager.getServiceWithBaseUrl builds for the given service interface class
 * and context.
 */
package com.talvirio.pdk.net;

import android.content.Context;

public class Api {
    public static <T> T getInstanceWithBaseUrl(Class<T> cls, Context context) {
        return ApiManager.getServiceWithBaseUrl(cls, context);
    }
}
