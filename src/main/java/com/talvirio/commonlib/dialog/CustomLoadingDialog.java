/*
 * A loading dialog with one line of text, themed R.style.LoadingDialog unless another theme is
 * passed. The text lives in loadText until the view exists. setLoadText before the dialog is first
 * created only stores it, and onCreate inflates dialog_loading and shows whatever was stored last.
 */
package com.talvirio.commonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.talvirio.commonlib.R;

/**
 * 加载中弹框：一行提示文字（默认“加载中...”），可用 setLoadText 修改
 */
public class CustomLoadingDialog extends Dialog {
    private String loadText = "加载中...";
    private TextView tvTitle;

    public CustomLoadingDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public CustomLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Before onCreate the text is only stored; onCreate shows it.
     */
    public void setLoadText(String text) {
        this.loadText = text;
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // From here on tvTitle is set, so later setLoadText calls update the screen directly.
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(loadText);
    }
}
