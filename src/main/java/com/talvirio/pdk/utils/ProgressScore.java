package com.talvirio.pdk.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded progress bar of 0-100 that fills with an animation. progressSingleWidth is the
 * width of one percent in px, for placing a marker over the bar.
 */
public class ProgressScore extends View {

    /** Width of one percent of the bar, in px (known once the bar is laid out). */
    public float progressSingleWidth;

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public ProgressScore(Context context) {
        this(context, null);
    }

    public ProgressScore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressScore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backPaint.setColor(0xFFF2F2F2);
        frontPaint.setColor(0xFFFF4B4B);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        progressSingleWidth = w / 100f;
    }

    /** Animates the bar from empty to the progress (0-100) in 1 s. */
    public void setProgressAndStartAnim(int target) {
        progressSingleWidth = getWidth() / 100f;
        int end = Math.max(0, Math.min(100, target));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, end);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backPaint);
        if (progress > 0) {
            rect.set(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(rect, radius, radius, frontPaint);
        }
    }
}
