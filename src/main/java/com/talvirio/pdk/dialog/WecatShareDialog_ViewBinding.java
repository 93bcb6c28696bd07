/*
 * Binds the two share rows of a WecatShareDialog, ll_friend and ll_moments, into the dialog's
 * fields of those names. A click on either goes through a debounced listener to its onViewClicked
 * method, which tells them apart by the clicked view. unbind clears both fields and listeners and
 * works only once.
 */
package com.talvirio.pdk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for WecatShareDialog.
 */
public class WecatShareDialog_ViewBinding implements Unbinder {
  private WecatShareDialog target;

  private View view_ll_friend;

  private View view_ll_moments;

  @UiThread
  public WecatShareDialog_ViewBinding(WecatShareDialog target) {
    // The decor view of the dialog window is the search root, so this constructor must run after
    // the dialog's content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WecatShareDialog_ViewBinding(final WecatShareDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_friend, "field 'll_friend' and method 'onViewClicked'");
    target.ll_friend = Utils.castView(view, R.id.ll_friend, "field 'll_friend'", LinearLayout.class);
    view_ll_friend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_moments, "field 'll_moments' and method 'onViewClicked'");
    target.ll_moments = Utils.castView(view, R.id.ll_moments, "field 'll_moments'", LinearLayout.class);
    // Stored so unbind can remove the listener from this view.
    view_ll_moments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WecatShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind call throws at the check above because target is already null.
    this.target = null;

    target.ll_friend = null;
    target.ll_moments = null;

    view_ll_friend.setOnClickListener(null);
    view_ll_friend = null;
    view_ll_moments.setOnClickListener(null);
    view_ll_moments = null;
  }
}
