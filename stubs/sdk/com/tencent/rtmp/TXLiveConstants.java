/* Stand-in for Tencent LiteAV (player/pusher) — a plain stand-in written from the app's callers: no camera, no stream, nothing drawn. */
package com.tencent.rtmp;

/**
 * Event codes reported to the player and pusher listeners.
 */
public class TXLiveConstants {
    /** The pusher started pushing. */
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    /** The player started playing. */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
}
