/*
 * Shows a dialog labelled with the given name, a countdown started from the time string, a close
 * button and an iv_chai button. Two optional callbacks can be set: one runs when the countdown
 * ends, the other on each tap of iv_chai. Tapping iv_chai does not close the dialog. cancel,
 * onStop and dismiss each tear down the CountDownView, so the countdown stops whichever way the
 * dialog goes away.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.xiaozhibo.R;
import com.tencent.qcloud.xiaozhibo.common.widget.CountDownView;

public class RedBoxDialog extends Dialog {
    /**
     * Parsed with Long.parseLong in initCount. A null time skips the countdown entirely, and a
     * non-numeric string throws NumberFormatException from onCreate.
     */
    private String time;
    private String name;
    private Context mContext;
    private onChaiRedInterface mOnChaiRedInterface;
    private CountDownView mCountDownRedBox;
    private onTimeFinishInterface mOnTimeFinishInterface;

    public RedBoxDialog(Context context, String name, String time) {
        super(context);
        this.time = time;
        this.name = name;
        this.mContext = context;
    }

    public RedBoxDialog(Context context, int themeResId, String name, String time) {
        super(context, themeResId);
        this.time = time;
        this.name = name;
        this.mContext = context;
    }

    public RedBoxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, String name, String time) {
        super(context, cancelable, cancelListener);
        this.time = time;
        this.name = name;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_box_layout);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        TextView tv_who = (TextView) findViewById(R.id.tv_who_box);
        tv_who.setText(name + "的红包");
        mCountDownRedBox = (CountDownView) findViewById(R.id.time_down);
        ImageView iv_chai = (ImageView) findViewById(R.id.iv_chai);
        initCount();
        // Ending the countdown only notifies the callback; the dialog stays open unless the
        // callback closes it.
        mCountDownRedBox.setCountDownEndListener(new CountDownView.CountDownEndListener() {
            @Override
            public void onCountDownEnd() {
                if (mOnTimeFinishInterface != null) {
                    mOnTimeFinishInterface.onTimeFinish();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_chai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is only forwarded. Closing is left to iv_close or to the callback.
                if (mOnChaiRedInterface != null) {
                    mOnChaiRedInterface.onChai();
                }
            }
        });
    }

    /**
     * The null check covers cancel or dismiss called before onCreate has found the view.
     * Dialog.cancel also calls dismiss, so destoryCountDownView can run more than once for a
     * single close.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (mCountDownRedBox != null) {
            mCountDownRedBox.destoryCountDownView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCountDownRedBox != null) {
            mCountDownRedBox.destoryCountDownView();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mCountDownRedBox != null) {
            mCountDownRedBox.destoryCountDownView();
        }
    }

    private void initCount() {
        if (time != null) {
            // Styles the minute and second boxes as #F9F0BA text on #de443b at size 18, with a
            // size-21 colon. startCountDown runs last, after all styling is applied.
            mCountDownRedBox.setCountTime(Long.parseLong(time))
                                         .setMinuteTvTextColorHex("#F9F0BA")
                                         .setMinuteTvBackgroundColorHex("#de443b")
                                         .setMinuteTvTextSize(18)
                                         .setMinuteColonTvSize(18, 0)
                                         .setMinuteColonTvTextColorHex("#F9F0BA")
                                         .setMinuteColonTvTextSize(21)
                                         .setSecondTvTextColorHex("#F9F0BA")
                                         .setSecondTvBackgroundColorHex("#de443b")
                                         .setSecondTvTextSize(18).startCountDown();
        }
    }

    /**
     * Optional; if it is not set, the end of the countdown is ignored.
     */
    public void setOnTimeFinishInterface(onTimeFinishInterface onTimeFinishInterface) {
        mOnTimeFinishInterface = onTimeFinishInterface;
    }

    public interface onTimeFinishInterface {
        void onTimeFinish();
    }

    /**
     * Optional; if it is not set, taps on iv_chai do nothing.
     */
    public void setOnChaiRedInterface(onChaiRedInterface onChaiRedInterface) {
        mOnChaiRedInterface = onChaiRedInterface;
    }

    public interface onChaiRedInterface {
        void onChai();
    }
}
