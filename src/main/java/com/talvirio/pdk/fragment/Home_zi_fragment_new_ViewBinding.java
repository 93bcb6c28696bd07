/*
 * Binds the single pull-to-refresh frame with id pcf into Home_zi_fragment_new.mPcf and nulls it
 * in unbind. Binding throws IllegalStateException if the layout lacks that id or the view there is
 * not a PtrClassicFrameLayout, and a second unbind throws too.
 */
package com.talvirio.pdk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for Home_zi_fragment_new.
 */
public class Home_zi_fragment_new_ViewBinding implements Unbinder {
  private Home_zi_fragment_new target;

  @UiThread
  public Home_zi_fragment_new_ViewBinding(Home_zi_fragment_new target, View source) {
    this.target = target;

    target.mPcf = Utils.findRequiredViewAsType(source, R.id.pcf, "field 'mPcf'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_zi_fragment_new target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPcf = null;
  }
}
