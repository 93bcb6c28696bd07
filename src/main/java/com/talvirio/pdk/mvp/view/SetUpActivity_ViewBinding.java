/*
 * Binds SetUpActivity's views. The constructor looks up each view by id in the source tree, stores
 * eleven of them in the activity's fields, and gives twelve of them a debounced click listener
 * that forwards the clicked view to target.onClick. The clickable views are also kept in this
 * object's fields so unbind can detach their listeners later. Construct it once the layout is set;
 * unbind may then run once, and a second call throws.
 */
package com.talvirio.pdk.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for SetUpActivity.
 */
public class SetUpActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this to reject a second call.
   */
  private SetUpActivity target;

  /**
   * Each view_ field holds a view that was given a click listener, so unbind can remove it; for
   * the views with no matching activity field, these fields are the only reference kept.
   */
  private View view_tv_version;

  private View view_tv_mytutor;

  private View view_iv_hint_5;

  private View view_rl_bind_wechat;

  private View view_iv_back;

  private View view_rl_phone;

  private View view_rl_taobao_warrant;

  private View view_rl_push_warrant;

  private View view_rl_protocol;

  private View view_rl_logout;

  private View view_rl_quanxian;

  private View view_tv_quite;

  @UiThread
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set; a
    // required view that is not found makes the lookup throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the quoted text only names the field in that message.
    target.tvApplicationTime = Utils.findRequiredViewAsType(source, R.id.tv_application_time, "field 'tvApplicationTime'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTaobaoAuthorize = Utils.findRequiredViewAsType(source, R.id.tv_taobao_authorize, "field 'tvTaobaoAuthorize'", TextView.class);
    // Looked up once as a plain View so the same object can be both cast into the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onClick'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view_tv_version = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one from any such
    // listener is still being handled on the main thread, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the view itself, so onClick has to tell the twelve views apart from it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mytutor, "field 'tvMytutor' and method 'onClick'");
    target.tvMytutor = Utils.castView(view, R.id.tv_mytutor, "field 'tvMytutor'", RelativeLayout.class);
    view_tv_mytutor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hint_5, "field 'ivHint5' and method 'onClick'");
    target.ivHint5 = Utils.castView(view, R.id.iv_hint_5, "field 'ivHint5'", ImageView.class);
    view_iv_hint_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_wechat, "field 'rlBindWeChat' and method 'onClick'");
    target.rlBindWeChat = Utils.castView(view, R.id.rl_bind_wechat, "field 'rlBindWeChat'", RelativeLayout.class);
    view_rl_bind_wechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHint8 = Utils.findRequiredViewAsType(source, R.id.iv_hint_8, "field 'ivHint8'", ImageView.class);
    target.wxName = Utils.findRequiredViewAsType(source, R.id.wx_name, "field 'wxName'", TextView.class);
    // Bound as a plain View, so any view class with the topBar id is accepted.
    target.stateBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'stateBar'", View.class);
    // The views from here on get a listener but no activity field; the activity reaches them only
    // through onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    view_rl_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_taobao_warrant, "method 'onClick'");
    view_rl_taobao_warrant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push_warrant, "method 'onClick'");
    view_rl_push_warrant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_protocol, "method 'onClick'");
    view_rl_protocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onClick'");
    view_rl_logout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_quanxian, "method 'onClick'");
    view_rl_quanxian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quite, "method 'onClick'");
    view_tv_quite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this one so these references
   * get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetUpActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to its views so they are not held after unbind.
    target.tvApplicationTime = null;
    target.tvPhone = null;
    target.tvTaobaoAuthorize = null;
    target.tvVersion = null;
    target.tvMytutor = null;
    target.ivHint5 = null;
    target.tvNickName = null;
    target.rlBindWeChat = null;
    target.ivHint8 = null;
    target.wxName = null;
    target.stateBar = null;

    // Removing each listener drops the inner class, which holds the activity through target.
    view_tv_version.setOnClickListener(null);
    view_tv_version = null;
    view_tv_mytutor.setOnClickListener(null);
    view_tv_mytutor = null;
    view_iv_hint_5.setOnClickListener(null);
    view_iv_hint_5 = null;
    view_rl_bind_wechat.setOnClickListener(null);
    view_rl_bind_wechat = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_rl_phone.setOnClickListener(null);
    view_rl_phone = null;
    view_rl_taobao_warrant.setOnClickListener(null);
    view_rl_taobao_warrant = null;
    view_rl_push_warrant.setOnClickListener(null);
    view_rl_push_warrant = null;
    view_rl_protocol.setOnClickListener(null);
    view_rl_protocol = null;
    view_rl_logout.setOnClickListener(null);
    view_rl_logout = null;
    view_rl_quanxian.setOnClickListener(null);
    view_rl_quanxian = null;
    view_tv_quite.setOnClickListener(null);
    view_tv_quite = null;
  }
}
