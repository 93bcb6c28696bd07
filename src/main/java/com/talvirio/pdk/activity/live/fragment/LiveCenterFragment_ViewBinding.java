/*
 * Binds the fragment's back row, title bar, list and video-area views from a given root view into
 * the fragment's fields, and sends back-row clicks to the fragment's onClick. unbind reverses
 * this: it clears every bound field and detaches the click listener. It can run only once; a
 * second call throws IllegalStateException.
 */
package com.talvirio.pdk.activity.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.view.XListView;
import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for LiveCenterFragment.
 */
public class LiveCenterFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private LiveCenterFragment target;

  /**
   * Kept so the back row's listener can still be removed in unbind after the fragment's field has
   * been cleared.
   */
  private View view_ll_back;

  @UiThread
  public LiveCenterFragment_ViewBinding(final LiveCenterFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup: if ll_back is missing under source, this throws with the description
    // text, so source must already hold the inflated layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view_ll_back = view;
    // A debounced listener ignores a second tap in quick succession, so a double tap calls onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.xListview = Utils.findRequiredViewAsType(source, R.id.x_listview, "field 'xListview'", XListView.class);
    target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.xListview = null;
    target.llThreeTitle = null;
    target.rlVideo = null;

    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
  }
}
