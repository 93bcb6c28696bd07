/*
 * Wires an activity's layout views into its fields and click handlers, then undoes that wiring.
 * The constructor finds each view by id under a source view, casts it to the field's type and
 * assigns it to the target. Two views also get debounced click listeners that forward to the
 * target's onViewClicked. Those two views are kept here so unbind can detach their listeners after
 * clearing the target's fields, and unbind may run only once.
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

public class HomeThemeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so its nullness marks whether the bindings have already been cleared.
   */
  private HomeThemeActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View homeFragmentTvRetroView;

  private View llBackView;

  @UiThread
  public HomeThemeActivity_ViewBinding(HomeThemeActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeThemeActivity_ViewBinding(final HomeThemeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mPcf = Utils.findRequiredViewAsType(source, R.id.pcf, "field 'mPcf'", PtrClassicFrameLayout.class);
    target.mHomeArraw = Utils.findRequiredViewAsType(source, R.id.home_arraw, "field 'mHomeArraw'", ImageView.class);
    target.mHomeRlArrow = Utils.findRequiredViewAsType(source, R.id.home_rl_arrow, "field 'mHomeRlArrow'", RelativeLayout.class);
    target.mHomeZiNogoods = Utils.findRequiredViewAsType(source, R.id.home_zi_nogoods, "field 'mHomeZiNogoods'", LinearLayout.class);
    target.mTvSystemMessage = Utils.findRequiredViewAsType(source, R.id.tv_systemMessage, "field 'mTvSystemMessage'", TextView.class);
    target.mTvCustorMessage = Utils.findRequiredViewAsType(source, R.id.tv_custorMessage, "field 'mTvCustorMessage'", TextView.class);
    target.mMessageFragmentTvRetro = Utils.findRequiredViewAsType(source, R.id.message_fragment_tv_retro, "field 'mMessageFragmentTvRetro'", TextView.class);
    // Looked up untyped first because the same view is cast into a field and also given a
    // listener.
    View view = Utils.findRequiredView(source, R.id.home_fragment_tv_retro, "field 'mHomeFragmentTvRetro' and method 'onViewClicked'");
    target.mHomeFragmentTvRetro = Utils.castView(view, R.id.home_fragment_tv_retro, "field 'mHomeFragmentTvRetro'", LinearLayout.class);
    homeFragmentTvRetroView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHomeZiNowefi = Utils.findRequiredViewAsType(source, R.id.home_zi_nowefi, "field 'mHomeZiNowefi'", LinearLayout.class);
    target.mHomeZiPb = Utils.findRequiredViewAsType(source, R.id.home_zi_pb, "field 'mHomeZiPb'", RelativeLayout.class);
    // This view gets only a listener and no field, and it shares onViewClicked with the one above,
    // which receives the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    HomeThemeActivity target = this.target;
    // A second call throws instead of passing silently.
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

    // Removing the listeners stops these views from keeping the target reachable through the
    // anonymous listeners.
    homeFragmentTvRetroView.setOnClickListener(null);
    homeFragmentTvRetroView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
