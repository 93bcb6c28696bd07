/*
 * Connects BaobiaoMoreActivity's annotated fields and its onViewClicked handler to views found
 * under a root view, and later releases them. The constructor looks up each id under source, casts
 * the view to the field's type and stores it on the target. For the five clickable views, it also
 * keeps the view in a field of its own and attaches a listener that forwards to onViewClicked.
 * unbind may run once: it clears every target field and removes those five listeners.
 */
package com.talvirio.pdk.activity.baobiao;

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

public class BaobiaoMoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private BaobiaoMoreActivity target;

  /**
   * Holds the ll_back view so unbind can remove its click listener.
   */
  private View view2131820882;

  /**
   * Holds the tv_lookdetails view so unbind can remove its click listener.
   */
  private View view2131821786;

  /**
   * Holds the wode_iv view so unbind can remove its click listener.
   */
  private View view2131821779;

  /**
   * Holds the td_iv view so unbind can remove its click listener.
   */
  private View view2131821764;

  /**
   * Holds the xj_iv view so unbind can remove its click listener.
   */
  private View view2131821771;

  /**
   * Searches from the window's decor view, so ids are found anywhere in the activity's content.
   * The content view must already be set, as onCreate does before binding.
   */
  @UiThread
  public BaobiaoMoreActivity_ViewBinding(BaobiaoMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaobiaoMoreActivity_ViewBinding(final BaobiaoMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent under source. The description string names the
    // field and method it was meant for in that failure message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view2131820882 = view;
    // DebouncingOnClickListener passes on a click only when no other debounced click is being
    // handled, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which finds and casts in one
    // call. The panels and all number views are bound this way.
    target.mTdNumber = Utils.findRequiredViewAsType(source, R.id.td_number, "field 'mTdNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.td_iv, "field 'mTdIv' and method 'onViewClicked'");
    target.mTdIv = Utils.castView(view, R.id.td_iv, "field 'mTdIv'", ImageView.class);
    view2131821764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTdRl = Utils.findRequiredViewAsType(source, R.id.td_rl, "field 'mTdRl'", RelativeLayout.class);
    target.mXjNumber = Utils.findRequiredViewAsType(source, R.id.xj_number, "field 'mXjNumber'", TextView.class);
    target.mXjTodayD = Utils.findRequiredViewAsType(source, R.id.xj_today_d, "field 'mXjTodayD'", TextView.class);
    target.mXjMonthD = Utils.findRequiredViewAsType(source, R.id.xj_month_d, "field 'mXjMonthD'", TextView.class);
    target.mXjLastmonthD = Utils.findRequiredViewAsType(source, R.id.xj_lastmonth_d, "field 'mXjLastmonthD'", TextView.class);
    target.mXjTodayT = Utils.findRequiredViewAsType(source, R.id.xj_today_t, "field 'mXjTodayT'", TextView.class);
    target.mXjMonthT = Utils.findRequiredViewAsType(source, R.id.xj_month_t, "field 'mXjMonthT'", TextView.class);
    target.mXjLastmonthT = Utils.findRequiredViewAsType(source, R.id.xj_lastmonth_t, "field 'mXjLastmonthT'", TextView.class);
    target.mXjRl = Utils.findRequiredViewAsType(source, R.id.xj_rl, "field 'mXjRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.wode_iv, "field 'mWodeIv' and method 'onViewClicked'");
    target.mWodeIv = Utils.castView(view, R.id.wode_iv, "field 'mWodeIv'", ImageView.class);
    view2131821779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWodeTodayD = Utils.findRequiredViewAsType(source, R.id.wode_today_d, "field 'mWodeTodayD'", TextView.class);
    target.mWodeMonthD = Utils.findRequiredViewAsType(source, R.id.wode_month_d, "field 'mWodeMonthD'", TextView.class);
    target.mWodeLastmonthD = Utils.findRequiredViewAsType(source, R.id.wode_lastmonth_d, "field 'mWodeLastmonthD'", TextView.class);
    target.mWodeTodaySr = Utils.findRequiredViewAsType(source, R.id.wode_today_sr, "field 'mWodeTodaySr'", TextView.class);
    target.mWodeMonthSr = Utils.findRequiredViewAsType(source, R.id.wode_month_sr, "field 'mWodeMonthSr'", TextView.class);
    target.mWodeLastmonthSr = Utils.findRequiredViewAsType(source, R.id.wode_lastmonth_sr, "field 'mWodeLastmonthSr'", TextView.class);
    target.mWodeRl = Utils.findRequiredViewAsType(source, R.id.wode_rl, "field 'mWodeRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_lookdetails, "field 'mTvLookdetails' and method 'onViewClicked'");
    target.mTvLookdetails = Utils.castView(view, R.id.tv_lookdetails, "field 'mTvLookdetails'", TextView.class);
    view2131821786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xj_iv, "field 'mXjIv' and method 'onViewClicked'");
    target.mXjIv = Utils.castView(view, R.id.xj_iv, "field 'mXjIv'", ImageView.class);
    view2131821771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTdMonthOrder = Utils.findRequiredViewAsType(source, R.id.td_month_order, "field 'mTdMonthOrder'", TextView.class);
    target.mTdMonthSr = Utils.findRequiredViewAsType(source, R.id.td_month_sr, "field 'mTdMonthSr'", TextView.class);
    target.mTdLastmonthOrder = Utils.findRequiredViewAsType(source, R.id.td_lastmonth_order, "field 'mTdLastmonthOrder'", TextView.class);
    target.mTdLastmonthSr = Utils.findRequiredViewAsType(source, R.id.td_lastmonth_sr, "field 'mTdLastmonthSr'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because target is cleared before any other work.
   * Every bound field is then set to null so the activity stops referring to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaobiaoMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTdNumber = null;
    target.mTdIv = null;
    target.mTdRl = null;
    target.mXjNumber = null;
    target.mXjTodayD = null;
    target.mXjMonthD = null;
    target.mXjLastmonthD = null;
    target.mXjTodayT = null;
    target.mXjMonthT = null;
    target.mXjLastmonthT = null;
    target.mXjRl = null;
    target.mWodeIv = null;
    target.mWodeTodayD = null;
    target.mWodeMonthD = null;
    target.mWodeLastmonthD = null;
    target.mWodeTodaySr = null;
    target.mWodeMonthSr = null;
    target.mWodeLastmonthSr = null;
    target.mWodeRl = null;
    target.mTvLookdetails = null;
    target.mXjIv = null;
    target.mTdMonthOrder = null;
    target.mTdMonthSr = null;
    target.mTdLastmonthOrder = null;
    target.mTdLastmonthSr = null;

    // Each listener is an anonymous class that captures target, so removing the listeners also
    // drops those references to the activity.
    view2131820882.setOnClickListener(null);
    view2131820882 = null;
    view2131821764.setOnClickListener(null);
    view2131821764 = null;
    view2131821779.setOnClickListener(null);
    view2131821779 = null;
    view2131821786.setOnClickListener(null);
    view2131821786 = null;
    view2131821771.setOnClickListener(null);
    view2131821771 = null;
  }
}
