/*
 * Binds two views of a PushDialog, the rounded image and the close icon, into its fields. Clicks
 * on both go to the dialog's single onClick method, which must tell them apart by the clicked
 * view. unbind reverses this by clearing the fields and listeners, and may be called only once.
 */
package com.talvirio.pdk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for PushDialog.
 */
public class PushDialog_ViewBinding implements Unbinder {
  private PushDialog target;

  private View view_tv_home_message_pic;

  private View view_tv_close;

  @UiThread
  public PushDialog_ViewBinding(PushDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushDialog_ViewBinding(final PushDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_home_message_pic, "field 'tvHomeMessagePic' and method 'onClick'");
    target.tvHomeMessagePic = Utils.castView(view, R.id.tv_home_message_pic, "field 'tvHomeMessagePic'", RoundedImageView.class);
    // Kept so unbind can remove the listener later; the field on the target is cleared separately.
    view_tv_home_message_pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClick'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", ImageView.class);
    view_tv_close = view;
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
    PushDialog target = this.target;
    // A second unbind call fails here instead of dereferencing the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeMessagePic = null;
    target.tv_close = null;

    view_tv_home_message_pic.setOnClickListener(null);
    view_tv_home_message_pic = null;
    view_tv_close.setOnClickListener(null);
    view_tv_close = null;
  }
}
