/* Stand-in for XPopup (lxj; not served by any registry), written from the app's callers. */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A popup shown centred over the current screen on a dimmed background. A subclass gives its
 * layout in {@link #getImplLayoutId()} and sets its views up in {@link #onCreate()}, which runs
 * once, the first time the popup shows.
 */
public abstract class BasePopupView extends FrameLayout {

    /** Set by {@link com.lxj.xpopup.XPopup.Builder}: whether a tap outside the popup closes it. */
    public boolean dismissOnTouchOutside = true;
    private Dialog mDialog;
    private boolean mCreated;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The popup's layout. */
    protected abstract int getImplLayoutId();

    /** The layout is inflated: find and set up its views. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (!mCreated) {
            mCreated = true;
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams params = (LayoutParams) content.getLayoutParams();
            params.gravity = Gravity.CENTER;
            // Taps on the popup itself stay inside it.
            content.setClickable(true);
            addView(content, params);
            onCreate();
        }
        if (mDialog == null) {
            mDialog = new Dialog(getContext());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(this);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                window.setDimAmount(0.5f);
            }
        }
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        setOnClickListener(dismissOnTouchOutside ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : null);
        setClickable(dismissOnTouchOutside);
        mDialog.show();
        return this;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
