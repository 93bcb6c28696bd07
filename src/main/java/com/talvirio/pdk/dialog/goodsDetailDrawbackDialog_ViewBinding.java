/*
 * Binds four views of a goodsDetailDrawbackDialog. Clicks on the two text buttons go through
 * debounced listeners to the dialog's onClick method, while the title row and the content text are
 * only stored in fields. unbind nulls all four fields but removes listeners only from the two
 * buttons, the only views it holds its own references to. It can be called only once.
 */
package com.talvirio.pdk.dialog;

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
 * Hand-written equivalent of the binding butterknife-compiler would generate for goodsDetailDrawbackDialog.
 */
public class goodsDetailDrawbackDialog_ViewBinding implements Unbinder {
  private goodsDetailDrawbackDialog target;

  private View view_dialog_no;

  private View view_dialog_ok;

  @UiThread
  public goodsDetailDrawbackDialog_ViewBinding(goodsDetailDrawbackDialog target) {
    // Searches from the dialog window's decor view, so the layout must already be set; if any of
    // the four ids is missing, findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public goodsDetailDrawbackDialog_ViewBinding(final goodsDetailDrawbackDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_no, "field 'mDialogNo' and method 'onClick'");
    target.mDialogNo = Utils.castView(view, R.id.dialog_no, "field 'mDialogNo'", TextView.class);
    view_dialog_no = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ok, "field 'mDialogOk' and method 'onClick'");
    target.mDialogOk = Utils.castView(view, R.id.dialog_ok, "field 'mDialogOk'", TextView.class);
    view_dialog_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two get no listener, so the binding keeps no view reference for them.
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    goodsDetailDrawbackDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind fail at the check above.
    this.target = null;

    target.mDialogNo = null;
    target.mDialogOk = null;
    target.mLlTitle = null;
    target.mTvContent = null;

    view_dialog_no.setOnClickListener(null);
    view_dialog_no = null;
    view_dialog_ok.setOnClickListener(null);
    view_dialog_ok = null;
  }
}
