/*
 * Customises a countdown timer view by overriding the base class's style hooks with fixed values.
 * The hooks supply stroke, background, point and text colours as strings, a corner radius of zero,
 * and a text size obtained from SizeUtils.dp2px. The three constructors cover creation from code
 * and from XML, and each forwards to a base constructor.
 */
package com.tencent.qcloud.xiaozhibo.common.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.talvirio.pdk.utils.SizeUtils;
import com.talvirio.pdk.view.countdown.BaseHomeCountDownTimerView;

public class MyCountDownRedBox extends BaseHomeCountDownTimerView {

    public MyCountDownRedBox(Context context,AttributeSet attrs, int defStyleAttr)
    {
        super(context,attrs,defStyleAttr);
    }

    public MyCountDownRedBox(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no default style attribute is applied when this view is
        // inflated from XML.
        super(context, attrs, 0);
    }

    public MyCountDownRedBox(Context context) {
        // Calls the base two-argument constructor directly rather than this class's own, passing
        // null attributes.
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
        // Every colour string here goes to the base class exactly as returned, and none carries a
        // leading '#'.
        return "2";
    }

    @Override
    protected String getTextColor() {
        return "f9f0ba";
    }

    @Override
    protected int getCornerRadius() {
        return 0;
    }

    @Override
    protected int getTextSize(Context context) {
        // Returns the result of SizeUtils.dp2px for 12 and this context, not a fixed pixel count.
        return SizeUtils.dp2px(12, context);
    }
}
