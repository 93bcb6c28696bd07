/* Stand-in for ImmersionBar 2.x (gyf; not served by any registry), written from the app's callers. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Styles an activity's status bar through its window: collect the settings with the builder
 * methods, then {@link #init()} applies them (colour, dark icons, drawing under a transparent
 * bar). A title bar given with {@link #titleBar(View)} is pushed down by the status bar's height,
 * once, however often init runs.
 */
public class ImmersionBar {

    /** Title bars already pushed down. */
    private static final Map<View, Boolean> PADDED = new WeakHashMap<>();

    private final Activity mActivity;
    private Integer mStatusBarColor;
    private boolean mDarkFont;
    private float mDarkAlpha;
    private boolean mTransparent;
    private View mTitleBar;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    /** Dark status bar icons (for a light bar) or light ones. */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        return statusBarDarkFont(darkFont, 0f);
    }

    /**
     * As {@link #statusBarDarkFont(boolean)}; where the system cannot draw dark icons, the bar is
     * darkened by {@code alpha} (0..1) instead, so light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        mDarkFont = darkFont;
        mDarkAlpha = alpha;
        return this;
    }

    /** The view at the top of the screen that the status bar will overlap. */
    public ImmersionBar titleBar(View view) {
        mTitleBar = view;
        return this;
    }

    /** A transparent status bar with the screen drawn under it. */
    public ImmersionBar transparentStatusBar() {
        mStatusBarColor = Color.TRANSPARENT;
        mTransparent = true;
        return this;
    }

    public void init() {
        if (mActivity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (mTransparent || mTitleBar != null) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        boolean canDarkFont = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (canDarkFont) {
            if (mDarkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
        int color = mStatusBarColor != null ? mStatusBarColor : window.getStatusBarColor();
        if (mDarkFont && !canDarkFont && mDarkAlpha > 0) {
            color = darken(color, mDarkAlpha);
        }
        window.setStatusBarColor(color);
        if (mTitleBar != null) {
            pushDown(mTitleBar);
        }
    }

    /** Nothing is held for the activity beyond this builder. */
    public void destroy() {
        mTitleBar = null;
    }

    private void pushDown(View titleBar) {
        if (PADDED.containsKey(titleBar)) {
            return;
        }
        PADDED.put(titleBar, Boolean.TRUE);
        int statusBarHeight = statusBarHeight();
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null && params.height >= 0) {
            params.height += statusBarHeight;
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    private int statusBarHeight() {
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int darken(int color, float alpha) {
        float keep = 1 - Math.max(0, Math.min(1, alpha));
        return Color.argb(Color.alpha(color) == 0 ? (int) (255 * alpha) : Color.alpha(color),
                (int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }
}
