/*
 * Shows a two-button dialog that cannot be cancelled and signs the user out. Both buttons blank
 * the stored code and level, clear SharedPfUtils storage, the database through DaoManager,
 * SplashActivity.code and the "time" preferences, then set two display flags to "1". The no button
 * then opens LoginChooseActivity with a slide animation, and the ok button ends the process with
 * System.exit. Both finish the host activity, so the dialog must be built with the two-argument
 * constructor and an Activity context, since only that constructor stores mContext.
 */
package com.talvirio.pdk.activity.Im.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.login.LoginChooseActivity;
import com.talvirio.pdk.db.DaoManager;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.SharedPfUtils;

public class TiMessageDilaog extends Dialog implements View.OnClickListener {

    /**
     * These fields are set only by TiMessageDilaog_ViewBinding; onCreate finds the same views into
     * local variables instead.
     */
    @BindView(R.id.dialog_no)
    TextView mDialogNo;
    @BindView(R.id.dialog_ok)
    TextView mDialogOk;
    Context mContext;

    public TiMessageDilaog(@NonNull Context context) {
        super(context);
    }

    /**
     * Keeps the context that onCreate and onClick need; the one-argument constructor leaves
     * mContext null.
     */
    public TiMessageDilaog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ti_message);
        // Neither an outside tap nor back closes the dialog, so one of the two buttons is the only
        // way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView mDialogNo = (TextView) findViewById(R.id.dialog_no);
        TextView mDialogOk = (TextView) findViewById(R.id.dialog_ok);
        mDialogOk.setOnClickListener(this);
        mDialogNo.setOnClickListener(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The window is made as wide as the value AndroidUtils.getWidth returns for the context.
        lp.width = AndroidUtils.getWidth(mContext) * 1;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_no:
                // Needs MainActivity.mMainActivity to be set when the button is pressed.
                MainActivity.mMainActivity.isFirst = true;
                SharedPfUtils.saveData(mContext, "code", "");
                SharedPfUtils.saveData(mContext, "level", "");

                ((Activity) mContext).finish();
                // clearSp runs after code and level are blanked; the two flags below are saved
                // after it, so they survive the clear.
                SharedPfUtils.clearSp();
                DaoManager.deleteAll();
                SplashActivity.code = "";
                // commit writes synchronously, which matters in the ok branch, where System.exit
                // follows soon after.
                SharedPreferences.Editor sp = mContext.getSharedPreferences("time", Context.MODE_PRIVATE).edit();
                sp.clear().commit();
                SharedPfUtils.saveData(mContext, "isShowYHQYLayer", "1");
                SharedPfUtils.saveData(mContext, "showYDY", "1");
                this.dismiss();
                Intent intent = new Intent(mContext, LoginChooseActivity.class);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);

                break;

            case R.id.dialog_ok:
                MainActivity.mMainActivity.isFirst = true;
                SharedPfUtils.saveData(mContext, "code", "");
                SharedPfUtils.saveData(mContext, "level", "");
                ((Activity) mContext).finish();

                SharedPfUtils.clearSp();
                DaoManager.deleteAll();
                SplashActivity.code = "";
                SharedPreferences.Editor sp1 = mContext.getSharedPreferences("time", Context.MODE_PRIVATE).edit();
                sp1.clear().commit();

                SharedPfUtils.saveData(mContext, "isShowYHQYLayer", "1");
                SharedPfUtils.saveData(mContext, "showYDY", "1");

                this.dismiss();
                // Ends the whole process, so this branch opens no login screen.
                System.exit(0);
                break;
        }
    }
}
