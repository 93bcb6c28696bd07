/*
 * Binds the two share rows of a WebThemeGoodsShareDialog into its mLlWeixin and mLlWeixinFriend
 * fields. Clicks on both go to its onViewClicked method, which receives the clicked view to decide
 * which row was tapped. DebouncingOnClickListener ignores a rapid second click. unbind clears the
 * fields and listeners and throws if called twice.
 */
package com.talvirio.pdk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for WebThemeGoodsShareDialog.
 */
public class WebThemeGoodsShareDialog_ViewBinding implements Unbinder {
  private WebThemeGoodsShareDialog target;

  private View view_ll_weixin;

  private View view_ll_weixin_friend;

  @UiThread
  public WebThemeGoodsShareDialog_ViewBinding(WebThemeGoodsShareDialog target) {
    // Searches from the dialog window's decor view, so the layout must be set before this runs;
    // findRequiredView throws if either id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebThemeGoodsShareDialog_ViewBinding(final WebThemeGoodsShareDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'mLlWeixin' and method 'onViewClicked'");
    target.mLlWeixin = Utils.castView(view, R.id.ll_weixin, "field 'mLlWeixin'", LinearLayout.class);
    // Held only so unbind can detach the listener from this row.
    view_ll_weixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin_friend, "field 'mLlWeixinFriend' and method 'onViewClicked'");
    target.mLlWeixinFriend = Utils.castView(view, R.id.ll_weixin_friend, "field 'mLlWeixinFriend'", LinearLayout.class);
    view_ll_weixin_friend = view;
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
    WebThemeGoodsShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mLlWeixin = null;
    target.mLlWeixinFriend = null;

    view_ll_weixin.setOnClickListener(null);
    view_ll_weixin = null;
    view_ll_weixin_friend.setOnClickListener(null);
    view_ll_weixin_friend = null;
  }
}
