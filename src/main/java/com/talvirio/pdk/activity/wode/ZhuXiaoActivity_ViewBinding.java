/*
 * Binds ZhuXiaoActivity's back row, time text and ll_zhuxiao row to its fields. The two rows also
 * get debouncing listeners that call the activity's onClick. unbind nulls the three fields,
 * detaches both listeners, and throws if called twice.
 */
package com.talvirio.pdk.activity.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for ZhuXiaoActivity.
 */
public class ZhuXiaoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null state makes a repeated unbind throw.
   */
  private ZhuXiaoActivity target;

  private View view_ll_back;

  private View view_ll_zhuxiao;

  /**
   * Uses the decor view, so the content view must be set first or the required lookups throw.
   */
  @UiThread
  public ZhuXiaoActivity_ViewBinding(ZhuXiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuXiaoActivity_ViewBinding(final ZhuXiaoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view_ll_back = view;
    // Quick repeat taps reach onClick once; the listener captures target, which unbind releases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display only, with no listener.
    target.tvZhuxiaoTime = Utils.findRequiredViewAsType(source, R.id.tv_zhuxiao_time, "field 'tvZhuxiaoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhuxiao, "field 'llZhuxiao' and method 'onClick'");
    target.llZhuxiao = Utils.castView(view, R.id.ll_zhuxiao, "field 'llZhuxiao'", LinearLayout.class);
    view_ll_zhuxiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls this.target before clearing, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZhuXiaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvZhuxiaoTime = null;
    target.llZhuxiao = null;

    // Removing the listeners drops the views' references to the activity.
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_ll_zhuxiao.setOnClickListener(null);
    view_ll_zhuxiao = null;
  }
}
