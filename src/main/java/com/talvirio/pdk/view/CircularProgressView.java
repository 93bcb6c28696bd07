/*
 * Keeps one clamped progress value and turns it into a ring drawing. setProgress stores the value
 * and invalidates, and onDraw recomputes the ring bounds from the current size on every frame. The
 * wanted height follows the resolved width, so a height the layout leaves open matches a narrow
 * width.
 */
package com.talvirio.pdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度：a grey ring with the progress (0-100, values outside are clamped) drawn over it in
 * yellow clockwise from the top, and the percentage in the middle. 70 dp across when the layout
 * does not fix its size.
 */
public class CircularProgressView extends View {

    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = dp(6);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(stroke);
        mBackPaint.setColor(Color.parseColor("#EEEEEE"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FDD83F"));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(14));
    }

    public void setProgress(int progress) {
        // Example: 150 becomes 100 and -5 becomes 0, so the sweep stays within one turn.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(70);
        int width = resolveSize(size, widthMeasureSpec);
        // Example: if the width is fixed at 50 px while 70 dp is 140 px, the view asks for a 50 px
        // height, so the ring does not sit in a tall empty box.
        int height = resolveSize(Math.min(size, width), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mBackPaint.getStrokeWidth() / 2;
        // Inset by half the stroke on each side, so the stroke, which is centred on the arc, stays
        // inside the view.
        float diameter = Math.min(getWidth(), getHeight()) - 2 * half;
        float left = (getWidth() - diameter) / 2;
        float top = (getHeight() - diameter) / 2;
        mRect.set(left, top, left + diameter, top + diameter);
        canvas.drawArc(mRect, 0, 360, false, mBackPaint);
        // Starts at -90 degrees, the top. Progress 25 sweeps 360 * 25 / 100 = 90 degrees, ending
        // at the right side.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mProgressPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so subtracting the mean of ascent and descent moves the baseline
        // down until the glyphs are centred on the view's middle.
        canvas.drawText(mProgress + "%", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
