/*
 * Shows progress while images are saved. onCreate starts an endless one-second spin on two icons,
 * and setPreFinish swaps both icons for a tick with a short scale-in and a "saved" label. The go
 * button does nothing until canGo(true). After that it launches an external app's launcher
 * activity in a new task and closes the dialog, or shows a toast when no such activity exists.
 * setPreFinish and canGo are separate calls, so the button can be armed while the icons still
 * spin.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.ToastUtils;

/**
 * 保存图片进度弹框：保存时两个加载图标转动，setPreFinish 后变为对勾；canGo(true) 后“去微信”才会打开微信。
 */
public class SaveImgDialog extends Dialog {

    /**
     * Used for startActivity; FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-activity
     * context too.
     */
    private Context context;
    private ImageView im_pre, im_pre1;
    private TextView tv_save_count;
    /**
     * Read only when the go button is tapped; it is false until canGo(true).
     */
    private boolean isSaveFinished = false;
    /**
     * Makes the finish animation run only once.
     */
    private boolean isFirst = true;

    public SaveImgDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ttq_save_img);
        im_pre = (ImageView) findViewById(R.id.im_pre);
        im_pre1 = (ImageView) findViewById(R.id.im_pre1);
        tv_save_count = (TextView) findViewById(R.id.tv_save_count);
        Button btn_go = (Button) findViewById(R.id.btn_go);
        Button btn_cancel = (Button) findViewById(R.id.btn_cancel);
        tv_save_count.setText("正在保存图片...");

        // Rotates about each icon's centre (0.5 of its own width and height); LinearInterpolator
        // keeps the speed even, so the repeats join without a pause.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        im_pre.startAnimation(rotateAnimation);
        // One animation object drives both icons, so they stay in step.
        im_pre1.startAnimation(rotateAnimation);

        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSaveFinished) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cmp = new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        context.startActivity(intent);
                        dismiss();
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.show("请安装微信");
                    }
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 预处理完毕：the spinners stop and turn into ticks. Calls made before onCreate are ignored.
     */
    public void setPreFinish() {
        // im_pre is null before onCreate, so an early call is skipped and isFirst stays true,
        // which lets a later call still run.
        if (im_pre != null && isFirst) {
            im_pre.clearAnimation();
            im_pre.setBackgroundResource(R.mipmap.icon_gou);
            im_pre1.clearAnimation();
            im_pre1.setBackgroundResource(R.mipmap.icon_gou);
            // Grows each tick from zero to full size around its centre in 300 ms; setFillAfter
            // keeps the final frame, and the overshoot tension of 1 makes it pass full size
            // briefly before it settles.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setInterpolator(new OvershootInterpolator(1));
            im_pre.startAnimation(scaleAnimation);
            im_pre1.startAnimation(scaleAnimation);
            tv_save_count.setText("图片已保存到手机");
            isFirst = false;
        }
    }

    /**
     * @param bCan true 保存完毕，可以跳转；false 正在保存，不要跳转
     */
    public void canGo(boolean bCan) {
        // Passing false disarms the button again.
        isSaveFinished = bCan;
    }
}
