package com.talvirio.pdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.dialog.HuoYueDialog;
import com.tencent.qcloud.xiaozhibo.audience.PageAcitivity;
import com.tencent.qcloud.xiaozhibo.audience.TCAudienceActivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The app's grab bag: prices and amounts, input checks, click throttling, bitmaps of views,
 * the user code, permission refusals and a few jumps.
 */
public class OtherUtils {

    private static long lastClickTime;
    private static long lastClickTime1;
    private static long lastClickTime2;

    // ---- prices and amounts ----

    /** A price as a plain number ("12.50" gives "12.5"); "0" when empty or not a number. */
    public static String checkHomePrice(String price) {
        if (!isNumeric(price)) {
            return "0";
        }
        return plain(new BigDecimal(price.trim()));
    }

    /** A coupon amount without trailing zeros ("10.00" gives "10"); other text as given. */
    public static String zhuanQianJiage(String money) {
        if (!isNumeric(money)) {
            return money == null ? "" : money;
        }
        return plain(new BigDecimal(money.trim()));
    }

    /**
     * An earning split into number and unit, as one map entry: below 10000 the amount itself
     * and "元", from 10000 up the amount in 万 with two decimals and "万". Empty for text that is
     * not a number.
     */
    public static Map<BigDecimal, String> hasIntegerNum(String money) {
        return splitAmount(money, "元");
    }

    /** As hasIntegerNum, for texts that put the unit before the number: "" or "万". */
    public static Map<BigDecimal, String> hasIntegerNum1(String money) {
        return splitAmount(money, "");
    }

    private static Map<BigDecimal, String> splitAmount(String money, String smallUnit) {
        Map<BigDecimal, String> map = new HashMap<>();
        if (!isNumeric(money)) {
            return map;
        }
        BigDecimal amount = new BigDecimal(money.trim());
        if (amount.compareTo(BigDecimal.valueOf(10000L)) >= 0) {
            map.put(amount.divide(BigDecimal.valueOf(10000L), 2, BigDecimal.ROUND_HALF_EVEN), "万");
        } else {
            map.put(new BigDecimal(plain(amount.setScale(2, BigDecimal.ROUND_HALF_EVEN))), smallUnit);
        }
        return map;
    }

    /** A price with two decimals ("12.5" gives "12.50"); "0.00" when not a number. */
    public static String formatMoney(String money) {
        if (!isNumeric(money)) {
            return "0.00";
        }
        return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString();
    }

    /** A count for display: below 10000 as is, else in 万 with one decimal ("12345" gives "1.2万"). */
    public static String formatMoney1(String count) {
        if (!isNumeric(count)) {
            return count == null ? "" : count;
        }
        BigDecimal n = new BigDecimal(count.trim());
        if (n.compareTo(BigDecimal.valueOf(10000L)) >= 0) {
            return plain(n.divide(BigDecimal.valueOf(10000L), 1, BigDecimal.ROUND_HALF_EVEN)) + "万";
        }
        return plain(n);
    }

    /** An earning for display, "赚" with number and unit as hasIntegerNum gives them. */
    public static String formatPrice(String money) {
        for (Map.Entry<BigDecimal, String> entry : hasIntegerNum(money).entrySet()) {
            return "赚" + entry.getKey().toPlainString() + entry.getValue();
        }
        return "";
    }

    private static String plain(BigDecimal value) {
        String text = value.stripTrailingZeros().toPlainString();
        return "-0".equals(text) ? "0" : text;
    }

    // ---- input checks ----

    /** Whether the text is a decimal number such as "12", "-3" or "0.5". */
    public static boolean isNumeric(String text) {
        return text != null && Pattern.matches("-?\\d+(\\.\\d+)?", text.trim());
    }

    /** A mainland mobile number: 11 digits starting with 1 and 3-9. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("1[3-9]\\d{9}", mobile);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", email);
    }

    /** A QQ number (5 to 11 digits, no leading 0) or a WeChat id (6 to 20, starting with a letter). */
    public static boolean isQQOrWX(String text) {
        return text != null && (Pattern.matches("[1-9]\\d{4,10}", text)
                || Pattern.matches("[a-zA-Z][-_a-zA-Z0-9]{5,19}", text));
    }

    /** A mainland ID card number: 15 digits, or 18 with a valid check character. */
    public static boolean isIDNumber(String id) {
        if (id == null) {
            return false;
        }
        if (Pattern.matches("\\d{15}", id)) {
            return true;
        }
        if (!Pattern.matches("\\d{17}[\\dXx]", id)) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(id.charAt(17)) == checks[sum % 11];
    }

    /** The first len characters and "...", or the text when it is not longer. */
    public static String strString(String text, int len) {
        if (text == null) {
            return "";
        }
        return text.length() > len ? text.substring(0, len) + "..." : text;
    }

