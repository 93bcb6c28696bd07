/*
 * Binds TixianAlipayActivity's annotated fields to views found by id under a root view, and sends
 * clicks on the back and confirm views to onViewClicked through DebouncingOnClickListener. The two
 * clickable views are kept so that unbind can remove their listeners after it clears every bound
 * field. Unbind can run only once.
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

public class TixianAlipayActivity_ViewBinding implements Unbinder {
  private TixianAlipayActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the next field does the same for the
   * confirm view.
   */
  private View view2131820882;

  private View view2131821594;

  @UiThread
  public TixianAlipayActivity_ViewBinding(TixianAlipayActivity target) {
    // The window's decor view is the search root, so the lookup covers the whole content set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianAlipayActivity_ViewBinding(final TixianAlipayActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method bound to this id for the error raised when
    // the view is absent.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view2131820882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtAlipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'mEtAlipay'", EditText.class);
    target.mTvDescAlipay = Utils.findRequiredViewAsType(source, R.id.tv_desc_alipay, "field 'mTvDescAlipay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tx_confirm, "field 'mTvTxConfirm' and method 'onViewClicked'");
    target.mTvTxConfirm = Utils.castView(view, R.id.tv_tx_confirm, "field 'mTvTxConfirm'", LinearLayout.class);
    view2131821594 = view;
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
    TixianAlipayActivity target = this.target;
    // A second unbind throws, because target is cleared here before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvNumber = null;
    target.mEtName = null;
    target.mEtAlipay = null;
    target.mTvDescAlipay = null;
    target.mTvTxConfirm = null;

    view2131820882.setOnClickListener(null);
    view2131820882 = null;
    view2131821594.setOnClickListener(null);
    view2131821594 = null;
  }
}
