package com.tencent.qcloud.uikit.common.component.picture;

/**
 * Picker filter: GIFs must be at least minWidth x minHeight pixels and at most maxSize bytes.
 */
public class GifSizeFilter {

    public final int minWidth;
    public final int minHeight;
    public final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }
}
