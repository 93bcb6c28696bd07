/*
 * Shows a centered notice that can't be cancelled, with its text taken from the constructor's
 * desc. Only the OK button closes it, and onCreate sizes the window to 80% of the width that
 * AndroidUtils reports.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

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

public class SiMiShareDialog extends Dialog {
    Context context;
    TextView mTvDescription;
    TextView mTvTitle;
    Button mBtnOk;
    String state;
    String description;
    String desc;
    public SiMiShareDialog(Context context) {
        super(context);
        this.context = context;

    }

    public SiMiShareDialog(Context context, int themeResId,String desc) {
        super(context, themeResId);
        this.context = context;
        this.desc = desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_si_mi_share);
        mBtnOk = (Button) findViewById(R.id.btn_ok);
        mTvDescription = (TextView) findViewById(R.id.tv_description);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        // Touches outside the dialog and the back key are both ignored, which leaves the OK button
        // as the one way to close it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // For a screen 1080 px wide this gives 864 px; the int cast drops any fraction.
        lp.width = (int)(AndroidUtils.getWidth(context)*0.8);
        dialogWindow.setAttributes(lp);

        // The one-argument constructor leaves desc null, so that form shows no description.
        mTvDescription.setText(desc);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
