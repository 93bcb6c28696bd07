/*
 * A ViewPager whose two touch entry points catch IllegalArgumentException from the base class and
 * report the event as not handled, so the event is dropped instead of crashing the page.
 */
package com.talvirio.commonlib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @description 图片预览用的 ViewPager：多指缩放时系统偶发的 pointerIndex 越界异常在这里吞掉，不让页面崩溃
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false means this event is not intercepted and goes on to the child view.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false tells the parent this event was not consumed.
            return false;
        }
    }
}
