/*
 * Binds ShareModelEditActivity's views: the edit field goes into target.etModel, and three views
 * get debounced click listeners that forward the clicked view to target.onViewClicked. unbind
 * clears the field, removes the listeners and may run only once.
 */
package com.talvirio.pdk.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for ShareModelEditActivity.
 */
public class ShareModelEditActivity_ViewBinding implements Unbinder {
  private ShareModelEditActivity target;

  private View view_ll_back;

  private View view_btn_save;

  private View view_iv_huifu;

  @UiThread
  public ShareModelEditActivity_ViewBinding(ShareModelEditActivity target) {
    // Searches the decor view, so the layout must be set before this runs or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareModelEditActivity_ViewBinding(final ShareModelEditActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if et_model is missing or is not an EditText.
    target.etModel = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'etModel'", EditText.class);
    // These three views are kept only so unbind can detach their listeners; the activity has no
    // field for them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view_ll_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked gets the view and must choose the action from it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view_btn_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huifu, "method 'onViewClicked'");
    view_iv_huifu = view;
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
    ShareModelEditActivity target = this.target;
    // target is cleared before anything else, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etModel = null;

    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_btn_save.setOnClickListener(null);
    view_btn_save = null;
    view_iv_huifu.setOnClickListener(null);
    view_iv_huifu = null;
  }
}
