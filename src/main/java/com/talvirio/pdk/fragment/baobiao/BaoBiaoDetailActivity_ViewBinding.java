/*
 * Connects BaoBiaoDetailActivity's annotated fields to views found under a root view, and routes
 * clicks on five of them to onViewClicked, which dispatches on the view id. Construction must come
 * after the activity's layout is set. Each lookup is required and throws IllegalStateException
 * naming the field when the id is absent or the view has the wrong type. unbind undoes all of this
 * once: it clears the fields, detaches the five listeners and drops the activity reference.
 */
package com.talvirio.pdk.fragment.baobiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;
import com.talvirio.pdk.view.SlideButton;

public class BaoBiaoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind sets it to null, which is how a second unbind is detected.
   */
  private BaoBiaoDetailActivity target;

  /**
   * Each of these five fields keeps one clicked view so that unbind can remove its listener.
   */
  private View view2131820882;

  private View view2131820993;

  private View view2131820991;

  private View view2131820990;

  private View view2131820982;

  @UiThread
  public BaoBiaoDetailActivity_ViewBinding(BaoBiaoDetailActivity target) {
    // Uses the window's decor view as the root so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoBiaoDetailActivity_ViewBinding(final BaoBiaoDetailActivity target, View source) {
    this.target = target;

    View view;
    // The string only names the field and method in the exception message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view2131820882 = view;
    // DebouncingOnClickListener drops any click that arrives before the previous debounced click
    // is re-enabled on the main thread, so rapid repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuandui, "field 'mLlTuandui' and method 'onViewClicked'");
    target.mLlTuandui = Utils.castView(view, R.id.ll_tuandui, "field 'mLlTuandui'", LinearLayout.class);
    view2131820993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_geren, "field 'mLlGeren' and method 'onViewClicked'");
    target.mLlGeren = Utils.castView(view, R.id.ll_geren, "field 'mLlGeren'", LinearLayout.class);
    view2131820991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are looked up and cast in a single call.
    target.mFrContent = Utils.findRequiredViewAsType(source, R.id.fr_content, "field 'mFrContent'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTuanDui = Utils.findRequiredViewAsType(source, R.id.tv_tuandui, "field 'mTvTuanDui'", TextView.class);
    target.mTvGeRen = Utils.findRequiredViewAsType(source, R.id.tv_geren, "field 'mTvGeRen'", TextView.class);
    // A click on the search field reaches onViewClicked just like the other four clickable views.
    view = Utils.findRequiredView(source, R.id.searchnew_et_hint, "field 'mRlTitleSousuo' and method 'onViewClicked'");
    target.mRlTitleSousuo = Utils.castView(view, R.id.searchnew_et_hint, "field 'mRlTitleSousuo'", EditText.class);
    view2131820990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guanbi, "field 'iv_guanbi' and method 'onViewClicked'");
    target.iv_guanbi = Utils.castView(view, R.id.iv_guanbi, "field 'iv_guanbi'", ImageView.class);
    view2131820982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTb = Utils.findRequiredViewAsType(source, R.id.tv_tb, "field 'tvTb'", TextView.class);
    target.llTb = Utils.findRequiredViewAsType(source, R.id.ll_tb, "field 'llTb'", LinearLayout.class);
    target.tvPdd = Utils.findRequiredViewAsType(source, R.id.tv_pdd, "field 'tvPdd'", TextView.class);
    target.llPdd = Utils.findRequiredViewAsType(source, R.id.ll_pdd, "field 'llPdd'", LinearLayout.class);
    target.tvSelf = Utils.findRequiredViewAsType(source, R.id.tv_self, "field 'tvSelf'", TextView.class);
    target.llSelf = Utils.findRequiredViewAsType(source, R.id.ll_self, "field 'llSelf'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.rlTitleSousuo = Utils.findRequiredViewAsType(source, R.id.rl_title_sousuo, "field 'rlTitleSousuo'", RelativeLayout.class);
    target.btnChoose = Utils.findRequiredViewAsType(source, R.id.btn_choose, "field 'btnChoose'", SlideButton.class);
    target.tvJd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tvJd'", TextView.class);
    target.llJd = Utils.findRequiredViewAsType(source, R.id.ll_jd, "field 'llJd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoBiaoDetailActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer holds the activity.
    this.target = null;

    target.mLlBack = null;
    target.mLlTuandui = null;
    target.mLlGeren = null;
    target.mFrContent = null;
    target.mTvTitle = null;
    target.mTvTuanDui = null;
    target.mTvGeRen = null;
    target.mRlTitleSousuo = null;
    target.iv_guanbi = null;
    target.tvTb = null;
    target.llTb = null;
    target.tvPdd = null;
    target.llPdd = null;
    target.tvSelf = null;
    target.llSelf = null;
    target.rlTitle = null;
    target.rlTitleSousuo = null;
    target.btnChoose = null;
    target.tvJd = null;
    target.llJd = null;

    // Removing the listeners drops the activity reference that each anonymous listener captured.
    view2131820882.setOnClickListener(null);
    view2131820882 = null;
    view2131820993.setOnClickListener(null);
    view2131820993 = null;
    view2131820991.setOnClickListener(null);
    view2131820991 = null;
    view2131820990.setOnClickListener(null);
    view2131820990 = null;
    view2131820982.setOnClickListener(null);
    view2131820982 = null;
  }
}
