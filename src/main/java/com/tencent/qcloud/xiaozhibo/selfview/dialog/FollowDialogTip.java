/*
 * Shows a short notice at the top of the screen saying the user followed someone, with the
 * HTML-escaped name in a second color. The dialog closes itself three seconds after it is created.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.qcloud.xiaozhibo.R;

public class FollowDialogTip extends Dialog {
    private Context mContext;
    private String name;

    /**
     * Only this constructor sets name. With the other constructors it stays null, and the message
     * shows the text "null" in its place.
     */
    public FollowDialogTip(@NonNull Context context,String name) {
        super(context);
        mContext = context;
        this.name=name;
    }

    public FollowDialogTip(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected FollowDialogTip(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_dioalog);

        // Pins the window to the top of the screen instead of the default center.
        getWindow().setGravity(Gravity.TOP);

        TextView tv_name=(TextView) findViewById(R.id.tv_name);
        // the name is escaped so it is shown as text, not parsed as markup
        String safeName = name != null ? TextUtils.htmlEncode(name) : name;
        String strMsg = "<font color = \"#4e4e4e\" size = \"15\" >你成功关注了</font><font color=\"#68aeff\" size = \"12\">"+safeName+"</font><font color = \"#4e4e4e\" size = \"15\" >,下次TA开播将会提醒你，要来看哦~</font>";
        tv_name.setText(Html.fromHtml(strMsg));
        // The timer starts in onCreate, that is on first show, and nothing removes the posted
        // Runnable, so dismiss() runs after 3000 ms even if the dialog was already closed. new
        // Handler() posts to the looper of the thread running onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 3000);
    }
}
