/*
 * Loading dialog whose message text can be set before or after it is created.
 */
package com.tencent.qcloud.uikit.business.chat.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.tencent.qcloud.uikit.R;

public class ImLoadingDialog extends Dialog {

    private Context context;
    private String loadingStr = "请稍后...";
    private TextView tv_title;

    public ImLoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Before onCreate the text view is null, so the string is only stored and is applied when the
     * layout is inflated; after that, the view is updated directly.
     */
    public void setLoadingStr(String str){
        loadingStr = str;

        if (tv_title != null){

            tv_title.setText(str);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_dialog_loading);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(loadingStr);
    }


}
