/*
 * Binds twelve views of GerenCenterActivity into its fields and routes clicks on seven views to
 * its onViewClicked method. Four of the clickable views, the back, rl_bind, tv_quite and
 * rl_shouquan rows, are also stored in activity fields. The bind-phone, zhuxiao and xieyi rows are
 * looked up only to attach a listener and get no activity field. Every clickable view is held in
 * its own view_ field so unbind can detach it. Unbind may run once, after the constructor has
 * finished.
 */
package com.talvirio.pdk.activity.wode;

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
 * Hand-written equivalent of the binding butterknife-compiler would generate for GerenCenterActivity.
 */
public class GerenCenterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, so a second unbind call fails fast on the null check.
   */
  private GerenCenterActivity target;

  private View view_ll_back;

  private View view_rl_bind;

  private View view_tv_quite;

  private View view_rl_shouquan;

  private View view_ll_bind_phone;

  private View view_rl_zhuxiao;

  private View view_rl_xieyi;

  @UiThread
  public GerenCenterActivity_ViewBinding(GerenCenterActivity target) {
    // The decor view is the search root, so setContentView must already have run, or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GerenCenterActivity_ViewBinding(final GerenCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if ll_back is missing. castView then throws if
    // the view found is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view_ll_back = view;
    // Debounced, so a repeat tap that lands before the listener's reset is dropped and
    // onViewClicked sees one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mTvWechatName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'mTvWechatName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind, "field 'mRlBind' and method 'onViewClicked'");
    // castView requires the view under R.id.rl_bind to be a LinearLayout. Any other class in the
    // layout makes binding throw here.
    target.mRlBind = Utils.castView(view, R.id.rl_bind, "field 'mRlBind'", LinearLayout.class);
    view_rl_bind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    // This one must be a RelativeLayout, unlike the LinearLayout casts used for the clickable
    // rows.
    target.mLlInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'mLlInviteCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_quite, "field 'mTvQuite' and method 'onViewClicked'");
    // Also cast to LinearLayout, not TextView, so the layout must use a LinearLayout for tv_quite.
    target.mTvQuite = Utils.castView(view, R.id.tv_quite, "field 'mTvQuite'", LinearLayout.class);
    view_tv_quite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shouquan, "field 'rl_shouquan' and method 'onViewClicked'");
    // Same LinearLayout requirement as the other clickable rows. The row's listener is attached
    // next, using the same found view.
    target.rl_shouquan = Utils.castView(view, R.id.rl_shouquan, "field 'rl_shouquan'", LinearLayout.class);
    view_rl_shouquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_is_shouquan = Utils.findRequiredViewAsType(source, R.id.tv_is_shouquan, "field 'tv_is_shouquan'", TextView.class);
    // Bound for its click only: no activity field is set. The activity can reach this row only
    // through the view passed to onViewClicked. A missing id still throws, naming the method in
    // the message.
    view = Utils.findRequiredView(source, R.id.ll_bind_phone, "method 'onViewClicked'");
    view_ll_bind_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the bind-phone row, this row exists here only as a click source.
    view = Utils.findRequiredView(source, R.id.rl_zhuxiao, "method 'onViewClicked'");
    view_rl_zhuxiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the seven clickable views. All seven share the same debounced forwarding to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_xieyi, "method 'onViewClicked'");
    view_rl_xieyi = view;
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
    GerenCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve activity fields are nulled first, then the seven listeners are removed. This
    // ensures that no view in the tree still holds a listener that points back at the activity.
    target.mLlBack = null;
    target.mIvArrow = null;
    target.mTvWechatName = null;
    target.mRlBind = null;
    target.mTvPhone = null;
    target.mTvTime = null;
    target.mTvInviteCode = null;
    target.mLlInviteCode = null;
    target.mTvQuite = null;
    target.tv_person = null;
    target.rl_shouquan = null;
    target.tv_is_shouquan = null;

    // Each view_ field is non-null at this point, because the constructor throws before returning
    // if any lookup fails.
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_rl_bind.setOnClickListener(null);
    view_rl_bind = null;
    view_tv_quite.setOnClickListener(null);
    view_tv_quite = null;
    view_rl_shouquan.setOnClickListener(null);
    view_rl_shouquan = null;
    view_ll_bind_phone.setOnClickListener(null);
    view_ll_bind_phone = null;
    view_rl_zhuxiao.setOnClickListener(null);
    view_rl_zhuxiao = null;
    view_rl_xieyi.setOnClickListener(null);
    view_rl_xieyi = null;
  }
}
