/*
 * Binds TixianCardActivity's fields to views found by id under a root view. Clicks on six views go
 * to its single onClick method: back, confirm, et_id_card_zheng, et_id_card_fan, zheng_close and
 * fan_close. Text inputs, the number and description texts and the two image views are bound
 * without listeners. Each clickable view is kept in its own field, so unbind can remove its
 * listener after nulling the activity's thirteen bound fields.
 */
package com.talvirio.pdk.activity.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

public class TixianCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind, which marks the binding as released.
   */
  private TixianCardActivity target;

  /**
   * Each of the six View fields holds one clickable view so unbind can detach its listener; they
   * are set only in the constructor.
   */
  private View view2131820882;

  private View view2131821594;

  private View view2131821586;

  private View view2131821589;

  private View view2131821588;

  private View view2131821591;

  @UiThread
  public TixianCardActivity_ViewBinding(TixianCardActivity target) {
    // Uses the window's decor view as the root, so views are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianCardActivity_ViewBinding(final TixianCardActivity target, View source) {
    this.target = target;

    View view;
    // Every clickable view calls target.onClick with itself, so onClick has to tell them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view2131820882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    target.mEtBackCard = Utils.findRequiredViewAsType(source, R.id.et_back_card, "field 'mEtBackCard'", EditText.class);
    target.mTvDescCard = Utils.findRequiredViewAsType(source, R.id.tv_desc_card, "field 'mTvDescCard'", TextView.class);
    // The confirm view gets a listener but is not stored in an activity field, so unbind only
    // removes its listener.
    view = Utils.findRequiredView(source, R.id.tv_tx_confirm, "method 'onClick'");
    view2131821594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both RelativeLayouts are stored in fields and are clickable.
    view = Utils.findRequiredView(source, R.id.et_id_card_zheng, "field 'et_id_card_zheng' and method 'onClick'");
    target.et_id_card_zheng = Utils.castView(view, R.id.et_id_card_zheng, "field 'et_id_card_zheng'", RelativeLayout.class);
    view2131821586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_id_card_fan, "field 'et_id_card_fan' and method 'onClick'");
    target.et_id_card_fan = Utils.castView(view, R.id.et_id_card_fan, "field 'et_id_card_fan'", RelativeLayout.class);
    view2131821589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image views and the phone input are plain lookups with no click handling.
    target.im_id_card_zheng = Utils.findRequiredViewAsType(source, R.id.im_id_card_zheng, "field 'im_id_card_zheng'", ImageView.class);
    target.im_id_card_fan = Utils.findRequiredViewAsType(source, R.id.im_id_card_fan, "field 'im_id_card_fan'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // zheng_close and fan_close are ImageViews that also send their clicks to onClick.
    view = Utils.findRequiredView(source, R.id.zheng_close, "field 'zheng_close' and method 'onClick'");
    target.zheng_close = Utils.castView(view, R.id.zheng_close, "field 'zheng_close'", ImageView.class);
    view2131821588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fan_close, "field 'fan_close' and method 'onClick'");
    target.fan_close = Utils.castView(view, R.id.fan_close, "field 'fan_close'", ImageView.class);
    view2131821591 = view;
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
    TixianCardActivity target = this.target;
    // Unbinding twice throws IllegalStateException, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvNumber = null;
    target.mEtName = null;
    target.mEtIdCard = null;
    target.mEtBackCard = null;
    target.mTvDescCard = null;
    target.et_id_card_zheng = null;
    target.et_id_card_fan = null;
    target.im_id_card_zheng = null;
    target.im_id_card_fan = null;
    target.et_phone = null;
    target.zheng_close = null;
    target.fan_close = null;

    // Removing the listeners keeps clicks from reaching the activity after unbind, and then each
    // view field is cleared.
    view2131820882.setOnClickListener(null);
    view2131820882 = null;
    view2131821594.setOnClickListener(null);
    view2131821594 = null;
    view2131821586.setOnClickListener(null);
    view2131821586 = null;
    view2131821589.setOnClickListener(null);
    view2131821589 = null;
    view2131821588.setOnClickListener(null);
    view2131821588 = null;
    view2131821591.setOnClickListener(null);
    view2131821591 = null;
  }
}
