/*
 * Supplies styling values to BaseHomeCountDownTimerView through overridden getters. Stroke and
 * background share "00ffffff", the text color is "4e4e4e", the point color is "1" and there is no
 * corner radius. It matches MyCountDownLive except for the text color.
 */
package com.tencent.qcloud.xiaozhibo.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.talvirio.pdk.view.countdown.BaseHomeCountDownTimerView;
import com.talvirio.pdk.utils.SizeUtils;

public class MyCountDownBox extends BaseHomeCountDownTimerView {

    public MyCountDownBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyCountDownBox(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyCountDownBox(Context context) {
        super(context, null);
    }

    @Override
    protected String getStrokeColor() {
        return "00ffffff";
    }

    @Override
    protected String getBackgroundColor() {
        return "00ffffff";
    }

    @Override
    protected String getPointColor() {
        return "1";
    }


    @Override
    protected String getTextColor() {
        return "4e4e4e";
    }
    @Override
    protected int getCornerRadius() {
        return 0;
    }

    @Override
    protected int  getTextSize(Context context) {
        return SizeUtils.dp2px(12,context);

    }






}
