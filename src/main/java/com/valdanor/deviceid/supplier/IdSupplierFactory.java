/*
 * Picks an IdSupplier implementation by comparing the device manufacturer string,
 * case-insensitively, against three vendor names. Any other manufacturer, including an empty one,
 * falls through to the reflection-based MdidSupplier.
 */
package com.valdanor.deviceid.supplier;

import android.os.Build;

import com.valdanor.deviceid.sdk.oaid.supplier.aidl.HuaweiIdSupplier;
import com.valdanor.deviceid.supplier.mdid.MdidSupplier;
import com.valdanor.deviceid.sdk.oaid.supplier.oppo.OppoIdSupplier;
import com.valdanor.deviceid.sdk.oaid.supplier.xiaomi.XiaomiIdSupplier;

public class IdSupplierFactory {
    /**
     * Builds a fresh instance on each call and caches nothing.
     */
    public static IdSupplier create() {
        IdSupplier supplier;
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            supplier = new HuaweiIdSupplier();
        } else if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            supplier = new XiaomiIdSupplier();
        } else if ("oppo".equalsIgnoreCase(Build.MANUFACTURER)) {
            supplier = new OppoIdSupplier();
        } else {
            supplier = new MdidSupplier();
        }
        return supplier;
    }
}
