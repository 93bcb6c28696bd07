package com.talvirio.pdk.SelfMall.KeyBoard;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Random;

/**
 * Drives a MyKeyBoardView for one EditText: the system keyboard stays away from the field, digits
 * go in at the cursor, "删除" removes the selection or the character before the cursor, and
 * "确定" hides the keyboard and calls OnOkClick. With isRandom the digit keys are shuffled each
 * time the keyboard is shown (a PIN pad). The keyboard starts hidden.
 */
public class KeyboardUtil {

    public interface OnOkClick {
        void onOkClick();
    }

    private final Activity mActivity;
    private final boolean mIsRandom;
    private final MyKeyBoardView mKeyboardView;
    private final Random mRandom = new Random();
    private EditText mEditText;
    private OnOkClick mOnOkClick;

    public KeyboardUtil(Activity activity, boolean isRandom, MyKeyBoardView keyboardView) {
        mActivity = activity;
        mIsRandom = isRandom;
        mKeyboardView = keyboardView;
        mKeyboardView.setVisibility(View.GONE);
        mKeyboardView.setOnKeyPressListener(new MyKeyBoardView.OnKeyPressListener() {
            @Override
            public void onKeyPress(int key) {
                onKey(key);
            }
        });
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        mOnOkClick = onOkClick;
    }

    /**
     * Binds the field and shows the keyboard.
     */
    public void attachTo(EditText editText) {
        attachTo1(editText);
        showKeyboard();
    }

    /**
     * Binds the field without showing the keyboard: keys go to it from now on and the system
     * keyboard no longer opens for it.
     */
    public void attachTo1(EditText editText) {
        mEditText = editText;
        editText.setShowSoftInputOnFocus(false);
        hideSystemKeyboard(editText);
    }

    public void hideKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
    }

    private void showKeyboard() {
        if (mIsRandom) {
            int[] digits = {1, 2, 3, 4, 5, 6, 7, 8, 9, 0};
            for (int i = digits.length - 1; i > 0; i--) {
                int j = mRandom.nextInt(i + 1);
                int t = digits[i];
                digits[i] = digits[j];
                digits[j] = t;
            }
            mKeyboardView.setDigits(digits);
        }
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    private void onKey(int key) {
        if (key == MyKeyBoardView.KEY_OK) {
            hideKeyboard();
            if (mOnOkClick != null) {
                mOnOkClick.onOkClick();
            }
            return;
        }
        if (mEditText == null) {
            return;
        }
        Editable text = mEditText.getText();
        int start = Math.max(0, Math.min(mEditText.getSelectionStart(), mEditText.getSelectionEnd()));
        int end = Math.max(mEditText.getSelectionStart(), mEditText.getSelectionEnd());
        if (key == MyKeyBoardView.KEY_DELETE) {
            if (end > start) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (key >= 0 && key <= 9) {
            text.replace(start, Math.max(start, end), String.valueOf(key));
        }
    }

    private void hideSystemKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
