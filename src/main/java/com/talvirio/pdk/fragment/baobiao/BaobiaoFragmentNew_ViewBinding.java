/*
 * Binds the views of BaobiaoFragmentNew's layout into the fragment's fields and sends clicks on
 * twenty of them to its onViewClicked method. There is only a constructor that takes an explicit
 * root view, so the caller must pass the fragment's inflated view. The lookups happen in the
 * constructor, in the order written. Views with a handler are looked up, cast, stored in a private
 * field and given a debouncing listener, while the rest are only assigned to the target. unbind()
 * nulls all thirty-six target fields, then detaches the twenty stored listeners, and it throws if
 * it is called again.
 */
package com.talvirio.pdk.fragment.baobiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

import me.grantland.widget.AutofitTextView;

public class BaobiaoFragmentNew_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). A null value is the only sign that unbinding
   * has already happened.
   */
  private BaobiaoFragmentNew target;

  /**
   * One field per clickable view, twenty in all, each paired with a setOnClickListener(null) in
   * unbind(). A new clickable binding needs a field here, an assignment in the constructor and a
   * detach in unbind(), or its listener stays attached.
   */
  private View ivShareView;
  private View llTodayView;
  private View llYesterdayView;
  private View llMonthView;
  private View llLastView;
  private View llTbView;
  private View tvTbTuanduiCountView;
  private View llPddView;
  private View tvPddZizhuCountView;
  private View tvPddTuanduiCountView;
  private View tvTbZizhuCountView;
  private View llSelfView;
  private View tvSelfZizhuCountView;
  private View tvSelfZizhuShouruView;
  private View tvSelfZizhuButieView;
  private View tvSelfTuanduiCountView;
  private View tvSelfTuanduiShouruView;
  private View llJdView;
  private View tvJdZizhuCountView;
  private View tvJdTuanduiCountView;

  /**
   * Every id must exist under source with the expected class, or this constructor throws
   * IllegalStateException with the quoted description. Earlier assignments and listeners are not
   * rolled back when that happens.
   */
  @UiThread
  public BaobiaoFragmentNew_ViewBinding(final BaobiaoFragmentNew target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a missing iv_share reports that
    // both mIvShare and onViewClicked could not be bound.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    // The debounce flag is shared by all such listeners. A tap on iv_share followed by a tap on
    // ll_today before the posted re-enable runs calls onViewClicked only for iv_share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls onViewClicked with the tapped view, so that one
        // method must tell all twenty sources apart from the argument.
        target.onViewClicked(p0);
      }
    });
    // ll_today, ll_yesterday, ll_month and ll_last are bound the same way. The LinearLayout itself
    // receives the click, not tv_today and the other TextViews bound near the end.
    view = Utils.findRequiredView(source, R.id.ll_today, "field 'mLlToday' and method 'onViewClicked'");
    target.mLlToday = Utils.castView(view, R.id.ll_today, "field 'mLlToday'", LinearLayout.class);
    llTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yesterday, "field 'mLlYesterday' and method 'onViewClicked'");
    target.mLlYesterday = Utils.castView(view, R.id.ll_yesterday, "field 'mLlYesterday'", LinearLayout.class);
    llYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'mLlMonth' and method 'onViewClicked'");
    target.mLlMonth = Utils.castView(view, R.id.ll_month, "field 'mLlMonth'", LinearLayout.class);
    llMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_last, "field 'mLlLast' and method 'onViewClicked'");
    target.mLlLast = Utils.castView(view, R.id.ll_last, "field 'mLlLast'", LinearLayout.class);
    llLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_type gets a field but no listener, so taps on it reach onViewClicked only if a clickable
    // child handles them.
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    // ll_tb, ll_pdd, ll_self and ll_jd are each clickable as a whole row, and some of their count
    // and income views are clickable on their own as well.
    view = Utils.findRequiredView(source, R.id.ll_tb, "field 'mLlTb' and method 'onViewClicked'");
    target.mLlTb = Utils.castView(view, R.id.ll_tb, "field 'mLlTb'", LinearLayout.class);
    llTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no handler, while tv_tb_tuandui_count next to it does. A tap on it falls
    // through to the enclosing clickable parent, if there is one.
    target.mTvTbZizhuShouru = Utils.findRequiredViewAsType(source, R.id.tv_tb_zizhu_shouru, "field 'mTvTbZizhuShouru'", AutofitTextView.class);
    // Casting to AutofitTextView fails at bind time if the layout declares a plain TextView for
    // this id, instead of failing later at use.
    view = Utils.findRequiredView(source, R.id.tv_tb_tuandui_count, "field 'mTvTbTuanduiCount' and method 'onViewClicked'");
    target.mTvTbTuanduiCount = Utils.castView(view, R.id.tv_tb_tuandui_count, "field 'mTvTbTuanduiCount'", AutofitTextView.class);
    tvTbTuanduiCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the typed lookup is used, and the result is not kept in a private field, so unbind()
    // has nothing to detach for it.
    target.mTvTbTuanduiShouru = Utils.findRequiredViewAsType(source, R.id.tv_tb_tuandui_shouru, "field 'mTvTbTuanduiShouru'", AutofitTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pdd, "field 'mLlPdd' and method 'onViewClicked'");
    target.mLlPdd = Utils.castView(view, R.id.ll_pdd, "field 'mLlPdd'", LinearLayout.class);
    llPddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pdd count views are clickable, but mTvPddZizhuShouru and mTvPddZizhuButie, bound just
    // after, are not.
    view = Utils.findRequiredView(source, R.id.tv_pdd_zizhu_count, "field 'mTvPddZizhuCount' and method 'onViewClicked'");
    target.mTvPddZizhuCount = Utils.castView(view, R.id.tv_pdd_zizhu_count, "field 'mTvPddZizhuCount'", AutofitTextView.class);
    tvPddZizhuCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPddZizhuShouru = Utils.findRequiredViewAsType(source, R.id.tv_pdd_zizhu_shouru, "field 'mTvPddZizhuShouru'", AutofitTextView.class);
    // Bound as a plain TextView, unlike the AutofitTextView income fields around it. The declared
    // field type and the layout must agree with this class.
    target.mTvPddZizhuButie = Utils.findRequiredViewAsType(source, R.id.tv_pdd_zizhu_butie, "field 'mTvPddZizhuButie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pdd_tuandui_count, "field 'mTvPddTuanduiCount' and method 'onViewClicked'");
    target.mTvPddTuanduiCount = Utils.castView(view, R.id.tv_pdd_tuandui_count, "field 'mTvPddTuanduiCount'", AutofitTextView.class);
    tvPddTuanduiCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPddTuanduiShouru = Utils.findRequiredViewAsType(source, R.id.tv_pdd_tuandui_shouru, "field 'mTvPddTuanduiShouru'", AutofitTextView.class);
    // tv_tb_zizhu_count is bound after the pdd views, not next to the other tb fields. The order
    // only affects which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.tv_tb_zizhu_count, "field 'mTvTbZizhuCount' and method 'onViewClicked'");
    target.mTvTbZizhuCount = Utils.castView(view, R.id.tv_tb_zizhu_count, "field 'mTvTbZizhuCount'", AutofitTextView.class);
    tvTbZizhuCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTbZizhuButie = Utils.findRequiredViewAsType(source, R.id.tv_tb_zizhu_butie, "field 'mTvTbZizhuButie'", TextView.class);
    // The self row has its row, both counts and both incomes clickable, five views in all. That is
    // more than the tb, pdd or jd groups.
    view = Utils.findRequiredView(source, R.id.ll_self, "field 'llSelf' and method 'onViewClicked'");
    target.llSelf = Utils.castView(view, R.id.ll_self, "field 'llSelf'", LinearLayout.class);
    llSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_zizhu_count, "field 'tvSelfZizhuCount' and method 'onViewClicked'");
    target.tvSelfZizhuCount = Utils.castView(view, R.id.tv_self_zizhu_count, "field 'tvSelfZizhuCount'", AutofitTextView.class);
    tvSelfZizhuCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike tb and pdd, the self income and subsidy views get listeners, so they are listed in
    // unbind() and stored in fields.
    view = Utils.findRequiredView(source, R.id.tv_self_zizhu_shouru, "field 'tvSelfZizhuShouru' and method 'onViewClicked'");
    target.tvSelfZizhuShouru = Utils.castView(view, R.id.tv_self_zizhu_shouru, "field 'tvSelfZizhuShouru'", AutofitTextView.class);
    tvSelfZizhuShouruView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_zizhu_butie, "field 'tvSelfZizhuButie' and method 'onViewClicked'");
    target.tvSelfZizhuButie = Utils.castView(view, R.id.tv_self_zizhu_butie, "field 'tvSelfZizhuButie'", TextView.class);
    tvSelfZizhuButieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_tuandui_count, "field 'tvSelfTuanduiCount' and method 'onViewClicked'");
    target.tvSelfTuanduiCount = Utils.castView(view, R.id.tv_self_tuandui_count, "field 'tvSelfTuanduiCount'", AutofitTextView.class);
    tvSelfTuanduiCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_tuandui_shouru, "field 'tvSelfTuanduiShouru' and method 'onViewClicked'");
    target.tvSelfTuanduiShouru = Utils.castView(view, R.id.tv_self_tuandui_shouru, "field 'tvSelfTuanduiShouru'", AutofitTextView.class);
    tvSelfTuanduiShouruView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The jd group mirrors pdd: the row and both counts are clickable, while the incomes and the
    // subsidy view only get fields.
    view = Utils.findRequiredView(source, R.id.ll_jd, "field 'llJd' and method 'onViewClicked'");
    target.llJd = Utils.castView(view, R.id.ll_jd, "field 'llJd'", LinearLayout.class);
    llJdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jd_zizhu_count, "field 'tvJdZizhuCount' and method 'onViewClicked'");
    target.tvJdZizhuCount = Utils.castView(view, R.id.tv_jd_zizhu_count, "field 'tvJdZizhuCount'", AutofitTextView.class);
    tvJdZizhuCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three lookups keep no view of their own, because none of them has a handler to remove
    // later.
    target.tvJdZizhuShouru = Utils.findRequiredViewAsType(source, R.id.tv_jd_zizhu_shouru, "field 'tvJdZizhuShouru'", AutofitTextView.class);
    target.tvJdZizhuButie = Utils.findRequiredViewAsType(source, R.id.tv_jd_zizhu_butie, "field 'tvJdZizhuButie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jd_tuandui_count, "field 'tvJdTuanduiCount' and method 'onViewClicked'");
    target.tvJdTuanduiCount = Utils.castView(view, R.id.tv_jd_tuandui_count, "field 'tvJdTuanduiCount'", AutofitTextView.class);
    tvJdTuanduiCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJdTuanduiShouru = Utils.findRequiredViewAsType(source, R.id.tv_jd_tuandui_shouru, "field 'tvJdTuanduiShouru'", AutofitTextView.class);
    // The period labels, arrow and r_more container are assigned last, and none of them gets a
    // listener. Clicks in that area are handled through ll_today, ll_yesterday, ll_month and
    // ll_last.
    target.tv_today = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tv_today'", TextView.class);
    target.tv_yesterday = Utils.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'tv_yesterday'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.date_arrow = Utils.findRequiredViewAsType(source, R.id.date_arrow, "field 'date_arrow'", ImageView.class);
    target.r_more = Utils.findRequiredViewAsType(source, R.id.r_more, "field 'r_more'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaobiaoFragmentNew target = this.target;
    // A second call fails here, before touching any field, because target was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the binding's reference first means the fragment is released even if a later line
    // fails.
    this.target = null;

    // Nulling these thirty-six fields stops the fragment from holding views of a destroyed layout.
    // Each later use of them must handle null.
    target.mIvShare = null;
    target.mLlToday = null;
    target.mLlYesterday = null;
    target.mLlMonth = null;
    target.mLlLast = null;
    target.mLlType = null;
    target.mLlTb = null;
    target.mTvTbZizhuShouru = null;
    target.mTvTbTuanduiCount = null;
    target.mTvTbTuanduiShouru = null;
    target.mLlPdd = null;
    target.mTvPddZizhuCount = null;
    target.mTvPddZizhuShouru = null;
    target.mTvPddZizhuButie = null;
    target.mTvPddTuanduiCount = null;
    target.mTvPddTuanduiShouru = null;
    target.mTvTbZizhuCount = null;
    target.mTvTbZizhuButie = null;
    target.llSelf = null;
    target.tvSelfZizhuCount = null;
    target.tvSelfZizhuShouru = null;
    target.tvSelfZizhuButie = null;
    target.tvSelfTuanduiCount = null;
    target.tvSelfTuanduiShouru = null;
    target.llJd = null;
    target.tvJdZizhuCount = null;
    target.tvJdZizhuShouru = null;
    target.tvJdZizhuButie = null;
    target.tvJdTuanduiCount = null;
    target.tvJdTuanduiShouru = null;
    target.tv_today = null;
    target.tv_yesterday = null;
    target.tv_month = null;
    target.tv_more = null;
    target.date_arrow = null;
    target.r_more = null;

    // Each stored view was set by a constructor that finished, so none is null here. Detaching the
    // listener drops the anonymous class's reference to the fragment.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    llTodayView.setOnClickListener(null);
    llTodayView = null;
    llYesterdayView.setOnClickListener(null);
    llYesterdayView = null;
    llMonthView.setOnClickListener(null);
    llMonthView = null;
    llLastView.setOnClickListener(null);
    llLastView = null;
    llTbView.setOnClickListener(null);
    llTbView = null;
    tvTbTuanduiCountView.setOnClickListener(null);
    tvTbTuanduiCountView = null;
    llPddView.setOnClickListener(null);
    llPddView = null;
    tvPddZizhuCountView.setOnClickListener(null);
    tvPddZizhuCountView = null;
    tvPddTuanduiCountView.setOnClickListener(null);
    tvPddTuanduiCountView = null;
    tvTbZizhuCountView.setOnClickListener(null);
    tvTbZizhuCountView = null;
    llSelfView.setOnClickListener(null);
    llSelfView = null;
    tvSelfZizhuCountView.setOnClickListener(null);
    tvSelfZizhuCountView = null;
    tvSelfZizhuShouruView.setOnClickListener(null);
    tvSelfZizhuShouruView = null;
    tvSelfZizhuButieView.setOnClickListener(null);
    tvSelfZizhuButieView = null;
    tvSelfTuanduiCountView.setOnClickListener(null);
    tvSelfTuanduiCountView = null;
    tvSelfTuanduiShouruView.setOnClickListener(null);
    tvSelfTuanduiShouruView = null;
    llJdView.setOnClickListener(null);
    llJdView = null;
    tvJdZizhuCountView.setOnClickListener(null);
    tvJdZizhuCountView = null;
    // tv_jd_tuandui_count is the twentieth and last stored view. A new clickable binding needs a
    // matching pair of lines added to this list.
    tvJdTuanduiCountView.setOnClickListener(null);
    tvJdTuanduiCountView = null;
  }
}
