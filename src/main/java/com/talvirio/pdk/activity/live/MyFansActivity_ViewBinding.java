/*
 * Assigns thirteen views from MyFansActivity's layout to its fields, each looked up by id and
 * type-checked, and throws if any is missing; no click handlers are attached. unbind clears the
 * target first, so a second call throws, and then nulls each field.
 */
package com.talvirio.pdk.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.view.XListView;
import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for MyFansActivity.
 */
public class MyFansActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind.
   */
  private MyFansActivity target;

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // line_follow and line_fans are bound as TextView; the layout must declare them as such, or
    // binding throws.
    target.lineFollow = Utils.findRequiredViewAsType(source, R.id.line_follow, "field 'lineFollow'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.lineFans = Utils.findRequiredViewAsType(source, R.id.line_fans, "field 'lineFans'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
    target.xListview = Utils.findRequiredViewAsType(source, R.id.x_listview, "field 'xListview'", XListView.class);
    target.llMyFollow = Utils.findRequiredViewAsType(source, R.id.ll_my_follow, "field 'llMyFollow'", LinearLayout.class);
    target.llMyFans = Utils.findRequiredViewAsType(source, R.id.ll_my_fans, "field 'llMyFans'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansActivity target = this.target;
    // A second unbind finds the target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners attached, nulling the fields is all unbind has to release.
    target.llBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.llNoData = null;
    target.tvFollow = null;
    target.lineFollow = null;
    target.tvFans = null;
    target.lineFans = null;
    target.tvTotal = null;
    target.llThreeTitle = null;
    target.xListview = null;
    target.llMyFollow = null;
    target.llMyFans = null;
  }
}
