/*
 * Builds a 4×3 numeric keypad in code and reports each tap to one listener as an int. The
 * constructor creates the twelve keys and keeps the ten digit keys in mDigitKeys. showDigits
 * labels those keys from mDigits and gives each one a listener that sends the digit it shows.
 * setDigits replaces that order and calls showDigits again.
 */
package com.talvirio.pdk.SelfMall.KeyBoard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘：four rows of keys, ten digits then "删除", "0" and "确定". The digits' order can be
 * changed (KeyboardUtil shuffles it for a random keyboard). Each press goes to the OnKeyPressListener
 * as the digit, KEY_DELETE or KEY_OK. The keys are built in code.
 */
public class MyKeyBoardView extends LinearLayout {

    /**
     * Both are negative so they can never equal a digit. A listener can treat key >= 0 && key <= 9
     * as a digit and compare anything else with these two.
     */
    public static final int KEY_DELETE = -5;
    public static final int KEY_OK = -4;

    public interface OnKeyPressListener {
        void onKeyPress(int key);
    }

    /**
     * Index i is the i-th digit key in reading order. Indexes 0–8 are the top three rows, and
     * index 9 is the middle key of the bottom row.
     */
    private final TextView[] mDigitKeys = new TextView[10];
    private final int[] mDigits = {1, 2, 3, 4, 5, 6, 7, 8, 9, 0};
    private OnKeyPressListener mListener;

    public MyKeyBoardView(Context context) {
        this(context, null);
    }

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        int pad = dp(3);
        setPadding(pad, pad, pad, pad);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                // Example: row 3, col 1 gives slot 10, the bottom middle key, which becomes digit
                // key 9. Slot 9 is the bottom-left delete key and slot 11 the bottom-right OK key.
                int slot = row * 3 + col;
                final TextView key;
                if (slot < 9) {
                    key = newKey(context);
                    mDigitKeys[slot] = key;
                } else if (slot == 9) {
                    key = newKey(context);
                    key.setText("删除");
                    key.setOnClickListener(pressOf(KEY_DELETE));
                } else if (slot == 10) {
                    key = newKey(context);
                    mDigitKeys[9] = key;
                } else {
                    key = newKey(context);
                    key.setText("确定");
                    key.setOnClickListener(pressOf(KEY_OK));
                }
                // Width 0 with weight 1 splits each row into three equal keys. Height is a fixed
                // 48dp.
                LayoutParams lp = new LayoutParams(0, dp(48), 1);
                lp.setMargins(pad, pad, pad, pad);
                line.addView(key, lp);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Runs once so the keys show 1–9 and 0 before any setDigits call. The digit keys get their
        // click listeners only here.
        showDigits();
    }

    public void setOnKeyPressListener(OnKeyPressListener listener) {
        mListener = listener;
    }

    /**
     * The ten digits in the order of the keys, left to right and top to bottom ("0" key last).
     */
    public void setDigits(int[] digits) {
        // Copies exactly ten values, so digits needs at least ten. Extra entries are ignored, and
        // fewer throw ArrayIndexOutOfBoundsException. Later changes to the caller's array don't
        // reach the keys.
        System.arraycopy(digits, 0, mDigits, 0, mDigits.length);
        showDigits();
    }

    private void showDigits() {
        for (int i = 0; i < mDigitKeys.length; i++) {
            mDigitKeys[i].setText(String.valueOf(mDigits[i]));
            // The new listener replaces the old one, so a key always sends the digit it now shows.
            mDigitKeys[i].setOnClickListener(pressOf(mDigits[i]));
        }
    }

    private OnClickListener pressOf(final int key) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (mListener != null) {
                    mListener.onKeyPress(key);
                }
            }
        };
    }

    private TextView newKey(Context context) {
        TextView key = new TextView(context);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        key.setTextColor(Color.parseColor("#333333"));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(4));
        key.setBackground(bg);
        return key;
    }

    private int dp(float value) {
        // The cast truncates toward zero, e.g. 3dp at density 2.75 gives 8.25 and so 8 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
