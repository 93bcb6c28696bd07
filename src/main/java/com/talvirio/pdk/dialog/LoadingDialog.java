/*
 * Loading dialog with one line of text that can be changed before or after it is shown:
 * setLoadingStr stores the text in loadingStr, and onCreate copies it into tv_title once the
 * layout exists.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.talvirio.pdk.R;

/**
 * 加载中弹框：一行提示文字（默认“加载中...”），可用 setLoadingStr 修改。
 */
public class LoadingDialog extends Dialog {
    private String loadingStr = "加载中...";
    private TextView tv_title;

    public LoadingDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public void setLoadingStr(String str) {
        this.loadingStr = str;
        // tv_title stays null until onCreate has run, so earlier calls only store the text for
        // onCreate to show.
        if (tv_title != null) {
            tv_title.setText(str);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(loadingStr);
    }
}
