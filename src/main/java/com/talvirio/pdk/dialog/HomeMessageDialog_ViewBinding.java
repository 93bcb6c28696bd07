/*
 * Binds the dialog's four views by id and routes taps on the picture and the close button to the
 * dialog's single onClick, which tells them apart by view id. The one-argument constructor reads
 * the window's decor view, so it works only after setContentView. unbind nulls the fields and
 * detaches the listeners, and may run only once.
 */
package com.talvirio.pdk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

public class HomeMessageDialog_ViewBinding implements Unbinder {
  private HomeMessageDialog target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View tvHomeMessagePicView;

  private View tvCloseView;

  @UiThread
  public HomeMessageDialog_ViewBinding(HomeMessageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMessageDialog_ViewBinding(final HomeMessageDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so every bound id
    // must exist in the layout in use.
    view = Utils.findRequiredView(source, R.id.tv_home_message_pic, "field 'mTvHomeMessagePic' and method 'onClick'");
    target.mTvHomeMessagePic = Utils.castView(view, R.id.tv_home_message_pic, "field 'mTvHomeMessagePic'", ImageView.class);
    tvHomeMessagePicView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a double tap cannot route twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClick'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", ImageView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlvMessage = Utils.findRequiredViewAsType(source, R.id.rlv_message, "field 'mRlvMessage'", RecyclerView.class);
    target.mLlHomeMessage = Utils.findRequiredViewAsType(source, R.id.ll_home_message, "field 'mLlHomeMessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMessageDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHomeMessagePic = null;
    target.tv_close = null;
    target.mRlvMessage = null;
    target.mLlHomeMessage = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous
    // listeners.
    tvHomeMessagePicView.setOnClickListener(null);
    tvHomeMessagePicView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
