/*
 * Static helpers that gather device and app details, such as Android ID, system properties, kernel
 * version, storage, memory, network type and signing-certificate MD5, plus hex, date and
 * URL-encoding utilities. Most readers catch their exceptions and return a fixed fallback, so
 * callers must check for the empty string, null, 0 or -1 each method uses.
 */
package com.valdanor.deviceid.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;

public class SystemInfo {

    /**
     * Returns the Secure ANDROID_ID, or an empty string if the lookup throws; the setting itself
     * can still come back null.
     */
    public static String getAndroidId(Context context) {
        String id = "";
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignore) {
        }
        return id;
    }

    /**
     * Calls the hidden static SystemProperties.get(String) by reflection through the context's
     * class loader, so the Class object is passed as the invocation target. Any reflection failure
     * returns an empty string.
     */
    public static String getSystemProperty(Context context, String name) {
        String id = "";
        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");

            //参数类型
            Class[] typeArgs = new Class[1];
            typeArgs[0] = String.class;
            Method get = SystemProperties.getDeclaredMethod("get", typeArgs);
            get.setAccessible(true);
            //参数
            Object[] valueArgs = new Object[1];
            valueArgs[0] = name;
            id = (String) get.invoke(SystemProperties, valueArgs);
        } catch (Exception ignore) {
        }
        return id;
    }

    /**
     * Replaces & with $ and = with ^ before URL-encoding, so a decoded value never adds separators
     * to a query string. For example, a=b&c becomes a^b$c, then a%5Eb%24c. Null input gives null.
     */
    public static String urlEncode(Object v) {
        String result = null;
        if (null != v) {
            result = v.toString();

            if (null != result) {
                result = result.replace("&", "$");
                result = result.replace("=", "^");
                try {
                    result = URLEncoder.encode(result, "UTF-8");
                } catch (UnsupportedEncodingException ignore) {
                }
            }
        }
        return result;
    }

    /**
     * Produces lowercase hex with zero padding; for example, byte 0x0A gives 0a. Null or empty
     * input returns null rather than an empty string.
     */
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder("");
        if (b != null && b.length > 0) {
            for (int i = 0; i < b.length; i++) {
                //每个byte与0xFF做与运算，转为无符号值，不会丢失位数
                String hex = Integer.toHexString(b[i] & 0xFF);
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex);
            }
            return sb.toString().toLowerCase();
        }
        return null;
    }

    private static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static boolean isSameDay(long time1, long time2) {
        return isSameDay(new Date(time1), new Date(time2));
    }

    /**
     * Compares era, year and day of year in the default time zone, so two instants minutes apart
     * across local midnight count as different days. A null argument gives false.
     */
    public static boolean isSameDay(Date d1, Date d2) {
        boolean isSame = false;
        if (d1 != null && d2 != null) {
            Calendar c1 = getCalendar(d1);
            Calendar c2 = getCalendar(d2);
            isSame = ( c1.get(Calendar.ERA) == c2.get(Calendar.ERA) &&
                    c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                    c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR));
        }
        return isSame;
    }

    /**
     * Compares element by element. Two nulls or arrays of different lengths give false, and two
     * empty arrays give true.
     */
    public static boolean isEqual(byte[] s1, byte[] s2) {
        if ((s1 != null) && (s2 != null) && (s1.length == s2.length)) {
            for (int i = 0; i < s1.length; i++) {
                if (s1[i] != s2[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Reads two characters per byte, so an odd length drops the last character; for example, abc
     * gives the single byte 0xAB. A non-hex pair throws NumberFormatException, and a null string
     * throws NullPointerException.
     */
    public static byte[] hexToBytes(String hexString) {
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            String temp = hexString.substring(i * 2, i * 2 + 2);
            bytes[i] = (byte) Integer.parseInt(temp, 16);
        }
        return bytes;
    }

    /**
     * Returns {total, available} bytes of primary external storage, with both 0 when it is not
     * mounted or StatFs fails. For example, 1,000,000 blocks of 4096 bytes give a total of
     * 4,096,000,000.
     */
    public static long[] getStorageSize() {
        long[] result = new long[2];
        try {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return result;
            }
            File file = Environment.getExternalStorageDirectory();
            try {
                StatFs statFs = new StatFs(file.getPath());
                long blockSize = statFs.getBlockSize();
                long blockCount = statFs.getBlockCount();
                long availCount;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    availCount = statFs.getAvailableBlocksLong();
                } else {
                    availCount = statFs.getAvailableBlocks();
                }
                result[0] = blockSize * blockCount;
                result[1] = availCount * blockSize;
            } catch (Exception e) {
                result[0] = 0L;
                result[1] = 0L;
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Parses the first line of /proc/meminfo, read as a label followed by a number in kB, and
     * converts that number to bytes. -1 means the file or number could not be read.
     */
    public static long getMemTotal() {
        long result = -1;
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(localFileReader);
            String memInfo = localBufferedReader.readLine();
            String[] arrayOfString = memInfo.split("\\s+");
            try {
                // The 1024L factor keeps the product in long; for example, 3906248 kB gives
                // 3,999,997,952 bytes, which would overflow an int.
                result = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
            } catch (RuntimeException ignore) {
            }
            localBufferedReader.close();
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Reports only WIFI, MOBILE or NON_NETWORK, so any active network that is not Wi-Fi, such as
     * ethernet, is reported as MOBILE.
     */
    public static String getNetworkType(Context context) {
        String type = "NON_NETWORK";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return type;
            }
            NetworkInfo PNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (PNetworkInfo == null) {
                return type;
            }
            type = PNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
        } catch (Exception ignore) {
        }
        return type;
    }

    /**
     * Uses the same reflection as getSystemProperty but calls the static native_get, and a failure
     * returns null rather than an empty string.
     */
    public static String getSystemPropertyNative(Context context, String key) {
        String value = null;
        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            Class[] argsC = new Class[1];
            argsC[0] = String.class;
            Method get = SystemProperties.getDeclaredMethod("native_get", argsC);
            get.setAccessible(true);
            Object[] argsO = new Object[1];
            argsO[0] = key;
            value = (String) get.invoke(SystemProperties, argsO);
        } catch (Exception ignore) {
        }
        return value;
    }

    public static String getKernelVersion() {
        String kernelVersion = "";
        try {
            FileReader fileReader = new FileReader("/proc/version");
            BufferedReader br = new BufferedReader(fileReader);
            String version = br.readLine();
            if (!TextUtils.isEmpty(version)) {
                kernelVersion = version;
            }
            br.close();
        } catch (IOException ignore) {
        }
        return kernelVersion;
    }

    /**
     * Returns the version name of this app's own package, an empty string when the package is not
     * found, or null if none is set.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return versionName;
    }

    /**
     * Hashes the lowercase character form of the first signing certificate and lowercases the
     * result. Any failure, including an empty signature array, gives an empty string.
     */
    public static String getSignatureMd5(Context context) {
        String sigMd5 = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            String signature = packageInfo.signatures[0].toCharsString().toLowerCase();
            sigMd5 = Md5Util.md5Hex(signature).toLowerCase();
        } catch (Exception ignore) {
        }
        return sigMd5;
    }
}
