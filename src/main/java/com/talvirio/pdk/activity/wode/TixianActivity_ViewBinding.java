/*
 * Connects TixianActivity's view fields to views in its layout and routes clicks on four of them
 * to the activity's onViewClicked(View). The constructor looks up each required id under the
 * source view, casts it to the declared type and stores it on the target. Clickable views are also
 * kept in private fields so that unbind can detach their listeners. unbind must follow
 * construction and run only once, because a second call finds the target cleared and throws.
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

public class TixianActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private TixianActivity target;

  /**
   * Clickable views are held here only so unbind can clear their listeners after the target's
   * fields are nulled.
   */
  private View view2131689638;

  private View view2131689913;

  private View view2131689916;
  
  private View view2131689901;

  @UiThread
  public TixianActivity_ViewBinding(TixianActivity target) {
    // Uses the window's decor view as the search root, so every bound id must lie somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianActivity_ViewBinding(final TixianActivity target, View source) {
    this.target = target;
    
    View view;
    // findRequiredView throws if the id is not found, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view2131689638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this handler, which receives the clicked view so the
        // activity can tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modie_alipy, "field 'mTvModieAlipy' and method 'onViewClicked'");
    target.mTvModieAlipy = Utils.castView(view, R.id.tv_modie_alipy, "field 'mTvModieAlipy'", TextView.class);
    view2131689913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are found and cast in one step and need no stored field.
    target.mTvAlipy = Utils.findRequiredViewAsType(source, R.id.tv_alipy, "field 'mTvAlipy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modie, "field 'mTvModie' and method 'onViewClicked'");
    target.mTvModie = Utils.castView(view, R.id.tv_modie, "field 'mTvModie'", TextView.class);
    view2131689916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlModieAlipy = Utils.findRequiredViewAsType(source, R.id.ll_modie_alipy, "field 'mLlModieAlipy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tx, "field 'mTvTx' and method 'onViewClicked'");
    target.mTvTx = Utils.castView(view, R.id.tv_tx, "field 'mTvTx'", TextView.class);
    view2131689901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TixianActivity target = this.target;
    // Throws on a second unbind instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvModieAlipy = null;
    target.mTvAlipy = null;
    target.mTvModie = null;
    target.mLlModieAlipy = null;
    target.mTvTx = null;
    target.mEtNumber = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131689638.setOnClickListener(null);
    view2131689638 = null;
    view2131689913.setOnClickListener(null);
    view2131689913 = null;
    view2131689916.setOnClickListener(null);
    view2131689916 = null;
    view2131689901.setOnClickListener(null);
    view2131689901 = null;
  }
}
