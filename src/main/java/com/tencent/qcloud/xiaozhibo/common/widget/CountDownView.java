/*
 * Minute and second countdown made of three TextViews. setCountTime sets the start value and shows
 * it, and the chained setters style the digits and colon. startCountDown runs a CountDownTimer
 * that redraws once per second through show and calls the end listener after the last tick. mTimer
 * is the one shared running timer: starting again or calling destoryCountDownView cancels it.
 */
package com.tencent.qcloud.xiaozhibo.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * 分:秒 倒计时（宝箱、红包）。setCountTime 给秒数，链式设置样式后 startCountDown；
 * 到 0 时调 CountDownEndListener。页面关闭前调 destoryCountDownView 停表。
 */
public class CountDownView extends LinearLayout {
    private final TextView mMinuteTv;
    private final TextView mColonTv;
    private final TextView mSecondTv;
    /**
     * Start value for the next startCountDown, always zero or more, in seconds.
     */
    private long mSeconds;
    /**
     * Null whenever no countdown is running. It is cleared on finish and on cancel, so stopping
     * twice does no harm.
     */
    private CountDownTimer mTimer;
    private CountDownEndListener mCountDownEndListener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mMinuteTv = newText(context);
        mColonTv = newText(context);
        mColonTv.setText(":");
        mSecondTv = newText(context);
        addView(mMinuteTv);
        addView(mColonTv);
        addView(mSecondTv);
        // The view shows 00:00 until a time is set.
        show(0);
    }

    private TextView newText(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        return tv;
    }

    public void setCountDownEndListener(CountDownEndListener listener) {
        mCountDownEndListener = listener;
    }

    /**
     * @param seconds 倒计时总秒数，如 90 显示 01:30
     */
    public CountDownView setCountTime(long seconds) {
        mSeconds = Math.max(0, seconds);
        show(mSeconds);
        return this;
    }

    public CountDownView setMinuteTvTextColorHex(String color) {
        mMinuteTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setMinuteTvBackgroundColorHex(String color) {
        mMinuteTv.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setMinuteTvTextSize(float sp) {
        mMinuteTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /**
     * 冒号的宽高（dp），0 为自适应。
     */
    public CountDownView setMinuteColonTvSize(int widthDp, int heightDp) {
        // The cast works because addView in the constructor gave the colon LinearLayout
        // parameters.
        LayoutParams lp = (LayoutParams) mColonTv.getLayoutParams();
        lp.width = widthDp > 0 ? dp(widthDp) : LayoutParams.WRAP_CONTENT;
        lp.height = heightDp > 0 ? dp(heightDp) : LayoutParams.WRAP_CONTENT;
        mColonTv.setLayoutParams(lp);
        return this;
    }

    public CountDownView setMinuteColonTvTextColorHex(String color) {
        mColonTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setMinuteColonTvTextSize(float sp) {
        mColonTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public CountDownView setSecondTvTextColorHex(String color) {
        mSecondTv.setTextColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setSecondTvBackgroundColorHex(String color) {
        mSecondTv.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public CountDownView setSecondTvTextSize(float sp) {
        mSecondTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /**
     * 从 setCountTime 的秒数开始每秒减一；再调用会重新开始。
     */
    public void startCountDown() {
        // A running timer is cancelled first, so two timers never write to the same texts.
        destoryCountDownView();
        // Total length is mSeconds * 1000 ms with one tick per 1000 ms. Zero seconds goes almost
        // straight to onFinish.
        mTimer = new CountDownTimer(mSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up keeps the display on whole seconds. The timer reports slightly less
                // than a whole second, so 89990 ms gives (89990 + 999) / 1000 = 90, shown as 01:30
                // and not 01:29.
                show((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                // The last onTick may come before zero, so 00:00 is drawn explicitly.
                show(0);
                // mTimer is cleared before the listener runs, so the listener may call
                // startCountDown or destoryCountDownView without touching a finished timer.
                mTimer = null;
                if (mCountDownEndListener != null) {
                    mCountDownEndListener.onCountDownEnd();
                }
            }
        };
        mTimer.start();
    }

    /**
     * 停止倒计时，之后不再回调；可多次调用。
     */
    public void destoryCountDownView() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void show(long seconds) {
        // Minutes are not wrapped at 60: 3725 seconds shows 62:05.
        mMinuteTv.setText(String.format(Locale.US, "%02d", seconds / 60));
        mSecondTv.setText(String.format(Locale.US, "%02d", seconds % 60));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface CountDownEndListener {
        void onCountDownEnd();
    }
}
