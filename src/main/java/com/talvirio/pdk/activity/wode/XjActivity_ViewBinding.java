/*
 * Binds XjActivity's tab, search, invite and empty-state views from a root view into the
 * activity's fields, and clears them again through unbind. The constructor looks up each view by
 * id and assigns it straight into the activity's fields. unbind nulls the same fields in the same
 * order. Binding must happen once, after the layout exists, and unbind may run only once per
 * binding.
 */
package com.talvirio.pdk.activity.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

public class XjActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind; a null value marks the bindings as
   * already cleared.
   */
  private XjActivity target;

  @UiThread
  public XjActivity_ViewBinding(XjActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XjActivity_ViewBinding(XjActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the source tree or the view is not the
    // given class; the quoted field text only names the field in that error message.
    target.mGoToInvite = Utils.findRequiredViewAsType(source, R.id.go_to_invite, "field 'mGoToInvite'", LinearLayout.class);
    target.mHomeFragmentTvRetro = Utils.findRequiredViewAsType(source, R.id.home_fragment_tv_retro, "field 'mHomeFragmentTvRetro'", LinearLayout.class);
    target.mLlTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'mLlTopSearch'", LinearLayout.class);
    target.mTvNoone = Utils.findRequiredViewAsType(source, R.id.tv_noone, "field 'mTvNoone'", TextView.class);
    target.mIvNoTeam = Utils.findRequiredViewAsType(source, R.id.iv_no_team, "field 'mIvNoTeam'", ImageView.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    // The line views are fetched with findRequiredView, which checks only that the view exists and
    // does no class check.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.llTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'llTab1'", LinearLayout.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.llTab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'llTab2'", LinearLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.ivCha = Utils.findRequiredViewAsType(source, R.id.iv_cha, "field 'ivCha'", ImageView.class);
    target.llCha = Utils.findRequiredViewAsType(source, R.id.ll_cha, "field 'llCha'", LinearLayout.class);
    target.tv_tab2_one = Utils.findRequiredViewAsType(source, R.id.tv_tab2_one, "field 'tv_tab2_one'", TextView.class);
    target.v_tab2_line = Utils.findRequiredView(source, R.id.v_tab2_line, "field 'v_tab2_line'");
    target.ll_tab2_one = Utils.findRequiredViewAsType(source, R.id.ll_tab2_one, "field 'll_tab2_one'", LinearLayout.class);
    target.tv_tab2_two = Utils.findRequiredViewAsType(source, R.id.tv_tab2_two, "field 'tv_tab2_two'", TextView.class);
    target.v_tab2_line2 = Utils.findRequiredView(source, R.id.v_tab2_line2, "field 'v_tab2_line2'");
    target.ll_tab2_tab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2_tab2, "field 'll_tab2_tab2'", LinearLayout.class);
    target.tv_tab2_three = Utils.findRequiredViewAsType(source, R.id.tv_tab2_three, "field 'tv_tab2_three'", TextView.class);
    target.v_tab2_line3 = Utils.findRequiredView(source, R.id.v_tab2_line3, "field 'v_tab2_line3'");
    target.ll_tab2_tab3 = Utils.findRequiredViewAsType(source, R.id.ll_tab2_tab3, "field 'll_tab2_tab3'", LinearLayout.class);
    target.ll_tab2_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab2_tab, "field 'll_tab2_tab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then nulled, so a second unbind call hits the guard and
    // throws instead of running twice.
    XjActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference here keeps the activity from holding its views after
    // unbinding.
    target.mGoToInvite = null;
    target.mHomeFragmentTvRetro = null;
    target.mLlTopSearch = null;
    target.mTvNoone = null;
    target.mIvNoTeam = null;
    target.tvTab1 = null;
    target.line1 = null;
    target.llTab1 = null;
    target.tvTab2 = null;
    target.line2 = null;
    target.llTab2 = null;
    target.llTab = null;
    target.ivCha = null;
    target.llCha = null;
    target.tv_tab2_one = null;
    target.v_tab2_line = null;
    target.ll_tab2_one = null;
    target.tv_tab2_two = null;
    target.v_tab2_line2 = null;
    target.ll_tab2_tab2 = null;
    target.tv_tab2_three = null;
    target.v_tab2_line3 = null;
    target.ll_tab2_tab3 = null;
    target.ll_tab2_tab = null;
  }
}
