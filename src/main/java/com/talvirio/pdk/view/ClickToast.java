/*
 * Shows a custom toast with an icon, a description and a go button that opens WebActivity at a
 * given URL. Each call inflates a fresh view and reads the Toast's private mTN.mParams through
 * reflection. It then changes the window animation, flags, width and height, and shows the toast.
 * Finally it clears the static toast and button, so the next call starts over.
 */
package com.talvirio.pdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.LogUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;

import java.lang.reflect.Field;

public class ClickToast {
    private static Toast mToast;
    private static Button btn;
    private static TextView tv_go;

    public static void showToast(Context context, int duration, String description, String url, String type, int come) {
        if (tv_go != null) {
            tv_go.setEnabled(true);
        }
        // mToast is set to null after every show, so this block runs on each call.
        if (mToast == null) {
            LogUtils.i("mToast");
            mToast = new Toast(context);
            View view = ((LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_reward_reminder, null);
            ImageView iv_img_type = (ImageView) view.findViewById(R.id.iv_img_type);
            TextView tv_description = (TextView) view.findViewById(R.id.tv_description);
            tv_go = (TextView) view.findViewById(R.id.tv_go);

            // type is dereferenced directly, so a null type throws. Only "share" selects the share
            // icon; any other value gets the browse icon.
            if (type.equals("share")) {
                iv_img_type.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_toast_share));
            } else {
                iv_img_type.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_toast_browse));
            }

            tv_description.setText(description);
            tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this call's context and url. The cast below means
                    // context must be an Activity, or the click throws ClassCastException.
                    Intent intentfaq = new Intent(context, WebActivity.class);
                    intentfaq.putExtra("url", url);
                    intentfaq.putExtra("title", "我的推米");
                    context.startActivity(intentfaq);
                    ((Activity) context).overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                    // Disabling the button makes later taps on this toast do nothing.
                    v.setEnabled(false);
                }
            });

            // come equal to 1 places the toast 120dp below the top; any other value uses 50dp.
            if (1 == come) {
                mToast.setGravity(Gravity.TOP, 0, UiUtil.dip2px(context, 120));
            } else {
                mToast.setGravity(Gravity.TOP, 0, UiUtil.dip2px(context, 50));
            }
            mToast.setDuration(duration);
            mToast.setView(view);
        }
        try {
            // If a field is not found, getDeclaredField throws and the catch logs it, so the toast
            // still shows with its default window parameters.
            Object mTN = getField(mToast, "mTN");
            if (mTN != null) {
                Object mParams = getField(mTN, "mParams");
                if (mParams != null
                        && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    //设置toast显示动画和大小
                    params.windowAnimations = R.style.ClickToast;
                    // Plain assignment replaces every existing flag with just these two: keep the
                    // screen on and don't take focus.
                    params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    // The toast is 20dp narrower than the width returned by AndroidUtils.getWidth.
                    params.width = AndroidUtils.getWidth(context) - UiUtil.dip2px(context, 20);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mToast.show();
        mToast = null;
        tv_go = null;
    }

    /**
     * Looks only at fields declared on the object's own runtime class, not inherited ones, and
     * makes private fields readable before reading them.
     */
    private static Object getField(Object object, String fieldName)
            throws NoSuchFieldException, IllegalAccessException {
        Field field = object.getClass().getDeclaredField(fieldName);
        if (field != null) {
            field.setAccessible(true);
            return field.get(object);
        }
        return null;
    }
}
