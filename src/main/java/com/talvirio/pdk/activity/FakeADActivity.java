/*
 * Shows the app's own splash picture in the ad slot and counts down three seconds. Whichever comes
 * first of timer end, skip tap or back key opens MainActivity with the incoming "flag" extra
 * copied over. Every exit path goes through goMain, and the mGone latch makes sure only the first
 * one starts MainActivity.
 */
package com.talvirio.pdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseActivity;

/**
 * 新注册（支付宝绑定返回 type "1"）后的过渡页：在开屏广告的位置显示应用自己的开屏图，
 * 倒计时 3 秒或点“跳过”进入首页，extra "flag" 原样转给 MainActivity
 */
public class FakeADActivity extends BaseActivity {

    /**
     * Countdown length in seconds, used both for the first label and for the timer's total
     * milliseconds (3 * 1000 = 3000).
     */
    private static final int SECONDS = 3;

    private TextView mTvTime;
    private CountDownTimer mTimer;
    /**
     * Set by the first goMain call so a later timer finish, tap or back press does nothing.
     */
    private boolean mGone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        mTvTime = (TextView) findViewById(R.id.splash_tv_time);
        ImageView ivAd = (ImageView) findViewById(R.id.splash_bg_iv);
        ivAd.setImageResource(R.mipmap.bg_login);
        // Sets the label before the timer starts, so the full count shows even before the first
        // tick arrives.
        mTvTime.setText("跳过 " + SECONDS);
        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMain();
            }
        });
        mTimer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds; for example 2400 ms gives (2400 +
                // 999) / 1000 = 3 and 1001 ms gives 2.
                mTvTime.setText("跳过 " + ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                goMain();
            }
        };
        mTimer.start();
    }

    private void goMain() {
        // goMain can be reached from the timer, the skip label and the back key, so only the first
        // call may continue.
        if (mGone) {
            return;
        }
        mGone = true;
        // Cancels the timer so onFinish cannot call goMain again after a skip tap or back press.
        mTimer.cancel();
        Intent intent = new Intent(this, MainActivity.class);
        // Copies the extra through unchanged; if it was absent, MainActivity receives a null
        // "flag".
        intent.putExtra("flag", getIntent().getStringExtra("flag"));
        // Clears the task so that pressing back in MainActivity cannot return to this page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back skips straight to MainActivity instead of leaving the app, and returning true stops
        // the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is also cancelled here in case the activity is destroyed without going through
        // goMain.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
