/*
 * Binds the views of a HomeSearch screen's layout into that screen's fields, and sends clicks on
 * four of those views to the screen's onViewClicked. The constructor looks up each view by
 * resource id under a source view and casts it to the type the field declares. The one-argument
 * constructor uses the window's decor view as that source. The four clickable views are also kept
 * here so that unbind can detach their listeners. Unbind clears every field and listener, and it
 * may run only once per binding.
 */
package com.talvirio.pdk.activity.home;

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
import com.talvirio.pdk.view.AutoNewLineLayout;

public class HomeSearch_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the binding is already
   * released, which unbind checks before doing anything else.
   */
  private HomeSearch target;

  /**
   * These four references exist only so unbind can remove the click listener from the same view
   * objects that received one. The screen's own fields are nulled separately.
   */
  private View mLlBackView;
  private View mIvGuanbiView;
  private View mSearchnewTvSearchView;
  private View llClearView;

  /**
   * Searches the whole window, so the target must already have a window whose decor view contains
   * this layout, or the required lookups below will fail.
   */
  @UiThread
  public HomeSearch_ViewBinding(HomeSearch target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. If an id is missing, Utils throws with a message that names the
   * field, and the method too for clickable views. The layout therefore has to contain every id
   * listed.
   */
  @UiThread
  public HomeSearch_ViewBinding(final HomeSearch target, View source) {
    this.target = target;

    // Reused for each clickable view, so one looked-up object can be cast into the field, stored
    // for unbind and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    mLlBackView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has just handled,
    // so a fast double tap reaches onViewClicked only once. All four clickable views share that
    // single handler, which must tell them apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A field with no click handler gets a single typed lookup, with no extra reference kept for
    // unbind.
    target.mSearchnewEtHint = Utils.findRequiredViewAsType(source, R.id.searchnew_et_hint, "field 'mSearchnewEtHint'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_guanbi, "field 'mIvGuanbi' and method 'onViewClicked'");
    target.mIvGuanbi = Utils.castView(view, R.id.iv_guanbi, "field 'mIvGuanbi'", ImageView.class);
    mIvGuanbiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTitleSousuo = Utils.findRequiredViewAsType(source, R.id.rl_title_sousuo, "field 'mRlTitleSousuo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.searchnew_tv_search, "field 'mSearchnewTvSearch' and method 'onViewClicked'");
    target.mSearchnewTvSearch = Utils.castView(view, R.id.searchnew_tv_search, "field 'mSearchnewTvSearch'", LinearLayout.class);
    mSearchnewTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchnewLlHot = Utils.findRequiredViewAsType(source, R.id.searchnew_ll_hot, "field 'mSearchnewLlHot'", LinearLayout.class);
    target.mSearchnewHot = Utils.findRequiredViewAsType(source, R.id.searchnew_hot, "field 'mSearchnewHot'", AutoNewLineLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_clear, "field 'llClear' and method 'onViewClicked'");
    target.llClear = Utils.castView(view, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", AutoNewLineLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    // Untyped lookup with no cast, so these separator fields accept any View subclass in the
    // layout.
    target.lineTb = Utils.findRequiredView(source, R.id.line_tb, "field 'lineTb'");
    target.llTb = Utils.findRequiredViewAsType(source, R.id.ll_tb, "field 'llTb'", LinearLayout.class);
    target.linePdd = Utils.findRequiredView(source, R.id.line_pdd, "field 'linePdd'");
    target.llPdd = Utils.findRequiredViewAsType(source, R.id.ll_pdd, "field 'llPdd'", LinearLayout.class);
    target.ivGoodsType = Utils.findRequiredViewAsType(source, R.id.iv_goods_type, "field 'ivGoodsType'", ImageView.class);
    target.searchFind = Utils.findRequiredViewAsType(source, R.id.search_find, "field 'searchFind'", AutoNewLineLayout.class);
    target.llSearchFind = Utils.findRequiredViewAsType(source, R.id.ll_search_find, "field 'llSearchFind'", LinearLayout.class);
    target.tvTb = Utils.findRequiredViewAsType(source, R.id.tv_tb, "field 'tvTb'", TextView.class);
    target.tvPdd = Utils.findRequiredViewAsType(source, R.id.tv_pdd, "field 'tvPdd'", TextView.class);
    target.llTabIcon = Utils.findRequiredViewAsType(source, R.id.ll_tab_icon, "field 'llTabIcon'", LinearLayout.class);
    target.tvSelf = Utils.findRequiredViewAsType(source, R.id.tv_self, "field 'tvSelf'", TextView.class);
    target.lineSelf = Utils.findRequiredView(source, R.id.line_self, "field 'lineSelf'");
    target.llSelf = Utils.findRequiredViewAsType(source, R.id.ll_self, "field 'llSelf'", LinearLayout.class);
    target.ivDesc1 = Utils.findRequiredViewAsType(source, R.id.iv_desc1, "field 'ivDesc1'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.llIv2 = Utils.findRequiredViewAsType(source, R.id.ll_iv2, "field 'llIv2'", LinearLayout.class);
    target.ivTab3 = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'ivTab3'", ImageView.class);
    target.ivDesc3 = Utils.findRequiredViewAsType(source, R.id.iv_desc3, "field 'ivDesc3'", ImageView.class);
    target.rAll = Utils.findRequiredViewAsType(source, R.id.r_all, "field 'rAll'", RelativeLayout.class);
    target.topTaobaoLeft = Utils.findRequiredViewAsType(source, R.id.top_taobao_left, "field 'topTaobaoLeft'", TextView.class);
    target.imArrow = Utils.findRequiredViewAsType(source, R.id.im_arrow, "field 'imArrow'", ImageView.class);
    target.rTopLeftBtn = Utils.findRequiredViewAsType(source, R.id.r_top_left_btn, "field 'rTopLeftBtn'", RelativeLayout.class);
    target.tvJd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tvJd'", TextView.class);
    target.lineJd = Utils.findRequiredView(source, R.id.line_jd, "field 'lineJd'");
    target.llJd = Utils.findRequiredViewAsType(source, R.id.ll_jd, "field 'llJd'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  /**
   * Subclasses that override this must call through, because only this method clears the fields
   * and listeners bound here.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the screen's fields can still be
    // nulled after the binding marks itself released. A second call finds null and throws.
    HomeSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the screen's references to its views. Code in the screen must not
    // touch these fields after unbind.
    target.mLlBack = null;
    target.mSearchnewEtHint = null;
    target.mIvGuanbi = null;
    target.mRlTitleSousuo = null;
    target.mSearchnewTvSearch = null;
    target.mSearchnewLlHot = null;
    target.mSearchnewHot = null;
    target.rlTitle = null;
    target.llClear = null;
    target.searchHistory = null;
    target.llHistory = null;
    target.rlHistory = null;
    target.lineTb = null;
    target.llTb = null;
    target.linePdd = null;
    target.llPdd = null;
    target.ivGoodsType = null;
    target.searchFind = null;
    target.llSearchFind = null;
    target.tvTb = null;
    target.tvPdd = null;
    target.llTabIcon = null;
    target.tvSelf = null;
    target.lineSelf = null;
    target.llSelf = null;
    target.ivDesc1 = null;
    target.iv1 = null;
    target.llIv2 = null;
    target.ivTab3 = null;
    target.ivDesc3 = null;
    target.rAll = null;
    target.topTaobaoLeft = null;
    target.imArrow = null;
    target.rTopLeftBtn = null;
    target.tvJd = null;
    target.lineJd = null;
    target.llJd = null;
    target.ivImage = null;

    // Removing the listeners matters because each anonymous listener captures target. If only the
    // fields were cleared, the views would still hold the screen through their listeners.
    mLlBackView.setOnClickListener(null);
    mLlBackView = null;
    mIvGuanbiView.setOnClickListener(null);
    mIvGuanbiView = null;
    mSearchnewTvSearchView.setOnClickListener(null);
    mSearchnewTvSearchView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
  }
}
