/*
 * Countdown view built on BaseHomeCountDownTimerView. It returns matching stroke and background
 * strings, a separate text colour string and square corners. Unlike the BaseCountDownTimerView
 * subclasses, its text size depends on a Context. The size is computed by UiUtil.dip2px with 12
 * instead of being a fixed integer. The one-argument constructor passes a null AttributeSet to the
 * base class.
 */
package com.talvirio.pdk.view.countdown;

import android.content.Context;
import android.util.AttributeSet;

import com.talvirio.pdk.utils.ScreenUtil.UiUtil;

public class MyCountDown2 extends BaseHomeCountDownTimerView {

    public MyCountDown2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyCountDown2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyCountDown2(Context context) {
        super(context, null);
    }

    @Override
    protected String getStrokeColor() {
        return "ffffff";
    }

    @Override
    protected String getBackgroundColor() {
        return "ffffff";
    }

    @Override
    protected String getPointColor() {
        return "1";
    }

    @Override
    protected String getTextColor() {
        return "A8A8A8";
    }

    @Override
    protected int getCornerRadius() {
        return 0;
    }

    /**
     * The base class supplies the Context, so the result can differ between devices.
     */
    @Override
    protected int getTextSize(Context context) {
        return UiUtil.dip2px(context, 12);
    }
}
