/*
 * Shows a reminder with one description line and two actions. tv_go passes the stored context to
 * the listener's onReceiveAward and then closes the dialog; tv_cancel only closes it.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvirio.pdk.R;

/**
 * 奖励提醒Dialog
 */

public class RewardReminderDialog extends Dialog implements View.OnClickListener {

    Context context;
    private TextView mTv_description;
    private TextView mTv_cancel;
    private TextView mTv_go;
    private RewardReminderDialogListener mListener;
    /**
     * Set only by the three-argument constructor and copied into tv_description in onCreate. With
     * the other constructors it stays null.
     */
    private String description;

    private int currentPosition = 0;


    public RewardReminderDialog(Context context) {
        super(context);
        this.context = context;
    }
    public RewardReminderDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public RewardReminderDialog(Context context, int themeResId, String description) {
        super(context, themeResId);
        this.context = context;
        this.description = description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_reminder);
        // Neither outside touches nor the back key close the dialog, so the two text buttons are
        // the only way out.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        mTv_description = findViewById(R.id.tv_description);
        mTv_cancel = findViewById(R.id.tv_cancel);
        mTv_go = findViewById(R.id.tv_go);
        mTv_cancel.setOnClickListener(this);
        mTv_go.setOnClickListener(this);

        mTv_description.setText(description);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_go:
                // mListener must be set through setListener before tv_go is tapped, since it is
                // called directly here.
                mListener.onReceiveAward(context);
                dismiss();
                break;
        }
    }

    public void setListener(RewardReminderDialogListener listener){
        this.mListener = listener;
    }

    public interface RewardReminderDialogListener{
        void onReceiveAward(Context context);
    }
}
