/*
 * Connects ShareNewActivity's layout to its fields and its click handler. The constructor looks up
 * each view by resource id under a source view and stores the typed reference in the activity's
 * field. For seventeen clickable views it also installs a debouncing listener that forwards to the
 * activity's onViewClicked, and keeps the view in a private view_ field. unbind later uses those
 * fields to detach the listeners and null everything. Construction must follow the activity's
 * content view, and unbind may run only once, since a second call throws.
 */
package com.talvirio.pdk.activity.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for ShareNewActivity.
 */
public class ShareNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it; unbind's null check
   * reads it to detect a repeated call.
   */
  private ShareNewActivity target;

  /**
   * Kept apart from target.imgCopy because unbind nulls the activity's fields first and still
   * needs this handle to detach the listener.
   */
  private View view_img_copy;

  private View view_iv_picture;

  private View view_iv_select;

  private View view_ll_show_xiazai;

  private View view_ll_show_yaoqingma;

  private View view_ll_show_yongjin;

  private View view_ll_show_yaoqingma_v2;

  /**
   * ll_back and the other views below have no activity field at all, so these references are
   * unbind's only handle for clearing their listeners.
   */
  private View view_ll_back;

  private View view_ll_copy;

  private View view_ll_cb;

  private View view_ll_cb1;

  private View view_ll_save_img;

  private View view_ll_weixin;

  private View view_ll_weixin_friend;

  private View view_ll_share_mini;

  private View view_btn_update_theme;

  private View view_img_edit;

  /**
   * Uses the window's decor view as the search root, so every id below must already be in the
   * layout set on the activity. Calling this before the content view exists makes the first lookup
   * throw IllegalStateException.
   */
  @UiThread
  public ShareNewActivity_ViewBinding(ShareNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each lookup throws IllegalStateException, naming the quoted field
   * or method, if the id is absent under source or the view is not of the requested class. A
   * layout change that drops or retypes one of these ids therefore fails here instead of leaving a
   * null field.
   */
  @UiThread
  public ShareNewActivity_ViewBinding(final ShareNewActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the field cast, the saved handle and the listener all
    // refer to the same lookup.
    View view;
    target.mIvShareType = Utils.findRequiredViewAsType(source, R.id.iv_share_type, "field 'mIvShareType'", ImageView.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_yuan_price1 = Utils.findRequiredViewAsType(source, R.id.tv_yuan_price1, "field 'tv_yuan_price1'", TextView.class);
    // The _v2 views are fetched alongside their plain counterparts, and every lookup is required.
    // The layout must therefore contain both sets of ids, whichever one the activity shows.
    target.iv_share_type_v2 = Utils.findRequiredViewAsType(source, R.id.iv_share_type_v2, "field 'iv_share_type_v2'", ImageView.class);
    target.iv_presale_v2 = Utils.findRequiredViewAsType(source, R.id.iv_presale_v2, "field 'iv_presale_v2'", ImageView.class);
    target.tv_price_v2 = Utils.findRequiredViewAsType(source, R.id.tv_price_v2, "field 'tv_price_v2'", TextView.class);
    target.tv_yuan_price_v2 = Utils.findRequiredViewAsType(source, R.id.tv_yuan_price_v2, "field 'tv_yuan_price_v2'", TextView.class);
    target.cl_header = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'cl_header'", RelativeLayout.class);
    target.goods_title1 = Utils.findRequiredViewAsType(source, R.id.goods_title1, "field 'goods_title1'", TextView.class);
    // A view that is both a field and a click target is fetched once and then cast. A type
    // mismatch is reported against the field, and the listener still goes on that same object.
    view = Utils.findRequiredView(source, R.id.img_copy, "field 'imgCopy' and method 'onViewClicked'");
    target.imgCopy = Utils.castView(view, R.id.img_copy, "field 'imgCopy'", ImageView.class);
    view_img_copy = view;
    // DebouncingOnClickListener drops clicks that arrive before its shared enabled flag is reset
    // on the main thread, so two quick taps on bound views reach the handler once. The anonymous
    // class captures the final target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seventeen listeners call the same method with the clicked view. That view is the
        // handler's only way to tell which control fired, so its dispatch has to recognise every
        // id wired here.
        target.onViewClicked(p0);
      }
    });
    // These three icons are bound as plain fields with no listener; the clickable ll_show_ layouts
    // are bound separately further down.
    target.ivShowXiazai = Utils.findRequiredViewAsType(source, R.id.iv_show_xiazai, "field 'ivShowXiazai'", ImageView.class);
    target.ivShowYaoqingma = Utils.findRequiredViewAsType(source, R.id.iv_show_yaoqingma, "field 'ivShowYaoqingma'", ImageView.class);
    target.ivShowYongjin = Utils.findRequiredViewAsType(source, R.id.iv_show_yongjin, "field 'ivShowYongjin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_picture, "field 'iv_picture' and method 'onViewClicked'");
    target.iv_picture = Utils.castView(view, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    view_iv_picture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    view_iv_select = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_show_yaoqingma_v2 = Utils.findRequiredViewAsType(source, R.id.iv_show_yaoqingma_v2, "field 'iv_show_yaoqingma_v2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_show_xiazai, "field 'llShowXiazai' and method 'onViewClicked'");
    target.llShowXiazai = Utils.castView(view, R.id.ll_show_xiazai, "field 'llShowXiazai'", LinearLayout.class);
    view_ll_show_xiazai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_yaoqingma, "field 'llShowYaoqingma' and method 'onViewClicked'");
    target.llShowYaoqingma = Utils.castView(view, R.id.ll_show_yaoqingma, "field 'llShowYaoqingma'", LinearLayout.class);
    view_ll_show_yaoqingma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_yongjin, "field 'llShowYongjin' and method 'onViewClicked'");
    target.llShowYongjin = Utils.castView(view, R.id.ll_show_yongjin, "field 'llShowYongjin'", LinearLayout.class);
    view_ll_show_yongjin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_yaoqingma_v2, "field 'll_show_yaoqingma_v2' and method 'onViewClicked'");
    target.ll_show_yaoqingma_v2 = Utils.castView(view, R.id.ll_show_yaoqingma_v2, "field 'll_show_yaoqingma_v2'", LinearLayout.class);
    view_ll_show_yaoqingma_v2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvIconQhj = Utils.findRequiredViewAsType(source, R.id.tv_icon_qhj, "field 'mTvIconQhj'", TextView.class);
    target.tvYugu = Utils.findRequiredViewAsType(source, R.id.tv_yugu, "field 'tvYugu'", TextView.class);
    target.tv_icon_qhj_v2 = Utils.findRequiredViewAsType(source, R.id.tv_icon_qhj_v2, "field 'tv_icon_qhj_v2'", TextView.class);
    target.rv_banner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'rv_banner'", RecyclerView.class);
    target.mRvYhq = Utils.findRequiredViewAsType(source, R.id.rv_yhq, "field 'mRvYhq'", RelativeLayout.class);
    target.mRvTishi = Utils.findRequiredViewAsType(source, R.id.rv_tishi, "field 'mRvTishi'", RelativeLayout.class);
    target.ll_tip_top = Utils.findRequiredViewAsType(source, R.id.ll_tip_top, "field 'll_tip_top'", LinearLayout.class);
    target.ll_tip_top_v2 = Utils.findRequiredViewAsType(source, R.id.ll_tip_top_v2, "field 'll_tip_top_v2'", LinearLayout.class);
    target.ll_sharepic_mall = Utils.findRequiredViewAsType(source, R.id.ll_sharepic_mall, "field 'll_sharepic_mall'", LinearLayout.class);
    // Bound only for its click: the description names just the method, and no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view_ll_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy, "method 'onViewClicked'");
    view_ll_copy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb, "method 'onViewClicked'");
    view_ll_cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cb1, "method 'onViewClicked'");
    view_ll_cb1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save_img, "method 'onViewClicked'");
    view_ll_save_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'onViewClicked'");
    view_ll_weixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin_friend, "method 'onViewClicked'");
    view_ll_weixin_friend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_mini, "method 'onViewClicked'");
    view_ll_share_mini = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_theme, "method 'onViewClicked'");
    view_btn_update_theme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit, "method 'onViewClicked'");
    view_img_edit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Copies the target to a local and nulls this.target before clearing anything. A second call
   * then hits the null check and throws "Bindings already cleared." instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the view tree be released even if the activity object
    // outlives it. This list has to mirror the constructor, or a field added there keeps its view
    // alive.
    target.mIvShareType = null;
    target.tv_price1 = null;
    target.tv_yuan_price1 = null;
    target.iv_share_type_v2 = null;
    target.iv_presale_v2 = null;
    target.tv_price_v2 = null;
    target.tv_yuan_price_v2 = null;
    target.cl_header = null;
    target.goods_title1 = null;
    target.imgCopy = null;
    target.ivShowXiazai = null;
    target.ivShowYaoqingma = null;
    target.ivShowYongjin = null;
    target.iv_picture = null;
    target.iv_select = null;
    target.iv_show_yaoqingma_v2 = null;
    target.llShowXiazai = null;
    target.llShowYaoqingma = null;
    target.llShowYongjin = null;
    target.ll_show_yaoqingma_v2 = null;
    target.mTvIconQhj = null;
    target.tvYugu = null;
    target.tv_icon_qhj_v2 = null;
    target.rv_banner = null;
    target.mRvYhq = null;
    target.mRvTishi = null;
    target.ll_tip_top = null;
    target.ll_tip_top_v2 = null;
    target.ll_sharepic_mall = null;

    // Detaching each listener drops the view's hold on the anonymous listener and, through it, on
    // the activity. The handle fields are then nulled so this binding keeps no views either.
    view_img_copy.setOnClickListener(null);
    view_img_copy = null;
    view_iv_picture.setOnClickListener(null);
    view_iv_picture = null;
    view_iv_select.setOnClickListener(null);
    view_iv_select = null;
    view_ll_show_xiazai.setOnClickListener(null);
    view_ll_show_xiazai = null;
    view_ll_show_yaoqingma.setOnClickListener(null);
    view_ll_show_yaoqingma = null;
    view_ll_show_yongjin.setOnClickListener(null);
    view_ll_show_yongjin = null;
    view_ll_show_yaoqingma_v2.setOnClickListener(null);
    view_ll_show_yaoqingma_v2 = null;
    view_ll_back.setOnClickListener(null);
    view_ll_back = null;
    view_ll_copy.setOnClickListener(null);
    view_ll_copy = null;
    view_ll_cb.setOnClickListener(null);
    view_ll_cb = null;
    view_ll_cb1.setOnClickListener(null);
    view_ll_cb1 = null;
    view_ll_save_img.setOnClickListener(null);
    view_ll_save_img = null;
    view_ll_weixin.setOnClickListener(null);
    view_ll_weixin = null;
    view_ll_weixin_friend.setOnClickListener(null);
    view_ll_weixin_friend = null;
    view_ll_share_mini.setOnClickListener(null);
    view_ll_share_mini = null;
    view_btn_update_theme.setOnClickListener(null);
    view_btn_update_theme = null;
    view_img_edit.setOnClickListener(null);
    view_img_edit = null;
  }
}
