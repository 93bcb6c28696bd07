/*
 * Binds BindSuccessActivity's back row, two navigation rows and a count label. The three rows are
 * both fields and debounced click sources that call onClick. unbind clears the four fields,
 * detaches the three listeners and throws on a repeat call.
 */
package com.talvirio.pdk.activity.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for BindSuccessActivity.
 */
public class BindSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, so whether it is null shows whether the
   * bindings are still live.
   */
  private BindSuccessActivity target;

  private View view_ll_back;

  private View view_ll_go_newer;

  private View view_ll_go_tuimi;

  @UiThread
  public BindSuccessActivity_ViewBinding(BindSuccessActivity target) {
    // Binds against the window's decor view, so it is valid only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindSuccessActivity_ViewBinding(final BindSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view_ll_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each clickable row follows the same pattern: one required lookup, a typed cast into the
    // field, then the listener on the saved view.
    view = Utils.findRequiredView(source, R.id.ll_go_newer, "field 'llGoNewer' and method 'onClick'");
    target.llGoNewer = Utils.castView(view, R.id.ll_go_newer, "field 'llGoNewer'", LinearLayout.class);
    view_ll_go_newer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_tuimi, "field 'llGoTuimi' and method 'onClick'");
    target.llGoTuimi = Utils.castView(view, R.id.ll_go_tuimi, "field 'llGoTuimi'", LinearLayout.class);
    view_ll_go_tuimi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A display-only label, so it is bound by type with no listener.
    target.tvTuimiNum = Utils.findRequiredViewAsType(source, R.id.tv_tuimi_num, "field 'tvTuimiNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llGoNewer = null;
    target.llGoTuimi = null;
    target.tvTuimiNum = null;

    // Detaching the listeners drops their reference to the activity, which each anonymous listener
    // holds through target.
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_ll_go_newer.setOnClickListener(null);
    view_ll_go_newer = null;
    view_ll_go_tuimi.setOnClickListener(null);
    view_ll_go_tuimi = null;
  }
}
