/*
 * Turns a finished horizontal swipe on the live room into one of three slides: moving the control
 * layer off to the right, bringing it back, or closing the right-hand goods panel. processEvent
 * only records the touch point on ACTION_DOWN and decides on ACTION_UP, so the moves in between
 * play no part. mCleared and mRightShown are flipped before each slide starts, while animate sets
 * mMoving and clears it when any animator ends; a swipe that arrives while it is true is ignored.
 * The views must be supplied through the setters first, and a missing view makes its action do
 * nothing.
 */
package com.tencent.qcloud.xiaozhibo.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * 直播间的左右滑动：右滑把控件层移出屏幕（清屏，露出关闭按钮），左滑移回；
 * 商品面板从右侧滑入（goodsClick 开关，打开时右滑先关面板）。动画进行中 isMoving 为 true。
 */
public class TCSwipeAnimationController {
    /**
     * Length of every slide, in milliseconds.
     */
    private static final long DURATION = 250;

    private final Activity mActivity;
    private final int mScreenWidth;
    private final int mTouchSlop;
    private RelativeLayout mAnimationView;
    private RelativeLayout mRightView;
    private Button mCloseView;
    private boolean mCleared;
    private boolean mRightShown;
    private boolean mMoving;
    private float mDownX;
    private float mDownY;

    public TCSwipeAnimationController(Activity activity) {
        mActivity = activity;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The distance the control layer and the goods panel travel to leave the screen.
        mScreenWidth = dm.widthPixels;
        // 50 dp converted to pixels; at density 3.0 this is 150 px.
        mTouchSlop = (int) (50 * dm.density);
    }

    /** 整个控件层。 */
    public void setAnimationView(RelativeLayout view) {
        mAnimationView = view;
    }

    /** 商品面板：先隐藏，goodsClick 时滑入。 */
    public void setRightView(RelativeLayout view) {
        mRightView = view;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** 清屏后才显示的关闭按钮。 */
    public void setCloseView(Button view) {
        mCloseView = view;
        if (view != null) {
            // Matches the button to the current cleared state, so a button set after a clear still
            // shows.
            view.setVisibility(mCleared ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isMoving() {
        return mMoving;
    }

    /**
     * 按下记位置，抬起时水平移动超过 50dp 且多于垂直移动才算滑动。返回 true 表示已处理。
     */
    public boolean processEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Offsets are measured from the last ACTION_DOWN; a positive dx is a rightward
                // swipe.
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                // A gesture that is too short, mostly vertical, or made during a slide is not a
                // swipe. For example, with a 150 px threshold, dx 200 and dy 250 fails the
                // dominance check and is ignored.
                if (mMoving || Math.abs(dx) < mTouchSlop || Math.abs(dx) < Math.abs(dy)) {
                    // A tap, with both offsets under the threshold, closes an open panel; the
                    // event is still reported as handled.
                    if (mRightShown && Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                        hideRight();
                    }
                    return true;
                }
                // A rightward swipe closes the panel first if it is open, and otherwise clears the
                // controls. A leftward swipe only restores cleared controls, and a rightward swipe
                // on an already cleared screen does nothing.
                if (dx > 0) {
                    if (mRightShown) {
                        hideRight();
                    } else if (!mCleared) {
                        clearScreen(true);
                    }
                } else if (mCleared) {
                    clearScreen(false);
                }
                return true;
            // Every other action, MOVE included, is reported as handled so the view keeps
            // receiving the gesture.
            default:
                return true;
        }
    }

    /** 商品按钮：面板开着就关，关着就开。 */
    public void goodsClick() {
        if (mRightShown) {
            hideRight();
        } else {
            showRight();
        }
    }

    private void clearScreen(final boolean clear) {
        if (mAnimationView == null) {
            return;
        }
        // The flag is set before the slide, so a swipe made during the slide already sees the new
        // state.
        mCleared = clear;
        if (clear) {
            // Clearing also closes an open goods panel so it does not stay over the emptied
            // screen.
            hideRight();
        }
        // Clearing moves translationX from 0 to the screen width, and restoring moves it back; the
        // close button changes only after the slide ends.
        animate(mAnimationView, clear ? 0 : mScreenWidth, clear ? mScreenWidth : 0, new Runnable() {
            @Override
            public void run() {
                if (mCloseView != null) {
                    mCloseView.setVisibility(clear ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void showRight() {
        // Opening is refused while any slide is running; hideRight has no such check.
        if (mRightView == null || mMoving) {
            return;
        }
        mRightShown = true;
        mRightView.setVisibility(View.VISIBLE);
        // The panel starts one screen width to the right and slides into its laid-out position.
        animate(mRightView, mScreenWidth, 0, null);
    }

    private void hideRight() {
        if (mRightView == null || !mRightShown) {
            return;
        }
        mRightShown = false;
        // GONE is applied only after the slide, so the panel stays visible while it leaves.
        animate(mRightView, 0, mScreenWidth, new Runnable() {
            @Override
            public void run() {
                mRightView.setVisibility(View.GONE);
            }
        });
    }

    private void animate(View view, float from, float to, final Runnable end) {
        // All three slides share this flag, so it follows whichever animation ended last.
        mMoving = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mMoving = false;
                // mMoving is cleared in every case, but the end action is skipped once the
                // activity is finishing.
                if (end != null && !mActivity.isFinishing()) {
                    end.run();
                }
            }
        });
        animator.start();
    }
}
