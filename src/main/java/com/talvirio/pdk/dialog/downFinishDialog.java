/*
 * Deprecated dialog that shows a "video saved" message in the dialog_loading layout. The text can
 * be set before or after onCreate.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.talvirio.pdk.R;

@Deprecated
public class downFinishDialog extends Dialog {
    private Context context;
    private String loadingStr = "视频保存成功";
    private TextView tv_title;


    public downFinishDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Before onCreate, tv_title is null, so the text is only stored and applied when the view is
     * built. After onCreate, it updates the view directly.
     */
    public void setLoadingStr(String str) {
        this.loadingStr = str;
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