    /** A phone number with its middle four digits hidden: 138****5678. */
    public static String settingphone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // ---- clicks ----

    /** True for a second click within 1 s of the last accepted one. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** As isFastClick, with its own clock and 500 ms. */
    public static boolean isFastClick1() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime1 < 500) {
            return true;
        }
        lastClickTime1 = now;
        return false;
    }

    /** As isFastClick, with its own clock and 2 s. */
    public static boolean isFastClick2() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime2 < 2000) {
            return true;
        }
        lastClickTime2 = now;
        return false;
    }

    // ---- context, user, device ----

    /** The activity in front when there is one, else the application context. */
    public static Context getContext() {
        Activity activity = ActivityController.getCurrentActivity();
        return activity != null ? activity : BaseApplication.getContext();
    }

    /** The user code of the signed-in user, "" when signed out. */
    public static String getMyCode(Context context) {
        return String.valueOf(SharedPfUtils.getData(context, "code", ""));
    }

    /**
     * Whether the user refused the permission prompt named by key (a Quanxian answer); when so,
     * the message is shown.
     */
    public static boolean whenRefused(Context context, String key, String msg) {
        if (SharedPfUtils.getQuanxianData(context, key, false)) {
            ToastUtils.show(context, msg);
            return true;
        }
        return false;
    }

    public static boolean isWeixinAvilible(Context context) {
        return AndroidUtils.isWeixinAvilible(context);
    }

    public static boolean isWiFi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void copyToBoard1(String text, Context context, String toast) {
        AndroidUtils.copyToBoard(text, context, toast);
    }

    /** Counts an analytics event. */
    public static void MobCount(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Pads the top of a view under a translucent status bar by the bar's height. */
    public static void initAfterSetContentView(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && activity != null && view != null) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static void hideKeyBoard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Ends the app: finishes the task's activities and the process. */
    public static void killAppProcess(Activity activity) {
        activity.finishAffinity();
        Process.killProcess(Process.myPid());
    }

    // ---- files and bitmaps ----

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Whether the image file is missing or cannot be decoded. */
    public static boolean checkImgDamage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth <= 0 || options.outHeight <= 0;
    }

    /** Number of files in a folder, 0 when it does not exist. */
    public static int getFileCount(String dir) {
        File[] files = new File(dir).listFiles();
        int count = 0;
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Downloads an image (blocking; call off the main thread); null on failure. */
    public static Bitmap returnBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoInput(true);
            conn.connect();
            InputStream in = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Draws a view into a bitmap of its size (measured first when it was never laid out). */
    public static Bitmap loadBitmapFromView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Draws the whole content of a scroll view, also the part scrolled out of sight. */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /** Frees the bitmap an image view shows. */
    public static void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        imageView.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /** Glide options of list images: the no-picture art while loading and on error. */
    public static RequestOptions getOptions() {
        return new RequestOptions().placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic);
    }

    public static RequestOptions getOptions1(Drawable placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }

    // ---- jumps ----

    /**
     * Opens the activity-level notice of a goods detail reply (activity_flag "1"), at most once a
     * day: closing it stores the day under the keys the home page reads.
     */
    public static void addHuoyueView(Activity activity, String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
        } catch (JSONException | NullPointerException e) {
            return;
        }
        if (!"1".equals(json.optString("activity_flag"))) {
            return;
        }
        Calendar c = Calendar.getInstance();
        boolean closedToday = SharedPfUtils.getData(activity, "huoyue_year", 0) == c.get(Calendar.YEAR)
                && SharedPfUtils.getData(activity, "huoyue_mouth", 0) == c.get(Calendar.MONTH) + 1
                && SharedPfUtils.getData(activity, "huoyue_day", 0) == c.get(Calendar.DAY_OF_MONTH);
        if (closedToday || activity.isFinishing()) {
            return;
        }
        HuoYueDialog dialog = new HuoYueDialog(activity, R.style.dialog, json.optString("activity_url"));
        dialog.setBaifenbi(json.optString("activity_this_month"));
        dialog.show();
    }

    /** Opens a live session in the swipeable audience pager; state "2" plays it back. */
    public static void jumpAudience(Context context, String state, String liveId) {
        Intent intent = new Intent(context, PageAcitivity.class);
        intent.putExtra("changci_id", liveId);
        intent.putExtra("state", state);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens one live room directly (from a private room code). */
    public static void jumpAudience1(Context context, String state, String liveId) {
        Intent intent = new Intent(context, TCAudienceActivity.class);
        intent.putExtra("changci_id", liveId);
        intent.putExtra("live_id", liveId);
        intent.putExtra("state", state);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
