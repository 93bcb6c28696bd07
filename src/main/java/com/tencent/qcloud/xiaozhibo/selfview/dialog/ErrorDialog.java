/*
 * Shows an error text as the title of a separate AlertDialog, which is built and shown from this
 * dialog's onCreate; this Dialog sets no content view of its own. The only way to close the inner
 * alert is its 确定 button.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.tencent.qcloud.xiaozhibo.R;

public class ErrorDialog extends Dialog {
    private Context mContext;
    private String errorMsg;

    public ErrorDialog(Context context,String errorMsg) {
        super(context);
        mContext = context;
        this.errorMsg=errorMsg;
    }

    public ErrorDialog(Context context, int themeResId,String errorMsg) {
        super(context, themeResId);
        mContext = context;
        this.errorMsg = errorMsg;
    }

    public ErrorDialog(Context context, boolean cancelable, OnCancelListener cancelListener,String errorMsg) {
        super(context, cancelable, cancelListener);
        mContext = context;
        this.errorMsg = errorMsg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.ConfirmDialogStyle)
                .setCancelable(true)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        // The message is placed in the title area, not in the body.
        builder.setTitle(errorMsg);
        AlertDialog alertDialog = builder.create();


        // Overrides the builder's setCancelable(true), so neither the back key nor an outside
        // touch closes the alert. The button dismisses only the inner AlertDialog, not this
        // ErrorDialog.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
