/*
 * Builds a fixed row in code: a small spinner followed by a loading label, centred horizontally.
 * attrs is only passed on to the LinearLayout constructor.
 */
package com.tencent.qcloud.xiaozhibo.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表加载中的提示：转圈和"加载中..."。
 */
public class ClassicHoldLoadView extends LinearLayout {

    public ClassicHoldLoadView(Context context) {
        this(context, null);
    }

    public ClassicHoldLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The third argument picks the platform's small progress bar style.
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        TextView text = new TextView(context);
        text.setText("加载中...");
        addView(text);
    }
}
