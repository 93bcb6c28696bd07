/* Stand-in for Tencent LiteAV (player/pusher) — a plain stand-in written from the app's callers: no camera, no stream, nothing drawn. */
package com.tencent.rtmp;

/**
 * Cache settings of a {@link TXVodPlayer}.
 */
public class TXVodPlayConfig {
    private String cacheFolderPath;
    private int maxCacheItems;

    public void setCacheFolderPath(String path) {
        this.cacheFolderPath = path;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        this.maxCacheItems = maxCacheItems;
    }
}
