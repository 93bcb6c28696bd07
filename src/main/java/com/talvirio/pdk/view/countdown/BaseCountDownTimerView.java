package com.talvirio.pdk.view.countdown;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.pdk.model.ChangCiInfo;

import java.util.Locale;

/**
 * 倒计时控件：hours, minutes and seconds in three boxes split by ':'. Subclasses give the style:
 * colours as hex without '#' (6 or 8 digits; a leading '#' is allowed), the corner radius in dp
 * and the text size in px. getPointColor is the colour of the ':' separators, or a code: "2" draws
 * them in the box colour, "1" (or any other value that is not a colour) in dark grey.
 * setDownTime sets the length, startDownTimer (re)starts it and the listener hears onFinish when
 * it reaches zero; cancelDownTimer stops it silently.
 */
public abstract class BaseCountDownTimerView extends LinearLayout {

    private final TextView mHour;
    private final TextView mMinute;
    private final TextView mSecond;
    private long mDownTime;
    private ChangCiInfo mInfo;
    private CountDownTimer mTimer;
    private OnCountDownTimerListener mListener;

    public BaseCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mHour = addBox();
        addPoint();
        mMinute = addBox();
        addPoint();
        mSecond = addBox();
        showTime(0);
    }

    public BaseCountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected abstract String getStrokeColor();

    protected abstract String getBackgroundColor();

    protected abstract String getPointColor();

    protected abstract String getTextColor();

    protected abstract int getCornerRadius();

    protected abstract int getTextSize();

    public void setDownTimerListener(OnCountDownTimerListener listener) {
        mListener = listener;
    }

    /**
     * @param millis length of the countdown in milliseconds
     * @param info   session whose time (in seconds) follows the countdown while it runs; may be null
     */
    public void setDownTime(int millis, ChangCiInfo info) {
        mDownTime = Math.max(0, millis);
        mInfo = info;
        showTime(mDownTime);
    }

    /**
     * Starts from the time last set, cancelling a countdown still running. A time of 0 shows
     * 00:00:00 and does not call the listener.
     */
    public void startDownTimer() {
        cancelDownTimer();
        showTime(mDownTime);
        if (mDownTime <= 0) {
            return;
        }
        mTimer = new CountDownTimer(mDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mTimer = null;
                showTime(0);
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        };
        mTimer.start();
    }

    public void cancelDownTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelDownTimer();
        super.onDetachedFromWindow();
    }

    private void showTime(long millis) {
        long seconds = (millis + 999) / 1000;
        if (mInfo != null) {
            mInfo.setTime(String.valueOf(seconds));
        }
        mHour.setText(String.format(Locale.US, "%02d", seconds / 3600));
        mMinute.setText(String.format(Locale.US, "%02d", seconds / 60 % 60));
        mSecond.setText(String.format(Locale.US, "%02d", seconds % 60));
    }

    private TextView addBox() {
        TextView box = new TextView(getContext());
        box.setGravity(Gravity.CENTER);
        box.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
        box.setTextColor(parseColor(getTextColor(), Color.WHITE));
        int padH = dp(3);
        box.setPadding(padH, dp(1), padH, dp(1));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(parseColor(getBackgroundColor(), Color.TRANSPARENT));
        bg.setStroke(Math.max(1, dp(0.5f)), parseColor(getStrokeColor(), Color.TRANSPARENT));
        bg.setCornerRadius(dp(getCornerRadius()));
        box.setBackground(bg);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return box;
    }

    private void addPoint() {
        TextView point = new TextView(getContext());
        point.setText(":");
        point.setGravity(Gravity.CENTER);
        point.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
        int color = parseColor(getPointColor(), Color.parseColor("#333333"));
        if ("2".equals(getPointColor())) {
            color = parseColor(getBackgroundColor(), color);
        }
        point.setTextColor(color);
        int pad = dp(2);
        point.setPadding(pad, 0, pad, 0);
        addView(point, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * "fdd83f", "#FFffff" or "00ffffff" (alpha first); anything else gives the fallback.
     */
    private static int parseColor(String hex, int fallback) {
        if (hex == null) {
            return fallback;
        }
        String s = hex.startsWith("#") ? hex.substring(1) : hex;
        if (s.length() != 6 && s.length() != 8) {
            return fallback;
        }
        try {
            return Color.parseColor("#" + s);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
