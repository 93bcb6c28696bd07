/* Stand-in for Tencent LiteAV (player/pusher) — a plain stand-in written from the app's callers: no camera, no stream, nothing drawn. */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A camera pusher. There is no camera: the preview, camera side, torch and mute are states, and
 * startPusher reports {@link TXLiveConstants#PUSH_EVT_PUSH_BEGIN} to the listener.
 */
public class TXLivePusher {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;
    private boolean frontCamera = true;
    private boolean torchOn;
    private boolean mute;
    private boolean pushing;
    private int generation;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
        this.frontCamera = config.isFrontCamera();
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        this.preview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        this.preview = null;
        this.torchOn = false;
    }

    /** @return 0, or -1 for an empty URL */
    public int startPusher(String pushUrl) {
        if (pushUrl == null || pushUrl.isEmpty()) {
            return -1;
        }
        pushing = true;
        final int gen = ++generation;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (gen == generation && listener != null) {
                    listener.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, new Bundle());
                }
            }
        });
        return 0;
    }

    public void stopPusher() {
        generation++;
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    /** Changes between the front and the back camera; the torch goes off. */
    public void switchCamera() {
        frontCamera = !frontCamera;
        torchOn = false;
    }

    /** The torch works only with the back camera while the preview runs. */
    public boolean turnOnFlashLight(boolean enable) {
        if (enable && (preview == null || frontCamera)) {
            return false;
        }
        torchOn = enable;
        return true;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }
}
