/*
 * Binds the personal-centre fragment's views to its fields and routes taps on the nine views in
 * CLICKED to onClick, then reverses both in unbind. The constructor fills clickedViews in
 * CLICKED's order so unbind can remove the listeners by index. Some views, such as ll_back, are
 * both a field and a click target. ll_wait_pay is only a click target, and r_point only a field.
 */
package com.talvirio.pdk.SelfMall.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for SelfMallCenterFragment.
 */
public class SelfMallCenterFragment_ViewBinding implements Unbinder {
  private SelfMallCenterFragment target;

  /** The views whose taps go to onClick (the @OnClick list). */
  private static final int[] CLICKED = {R.id.ll_back, R.id.ll_all_order, R.id.ll_wait_pay, R.id.ll_wait_fa,
      R.id.ll_wait_shou, R.id.ll_finish, R.id.rl_my_order, R.id.rl_address, R.id.rl_kefu};

  /**
   * Slot i holds the view found for CLICKED[i]. Its length follows CLICKED, so adding an id to
   * CLICKED is enough to get that view bound and unbound.
   */
  private final View[] clickedViews = new View[CLICKED.length];

  @UiThread
  public SelfMallCenterFragment_ViewBinding(SelfMallCenterFragment target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTmCount = Utils.findRequiredViewAsType(source, R.id.tv_tm_count, "field 'tvTmCount'", TextView.class);
    target.ivShenfen = Utils.findRequiredViewAsType(source, R.id.iv_shenfen, "field 'ivShenfen'", ImageView.class);
    target.llAllOrder = Utils.findRequiredViewAsType(source, R.id.ll_all_order, "field 'llAllOrder'", LinearLayout.class);
    target.llWaitFa = Utils.findRequiredViewAsType(source, R.id.ll_wait_fa, "field 'llWaitFa'", LinearLayout.class);
    target.llWaitShou = Utils.findRequiredViewAsType(source, R.id.ll_wait_shou, "field 'llWaitShou'", LinearLayout.class);
    target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    target.rlMyOrder = Utils.findRequiredViewAsType(source, R.id.rl_my_order, "field 'rlMyOrder'", RelativeLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.rlKefu = Utils.findRequiredViewAsType(source, R.id.rl_kefu, "field 'rlKefu'", RelativeLayout.class);
    target.r_point = Utils.findRequiredViewAsType(source, R.id.r_point, "field 'r_point'", RelativeLayout.class);
    // Views already bound as fields are looked up again here. findViewById returns the same
    // object, so each field and its listener refer to one view.
    for (int i = 0; i < CLICKED.length; i++) {
      View view = Utils.findRequiredView(source, CLICKED[i], "method 'onClick'");
      clickedViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All nine views share this one handler, so onClick must switch on p0's id.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfMallCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvTmCount = null;
    target.ivShenfen = null;
    target.llAllOrder = null;
    target.llWaitFa = null;
    target.llWaitShou = null;
    target.llFinish = null;
    target.rlMyOrder = null;
    target.rlAddress = null;
    target.rlKefu = null;
    target.r_point = null;

    // Expects every slot to be filled. The constructor either fills all of them or throws, and
    // then no binding exists to unbind.
    for (int i = 0; i < clickedViews.length; i++) {
      clickedViews[i].setOnClickListener(null);
      clickedViews[i] = null;
    }
  }
}
