/*
 * Looks up SplashActivity's two ImageView fields by id in a view tree and nulls them again on
 * unbind. The one-argument constructor binds against the window's decor view, so setContentView
 * must already have run.
 */
package com.talvirio.pdk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for SplashActivity.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splashBg = Utils.findRequiredViewAsType(source, R.id.splash_bg, "field 'splashBg'", ImageView.class);
    target.mSplashBgIv = Utils.findRequiredViewAsType(source, R.id.splash_bg_iv, "field 'mSplashBgIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // The target field doubles as the bound flag. Clearing it before the views are nulled makes a
    // second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashBg = null;
    target.mSplashBgIv = null;
  }
}
