/*
 * Countdown view that gives BaseCountDownTimerView fixed style values: matching stroke and
 * background strings, point string "2", square corners and text size 34. It differs from
 * MyCountDown only in these returned values. Its constructors call the base class directly, and
 * the one-argument form passes a null AttributeSet rather than chaining to this class's own
 * two-argument constructor.
 */
package com.talvirio.pdk.view.countdown;

import android.content.Context;
import android.util.AttributeSet;

public class MyCountDown1 extends BaseCountDownTimerView {
    public MyCountDown1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyCountDown1(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyCountDown1(Context context) {
        super(context, null);
    }


    @Override
    protected String getStrokeColor() {
        return "fc5c5e";
    }

    @Override
    protected String getBackgroundColor() {
        return "fc5c5e";
    }

    @Override
    protected String getPointColor() {
        return "2";
    }

    @Override
    protected String getTextColor() {
        return "ffffff";
    }

    @Override
    protected int getCornerRadius() {
        return 0;
    }

    @Override
    protected int getTextSize() {
        return 34;
    }

}
