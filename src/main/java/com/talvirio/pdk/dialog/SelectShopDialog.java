/*
 * Shows a menu that grows in from its top edge and reports which of four options was picked
 * through SelectCallBack, as an index from 0 to 3. Tapping an option calls click with its index
 * and then closes the dialog. Tapping the r_all container closes it with no callback. Any touch
 * that reaches the dialog's own onTouchEvent also closes it with no callback.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.talvirio.pdk.R;

public class SelectShopDialog extends Dialog {


    private Context context;
    public SelectCallBack selectCallBack;
    public SelectShopDialog(@NonNull Context context,SelectCallBack selectCallBack) {
        super(context);
        this.context=context;
        this.selectCallBack = selectCallBack;
    }

    public SelectShopDialog(@NonNull Context context, int themeResId,SelectCallBack selectCallBack ) {
        super(context, themeResId);
        this.context=context;
        this.selectCallBack = selectCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fake_selec);

        //动画
        LinearLayout r_all = findViewById(R.id.r_all);
        // X scale stays at 1 while Y goes from 0 to 1. No pivot is given, so the pivot is the
        // top-left corner and the panel unrolls downward over 200 ms. It overshoots slightly
        // before settling, and setFillAfter keeps the final full-height state.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 0f, 1f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new OvershootInterpolator(1f));
        r_all.startAnimation(scaleAnimation);
        r_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



        LinearLayout menu_top=findViewById(R.id.menu_top);
        LinearLayout menu_bottom=findViewById(R.id.menu_bottom);
        LinearLayout menu_self=findViewById(R.id.menu_self);
        LinearLayout menu_jd=findViewById(R.id.menu_jd);

        // Indexes follow the SelectCallBack doc: menu_top is 0, menu_bottom 1, menu_self 2 and
        // menu_jd 3.
        menu_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCallBack.click(0);
                dismiss();
            }
        });

        menu_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCallBack.click(1);
                dismiss();
            }
        });

        menu_self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCallBack.click(2);
                dismiss();
            }
        });
        menu_jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCallBack.click(3);
                dismiss();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog calls this for touches that no view consumed, such as those outside the window,
        // so any such touch closes it.
        dismiss();
        return super.onTouchEvent(event);
    }

    public interface SelectCallBack{
        /**
         * 0 顶部菜单
         * 1 底部菜单
         * 2 自营商品
         * 3 京东商品
         */
        void click(int position);
    }


}
