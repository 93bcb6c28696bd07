/*
 * Binds the views of BaobiaoDetailSearchActivity's layout into the activity's fields and routes
 * clicks on five of them to its onClick method. The constructor looks up each view by id under a
 * root view. It assigns the view to the matching target field and, for the clickable ones, keeps
 * the view in a private field and attaches a debouncing listener. unbind() undoes this: it clears
 * every target field and detaches the stored listeners, and it may run only once per binding.
 */
package com.talvirio.pdk.fragment.baobiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talvirio.pdk.R;

public class BaobiaoDetailSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind uses null here to mean the bindings are
   * already cleared.
   */
  private BaobiaoDetailSearchActivity target;

  /**
   * These five views are kept only so unbind() can remove their click listeners without looking
   * them up again.
   */
  private View tvSearchView;
  private View llSouSuoView;
  private View llBackView;
  private View tvTaobaoTypeView;
  private View ivSwitchView;

  @UiThread
  public BaobiaoDetailSearchActivity_ViewBinding(BaobiaoDetailSearchActivity target) {
    // The window's decor view is the search root, so any id placed anywhere in the activity's
    // window is found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is absent or the view has the wrong class,
   * with the quoted description in the message. Fields assigned before the failing lookup stay
   * assigned, and their listeners stay attached, because the binding is never returned.
   */
  @UiThread
  public BaobiaoDetailSearchActivity_ViewBinding(final BaobiaoDetailSearchActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split here, unlike the plain fields, so the untyped view can also be
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    // A debouncing listener drops a further click until the re-enable it posts to the main thread
    // has run. The flag is shared by all such listeners, so a fast double tap on tv_search calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick and pass the tapped view, which is how the
        // handler learns which one was pressed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sousuo, "field 'mLvSouSuo' and method 'onClick'");
    target.mLvSouSuo = Utils.castView(view, R.id.ll_sousuo, "field 'mLvSouSuo'", RelativeLayout.class);
    llSouSuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view only needs a field and no handler, so lookup and cast happen in one call and no
    // view is stored.
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.im_arrow, "field 'mIvArrow'", ImageView.class);
    target.mRlTitleSousuo = Utils.findRequiredViewAsType(source, R.id.rl_title_sousuo, "field 'mRlTitleSousuo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mPcf = Utils.findRequiredViewAsType(source, R.id.pcf, "field 'mPcf'", PtrClassicFrameLayout.class);
    target.mHomeArraw = Utils.findRequiredViewAsType(source, R.id.home_arraw, "field 'mHomeArraw'", ImageView.class);
    target.mHomeRlArrow = Utils.findRequiredViewAsType(source, R.id.home_rl_arrow, "field 'mHomeRlArrow'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'mLlThreeTitle'", LinearLayout.class);
    target.mSearchnewEtHint = Utils.findRequiredViewAsType(source, R.id.searchnew_et_hint, "field 'mSearchnewEtHint'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_taobao_type, "field 'mTvTaobaoType' and method 'onClick'");
    target.mTvTaobaoType = Utils.castView(view, R.id.tv_taobao_type, "field 'mTvTaobaoType'", TextView.class);
    tvTaobaoTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHomeZiNogoods = Utils.findRequiredViewAsType(source, R.id.home_zi_nogoods, "field 'mHomeZiNogoods'", LinearLayout.class);
    target.mLlDingdan = Utils.findRequiredViewAsType(source, R.id.ll_dingdan, "field 'mLlDingdan'", LinearLayout.class);
    target.btn_cuidan = Utils.findRequiredViewAsType(source, R.id.btn_cuidan, "field 'btn_cuidan'", RelativeLayout.class);
    target.tv_cuidan = Utils.findRequiredViewAsType(source, R.id.tv_cuidan, "field 'tv_cuidan'", TextView.class);
    target.r_loading = Utils.findRequiredViewAsType(source, R.id.r_loading, "field 'r_loading'", LinearLayout.class);
    target.im_loading = Utils.findRequiredViewAsType(source, R.id.im_loading, "field 'im_loading'", ImageView.class);
    target.tv_order_top = Utils.findRequiredViewAsType(source, R.id.tv_order_top, "field 'tv_order_top'", TextView.class);
    target.cl_switch = Utils.findRequiredViewAsType(source, R.id.cl_switch, "field 'cl_switch'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onClick'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    ivSwitchView = view;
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
    BaobiaoDetailSearchActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer keeps the activity reachable even though the local
    // copy is still used below.
    this.target = null;

    target.mTvSearch = null;
    target.mLvSouSuo = null;
    target.mIvArrow = null;
    target.mRlTitleSousuo = null;
    target.mLlBack = null;
    target.rl_title = null;
    target.mRecyclerview = null;
    target.mPcf = null;
    target.mHomeArraw = null;
    target.mHomeRlArrow = null;
    target.mTvTitle = null;
    target.mLlThreeTitle = null;
    target.mSearchnewEtHint = null;
    target.mTvTaobaoType = null;
    target.mHomeZiNogoods = null;
    target.mLlDingdan = null;
    target.btn_cuidan = null;
    target.tv_cuidan = null;
    target.r_loading = null;
    target.im_loading = null;
    target.tv_order_top = null;
    target.cl_switch = null;
    target.iv_switch = null;

    // Each stored view is non-null here, because the constructor either set all five or threw.
    // Removing the listener drops the anonymous class's reference to the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    llSouSuoView.setOnClickListener(null);
    llSouSuoView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvTaobaoTypeView.setOnClickListener(null);
    tvTaobaoTypeView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
  }
}
