/*
 * Countdown view on BaseHomeCountDownTimerView. It shares MyCountDown3's stroke, background and
 * point strings, square corners and dip2px-based size of 12. Only the text colour string it
 * returns differs. As in the sibling classes, the constructors call the base class directly, and
 * the one-argument form passes a null AttributeSet.
 */
package com.talvirio.pdk.view.countdown;

import android.content.Context;
import android.util.AttributeSet;

import com.talvirio.pdk.utils.ScreenUtil.UiUtil;

public class MyCountDown4 extends BaseHomeCountDownTimerView {

    public MyCountDown4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyCountDown4(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyCountDown4(Context context) {
        super(context, null);
    }


    @Override
    protected String getStrokeColor() {
        return "fdd83f";
    }

    @Override
    protected String getBackgroundColor() {
        return "fdd83f";
    }

    @Override
    protected String getPointColor() {
        return "1";
    }

    @Override
    protected String getTextColor() {
        return "FF3535";
    }

    @Override
    protected int getCornerRadius() {
        return 0;
    }

    @Override
    protected int getTextSize(Context context) {
        return UiUtil.dip2px(context, 12);
    }
}
