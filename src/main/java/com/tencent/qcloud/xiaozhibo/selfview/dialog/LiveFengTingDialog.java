/*
 * Shows a centered, non-cancellable message dialog at 80% of the screen width. Its only way out is
 * btn_ok, which finishes the host Activity and then dismisses itself. The message comes from the
 * constructor's description; when that is null, tv_description keeps the text from the layout.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.qcloud.xiaozhibo.R;
import com.talvirio.pdk.utils.AndroidUtils;

public class LiveFengTingDialog extends Dialog {
    Context context;
    Button mBtnOk;
    TextView mTvDescription;
    String description;
    TextView mTvTitle;
    String state;

    public LiveFengTingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LiveFengTingDialog(Context context, int themeResId, String description) {
        super(context, themeResId);
        this.context = context;
        this.description = description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_check_feng_ting);
        mBtnOk = (Button) findViewById(R.id.btn_ok);
        mTvDescription = (TextView) findViewById(R.id.tv_description);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        // The short constructor leaves description null, so that dialog shows only the layout's
        // own text.
        if (description != null) {
            mTvDescription.setText(description);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = (int) (AndroidUtils.getWidth(context) * 0.8);
        dialogWindow.setAttributes(lp);
        // context must be an Activity. Finishing it closes the screen behind the dialog as well,
        // so OK leaves that screen rather than only closing the message.
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
                dismiss();
            }
        });
    }
}
