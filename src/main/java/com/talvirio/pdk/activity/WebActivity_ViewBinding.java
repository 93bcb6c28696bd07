/*
 * Looks up each view of WebActivity by ID under a root view, stores it in the matching field of
 * the activity, and sets all of them back to null on unbind. The one-argument constructor uses the
 * window's decor view as the root, so it works only after the activity's layout is set. Each
 * lookup uses ButterKnife's Utils.findRequiredViewAsType, which throws when the ID is not found or
 * the view is not of the requested class; its message names the field. unbind works once: a second
 * call throws IllegalStateException.
 */
package com.talvirio.pdk.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as cleared.
   */
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Uses the whole window as the search root, so every ID below must be somewhere in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    // The target is stored before the lookups. If a required view is missing, the constructor
    // throws before any later field is assigned.
    this.target = target;

    // The quoted string is used only to name the field in the exception thrown when the view is
    // missing or has the wrong class.
    target.mIvOneRowPic = Utils.findRequiredViewAsType(source, R.id.iv_one_row_pic, "field 'mIvOneRowPic'", ImageView.class);
    target.mTvOneTowRowYouhui = Utils.findRequiredViewAsType(source, R.id.tv_one_tow_row_youhui, "field 'mTvOneTowRowYouhui'", TextView.class);
    target.mTvOneTowRowTitle = Utils.findRequiredViewAsType(source, R.id.tv_one_tow_row_title, "field 'mTvOneTowRowTitle'", TextView.class);
    target.mTvOneThreeRowCount = Utils.findRequiredViewAsType(source, R.id.tv_one_three_row_count, "field 'mTvOneThreeRowCount'", TextView.class);
    target.mTvOneFourRowQhj = Utils.findRequiredViewAsType(source, R.id.tv_one_four_row_qhj, "field 'mTvOneFourRowQhj'", TextView.class);
    target.mTvOneFourRowQef = Utils.findRequiredViewAsType(source, R.id.tv_one_four_row_qef, "field 'mTvOneFourRowQef'", TextView.class);
    target.mTvOneFiveRowWenan = Utils.findRequiredViewAsType(source, R.id.tv_one_five_row_wenan, "field 'mTvOneFiveRowWenan'", TextView.class);
    target.mTvOneSixRowStartTime = Utils.findRequiredViewAsType(source, R.id.tv_one_six_row_startTime, "field 'mTvOneSixRowStartTime'", TextView.class);
    target.mIvOneSevenRowXcxm = Utils.findRequiredViewAsType(source, R.id.iv_one_seven_row_xcxm, "field 'mIvOneSevenRowXcxm'", ImageView.class);
    target.mLlSharepicFirst = Utils.findRequiredViewAsType(source, R.id.ll_sharepic_first, "field 'mLlSharepicFirst'", LinearLayout.class);
    target.mIvTwoOneRow = Utils.findRequiredViewAsType(source, R.id.iv_two_one_row, "field 'mIvTwoOneRow'", ImageView.class);
    target.mIvTwoTwoRowOne = Utils.findRequiredViewAsType(source, R.id.iv_two_two_row_one, "field 'mIvTwoTwoRowOne'", ImageView.class);
    target.mIvTwoTwoRowTwo = Utils.findRequiredViewAsType(source, R.id.iv_two_two_row_two, "field 'mIvTwoTwoRowTwo'", ImageView.class);
    target.mLlTwoTwoRow = Utils.findRequiredViewAsType(source, R.id.ll_two_two_row, "field 'mLlTwoTwoRow'", LinearLayout.class);
    target.mIvTwoThreeRowOne = Utils.findRequiredViewAsType(source, R.id.iv_two_three_row_one, "field 'mIvTwoThreeRowOne'", ImageView.class);
    target.mIvTwoThreeRowTwo = Utils.findRequiredViewAsType(source, R.id.iv_two_three_row_two, "field 'mIvTwoThreeRowTwo'", ImageView.class);
    target.mLlTwoThreeRow = Utils.findRequiredViewAsType(source, R.id.ll_two_three_row, "field 'mLlTwoThreeRow'", LinearLayout.class);
    target.mIvTwoThreeRowNoPic = Utils.findRequiredViewAsType(source, R.id.iv_two_three_row_no_pic, "field 'mIvTwoThreeRowNoPic'", ImageView.class);
    target.mTvTwoFourRowWenan = Utils.findRequiredViewAsType(source, R.id.tv_two_four_row_wenan, "field 'mTvTwoFourRowWenan'", TextView.class);
    target.mTvTwoFiveRowStartTime = Utils.findRequiredViewAsType(source, R.id.tv_two_five_row_startTime, "field 'mTvTwoFiveRowStartTime'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvTwoSixRowXcxm = Utils.findRequiredViewAsType(source, R.id.iv_two_six_row_xcxm, "field 'mIvTwoSixRowXcxm'", ImageView.class);
    target.mLlSharepicTwo = Utils.findRequiredViewAsType(source, R.id.ll_sharepic_two, "field 'mLlSharepicTwo'", LinearLayout.class);
    target.mIvProPicture = Utils.findRequiredViewAsType(source, R.id.iv_pro_picture, "field 'mIvProPicture'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The field name and the view ID differ here: mIvErweima is bound to R.id.iv_ewm.
    target.mIvErweima = Utils.findRequiredViewAsType(source, R.id.iv_ewm, "field 'mIvErweima'", ImageView.class);
    target.mLlPriceShare = Utils.findRequiredViewAsType(source, R.id.ll_price_share, "field 'mLlPriceShare'", LinearLayout.class);
    target.ll_sx = Utils.findRequiredViewAsType(source, R.id.ll_sx, "field 'll_sx'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before the views are released, so the null check
    // turns any repeated unbind into an IllegalStateException.
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views. Any later read of
    // these fields in WebActivity gets null.
    target.mIvOneRowPic = null;
    target.mTvOneTowRowYouhui = null;
    target.mTvOneTowRowTitle = null;
    target.mTvOneThreeRowCount = null;
    target.mTvOneFourRowQhj = null;
    target.mTvOneFourRowQef = null;
    target.mTvOneFiveRowWenan = null;
    target.mTvOneSixRowStartTime = null;
    target.mIvOneSevenRowXcxm = null;
    target.mLlSharepicFirst = null;
    target.mIvTwoOneRow = null;
    target.mIvTwoTwoRowOne = null;
    target.mIvTwoTwoRowTwo = null;
    target.mLlTwoTwoRow = null;
    target.mIvTwoThreeRowOne = null;
    target.mIvTwoThreeRowTwo = null;
    target.mLlTwoThreeRow = null;
    target.mIvTwoThreeRowNoPic = null;
    target.mTvTwoFourRowWenan = null;
    target.mTvTwoFiveRowStartTime = null;
    target.mTvPrice = null;
    target.mIvTwoSixRowXcxm = null;
    target.mLlSharepicTwo = null;
    target.mIvProPicture = null;
    target.mTvContent = null;
    target.mIvErweima = null;
    target.mLlPriceShare = null;
    target.ll_sx = null;
  }
}
