/*
 * Copies the views of a share dialog's layout into the dialog's fields and sends clicks on the
 * copy, weixin and weixin-friend rows to the dialog's one onViewClicked method. The constructor
 * does all the binding in one pass. unbind then nulls those fields and detaches the three
 * listeners, so it can only run after construction and only once.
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

public class WebThemeShareDialog_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the dialog; it is set to null in unbind, which is how a second call
   * is detected.
   */
  private WebThemeShareDialog target;

  /**
   * The three clickable views are also kept here, apart from the target's fields, so unbind can
   * still remove their listeners after it has nulled the target's fields.
   */
  private View llCopyView;

  private View llWeixinView;

  private View llWeixinFriendView;

  @UiThread
  public WebThemeShareDialog_ViewBinding(WebThemeShareDialog target) {
    // Looks views up under the dialog window's decor view, so the dialog's content view must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebThemeShareDialog_ViewBinding(final WebThemeShareDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with a message naming the field, if the id is missing from the
    // layout or the view has another type. A layout change therefore fails here rather than later
    // as a null field.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
    target.mTvYouhuiNumber = Utils.findRequiredViewAsType(source, R.id.tv_youhui_number, "field 'mTvYouhuiNumber'", TextView.class);
    target.mTvPinNumber = Utils.findRequiredViewAsType(source, R.id.tv_pin_number, "field 'mTvPinNumber'", TextView.class);
    target.mInviteNumberTitle = Utils.findRequiredViewAsType(source, R.id.invite_number_title, "field 'mInviteNumberTitle'", TextView.class);
    target.mInviteNumber = Utils.findRequiredViewAsType(source, R.id.invite_number, "field 'mInviteNumber'", TextView.class);
    target.ll_sharepic = Utils.findRequiredViewAsType(source, R.id.ll_sharepic, "field 'll_sharepic'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_copy, "field 'mLlCopy' and method 'onViewClicked'");
    target.mLlCopy = Utils.castView(view, R.id.ll_copy, "field 'mLlCopy'", LinearLayout.class);
    llCopyView = view;
    // The debouncing listener drops further clicks until the current one has been handled. All
    // three rows pass the clicked view on, so onViewClicked tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'mLlWeixin' and method 'onViewClicked'");
    target.mLlWeixin = Utils.castView(view, R.id.ll_weixin, "field 'mLlWeixin'", LinearLayout.class);
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin_friend, "field 'mLlWeixinFriend' and method 'onViewClicked'");
    target.mLlWeixinFriend = Utils.castView(view, R.id.ll_weixin_friend, "field 'mLlWeixinFriend'", LinearLayout.class);
    llWeixinFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebThemeShareDialog target = this.target;
    // Taking and clearing target first makes a repeat call fail at once instead of writing to
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mGoodsTitle = null;
    target.mTvYouhuiNumber = null;
    target.mTvPinNumber = null;
    target.mInviteNumberTitle = null;
    target.mInviteNumber = null;
    target.ll_sharepic = null;
    target.mTvTitle = null;
    target.mLlCopy = null;
    target.mLlWeixin = null;
    target.mLlWeixinFriend = null;
    target.mLlShare = null;

    // Removing the listeners means the views stop holding the anonymous listeners, which hold a
    // reference to the dialog.
    llCopyView.setOnClickListener(null);
    llCopyView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
    llWeixinFriendView.setOnClickListener(null);
    llWeixinFriendView = null;
  }
}
