/*
 * Looks up the signing certificates of an installed package through the PackageManager from
 * ContextProvider.
 */
package com.zx.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class SignatureUtils {

    public static Signature[] getSignatures(Context context, String packageName) {
        Signature[] signatures = null;
        try {
            signatures = ContextProvider.getPackageManager(context).getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name is logged and yields null, so callers must handle a null
            // array.
            ExceptionLogger.log(e);
        }
        return signatures;
    }

}
