/*
 * Binds HomeGoodsCollectionActivity's views to its fields and gives its back view a debounced
 * click listener that calls onViewClicked. The constructor finds each view by id under one root,
 * and unbind later nulls those fields and removes the listener. unbind works only once and throws
 * on a second call.
 */
package com.talvirio.pdk.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talvirio.pdk.R;

public class HomeGoodsCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which checks it to refuse a second call.
   */
  private HomeGoodsCollectionActivity target;

  /**
   * The back view, held so unbind can clear the listener set on it.
   */
  private View view2131820882;

  @UiThread
  public HomeGoodsCollectionActivity_ViewBinding(HomeGoodsCollectionActivity target) {
    // Uses the window's decor view as the search root, so the content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeGoodsCollectionActivity_ViewBinding(final HomeGoodsCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing and the cast throws
    // when the view has another type.
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtvTitle'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mPcf = Utils.findRequiredViewAsType(source, R.id.pcf, "field 'mPcf'", PtrClassicFrameLayout.class);
    target.mHomeArraw = Utils.findRequiredViewAsType(source, R.id.home_arraw, "field 'mHomeArraw'", ImageView.class);
    target.mHomeRlArrow = Utils.findRequiredViewAsType(source, R.id.home_rl_arrow, "field 'mHomeRlArrow'", RelativeLayout.class);
    target.mHomeZiNogoods = Utils.findRequiredViewAsType(source, R.id.home_zi_nogoods, "field 'mHomeZiNogoods'", LinearLayout.class);
    target.mTvSystemMessage = Utils.findRequiredViewAsType(source, R.id.tv_systemMessage, "field 'mTvSystemMessage'", TextView.class);
    target.mTvCustorMessage = Utils.findRequiredViewAsType(source, R.id.tv_custorMessage, "field 'mTvCustorMessage'", TextView.class);
    target.mHomeFragmentTvRetro = Utils.findRequiredViewAsType(source, R.id.home_fragment_tv_retro, "field 'mHomeFragmentTvRetro'", LinearLayout.class);
    target.mHomeZiNowefi = Utils.findRequiredViewAsType(source, R.id.home_zi_nowefi, "field 'mHomeZiNowefi'", LinearLayout.class);
    target.mHomeZiPb = Utils.findRequiredViewAsType(source, R.id.home_zi_pb, "field 'mHomeZiPb'", RelativeLayout.class);
    target.mLlSearchFinish = Utils.findRequiredViewAsType(source, R.id.ll_search_finish, "field 'mLlSearchFinish'", LinearLayout.class);
    // Found as a plain View so the same object can be cast into mLlBack and also get the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view2131820882 = view;
    // The debounced listener filters quick repeat taps before forwarding the clicked view to
    // onViewClicked.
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
    // The target is read into a local and the field nulled before clearing, so a repeat call
    // throws at the check.
    HomeGoodsCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvTitle = null;
    target.mRecyclerview = null;
    target.mPcf = null;
    target.mHomeArraw = null;
    target.mHomeRlArrow = null;
    target.mHomeZiNogoods = null;
    target.mTvSystemMessage = null;
    target.mTvCustorMessage = null;
    target.mHomeFragmentTvRetro = null;
    target.mHomeZiNowefi = null;
    target.mHomeZiPb = null;
    target.mLlSearchFinish = null;
    target.mLlBack = null;

    // Clearing the listener drops the anonymous class that captures target, so the back view no
    // longer keeps the activity reachable.
    view2131820882.setOnClickListener(null);
    view2131820882 = null;
  }
}
