/*
 * Shows a push image loaded with Glide from imageUrl. Tapping the image opens url in WebActivity,
 * and tapping the close icon only dismisses. Back and outside touches cannot cancel the dialog, so
 * these two views are the only ways out. Each one reports to mListener when it is set: onPause
 * before opening the page, onDiss on close.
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
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.utils.OtherUtils;

public class MyPushDialog extends BaseDialog {


    Context mContext;
    String url;
    String imageUrl;
    int type;

    @BindView(R.id.tv_home_message_pic)
    ImageView mTvHomeMessagePic;
    @BindView(R.id.tv_close)
    ImageView tv_close;

    public MyPushDialog(Context context, int id) {
        super(context, id);
        this.mContext = context;
    }

    public MyPushDialog(Context context, int themeResId, int id) {
        super(context, themeResId, id);
        this.mContext = context;
    }

    /**
     * Only this constructor sets url and imageUrl, which onCreate and the image tap read. The
     * other two constructors leave both null.
     */
    public MyPushDialog(Context context,int themeResId,String url,String imageUrl,int id,int typeId) {
        super(context, themeResId, id);
        this.mContext = context;
        this.url = url;
        this.imageUrl = imageUrl;
        this.type = typeId;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_push);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Glide.with(mContext).load(imageUrl).apply(OtherUtils.getOptions()).into(mTvHomeMessagePic);
    }

    @OnClick({R.id.tv_home_message_pic, R.id.tv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_message_pic:
                if (mListener!=null)mListener.onPause();
                // The page opens with an empty type extra and the stored url. The transition call
                // casts mContext, so this dialog must be created with an Activity.
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("type","");
                intent.putExtra("url",url);
                mContext.startActivity(intent);
                ((Activity)mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                dismiss();
                break;
            case R.id.tv_close:
            if (mListener!=null)mListener.onDiss();
                dismiss();
                break;
            default:
                break;
        }
    }

    public static void main(String[] args) {
        String imageUrl = "";
        String[] stringArr = imageUrl.split(",");
        System.out.println("stringArr");
    }

}
