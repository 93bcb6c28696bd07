/*
 * Connects UseTuiMiDialog's annotated fields to views found under a source view, and routes clicks
 * on the close icon, both step buttons and the commit label to its onViewClicked. Each lookup
 * checks the view's presence and type, and names the field in the failure message. The four
 * clicked views are kept so that unbind can detach their listeners. unbind then nulls the dialog's
 * view fields and rejects a second call.
 */
package com.talvirio.pdk.SelfMall.Dialog;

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

public class UseTuiMiDialog_ViewBinding implements Unbinder {
  private UseTuiMiDialog target;

  private View ivCloseView;
  private View rvJianView;
  private View rvJiaView;
  private View tvCommitView;

  @UiThread
  public UseTuiMiDialog_ViewBinding(UseTuiMiDialog target) {
    // Uses the dialog window's decor view, so it works only after setContentView has installed the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseTuiMiDialog_ViewBinding(final UseTuiMiDialog target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is missing or the view has the wrong class; the quoted text
    // names the field in that error.
    target.ll_close_keyboard = Utils.findRequiredViewAsType(source, R.id.ll_close_keyboard, "field 'll_close_keyboard'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // task posted by the previous click, so rapid taps count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTmTotal = Utils.findRequiredViewAsType(source, R.id.tv_tm_total, "field 'mTvTmTotal'", TextView.class);
    target.mTvTmDescription = Utils.findRequiredViewAsType(source, R.id.tv_tm_description, "field 'mTvTmDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_jian, "field 'mRvJian' and method 'onViewClicked'");
    target.mRvJian = Utils.castView(view, R.id.rv_jian, "field 'mRvJian'", RelativeLayout.class);
    rvJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_jia, "field 'mRvJia' and method 'onViewClicked'");
    target.mRvJia = Utils.castView(view, R.id.rv_jia, "field 'mRvJia'", RelativeLayout.class);
    rvJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The amount field is not bound here; the dialog finds it itself.
    target.mTvTmDuihuan = Utils.findRequiredViewAsType(source, R.id.tv_tm_duihuan, "field 'mTvTmDuihuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitView = view;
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
    UseTuiMiDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the click listeners drops the references between the dialog and its
    // views.
    target.ll_close_keyboard = null;
    target.mTvTitle = null;
    target.mIvClose = null;
    target.mTvTmTotal = null;
    target.mTvTmDescription = null;
    target.mRvJian = null;
    target.mRvJia = null;
    target.mTvTmDuihuan = null;
    target.mTvCommit = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    rvJianView.setOnClickListener(null);
    rvJianView = null;
    rvJiaView.setOnClickListener(null);
    rvJiaView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
