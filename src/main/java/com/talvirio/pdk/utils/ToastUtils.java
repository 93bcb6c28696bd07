package com.talvirio.pdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.talvirio.pdk.base.BaseApplication;

/**
 * Short toasts from any thread: off the main thread the toast is posted to it. Without a context
 * the application context is used.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(Context context, final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        final Context appContext = (context != null ? context : BaseApplication.getContext()).getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(String msg) {
        show(BaseApplication.getContext(), msg);
    }

    public static void showToast(String msg) {
        show(BaseApplication.getContext(), msg);
    }

    /** The live UI's form: message first. */
    public static void showToast(String msg, Context context) {
        show(context, msg);
    }
}
