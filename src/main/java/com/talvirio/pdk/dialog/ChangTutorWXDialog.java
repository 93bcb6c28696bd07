/*
 * A centered dialog that can't be cancelled by back press or outside touch. The close icon and the
 * cancel button dismiss it, and the OK button forwards to a listener set through setListener. OK
 * never dismisses the dialog itself, so the listener decides what happens next.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.talvirio.pdk.R;

public class ChangTutorWXDialog extends Dialog {
    Context context;
    Button btnOk, cancle;

    private ClipboardManager clipboard;

    public ChangTutorWXDialog(Context context, String wx) {
        super(context);
        this.context = context;

    }

    public ChangTutorWXDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chang_tutor_wx);
        setCanceledOnTouchOutside(false);
        // With back press and outside touches disabled, the dialog leaves only through its own
        // close and cancel views or a dismiss() call from outside.
        setCancelable(false);

        getWindow().setGravity(Gravity.CENTER);

        ImageView iv = (ImageView) findViewById(R.id.iv_guanbi);

        btnOk = (Button) findViewById(R.id.btn_ok);
        cancle = (Button) findViewById(R.id.cancle);


        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, tapping OK does nothing.
                if (mListener != null) {
                    mListener.onNewPeopleClose();
                }

            }
        });


        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    private void gotoWx() {
    }

    public interface ChangTutroListener {
        void onNewPeopleClose();
    }

    /**
     * It is read when OK is clicked, not when the dialog is built, so it may be set even after
     * show().
     */
    public ChangTutroListener mListener;

    public void setListener(ChangTutroListener listener) {
        this.mListener = listener;
    }

}
