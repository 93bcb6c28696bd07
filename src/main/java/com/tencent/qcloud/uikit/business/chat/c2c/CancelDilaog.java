/*
 * A confirmation dialog built from the dialog_tip layout with fixed title and description texts.
 * Both buttons are wired in onCreate. When no listener has been set, 确定 behaves like 取消 and closes
 * the dialog.
 */
package com.tencent.qcloud.uikit.business.chat.c2c;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.qcloud.uikit.R;

/**
 * Asks before following of a chat peer is cancelled. 确定 tells the CancelListener (the caller
 * dismisses the dialog once its request is answered); 取消 just closes it.
 */
public class CancelDilaog extends Dialog {

    /**
     * Null until setCancelListener; it can be replaced at any time, since the click handler reads
     * it only when tapped.
     */
    private CancelListener cancelListener;

    public CancelDilaog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up after setContentView, so texts and buttons are wired when the
        // dialog is first created.
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.tv_title)).setText("确定取消关注?");
        ((TextView) findViewById(R.id.tv_description)).setText("取消关注后，该用户将从通讯录中移除");
        Button btn_canncel = (Button) findViewById(R.id.btn_canncel);
        Button btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_canncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener present there is no dismiss here, so the dialog stays visible
                // while the listener's work runs.
                if (cancelListener != null) {
                    cancelListener.onConfirm();
                } else {
                    dismiss();
                }
            }
        });
    }

    /** Hears the confirmation. */
    public interface CancelListener {
        void onConfirm();
    }
}
