/*
 * Plays a 1.5-second fade-and-grow animation on the splash layout, then routes by the stored
 * session. When the saved "code" and "level" are both non-empty, they are copied into
 * SplashActivity's static fields and MainActivity opens; otherwise LoginChooseActivity opens. In
 * both cases this activity finishes after starting the next screen.
 */
package com.talvirio.pdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.login.LoginChooseActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.utils.SharedPfUtils;

/**
 * 欢迎动画：开屏图淡入放大，播完后已登录进入首页、未登录进入登录选择页。
 * 它和启动页一样属于进入应用的过渡，剪贴板识别不在这一页弹出（见 MyActivityLifecycle）。
 */
public class WelcomeAnimActivity extends BaseActivity {

    /**
     * Length in milliseconds. The set applies it to both the alpha and the scale child.
     */
    private static final long DURATION = 1500L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        TextView tvText = (TextView) findViewById(R.id.splash_tv_time);
        ImageView ivBg = (ImageView) findViewById(R.id.splash_bg_iv);
        tvText.setText("欢迎使用");
        ivBg.setImageResource(R.mipmap.bg_login);

        // Passing true makes both children share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        // Scales from 90% to 100% around the image's centre, with the pivot at 0.5 of its own
        // width and height.
        set.addAnimation(new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(DURATION);
        // Keeps the end state (fully opaque, full size) after the animation finishes, so the image
        // does not snap back before the next screen covers it.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                goNext();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ivBg.startAnimation(set);
    }

    private void goNext() {
        // The end callback can still arrive after the activity has started finishing. Returning
        // here stops a second screen from being launched.
        if (isFinishing()) {
            return;
        }
        String code = SharedPfUtils.getData(this, "code", "");
        String level = SharedPfUtils.getData(this, "level", "");
        Class<?> next;
        // Both values must be non-empty. A saved code with no level still goes to the login choice
        // screen.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(level)) {
            // Other screens read the session from these static fields (GoodsDetails sends
            // SplashActivity.code with its requests), so they are filled before MainActivity
            // starts.
            SplashActivity.code = code;
            SplashActivity.level = level;
            next = MainActivity.class;
        } else {
            next = LoginChooseActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
        // Called after startActivity and finish so the custom slide replaces the default
        // transition.
        overridePendingTransition(R.anim.to_right, R.anim.to_left);
    }
}
