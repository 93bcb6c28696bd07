/*
 * Connects MallAddressChooseActivity's view fields to the views in its layout and later releases
 * them. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each id under that root and casts it, and ButterKnife's
 * findRequiredViewAsType throws, naming the field, when a view is missing or of another type.
 * unbind clears the stored target and every field, and a second call throws IllegalStateException.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

public class MallAddressChooseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private MallAddressChooseActivity target;

  @UiThread
  public MallAddressChooseActivity_ViewBinding(MallAddressChooseActivity target) {
    // The decor view must already hold the inflated layout, so this has to run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallAddressChooseActivity_ViewBinding(MallAddressChooseActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvNoMorenAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_moren_address, "field 'tvNoMorenAddress'", TextView.class);
    target.llMorenAddress = Utils.findRequiredViewAsType(source, R.id.ll_moren_address, "field 'llMorenAddress'", LinearLayout.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    target.llAddAddress = Utils.findRequiredViewAsType(source, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
    target.tvMorenAddress = Utils.findRequiredViewAsType(source, R.id.tv_moren_address, "field 'tvMorenAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAddressChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    // Dropping these references keeps the activity object from holding views after the bindings
    // are released.
    target.llBack = null;
    target.tvTitle = null;
    target.llThreeTitle = null;
    target.rlTitle = null;
    target.tvNoMorenAddress = null;
    target.llMorenAddress = null;
    target.llNoAddress = null;
    target.rvAddress = null;
    target.llAddAddress = null;
    target.tvMorenAddress = null;
  }
}
