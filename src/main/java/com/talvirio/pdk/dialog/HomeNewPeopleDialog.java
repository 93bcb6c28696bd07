/*
 * Shows a non-cancelable popup with an image loaded from imageUrl. A tap on the image opens url in
 * WebActivity, then reports onPicColose to the listener; the close button only reports
 * onPicColose. The dialog never dismisses itself, so the listener set with setListener must close
 * it, and with no listener both buttons leave it open.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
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

public class HomeNewPeopleDialog extends Dialog {
    @BindView(R.id.tv_home_message_pic)
    ImageView mTvHomeMessagePic;
    @BindView(R.id.tv_close)
    ImageView tv_close;
    Context mContext;
    /**
     * Page opened in WebActivity; null from the first two constructors.
     */
    String url;
    String imageUrl;
    public HomeNewPeopleListener mListener;


    public HomeNewPeopleDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public HomeNewPeopleDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public HomeNewPeopleDialog(Context context, int themeResId,String url,String imgUrl) {
        super(context, themeResId);
        this.mContext = context;
        this.url = url;
        this.imageUrl = imgUrl;
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_index_new_people);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // imageUrl goes straight to Glide, null included when a shorter constructor was used.
        Glide.with(mContext).load(imageUrl).apply(OtherUtils.getOptions()).into(mTvHomeMessagePic);

    }

    @OnClick({R.id.tv_home_message_pic, R.id.tv_close})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_home_message_pic:
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", url);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                // Both buttons report through onPicColose; this class never calls
                // onNewPeopleClose.
                if (mListener!=null){
                    mListener.onPicColose();
                }
                break;
            case R.id.tv_close:
                if (mListener!=null){
                    mListener.onPicColose();
                }
                break;

        }
    }

    public void setListener(HomeNewPeopleListener listener){
        this.mListener = listener;
    }
    /**
     * Callbacks the owner implements; the owner is also responsible for dismissing the dialog.
     */
    public interface HomeNewPeopleListener{
         void onNewPeopleClose();
         void onPicColose();
    }
}
