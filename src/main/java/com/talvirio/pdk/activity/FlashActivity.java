/*
 * Shows a server-provided ad picture for three seconds, then opens MainActivity and passes
 * "getui_flag" and "data" through. With no picture it goes straight to MainActivity and never
 * creates the timer. A tap on the picture with a non-empty "url" opens MainActivity with
 * WebActivity on top. Every way out goes through goMain, and the mGone latch lets only the first
 * call start anything.
 */
package com.talvirio.pdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseActivity;

/**
 * 开屏广告：登录后的启动页之后显示后台配置的广告图（extra "picture"，点击打开 extra "url"），
 * 倒计时 3 秒或点“跳过”进入首页；"getui_flag"、"data" 原样转给 MainActivity。
 * 穿山甲 / 优量汇开屏（csj_flash_status、ylh_flash_status 为 "1"）由广告 SDK 提供，
 * 这里的广告 SDK 没有开屏广告可给，所以没有广告图时直接进入首页。
 */
public class FlashActivity extends BaseActivity {

    private static final int SECONDS = 3;

    private TextView mTvTime;
    private CountDownTimer mTimer;
    /**
     * The link opened when the picture is tapped; null or empty means the tap does nothing.
     */
    private String mUrl;
    private boolean mGone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        mTvTime = (TextView) findViewById(R.id.splash_tv_time);
        ImageView ivAd = (ImageView) findViewById(R.id.splash_bg_iv);
        mUrl = getIntent().getStringExtra("url");
        String picture = getIntent().getStringExtra("picture");
        // With no picture the activity leaves at once, before the timer exists, so mTimer stays
        // null and later code checks for null.
        if (TextUtils.isEmpty(picture)) {
            goMain(null);
            return;
        }
        // bg_login is shown while the picture loads and if it fails, so the slot is never blank.
        Glide.with(this)
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.bg_login).error(R.mipmap.bg_login))
                .load(picture)
                .into(ivAd);
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no link is ignored and the countdown keeps running.
                if (!TextUtils.isEmpty(mUrl)) {
                    goMain(mUrl);
                }
            }
        });
        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMain(null);
            }
        });
        mTvTime.setText("跳过 " + SECONDS);
        mTimer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds; for example 1500 ms remaining gives (1500 + 999) /
                // 1000 = 2.
                mTvTime.setText("跳过 " + ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                goMain(null);
            }
        };
        mTimer.start();
    }

    /**
     * 进入首页；adUrl 非空时在首页之上打开广告页
     */
    private void goMain(String adUrl) {
        // The timer, the skip label and the picture tap can all call this, so only the first call
        // may continue.
        if (mGone) {
            return;
        }
        mGone = true;
        // The timer may be null here, because the no-picture path calls goMain before creating it.
        if (mTimer != null) {
            mTimer.cancel();
        }
        Intent main = new Intent(this, MainActivity.class);
        // Both extras are passed on unchanged and are null if the launching intent lacked them.
        main.putExtra("getui_flag", getIntent().getStringExtra("getui_flag"));
        main.putExtra("data", getIntent().getStringExtra("data"));
        if (TextUtils.isEmpty(adUrl)) {
            startActivity(main);
        } else {
            Intent web = new Intent(this, WebActivity.class);
            web.putExtra("url", adUrl);
            web.putExtra("title", "");
            // startActivities puts MainActivity under WebActivity, so pressing back on the ad page
            // lands on the home screen.
            startActivities(new Intent[]{main, web});
        }
        finish();
        // Turns off the exit animation, so the switch to MainActivity happens at once.
        overridePendingTransition(0, 0);
    }

    /** 广告期间返回键不退出，等倒计时或跳过 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where the activity is destroyed before goMain runs; on the no-picture
        // path mTimer is null and is skipped.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
