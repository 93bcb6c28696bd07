/*
 * Confirm dialog whose whole layout is built in code in onCreate. A title is shown, a content line
 * only when it is non-empty, and two equal-width buttons. Each button calls its callback when one
 * is set and otherwise just dismisses. A set callback leaves closing to the caller. Callbacks are
 * read at click time, so they may be set before or after show. Title and content are fixed in the
 * constructor.
 */
package com.tencent.qcloud.xiaozhibo.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认框：标题、说明（空时不显示）和"取消"/"确定"两个按钮，按钮只回调，由调用方决定是否关闭。
 */
public class MyDialog extends Dialog {
    /**
     * Title and content are read once, when onCreate builds the views on first show.
     */
    private final String mTitle;
    private final String mContent;
    private onCancelInterface mOnCancelInterface;
    private onSureInterface mOnSureInterface;

    public MyDialog(Context context, String title, String content) {
        super(context);
        mTitle = title;
        mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setText(mTitle);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad / 2);
        root.addView(title);

        // With empty content no view is added, so no blank gap appears between title and buttons.
        if (!TextUtils.isEmpty(mContent)) {
            TextView content = new TextView(context);
            content.setText(mContent);
            content.setTextColor(Color.parseColor("#666666"));
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            content.setGravity(Gravity.CENTER);
            content.setPadding(pad, 0, pad, pad / 2);
            root.addView(content);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消", "#666666");
        TextView sure = button(context, "确定", "#F86481");
        // Width 0 with weight 1 splits the row into two equal halves, each 46 dp high.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(46), 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, dp(46), 1));
        root.addView(buttons);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback set the dialog stays open. The callback must call dismiss itself
                // to close it.
                if (mOnCancelInterface != null) {
                    mOnCancelInterface.onCancel();
                } else {
                    dismiss();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSureInterface != null) {
                    mOnSureInterface.onSure();
                } else {
                    dismiss();
                }
            }
        });
        // The panel is a fixed 280 dp wide and as tall as its content.
        setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            // A transparent window lets the rounded white panel show in place of the default
            // dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private TextView button(Context context, String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor(color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(float value) {
        // Uses the dialog's display metrics: at density 2, dp(16) is 32 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /**
     * These setters work even after show, because the click handlers read the fields when clicked.
     */
    public void setOnCancelInterface(onCancelInterface onCancelInterface) {
        mOnCancelInterface = onCancelInterface;
    }

    public void setOnSureInterface(onSureInterface onSureInterface) {
        mOnSureInterface = onSureInterface;
    }

    public interface onCancelInterface {
        void onCancel();
    }

    public interface onSureInterface {
        void onSure();
    }
}
