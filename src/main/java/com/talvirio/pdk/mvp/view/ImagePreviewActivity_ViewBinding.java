/*
 * Binds ImagePreviewActivity's pager and indicator list into its fields and sends taps on the
 * cancel view to onViewClicked; unbind nulls the fields, detaches the listener, and throws if
 * called a second time.
 */
package com.talvirio.pdk.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.commonlib.view.MyViewPager;
import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for ImagePreviewActivity.
 */
public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity has no field for this view.
   */
  private View view_tv_cancel;

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreviewActivity_ViewBinding(final ImagePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", MyViewPager.class);
    target.rv_indicator = Utils.findRequiredViewAsType(source, R.id.rv_indicator, "field 'rv_indicator'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view_tv_cancel = view;
    // The debouncing listener drops a tap that arrives before it re-enables itself after a handled
    // click, so a quick double tap on cancel runs onViewClicked once.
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
    ImagePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_content = null;
    target.rv_indicator = null;

    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
  }
}
