/*
 * Looks up nine views by id in the fragment's inflated layout, stores each in a field of
 * Home_zi_fragment_first, and clears them again in unbind. The constructor must run before the
 * fragment reads any of those fields. unbind must be called once, when the view tree is no longer
 * used; a second call throws. No click listeners are set here, so unbinding only nulls fields.
 */
package com.talvirio.pdk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for Home_zi_fragment_first.
 */
public class Home_zi_fragment_first_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private Home_zi_fragment_first target;

  @UiThread
  public Home_zi_fragment_first_ViewBinding(Home_zi_fragment_first target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view is not of the given class. A layout missing any of the nine ids therefore
    // fails here, at bind time, rather than later on first use.
    target.mPcf = Utils.findRequiredViewAsType(source, R.id.pcf, "field 'mPcf'", PtrClassicFrameLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mHomeZiNowefi = Utils.findRequiredViewAsType(source, R.id.home_zi_nowefi, "field 'mHomeZiNowefi'", LinearLayout.class);
    target.mHomeZiNogoods = Utils.findRequiredViewAsType(source, R.id.home_zi_nogoods, "field 'mHomeZiNogoods'", LinearLayout.class);
    target.mHomeZiPb = Utils.findRequiredViewAsType(source, R.id.home_zi_pb, "field 'mHomeZiPb'", RelativeLayout.class);
    target.mPbRed = Utils.findRequiredViewAsType(source, R.id.pb_red, "field 'mPbRed'", ProgressBar.class);
    target.mHomeArraw = Utils.findRequiredViewAsType(source, R.id.home_arraw, "field 'mHomeArraw'", ImageView.class);
    target.mHomeRlArrow = Utils.findRequiredViewAsType(source, R.id.home_rl_arrow, "field 'mHomeRlArrow'", RelativeLayout.class);
    target.mHomeFragmentTvRetro = Utils.findRequiredViewAsType(source, R.id.home_fragment_tv_retro, "field 'mHomeFragmentTvRetro'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home_zi_fragment_first target = this.target;
    // Reading and clearing this.target first makes unbind one-shot: a second call finds null and
    // throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPcf = null;
    target.mRecyclerview = null;
    target.mHomeZiNowefi = null;
    target.mHomeZiNogoods = null;
    target.mHomeZiPb = null;
    target.mPbRed = null;
    target.mHomeArraw = null;
    target.mHomeRlArrow = null;
    target.mHomeFragmentTvRetro = null;
  }
}
