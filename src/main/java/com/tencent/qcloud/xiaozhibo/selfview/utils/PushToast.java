/*
 * A process-wide singleton that shows a styled top-of-screen toast. init must run first with the
 * current activity. createToast then builds the view on that activity's UI thread, so it may be
 * called from any thread.
 */
package com.tencent.qcloud.xiaozhibo.selfview.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 关注成功后在屏幕上方弹出的提示（"已关注 xxx"）。先 init 再 createToast。
 */
public class PushToast {
    /**
     * Lazily created on the first getInstance call; synchronized so two threads cannot create two
     * instances.
     */
    private static PushToast sInstance;
    private Activity mActivity;

    private PushToast() {
    }

    public static synchronized PushToast getInstance() {
        if (sInstance == null) {
            sInstance = new PushToast();
        }
        return sInstance;
    }

    public void init(Activity activity) {
        // The last call wins; a later init replaces the activity used by every following toast.
        mActivity = activity;
    }

    /**
     * 在界面线程弹出；没有 init 或页面已关闭时不弹。
     */
    public void createToast(final String nickName) {
        // Copied to a local so the check and the runnable use the same activity even if init runs
        // again meanwhile.
        final Activity activity = mActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView text = new TextView(activity);
                // A null name still shows the prefix alone rather than the text "null".
                text.setText("已关注 " + (nickName == null ? "" : nickName));
                text.setTextColor(Color.WHITE);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Converts 10 dp to pixels. At density 3, pad is 30, giving 60 px side padding, a
                // 60 px corner radius and a 240 px top offset.
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());
                text.setPadding(pad * 2, pad, pad * 2, pad);
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.parseColor("#CCF86481"));
                bg.setCornerRadius(pad * 2);
                text.setBackground(bg);
                // Uses the application context so the toast is not tied to this window.
                Toast toast = new Toast(activity.getApplicationContext());
                toast.setView(text);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, pad * 8);
                toast.show();
            }
        });
    }
}
