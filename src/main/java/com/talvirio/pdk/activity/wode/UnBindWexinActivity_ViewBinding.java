/*
 * Binds UnBindWexinActivity's views to its fields and sends four clickable views to the activity's
 * OnClick through debouncing listeners. Three clickable views are also fields. ll_back is
 * click-only and reachable solely through view_ll_back. unbind nulls the fields, detaches the four
 * listeners, and throws on a second call.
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
 * Hand-written equivalent of the binding butterknife-compiler would generate for UnBindWexinActivity.
 */
public class UnBindWexinActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null here to reject a repeated call.
   */
  private UnBindWexinActivity target;

  /**
   * Handles kept so unbind can still clear listeners after the activity's fields are nulled.
   */
  private View view_tv_get_yanzhengma;

  private View view_ll_bind_no;

  private View view_ll_bind_sure;

  private View view_ll_back;

  /**
   * The decor view is the search root, so the content view must be set first or the required
   * lookups throw.
   */
  @UiThread
  public UnBindWexinActivity_ViewBinding(UnBindWexinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindWexinActivity_ViewBinding(final UnBindWexinActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'etYanzhengma'", EditText.class);
    // Fetched once and cast to TextView; a missing id or wrong class throws IllegalStateException
    // with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_get_yanzhengma, "field 'tvGetYanzhengma' and method 'OnClick'");
    target.tvGetYanzhengma = Utils.castView(view, R.id.tv_get_yanzhengma, "field 'tvGetYanzhengma'", TextView.class);
    view_tv_get_yanzhengma = view;
    // Debouncing means a fast double tap reaches OnClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler is the capitalised OnClick; all four listeners call it and it distinguishes
        // them by the view passed in.
        target.OnClick(p0);
      }
    });
    target.tvBindSure = Utils.findRequiredViewAsType(source, R.id.tv_bind_sure, "field 'tvBindSure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_no, "field 'llBindNo' and method 'OnClick'");
    target.llBindNo = Utils.castView(view, R.id.ll_bind_no, "field 'llBindNo'", LinearLayout.class);
    view_ll_bind_no = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_sure, "field 'llBindSure' and method 'OnClick'");
    target.llBindSure = Utils.castView(view, R.id.ll_bind_sure, "field 'llBindSure'", LinearLayout.class);
    view_ll_bind_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Click-only: ll_back has no activity field, so this handle is its only reference.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'OnClick'");
    view_ll_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears this.target first, so a second unbind throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    UnBindWexinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etYanzhengma = null;
    target.tvGetYanzhengma = null;
    target.tvBindSure = null;
    target.llBindNo = null;
    target.llBindSure = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it reachable.
    view_tv_get_yanzhengma.setOnClickListener(null);
    view_tv_get_yanzhengma = null;
    view_ll_bind_no.setOnClickListener(null);
    view_ll_bind_no = null;
    view_ll_bind_sure.setOnClickListener(null);
    view_ll_bind_sure = null;
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
  }
}
