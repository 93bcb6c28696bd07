/* Stand-in for ImagePreview's ToastUtil (shinichi; not served by any registry), written from the app's callers. */
package cc.shinichi.library.tool.utility.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts, from any thread (they appear on the main thread).
 */
public class ToastUtil {

    private static ToastUtil sInstance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static synchronized ToastUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ToastUtil();
        }
        return sInstance;
    }

    public void _short(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public void _long(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private void show(final Context context, final String text, final int duration) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, text, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            mainHandler.post(toast);
        }
    }
}
