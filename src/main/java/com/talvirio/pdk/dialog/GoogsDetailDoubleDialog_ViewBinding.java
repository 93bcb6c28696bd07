/*
 * Binds GoogsDetailDoubleDialog's fields. The constructor finds the description and OK views in a
 * view tree, assigns them to the dialog, and routes OK clicks through a DebouncingOnClickListener
 * to the dialog's onClick. unbind clears those fields and the listener, and it may run only once
 * per binder.
 */
package com.talvirio.pdk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

public class GoogsDetailDoubleDialog_ViewBinding implements Unbinder {
  private GoogsDetailDoubleDialog target;

  private View dialogOkView;

  @UiThread
  public GoogsDetailDoubleDialog_ViewBinding(GoogsDetailDoubleDialog target) {
    // The window's decor view is the search root, so this must run after the dialog's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoogsDetailDoubleDialog_ViewBinding(final GoogsDetailDoubleDialog target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception ButterKnife throws when the view is missing
    // or of the wrong type.
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_ok, "field 'mDialogOk' and method 'onClick'");
    target.mDialogOk = Utils.castView(view, R.id.dialog_ok, "field 'mDialogOk'", TextView.class);
    // This is kept so unbind can detach the click listener later.
    dialogOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogsDetailDoubleDialog target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDescription = null;
    target.mDialogOk = null;

    dialogOkView.setOnClickListener(null);
    dialogOkView = null;
  }
}
