/*
 * Keeps no number field: the EditText's text is the value, and getNumber parses it afresh on each
 * button click. The minimum and stock are read at every click and every text change, with defaults
 * 1 and Integer.MAX_VALUE, so there is no upper bound until setCurrentInventory runs. Buttons and
 * corrections write through setCurrentNum, whose setText fires the field's TextWatcher, so every
 * written value passes the same listener relay and bound checks as typed text.
 */
package com.talvirio.pdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择：[-] [number] [+]. The buttons move the number by one between the minimum
 * (setMinDefaultNum, default 1) and the stock (setCurrentInventory); at either end they leave it
 * and call onWarningMinInput / onWarningMaxInput. A typed number above the stock calls
 * onWarningForInventory after the text listener has seen it; a typed number below the minimum is
 * raised to the minimum. Every change of the text (typed, by a button or by setCurrentNum) goes
 * to the OnInputNumberListener.
 */
public class NumberPickerView extends LinearLayout {

    public interface OnClickInputListener {
        void onWarningForInventory(int inventory);

        void onWarningMinInput(int minValue);

        void onWarningMaxInput(int maxValue);
    }

    /**
     * The TextWatcher calls of the number field.
     */
    public interface OnInputNumberListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable editable);
    }

    private final EditText mNumberText;
    /**
     * setMinDefaultNum only stores a new minimum and leaves the text alone; for example, with the
     * minimum raised to 3 while 1 is shown, minus warns with 3 and keeps 1, while plus writes
     * max(2, 3) = 3.
     */
    private int mMinDefaultNum = 1;
    private int mCurrentInventory = Integer.MAX_VALUE;
    private OnClickInputListener mOnClickInputListener;
    private OnInputNumberListener mOnInputNumberListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int box = dp(30);

        TextView minus = newButton(context, "-");
        addView(minus, new LayoutParams(box, box));
        mNumberText = new EditText(context);
        mNumberText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mNumberText.setGravity(Gravity.CENTER);
        mNumberText.setSingleLine(true);
        mNumberText.setPadding(0, 0, 0, 0);
        mNumberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mNumberText.setBackground(border());
        addView(mNumberText, new LayoutParams(dp(44), box));
        TextView plus = newButton(context, "+");
        addView(plus, new LayoutParams(box, box));
        // Written before the TextWatcher is added, so the starting text reaches neither the relay
        // nor the checks.
        mNumberText.setText(String.valueOf(mMinDefaultNum));

        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = getNumber();
                if (num <= mMinDefaultNum) {
                    if (mOnClickInputListener != null) {
                        mOnClickInputListener.onWarningMinInput(mMinDefaultNum);
                    }
                } else {
                    // Clamping to the stock makes a typed number above it drop straight to the
                    // stock: stock 5 and text 9 gives 5, not 8.
                    setCurrentNum(Math.min(num - 1, mCurrentInventory));
                }
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = getNumber();
                if (num >= mCurrentInventory) {
                    if (mOnClickInputListener != null) {
                        mOnClickInputListener.onWarningMaxInput(mCurrentInventory);
                    }
                } else {
                    setCurrentNum(Math.max(num + 1, mMinDefaultNum));
                }
            }
        });
        mNumberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mOnInputNumberListener != null) {
                    mOnInputNumberListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnInputNumberListener != null) {
                    mOnInputNumberListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The relay runs before the checks, so the listener sees the text as typed,
                // over-stock numbers included.
                if (mOnInputNumberListener != null) {
                    mOnInputNumberListener.afterTextChanged(editable);
                }
                // Empty text is left as it is, so the field can be cleared and retyped.
                if (editable.length() == 0) {
                    return;
                }
                long typed;
                try {
                    // Parsing as long lets numbers beyond int range still compare with the stock;
                    // text that fails even this, such as more digits than a long holds, counts as
                    // above the stock.
                    typed = Long.parseLong(editable.toString());
                } catch (NumberFormatException e) {
                    typed = Long.MAX_VALUE;
                }
                if (typed > mCurrentInventory) {
                    if (mOnClickInputListener != null) {
                        mOnClickInputListener.onWarningForInventory(mCurrentInventory);
                    }
                } else if (typed < mMinDefaultNum) {
                    // setCurrentNum re-enters this watcher with the minimum, which passes both
                    // checks when the minimum does not exceed the stock, so the recursion stops
                    // after one step.
                    setCurrentNum(mMinDefaultNum);
                }
            }
        });
    }

    public void setCurrentNum(int num) {
        mNumberText.setText(String.valueOf(num));
        // Puts the caret after the last digit, where further typing appends.
        mNumberText.setSelection(mNumberText.getText().length());
    }

    public void setMinDefaultNum(int min) {
        mMinDefaultNum = min;
    }

    /**
     * The stock: the largest number that can be chosen.
     */
    public void setCurrentInventory(int inventory) {
        mCurrentInventory = inventory;
    }

    public void setmOnClickInputListener(OnClickInputListener listener) {
        mOnClickInputListener = listener;
    }

    public void setOnInputNumberListener(OnInputNumberListener listener) {
        mOnInputNumberListener = listener;
    }

    /**
     * The number shown; empty or unreadable text counts as the minimum.
     */
    private int getNumber() {
        try {
            return Integer.parseInt(mNumberText.getText().toString());
        } catch (NumberFormatException e) {
            // A number too large for int lands here too, so the buttons treat it as the minimum.
            return mMinDefaultNum;
        }
    }

    private TextView newButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#333333"));
        button.setBackground(border());
        return button;
    }

    private GradientDrawable border() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.WHITE);
        // Half a dp is truncated to whole pixels; the max keeps at least 1 px, e.g. density 1.5
        // gives 0.75, truncated to 0, raised to 1.
        d.setStroke(Math.max(1, dp(0.5f)), Color.parseColor("#DDDDDD"));
        return d;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
