/*
 * Binds ChangePhoneActivity's back row, get-code button, old-phone label, code input and bind-new
 * row from a root view. The back row, get-code button and bind-new row also get debounced
 * listeners that forward to onClick. unbind nulls the five fields and removes the three listeners,
 * and it can run only once.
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
 * Hand-written equivalent of the binding butterknife-compiler would generate for ChangePhoneActivity.
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which is why any later unbind call throws IllegalStateException.
   */
  private ChangePhoneActivity target;

  private View view_ll_back;

  private View view_tv_get_yanzhengma;

  private View view_ll_bind_new;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Uses the decor view as root, so this form works only once the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view_ll_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names both the field and the method, so a missing view's error says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.tv_get_yanzhengma, "field 'tvGetYanzhengma' and method 'onClick'");
    target.tvGetYanzhengma = Utils.castView(view, R.id.tv_get_yanzhengma, "field 'tvGetYanzhengma'", TextView.class);
    view_tv_get_yanzhengma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields bound by type; a layout view of another class makes the cast fail at bind time.
    target.tvOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tvOldPhone'", TextView.class);
    target.etYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'etYanzhengma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_new, "field 'llBindNew' and method 'onClick'");
    target.llBindNew = Utils.castView(view, R.id.ll_bind_new, "field 'llBindNew'", LinearLayout.class);
    view_ll_bind_new = view;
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
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Taken into a local and nulled before the fields are cleared, so a second call stops at the
    // check.
    this.target = null;

    target.llBack = null;
    target.tvGetYanzhengma = null;
    target.tvOldPhone = null;
    target.etYanzhengma = null;
    target.llBindNew = null;

    // The saved views, not the already-cleared fields, are used to remove the listeners.
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_tv_get_yanzhengma.setOnClickListener(null);
    view_tv_get_yanzhengma = null;
    view_ll_bind_new.setOnClickListener(null);
    view_ll_bind_new = null;
  }
}
