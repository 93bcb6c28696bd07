/*
 * A dialog that cannot be cancelled. When it is created, it calls a logout routine in another
 * module through reflection, then shows a message and one button that opens a login screen. A
 * static flag in TempVariable lets only one such dialog be on screen at a time: show() sets the
 * flag and does nothing if it is already set, and dismiss() clears it. Classes are looked up by
 * name at run time, so a class that cannot be found only prints a stack trace.
 */
package com.talvirio.commonlib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvirio.commonlib.R;
import com.talvirio.commonlib.global.TempVariable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 专属费探 的 dialog
 */
public class ZHFTDialog extends Dialog {

    Context mContext;
    TextView tv_desc;
    TextView tv_quit;

    public ZHFTDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * This constructor stores the context that jumpLogin starts from (and finishes, when it is
     * an Activity).
     */
    public ZHFTDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhft);
        setCanceledOnTouchOutside(false);
        // Back presses and outside taps cannot close it, so the user can only leave through the
        // button.
        setCancelable(false);
        // The logout call runs here, when the dialog is first created, not when the button is
        // tapped.
        exit();
        tv_desc = findViewById(R.id.tv_desc);
        tv_quit = findViewById(R.id.tv_quit);
        tv_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpLogin();
                dismiss();
            }
        });
    }

    /**
     * tv_desc is assigned in onCreate, so this must be called after show() has created the dialog;
     * BaseDialogObserver calls it right after show().
     */
    public void setDesc(String desc) {
        tv_desc.setText(desc);
    }


    public void exit() {
        Class<?> loginOut = null;
        try {
            loginOut = Class.forName("com.talvirio.pdk.activity.Im.OutCenterActivity");
            try {
                Method declaredMethod = loginOut.getDeclaredMethod("quitAndClearInfo");
                declaredMethod.setAccessible(true);
                // A new instance is built with its no-argument constructor, and quitAndClearInfo
                // is invoked on it; setAccessible lets the call through even if the method is not
                // public.
                declaredMethod.invoke(loginOut.newInstance());
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void jumpLogin() {
        Class<?> aClass=null;
        try {
            aClass = Class.forName("com.talvirio.pdk.activity.login.LoginChooseActivity");
            // mContext may be the application context; only an Activity is finished.
            Intent intent = new Intent(mContext, aClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        //判断弹框是否已在显示
        if (!TempVariable.exitDialogShowing) {
            //修改对象状态
            TempVariable.exitDialogShowing = true;
            super.show();
        }
    }

    @Override
    public void dismiss() {
        //复位
        TempVariable.exitDialogShowing = false;
        super.dismiss();
    }
}
