/*
 * Generated ButterKnife binder for LiveSearchActivity: it assigns llHistory from R.id.ll_history
 * as a required LinearLayout, and unbind nulls the field.
 */
package com.talvirio.pdk.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

public class LiveSearchActivity_ViewBinding implements Unbinder {
  private LiveSearchActivity target;

  @UiThread
  public LiveSearchActivity_ViewBinding(LiveSearchActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSearchActivity_ViewBinding(LiveSearchActivity target, View source) {
    this.target = target;

    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSearchActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHistory = null;
  }
}
