/*
 * Binds six views of MiniShareCardFragment's layout and routes clicks on ll_share_card to
 * target.onClick through a debounced listener. unbind nulls the fields, then removes that listener
 * so the view stops holding the fragment. A second unbind throws.
 */
package com.talvirio.pdk.fragment.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.view.MyViewPage2;
import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for MiniShareCardFragment.
 */
public class MiniShareCardFragment_ViewBinding implements Unbinder {
  private MiniShareCardFragment target;

  /**
   * Kept only so that unbind can remove the listener from the same view it was set on.
   */
  private View view_ll_share_card;

  @UiThread
  public MiniShareCardFragment_ViewBinding(final MiniShareCardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_share_card, "field 'mLlShareCard' and method 'onClick'");
    target.mLlShareCard = Utils.castView(view, R.id.ll_share_card, "field 'mLlShareCard'", LinearLayout.class);
    view_ll_share_card = view;
    // Drops a click that arrives before the main thread has re-enabled clicks after the previous
    // debounced one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MyViewPage2.class);
    // mLlBanner is filled from id ll_vp, not from a banner id, so look for ll_vp when editing the
    // layout.
    target.mLlBanner = Utils.findRequiredViewAsType(source, R.id.ll_vp, "field 'mLlBanner'", LinearLayout.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.tvShareTip = Utils.findRequiredViewAsType(source, R.id.tv_share_tip, "field 'tvShareTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniShareCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlShareCard = null;
    target.mBanner = null;
    target.mLlBanner = null;
    target.mTvInviteCode = null;
    target.llCode = null;
    target.tvShareTip = null;

    // Runs after target has been cleared. The listener still holds the captured fragment until it
    // is removed here.
    view_ll_share_card.setOnClickListener(null);
    view_ll_share_card = null;
  }
}
