/*
 * Binds the views of ChangePhoneSureActivity's window into five activity fields and sends clicks
 * on three of them to the activity's onClick method. Those three are the back row, the get-code
 * text and the confirm row. The one-argument constructor searches the whole decor view, and the
 * two-argument one searches any root view that holds the layout. Each clickable view is also kept
 * here so that unbind can detach its listener after nulling the activity fields. The expected
 * order is one constructor call followed by at most one unbind.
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
 * Hand-written equivalent of the binding butterknife-compiler would generate for ChangePhoneSureActivity.
 */
public class ChangePhoneSureActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, so it doubles as the flag that makes
   * a second unbind throw instead of touching already-nulled views.
   */
  private ChangePhoneSureActivity target;

  private View view_ll_back;

  private View view_tv_get_yanzhengma;

  private View view_ll_bind_sure;

  @UiThread
  public ChangePhoneSureActivity_ViewBinding(ChangePhoneSureActivity target) {
    // Uses the window's decor view as the search root, so the activity must have called
    // setContentView before this runs, or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneSureActivity_ViewBinding(final ChangePhoneSureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent. castView then throws if the view is not a LinearLayout, so a wrong layout fails at
    // bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view_ll_back = view;
    // The debouncing listener drops a repeat click that arrives before its reset runs, so a quick
    // double tap reaches onClick once. All three listeners call the same method and pass it the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two inputs are bound as fields only, with no listener.
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    target.etYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'etYanzhengma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_yanzhengma, "field 'tvGetYanzhengma' and method 'onClick'");
    target.tvGetYanzhengma = Utils.castView(view, R.id.tv_get_yanzhengma, "field 'tvGetYanzhengma'", TextView.class);
    view_tv_get_yanzhengma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_sure, "field 'llBindSure' and method 'onClick'");
    target.llBindSure = Utils.castView(view, R.id.ll_bind_sure, "field 'llBindSure'", LinearLayout.class);
    view_ll_bind_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneSureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled before the listeners are removed. Every view_ field is non-null
    // here, because a missing id would already have thrown in the constructor.
    target.llBack = null;
    target.etNewPhone = null;
    target.etYanzhengma = null;
    target.tvGetYanzhengma = null;
    target.llBindSure = null;

    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_tv_get_yanzhengma.setOnClickListener(null);
    view_tv_get_yanzhengma = null;
    view_ll_bind_sure.setOnClickListener(null);
    view_ll_bind_sure = null;
  }
}
