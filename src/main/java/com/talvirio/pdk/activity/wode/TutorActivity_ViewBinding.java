/*
 * Binds TutorActivity's layout views to its fields. Only codeCopy gets a click listener, which
 * forwards to the activity's onClick. The other nine views, including llBack, are assigned as
 * plain fields. unbind nulls all ten fields, then detaches the single listener, and throws if
 * called a second time.
 */
package com.talvirio.pdk.activity.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for TutorActivity.
 */
public class TutorActivity_ViewBinding implements Unbinder {
  private TutorActivity target;

  /**
   * The only click target here; kept separately so unbind can detach its listener after
   * target.codeCopy has been nulled.
   */
  private View view_code_copy;

  /**
   * Uses the decor view as the root, so this must run after the content view is set or the
   * required lookups throw.
   */
  @UiThread
  public TutorActivity_ViewBinding(TutorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorActivity_ViewBinding(TutorActivity target, View source) {
    // Each required lookup throws IllegalStateException naming the field if its id is missing or
    // the view is not the stated class.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.turorArrow = Utils.findRequiredViewAsType(source, R.id.turor_arrow, "field 'turorArrow'", ImageView.class);
    target.changTutor = Utils.findRequiredViewAsType(source, R.id.chang_tutor, "field 'changTutor'", RelativeLayout.class);
    target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // Fetched once, then cast to TextView, so the field and the listener share one instance.
    View view = Utils.findRequiredView(source, R.id.code_copy, "field 'codeCopy' and method 'onClick'");
    target.codeCopy = Utils.castView(view, R.id.code_copy, "field 'codeCopy'", TextView.class);
    view_code_copy = view;
    // The debouncing listener suppresses quick repeat taps. It captures target, which is why
    // unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'llInviteCode'", RelativeLayout.class);
    target.tvTutor = Utils.findRequiredViewAsType(source, R.id.tv_tutor, "field 'tvTutor'", TextView.class);
    // llBack is bound as a field only, with no listener. Any back handling must be set up by the
    // activity itself.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  /**
   * The local copy plus the null check make a second unbind throw instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    TutorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.turorArrow = null;
    target.changTutor = null;
    target.llThreeTitle = null;
    target.tvCode = null;
    target.codeCopy = null;
    target.llInviteCode = null;
    target.tvTutor = null;
    target.llBack = null;
    target.rlTitle = null;

    // Detaching the listener removes the view's last reference to the activity held by this
    // binding.
    view_code_copy.setOnClickListener(null);
    view_code_copy = null;
  }
}
