/*
 * Fills twenty-nine view fields of Wo_fragment from its layout and nulls them in unbind. No
 * listeners are attached, so unbinding has nothing to detach. Several ids, such as tv_jisuan,
 * bt_tixian and iv_my_head, are also looked up by MineFragment's binding. Each binding searches
 * only the source it is given and checks only against its own field types.
 */
package com.talvirio.pdk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.grantland.widget.AutofitTextView;
import com.talvirio.pdk.R;

/**
 * Hand-written equivalent of the binding butterknife-compiler would generate for Wo_fragment.
 */
public class Wo_fragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets it to null so that a second unbind can be
   * detected.
   */
  private Wo_fragment target;

  /**
   * All twenty-nine ids must be present under source. The first missing or mistyped one throws
   * IllegalStateException, leaving the fields bound before it already set.
   */
  @UiThread
  public Wo_fragment_ViewBinding(Wo_fragment target, View source) {
    this.target = target;

    target.mTvPhonenumber = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'mTvPhonenumber'", TextView.class);
    target.mTvTixiannumber = Utils.findRequiredViewAsType(source, R.id.tv_tixiannumber, "field 'mTvTixiannumber'", TextView.class);
    target.mTvJisuan = Utils.findRequiredViewAsType(source, R.id.tv_jisuan, "field 'mTvJisuan'", TextView.class);
    // The view under this id must be an AutofitTextView or a subclass.
    target.mTvWaitJieSuan = Utils.findRequiredViewAsType(source, R.id.tv_wait_jie_suan, "field 'mTvWaitJieSuan'", AutofitTextView.class);
    target.mJsLlWodeNew = Utils.findRequiredViewAsType(source, R.id.js_ll_wode_new, "field 'mJsLlWodeNew'", LinearLayout.class);
    target.mTvTixian = Utils.findRequiredViewAsType(source, R.id.tv_tixian, "field 'mTvTixian'", TextView.class);
    target.mTxWodeNew = Utils.findRequiredViewAsType(source, R.id.tx_wode_new, "field 'mTxWodeNew'", LinearLayout.class);
    target.mLlTopMyself = Utils.findRequiredViewAsType(source, R.id.ll_top_myself, "field 'mLlTopMyself'", LinearLayout.class);
    target.mTvWechatName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'mTvWechatName'", TextView.class);
    target.mTvTixianJine = Utils.findRequiredViewAsType(source, R.id.tv_tixian_jine, "field 'mTvTixianJine'", TextView.class);
    // Typed as ImageView here, while MineFragment's binding casts the same id to RoundedImageView.
    target.mIvMyHead = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'mIvMyHead'", ImageView.class);
    target.ivShenfen = Utils.findRequiredViewAsType(source, R.id.iv_shenfen, "field 'ivShenfen'", ImageView.class);
    target.tvMyTuimi = Utils.findRequiredViewAsType(source, R.id.tv_my_tuimi, "field 'tvMyTuimi'", TextView.class);
    // This view must be a Button even though the id starts with iv; the cast follows the field
    // type, not the id's name.
    target.ivDuihuan = Utils.findRequiredViewAsType(source, R.id.iv_duihuan, "field 'ivDuihuan'", Button.class);
    target.go_mall = Utils.findRequiredViewAsType(source, R.id.go_mall, "field 'go_mall'", Button.class);
    target.mLlAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'mLlAbout'", LinearLayout.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mLlKeFu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'mLlKeFu'", LinearLayout.class);
    target.mLlContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'mLlContact'", LinearLayout.class);
    // For this fragment, bt_tixian must be an ImageView or a subclass.
    target.mBtTixian = Utils.findRequiredViewAsType(source, R.id.bt_tixian, "field 'mBtTixian'", ImageView.class);
    target.mLlWaitJieSuan = Utils.findRequiredViewAsType(source, R.id.ll_wait_jie_suan, "field 'mLlWaitJieSuan'", LinearLayout.class);
    target.llJiesuan = Utils.findRequiredViewAsType(source, R.id.ll_jiesuan, "field 'llJiesuan'", LinearLayout.class);
    target.llMyInfo = Utils.findRequiredViewAsType(source, R.id.ll_my_info, "field 'llMyInfo'", LinearLayout.class);
    target.mRlLiushui = Utils.findRequiredViewAsType(source, R.id.rl_liushui, "field 'mRlLiushui'", RelativeLayout.class);
    target.r_fav = Utils.findRequiredViewAsType(source, R.id.r_fav, "field 'r_fav'", RelativeLayout.class);
    target.ivSfBg = Utils.findRequiredViewAsType(source, R.id.iv_sf_bg, "field 'ivSfBg'", ImageView.class);
    target.iv_xiazai_switch = Utils.findRequiredViewAsType(source, R.id.iv_xiazai_switch, "field 'iv_xiazai_switch'", ImageView.class);
    target.tvYaoqingCode = Utils.findRequiredViewAsType(source, R.id.tv_yaoqing_code, "field 'tvYaoqingCode'", TextView.class);
    target.llTuisongSetting = Utils.findRequiredViewAsType(source, R.id.ll_tuisong_setting, "field 'llTuisongSetting'", LinearLayout.class);
  }

  /**
   * One-shot: the first call nulls every field, and a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    Wo_fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in binding order. Afterwards the fragment's view fields are null and must
    // not be read until a new binding is made.
    target.mTvPhonenumber = null;
    target.mTvTixiannumber = null;
    target.mTvJisuan = null;
    target.mTvWaitJieSuan = null;
    target.mJsLlWodeNew = null;
    target.mTvTixian = null;
    target.mTxWodeNew = null;
    target.mLlTopMyself = null;
    target.mTvWechatName = null;
    target.mTvTixianJine = null;
    target.mIvMyHead = null;
    target.ivShenfen = null;
    target.tvMyTuimi = null;
    target.ivDuihuan = null;
    target.go_mall = null;
    target.mLlAbout = null;
    target.mTvVersion = null;
    target.mLlKeFu = null;
    target.mLlContact = null;
    target.mBtTixian = null;
    target.mLlWaitJieSuan = null;
    target.llJiesuan = null;
    target.llMyInfo = null;
    target.mRlLiushui = null;
    target.r_fav = null;
    target.ivSfBg = null;
    target.iv_xiazai_switch = null;
    target.tvYaoqingCode = null;
    target.llTuisongSetting = null;
  }
}
