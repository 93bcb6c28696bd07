/*
 * Lays children out in wrapped rows by walking them twice with the same wrap test. onMeasure adds
 * up row widths and heights to size the view, and onLayout repeats the walk to place each child
 * and collect the finished rows. Rows past the max line add no measured height, and their children
 * get an empty frame, which also keeps them out of hit testing. Row callbacks fire only after
 * every child is placed. Touch handling keeps the down point and maps a short tap back to a child
 * index through the laid-out bounds.
 */
package com.talvirio.pdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行布局：children (chips) run left to right and wrap onto a new line when the next one does
 * not fit. Each time a line is full and the layout moves on, OnChaneLineListener hears the number
 * of that line (1 = first) and the index of its last child; callers trim the children there.
 * setMaxLine hides the lines after the given one. A tap on a child that does not take the touch
 * itself goes to OnTouchSubprojectListener with the child's index. The open flag is kept for the
 * callers' expand / collapse state.
 */
public class AutoNewLineLayout extends ViewGroup {

    public interface OnChaneLineListener {
        void onChaneLine(int lineNum, int lastItemNum);
    }

    public interface OnTouchSubprojectListener {
        void onTouchSubproject(int position);
    }

    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    private final int mTouchSlop;
    /**
     * Integer.MAX_VALUE means no limit. A value of 0 or less shows no line at all, since the very
     * first child already stops both loops.
     */
    private int mMaxLine = Integer.MAX_VALUE;
    /**
     * Only stored and returned; nothing in measuring, layout or touch reads it.
     */
    private boolean mOpen;
    private OnChaneLineListener mOnChaneLineListener;
    private OnTouchSubprojectListener mOnTouchSubprojectListener;
    /**
     * Down position of the current gesture, compared on ACTION_UP to tell a tap from a drag.
     */
    private float mDownX;
    private float mDownY;

    public AutoNewLineLayout(Context context) {
        this(context, null);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp(10) truncates to whole pixels. At a density of 2.0 the gap is 20 px, both between
        // chips and between rows.
        mHorizontalSpace = dp(10);
        mVerticalSpace = dp(10);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOpen(boolean open) {
        mOpen = open;
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void setMaxLine(int maxLine) {
        mMaxLine = maxLine;
        // A new limit changes both the height and which children are hidden, so a full measure and
        // layout pass is requested rather than a redraw.
        requestLayout();
    }

    public void setOnChaneLineListener(OnChaneLineListener listener) {
        mOnChaneLineListener = listener;
    }

    public void setOnTouchSubprojectListener(OnTouchSubprojectListener listener) {
        mOnTouchSubprojectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width there is nothing to wrap against, so every child is counted on
        // one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int height = 0;
        int line = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild takes the padding off the parent spec, so each child is sized against
            // the content width.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A child wraps only when the row already holds one, so a child wider than the row
            // still gets a row of its own. Example with 300 px available and a 10 px gap: widths
            // 120, 120, 120 give 120, then 250, then 250 + 10 + 120 = 380 > 300, so the third
            // child starts row 2.
            if (lineWidth > 0 && !unbounded && lineWidth + mHorizontalSpace + w > available) {
                // At the last allowed row the loop stops, so the children that would open the next
                // row add neither height nor width.
                if (line >= mMaxLine) {
                    break;
                }
                height += lineHeight + mVerticalSpace;
                maxWidth = Math.max(maxWidth, lineWidth);
                line++;
                lineWidth = 0;
                lineHeight = 0;
            }
            // Only true when the limit is below 1.
            if (line > mMaxLine) {
                break;
            }
            // The gap is added only between children, never before the first child of a row.
            lineWidth += (lineWidth > 0 ? mHorizontalSpace : 0) + w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last row is never closed inside the loop, so its height and width are added here.
        height += lineHeight;
        maxWidth = Math.max(maxWidth, lineWidth);
        // EXACTLY takes the given width; otherwise the widest row plus padding, capped to the
        // given size under AT_MOST.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? widthSize
                : maxWidth + getPaddingLeft() + getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // x carries the trailing gap, so x - paddingLeft + w equals row width + gap + w, the same
        // wrap test as in onMeasure.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int line = 1;
        // Index of the last child placed on the current row; this is what a finished row reports.
        int lastInLine = -1;
        List<int[]> lineChanges = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x - getPaddingLeft() + w > available) {
                // Recorded now and reported after the loop, as (finished row number, index of its
                // last child).
                lineChanges.add(new int[]{line, lastInLine});
                line++;
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpace;
                lineHeight = 0;
            }
            // Children past the limit get an empty frame and x is not advanced for them. No
            // further wrap fires, so no hidden row is ever reported.
            if (line > mMaxLine) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mHorizontalSpace;
            lineHeight = Math.max(lineHeight, h);
            lastInLine = i;
        }
        // 换行回调放在摆放之后，回调里可以删除子 View
        if (mOnChaneLineListener != null) {
            for (int[] change : lineChanges) {
                // The listener may remove children. Once a recorded index is no longer a valid
                // child, this row and all later ones are dropped.
                if (change[1] >= getChildCount()) {
                    break;
                }
                mOnChaneLineListener.onChaneLine(change[0], change[1]);
            }
        }
    }

    /**
     * Taps that no child took: the child under the finger is reported by index.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the default View handling applies.
        if (mOnTouchSubprojectListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // Returning true on down is what makes the rest of the gesture arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                // Counts as a tap only when the finger moved less than the system touch slop on
                // both axes since down.
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    int index = childIndexAt((int) event.getX(), (int) event.getY());
                    if (index >= 0) {
                        mOnTouchSubprojectListener.onTouchSubproject(index);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private int childIndexAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The width check skips children hidden by the line limit, whose frames are empty.
            if (child.getVisibility() == VISIBLE && child.getWidth() > 0
                    && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params are sized to their content.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
