/*
 * Watches every touch event that reaches this list and decides whether the list itself should
 * handle the current drag. The list's on-screen top is compared with the threshold from setMaxY,
 * and the drag direction is checked against whether the list can still scroll up. The listener
 * hears a result only when it differs from the last one reported. mLastY and mLastNeed hold the
 * per-gesture state, and each ACTION_DOWN resets them. setMaxY must be given in screen coordinates
 * before touches arrive.
 */
package com.talvirio.pdk.PagerFragment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌在外层滚动页里的商品列表。列表顶端未吸到标题栏下方（maxY）时由外层滚动；
 * 吸顶后由列表自己滚动，列表已在顶部又向下拉时再交还外层。每次判断结果变化时通知监听者。
 */
public class InnerRecyclerView1 extends RecyclerView {

    /**
     * 列表是否需要自己处理滑动
     */
    public interface NeedIntercepectListener {
        void needIntercepect(boolean needIntercepect);
    }

    private NeedIntercepectListener mListener;
    /** 吸顶位置：标题栏底部在屏幕上的 y（px） */
    private int mMaxY;
    /**
     * Raw screen y of the previous event, so each move computes its delta from the last event
     * rather than from the down point.
     */
    private float mLastY;
    /**
     * The last value sent to the listener. Null means nothing has been sent since the latest down,
     * which forces the first decision of each gesture through.
     */
    private Boolean mLastNeed;
    /**
     * A reused buffer for getLocationOnScreen, so no array is allocated on each touch event.
     */
    private final int[] mLocation = new int[2];

    public InnerRecyclerView1(Context context) {
        super(context);
    }

    public InnerRecyclerView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerRecyclerView1(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Screen y in px. Left at 0, the list counts as pinned only once its top reaches the top edge
     * of the screen or goes above it.
     */
    public void setMaxY(int maxY) {
        mMaxY = maxY;
    }

    public void setNeedIntercepectListener(NeedIntercepectListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mLastNeed = null;
                notifyNeed(isPinned());
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw y grows downward, so a positive dy is a finger moving down: last 500 and now
                // 520 give dy 20.
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                boolean need;
                if (!isPinned()) {
                    need = false;
                } else {
                    // 吸顶后：列表到顶且继续下拉时交给外层，把头部拉回来
                    need = !(dy > 0 && !canScrollVertically(-1));
                }
                notifyNeed(need);
                break;
            default:
                break;
        }
        // The event always goes on to RecyclerView, so the decision only informs the listener and
        // never consumes the event here.
        return super.dispatchTouchEvent(ev);
    }

    /** 列表顶端是否已到吸顶位置 */
    private boolean isPinned() {
        getLocationOnScreen(mLocation);
        // With maxY 200, a list top at y 180 or y 200 counts as pinned, and a top at y 201 does
        // not.
        return mLocation[1] <= mMaxY;
    }

    private void notifyNeed(boolean need) {
        // Duplicate results are dropped, so a long drag that stays pinned notifies only once. With
        // no listener set, mLastNeed is left unchanged.
        if (mListener != null && (mLastNeed == null || mLastNeed != need)) {
            mLastNeed = need;
            mListener.needIntercepect(need);
        }
    }
}
