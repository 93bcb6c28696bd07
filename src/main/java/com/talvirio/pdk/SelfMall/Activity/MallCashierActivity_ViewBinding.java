/*
 * Wires the cashier screen's views into fields of a MallCashierActivity and later releases them. A
 * constructor looks up each view by resource id under a root view, casts it to the class named in
 * the call, and stores it on the activity. unbind then nulls every one of those fields and drops
 * the activity reference. Binding must happen after the activity's layout is inflated, and unbind
 * may run only once per binding object.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;
import com.talvirio.pdk.view.countdown.MyCountDown2;

public class MallCashierActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled. The constructor sets it, and unbind sets it back
   * to null, which is how a repeated unbind is detected.
   */
  private MallCashierActivity target;

  @UiThread
  public MallCashierActivity_ViewBinding(MallCashierActivity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view. Otherwise the first lookup finds no view with ll_back and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view tree can be passed as source, so lookups are limited to views under that root rather
   * than the whole window.
   */
  @UiThread
  public MallCashierActivity_ViewBinding(MallCashierActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent under source or the view found
    // is not of the given class, and the quoted field name goes into that message. Lookups run top
    // to bottom, so the first failure stops binding and leaves the fields already assigned set on
    // the activity.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.timeDown = Utils.findRequiredViewAsType(source, R.id.time_down, "field 'timeDown'", MyCountDown2.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvRemainMoney = Utils.findRequiredViewAsType(source, R.id.tv_remain_money, "field 'tvRemainMoney'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvTmDikou = Utils.findRequiredViewAsType(source, R.id.tv_tm_dikou, "field 'tvTmDikou'", TextView.class);
    target.tvReaimDikou = Utils.findRequiredViewAsType(source, R.id.tv_reaim_dikou, "field 'tvReaimDikou'", TextView.class);
    target.tvOtherPay = Utils.findRequiredViewAsType(source, R.id.tv_other_pay, "field 'tvOtherPay'", TextView.class);
    target.ivWeixinPay = Utils.findRequiredViewAsType(source, R.id.iv_weixin_pay, "field 'ivWeixinPay'", ImageView.class);
    target.ivAliayPay = Utils.findRequiredViewAsType(source, R.id.iv_aliay_pay, "field 'ivAliayPay'", ImageView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvButtonPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_button_pay_method, "field 'tvButtonPayMethod'", TextView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    // Two separate switches are bound, this one and sw_tm_remain below. This binding only stores
    // them and attaches no listener to either.
    target.swCheckRemain = Utils.findRequiredViewAsType(source, R.id.sw_check_remain, "field 'swCheckRemain'", Switch.class);
    target.mTvTmTitle = Utils.findRequiredViewAsType(source, R.id.tv_tm_title, "field 'mTvTmTitle'", TextView.class);
    target.mTvTmRule = Utils.findRequiredViewAsType(source, R.id.tv_tm_rule, "field 'mTvTmRule'", TextView.class);
    target.mSwTmRemain = Utils.findRequiredViewAsType(source, R.id.sw_tm_remain, "field 'mSwTmRemain'", Switch.class);
    target.mTvTmTotal = Utils.findRequiredViewAsType(source, R.id.tv_tm_total, "field 'mTvTmTotal'", TextView.class);
    target.mTvTmDescription = Utils.findRequiredViewAsType(source, R.id.tv_tm_description, "field 'mTvTmDescription'", TextView.class);
    target.mRvTmChoose = Utils.findRequiredViewAsType(source, R.id.rv_tm_choose, "field 'mRvTmChoose'", RelativeLayout.class);
    target.mRvTmDikouPrice = Utils.findRequiredViewAsType(source, R.id.rv_tm_dikou_price, "field 'mRvTmDikouPrice'", RelativeLayout.class);
    target.mLlTmDikou = Utils.findRequiredViewAsType(source, R.id.ll_tm_dikou, "field 'mLlTmDikou'", LinearLayout.class);
    target.mLlHasTuiMi = Utils.findRequiredViewAsType(source, R.id.ll_has_tuimi, "field 'mLlHasTuiMi'", LinearLayout.class);
    target.mLlNoHasTuiMi = Utils.findRequiredViewAsType(source, R.id.ll_no_has_tuimi, "field 'mLlNoHasTuiMi'", LinearLayout.class);
    target.mtvYunfeiMoney = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_money, "field 'mtvYunfeiMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCashierActivity target = this.target;
    // The reference is read into a local and nulled before the fields are cleared. A second unbind
    // therefore sees null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the views be collected with the layout even if the activity object
    // outlives it. Code that reads these fields after unbind gets null.
    target.llBack = null;
    target.timeDown = null;
    target.tvTotalMoney = null;
    target.tvRemainMoney = null;
    target.tvGoodsPrice = null;
    target.tvTmDikou = null;
    target.tvReaimDikou = null;
    target.tvOtherPay = null;
    target.ivWeixinPay = null;
    target.ivAliayPay = null;
    target.tvPayMethod = null;
    target.tvButtonPayMethod = null;
    target.llPay = null;
    target.swCheckRemain = null;
    target.mTvTmTitle = null;
    target.mTvTmRule = null;
    target.mSwTmRemain = null;
    target.mTvTmTotal = null;
    target.mTvTmDescription = null;
    target.mRvTmChoose = null;
    target.mRvTmDikouPrice = null;
    target.mLlTmDikou = null;
    target.mLlHasTuiMi = null;
    target.mLlNoHasTuiMi = null;
    target.mtvYunfeiMoney = null;
  }
}
