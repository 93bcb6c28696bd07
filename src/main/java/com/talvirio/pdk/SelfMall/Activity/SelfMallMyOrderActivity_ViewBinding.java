/*
 * Binds SelfMallMyOrderActivity's order-list screen to its fields. The screen has five status
 * tabs, each made of a label, an underline and a container. Below them are the paged order list
 * and an empty-state panel. The constructor assigns each view by id after a type check, and unbind
 * nulls every one of those fields. An instance is used once, and a second unbind throws. No tab
 * listeners are set here, so any tab switching has to be wired in the activity.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.view.XListView;
import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for SelfMallMyOrderActivity.
 */
public class SelfMallMyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A repeated unbind is detected through this field.
   */
  private SelfMallMyOrderActivity target;

  @UiThread
  public SelfMallMyOrderActivity_ViewBinding(SelfMallMyOrderActivity target) {
    // This overload looks inside the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfMallMyOrderActivity_ViewBinding(SelfMallMyOrderActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the field name if the id is missing or the view has a
    // different class. Fields after a failure stay unassigned.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvOrderAll = Utils.findRequiredViewAsType(source, R.id.tv_order_all, "field 'tvOrderAll'", TextView.class);
    // Each tab's underline is bound as a TextView, not a plain View. The layout must declare a
    // TextView or a subclass for every line_ id.
    target.lineOrderAll = Utils.findRequiredViewAsType(source, R.id.line_order_all, "field 'lineOrderAll'", TextView.class);
    target.llOrderAll = Utils.findRequiredViewAsType(source, R.id.ll_order_all, "field 'llOrderAll'", LinearLayout.class);
    target.tvOrderWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_pay, "field 'tvOrderWaitPay'", TextView.class);
    target.lineOrderWaitPay = Utils.findRequiredViewAsType(source, R.id.line_order_wait_pay, "field 'lineOrderWaitPay'", TextView.class);
    target.llOrderWaitPay = Utils.findRequiredViewAsType(source, R.id.ll_order_wait_pay, "field 'llOrderWaitPay'", LinearLayout.class);
    target.tvOrderWaitSend = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_send, "field 'tvOrderWaitSend'", TextView.class);
    target.lineOrderWaitSend = Utils.findRequiredViewAsType(source, R.id.line_order_wait_send, "field 'lineOrderWaitSend'", TextView.class);
    target.llOrderWaitSend = Utils.findRequiredViewAsType(source, R.id.ll_order_wait_send, "field 'llOrderWaitSend'", LinearLayout.class);
    target.tvOrderWait = Utils.findRequiredViewAsType(source, R.id.tv_order_wait, "field 'tvOrderWait'", TextView.class);
    target.lineOrderWait = Utils.findRequiredViewAsType(source, R.id.line_order_wait, "field 'lineOrderWait'", TextView.class);
    target.llOrderWait = Utils.findRequiredViewAsType(source, R.id.ll_order_wait, "field 'llOrderWait'", LinearLayout.class);
    target.tvOrderFinish = Utils.findRequiredViewAsType(source, R.id.tv_order_finish, "field 'tvOrderFinish'", TextView.class);
    target.lineOrderFinish = Utils.findRequiredViewAsType(source, R.id.line_order_finish, "field 'lineOrderFinish'", TextView.class);
    target.llOrderFinish = Utils.findRequiredViewAsType(source, R.id.ll_order_finish, "field 'llOrderFinish'", LinearLayout.class);
    // The list must be an XListView in the layout. Loading and paging behaviour belong to that
    // view and the activity, not to this binding.
    target.xListview = Utils.findRequiredViewAsType(source, R.id.x_listview, "field 'xListview'", XListView.class);
    target.llNoOrder = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'llNoOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfMallMyOrderActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen assigned fields are nulled, which releases the activity's view references.
    target.llBack = null;
    target.tvOrderAll = null;
    target.lineOrderAll = null;
    target.llOrderAll = null;
    target.tvOrderWaitPay = null;
    target.lineOrderWaitPay = null;
    target.llOrderWaitPay = null;
    target.tvOrderWaitSend = null;
    target.lineOrderWaitSend = null;
    target.llOrderWaitSend = null;
    target.tvOrderWait = null;
    target.lineOrderWait = null;
    target.llOrderWait = null;
    target.tvOrderFinish = null;
    target.lineOrderFinish = null;
    target.llOrderFinish = null;
    target.xListview = null;
    target.llNoOrder = null;
  }
}
