/*
 * Binds TixianChooseActivity's views to its fields and routes six clickable views to the
 * activity's onClick through debouncing listeners. Each clickable view is also kept in a private
 * view_ field so unbind can detach its listener after the activity's fields are nulled. Lookups
 * throw IllegalStateException when an id is missing or has the wrong class. unbind throws if
 * called twice.
 */
package com.talvirio.pdk.activity.wode;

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

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for TixianChooseActivity.
 */
public class TixianChooseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null check in unbind relies on it.
   */
  private TixianChooseActivity target;

  /**
   * One handle per clicked view, including ll_back and tv_detail, which have no activity field, so
   * unbind can always reach them.
   */
  private View view_r_arrow;

  private View view_ll_alipay_ti;

  private View view_ll_card_ti;

  private View view_ll_zoom;

  private View view_ll_back;

  private View view_tv_detail;

  /**
   * Searches the window's decor view, so the activity's content view must be set before this runs
   * or the first required lookup throws.
   */
  @UiThread
  public TixianChooseActivity_ViewBinding(TixianChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianChooseActivity_ViewBinding(final TixianChooseActivity target, View source) {
    this.target = target;

    View view;
    target.go_mall = Utils.findRequiredViewAsType(source, R.id.go_mall, "field 'go_mall'", LinearLayout.class);
    // Fetched as a plain View, then cast to RelativeLayout, so a wrong layout type is reported
    // against r_arrow while the listener goes on the same instance.
    view = Utils.findRequiredView(source, R.id.r_arrow, "field 'r_arrow' and method 'onClick'");
    target.r_arrow = Utils.castView(view, R.id.r_arrow, "field 'r_arrow'", RelativeLayout.class);
    view_r_arrow = view;
    // Debounced so rapid repeat taps on any bound view reach onClick once. The listener holds the
    // final target, so it must be removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onClick, which tells the six views apart only by the
        // view argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay_ti, "field 'mLlAlipayTi' and method 'onClick'");
    target.mLlAlipayTi = Utils.castView(view, R.id.ll_alipay_ti, "field 'mLlAlipayTi'", LinearLayout.class);
    view_ll_alipay_ti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_ti, "field 'mLlCardTi' and method 'onClick'");
    target.mLlCardTi = Utils.castView(view, R.id.ll_card_ti, "field 'mLlCardTi'", LinearLayout.class);
    view_ll_card_ti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTixianDesc = Utils.findRequiredViewAsType(source, R.id.tv_tixian_desc, "field 'mTvTixianDesc'", TextView.class);
    target.mTvTixianMoney = Utils.findRequiredViewAsType(source, R.id.tv_tixian_money, "field 'mTvTixianMoney'", TextView.class);
    target.mTvTxCard = Utils.findRequiredViewAsType(source, R.id.tv_tx_card, "field 'mTvTxCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zoom, "field 'll_zoom' and method 'onClick'");
    target.ll_zoom = Utils.castView(view, R.id.ll_zoom, "field 'll_zoom'", LinearLayout.class);
    view_ll_zoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zoom_text = Utils.findRequiredViewAsType(source, R.id.zoom_text, "field 'zoom_text'", TextView.class);
    target.zoom_arrow = Utils.findRequiredViewAsType(source, R.id.zoom_arrow, "field 'zoom_arrow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Click-only binding with no activity field; view_ll_back is the sole reference used to clear
    // it later.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view_ll_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    view_tv_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls this.target before clearing, so a repeated unbind throws IllegalStateException rather
   * than running on a half-cleared activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    TixianChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.go_mall = null;
    target.r_arrow = null;
    target.mLlAlipayTi = null;
    target.mLlCardTi = null;
    target.mTvTixianDesc = null;
    target.mTvTixianMoney = null;
    target.mTvTxCard = null;
    target.ll_zoom = null;
    target.zoom_text = null;
    target.zoom_arrow = null;
    target.recyclerView = null;

    // Removes each listener so the views stop referencing the activity through the anonymous
    // classes, then drops the handles.
    view_r_arrow.setOnClickListener(null);
    view_r_arrow = null;
    view_ll_alipay_ti.setOnClickListener(null);
    view_ll_alipay_ti = null;
    view_ll_card_ti.setOnClickListener(null);
    view_ll_card_ti = null;
    view_ll_zoom.setOnClickListener(null);
    view_ll_zoom = null;
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_tv_detail.setOnClickListener(null);
    view_tv_detail = null;
  }
}
