/*
 * Countdown view with a fixed style. It only hands BaseCountDownTimerView stroke, background,
 * point and text colour strings, a corner radius of 3 and a text size of 30. Stroke and background
 * return the same string. The two- and one-argument constructors go to the base class directly,
 * and the one-argument form passes a null AttributeSet.
 */
package com.talvirio.pdk.view.countdown;

import android.content.Context;
import android.util.AttributeSet;

public class MyCountDown extends BaseCountDownTimerView {
    public MyCountDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyCountDown(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyCountDown(Context context) {
        super(context, null);
    }

    @Override
    protected String getStrokeColor() {
        return "434c55";
    }

    @Override
    protected String getBackgroundColor() {
        return "434c55";
    }

    @Override
    protected String getPointColor() {
        return "1";
    }

    @Override
    protected String getTextColor() {
        return "ffffff";
    }

    @Override
    protected int getCornerRadius() {
        return 3;
    }

    @Override
    protected int getTextSize() {
        return 30;
    }
}
