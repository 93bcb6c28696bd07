package com.tencent.qcloud.uikit.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.qcloud.uikit.R;

/**
 * Progress of a batch of forwarded messages ("正在发送消息:2/5").
 */
public class SendMsgDialog extends Dialog {

    /** Messages of the running batch sent so far; reset to 0 when the batch ends or fails. */
    public static int sendNum = 0;

    private TextView tv_title;
    private String text = "";

    public SendMsgDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_dialog_loading);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(text);
    }

    /** The text shown; may be set before the dialog is shown. */
    public void setText(String text) {
        this.text = text;
        if (tv_title != null) {
            tv_title.setText(text);
        }
    }
}
