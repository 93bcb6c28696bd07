/*
 * Connects SetMyCardActivity's view fields to views found by id under a source view, and sends
 * clicks on the back and save containers to its OnClick method. The one-argument constructor uses
 * the window's decor view as that source. unbind clears the fields and the two click listeners,
 * and a second call throws IllegalStateException.
 */
package com.talvirio.pdk.activity.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.talvirio.pdk.R;

public class SetMyCardActivity_ViewBinding implements Unbinder {
  private SetMyCardActivity target;

  private View llBackView;

  private View llSaveCardView;

  @UiThread
  public SetMyCardActivity_ViewBinding(SetMyCardActivity target) {
    // Searching from the decor view covers the whole content layout, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetMyCardActivity_ViewBinding(final SetMyCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description when the id is not found, so a layout without ll_back fails
    // here at bind time.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'OnClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Kept so unbind can remove the click listener later.
    llBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, which hands the
    // view to OnClick for its id switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivEyes = Utils.findRequiredViewAsType(source, R.id.iv_eyes, "field 'ivEyes'", ImageView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SwitchButton.class);
    target.etCardPhone = Utils.findRequiredViewAsType(source, R.id.et_card_phone, "field 'etCardPhone'", EditText.class);
    target.ivEyesWechat = Utils.findRequiredViewAsType(source, R.id.iv_eyes_wechat, "field 'ivEyesWechat'", ImageView.class);
    target.sbWechat = Utils.findRequiredViewAsType(source, R.id.sb_wechat, "field 'sbWechat'", SwitchButton.class);
    target.etCardWechat = Utils.findRequiredViewAsType(source, R.id.et_card_wechat, "field 'etCardWechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_save_card, "field 'llSaveCard' and method 'OnClick'");
    target.llSaveCard = Utils.castView(view, R.id.ll_save_card, "field 'llSaveCard'", LinearLayout.class);
    llSaveCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMyCardActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.ivEyes = null;
    target.sb = null;
    target.etCardPhone = null;
    target.ivEyesWechat = null;
    target.sbWechat = null;
    target.etCardWechat = null;
    target.llSaveCard = null;

    // The listeners are removed so these views no longer hold the anonymous listeners that point
    // at the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llSaveCardView.setOnClickListener(null);
    llSaveCardView = null;
  }
}
