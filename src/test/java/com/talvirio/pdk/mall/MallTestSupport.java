package com.talvirio.pdk.mall;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** Small helpers the mall job tests share. */
final class MallTestSupport {
    private MallTestSupport() {
    }

    /** A finger tap on the centre of a child of a layout that reads taps itself (AutoNewLineLayout). */
    static void tapChild(ViewGroup parent, int index) {
        View child = parent.getChildAt(index);
        float x = (child.getLeft() + child.getRight()) / 2f;
        float y = (child.getTop() + child.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        parent.dispatchTouchEvent(down);
        parent.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
