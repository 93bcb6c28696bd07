package com.talvirio.pdk.utils;

import android.os.Build;

/**
 * Facts about the device.
 */
public class SystemUtil {

    /** The device model, e.g. "Pixel 4". */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
