/*
 * Connects the Geren_TixianListActivity fields for the wait-check and consumption tabs to their
 * views, found by id in a given root view. unbind() later clears those fields. Each lookup is
 * required, so a missing view makes the constructor throw instead of leaving a field null.
 */
package com.talvirio.pdk.activity.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

public class Geren_TixianListActivity_ViewBinding implements Unbinder {
  private Geren_TixianListActivity target;

  @UiThread
  public Geren_TixianListActivity_ViewBinding(Geren_TixianListActivity target) {
    // Without an explicit root, the activity's window decor view is searched, which holds the
    // layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Geren_TixianListActivity_ViewBinding(Geren_TixianListActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the id is absent or has the
    // wrong type.
    target.mTvWaitCheck = Utils.findRequiredViewAsType(source, R.id.tv_wait_check, "field 'mTvWaitCheck'", TextView.class);
    target.mViewWait = Utils.findRequiredView(source, R.id.view_wait, "field 'mViewWait'");
    target.mLlWaitCheck = Utils.findRequiredViewAsType(source, R.id.ll_wait_check, "field 'mLlWaitCheck'", LinearLayout.class);
    target.mLlWaitDesc = Utils.findRequiredViewAsType(source, R.id.ll_wait_desc, "field 'mLlWaitDesc'", LinearLayout.class);
    target.tvXiaofei = Utils.findRequiredViewAsType(source, R.id.tv_xiaofei, "field 'tvXiaofei'", TextView.class);
    target.viewXiaofei = Utils.findRequiredView(source, R.id.view_xiaofei, "field 'viewXiaofei'");
    target.llXiaofei = Utils.findRequiredViewAsType(source, R.id.ll_xiaofei, "field 'llXiaofei'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Geren_TixianListActivity target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set to null so the activity stops holding its views after unbinding.
    target.mTvWaitCheck = null;
    target.mViewWait = null;
    target.mLlWaitCheck = null;
    target.mLlWaitDesc = null;
    target.tvXiaofei = null;
    target.viewXiaofei = null;
    target.llXiaofei = null;
  }
}
