/*
 * Binds BaobiaoFragment's nine text views from the fragment's inflated layout and forwards clicks
 * on tv_more to its no-argument onViewClicked. ButterKnife.bind in the fragment returns this
 * object as the Unbinder, and onDestroyView calls unbind, which nulls every field and removes the
 * one listener. Calling unbind twice throws.
 */
package com.talvirio.pdk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

public class BaobiaoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used to detect a second call.
   */
  private BaobiaoFragment target;

  /**
   * Only tv_more takes clicks, so this is the one view kept for clearing its listener.
   */
  private View view2131689673;

  @UiThread
  public BaobiaoFragment_ViewBinding(final BaobiaoFragment target, View source) {
    this.target = target;

    View view;
    target.mTvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'mTvToday'", TextView.class);
    target.mTvYestoday = Utils.findRequiredViewAsType(source, R.id.tv_yestoday, "field 'mTvYestoday'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvLastmonth = Utils.findRequiredViewAsType(source, R.id.tv_lastmonth, "field 'mTvLastmonth'", TextView.class);
    target.mTvDtoday = Utils.findRequiredViewAsType(source, R.id.tv_dtoday, "field 'mTvDtoday'", TextView.class);
    target.mTvDyestoday = Utils.findRequiredViewAsType(source, R.id.tv_dyestoday, "field 'mTvDyestoday'", TextView.class);
    target.mTvDmonth = Utils.findRequiredViewAsType(source, R.id.tv_dmonth, "field 'mTvDmonth'", TextView.class);
    target.mTvDlastmonth = Utils.findRequiredViewAsType(source, R.id.tv_dlastmonth, "field 'mTvDlastmonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    view2131689673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the fragment's handler takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaobiaoFragment target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToday = null;
    target.mTvYestoday = null;
    target.mTvMonth = null;
    target.mTvLastmonth = null;
    target.mTvDtoday = null;
    target.mTvDyestoday = null;
    target.mTvDmonth = null;
    target.mTvDlastmonth = null;
    target.mTvMore = null;

    // Detaching the listener drops its reference to the fragment.
    view2131689673.setOnClickListener(null);
    view2131689673 = null;
  }
}
