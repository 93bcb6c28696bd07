/*
 * A modal tip dialog that shows a message and up to two buttons labelled from the constructor.
 * Each button closes the dialog and then calls the matching BtnBack method. Views are found and
 * filled in onCreate, which runs on the first show, so the constructor values are what appear.
 */
package com.talvirio.commonlib.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvirio.commonlib.R;

public class CustomTipsDialog extends ProgressDialog {
    private String desc;
    private String okText;
    private String cancelText;

    private BtnBack btnBack;

    /**
     * Receives the button taps; a null BtnBack means a tap just closes the dialog.
     */
    public interface BtnBack {
        void ok();

        void cancel();
    }

    /**
     * With this constructor every text stays null, so both buttons are hidden and the message is
     * blank.
     */
    public CustomTipsDialog(Context context) {
        super(context, R.style.LoadingDialog);

    }

    public CustomTipsDialog(Context context, String desc, String ok, String cancel, BtnBack btnBack) {
        super(context, R.style.LoadingDialog);
        this.desc = desc;
        this.okText = ok;
        this.cancelText = cancel;
        this.btnBack = btnBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_dialog_def);
        setCanceledOnTouchOutside(false);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_desc = (TextView) findViewById(R.id.tv_description);
        Button btn_cancel = (Button) findViewById(R.id.btn_canncel);
        Button btn_ok = (Button) findViewById(R.id.btn_ok);

        // A null or empty label hides its button entirely, so passing "" for cancel gives a
        // one-button dialog.
        if (okText != null && !okText.equals("")) {
            btn_ok.setVisibility(View.VISIBLE);
            btn_ok.setText(okText);
        } else {
            btn_ok.setVisibility(View.GONE);
        }
        if (cancelText != null && !cancelText.equals("")) {
            btn_cancel.setVisibility(View.VISIBLE);
            btn_cancel.setText(cancelText);
        } else {
            btn_cancel.setVisibility(View.GONE);
        }
        tv_desc.setText(desc);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissed when the callback runs.
                dismiss();
                if (btnBack != null) btnBack.ok();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (btnBack != null) btnBack.cancel();
            }
        });
    }


}
