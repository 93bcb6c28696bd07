/*
 * Binds 59 views of the order-detail screen to fields of a MallOrderDetailAcitvity and releases
 * them on unbind. The constructor looks up each id under a root view in the order written, casts
 * the match to the class given in the call, and assigns it to the activity. unbind takes the
 * activity reference, nulls it, and then sets each of the same 59 fields back to null. Binding
 * needs the layout already inflated, and a binding object can be unbound only once.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;
import com.talvirio.pdk.scrollpager.weight.ObservableScrollView1;
import com.talvirio.pdk.view.countdown.MyCountDown4;

public class MallOrderDetailAcitvity_ViewBinding implements Unbinder {
  /**
   * This activity receives the views. It is non-null from construction until unbind and serves as
   * the guard against a second unbind.
   */
  private MallOrderDetailAcitvity target;

  @UiThread
  public MallOrderDetailAcitvity_ViewBinding(MallOrderDetailAcitvity target) {
    // Uses the window's decor view as root, so setContentView must already have run. Otherwise the
    // first lookup, ll_back, throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderDetailAcitvity_ViewBinding(MallOrderDetailAcitvity target, View source) {
    // If any lookup below throws, the constructor fails with no Unbinder returned. Fields assigned
    // before the failing line stay set on the activity.
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Snake_case field names such as tv_close_three_line are used as written. The quoted strings
    // only feed error messages; the id alone decides which view is found.
    target.tv_close_three_line = Utils.findRequiredViewAsType(source, R.id.tv_close_three_line, "field 'tv_close_three_line'", TextView.class);
    target.tv_yun_yin_close = Utils.findRequiredViewAsType(source, R.id.tv_yun_yin_close, "field 'tv_yun_yin_close'", TextView.class);
    target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tvStatusDesc'", TextView.class);
    target.tvCloseBy = Utils.findRequiredViewAsType(source, R.id.tv_close_by, "field 'tvCloseBy'", TextView.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    target.llCloseDesc = Utils.findRequiredViewAsType(source, R.id.ll_close_desc, "field 'llCloseDesc'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderDikou = Utils.findRequiredViewAsType(source, R.id.tv_order_dikou, "field 'tvOrderDikou'", TextView.class);
    target.tvOrderDikouMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_dikou_money, "field 'tvOrderDikouMoney'", TextView.class);
    target.tvOrderPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_method, "field 'tvOrderPayMethod'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvPayDikouMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_dikou_money, "field 'tvPayDikouMoney'", TextView.class);
    target.tvPay2Method = Utils.findRequiredViewAsType(source, R.id.tv_pay_2_method, "field 'tvPay2Method'", TextView.class);
    target.tvPay2Money = Utils.findRequiredViewAsType(source, R.id.tv_pay_2_money, "field 'tvPay2Money'", TextView.class);
    target.tvTmDikouMoney = Utils.findRequiredViewAsType(source, R.id.tv_tm_dikou_money, "field 'tvTmDikouMoney'", TextView.class);
    target.rlPay2Method = Utils.findRequiredViewAsType(source, R.id.rl_pay_2_method, "field 'rlPay2Method'", RelativeLayout.class);
    target.llKefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    target.ivButtonShouhuo = Utils.findRequiredViewAsType(source, R.id.iv_button_shouhuo, "field 'ivButtonShouhuo'", ImageView.class);
    target.tvYunfeiMoney = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_money, "field 'tvYunfeiMoney'", TextView.class);
    // mIvCheckWuliu is cast to TextView, not ImageView. The class argument decides the cast, so
    // the view at iv_check_wuliu must be a TextView or subclass, or binding throws.
    target.mIvCheckWuliu = Utils.findRequiredViewAsType(source, R.id.iv_check_wuliu, "field 'mIvCheckWuliu'", TextView.class);
    target.llDikou = Utils.findRequiredViewAsType(source, R.id.ll_dikou, "field 'llDikou'", LinearLayout.class);
    target.llDikouMoney = Utils.findRequiredViewAsType(source, R.id.ll_dikou_money, "field 'llDikouMoney'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlPayDikou = Utils.findRequiredViewAsType(source, R.id.rl_pay_dikou, "field 'rlPayDikou'", RelativeLayout.class);
    target.homeZiNowefi = Utils.findRequiredViewAsType(source, R.id.home_zi_nowefi, "field 'homeZiNowefi'", LinearLayout.class);
    target.home_fragment_tv_retro = Utils.findRequiredViewAsType(source, R.id.home_fragment_tv_retro, "field 'home_fragment_tv_retro'", LinearLayout.class);
    // findRequiredView does no cast, so content_top is held as a plain View. It still throws if
    // the id is missing.
    target.content_top = Utils.findRequiredView(source, R.id.content_top, "field 'content_top'");
    // s_all is cast to ObservableScrollView1, so a plain ScrollView with this id would fail the
    // cast and abort binding.
    target.s_all = Utils.findRequiredViewAsType(source, R.id.s_all, "field 's_all'", ObservableScrollView1.class);
    target.r_bottom = Utils.findRequiredViewAsType(source, R.id.r_bottom, "field 'r_bottom'", RelativeLayout.class);
    target.rlTmDikou = Utils.findRequiredViewAsType(source, R.id.rl_tm_dikou, "field 'rlTmDikou'", RelativeLayout.class);
    target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
    // time_down is bound as MyCountDown4 here, while the cashier binding casts its time_down to
    // MyCountDown2. Each screen's layout must hold the class its own binding expects.
    target.timeDown = Utils.findRequiredViewAsType(source, R.id.time_down, "field 'timeDown'", MyCountDown4.class);
    target.llOrderWaitPay = Utils.findRequiredViewAsType(source, R.id.ll_order_wait_pay, "field 'llOrderWaitPay'", LinearLayout.class);
    target.tvKuaidi = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi, "field 'tvKuaidi'", TextView.class);
    // tv_yunfei_money1 is a second view, distinct from tv_yunfei_money above, and each gets its
    // own field.
    target.tvYunfeiMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_yunfei_money1, "field 'tvYunfeiMoney1'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // ivButtonCancel and ivButtonPay are cast to TextView like mIvCheckWuliu, so callers get
    // TextView methods on them regardless of the prefix.
    target.ivButtonCancel = Utils.findRequiredViewAsType(source, R.id.iv_button_cancel, "field 'ivButtonCancel'", TextView.class);
    target.ivButtonPay = Utils.findRequiredViewAsType(source, R.id.iv_button_pay, "field 'ivButtonPay'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tv_sku_name = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'tv_sku_name'", TextView.class);
    // tv_update_site and tv_update_site1 below are two different ids bound to two fields, so
    // changing one view leaves the other untouched.
    target.tv_update_site = Utils.findRequiredViewAsType(source, R.id.tv_update_site, "field 'tv_update_site'", TextView.class);
    target.ll_daifahuo = Utils.findRequiredViewAsType(source, R.id.ll_daifahuo, "field 'll_daifahuo'", LinearLayout.class);
    target.tv_update_site1 = Utils.findRequiredViewAsType(source, R.id.tv_update_site1, "field 'tv_update_site1'", TextView.class);
    target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderDetailAcitvity target = this.target;
    // Nulling the reference before clearing means a repeated unbind reaches this check with null
    // and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here in the same order. A field added to the
    // constructor must also be added here, or it keeps holding its view after unbind.
    target.llBack = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tv_close_three_line = null;
    target.tv_yun_yin_close = null;
    target.tvStatusDesc = null;
    target.tvCloseBy = null;
    target.tvReturnMoney = null;
    target.llCloseDesc = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivGoodsPic = null;
    target.tvGoodsTitle = null;
    target.tvPrice = null;
    target.llItem = null;
    target.tvOrderNum = null;
    target.ivCopy = null;
    target.tvOrderTime = null;
    target.tvOrderDikou = null;
    target.tvOrderDikouMoney = null;
    target.tvOrderPayMethod = null;
    target.tvOrderPayTime = null;
    target.tvGoodsPrice = null;
    target.tvPayDikouMoney = null;
    target.tvPay2Method = null;
    target.tvPay2Money = null;
    target.tvTmDikouMoney = null;
    target.rlPay2Method = null;
    target.llKefu = null;
    target.ivButtonShouhuo = null;
    target.tvYunfeiMoney = null;
    target.mIvCheckWuliu = null;
    target.llDikou = null;
    target.llDikouMoney = null;
    target.tvTitle = null;
    target.llThreeTitle = null;
    target.rlTitle = null;
    target.rlPayDikou = null;
    target.homeZiNowefi = null;
    target.home_fragment_tv_retro = null;
    target.content_top = null;
    target.s_all = null;
    target.r_bottom = null;
    target.rlTmDikou = null;
    target.tvNeedPay = null;
    target.timeDown = null;
    target.llOrderWaitPay = null;
    target.tvKuaidi = null;
    target.tvYunfeiMoney1 = null;
    target.tvRemark = null;
    target.ivButtonCancel = null;
    target.ivButtonPay = null;
    target.tvGoodsNum = null;
    target.tv_sku_name = null;
    target.tv_update_site = null;
    target.ll_daifahuo = null;
    target.tv_update_site1 = null;
    target.tv_refund = null;
  }
}
