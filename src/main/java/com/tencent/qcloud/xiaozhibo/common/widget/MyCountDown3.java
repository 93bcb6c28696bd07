/*
 * Supplies styling values to BaseHomeCountDownTimerView through overridden getters. Stroke and
 * background share "F23B5A", the text color is "#FFffff", the point color is "1" and there is no
 * corner radius. The two-argument constructor passes defStyle 0 and the one-argument constructor
 * passes null attributes.
 */
package com.tencent.qcloud.xiaozhibo.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.talvirio.pdk.view.countdown.BaseHomeCountDownTimerView;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;

public class MyCountDown3 extends BaseHomeCountDownTimerView {


    public MyCountDown3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyCountDown3(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyCountDown3(Context context) {
        super(context, null);
    }

    @Override
    protected String getStrokeColor() {
        return "F23B5A";
    }

    @Override
    protected String getBackgroundColor() {
        return "F23B5A";
    }

    @Override
    protected String getPointColor() {
        return "1";
    }
    @Override
    protected String getTextColor() {
        return "#FFffff";
    }

    @Override
    protected int getCornerRadius() {
        return 0;
    }
    @Override
    protected int  getTextSize(Context context) {
        return UiUtil.dip2px(context,15);
    }



}
