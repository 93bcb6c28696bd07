/*
 * Wires the pay dialog's two buttons and its description text to its fields. Taps on both buttons
 * go to the same onViewClicked, which has to tell them apart by the view's id. unbind clears the
 * three fields and both listeners, and can run only once.
 */
package com.talvirio.pdk.SelfMall.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for MallPayDialog.
 */
public class MallPayDialog_ViewBinding implements Unbinder {
  private MallPayDialog target;

  private View view_btn_ok;

  private View view_btn_canncel;

  @UiThread
  public MallPayDialog_ViewBinding(MallPayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallPayDialog_ViewBinding(final MallPayDialog target, View source) {
    this.target = target;

    View view;
    // Each required view that is missing from the layout makes the lookup throw, naming the field.
    // The binding therefore fails at construction rather than at first use.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    view_btn_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_canncel, "field 'mBtnCanncel' and method 'onViewClicked'");
    target.mBtnCanncel = Utils.castView(view, R.id.btn_canncel, "field 'mBtnCanncel'", Button.class);
    view_btn_canncel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvDescription gets no listener, so no view reference is kept for it and unbind only nulls
    // the field.
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallPayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOk = null;
    target.mBtnCanncel = null;
    target.mTvDescription = null;

    // The anonymous listeners capture the final target. Clearing them stops the views from keeping
    // the dialog reachable after unbinding.
    view_btn_ok.setOnClickListener(null);
    view_btn_ok = null;
    view_btn_canncel.setOnClickListener(null);
    view_btn_canncel = null;
  }
}
