/*
 * A ViewPager whose user swiping is switched off while noScroll is true. Nothing in this class
 * changes noScroll from its initial true, so pages change only through code.
 */
package com.talvirio.pdk.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPagerForBS extends ViewPager {
    private boolean noScroll = true;

    public NoScrollViewPagerForBS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        if (noScroll)
        {
            // Returning false means the pager does not consume the touch, so the gesture is not
            // handled as a page swipe.
            return false;
        } else {
            return super.onTouchEvent(arg0);
        }

    }

    // 禁止滑动时不拦截事件，交给子控件处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {

        if (noScroll)
        {
            return false;
        } else {
            return super.onInterceptTouchEvent(arg0);
        }

    }

}
