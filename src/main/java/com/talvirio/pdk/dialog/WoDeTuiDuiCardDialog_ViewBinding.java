/*
 * Connects WoDeTuiDuiCardDialog's annotated fields to the views of its content layout and later
 * clears them. ButterKnife.bind(dialog) resolves to this class and calls the two-argument
 * constructor with the dialog's decor view. unbind releases the references and may run only once
 * per binding.
 */
package com.talvirio.pdk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.CircleImageView;

public class WoDeTuiDuiCardDialog_ViewBinding implements Unbinder {
  private WoDeTuiDuiCardDialog target;

  @UiThread
  public WoDeTuiDuiCardDialog_ViewBinding(WoDeTuiDuiCardDialog target) {
    // Uses the decor view as the root, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDeTuiDuiCardDialog_ViewBinding(WoDeTuiDuiCardDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type. The quoted field name goes into that error message.
    target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
    target.mTvCardTeamName = Utils.findRequiredViewAsType(source, R.id.tv_card_team_name, "field 'mTvCardTeamName'", TextView.class);
    target.mTvCardMobile = Utils.findRequiredViewAsType(source, R.id.tv_card_mobile, "field 'mTvCardMobile'", TextView.class);
    target.mTvCardWeixin = Utils.findRequiredViewAsType(source, R.id.tv_card_weixin, "field 'mTvCardWeixin'", TextView.class);
    target.mTvCardCopyWeixin = Utils.findRequiredViewAsType(source, R.id.tv_card_copy_weixin, "field 'mTvCardCopyWeixin'", TextView.class);
    target.mIvGuanbi = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'mIvGuanbi'", ImageView.class);
    target.mIvHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'mIvHeadImage'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDeTuiDuiCardDialog target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCardName = null;
    target.mTvCardTeamName = null;
    target.mTvCardMobile = null;
    target.mTvCardWeixin = null;
    target.mTvCardCopyWeixin = null;
    target.mIvGuanbi = null;
    target.mIvHeadImage = null;
  }
}
