/* Stand-in for Tencent LiteAV (player/pusher) — a plain stand-in written from the app's callers: no camera, no stream, nothing drawn. */
package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Hears a {@link TXLivePusher}'s events (codes of {@link TXLiveConstants}). Called on the main thread.
 */
public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
