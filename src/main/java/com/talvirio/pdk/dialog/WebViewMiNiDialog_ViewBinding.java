/*
 * Binds three share rows of a WebViewMiNiDialog, two share targets and a share card, into its
 * fields. Clicks on all three go through debounced listeners to its one onViewClicked method,
 * which gets the clicked view. The binding keeps its own references to the three views so that
 * unbind can later detach their listeners. unbind also nulls the dialog's fields and can run only
 * once.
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
 * Hand-written equivalent of the binding butterknife-compiler would generate for WebViewMiNiDialog.
 */
public class WebViewMiNiDialog_ViewBinding implements Unbinder {
  private WebViewMiNiDialog target;

  private View view_ll_weixin;

  private View view_ll_weixin_friend;

  private View view_ll_share_card;

  @UiThread
  public WebViewMiNiDialog_ViewBinding(WebViewMiNiDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content layout must already
    // be in place; a missing id makes findRequiredView throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewMiNiDialog_ViewBinding(final WebViewMiNiDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'mLlWeixin' and method 'onViewClicked'");
    target.mLlWeixin = Utils.castView(view, R.id.ll_weixin, "field 'mLlWeixin'", LinearLayout.class);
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
    // Adding another clickable row means repeating this block and adding matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.ll_share_card, "field 'mLlShareCard' and method 'onViewClicked'");
    target.mLlShareCard = Utils.castView(view, R.id.ll_share_card, "field 'mLlShareCard'", LinearLayout.class);
    view_ll_share_card = view;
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
    WebViewMiNiDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second call fail at the check rather than clear
    // the views twice.
    this.target = null;

    target.mLlWeixin = null;
    target.mLlWeixinFriend = null;
    target.mLlShareCard = null;

    view_ll_weixin.setOnClickListener(null);
    view_ll_weixin = null;
    view_ll_weixin_friend.setOnClickListener(null);
    view_ll_weixin_friend = null;
    view_ll_share_card.setOnClickListener(null);
    view_ll_share_card = null;
  }
}
