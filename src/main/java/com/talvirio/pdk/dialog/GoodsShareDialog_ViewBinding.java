/*
 * ButterKnife binding for GoodsShareDialog. The constructor finds three required views under the
 * given root and assigns them to the dialog's fields. Clicks on dialog_no and dialog_ok are routed
 * to the dialog's onClick through debouncing listeners. unbind undoes all of this and may run only
 * once.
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

public class GoodsShareDialog_ViewBinding implements Unbinder {
  private GoodsShareDialog target;

  /**
   * Kept so unbind can remove the listener from the clickable view.
   */
  private View view2131821724;

  private View view2131821725;

  @UiThread
  public GoodsShareDialog_ViewBinding(GoodsShareDialog target) {
    // Uses the decor view as root, so setContentView must already have run for the lookups to
    // succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsShareDialog_ViewBinding(final GoodsShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequired* throws when the id is missing or the view has the wrong type. The string names
    // the field for that error.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_no, "field 'mDialogNo' and method 'onClick'");
    target.mDialogNo = Utils.castView(view, R.id.dialog_no, "field 'mDialogNo'", TextView.class);
    view2131821724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ok, "field 'mDialogOk' and method 'onClick'");
    target.mDialogOk = Utils.castView(view, R.id.dialog_ok, "field 'mDialogOk'", TextView.class);
    view2131821725 = view;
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
    GoodsShareDialog target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mDialogNo = null;
    target.mDialogOk = null;

    view2131821724.setOnClickListener(null);
    view2131821724 = null;
    view2131821725.setOnClickListener(null);
    view2131821725 = null;
  }
}
