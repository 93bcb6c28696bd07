/*
 * Loading dialog with a message that can be changed, defaulting to 商品检测中... setLoadingStr works
 * before or after the dialog is created. It stores the text for onCreate to apply, and also sets
 * it directly once tv_title exists.
 */
package com.tencent.qcloud.xiaozhibo.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.tencent.qcloud.xiaozhibo.R;

public class LoadingDialoglive extends Dialog {

    private Context context;
    private String loadingStr="商品检测中...";
    private TextView tv_title;

    public LoadingDialoglive(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }
    public void setLoadingStr(String str) {
       this.loadingStr=str;
       if (tv_title!=null){
           tv_title.setText(str);

       }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        tv_title=findViewById(R.id.tv_title);
        tv_title.setText(loadingStr);
    }
}
