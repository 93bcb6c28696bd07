/*
 * Binds QuanXianSheZhiActivity to its layout: the constructor fills nine tv_ju_* text fields and
 * rl_alipay, then sets a debouncing listener on ten views, iv_back and nine rl_* rows, which all
 * forward to the single onClick. unbind reverses this, first nulling the activity's fields and
 * then detaching and forgetting each stored view. Lookup order matters only on failure: a missing
 * id throws at that step, and the fields and listeners set before it stay in place.
 */
package com.talvirio.pdk.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for QuanXianSheZhiActivity.
 */
public class QuanXianSheZhiActivity_ViewBinding implements Unbinder {
  private QuanXianSheZhiActivity target;

  /**
   * One field per clickable view, kept so unbind can detach each listener; of the rows, only
   * rl_alipay also has an activity field.
   */
  private View view_iv_back;

  private View view_rl_weixin;

  private View view_rl_taobao;

  private View view_rl_jingdong;

  private View view_rl_youmeng;

  private View view_rl_guanggao;

  private View view_rl_getui;

  private View view_rl_geyan;

  private View view_rl_qiyu;

  private View view_rl_alipay;

  @UiThread
  public QuanXianSheZhiActivity_ViewBinding(QuanXianSheZhiActivity target) {
    // Searches the whole decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuanXianSheZhiActivity_ViewBinding(final QuanXianSheZhiActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, and names the field
    // in the message.
    target.tv_ju_weixin = Utils.findRequiredViewAsType(source, R.id.tv_ju_weixin, "field 'tv_ju_weixin'", TextView.class);
    target.tv_ju_jingdong = Utils.findRequiredViewAsType(source, R.id.tv_ju_jingdong, "field 'tv_ju_jingdong'", TextView.class);
    target.tv_ju_taobao = Utils.findRequiredViewAsType(source, R.id.tv_ju_taobao, "field 'tv_ju_taobao'", TextView.class);
    target.tv_ju_youmeng = Utils.findRequiredViewAsType(source, R.id.tv_ju_youmeng, "field 'tv_ju_youmeng'", TextView.class);
    target.tv_ju_guanggao = Utils.findRequiredViewAsType(source, R.id.tv_ju_guanggao, "field 'tv_ju_guanggao'", TextView.class);
    target.tv_ju_getui = Utils.findRequiredViewAsType(source, R.id.tv_ju_getui, "field 'tv_ju_getui'", TextView.class);
    target.tv_ju_geyan = Utils.findRequiredViewAsType(source, R.id.tv_ju_geyan, "field 'tv_ju_geyan'", TextView.class);
    target.tv_ju_qiyu = Utils.findRequiredViewAsType(source, R.id.tv_ju_qiyu, "field 'tv_ju_qiyu'", TextView.class);
    target.tv_ju_alipay = Utils.findRequiredViewAsType(source, R.id.tv_ju_alipay, "field 'tv_ju_alipay'", TextView.class);
    // rl_alipay is bound here as a field and again below as a click view; both lookups return the
    // same view, so the activity's field and the listener refer to one view object.
    target.rl_alipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rl_alipay'", RelativeLayout.class);
    // Every clickable view forwards to onClick with itself as the argument, so onClick must branch
    // on the view id; a new row needs its own lookup here, a field, and a matching release in
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixin, "method 'onClick'");
    view_rl_weixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_taobao, "method 'onClick'");
    view_rl_taobao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jingdong, "method 'onClick'");
    view_rl_jingdong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_youmeng, "method 'onClick'");
    view_rl_youmeng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guanggao, "method 'onClick'");
    view_rl_guanggao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_getui, "method 'onClick'");
    view_rl_getui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_geyan, "method 'onClick'");
    view_rl_geyan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qiyu, "method 'onClick'");
    view_rl_qiyu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last listener; rl_alipay's activity field was already set above, so this lookup only
    // registers the click.
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onClick'");
    view_rl_alipay = view;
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
    QuanXianSheZhiActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind once; clearing
    // this.target before the fields means a failure later in unbind still leaves the binding
    // marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ju_weixin = null;
    target.tv_ju_jingdong = null;
    target.tv_ju_taobao = null;
    target.tv_ju_youmeng = null;
    target.tv_ju_guanggao = null;
    target.tv_ju_getui = null;
    target.tv_ju_geyan = null;
    target.tv_ju_qiyu = null;
    target.tv_ju_alipay = null;
    // rl_alipay's field is cleared here, while its listener is removed below through
    // view_rl_alipay.
    target.rl_alipay = null;

    // Detaching each listener stops the views from calling back into the activity after unbind;
    // the view fields are then nulled so the binding holds no views.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_rl_weixin.setOnClickListener(null);
    view_rl_weixin = null;
    view_rl_taobao.setOnClickListener(null);
    view_rl_taobao = null;
    view_rl_jingdong.setOnClickListener(null);
    view_rl_jingdong = null;
    view_rl_youmeng.setOnClickListener(null);
    view_rl_youmeng = null;
    view_rl_guanggao.setOnClickListener(null);
    view_rl_guanggao = null;
    view_rl_getui.setOnClickListener(null);
    view_rl_getui = null;
    view_rl_geyan.setOnClickListener(null);
    view_rl_geyan = null;
    view_rl_qiyu.setOnClickListener(null);
    view_rl_qiyu = null;
    view_rl_alipay.setOnClickListener(null);
    view_rl_alipay = null;
  }
}
