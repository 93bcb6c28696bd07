/*
 * Slides an image view horizontally in or out while fading it between half and full opacity, and
 * records the direction in a shared static flag. Both methods build the same 300 ms
 * translate-plus-alpha set and differ only in direction and alpha range.
 */
package com.talvirio.pdk.utils;

import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class AnimationUtils {
    /**
     * Set when an animation starts, not when it ends. Starts true.
     */
    public static boolean isShowFloatImage = true;

    public static void showFloatImage(int distance, final ImageView ivCart) {
        Log.e("Tag", "显示动画执行");
        isShowFloatImage = true;
        TranslateAnimation ta = new TranslateAnimation(distance, 0, 0, 0);
        ta.setDuration(300);
        AlphaAnimation al = new AlphaAnimation(0.5f, 1.0f);
        al.setDuration(300);
        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(true);
        set.addAnimation(ta);
        set.addAnimation(al);
        ivCart.startAnimation(set);
    }

    public static void hideFloatImage(int distance, final ImageView ivCart) {
        Log.e("Tag", "隐藏动画执行");
        isShowFloatImage = false;
        TranslateAnimation ta = new TranslateAnimation(0, distance, 0, 0);
        ta.setDuration(300);
        AlphaAnimation al = new AlphaAnimation(1.0f, 0.5f);
        al.setDuration(300);
        AnimationSet set = new AnimationSet(true);
        // Without fill-after the view would snap back to its laid-out spot and full opacity once
        // the 300 ms end, which would undo the hide.
        set.setFillAfter(true);
        set.addAnimation(ta);
        set.addAnimation(al);
        ivCart.startAnimation(set);
    }

}
