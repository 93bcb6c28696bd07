/*
 * Binds ChangePosterActivity to its layout: the constructor looks up a RecyclerView and an
 * ImageView and stores them in the activity's fields, then wires two clickable views to
 * onViewClicked; unbind undoes both steps. The binding keeps the activity and the two clickable
 * views so that unbind can clear the fields and detach the listeners. It must be unbound only
 * once, because a second call throws.
 */
package com.talvirio.pdk.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for ChangePosterActivity.
 */
public class ChangePosterActivity_ViewBinding implements Unbinder {
  private ChangePosterActivity target;

  private View view_ll_back;

  private View view_btn_save;

  @UiThread
  public ChangePosterActivity_ViewBinding(ChangePosterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePosterActivity_ViewBinding(final ChangePosterActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    // Both click views share onViewClicked, which receives the clicked view and must tell the two
    // apart by its id.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view_ll_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view_btn_save = view;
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
    ChangePosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.ivPoster = null;

    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_btn_save.setOnClickListener(null);
    view_btn_save = null;
  }
}
