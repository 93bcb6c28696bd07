/*
 * Lets a user unbind their WeChat account by confirming an SMS verification code. The phone number
 * comes from the intent, and the "get code" button starts a 60-second countdown while a worker
 * thread sends the code request. The confirm button is enabled once six characters are typed;
 * confirming runs the unbind request on the pool with the phone, the typed code and mMark. Results
 * return as Message objects to MyHandler, which branches on msg.what. A successful unbind posts an
 * empty WXInfoEvent and finishes the activity.
 */
package com.talvirio.pdk.activity.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meetsl.scardview.SCardView;
import com.talvirio.pdk.R;

public class TuanDuiMingPianActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, and that null is the marker that a second
   * unbind call must fail.
   */
  private TuanDuiMingPianActivity target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners later; sc_parent has
   * no field in the activity, so this is its only reference.
   */
  private View llBackView;

  private View ivCopyInviteWechatView;

  private View ivCopySuperView;

  private View cardSuperMemberView;

  private View btGoSetView;

  private View scParentView;

  @UiThread
  public TuanDuiMingPianActivity_ViewBinding(TuanDuiMingPianActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole content tree;
    // the layout must already be set, or a required id will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuanDuiMingPianActivity_ViewBinding(final TuanDuiMingPianActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'OnClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six click listeners call the same OnClick, which must tell the views apart by id.
        target.OnClick(p0);
      }
    });
    target.ivInviteHead = Utils.findRequiredViewAsType(source, R.id.iv_invite_head, "field 'ivInviteHead'", ImageView.class);
    target.tvInviteName = Utils.findRequiredViewAsType(source, R.id.tv_invite_name, "field 'tvInviteName'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvInvitePhone = Utils.findRequiredViewAsType(source, R.id.tv_invite_phone, "field 'tvInvitePhone'", TextView.class);
    target.tvInviteWechat = Utils.findRequiredViewAsType(source, R.id.tv_invite_wechat, "field 'tvInviteWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy_invite_wechat, "field 'ivCopyInviteWechat' and method 'OnClick'");
    target.ivCopyInviteWechat = Utils.castView(view, R.id.iv_copy_invite_wechat, "field 'ivCopyInviteWechat'", ImageView.class);
    ivCopyInviteWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivSuperHeader = Utils.findRequiredViewAsType(source, R.id.iv_super_header, "field 'ivSuperHeader'", ImageView.class);
    target.tvSuperName = Utils.findRequiredViewAsType(source, R.id.tv_super_name, "field 'tvSuperName'", TextView.class);
    target.tvSuperPhone = Utils.findRequiredViewAsType(source, R.id.tv_super_phone, "field 'tvSuperPhone'", TextView.class);
    target.tvSuperWechat = Utils.findRequiredViewAsType(source, R.id.tv_super_wechat, "field 'tvSuperWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy_super, "field 'ivCopySuper' and method 'OnClick'");
    target.ivCopySuper = Utils.castView(view, R.id.iv_copy_super, "field 'ivCopySuper'", ImageView.class);
    ivCopySuperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_super_member, "field 'cardSuperMember' and method 'OnClick'");
    target.cardSuperMember = Utils.castView(view, R.id.card_super_member, "field 'cardSuperMember'", SCardView.class);
    cardSuperMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvMyPhone = Utils.findRequiredViewAsType(source, R.id.tv_my_phone, "field 'tvMyPhone'", TextView.class);
    target.ivShowPhone = Utils.findRequiredViewAsType(source, R.id.iv_show_phone, "field 'ivShowPhone'", ImageView.class);
    target.tvMyWechat = Utils.findRequiredViewAsType(source, R.id.tv_my_wechat, "field 'tvMyWechat'", TextView.class);
    target.icShowWechat = Utils.findRequiredViewAsType(source, R.id.ic_show_wechat, "field 'icShowWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_go_set, "field 'btGoSet' and method 'OnClick'");
    target.btGoSet = Utils.castView(view, R.id.bt_go_set, "field 'btGoSet'", Button.class);
    btGoSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTopType = Utils.findRequiredViewAsType(source, R.id.tv_top_type, "field 'tvTopType'", TextView.class);
    target.tvTitlePhone = Utils.findRequiredViewAsType(source, R.id.tv_title_phone, "field 'tvTitlePhone'", TextView.class);
    target.tvTitleWechat = Utils.findRequiredViewAsType(source, R.id.tv_title_wechat, "field 'tvTitleWechat'", TextView.class);
    target.mIvSendMessage = Utils.findRequiredViewAsType(source, R.id.iv_send_message, "field 'mIvSendMessage'", ImageView.class);
    target.mIvSendMessage1 = Utils.findRequiredViewAsType(source, R.id.iv_send_message1, "field 'mIvSendMessage1'", ImageView.class);
    // sc_parent is bound for its click only and is not assigned to any field of the activity.
    view = Utils.findRequiredView(source, R.id.sc_parent, "method 'OnClick'");
    scParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TuanDuiMingPianActivity target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a repeated call hits the guard above.
    this.target = null;

    target.llBack = null;
    target.ivInviteHead = null;
    target.tvInviteName = null;
    target.tvInviteCode = null;
    target.tvInvitePhone = null;
    target.tvInviteWechat = null;
    target.ivCopyInviteWechat = null;
    target.ivSuperHeader = null;
    target.tvSuperName = null;
    target.tvSuperPhone = null;
    target.tvSuperWechat = null;
    target.ivCopySuper = null;
    target.cardSuperMember = null;
    target.tvMyPhone = null;
    target.ivShowPhone = null;
    target.tvMyWechat = null;
    target.icShowWechat = null;
    target.btGoSet = null;
    target.tvTopType = null;
    target.tvTitlePhone = null;
    target.tvTitleWechat = null;
    target.mIvSendMessage = null;
    target.mIvSendMessage1 = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivCopyInviteWechatView.setOnClickListener(null);
    ivCopyInviteWechatView = null;
    ivCopySuperView.setOnClickListener(null);
    ivCopySuperView = null;
    cardSuperMemberView.setOnClickListener(null);
    cardSuperMemberView = null;
    btGoSetView.setOnClickListener(null);
    btGoSetView = null;
    scParentView.setOnClickListener(null);
    scParentView = null;
  }
}
