/*
 * Takes over vertical drags from its children: each down event stores the raw Y and still goes to
 * NestedScrollView, and a move farther than the touch slop from it is intercepted, so the page
 * scrolls; all else follows NestedScrollView.
 */
package com.talvirio.pdk.utils;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A NestedScrollView holding a RecyclerView: it takes vertical drags itself, so the list inside
 * scrolls with the page instead of on its own.
 */
public class RVNestedScrollView extends NestedScrollView {

    private float downY;
    private final int touchSlop;

    public RVNestedScrollView(Context context) {
        this(context, null);
    }

    public RVNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RVNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getRawY();
                // Passed on so NestedScrollView records the gesture start; returning false still
                // lets the child receive the down.
                super.onInterceptTouchEvent(e);
                return false;
            case MotionEvent.ACTION_MOVE:
                // With a slop of 24 px, a 30 px drag is taken; a 10 px drag is not.
                if (Math.abs(e.getRawY() - downY) > touchSlop) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
