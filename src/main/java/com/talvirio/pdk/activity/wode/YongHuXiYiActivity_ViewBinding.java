/*
 * Binds YongHuXiYiActivity's four views, the back row and three rl_ rows, to its fields. Each one
 * also gets a debouncing listener that forwards to the activity's onViewClicked. Every bound view
 * is clickable, so each has both an activity field and a private view_ handle. unbind nulls the
 * activity fields, then detaches and drops the listeners through those handles, and throws if
 * repeated.
 */
package com.talvirio.pdk.activity.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for YongHuXiYiActivity.
 */
public class YongHuXiYiActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private YongHuXiYiActivity target;

  /**
   * Duplicates of the activity's fields, needed because unbind nulls those first and must still
   * reach each view to remove its listener.
   */
  private View view_ll_back;

  private View view_rl_yhxy;

  private View view_rl_yysxy;

  private View view_rl_yszc;

  /**
   * Searches the decor view, so the content view must already be set or the first required lookup
   * throws.
   */
  @UiThread
  public YongHuXiYiActivity_ViewBinding(YongHuXiYiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YongHuXiYiActivity_ViewBinding(final YongHuXiYiActivity target, View source) {
    this.target = target;

    View view;
    // Each view is fetched, cast to its field type, saved and given a listener in that order, so
    // all three steps use one instance.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view_ll_back = view;
    // Debouncing drops quick repeat taps on any bound view, and the listener captures target,
    // which unbind later releases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call onViewClicked, which tells them apart by the clicked view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yhxy, "field 'mRlYhxy' and method 'onViewClicked'");
    target.mRlYhxy = Utils.castView(view, R.id.rl_yhxy, "field 'mRlYhxy'", RelativeLayout.class);
    view_rl_yhxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yysxy, "field 'mRlYysxy' and method 'onViewClicked'");
    target.mRlYysxy = Utils.castView(view, R.id.rl_yysxy, "field 'mRlYysxy'", RelativeLayout.class);
    view_rl_yysxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yszc, "field 'mRlYszc' and method 'onViewClicked'");
    target.mRlYszc = Utils.castView(view, R.id.rl_yszc, "field 'mRlYszc'", RelativeLayout.class);
    view_rl_yszc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    YongHuXiYiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mRlYhxy = null;
    target.mRlYysxy = null;
    target.mRlYszc = null;

    // Listeners are removed after the fields are nulled, using the saved handles, so the views
    // stop referencing the activity.
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_rl_yhxy.setOnClickListener(null);
    view_rl_yhxy = null;
    view_rl_yysxy.setOnClickListener(null);
    view_rl_yysxy = null;
    view_rl_yszc.setOnClickListener(null);
    view_rl_yszc = null;
  }
}
