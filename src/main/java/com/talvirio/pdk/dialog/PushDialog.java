/*
 * Shows a non-cancelable image popup loaded with Glide; tapping the image opens WebActivity on the
 * stored url, and the close button simply closes the popup. Each button first notifies mListener,
 * inherited from BaseDialog, when one is set (onPause for the image, onDiss for close), then
 * dismisses the dialog.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.utils.OtherUtils;

public class PushDialog extends BaseDialog {

    @BindView(R.id.tv_home_message_pic)
    RoundedImageView tvHomeMessagePic;

    @BindView(R.id.tv_close)
    ImageView tv_close;
    String url, imageUrl;
    int type;
    Context mContext;

    public PushDialog(Context context, int source) {
        super(context, source);
        this.mContext = context;
    }

    public PushDialog(Context context, int themeResId, int source) {
        super(context, themeResId, source);
        this.mContext = context;
    }

    /**
     * Only this constructor supplies url and imageUrl; the shorter ones leave both null.
     */
    public PushDialog(Context context, int themeResId, String url, String imageUrl, int source, int type) {
        super(context, themeResId, source);
        this.mContext = context;
        this.url = url;
        this.imageUrl = imageUrl;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_push);
        // ButterKnife binds the annotated views from the layout just set, so it must follow
        // setContentView, and the Glide load below needs tvHomeMessagePic bound.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Glide.with(mContext).load(imageUrl).apply(OtherUtils.getOptions()).into(tvHomeMessagePic);
    }

    @OnClick({R.id.tv_home_message_pic, R.id.tv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_message_pic:
                if (mListener != null) {
                    mListener.onPause();
                }
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("type", "");
                intent.putExtra("url", url);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                dismiss();
                break;
            case R.id.tv_close:
                if (mListener != null) {
                    mListener.onDiss();
                }
                dismiss();
                break;
        }
    }
}
