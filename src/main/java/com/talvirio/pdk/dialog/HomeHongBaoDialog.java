/*
 * Shows an image in a dialog. Tapping the image opens WebActivity at a stored link, dismisses the
 * dialog, and tells the HomeHongBaoListener. The image view exists only after onCreate, which
 * Dialog runs on the first show or create, so setUrl needs that to have happened. The casts in
 * setUrl require the constructor's context to be an Activity.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.utils.OtherUtils;

public class HomeHongBaoDialog extends Dialog {
    Context context;
    private ImageView mIv;
    private String url;
    private HomeHongBaoListener mListener;

    public HomeHongBaoDialog(Context context) {
        super(context);
        this.context = context;
    }

    public HomeHongBaoDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_honbao);
        mIv = findViewById(R.id.iv_hongbao);
    }

    /***
     * 设置链接
     */
    public void setUrl(String url, String image_url) {
        // Null arguments become empty strings before loading and storing.
        String image = image_url == null ? "" : image_url;
        String link = url == null ? "" : url;
        // The cast to Activity means a non-Activity context fails here.
        Glide.with((Activity) context).load(image).apply(OtherUtils.getOptions()).into(mIv);
        // This is stored in the field, so a tap opens whatever the most recent setUrl call set.
        this.url = link;
        mIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same context starts the page, and the slide transition is applied before
                // dismissing.
                Intent intentfaq = new Intent(context, WebActivity.class);
                intentfaq.putExtra("url", HomeHongBaoDialog.this.url);
                intentfaq.putExtra("title", "我的推米");
                context.startActivity(intentfaq);
                ((Activity) context).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                dismiss();
                // setListener must have been called before a tap, since the listener is invoked
                // without a check.
                mListener.onHomeBaoClose();
            }
        });
    }


    public interface HomeHongBaoListener {
        void onHomeBaoClose();
    }

    public void setListener(HomeHongBaoListener listener) {
        this.mListener = listener;
    }
}
