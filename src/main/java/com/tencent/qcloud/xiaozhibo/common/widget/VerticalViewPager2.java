/*
 * A ViewPager that pages vertically. swapXY remaps each touch point so that a vertical drag looks
 * horizontal to the base class. A page transformer cancels the horizontal offset and moves each
 * page vertically instead, and the overscroll effect is turned off.
 */
package com.tencent.qcloud.xiaozhibo.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 上下翻页的 ViewPager：页面竖着排，触摸的横纵坐标互换后交给 ViewPager。
 */
public class VerticalViewPager2 extends ViewPager {

    public VerticalViewPager2(Context context) {
        this(context, null);
    }

    public VerticalViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** 抵消横向滑动，再按页面位置纵向平移。 */
    private static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // Pages more than one position away are made invisible.
            if (position < -1 || position > 1) {
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
                // Cancels the pager's own horizontal placement; at position 1 on a 1080 px wide
                // page this is -1080.
                view.setTranslationX(view.getWidth() * -position);
                // Position -1 sits one page height above and position 1 one page height below.
                view.setTranslationY(position * view.getHeight());
            }
        }
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Before layout the size is zero, and the event passes through unchanged.
        if (width > 0 && height > 0) {
            // The values are scaled rather than swapped raw, so the point stays inside the view
            // when it is not square; on 1080x1920, y 960 becomes x 540.
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Applying the mapping a second time returns the original point, so the event leaves with
        // its own coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
