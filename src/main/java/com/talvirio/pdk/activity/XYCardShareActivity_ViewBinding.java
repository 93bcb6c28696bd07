/*
 * Binds XYCardShareActivity's views from a view tree: nineteen fields in all. Four of them
 * (ll_back, ll_copy, ll_weixin and ll_weixin_friend) also forward clicks to target.onClick through
 * a debouncing listener. Those four views are kept in this object's own fields, so unbind can
 * detach their listeners after the activity's fields have been nulled. The one-argument
 * constructor searches the window's decor view, so it must run after the layout is set.
 */
package com.talvirio.pdk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for XYCardShareActivity.
 */
public class XYCardShareActivity_ViewBinding implements Unbinder {
  private XYCardShareActivity target;

  /**
   * Held only so unbind can remove the click listener. The activity's llBack field is nulled
   * before that step and cannot be used for it.
   */
  private View view_ll_back;

  private View view_ll_copy;

  private View view_ll_weixin;

  private View view_ll_weixin_friend;

  @UiThread
  public XYCardShareActivity_ViewBinding(XYCardShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XYCardShareActivity_ViewBinding(final XYCardShareActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Uses findRequiredView followed by castView instead of a single typed lookup, because the
    // untyped View is also needed for the listener and for the saved reference.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view_ll_back = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which has to tell the buttons apart by p0's
        // id.
        target.onClick(p0);
      }
    });
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    // If the layout declares a different view type for iv_card, the type check throws here.
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", RoundedImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardMoney = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'tvCardMoney'", TextView.class);
    target.tvMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tv_money_desc, "field 'tvMoneyDesc'", TextView.class);
    target.tvShareExplain = Utils.findRequiredViewAsType(source, R.id.tv_share_explain, "field 'tvShareExplain'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_copy, "field 'llCopy' and method 'onClick'");
    target.llCopy = Utils.castView(view, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
    view_ll_copy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onClick'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    view_ll_weixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin_friend, "field 'llWeixinFriend' and method 'onClick'");
    target.llWeixinFriend = Utils.castView(view, R.id.ll_weixin_friend, "field 'llWeixinFriend'", LinearLayout.class);
    view_ll_weixin_friend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvShareCard = Utils.findRequiredViewAsType(source, R.id.iv_share_card, "field 'mIvShareCard'", RoundedImageView.class);
    target.mTvShareCardName = Utils.findRequiredViewAsType(source, R.id.tv_share_card_name, "field 'mTvShareCardName'", TextView.class);
    target.mTvShareLevel = Utils.findRequiredViewAsType(source, R.id.tv_share_level, "field 'mTvShareLevel'", TextView.class);
    target.mTvSharePolicy = Utils.findRequiredViewAsType(source, R.id.tv_share_policy, "field 'mTvSharePolicy'", TextView.class);
    target.mTvShareMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_share_money_type, "field 'mTvShareMoneyType'", TextView.class);
    target.mIvShareQrCode = Utils.findRequiredViewAsType(source, R.id.iv_share_qr_code, "field 'mIvShareQrCode'", ImageView.class);
    target.mLlShareCard = Utils.findRequiredViewAsType(source, R.id.ll_share_card, "field 'mLlShareCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XYCardShareActivity target = this.target;
    // Clearing this.target before touching the views means a second call fails fast with the
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.llShare = null;
    target.ivCard = null;
    target.tvCardName = null;
    target.tvCardMoney = null;
    target.tvMoneyDesc = null;
    target.tvShareExplain = null;
    target.tvUrl = null;
    target.llCopy = null;
    target.llWeixin = null;
    target.llWeixinFriend = null;
    target.mIvShareCard = null;
    target.mTvShareCardName = null;
    target.mTvShareLevel = null;
    target.mTvSharePolicy = null;
    target.mTvShareMoneyType = null;
    target.mIvShareQrCode = null;
    target.mLlShareCard = null;

    // Listeners are detached after the fields are cleared. The four saved views are non-null here
    // because the constructor either sets all of them or throws.
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_ll_copy.setOnClickListener(null);
    view_ll_copy = null;
    view_ll_weixin.setOnClickListener(null);
    view_ll_weixin = null;
    view_ll_weixin_friend.setOnClickListener(null);
    view_ll_weixin_friend = null;
  }
}
