/*
 * Lays out a title bar of three text views in a RelativeLayout: a back label pinned left, a
 * single-line title centred, and a label pinned right. The constructor builds all three; setTitle
 * picks which one gets text, and the two click setters attach listeners to the side views only,
 * leaving the centre title untappable.
 */
package com.tencent.qcloud.uikit.common.component.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.uikit.R;

/**
 * A page's title bar: a back button at the left, a title at the left, centre or right, and a
 * right side that can be tapped.
 */
public class PageTitleBar extends RelativeLayout {

    /** Where a title goes. */
    public enum POSITION {
        LEFT, CENTER, RIGHT
    }

    /**
     * Created in the constructor and never replaced, so these three views last for the bar's
     * lifetime.
     */
    private final TextView mLeftGroup;
    private final TextView mCenterTitle;
    private final TextView mRightTitle;

    public PageTitleBar(Context context) {
        this(context, null);
    }

    public PageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The casts truncate: at density 2.75, 12dp is 33 px and 48dp is 132 px.
        int pad = (int) (12 * density);
        setMinimumHeight((int) (48 * density));
        setBackgroundColor(context.getResources().getColor(R.color.topcoloryellow));

        mLeftGroup = new TextView(context);
        mLeftGroup.setText("返回");
        mLeftGroup.setTextColor(Color.parseColor("#333333"));
        mLeftGroup.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftGroup.setGravity(Gravity.CENTER_VERTICAL);
        mLeftGroup.setPadding(pad, 0, pad, 0);
        // Full height makes the back label tappable over the bar's whole height, not just its
        // text.
        LayoutParams left = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftGroup, left);

        mCenterTitle = new TextView(context);
        mCenterTitle.setTextColor(Color.parseColor("#333333"));
        mCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mCenterTitle.setSingleLine(true);
        mCenterTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Single line, end ellipsis and a 220dp cap cut a long title down to one line of at most
        // that width.
        mCenterTitle.setMaxWidth((int) (220 * density));
        LayoutParams center = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar, not between the side views, so it stays put whatever their
        // widths.
        center.addRule(CENTER_IN_PARENT);
        addView(mCenterTitle, center);

        mRightTitle = new TextView(context);
        mRightTitle.setTextColor(Color.parseColor("#333333"));
        mRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightTitle.setGravity(Gravity.CENTER_VERTICAL);
        mRightTitle.setPadding(pad, 0, pad, 0);
        LayoutParams right = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightTitle, right);
    }

    /** What the back button (left) does. */
    public void setLeftClick(OnClickListener listener) {
        mLeftGroup.setOnClickListener(listener);
    }

    /** What the right side does. */
    public void setRightClick(OnClickListener listener) {
        mRightTitle.setOnClickListener(listener);
    }

    /** Sets the title at position; a left title replaces the back button's text. */
    public void setTitle(String title, POSITION position) {
        // Any position other than LEFT or RIGHT, including null, sets the centre title.
        if (position == POSITION.LEFT) {
            mLeftGroup.setText(title);
        } else if (position == POSITION.RIGHT) {
            mRightTitle.setText(title);
        } else {
            mCenterTitle.setText(title);
        }
    }
}
