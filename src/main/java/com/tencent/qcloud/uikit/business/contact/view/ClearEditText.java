/*
 * Adds a tap-to-clear icon to an AppCompatEditText. A text watcher shows the icon as the right
 * compound drawable only while the box holds text. The touch handler treats a finger lifted over
 * that icon as a clear: it empties the text, then calls the registered onClearInterface if one is
 * set.
 */
package com.tencent.qcloud.uikit.business.contact.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A search box with a clear button at its right end while it holds text. Tapping the button
 * empties the box and tells the onClearInterface, which reloads the full list.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;
    private onClearInterface mOnClearInterface;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Each constructor ends here. The icon is sized to 1.2 times the text size, so 40 px text
        // gives a 48 px square; the bounds must be set because setCompoundDrawables draws with the
        // bounds already on the drawable.
        mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        // Sets the starting state, so text already present at construction shows the icon at once.
        setClearIconVisible(length() > 0);
        super.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnClearInterface(onClearInterface onClearInterface) {
        this.mOnClearInterface = onClearInterface;
    }

    private void setClearIconVisible(boolean visible) {
        // Keeps the left, top and bottom drawables and replaces only the right one, index 2.
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch counts, and only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area is the icon's width measured back from the right padding edge; the
            // vertical position is not checked.
            int right = getWidth() - getPaddingRight();
            int left = right - mClearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= right) {
                // Emptying the text fires the watcher, which hides the icon.
                setText("");
                if (mOnClearInterface != null) {
                    mOnClearInterface.clearAndReq();
                }
                // Returning true skips the EditText's own touch handling for this release.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** Hears the clear button. */
    public interface onClearInterface {
        void clearAndReq();
    }
}
