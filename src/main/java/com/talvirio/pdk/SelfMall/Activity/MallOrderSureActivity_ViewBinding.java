/*
 * Binds the order-confirmation views of MallOrderSureActivity to its fields. These include the
 * address rows and the no-address panel, the goods picture, title, SKU name and price, the
 * quantity picker, the money totals, the buyer message, and the submit row. The constructor
 * assigns each field in turn, and unbind nulls the same set. An instance is used once, and a
 * second unbind throws. No listeners are set here, so any click or picker handling has to be wired
 * in the activity.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.view.NumberPickerView;
import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for MallOrderSureActivity.
 */
public class MallOrderSureActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value marks the binding as already cleared.
   */
  private MallOrderSureActivity target;

  @UiThread
  public MallOrderSureActivity_ViewBinding(MallOrderSureActivity target) {
    // This overload searches the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderSureActivity_ViewBinding(MallOrderSureActivity target, View source) {
    this.target = target;

    // If an id is not found in the layout, or its view is not the stated class, the lookup throws
    // an exception naming the field. Views after that point in the constructor are left
    // unassigned.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvMorenAddress = Utils.findRequiredViewAsType(source, R.id.tv_moren_address, "field 'tvMorenAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvNoMorenAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_moren_address, "field 'tvNoMorenAddress'", TextView.class);
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The layout must declare this view as NumberPickerView or a subclass of it, or the type check
    // fails.
    target.numPick = Utils.findRequiredViewAsType(source, R.id.num_pick, "field 'numPick'", NumberPickerView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.llCommitOrder = Utils.findRequiredViewAsType(source, R.id.ll_commit_order, "field 'llCommitOrder'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    // Unlike the other containers, this panel is bound as a RelativeLayout, so changing its type
    // in the layout means changing it here too.
    target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", RelativeLayout.class);
    target.tv_sku_name = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'tv_sku_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderSureActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same set the constructor assigned, so the activity keeps no
    // view references after unbind.
    target.llBack = null;
    target.llAddress = null;
    target.tvMorenAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvNoMorenAddress = null;
    target.ivGoodsPic = null;
    target.tvGoodsTitle = null;
    target.tvPrice = null;
    target.numPick = null;
    target.tvGoodsMoney = null;
    target.tvTotalMoney = null;
    target.etMsg = null;
    target.llCommitOrder = null;
    target.tvTotalPrice = null;
    target.llItem = null;
    target.llNoAddress = null;
    target.tv_sku_name = null;
  }
}
