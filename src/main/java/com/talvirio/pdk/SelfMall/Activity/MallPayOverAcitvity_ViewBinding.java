/*
 * Binds the payment-result screen of MallPayOverAcitvity to its fields. These cover the amount,
 * the status icon and text, the close and return messages, the payment method, the receiving-goods
 * list, the empty-goods and failure panels, and the waiting-to-pay block with its countdown and
 * pay button. The constructor assigns each view by id after a type check, and unbind nulls every
 * one of those fields. An instance is used once, and a second unbind throws. No click listeners
 * are attached here.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.view.countdown.MyCountDown3;
import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for MallPayOverAcitvity.
 */
public class MallPayOverAcitvity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. Null means the binding has already been
   * released.
   */
  private MallPayOverAcitvity target;

  @UiThread
  public MallPayOverAcitvity_ViewBinding(MallPayOverAcitvity target) {
    // The decor view is the search root, so this is valid only after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallPayOverAcitvity_ViewBinding(MallPayOverAcitvity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another class throws with the field name
    // in the message, and the later fields are not assigned.
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.ivPayStatus = Utils.findRequiredViewAsType(source, R.id.iv_pay_status, "field 'ivPayStatus'", ImageView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvOverCloseReason = Utils.findRequiredViewAsType(source, R.id.tv_over_close_reason, "field 'tvOverCloseReason'", TextView.class);
    target.tvOverPayReturn = Utils.findRequiredViewAsType(source, R.id.tv_over_pay_return, "field 'tvOverPayReturn'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    // Bound as a RecyclerView, so the activity must still set a layout manager and an adapter
    // before the list shows anything.
    target.rvShouhuo = Utils.findRequiredViewAsType(source, R.id.rv_shouhuo, "field 'rvShouhuo'", RecyclerView.class);
    target.llNogoods = Utils.findRequiredViewAsType(source, R.id.ll_nogoods, "field 'llNogoods'", LinearLayout.class);
    target.llBackHome = Utils.findRequiredViewAsType(source, R.id.ll_back_home, "field 'llBackHome'", LinearLayout.class);
    target.llZhifu = Utils.findRequiredViewAsType(source, R.id.ll_zhifu, "field 'llZhifu'", LinearLayout.class);
    target.mTvWaitMoney = Utils.findRequiredViewAsType(source, R.id.tv_wait_money, "field 'mTvWaitMoney'", TextView.class);
    // The layout must use MyCountDown3 or a subclass of it for this id. Starting and stopping the
    // countdown is left to the activity.
    target.mTimeDown = Utils.findRequiredViewAsType(source, R.id.time_down, "field 'mTimeDown'", MyCountDown3.class);
    target.mTvZhifuButton = Utils.findRequiredViewAsType(source, R.id.tv_zhifu_button, "field 'mTvZhifuButton'", TextView.class);
    target.mWaitPay = Utils.findRequiredViewAsType(source, R.id.wait_pay, "field 'mWaitPay'", LinearLayout.class);
    target.mYesPay = Utils.findRequiredViewAsType(source, R.id.yes_pay, "field 'mYesPay'", LinearLayout.class);
    // The failure panel is a RelativeLayout, while the other panels here are LinearLayouts. The
    // layout and this class must agree on that.
    target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", RelativeLayout.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallPayOverAcitvity target = this.target;
    // Unbinding a second time throws rather than repeating the nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is set to null here, and nothing else on the activity
    // is touched.
    target.tvPayMoney = null;
    target.ivPayStatus = null;
    target.tvPayStatus = null;
    target.tvOverCloseReason = null;
    target.tvOverPayReturn = null;
    target.tvFinish = null;
    target.llBack = null;
    target.tvPayMethod = null;
    target.rvShouhuo = null;
    target.llNogoods = null;
    target.llBackHome = null;
    target.llZhifu = null;
    target.mTvWaitMoney = null;
    target.mTimeDown = null;
    target.mTvZhifuButton = null;
    target.mWaitPay = null;
    target.mYesPay = null;
    target.llFail = null;
    target.tvButton = null;
  }
}
