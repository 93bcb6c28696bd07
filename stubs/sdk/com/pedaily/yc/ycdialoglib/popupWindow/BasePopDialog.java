/* Stand-in for YCDialog (pedaily; not served by any registry), written from the app's callers. */
package com.pedaily.yc.ycdialoglib.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window whose subclass gives the layout ({@link #getViewResId()}) and sets up the
 * inflated view ({@link #initData(View)}); both run in this constructor. {@link #setBgAlpha}
 * dims the screen behind the popup until it closes.
 */
public abstract class BasePopDialog extends PopupWindow {

    private final Context mContext;

    public BasePopDialog(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(getViewResId(), null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initData(view);
    }

    public abstract int getViewResId();

    public abstract void initData(View view);

    /** Sets the alpha of the screen behind the popup (1 = not dimmed). */
    public void setBgAlpha(float alpha) {
        Activity activity = findActivity(mContext);
        if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = alpha;
            activity.getWindow().setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        setBgAlpha(1f);
        super.dismiss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
