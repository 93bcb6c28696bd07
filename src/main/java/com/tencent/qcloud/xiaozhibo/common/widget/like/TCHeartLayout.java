/*
 * Each addFavor call adds one heart glyph as a TextView pinned to the bottom centre. It runs five
 * animations on the heart together for 2.5 seconds and removes the view when the set ends. Several
 * hearts can be in flight at once, because each one has its own animator set.
 */
package com.tencent.qcloud.xiaozhibo.common.widget.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * 点赞的飘心：每次 addFavor 在底部中间冒出一颗随机颜色的心，向上飘并淡出后移除。
 */
public class TCHeartLayout extends RelativeLayout {
    /**
     * Each heart picks one of these six ARGB colours with equal chance.
     */
    private static final int[] COLORS = {0xFFF86481, 0xFFFF4161, 0xFFFFA200, 0xFF71FFC0, 0xFF4FA1F4, 0xFFEE9810};
    private final Random mRandom = new Random();

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCHeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addFavor() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        heart.setTextColor(COLORS[mRandom.nextInt(COLORS.length)]);
        // A white 2 px glow keeps the heart readable on backgrounds of a similar colour.
        heart.setShadowLayer(2, 0, 0, Color.WHITE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        heart.setLayoutParams(lp);
        heart.setGravity(Gravity.CENTER);
        addView(heart);

        // The heart rises 80% of the layout height, or 400 px before layout when the height is 0;
        // a 1000 px tall layout gives 800 px.
        float rise = getHeight() > 0 ? getHeight() * 0.8f : 400;
        // The sideways drift lies within ±30% of the width, or ±75 px before layout; with width
        // 500 and a random value of 0.9 it is 0.4 × 300 = 120 px to the right.
        float drift = (mRandom.nextFloat() - 0.5f) * (getWidth() > 0 ? getWidth() * 0.6f : 150);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", 0, -rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(heart, "scaleX", 0.4f, 1f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.4f, 1f));
        set.setDuration(2500);
        // Removing each heart when its set ends keeps finished hearts from piling up as children.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }
}
