package com.talvirio.pdk.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talvirio.pdk.base.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Device, screen, package and clipboard helpers shared by the whole app (the forms without a
 * Context use the application context).
 */
public class AndroidUtils {

    /** Package of the Pinduoduo app this build hands goods to. */
    private static final String PDD_PACKAGE = "com.valdanor.pinduoduo";
    /** First Pinduoduo version code that opens "pddopen://" links. */
    private static final int PDD_OPEN_VERSION = 4070;

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** {width, height} of the screen in px. */
    public static int[] getDisplayMetrics(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Hides the soft keyboard shown for the field. */
    public static void hideInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return checkHasInstalledApp(context, "com.tencent.mm");
    }

    public static boolean checkHasInstalledApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Copies the text to the clipboard and shows the toast text, if any. */
    public static void copyToBoard(String text, Context context, String toast) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
        if (!TextUtils.isEmpty(toast)) {
            ToastUtils.show(context, toast);
        }
    }

    /** This app's versionName, "" when unknown. */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion() {
        return getAppVersion(BaseApplication.getContext());
    }

    /** The version code of the installed Pinduoduo app, 0 when it is not installed. */
    @SuppressWarnings("deprecation")
    public static int getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(PDD_PACKAGE, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** A meta-data value of the application's manifest entry, "" when absent. */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.get(key) != null) {
                return String.valueOf(ai.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppMetaData(String key) {
        return getAppMetaData(BaseApplication.getContext(), key);
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** "wifi", "mobile" or "none". */
    public static String getAppNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /** Exact decimal sum of two amounts. */
    public static Double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** An amount with two decimals, e.g. 12.5 gives "12.50". */
    public static String formatTwoDecimals(Double value) {
        return new DecimalFormat("0.00").format(value == null ? 0d : value);
    }

    /** Whether the text holds a space or other whitespace. */
    public static boolean hasBlank(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a goods page in the Pinduoduo app: from version 4070 through "pddopen://" with the
     * H5 url, before that through the coupon landing page of the goods and pid.
     */
    public static void openPDD(String url, Activity activity, Context context, String pid, String goodsId) {
        String content;
        if (getVerName(context) >= PDD_OPEN_VERSION) {
            content = pddOpenUrl(url);
        } else {
            content = "pinduoduo://" + PDD_PACKAGE + "/duo_coupon_landing.html?goods_id=" + goodsId + "&pid=" + pid;
        }
        startView(activity, content);
    }

    /** Opens the H5 url inside the Pinduoduo app; back returns to this app's web page. */
    public static void openPDDBackWebActivity(String url, Context context) {
        String content;
        if (getVerName(context) >= PDD_OPEN_VERSION) {
            content = pddOpenUrl(url);
        } else {
            Uri uri = Uri.parse(url);
            String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
            String query = uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery();
            content = "pinduoduo://" + PDD_PACKAGE + path + query;
        }
        startView(context, content);
    }

    private static String pddOpenUrl(String url) {
        try {
            return "pddopen://?appKey=YOUR_PDD_APP_KEY&packageId=com.talvirio.pdk&backUrl=&h5Url="
                    + URLEncoder.encode(url == null ? "" : url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void startView(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
        if (activities.isEmpty()) {
            ToastUtils.show(context, "调用客户端发生错误");
        } else {
            context.startActivity(intent);
        }
    }
}
