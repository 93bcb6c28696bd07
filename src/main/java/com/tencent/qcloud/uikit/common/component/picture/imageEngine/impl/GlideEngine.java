package com.tencent.qcloud.uikit.common.component.picture.imageEngine.impl;

/**
 * The photo picker's image loader (Glide); the picker stand-in decodes its own thumbnails, so
 * it loads nothing.
 */
public class GlideEngine {
}
