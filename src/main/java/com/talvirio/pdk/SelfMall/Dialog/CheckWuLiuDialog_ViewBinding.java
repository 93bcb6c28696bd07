/*
 * Binds the dialog's OK button to its mBtnOk field and routes its taps to onViewClicked, and
 * unbind undoes both. Listeners are DebouncingOnClickListener instances, which ignore rapid repeat
 * taps. unbind may run only once, after which the dialog's field is null.
 */
package com.talvirio.pdk.SelfMall.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for CheckWuLiuDialog.
 */
public class CheckWuLiuDialog_ViewBinding implements Unbinder {
  private CheckWuLiuDialog target;

  private View view_btn_ok;

  @UiThread
  public CheckWuLiuDialog_ViewBinding(CheckWuLiuDialog target) {
    // Searches the whole window view tree. If btn_ok isn't in the dialog's content,
    // findRequiredView throws with the field name in its message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckWuLiuDialog_ViewBinding(final CheckWuLiuDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    view_btn_ok = view;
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
    CheckWuLiuDialog target = this.target;
    // A second unbind throws instead of quietly clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOk = null;

    view_btn_ok.setOnClickListener(null);
    view_btn_ok = null;
  }
}
