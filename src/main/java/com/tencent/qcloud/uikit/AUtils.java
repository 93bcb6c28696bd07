/*
 * Two static UI helpers: one hides the soft keyboard for an Activity's window, and the other
 * throttles repeated clicks through a shared last-click timestamp.
 */
package com.tencent.qcloud.uikit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

public class AUtils {

    /**
     * The context must be an Activity or the cast throws; nothing happens before the decor view
     * exists, and runtime errors from the input manager are swallowed.
     */
    public static void hideKeyBoard(Context context) {
        Window w= ((Activity) context).getWindow();
        View v = w.peekDecorView();//  peekDecorView  返回该窗口的最顶层视图，尚未创建时为 null
        if (null != v) {
            try {
                InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(v.getWindowToken(),0);
            } catch (java.lang.RuntimeException localRuntimeException) {

            }
        }
    }

    private static long lastClickTime;

    /**
     * Synchronized because the timestamp is shared. A rejected click does not move it, so clicks
     * at t, t+500 and t+900 ms return false, true and false.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


}
