/*
 * Wires MineFragment's layout by looking up twenty-three views into fields of the fragment and
 * attaching a debounced click listener to twenty-one views. Every listener calls
 * target.onViewClicked with the clicked view. Three views are both stored in the fragment and
 * clickable; the other eighteen clickable ones are kept only in this class's view_ fields. unbind
 * reverses both halves: it nulls the fragment's fields, then detaches each listener and drops the
 * stored view. It must be called exactly once; a second call throws.
 */
package com.talvirio.pdk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yyydjk.library.BannerLayout;
import me.grantland.widget.AutofitTextView;
import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for MineFragment.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. The click listeners capture the constructor's final
   * parameter instead, so they keep reaching the fragment until unbind removes them.
   */
  private MineFragment target;

  /**
   * Each view_ field keeps one clickable view so that unbind can remove its listener. For most of
   * these twenty-one views the fragment has no field, so this is the only later reference to them.
   */
  private View view_iv_my_head;

  private View view_lin_my_collection;

  private View view_lin_contact_us;

  private View view_iv_set_up;

  private View view_tv_copy_invite_code;

  private View view_rl_upgrade;

  private View view_lin_equity_center;

  private View view_bt_tixian;

  private View view_ll_wait_jie_suan;

  private View view_js_ll_wode_new;

  private View view_tx_wode_new;

  private View view_tv_earn_push_rice;

  private View view_lin_my_team;

  private View view_lin_candied_applet;

  private View view_ll_my_info;

  private View view_ll_set_up;

  private View view_lin_newbie;

  private View view_lin_my_professor;

  private View view_tv_go_look;

  private View view_iv_xiazai_switch;

  private View view_lin_invite_members;

  /**
   * Must run on the main thread, as the annotation demands. target is final because every
   * anonymous listener below captures it.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is assigned, optionally cast and saved, then
    // given its listener before the next lookup overwrites it.
    View view;
    // Finding the view untyped first lets the same instance be cast into the field and also get
    // the listener. The quoted text appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_my_head, "field 'mIvMyHead' and method 'onViewClicked'");
    // castView throws IllegalStateException naming mIvMyHead if the view found is not a
    // RoundedImageView, so changing the view's type in the layout fails at bind time.
    target.mIvMyHead = Utils.castView(view, R.id.iv_my_head, "field 'mIvMyHead'", RoundedImageView.class);
    view_iv_my_head = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread runs the
    // re-enable posted by an earlier click. Its enabled flag is shared by all such listeners, so
    // two of these views tapped in quick succession yield one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives only p0, so the id of p0 is all that separates these twenty-one
        // click sources.
        target.onViewClicked(p0);
      }
    });
    // Views needed only as fields use the one-step lookup, which finds and casts together and
    // throws in the same way.
    target.mTvWechatName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'mTvWechatName'", TextView.class);
    target.mTvJisuan = Utils.findRequiredViewAsType(source, R.id.tv_jisuan, "field 'mTvJisuan'", TextView.class);
    // The view under this id must be an AutofitTextView or a subclass, or binding throws.
    target.mTvWaitJieSuan = Utils.findRequiredViewAsType(source, R.id.tv_wait_jie_suan, "field 'mTvWaitJieSuan'", AutofitTextView.class);
    target.mTvTixian = Utils.findRequiredViewAsType(source, R.id.tv_tixian, "field 'mTvTixian'", TextView.class);
    target.mTvTixianJine = Utils.findRequiredViewAsType(source, R.id.tv_tixian_jine, "field 'mTvTixianJine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_my_collection, "field 'linMyCollection' and method 'onViewClicked'");
    target.linMyCollection = Utils.castView(view, R.id.lin_my_collection, "field 'linMyCollection'", LinearLayout.class);
    view_lin_my_collection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linHint2 = Utils.findRequiredViewAsType(source, R.id.lin_hint_2, "field 'linHint2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_contact_us, "field 'linContactUs' and method 'onViewClicked'");
    target.linContactUs = Utils.castView(view, R.id.lin_contact_us, "field 'linContactUs'", LinearLayout.class);
    view_lin_contact_us = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linHint3 = Utils.findRequiredViewAsType(source, R.id.lin_hint_3, "field 'linHint3'", LinearLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", RelativeLayout.class);
    // The id is scrollView in camel case, unlike the snake-case ids around it; renaming either
    // side alone breaks the lookup.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivSuperMember = Utils.findRequiredViewAsType(source, R.id.iv_super_member, "field 'ivSuperMember'", ImageView.class);
    target.tvSuperMember = Utils.findRequiredViewAsType(source, R.id.tv_super_member, "field 'tvSuperMember'", TextView.class);
    target.tvUpgradeTitle = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_title, "field 'tvUpgradeTitle'", TextView.class);
    target.tvGoUpgradeHint = Utils.findRequiredViewAsType(source, R.id.tv_go_upgrade_hint, "field 'tvGoUpgradeHint'", TextView.class);
    target.tvMyTuimi = Utils.findRequiredViewAsType(source, R.id.tv_my_tuimi, "field 'tvMyTuimi'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.llJiesuan = Utils.findRequiredViewAsType(source, R.id.ll_jiesuan, "field 'llJiesuan'", LinearLayout.class);
    // The layout must declare a BannerLayout or a subclass under this id for the cast to pass.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.rlMineToolbar = Utils.findRequiredViewAsType(source, R.id.rl_mine_toolbar, "field 'rlMineToolbar'", RelativeLayout.class);
    // The field stateBar is filled from the view with id topBar. It is typed only as View, so any
    // view class under that id passes.
    target.stateBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'stateBar'", View.class);
    // Only a method is bound to iv_set_up: the description names no field and the fragment gets no
    // reference. view_iv_set_up is the sole holder used to undo the listener.
    view = Utils.findRequiredView(source, R.id.iv_set_up, "method 'onViewClicked'");
    view_iv_set_up = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_invite_code, "method 'onViewClicked'");
    view_tv_copy_invite_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upgrade, "method 'onViewClicked'");
    view_rl_upgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_equity_center, "method 'onViewClicked'");
    view_lin_equity_center = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tixian, "method 'onViewClicked'");
    view_bt_tixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_jie_suan, "method 'onViewClicked'");
    view_ll_wait_jie_suan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.js_ll_wode_new, "method 'onViewClicked'");
    view_js_ll_wode_new = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_wode_new, "method 'onViewClicked'");
    view_tx_wode_new = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_earn_push_rice, "method 'onViewClicked'");
    view_tv_earn_push_rice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_my_team, "method 'onViewClicked'");
    view_lin_my_team = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_candied_applet, "method 'onViewClicked'");
    view_lin_candied_applet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_info, "method 'onViewClicked'");
    view_ll_my_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_up, "method 'onViewClicked'");
    view_ll_set_up = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_newbie, "method 'onViewClicked'");
    view_lin_newbie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_my_professor, "method 'onViewClicked'");
    view_lin_my_professor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_look, "method 'onViewClicked'");
    view_tv_go_look = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xiazai_switch, "method 'onViewClicked'");
    view_iv_xiazai_switch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the eighteen listener-only bindings, and each follows the same three
    // steps. A new one also needs a matching view_ field and a detach line in unbind.
    view = Utils.findRequiredView(source, R.id.lin_invite_members, "method 'onViewClicked'");
    view_lin_invite_members = view;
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
    MineFragment target = this.target;
    // A second call finds target null and throws, so unbind works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This binding drops its hold on the fragment here, while the local copy is still used below
    // to null the fields.
    this.target = null;

    // Fields are nulled first, in the order they were bound, so the fragment stops holding views
    // of a layout that is being discarded.
    target.mIvMyHead = null;
    target.mTvWechatName = null;
    target.mTvJisuan = null;
    target.mTvWaitJieSuan = null;
    target.mTvTixian = null;
    target.mTvTixianJine = null;
    target.linMyCollection = null;
    target.linHint2 = null;
    target.linContactUs = null;
    target.linHint3 = null;
    target.llBanner = null;
    target.scrollView = null;
    target.ivSuperMember = null;
    target.tvSuperMember = null;
    target.tvUpgradeTitle = null;
    target.tvGoUpgradeHint = null;
    target.tvMyTuimi = null;
    target.tvInviteCode = null;
    target.llJiesuan = null;
    target.banner = null;
    target.ivBanner = null;
    target.rlMineToolbar = null;
    target.stateBar = null;

    // Each listener is removed because the anonymous listeners hold the fragment; left in place,
    // they would keep it reachable from these views. Every view_ field was set in the constructor,
    // so none is null on the first call.
    view_iv_my_head.setOnClickListener(null);
    view_iv_my_head = null;
    view_lin_my_collection.setOnClickListener(null);
    view_lin_my_collection = null;
    view_lin_contact_us.setOnClickListener(null);
    view_lin_contact_us = null;
    view_iv_set_up.setOnClickListener(null);
    view_iv_set_up = null;
    view_tv_copy_invite_code.setOnClickListener(null);
    view_tv_copy_invite_code = null;
    view_rl_upgrade.setOnClickListener(null);
    view_rl_upgrade = null;
    view_lin_equity_center.setOnClickListener(null);
    view_lin_equity_center = null;
    view_bt_tixian.setOnClickListener(null);
    view_bt_tixian = null;
    view_ll_wait_jie_suan.setOnClickListener(null);
    view_ll_wait_jie_suan = null;
    view_js_ll_wode_new.setOnClickListener(null);
    view_js_ll_wode_new = null;
    view_tx_wode_new.setOnClickListener(null);
    view_tx_wode_new = null;
    view_tv_earn_push_rice.setOnClickListener(null);
    view_tv_earn_push_rice = null;
    view_lin_my_team.setOnClickListener(null);
    view_lin_my_team = null;
    view_lin_candied_applet.setOnClickListener(null);
    view_lin_candied_applet = null;
    view_ll_my_info.setOnClickListener(null);
    view_ll_my_info = null;
    view_ll_set_up.setOnClickListener(null);
    view_ll_set_up = null;
    view_lin_newbie.setOnClickListener(null);
    view_lin_newbie = null;
    view_lin_my_professor.setOnClickListener(null);
    view_lin_my_professor = null;
    view_tv_go_look.setOnClickListener(null);
    view_tv_go_look = null;
    view_iv_xiazai_switch.setOnClickListener(null);
    view_iv_xiazai_switch = null;
    view_lin_invite_members.setOnClickListener(null);
    view_lin_invite_members = null;
  }
}
