/*
 * Binds HomeActActivity's views in the same shape the butterknife compiler produces. The
 * constructor looks up each view in the source, stores it on the activity's fields and wires the
 * back row to target.Onclick. unbind reverses this: it nulls those fields and removes the
 * listener, and it may be called only once.
 */
package com.talvirio.pdk.activity;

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

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for HomeActActivity.
 */
public class HomeActActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a second unbind finds null and throws.
   */
  private HomeActActivity target;

  /**
   * Kept only so unbind can remove the click listener it added.
   */
  private View view_ll_back;

  @UiThread
  public HomeActActivity_ViewBinding(HomeActActivity target) {
    // Without an explicit source view, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActActivity_ViewBinding(final HomeActActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with an exception naming the field if the id is
    // missing or the view has another type. A layout change therefore breaks this at bind time,
    // not later.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.pcf = Utils.findRequiredViewAsType(source, R.id.pcf, "field 'pcf'", PtrClassicFrameLayout.class);
    target.llNogoods = Utils.findRequiredViewAsType(source, R.id.ll_nogoods, "field 'llNogoods'", LinearLayout.class);
    target.homeZiNowefi = Utils.findRequiredViewAsType(source, R.id.home_zi_nowefi, "field 'homeZiNowefi'", LinearLayout.class);
    target.homeRlArrow = Utils.findRequiredViewAsType(source, R.id.home_rl_arrow, "field 'homeRlArrow'", RelativeLayout.class);
    target.homeFragmentTvRetro = Utils.findRequiredViewAsType(source, R.id.home_fragment_tv_retro, "field 'homeFragmentTvRetro'", LinearLayout.class);
    target.llFanbei = Utils.findRequiredViewAsType(source, R.id.ll_fanbei, "field 'llFanbei'", LinearLayout.class);
    target.tvFanbeiNum = Utils.findRequiredViewAsType(source, R.id.tv_fanbei_num, "field 'tvFanbeiNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'Onclick'");
    view_ll_back = view;
    // The debouncing listener drops a repeated tap that arrives before the previous click has been
    // handled, so a double tap on back calls Onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActActivity target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, while the local copy is still used to null the activity's view
    // fields.
    this.target = null;

    target.ivTop = null;
    target.recyclerview = null;
    target.pcf = null;
    target.llNogoods = null;
    target.homeZiNowefi = null;
    target.homeRlArrow = null;
    target.homeFragmentTvRetro = null;
    target.llFanbei = null;
    target.tvFanbeiNum = null;
    target.tvTitle = null;

    // Removing the listener means the view no longer holds the anonymous class, which in turn
    // holds target.
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
  }
}
