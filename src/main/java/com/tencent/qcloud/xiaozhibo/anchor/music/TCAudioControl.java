package com.tencent.qcloud.xiaozhibo.anchor.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;

/**
 * 主播页的背景音乐面板（开始时隐藏）："选择音乐"打开系统的音频选择（请求码 1，结果由页面交给
 * processActivityResult），选好后播放，"停止"停止。推流中（setPusher 之后）才能选。
 */
public class TCAudioControl extends LinearLayout {
    private static final String TAG = "TCAudioControl";
    /** 页面 onActivityResult 里认的请求码。 */
    public static final int REQUESTCODE = 1;

    private final TextView mMusicName;
    /**
     * Used only as a flag that publishing is active; it is never called into here.
     */
    private MLVBLiveRoom mPusher;
    /**
     * At most one player exists at a time; the field is null whenever nothing is playing.
     */
    private MediaPlayer mPlayer;

    public TCAudioControl(Context context) {
        this(context, null);
    }

    public TCAudioControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#E6FFFFFF"));
        // Padding values are raw pixels, not dp.
        setPadding(24, 16, 24, 16);
        TextView title = new TextView(context);
        title.setText("背景音乐");
        title.setTextColor(Color.parseColor("#333333"));
        addView(title);
        mMusicName = new TextView(context);
        mMusicName.setText("未选择");
        mMusicName.setTextColor(Color.parseColor("#666666"));
        addView(mMusicName);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        Button choose = new Button(context);
        choose.setText("选择音乐");
        Button stop = new Button(context);
        stop.setText("停止");
        row.addView(choose);
        row.addView(stop);
        addView(row);
        choose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseMusic();
            }
        });
        stop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stopBGM();
            }
        });
        setVisibility(GONE);
    }

    /** 推流的直播间；null 表示不再推流。 */
    public void setPusher(MLVBLiveRoom pusher) {
        mPusher = pusher;
    }

    private void chooseMusic() {
        if (mPusher == null) {
            mMusicName.setText("开播后才能选择背景音乐");
            return;
        }
        // startActivityForResult needs an Activity context; from any other context the click does
        // nothing.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for a Uri whose content can be opened as
        // a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            ((Activity) getContext()).startActivityForResult(intent, REQUESTCODE);
        } catch (android.content.ActivityNotFoundException e) {
            // Shown when no installed app handles the audio picker intent.
            mMusicName.setText("没有可选择音乐的应用");
        }
    }

    /**
     * 播放选中的音乐（循环），替换正在放的。
     */
    public void processActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        // Stops and releases the previous track first, so two players never overlap.
        stopBGM();
        mMusicName.setText(uri.getLastPathSegment());
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(getContext(), uri);
            mPlayer.setLooping(true);
            // prepare() is synchronous, so start() runs only once the source is ready.
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            // A failure in setDataSource, prepare or start releases the partly built player and
            // shows the file name in the error text.
            Log.e(TAG, "play " + uri + " failed", e);
            mMusicName.setText("无法播放：" + uri.getLastPathSegment());
            releasePlayer();
        }
    }

    public void stopBGM() {
        if (mPlayer != null) {
            try {
                // stop() throws IllegalStateException in some player states; the exception is
                // caught so that release always runs afterwards.
                mPlayer.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "stop", e);
            }
        }
        releasePlayer();
    }

    /** 页面结束推流时：停止并释放。 */
    public void unInit() {
        stopBGM();
        mMusicName.setText("未选择");
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
