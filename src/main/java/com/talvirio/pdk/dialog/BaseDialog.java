/*
 * Dialog base class that carries an int id and an optional MyPushDialogListener. dialogShow lets
 * the listener decide: show() runs only when onShow(context, id) returns true, onDiss is called
 * when it returns false, and with no listener set nothing happens.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class BaseDialog extends Dialog {
    protected MyPushDialogListener mListener;
    /**
     * Passed to the listener's onShow to identify this dialog.
     */
    public int id;
    public BaseDialog(@NonNull Context context,int id) {
        super(context);
        this.id=id;
    }

    public BaseDialog(@NonNull Context context, int themeResId,int id) {
        super(context, themeResId);
        this.id=id;
    }

    protected BaseDialog(@NonNull Context context,int id, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.id=id;
    }

    public void setListener(MyPushDialogListener listener){
        mListener=listener;
    }

    public void dialogShow(){
        if(mListener!=null&&mListener.onShow(getContext(),id)){
            show();
        }else if (mListener!=null){
            mListener.onDiss();
        }
    }
}
