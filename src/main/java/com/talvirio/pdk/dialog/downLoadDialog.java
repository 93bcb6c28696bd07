/*
 * Progress dialog for saving a video to the album. It spins an icon with the rotating1 animation,
 * shows a changeable status line and offers a close area. The close tap is passed to the
 * closeInterface registered with setCloseoseClick. The dialog does not dismiss itself.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.pdk.R;

public class downLoadDialog extends Dialog {
    private Context context;
    private String loadingStr = "正在保存视频到相册...";
    private TextView tv_title;
    private LinearLayout mLl_close;
    private ImageView mIv_progress;
    private closeInterface mCloseInterface;


    public downLoadDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Safe to call at any time: a string set before onCreate is stored and then applied by
     * onCreate, because tv_title is still null until then.
     */
    public void setLoadingStr(String str) {
        this.loadingStr = str;
        if (tv_title != null) {
            tv_title.setText(str);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading1);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mLl_close = (LinearLayout) findViewById(R.id.ll_close);
        mIv_progress = (ImageView) findViewById(R.id.iv_progress);
        //加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.rotating1);
        mIv_progress.startAnimation(hyperspaceJumpAnimation);
        tv_title.setText(loadingStr);
        mLl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, tapping close does nothing, and the dialog stays
                // open.
                if (mCloseInterface != null) {
                    mCloseInterface.close();
                }
            }
        });
    }

    public void setCloseoseClick(closeInterface listener) {
        mCloseInterface = listener;
    }

    public interface closeInterface {
        void close();
    }
}
