package com.talvirio.pdk.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One-line vertical ticker of text (the bulletin): every 3 s the shown line slides up out of view
 * and the next slides in from below. Like ScrollTextView1, setList appends a copy of the first
 * item to the caller's list (once), so the last step lands on the same text as the first and the
 * loop has no jump; the view builds its two rows in code.
 */
public class ScrollTextView extends FrameLayout {

    private static final long FIRST_DELAY = 2000;
    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 300;

    private final TextView mCurrent;
    private final TextView mNext;
    private final Handler mHandler = new Handler();
    private List<String> mList;
    private int mPosition;
    private boolean mScrolling;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mList == null || mList.size() < 2) {
                mScrolling = false;
                return;
            }
            if (mPosition >= mList.size() - 1) {
                mPosition = 0;
            }
            mCurrent.setText(mList.get(mPosition));
            mNext.setText(mList.get(++mPosition));
            int height = getHeight();
            mNext.setVisibility(VISIBLE);
            ObjectAnimator.ofFloat(mCurrent, "translationY", 0, -height).setDuration(ANIM_DURATION).start();
            ObjectAnimator.ofFloat(mNext, "translationY", height, 0).setDuration(ANIM_DURATION).start();
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCurrent = newRow(context);
        mNext = newRow(context);
        addView(mCurrent);
        mNext.setVisibility(INVISIBLE);
        addView(mNext);
    }

    /**
     * Keeps the caller's list and appends a copy of its first item when it has more than one
     * (a copy left by an earlier call is not doubled).
     */
    public void setList(List<String> list) {
        if (list != null && list.size() > 1 && TextUtils.equals(list.get(0), list.get(list.size() - 1))) {
            list.remove(list.size() - 1);
        }
        if (list != null && list.size() > 1) {
            list.add(list.get(0));
        }
        mList = list;
        mPosition = 0;
    }

    public List<String> getList() {
        return mList;
    }

    /**
     * Shows the first item; with two or more, the first step follows after 2 s.
     */
    public void startScroll() {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        mCurrent.setText(mList.get(0));
        mCurrent.setTranslationY(0);
        mNext.setVisibility(INVISIBLE);
        if (mList.size() > 1 && !mScrolling) {
            mScrolling = true;
            mHandler.postDelayed(mScrollTask, FIRST_DELAY);
        }
    }

    public void stopScroll() {
        mHandler.removeCallbacks(mScrollTask);
        mScrolling = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }

    private TextView newRow(Context context) {
        TextView row = new TextView(context);
        row.setSingleLine(true);
        row.setEllipsize(TextUtils.TruncateAt.END);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        row.setTextColor(Color.parseColor("#333333"));
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }
}
