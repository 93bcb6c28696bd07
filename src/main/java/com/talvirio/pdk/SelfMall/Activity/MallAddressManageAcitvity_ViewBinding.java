/*
 * Binds the activity's seven @BindView fields to views looked up by id, and sets them back to null
 * on unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * raises an error naming the quoted field when a view is missing or of the wrong type.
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

public class MallAddressManageAcitvity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, which sets it to null.
   */
  private MallAddressManageAcitvity target;

  @UiThread
  public MallAddressManageAcitvity_ViewBinding(MallAddressManageAcitvity target) {
    // The decor view contains the activity's whole content, so every id set by setContentView can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallAddressManageAcitvity_ViewBinding(MallAddressManageAcitvity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    target.llAddAddress = Utils.findRequiredViewAsType(source, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAddressManageAcitvity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views.
    target.llBack = null;
    target.tvTitle = null;
    target.llThreeTitle = null;
    target.rlTitle = null;
    target.llNoAddress = null;
    target.rvAddress = null;
    target.llAddAddress = null;
  }
}
