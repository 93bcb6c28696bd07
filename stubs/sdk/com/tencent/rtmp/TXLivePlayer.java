/* Stand-in for Tencent LiteAV (player/pusher) — a plain stand-in written from the app's callers: no camera, no stream, nothing drawn. */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A live-stream player. It plays nothing: startPlay reports {@link TXLiveConstants#PLAY_EVT_PLAY_BEGIN}
 * to the listener, stopPlay ends it.
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;

    private final Handler main = new Handler(Looper.getMainLooper());
    private TXCloudVideoView view;
    private ITXLivePlayListener listener;
    private boolean playing;
    private int generation;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /** @return 0, or -1 for an empty URL */
    public int startPlay(String playUrl, int playType) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        playing = true;
        final int gen = ++generation;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (gen == generation && listener != null) {
                    listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
                }
            }
        });
        return 0;
    }

    /** Stops; clearLastFrame makes no difference, nothing is drawn. */
    public int stopPlay(boolean clearLastFrame) {
        generation++;
        playing = false;
        return 0;
    }

    /** Nothing is ever recorded by this stand-in, so there is nothing to stop: -1. */
    public int stopRecord() {
        return -1;
    }

    public boolean isPlaying() {
        return playing;
    }
}
