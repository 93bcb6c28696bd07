/*
 * Recording dialog that shows an icon and a tip text. Its setters may be called before or after
 * creation: they store values, and onCreate applies them once the views exist.
 */
package com.tencent.qcloud.uikit.business.chat.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.uikit.R;

public class RecordingDialog extends Dialog {

    private String tips = "上滑取消录音";
    private ImageView mRecordingIcon;
    private TextView mRecordingTips;
    private Context mContext;
    private Drawable mDrawable;
    /**
     * An Integer rather than an int so that null means no color was set; with an int, a color
     * value of 0 could not be told apart from unset.
     */
    private Integer mTipsColor;

    public RecordingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * A null drawable is stored but never applied, so the icon already shown stays in place.
     */
    public void setRecordingIcon(Drawable recordingIcon) {
        mDrawable = recordingIcon;

        if (recordingIcon != null && mRecordingIcon != null) {
            mRecordingIcon.setImageDrawable(recordingIcon);
        }
    }

    public void setRecordingTips(String recordingTips) {
        tips = recordingTips;

        if (mRecordingTips != null) {
            mRecordingTips.setText(recordingTips);
        }
    }

    public void setTipsColor(int color) {
        mTipsColor = color;
        if (mRecordingTips != null) {
            mRecordingTips.setTextColor(color);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_dialog_recoding);
        mRecordingIcon = (ImageView) findViewById(R.id.recording_icon);
        mRecordingTips = (TextView) findViewById(R.id.recording_tips);
        mRecordingTips.setText(tips);
        if (mDrawable != null) {
            mRecordingIcon.setImageDrawable(mDrawable);
        }
        if (mTipsColor != null) {
            mRecordingTips.setTextColor(mTipsColor);
        }
    }


    /**
     * Returns the icon view once onCreate has run, and null before that.
     */
    public ImageView getRes() {

        if (mRecordingIcon != null) {

            return mRecordingIcon;
        }

        return null;
    }
}
