/*
 * Binds HomeGaoYongActivity's views to its fields and routes clicks on five views to its
 * onViewClicked. The constructor looks up each view under one root and casts it to its field's
 * type. The four bars named zonghe, yongjin, xiaoliang and jiage, plus the back view, are each
 * stored in a field and given a debounced listener, and each is also kept in a private field.
 * unbind runs once after construction: it nulls the target's twenty-two view fields, then removes
 * all five listeners, and a later call throws IllegalStateException.
 */
package com.talvirio.pdk.activity.home;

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

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talvirio.pdk.R;

public class HomeGaoYongActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind, which uses null as its "already cleared" signal.
   */
  private HomeGaoYongActivity target;

  /**
   * These five fields hold the views that got click listeners, one per clickable view, so unbind
   * can detach each one.
   */
  private View view2131821187;

  private View view2131821189;

  private View view2131821191;

  private View view2131821193;

  private View view2131820882;

  @UiThread
  public HomeGaoYongActivity_ViewBinding(HomeGaoYongActivity target) {
    // Binds against the decor view, which holds the activity's inflated content once it has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeGaoYongActivity_ViewBinding(final HomeGaoYongActivity target, View source) {
    this.target = target;

    View view;
    // Any required id missing from the layout throws IllegalStateException here, with the quoted
    // description naming the field.
    target.mTvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'mTvZonghe'", TextView.class);
    // A view that needs both a field and a listener is found as a plain View, cast to
    // LinearLayout, then recorded for unbind.
    view = Utils.findRequiredView(source, R.id.ll_zonghe, "field 'mLlZonghe' and method 'onViewClicked'");
    target.mLlZonghe = Utils.castView(view, R.id.ll_zonghe, "field 'mLlZonghe'", LinearLayout.class);
    view2131821187 = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs, and passes the
    // clicked view on so one onViewClicked can serve all five sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvYongjin = Utils.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'mTvYongjin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yongjin, "field 'mLlYongjin' and method 'onViewClicked'");
    target.mLlYongjin = Utils.castView(view, R.id.ll_yongjin, "field 'mLlYongjin'", LinearLayout.class);
    view2131821189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'mTvXiaoliang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xiaoliang, "field 'mLlXiaoliang' and method 'onViewClicked'");
    target.mLlXiaoliang = Utils.castView(view, R.id.ll_xiaoliang, "field 'mLlXiaoliang'", LinearLayout.class);
    view2131821191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'mTvJiage'", TextView.class);
    // The jiage bar binds an ImageView as well as its text, unlike the three bars before it.
    target.mIvJiage = Utils.findRequiredViewAsType(source, R.id.iv_jiage, "field 'mIvJiage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_jiage, "field 'mLlJiage' and method 'onViewClicked'");
    target.mLlJiage = Utils.castView(view, R.id.ll_jiage, "field 'mLlJiage'", LinearLayout.class);
    view2131821193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound as fields only, with no listeners, so unbind needs nothing
    // beyond nulling them.
    target.mLlCondition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'mLlCondition'", LinearLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mPcf = Utils.findRequiredViewAsType(source, R.id.pcf, "field 'mPcf'", PtrClassicFrameLayout.class);
    target.mHomeArraw = Utils.findRequiredViewAsType(source, R.id.home_arraw, "field 'mHomeArraw'", ImageView.class);
    target.mHomeRlArrow = Utils.findRequiredViewAsType(source, R.id.home_rl_arrow, "field 'mHomeRlArrow'", RelativeLayout.class);
    target.mHomeZiNogoods = Utils.findRequiredViewAsType(source, R.id.home_zi_nogoods, "field 'mHomeZiNogoods'", LinearLayout.class);
    target.mTvSystemMessage = Utils.findRequiredViewAsType(source, R.id.tv_systemMessage, "field 'mTvSystemMessage'", TextView.class);
    target.mTvCustorMessage = Utils.findRequiredViewAsType(source, R.id.tv_custorMessage, "field 'mTvCustorMessage'", TextView.class);
    target.mHomeFragmentTvRetro = Utils.findRequiredViewAsType(source, R.id.home_fragment_tv_retro, "field 'mHomeFragmentTvRetro'", LinearLayout.class);
    target.mHomeZiNowefi = Utils.findRequiredViewAsType(source, R.id.home_zi_nowefi, "field 'mHomeZiNowefi'", LinearLayout.class);
    target.mHomeZiPb = Utils.findRequiredViewAsType(source, R.id.home_zi_pb, "field 'mHomeZiPb'", RelativeLayout.class);
    target.mLlSearchFinish = Utils.findRequiredViewAsType(source, R.id.ll_search_finish, "field 'mLlSearchFinish'", LinearLayout.class);
    // The back view is also a field here, so unbind nulls mLlBack and still removes its listener
    // through view2131820882.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view2131820882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGaoYongActivity target = this.target;
    // Copying target into a local and nulling the field before clearing makes a repeat call stop
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvZonghe = null;
    target.mLlZonghe = null;
    target.mTvYongjin = null;
    target.mLlYongjin = null;
    target.mTvXiaoliang = null;
    target.mLlXiaoliang = null;
    target.mTvJiage = null;
    target.mIvJiage = null;
    target.mLlJiage = null;
    target.mLlCondition = null;
    target.mRecyclerview = null;
    target.mPcf = null;
    target.mHomeArraw = null;
    target.mHomeRlArrow = null;
    target.mHomeZiNogoods = null;
    target.mTvSystemMessage = null;
    target.mTvCustorMessage = null;
    target.mHomeFragmentTvRetro = null;
    target.mHomeZiNowefi = null;
    target.mHomeZiPb = null;
    target.mLlSearchFinish = null;
    target.mLlBack = null;

    // Removing each listener releases the anonymous class holding target, and nulling the stored
    // view drops this object's own reference.
    view2131821187.setOnClickListener(null);
    view2131821187 = null;
    view2131821189.setOnClickListener(null);
    view2131821189 = null;
    view2131821191.setOnClickListener(null);
    view2131821191 = null;
    view2131821193.setOnClickListener(null);
    view2131821193 = null;
    view2131820882.setOnClickListener(null);
    view2131820882 = null;
  }
}
