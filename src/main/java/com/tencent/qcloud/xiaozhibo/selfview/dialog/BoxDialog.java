/*
 * Dialog for a reward box that either counts down or shows the claim state. The second argument
 * picks the mode in onCreate: null, empty or "0" shows the claim layout and sets flag "0", and any
 * other value shows the timer layout, sets flag "1" and starts the countdown. The close and main
 * buttons only report the flag to the dismiss listener and leave closing to it. The countdown end
 * calls getBoxClick and then dismisses, and onStop, cancel and dismiss each tear down the
 * countdown view.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.common.widget.CountDownView;
import com.talvirio.pdk.utils.ToastUtils;

public class BoxDialog extends Dialog {
    /**
     * Optional listeners set by the caller; when one is null, its event is ignored.
     */
    private getBoxInterface mGetBoxInterface;
    private onBoxDismissInterface mOnBoxDismissInterface;

    private ImageView mIv_close;
    private LinearLayout mLl_time;
    private LinearLayout mLl_catch;
    private String flag = "";//1 代表计时器 0代表领红包
    private CountDownView mCountDownLive;
    /**
     * Remaining time as text. Any value other than null, "" or "0" goes to Long.parseLong, so it
     * must be numeric or onCreate throws.
     */
    private String second;
    private Context mContext;
    private ImageView mIv_button;

    public BoxDialog(Context context, int themeResId, String second) {
        super(context, themeResId);
        this.second = second;
        mContext = context;
    }

    public BoxDialog(Context context, String second) {
        super(context);
        mContext = context;
        this.second = second;
    }

    public BoxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, String second) {
        super(context, cancelable, cancelListener);
        this.second = second;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.box_layout);
        mIv_close = findViewById(R.id.iv_close);
        mIv_button = findViewById(R.id.iv_button);
        mLl_catch = findViewById(R.id.ll_catch);
        mLl_time = findViewById(R.id.ll_time);
        mCountDownLive = findViewById(R.id.time_down);
        // For example, "0" gives the claim layout with the i_know button image, while "30" gives
        // the timer layout with i_wait and a countdown set from 30.
        if (second == null || "0".equals(second) || second.equals("")) {
            mLl_time.setVisibility(View.GONE);
            mLl_catch.setVisibility(View.VISIBLE);
            mIv_button.setImageResource(R.mipmap.i_know);
            flag = "0";
        } else {
            mLl_time.setVisibility(View.VISIBLE);
            mLl_catch.setVisibility(View.GONE);
            mIv_button.setImageResource(R.mipmap.i_wait);
            flag = "1";
            initCount();
        }
        mIv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnBoxDismissInterface!=null){
                    mOnBoxDismissInterface.onDismiss(flag);
                }
            }
        });
        mIv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnBoxDismissInterface!=null){
                    mOnBoxDismissInterface.onDismiss(flag);
                }
            }
        });
        // The end listener is registered in both modes but can fire only when initCount has
        // started the countdown.
        mCountDownLive.setCountDownEndListener(new CountDownView.CountDownEndListener() {
            @Override
            public void onCountDownEnd() {
                if(mGetBoxInterface!=null){
                    mGetBoxInterface.getBoxClick();
                }
                dismiss();
            }
        });
    }

    public void setGetBoxInterface(getBoxInterface getBoxInterface) {
        mGetBoxInterface = getBoxInterface;
    }
    public interface getBoxInterface{
        void getBoxClick();
    }
    public interface onBoxDismissInterface{
        void onDismiss(String flag);
    }
    public void setOnBoxDismissInterface(onBoxDismissInterface onBoxDismissInterface) {
        mOnBoxDismissInterface = onBoxDismissInterface;
    }
    private void initCount() {
        if (second != null) {
            // Sets white minute and second digits and colons on fully transparent backgrounds
            // (alpha 00), then starts counting.
            mCountDownLive.setCountTime(Long.parseLong(second))
                    .setMinuteTvTextColorHex("#ffffff")
                    .setMinuteTvBackgroundColorHex("#00ffffff")
                    .setMinuteTvTextSize(18)
                    .setMinuteColonTvSize(18, 0)
                    .setMinuteColonTvTextColorHex("#ffffff")
                    .setMinuteColonTvTextSize(21)
                    .setSecondTvTextColorHex("#ffffff")
                    .setSecondTvBackgroundColorHex("#00ffffff")
                    .setSecondTvTextSize(18)
                    .startCountDown();
        } else {
            ToastUtils.showToast("", mContext);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers a stop before onCreate has bound the view.
        if (mCountDownLive != null) {
            mCountDownLive.destoryCountDownView();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (mCountDownLive != null) {
            mCountDownLive.destoryCountDownView();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mCountDownLive != null) {
            mCountDownLive.destoryCountDownView();
        }
    }
}
