/* Stand-in for Tencent LiteAV (player/pusher) — a plain stand-in written from the app's callers: no camera, no stream, nothing drawn. */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A video-on-demand player. It plays nothing: startPlay reports {@link TXLiveConstants#PLAY_EVT_PLAY_BEGIN}
 * to the listener (at once with auto play, else on the first resume), and pause/resume/stop
 * change its state.
 */
public class TXVodPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXVodPlayConfig config;
    private TXCloudVideoView view;
    private ITXVodPlayListener listener;
    private int renderMode;
    private int renderRotation;
    private boolean autoPlay = true;
    private String url;
    private boolean playing;
    private boolean begun;
    /** Bumped by every start and stop, so a pending event of an earlier play is dropped. */
    private int generation;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** @return 0, or -1 for an empty URL */
    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        generation++;
        url = playUrl;
        begun = false;
        playing = autoPlay;
        if (autoPlay) {
            begin();
        }
        return 0;
    }

    private void begin() {
        begun = true;
        final int gen = generation;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (gen == generation && listener != null) {
                    listener.onPlayEvent(TXVodPlayer.this, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
                }
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (url != null && !playing) {
            playing = true;
            if (!begun) {
                begin();
            }
        }
    }

    /** Stops; clearLastFrame makes no difference, nothing is drawn. */
    public int stopPlay(boolean clearLastFrame) {
        generation++;
        url = null;
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }
}
