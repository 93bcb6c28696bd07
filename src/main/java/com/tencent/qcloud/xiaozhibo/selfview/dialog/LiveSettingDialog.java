/*
 * Shows a menu with camera, beauty and microphone entries. Each entry runs its callback if one is
 * set and then dismisses the dialog; tapping r_all or any touch the views do not consume also
 * dismisses it. mai_status is read once in onCreate to pick the microphone icon and label. A
 * change made while the dialog is open therefore shows only in a dialog built later with the new
 * status.
 */
package com.tencent.qcloud.xiaozhibo.selfview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.xiaozhibo.R;

public class LiveSettingDialog extends Dialog {
    private Context context;
    public onCameraInterface mOnCameraInterface;
    private onBeautyInterface mOnBeautyInterface;
    private onMaiInterface mOnMaiInterface;
    /**
     * 0 shows the close_mai icon with the label for turning the microphone on; any other value
     * shows the mai icon with the label for turning it off.
     */
    private int mai_status = 0;



    public void setOnCameraInterface(onCameraInterface onCameraInterface) {
        mOnCameraInterface = onCameraInterface;
    }

    public void setOnBeautyInterface(LiveSettingDialog.onBeautyInterface onBeautyInterface) {
        mOnBeautyInterface = onBeautyInterface;
    }

    public void setOnMaiInterface(onMaiInterface onMaiInterface) {
        mOnMaiInterface = onMaiInterface;
    }

    public LiveSettingDialog(@NonNull Context context, int status) {
        super(context);
        this.context = context;
        this.mai_status = status;
    }

    public LiveSettingDialog(@NonNull Context context, int themeResId, int status) {
        super(context, themeResId);
        this.context = context;
        this.mai_status = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting);
        LinearLayout r_all = (LinearLayout) findViewById(R.id.r_all);
        // Scales only vertically, with x fixed at 1.0 and y growing from 0 to 1.0. The pivot
        // defaults to the view's top-left, so the menu unrolls downward from its top edge.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        //动画持续时间 单位毫秒
        scaleAnimation.setDuration(200);
        //动画结束后停止在最后一帧
        scaleAnimation.setFillAfter(true);
        //动画弹性效果以及弹性系数
        scaleAnimation.setInterpolator(new OvershootInterpolator(1.0f));

        r_all.startAnimation(scaleAnimation);
        // Taps on r_all itself close the menu. The three entries have their own listeners, which
        // handle their taps before the root sees them.
        r_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout menu_camera = (LinearLayout) findViewById(R.id.menu_camera);
        LinearLayout menu_beauty = (LinearLayout) findViewById(R.id.menu_beauty);
        LinearLayout menu_mai = (LinearLayout) findViewById(R.id.menu_mai);
        ImageView iv = (ImageView) findViewById(R.id.iv_mai_status);
        TextView tv = (TextView) findViewById(R.id.tv_mai_status);
        if (mai_status == 0){
            iv.setImageResource(R.mipmap.close_mai);
            tv.setText("开启麦克风");
        }else {
            iv.setImageResource(R.mipmap.mai);
            tv.setText("关闭麦克风");
        }

        menu_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each callback is optional. Without one, the entry just closes the menu; with
                // one, the callback runs before dismiss.
                if (mOnCameraInterface != null) {
                    mOnCameraInterface.click();
                }
                dismiss();

            }
        });
        menu_beauty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBeautyInterface != null) {
                    mOnBeautyInterface.onBeanty();
                }
                dismiss();
            }
        });
        menu_mai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMaiInterface != null) {
                    mOnMaiInterface.closeOrOpen();
                }
                dismiss();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return super.onTouchEvent(event);
    }

    public interface onCameraInterface {
        void click();
    }

    public interface onBeautyInterface {
        void onBeanty();
    }

    public interface onMaiInterface {
        void closeOrOpen();
    }
}
