/*
 * A link-mic tile built in code: a full-size TXCloudVideoView, a centred spinner and a top-right
 * close mark that passes userID to OnRoomViewListener. userID and isUsed are package-private so
 * TCVideoViewMgr can assign and free the tile, while startLoading, stopLoading and reset drive
 * what is visible.
 */
package com.tencent.qcloud.xiaozhibo.common.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 一个连麦观众的小画面：画面 videoView、加载圈和主播用的"踢出"按钮。
 */
public class TCVideoView extends FrameLayout {
    /** 播放这位连麦者的画面。 */
    public final TXCloudVideoView videoView;
    private final ProgressBar mLoading;
    private final TextView mKickButton;
    /**
     * Set by the manager when the tile is handed out; while it is null, a kick passes null.
     */
    String userID;
    /**
     * True while the tile is assigned to a user.
     */
    boolean isUsed;

    TCVideoView(Context context, final OnRoomViewListener listener) {
        super(context);
        setBackgroundColor(Color.parseColor("#424B55"));
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoading = new ProgressBar(context);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mKickButton = new TextView(context);
        mKickButton.setText("\u00D7");
        mKickButton.setTextColor(Color.WHITE);
        // Padding is in raw pixels, not dp.
        mKickButton.setPadding(16, 4, 16, 4);
        addView(mKickButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mKickButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the button does nothing.
                if (listener != null) {
                    listener.onKickUser(userID);
                }
            }
        });
        // Both overlays stay hidden until loading begins.
        mLoading.setVisibility(GONE);
        mKickButton.setVisibility(GONE);
    }

    /** 开始拉这位连麦者的流：显示画面和加载圈。 */
    public void startLoading() {
        setVisibility(VISIBLE);
        mLoading.setVisibility(VISIBLE);
        // The kick mark stays hidden while loading, so only a connected user can be removed.
        mKickButton.setVisibility(GONE);
    }

    /**
     * 拉流结束：成功时显示踢出按钮，失败时收起画面。
     */
    public void stopLoading(boolean success) {
        mLoading.setVisibility(GONE);
        mKickButton.setVisibility(success ? VISIBLE : GONE);
        // On failure the whole tile hides but stays assigned; only reset frees it.
        if (!success) {
            setVisibility(GONE);
        }
    }

    /**
     * Used by the manager to return the tile to the free pool.
     */
    void reset() {
        userID = null;
        isUsed = false;
        mLoading.setVisibility(GONE);
        mKickButton.setVisibility(GONE);
        setVisibility(GONE);
    }

    public interface OnRoomViewListener {
        void onKickUser(String userID);
    }
}
