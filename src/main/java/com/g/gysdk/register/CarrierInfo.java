/*
 * Supplies carrier details: the SIM operator code mapped to a carrier name, and cached values read
 * through DimManager. Both methods return an empty string rather than null.
 */
package com.g.gysdk.register;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.getui.gtc.dim.DimManager;
import com.getui.gtc.dim.DimRequest;

public class CarrierInfo {
    /**
     * 获取运营商
     *
     * @return 运营商名称
     */
    public static String getOperatorName() {
        try {
            // Constants.context must be set before this runs; any failure, including a null
            // context, is caught and gives an empty string.
            TelephonyManager tm = (TelephonyManager) Constants.context.getSystemService(Context.TELEPHONY_SERVICE);
            String rawName = tm.getSimOperator();
            // Listed codes map to one of three name strings; any other non-empty code is returned
            // unchanged, and an empty code gives an empty string.
            if (!TextUtils.isEmpty(rawName)) {
                switch (rawName) {
                    case "46000":
                    case "46002":
                    case "46004":
                    case "46007": {
                        rawName = "中国移动";
                        break;
                    }
                    case "46001":
                    case "46006":
                    case "46009": {
                        rawName = "中国联通";
                        break;
                    }
                    case "46003":
                    case "46005":
                    case "46011": {
                        rawName = "中国电信";
                        break;
                    }

                }

                return rawName;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return "";
    }

    public static String getCachedValue(String key) {
        // The request is built with useExpiredCacheForReserve set; a null result becomes an empty
        // string, while a non-String value makes the cast throw ClassCastException to the caller.
        final DimRequest request = new DimRequest.Builder()
                .key(key)
                .useExpiredCacheForReserve(true)
                .build();
        String cache = (String) DimManager.getInstance().get(request);
        return cache != null ? cache : "";
    }
}
