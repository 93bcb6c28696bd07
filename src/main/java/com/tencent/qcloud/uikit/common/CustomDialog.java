/*
 * Builds a one-button notice dialog: the constructor keeps the message and theme, and onCreate
 * inflates the tip layout, fills its title and description, hides the cancel button and makes the
 * OK button close the dialog.
 */
package com.tencent.qcloud.uikit.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.qcloud.uikit.R;

/**
 * A hint: the given message with one button, 我知道了, that closes it.
 */
public class CustomDialog extends Dialog {

    private final String message;

    public CustomDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the lookups below, which search this layout; called earlier,
        // findViewById returns null and the setText calls fail.
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.tv_title)).setText("提示");
        ((TextView) findViewById(R.id.tv_description)).setText(message);
        findViewById(R.id.btn_canncel).setVisibility(View.GONE);
        Button btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setText("我知道了");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
