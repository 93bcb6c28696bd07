/* Stand-in for Tencent LiteAV (player/pusher) — a plain stand-in written from the app's callers: no camera, no stream, nothing drawn. */
package com.tencent.rtmp;

/**
 * Settings of a {@link TXLivePusher}.
 */
public class TXLivePushConfig {
    private int localVideoMirrorType;
    private boolean frontCamera = true;

    /** 0 auto, 1 mirrored, 2 not mirrored. */
    public void setLocalVideoMirrorType(int type) {
        this.localVideoMirrorType = type;
    }

    public void setFrontCamera(boolean front) {
        this.frontCamera = front;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }
}
