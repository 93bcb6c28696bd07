/*
 * Resolves a cache subdirectory for each type and creates it on first use.
 */
package com.talvirio.pdk.down;

import android.content.Context;

import java.io.File;

/**
 * 缓存目录：按类型在应用的外部缓存目录（没有时用内部缓存目录）下分子目录
 */
public class CacheManager {

    /** 分享图片 */
    public static final int TYPE_SHARE = 1;

    private CacheManager() {
    }

    /**
     * 某类缓存的目录路径（不存在时创建）
     */
    public static String getTyleCachePath(int type, Context context) {
        File root = context.getExternalCacheDir();
        // Falls back when external storage is unavailable.
        if (root == null) {
            root = context.getCacheDir();
        }
        // TYPE_SHARE maps to "share"; any other type n maps to "cache" plus n, so type 3 gives
        // "cache3".
        File dir = new File(root, type == TYPE_SHARE ? "share" : "cache" + type);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
