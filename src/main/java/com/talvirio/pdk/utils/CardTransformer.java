/*
 * Scales ViewPager pages up to 1.2 times as they near the centre and nudges side pages a few
 * pixels toward it. Pages more than one width away are reset to normal scale.
 */
package com.talvirio.pdk.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 1.2f;

    @Override
    public void transformPage(View page, float position) {
        //page是每一个itemView
        if (Math.abs(position) <= 1) {
            //distance:itemView离中心的距离   0.0 <Math.abs(position)> 1
            float distance = 1f - Math.abs(position);
            // rate 放大比例, 1 <= scaleFactor <= 1.2
            float rate = MAX_SCALE - MIN_SCALE;
            // E.g. position 0.5 gives distance 0.5 and scale 1 + 0.5 × 0.2 = 1.1; the centred page
            // gets 1.2.
            float scaleFactor = MIN_SCALE + distance * rate;
            //ScaleX:在原来的基础上缩放
            page.setScaleX(scaleFactor);
            if (position>0){
                // The shift is tiny: at scale 1.1 the page moves 2.2 px to the left.
                page.setTranslationX(-scaleFactor*2);
            }else if (position<0){
                page.setTranslationX(scaleFactor*2);
            }else{
                page.setTranslationX(0);
            }
            page.setScaleY(scaleFactor);
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
