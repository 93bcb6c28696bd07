/* Stand-in for Tencent LiteAV (player/pusher) — a plain stand-in written from the app's callers: no camera, no stream, nothing drawn. */
package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Hears a {@link TXLivePlayer}'s events (codes of {@link TXLiveConstants}). Called on the main thread.
 */
public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
