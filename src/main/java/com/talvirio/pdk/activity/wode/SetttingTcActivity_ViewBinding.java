/*
 * Binds SetttingTcActivity's three text inputs, its setting button and its back row, and routes
 * clicks on the button and the back row to onViewClicked. The two clickable views are kept in
 * view_ fields so unbind can detach their listeners after clearing all five activity fields.
 * Unbind throws if it is run twice.
 */
package com.talvirio.pdk.activity.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for SetttingTcActivity.
 */
public class SetttingTcActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, so a second unbind hits the null check and throws.
   */
  private SetttingTcActivity target;

  private View view_tv_setting;

  private View view_ll_back;

  @UiThread
  public SetttingTcActivity_ViewBinding(SetttingTcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetttingTcActivity_ViewBinding(final SetttingTcActivity target, View source) {
    this.target = target;

    View view;
    // The three EditTexts are bound as fields only, with no listener; reading what was typed is
    // left to the activity.
    target.mEtMyself = Utils.findRequiredViewAsType(source, R.id.et_myself, "field 'mEtMyself'", EditText.class);
    target.mEtNext = Utils.findRequiredViewAsType(source, R.id.et_next, "field 'mEtNext'", EditText.class);
    target.mEtNextNext = Utils.findRequiredViewAsType(source, R.id.et_next_next, "field 'mEtNextNext'", EditText.class);
    // castView requires tv_setting to be a TextView, and a missing id or wrong class throws here
    // at bind time.
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onViewClicked'");
    target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    view_tv_setting = view;
    // Debounced, so a fast double tap on the setting button reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view_ll_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetttingTcActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are nulled before the two listeners are removed.
    target.mEtMyself = null;
    target.mEtNext = null;
    target.mEtNextNext = null;
    target.mTvSetting = null;
    target.mLlBack = null;

    // Both view_ fields are non-null here, since the constructor throws before returning if either
    // lookup fails.
    view_tv_setting.setOnClickListener(null);
    view_tv_setting = null;
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
  }
}
