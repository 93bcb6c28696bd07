/*
 * Binds BindPhoneActivity's back row, WeChat-name label, phone and code inputs, and the two action
 * buttons from a given root view. The back row, get-code button and confirm button are bound both
 * as fields and as click sources routed to onClick. unbind clears all six fields, detaches the
 * three listeners and refuses a second call.
 */
package com.talvirio.pdk.activity.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for BindPhoneActivity.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view_ll_back;

  private View view_tv_getyanzhen;

  private View view_tv_bind_sure;

  /**
   * Only a root-view constructor exists, so the caller supplies the inflated layout.
   */
  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each view is found once, cast into its field and also kept for the listener; if the layout
    // holds a different widget type, castView throws.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view_ll_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWechatName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'tvWechatName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getyanzhen, "field 'tvGetyanzhen' and method 'onClick'");
    target.tvGetyanzhen = Utils.castView(view, R.id.tv_getyanzhen, "field 'tvGetyanzhen'", TextView.class);
    view_tv_getyanzhen = view;
    // Debouncing keeps a quick double tap on get-code from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etYanzhen = Utils.findRequiredViewAsType(source, R.id.et_yanzhen, "field 'etYanzhen'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_sure, "field 'tvBindSure' and method 'onClick'");
    target.tvBindSure = Utils.castView(view, R.id.tv_bind_sure, "field 'tvBindSure'", TextView.class);
    view_tv_bind_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind is caught by the null check.
    this.target = null;

    target.llBack = null;
    target.tvWechatName = null;
    target.etPhone = null;
    target.tvGetyanzhen = null;
    target.etYanzhen = null;
    target.tvBindSure = null;

    // Listeners are removed through the saved views because the activity's fields are already null
    // at this point.
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_tv_getyanzhen.setOnClickListener(null);
    view_tv_getyanzhen = null;
    view_tv_bind_sure.setOnClickListener(null);
    view_tv_bind_sure = null;
  }
}
