/*
 * Parses numeric strings without throwing. A failed parse is logged and replaced by a fallback, so
 * callers always get a number.
 */
package com.tencent.qcloud.xiaozhibo.utils;

import android.util.Log;

public class NumberUtils {

    public static Double parseDouble(String doubleString){
        return parseDouble(doubleString, "0");
    }

    /**
     * Tries the input, then defaultStr, then 0. For example, parseDouble("abc", "1.5") returns
     * 1.5. If "1.5" were also unparsable, the result would be 0.
     */
    public static Double parseDouble(String doubleString, String defaultStr){
        Double parsedDouble = 0D;
        try {
            parsedDouble = Double.parseDouble(doubleString);
        } catch (Exception e) {
            Log.e("NumberUtils","parseDouble str: " + doubleString);
            try {
                parsedDouble = Double.parseDouble(defaultStr);
            } catch (Exception e1) {
                Log.e("NumberUtils","parseDouble defaultStr: " + defaultStr);
                parsedDouble = 0D;
            }
        }

        return parsedDouble;
    }

    public static int parseInt(String string){
        int parsedInt = 0;
        try {
            parsedInt = Integer.parseInt(string);
        } catch (Exception e) {
            parsedInt = 0;
            Log.e("NumberUtils","parseInt: " + string);
        }

        return parsedInt;
    }
}
