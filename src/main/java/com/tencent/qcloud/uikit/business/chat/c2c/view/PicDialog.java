/*
 * Dialog that previews one picture with Glide, offering a delete area and tap-to-dismiss. The
 * constructor keeps the uri, the view that owns the picture, the caller's path list (by reference)
 * and a callback. The delete tap hands the view and uri to picCallBack.delPic, then dismisses only
 * when that shared list is empty. setImageViewUri swaps the shown picture and its target so one
 * dialog can be reused; it uses mPic, which is set only in onCreate.
 */
package com.tencent.qcloud.uikit.business.chat.c2c.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.uikit.R;

import java.util.List;

public class PicDialog extends Dialog {

    private ImageView mPic;
    private String uri;
    private View parentView;
    private Context context;
    private PicCallBack picCallBack;
    private List<String> picPathList;

    public PicDialog(@NonNull Context context, int themeResId, String uri, View parentView, List<String> picPathList, PicCallBack picCallBack) {
        super(context, themeResId);
        this.context = context;
        this.uri = uri;
        this.picCallBack = picCallBack;
        this.parentView = parentView;
        this.picPathList = picPathList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pic);
        mPic = (ImageView) findViewById(R.id.pic);
        RelativeLayout rl_shanchu = (RelativeLayout) findViewById(R.id.rl_shanchu);
        // A null or empty uri loads nothing, leaving the image view as laid out.
        if (uri != null && uri.length() > 0) {
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.no_pic).error(R.drawable.no_pic)).load(uri).into(mPic);
        }

        rl_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picCallBack.delPic(parentView, uri);
                // The size is checked after the callback, so the dialog closes only once the
                // callback has emptied the list it shares with this dialog.
                if (picPathList.size() == 0) {
                    dismiss();
                }

            }
        });

        mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Later delete taps act on the new view and uri.
     */
    public void setImageViewUri(String uri, View parentView) {
        if (uri != null && uri.length() > 0) {
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.no_pic).error(R.drawable.no_pic)).load(uri).into(mPic);
        }
        this.parentView = parentView;
        this.uri = uri;
    }

    public interface PicCallBack {
        void delPic(View childView, String uri);
    }

    private dismissInterface mDismissInterface;

    public interface dismissInterface {
        void dismissClick();
    }
}
