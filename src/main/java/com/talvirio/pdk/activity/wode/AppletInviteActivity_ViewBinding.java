/*
 * Binds AppletInviteActivity's title, pager and three share-row layouts by type. It attaches
 * debounced click listeners to the back row and the awards-explanation row, and both call the
 * activity's onClick. unbind clears the fields and detaches the two listeners, and it throws if
 * called a second time.
 */
package com.talvirio.pdk.activity.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for AppletInviteActivity.
 */
public class AppletInviteActivity_ViewBinding implements Unbinder {
  private AppletInviteActivity target;

  /**
   * Click-only views with no field in the activity; they are kept here only so unbind can remove
   * their listeners.
   */
  private View view_ll_back;

  private View view_ll_awards_explain;

  @UiThread
  public AppletInviteActivity_ViewBinding(AppletInviteActivity target) {
    // Roots the lookups at the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppletInviteActivity_ViewBinding(final AppletInviteActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mVpMy = Utils.findRequiredViewAsType(source, R.id.vp_my, "field 'mVpMy'", ViewPager.class);
    target.ll_si_mi_share = Utils.findRequiredViewAsType(source, R.id.ll_si_mi_share, "field 'll_si_mi_share'", LinearLayout.class);
    target.ll_yqhy = Utils.findRequiredViewAsType(source, R.id.ll_yqhy, "field 'll_yqhy'", LinearLayout.class);
    target.ll_yqmj = Utils.findRequiredViewAsType(source, R.id.ll_yqmj, "field 'll_yqmj'", LinearLayout.class);
    // Every lookup is required; a missing id throws with the description, which names the member
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view_ll_back = view;
    // The clicked view is passed through, so one onClick can serve both rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_awards_explain, "method 'onClick'");
    view_ll_awards_explain = view;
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
    AppletInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so that a repeat call fails at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mVpMy = null;
    target.ll_si_mi_share = null;
    target.ll_yqhy = null;
    target.ll_yqmj = null;

    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_ll_awards_explain.setOnClickListener(null);
    view_ll_awards_explain = null;
  }
}
