/*
 * Shows a contact card for one team member. onCreate inflates the layout and lets ButterKnife fill
 * the view fields, and setData then fills those views from a list item. The fields stay null until
 * onCreate has run, so setData must be called after the dialog has been shown. Only the close icon
 * dismisses the card, since back-press and outside touches are disabled.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.model.ExpandableGroupChildItemModel;
import com.talvirio.pdk.utils.CircleImageView;
import com.talvirio.pdk.utils.OtherUtils;

public class WoDeTuiDuiCardDialog extends Dialog {

    Context context;
    @BindView(R.id.tv_card_name)
    TextView mTvCardName;
    @BindView(R.id.tv_card_team_name)
    TextView mTvCardTeamName;
    @BindView(R.id.tv_card_mobile)
    TextView mTvCardMobile;
    @BindView(R.id.tv_card_weixin)
    TextView mTvCardWeixin;
    @BindView(R.id.tv_card_copy_weixin)
    TextView mTvCardCopyWeixin;
    @BindView(R.id.iv_guanbi)
    ImageView mIvGuanbi;
    @BindView(R.id.iv_head_image)
    CircleImageView mIvHeadImage;

    public WoDeTuiDuiCardDialog(Context context) {
        super(context);
        this.context = context;
    }

    public WoDeTuiDuiCardDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tuandui_card);
        // Must follow setContentView, because the bindings look the views up in the window's decor
        // view and a missing required view throws.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setGravity(Gravity.CENTER);

        mIvGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(ExpandableGroupChildItemModel.ListBean model, int groupType) {
        Glide.with(context).load(model.getImage()).into(mIvHeadImage);
        mTvCardName.setText(model.getNickname());

        // groupType picks the team label: 0 and 2 are direct teams and 1 and 3 are indirect ones,
        // for the two director ranks. Any other value leaves the label as the layout set it.
        switch (groupType) {
            case 0:
                mTvCardTeamName.setText("你的直属运营总监团队");
                break;
            case 1:
                mTvCardTeamName.setText("你的间接运营总监团队");
                break;
            case 2:
                mTvCardTeamName.setText("你的直属高级总监团队");
                break;
            case 3:
                mTvCardTeamName.setText("你的间接高级总监团队");
                break;
            default:
                break;
        }
        mTvCardMobile.setText(model.getMobile());
        mTvCardWeixin.setText(model.getWeixin());

        // The copy button is hidden when the weixin text is empty or equals the "未设置" placeholder,
        // so a copy is offered only for a real value.
        if (TextUtils.isEmpty(mTvCardWeixin.getText()) ||
                "未设置".equals(mTvCardWeixin.getText())) {
            mTvCardCopyWeixin.setVisibility(View.GONE);
        } else {
            mTvCardCopyWeixin.setVisibility(View.VISIBLE);
        }

        // The listener copies model.getWeixin() rather than the view text. Calling setData again
        // replaces the listener with one bound to the new model.
        mTvCardCopyWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.copyToBoard1(model.getWeixin(), context, "复制成功");
            }
        });
    }
}
