/*
 * Binds MyMiniAppletActivity's views and sends clicks on four views to its onViewClicked method:
 * the invite-buy, invite-member, open-mini and back rows. Three of them are also stored in
 * activity fields as LinearLayouts, while the back row is bound only for its click. Each clickable
 * view is held in a view_ field so unbind can remove its listener after nulling the activity's
 * fields. Unbind throws if it is called a second time.
 */
package com.talvirio.pdk.activity.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for MyMiniAppletActivity.
 */
public class MyMiniAppletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which is how a repeated unbind is detected and rejected.
   */
  private MyMiniAppletActivity target;

  private View view_ll_invite_buy;

  private View view_ll_invite_member;

  private View view_ll_open_mini;

  private View view_ll_back;

  @UiThread
  public MyMiniAppletActivity_ViewBinding(MyMiniAppletActivity target) {
    // The decor-view root requires setContentView to have run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMiniAppletActivity_ViewBinding(final MyMiniAppletActivity target, View source) {
    this.target = target;

    View view;
    // The description text only appears in the exception thrown when the id is missing or the view
    // is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_invite_buy, "field 'mLlInvite' and method 'onViewClicked'");
    target.mLlInvite = Utils.castView(view, R.id.ll_invite_buy, "field 'mLlInvite'", LinearLayout.class);
    view_ll_invite_buy = view;
    // Debounced, so a quick double tap on an invite row reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_member, "field 'llInviteMember' and method 'onViewClicked'");
    target.llInviteMember = Utils.castView(view, R.id.ll_invite_member, "field 'llInviteMember'", LinearLayout.class);
    view_ll_invite_member = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_mini, "field 'mLlOpenMini' and method 'onViewClicked'");
    target.mLlOpenMini = Utils.castView(view, R.id.ll_open_mini, "field 'mLlOpenMini'", LinearLayout.class);
    view_ll_open_mini = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field is set for ll_back; the view is found only to attach its listener and is kept so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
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
    MyMiniAppletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only three activity fields exist to clear, while four listeners are removed below.
    target.mLlInvite = null;
    target.llInviteMember = null;
    target.mLlOpenMini = null;

    // Each view_ field is guaranteed non-null, because the constructor throws before finishing if
    // any of the four ids is missing.
    view_ll_invite_buy.setOnClickListener(null);
    view_ll_invite_buy = null;
    view_ll_invite_member.setOnClickListener(null);
    view_ll_invite_member = null;
    view_ll_open_mini.setOnClickListener(null);
    view_ll_open_mini = null;
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
  }
}
