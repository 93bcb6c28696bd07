/*
 * Dialog that shows whose red packet was opened and a value text, then counts down three seconds
 * and closes itself. onCreate fills both labels and starts the CountDownTimer kept in a field.
 * Each tick writes the whole seconds left, and on finish the dismiss listener's dis() runs before
 * dismiss(). onStop cancels the timer.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.tencent.qcloud.xiaozhibo.R;

public class ChaiRedDialog extends Dialog {
    private TextView mTv_time;
    private String who;
    private String tuimi;
    private Context mContext;
    private onDismissInterface mOnDismissInterface;

    public ChaiRedDialog(Context context, String who, String tuimi) {
        super(context);
        this.who = who;
        this.tuimi= tuimi;
        mContext = context;
    }

    public ChaiRedDialog(Context context, int themeResId, String who, String tuimi) {
        super(context, themeResId);
        this.who = who;
        this.tuimi= tuimi;
        mContext = context;
    }

    public ChaiRedDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, String who, String tuimi) {
        super(context, cancelable, cancelListener);
        this.who = who;
        this.tuimi= tuimi;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_diaolog_layout);
        TextView tv_num=findViewById(R.id.tv_num);
        tv_num.setText(tuimi);
        TextView tv_who = findViewById(R.id.tv_who_box);
        // Shows the sender name with a fixed suffix appended.
        tv_who.setText(who+"的红包");
        mTv_time = findViewById(R.id.tv_time);
        // The timer is created with the dialog but started only here, after mTv_time is bound,
        // because onTick writes to that view.
        mCountDownTimer.start();
    }
    public void setOnDismissInterface( onDismissInterface onDismissInterface){
        mOnDismissInterface=onDismissInterface;
    }
    public  interface onDismissInterface{
        void dis();
    }
    /**
     * Runs 3000 ms with 1000 ms ticks. Integer division floors the display, so 2999 ms left shows
     * 2 and 1999 ms shows 1.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTv_time.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // The listener is told before dismiss() runs, and a null listener is skipped.
            if(mOnDismissInterface!=null){
                mOnDismissInterface.dis();
            }
            dismiss();
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here stops later ticks and prevents onFinish from calling dis() and dismiss()
        // after the dialog has stopped.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
