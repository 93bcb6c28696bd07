/*
 * Countdown view on BaseHomeCountDownTimerView with matching stroke and background strings and
 * square corners. Its text size comes from UiUtil.dip2px with 12 and the supplied Context. Apart
 * from the returned colour strings, it is identical to MyCountDown2 and MyCountDown4. Its
 * constructors hand everything to the base class, and the one-argument form passes a null
 * AttributeSet.
 */
package com.talvirio.pdk.view.countdown;

import android.content.Context;
import android.util.AttributeSet;

import com.talvirio.pdk.utils.ScreenUtil.UiUtil;

public class MyCountDown3 extends BaseHomeCountDownTimerView {

    public MyCountDown3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyCountDown3(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyCountDown3(Context context) {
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
        return "4e4e4e";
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
