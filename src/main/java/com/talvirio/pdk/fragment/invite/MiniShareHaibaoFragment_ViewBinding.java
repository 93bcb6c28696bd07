/*
 * Binds seven views of MiniShareHaibaoFragment's layout and sends clicks on ll_share_haibao to
 * target.onClick through a debounced listener. The pager lookup comes before the clickable
 * container, so a missing vp id throws before any listener is set. unbind nulls the fields and
 * removes the listener, and it throws if called twice.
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
 * Hand-written equivalent of the binding butterknife-compiler would generate for MiniShareHaibaoFragment.
 */
public class MiniShareHaibaoFragment_ViewBinding implements Unbinder {
  private MiniShareHaibaoFragment target;

  private View view_ll_share_haibao;

  @UiThread
  public MiniShareHaibaoFragment_ViewBinding(final MiniShareHaibaoFragment target, View source) {
    this.target = target;

    View view;
    // mVp must be a MyViewPage2 or a subclass, or binding throws.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", MyViewPage2.class);
    // Looked up untyped so that the same view is both cast into mLlShareHaibao and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_share_haibao, "field 'mLlShareHaibao' and method 'onClick'");
    target.mLlShareHaibao = Utils.castView(view, R.id.ll_share_haibao, "field 'mLlShareHaibao'", LinearLayout.class);
    view_ll_share_haibao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlVp = Utils.findRequiredViewAsType(source, R.id.ll_vp, "field 'mLlVp'", LinearLayout.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.tvShareTip = Utils.findRequiredViewAsType(source, R.id.tv_share_tip, "field 'tvShareTip'", TextView.class);
    // The id is ll_shaore_tip as spelt; the layout must use this exact name.
    target.llShaoreTip = Utils.findRequiredViewAsType(source, R.id.ll_shaore_tip, "field 'llShaoreTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniShareHaibaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp = null;
    target.mLlShareHaibao = null;
    target.mLlVp = null;
    target.llCode = null;
    target.mTvInviteCode = null;
    target.tvShareTip = null;
    target.llShaoreTip = null;

    // Removing the listener ends the view's reference to the fragment captured by the anonymous
    // listener.
    view_ll_share_haibao.setOnClickListener(null);
    view_ll_share_haibao = null;
  }
}
