/*
 * A loading dialog that shows a line of text and spins an image endlessly around its centre. The
 * text starts as a fixed message and can be changed before or after the views exist.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.pdk.R;

public class CheckDialog extends Dialog {
    private Context context;
    private TextView tv_title;
    private ImageView im_loading;
    private String loadingStr = "商品优惠券检测中...";

    public CheckDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setLoadingStr(String loadingStr) {
        this.loadingStr = loadingStr;
        // Before onCreate the view is still null, so only the field changes and onCreate applies
        // the text later.
        if (tv_title != null) {
            tv_title.setText(loadingStr);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check);
        im_loading = (ImageView) findViewById(R.id.im_loading);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(loadingStr);
        im_loading.clearAnimation();
        // A pivot of 0.5 relative to self is the image centre. One full turn takes 1500 ms and
        // repeats forever, and the linear interpolator keeps the speed constant.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        im_loading.startAnimation(rotateAnimation);
    }
}
