/*
 * Connects MallAddressAddActivity's view fields to the views in its layout. The constructor looks
 * up each id under the given root, checks its type and assigns it to the matching activity field.
 * unbind sets the same fields back to null. An instance is used once: after unbind the target is
 * gone, and a second unbind throws.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for MallAddressAddActivity.
 */
public class MallAddressAddActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The state check in unbind uses this to detect a repeated call.
   */
  private MallAddressAddActivity target;

  @UiThread
  public MallAddressAddActivity_ViewBinding(MallAddressAddActivity target) {
    // The window's decor view is used as the search root, so setContentView must already have run
    // or the lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallAddressAddActivity_ViewBinding(MallAddressAddActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception whose message names the field if the id is missing from the
    // layout or the view is not of the stated class. This happens before any later field is
    // assigned.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llProvince = Utils.findRequiredViewAsType(source, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.llCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    target.llAddAddress = Utils.findRequiredViewAsType(source, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.etProvince = Utils.findRequiredViewAsType(source, R.id.et_province, "field 'etProvince'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'etCountry'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAddressAddActivity target = this.target;
    // A second call fails fast instead of silently nulling fields that may belong to a new
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference keeps the activity from holding views past the unbind point.
    target.llBack = null;
    target.llProvince = null;
    target.llCity = null;
    target.llCountry = null;
    target.llAddAddress = null;
    target.etName = null;
    target.etPhone = null;
    target.etDetailAddress = null;
    target.etProvince = null;
    target.etCity = null;
    target.etCountry = null;
    target.tvSave = null;
  }
}
