/*
 * Looks up BaobiaoWeiQuanActivity's views, stores them in its fields and sends two clicks to its
 * onViewClicked, then undoes all of it. The constructor searches one root view, casts each match
 * to its field's type and attaches debounced click listeners to the retro view and the back view.
 * unbind must run after construction and only once: it clears the fields and detaches both
 * listeners, and a second call throws.
 */
package com.talvirio.pdk.activity.baobiao;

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

public class BaobiaoWeiQuanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind, so null means the bindings are
   * already cleared.
   */
  private BaobiaoWeiQuanActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View view2131821111;

  private View view2131820882;

  @UiThread
  public BaobiaoWeiQuanActivity_ViewBinding(BaobiaoWeiQuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaobiaoWeiQuanActivity_ViewBinding(final BaobiaoWeiQuanActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is absent, so a
    // layout that lacks a view fails here at bind time, not at first use.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mPcf = Utils.findRequiredViewAsType(source, R.id.pcf, "field 'mPcf'", PtrClassicFrameLayout.class);
    target.mHomeArraw = Utils.findRequiredViewAsType(source, R.id.home_arraw, "field 'mHomeArraw'", ImageView.class);
    target.mHomeRlArrow = Utils.findRequiredViewAsType(source, R.id.home_rl_arrow, "field 'mHomeRlArrow'", RelativeLayout.class);
    target.mHomeZiNogoods = Utils.findRequiredViewAsType(source, R.id.home_zi_nogoods, "field 'mHomeZiNogoods'", LinearLayout.class);
    target.mTvSystemMessage = Utils.findRequiredViewAsType(source, R.id.tv_systemMessage, "field 'mTvSystemMessage'", TextView.class);
    target.mTvCustorMessage = Utils.findRequiredViewAsType(source, R.id.tv_custorMessage, "field 'mTvCustorMessage'", TextView.class);
    target.mMessageFragmentTvRetro = Utils.findRequiredViewAsType(source, R.id.message_fragment_tv_retro, "field 'mMessageFragmentTvRetro'", TextView.class);
    // This view is both a field and a click source, so it is found as a plain View first and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.home_fragment_tv_retro, "field 'mHomeFragmentTvRetro' and method 'onViewClicked'");
    target.mHomeFragmentTvRetro = Utils.castView(view, R.id.home_fragment_tv_retro, "field 'mHomeFragmentTvRetro'", LinearLayout.class);
    view2131821111 = view;
    // Both listeners pass the clicked view, so the one onViewClicked receives either source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHomeZiNowefi = Utils.findRequiredViewAsType(source, R.id.home_zi_nowefi, "field 'mHomeZiNowefi'", LinearLayout.class);
    target.mHomeZiPb = Utils.findRequiredViewAsType(source, R.id.home_zi_pb, "field 'mHomeZiPb'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The back view gets a listener but no field, leaving view2131820882 as its only reference
    // here.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131820882 = view;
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
    BaobiaoWeiQuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mPcf = null;
    target.mHomeArraw = null;
    target.mHomeRlArrow = null;
    target.mHomeZiNogoods = null;
    target.mTvSystemMessage = null;
    target.mTvCustorMessage = null;
    target.mMessageFragmentTvRetro = null;
    target.mHomeFragmentTvRetro = null;
    target.mHomeZiNowefi = null;
    target.mHomeZiPb = null;
    target.mTvTitle = null;

    // Detaching the listeners drops the anonymous classes that capture target, so these views stop
    // keeping the activity reachable.
    view2131821111.setOnClickListener(null);
    view2131821111 = null;
    view2131820882.setOnClickListener(null);
    view2131820882 = null;
  }
}
