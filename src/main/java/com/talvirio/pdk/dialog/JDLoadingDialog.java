/*
 * A fixed-text loading dialog that uses the LoadingDialog style and the dialog_loading layout, and
 * sets its title once in onCreate.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.talvirio.pdk.R;

/**
 * 打开京东时的加载弹框。Back cancels it (the caller's cancel listener then drops the JD task).
 */
public class JDLoadingDialog extends Dialog {

    public JDLoadingDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("正在打开京东...");
        // Taps outside are ignored, so only the back key or code can close it.
        setCanceledOnTouchOutside(false);
    }
}
