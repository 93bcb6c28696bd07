/*
 * Holds one state and at most one animator at a time. Each public call cancels the previous
 * animator, sets the state and starts a new ValueAnimator; its update listener writes an angle or
 * a fraction and invalidates. onDraw reads only the state and that value. Before either call
 * nothing is drawn. Detaching cancels the animator, which matters because the loading one repeats
 * forever.
 */
package com.talvirio.pdk.view.CustomStatus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 状态动画：loadLoading shows a turning arc; loadSuccess closes the circle and draws a tick in it.
 * 60 dp across when the layout does not fix its size.
 */
public class CustomStatusView extends View {

    private static final int STATE_NONE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_SUCCESS = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mTick = new Path();
    private final Path mTickPart = new Path();
    /**
     * STATE_NONE draws nothing in onDraw.
     */
    private int mState = STATE_NONE;
    /**
     * Rotation of the loading arc, 0 to 360 degrees.
     */
    private float mStartAngle;
    /**
     * Share of the tick that is drawn, 0 to 1.
     */
    private float mProgress;
    private ValueAnimator mAnimator;

    public CustomStatusView(Context context) {
        this(context, null);
    }

    public CustomStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(dp(3));
        mPaint.setColor(Color.parseColor("#FDD83F"));
    }

    /**
     * Starts the turning arc; it keeps turning until loadSuccess.
     */
    public void loadLoading() {
        // Cancelling first keeps an earlier animator from writing into the fields after the state
        // has changed.
        cancelAnimator();
        mState = STATE_LOADING;
        mAnimator = ValueAnimator.ofFloat(0, 360);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing keeps the rotation speed constant, so the wrap from 360 back to 0 does not
        // show.
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mStartAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    /**
     * Draws the full circle and then the tick.
     */
    public void loadSuccess() {
        cancelAnimator();
        mState = STATE_SUCCESS;
        // Reset before the animator starts, so the first frame shows no tick.
        mProgress = 0;
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(500);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(60);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by one full stroke width on each side. Example: a 60 px view with a 3 px stroke
        // gives a 54 px circle starting at 3 px.
        float half = mPaint.getStrokeWidth();
        float diameter = Math.min(getWidth(), getHeight()) - 2 * half;
        // A view too small for the stroke draws nothing.
        if (diameter <= 0) {
            return;
        }
        float left = (getWidth() - diameter) / 2;
        float top = (getHeight() - diameter) / 2;
        mRect.set(left, top, left + diameter, top + diameter);
        if (mState == STATE_LOADING) {
            // A 100 degree arc whose start follows the animated angle, offset by -90 so it begins
            // at the top; it makes one full turn per second.
            canvas.drawArc(mRect, mStartAngle - 90, 100, false, mPaint);
        } else if (mState == STATE_SUCCESS) {
            canvas.drawArc(mRect, -90, 360, false, mPaint);
            mTick.reset();
            // The tick's points are fractions of the circle's box, so the tick scales with the
            // view.
            mTick.moveTo(left + diameter * 0.27f, top + diameter * 0.52f);
            mTick.lineTo(left + diameter * 0.45f, top + diameter * 0.68f);
            mTick.lineTo(left + diameter * 0.74f, top + diameter * 0.36f);
            PathMeasure measure = new PathMeasure(mTick, false);
            mTickPart.reset();
            // getSegment appends to the destination path, hence the reset above. Example: at
            // progress 0.5 only the first half of the tick's total length is drawn.
            measure.getSegment(0, measure.getLength() * mProgress, mTickPart, true);
            canvas.drawPath(mTickPart, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless loading animator once the view leaves the window.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
