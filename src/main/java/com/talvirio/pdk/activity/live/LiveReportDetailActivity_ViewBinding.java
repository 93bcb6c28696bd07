/*
 * Connects LiveReportDetailActivity's annotated fields to views in its layout and sends clicks on
 * the back and check-order views to the activity's onClick. The two-argument constructor looks up
 * each required view under a root view, casts it to the field's type and assigns it. It also keeps
 * the two clickable views so that unbind can detach their listeners later. unbind nulls the target
 * and every field it set, and a second call throws. The layout must already be set when the
 * constructor runs, or the lookups fail.
 */
package com.talvirio.pdk.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.CircleImageView;

public class LiveReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private LiveReportDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the back view.
   */
  private View view2131820882;

  /**
   * Kept only so unbind can remove the click listener set on the check-order view.
   */
  private View view2131821268;

  @UiThread
  public LiveReportDetailActivity_ViewBinding(LiveReportDetailActivity target) {
    // The decor view contains the activity's content view, so every id in the layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveReportDetailActivity_ViewBinding(final LiveReportDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, and the description names both the field
    // and the click method so the error points at the binding.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
    // castView checks that the found view is a LinearLayout before it is stored in the field.
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view2131820882 = view;
    // The debouncing listener filters rapid repeat clicks before passing the view on to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'mLlThreeTitle'", LinearLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mTvLiveTitle'", TextView.class);
    target.mTvStartTimeText = Utils.findRequiredViewAsType(source, R.id.tv_start_time_text, "field 'mTvStartTimeText'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mLlStartTime = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'mLlStartTime'", RelativeLayout.class);
    target.mTvTotalTimeText = Utils.findRequiredViewAsType(source, R.id.tv_total_time_text, "field 'mTvTotalTimeText'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mLlStartTime1 = Utils.findRequiredViewAsType(source, R.id.ll_start_time1, "field 'mLlStartTime1'", RelativeLayout.class);
    target.mTvTotalWatcher = Utils.findRequiredViewAsType(source, R.id.tv_total_watcher, "field 'mTvTotalWatcher'", TextView.class);
    target.mTvAddFans = Utils.findRequiredViewAsType(source, R.id.tv_add_fans, "field 'mTvAddFans'", TextView.class);
    target.mTvDanMu = Utils.findRequiredViewAsType(source, R.id.tv_dan_mu, "field 'mTvDanMu'", TextView.class);
    target.mTvDianZanCount = Utils.findRequiredViewAsType(source, R.id.tv_dian_zan_count, "field 'mTvDianZanCount'", TextView.class);
    target.mTvBobiShouyi = Utils.findRequiredViewAsType(source, R.id.tv_bobi_shouyi, "field 'mTvBobiShouyi'", TextView.class);
    target.mTvHotNum = Utils.findRequiredViewAsType(source, R.id.tv_hot_num, "field 'mTvHotNum'", TextView.class);
    target.mTvZhiBoOrder = Utils.findRequiredViewAsType(source, R.id.tv_zhi_bo_order, "field 'mTvZhiBoOrder'", TextView.class);
    target.mTvZhiboYongjin = Utils.findRequiredViewAsType(source, R.id.tv_zhibo_yongjin, "field 'mTvZhiboYongjin'", TextView.class);
    target.mTvPlayBackOrder = Utils.findRequiredViewAsType(source, R.id.tv_play_back_order, "field 'mTvPlayBackOrder'", TextView.class);
    target.mTvHuiFangYongjin = Utils.findRequiredViewAsType(source, R.id.tv_hui_fang_yongjin, "field 'mTvHuiFangYongjin'", TextView.class);
    target.mTvPlayBackCount = Utils.findRequiredViewAsType(source, R.id.tv_play_back_count, "field 'mTvPlayBackCount'", TextView.class);
    // The same pattern as the back view: find the view, cast it, keep it and attach a forwarding
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_check_order, "field 'mTvCheckOrder' and method 'onClick'");
    target.mTvCheckOrder = Utils.castView(view, R.id.tv_check_order, "field 'mTvCheckOrder'", TextView.class);
    view2131821268 = view;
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
    LiveReportDetailActivity target = this.target;
    // A second unbind fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mLlThreeTitle = null;
    target.mRlTitle = null;
    target.mIvHead = null;
    target.mTvLiveTitle = null;
    target.mTvStartTimeText = null;
    target.mTvStartTime = null;
    target.mLlStartTime = null;
    target.mTvTotalTimeText = null;
    target.mTvTotalTime = null;
    target.mLlStartTime1 = null;
    target.mTvTotalWatcher = null;
    target.mTvAddFans = null;
    target.mTvDanMu = null;
    target.mTvDianZanCount = null;
    target.mTvBobiShouyi = null;
    target.mTvHotNum = null;
    target.mTvZhiBoOrder = null;
    target.mTvZhiboYongjin = null;
    target.mTvPlayBackOrder = null;
    target.mTvHuiFangYongjin = null;
    target.mTvPlayBackCount = null;
    target.mTvCheckOrder = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    view2131820882.setOnClickListener(null);
    view2131820882 = null;
    view2131821268.setOnClickListener(null);
    view2131821268 = null;
  }
}
