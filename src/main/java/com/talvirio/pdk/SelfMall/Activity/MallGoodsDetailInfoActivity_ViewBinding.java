/*
 * Binds twelve views of the goods-detail screen to fields of a MallGoodsDetailInfoActivity and
 * clears them again on unbind. The constructor finds each id under a root view, casts the match to
 * the class passed in, and stores it on the activity; unbind reverses this once, field by field.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;
import com.talvirio.pdk.view.countdown.MyCountDown1;

public class MallGoodsDetailInfoActivity_ViewBinding implements Unbinder {
  private MallGoodsDetailInfoActivity target;

  @UiThread
  public MallGoodsDetailInfoActivity_ViewBinding(MallGoodsDetailInfoActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallGoodsDetailInfoActivity_ViewBinding(MallGoodsDetailInfoActivity target, View source) {
    this.target = target;

    target.ivBeginPlay = Utils.findRequiredViewAsType(source, R.id.iv_begin_play, "field 'ivBeginPlay'", ImageView.class);
    // The field llTimer is paired with id ll_timer_limit, not ll_timer. Only the id drives the
    // lookup, so renaming the field or the id must keep this pairing.
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer_limit, "field 'llTimer'", LinearLayout.class);
    target.llQiangBg = Utils.findRequiredViewAsType(source, R.id.ll_qiang_bg, "field 'llQiangBg'", LinearLayout.class);
    target.tvLimitNum = Utils.findRequiredViewAsType(source, R.id.tv_limit_num, "field 'tvLimitNum'", TextView.class);
    target.llBuyDate1 = Utils.findRequiredViewAsType(source, R.id.ll_buy_date1, "field 'llBuyDate1'", LinearLayout.class);
    target.tvTimeTodayTomorow = Utils.findRequiredViewAsType(source, R.id.tv_time_today_tomorow, "field 'tvTimeTodayTomorow'", TextView.class);
    target.tvTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tvTimeHour'", TextView.class);
    target.tvTimeMinute = Utils.findRequiredViewAsType(source, R.id.tv_time_minute, "field 'tvTimeMinute'", TextView.class);
    target.llBuyDate2 = Utils.findRequiredViewAsType(source, R.id.ll_buy_date2, "field 'llBuyDate2'", LinearLayout.class);
    // Cast to MyCountDown1. If the view at my_count_down is of another class, the lookup throws
    // IllegalStateException.
    target.myCountDown = Utils.findRequiredViewAsType(source, R.id.my_count_down, "field 'myCountDown'", MyCountDown1.class);
    target.llBuyLimit = Utils.findRequiredViewAsType(source, R.id.ll_buy_limit, "field 'llBuyLimit'", LinearLayout.class);
    target.llBuyNormal = Utils.findRequiredViewAsType(source, R.id.ll_buy_normal, "field 'llBuyNormal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallGoodsDetailInfoActivity target = this.target;
    // The reference is cleared before the fields, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBeginPlay = null;
    target.llTimer = null;
    target.llQiangBg = null;
    target.tvLimitNum = null;
    target.llBuyDate1 = null;
    target.tvTimeTodayTomorow = null;
    target.tvTimeHour = null;
    target.tvTimeMinute = null;
    target.llBuyDate2 = null;
    target.myCountDown = null;
    target.llBuyLimit = null;
    target.llBuyNormal = null;
  }
}
