/*
 * Shows a fixed modal notice centered on screen, built from dialog_ti_message. Back press and
 * outside touches cannot close it, and each of its two buttons only dismisses it.
 */
package com.tencent.qcloud.uikit.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.qcloud.uikit.R;
import com.talvirio.pdk.utils.AndroidUtils;

public class TiMessageDilaog extends Dialog {
    TextView mDialogNo;
    TextView mDialogOk;

    Context mContext;
    public TiMessageDilaog(@NonNull Context context) {
        super(context);
    }
    /**
     * Only this constructor stores the context that onCreate uses to size the window.
     */
    public TiMessageDilaog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext  = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ti_message);

        // With both flags off, the dialog closes only through dialog_no or dialog_ok.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        TextView  dialogNo = (TextView)findViewById(R.id.dialog_no);
        TextView  dialogOk = (TextView)findViewById(R.id.dialog_ok);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        dialogNo.setOnClickListener(close);
        dialogOk.setOnClickListener(close);

        Window dialogWindow=getWindow();
        WindowManager.LayoutParams layoutParams=dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Width is the screen width from AndroidUtils.getWidth multiplied by w; with w = 1 the
        // dialog spans the full width.
        int w = 1;
        layoutParams.width = AndroidUtils.getWidth(mContext) * w;
        dialogWindow.setAttributes(layoutParams);
    }
}
