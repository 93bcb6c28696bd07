/*
 * Shows server-supplied text on the shared dialog_shuoming layout with one button that closes it.
 * Unlike the notice dialogs on the same layout, it does not close when the user touches outside.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.talvirio.pdk.R;

/**
 * 账号休眠提示：显示服务端给的休眠说明（dormantContent）。
 */
public class XiuMianDialog extends Dialog {

    /**
     * Passed straight to setText, so a null value leaves the description empty.
     */
    private String content;

    public XiuMianDialog(@NonNull Context context, int themeResId, String content) {
        super(context, themeResId);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shuoming);
        // Only outside touches are disabled, so the back button can still cancel the dialog.
        setCanceledOnTouchOutside(false);
        TextView tv_desc = (TextView) findViewById(R.id.tv_desc);
        TextView tv_know = (TextView) findViewById(R.id.tv_know);
        tv_desc.setText(content);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
