/*
 * Binds HomeNewPeopleDialog's picture and close views for Butter Knife, storing both as ImageViews
 * in the dialog and routing their clicks to the dialog's onClick with the tapped view. unbind
 * clears both fields and listeners and throws if called a second time.
 */
package com.talvirio.pdk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for HomeNewPeopleDialog.
 */
public class HomeNewPeopleDialog_ViewBinding implements Unbinder {
  private HomeNewPeopleDialog target;

  private View view_tv_home_message_pic;

  private View view_tv_close;

  @UiThread
  public HomeNewPeopleDialog_ViewBinding(HomeNewPeopleDialog target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNewPeopleDialog_ViewBinding(final HomeNewPeopleDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_home_message_pic, "field 'mTvHomeMessagePic' and method 'onClick'");
    target.mTvHomeMessagePic = Utils.castView(view, R.id.tv_home_message_pic, "field 'mTvHomeMessagePic'", ImageView.class);
    view_tv_home_message_pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close view's field is tv_close, not an m-prefixed name. The description string names it
    // so a missing id or a wrong type is reported against that field.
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
    HomeNewPeopleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHomeMessagePic = null;
    target.tv_close = null;

    // Removing the listeners drops the anonymous classes that capture the dialog, so the views
    // stop referencing it.
    view_tv_home_message_pic.setOnClickListener(null);
    view_tv_home_message_pic = null;
    view_tv_close.setOnClickListener(null);
    view_tv_close = null;
  }
}
