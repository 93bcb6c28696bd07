/*
 * Binds MallGoodsDetailShareActivity's view fields and routes taps on seven views to one handler,
 * target.onViewClicked(View). The handler has to tell the buttons apart by the clicked view's id.
 * For each clickable view the raw View is kept in a view_ field alongside the typed activity
 * field. unbind can then nulls the activity fields and still detach every listener afterwards. The
 * card view has only the raw reference, because it exists purely to receive clicks. Like the other
 * bindings here, an instance unbinds once, and a second call throws.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.view.MyHorizontalstarScrollView;
import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for MallGoodsDetailShareActivity.
 */
public class MallGoodsDetailShareActivity_ViewBinding implements Unbinder {
  private MallGoodsDetailShareActivity target;

  /**
   * These references are kept apart from the target's fields because unbind nulls the target's
   * fields before it removes the listeners.
   */
  private View view_ll_weixin;

  private View view_ll_weixin_friend;

  private View view_ll_save_img;

  private View view_ll_copy;

  private View view_ll_share;

  private View view_ll_back;

  private View view_ll_weixin_card;

  @UiThread
  public MallGoodsDetailShareActivity_ViewBinding(MallGoodsDetailShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  @UiThread
  public MallGoodsDetailShareActivity_ViewBinding(final MallGoodsDetailShareActivity target, View source) {
    this.target = target;

    View view;
    target.sv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'sv'", MyHorizontalstarScrollView.class);
    target.mLlSv = Utils.findRequiredViewAsType(source, R.id.ll_sv, "field 'mLlSv'", LinearLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The lookup happens in two steps. findRequiredView gives the plain View used for the listener
    // and the view_ field, and castView then type-checks it for the LinearLayout field. A missing
    // id or a wrong type throws with the field or method name in the message.
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'mLlWeixin' and method 'onViewClicked'");
    target.mLlWeixin = Utils.castView(view, R.id.ll_weixin, "field 'mLlWeixin'", LinearLayout.class);
    view_ll_weixin = view;
    // Butterknife's DebouncingOnClickListener drops a click that arrives before the previous
    // debounced click has finished its posted reset, so a fast double tap on any of these buttons
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. All seven listeners call the same method, so the handler
        // distinguishes them by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin_friend, "field 'mLlWeixinFriend' and method 'onViewClicked'");
    target.mLlWeixinFriend = Utils.castView(view, R.id.ll_weixin_friend, "field 'mLlWeixinFriend'", LinearLayout.class);
    view_ll_weixin_friend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save_img, "field 'mLlSaveImg' and method 'onViewClicked'");
    target.mLlSaveImg = Utils.castView(view, R.id.ll_save_img, "field 'mLlSaveImg'", LinearLayout.class);
    view_ll_save_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy, "field 'mLlCopy' and method 'onViewClicked'");
    target.mLlCopy = Utils.castView(view, R.id.ll_copy, "field 'mLlCopy'", LinearLayout.class);
    view_ll_copy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onViewClicked'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    view_ll_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the text fields that follow are bound for display only and get no listener.
    target.mLlShareTip = Utils.findRequiredViewAsType(source, R.id.ll_share_tip, "field 'mLlShareTip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view_ll_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
    target.mTvYuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_yuan_price, "field 'mTvYuanPrice'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvYuanPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_yuan_price1, "field 'mTvYuanPrice1'", TextView.class);
    target.mTvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'mTvPrice1'", TextView.class);
    target.mGoodsTitle1 = Utils.findRequiredViewAsType(source, R.id.goods_title1, "field 'mGoodsTitle1'", TextView.class);
    target.ll_sharepic = Utils.findRequiredViewAsType(source, R.id.ll_sharepic, "field 'll_sharepic'", LinearLayout.class);
    // Bound only for its click. No activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_weixin_card, "method 'onViewClicked'");
    view_ll_weixin_card = view;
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
    MallGoodsDetailShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind throws before touching any view.
    this.target = null;

    target.sv = null;
    target.mLlSv = null;
    target.mEtContent = null;
    target.mLlWeixin = null;
    target.mLlWeixinFriend = null;
    target.mLlSaveImg = null;
    target.mLlCopy = null;
    target.mLlShare = null;
    target.mLlShareTip = null;
    target.mLlBack = null;
    target.mGoodsTitle = null;
    target.mTvYuanPrice = null;
    target.mTvPrice = null;
    target.mTvYuanPrice1 = null;
    target.mTvPrice1 = null;
    target.mGoodsTitle1 = null;
    target.ll_sharepic = null;

    // Removing the listeners stops taps that arrive after unbind from calling into the activity
    // through the captured target.
    view_ll_weixin.setOnClickListener(null);
    view_ll_weixin = null;
    view_ll_weixin_friend.setOnClickListener(null);
    view_ll_weixin_friend = null;
    view_ll_save_img.setOnClickListener(null);
    view_ll_save_img = null;
    view_ll_copy.setOnClickListener(null);
    view_ll_copy = null;
    view_ll_share.setOnClickListener(null);
    view_ll_share = null;
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_ll_weixin_card.setOnClickListener(null);
    view_ll_weixin_card = null;
  }
}
