package com.tencent.qcloud.uikit.common.component.picture;

import java.util.EnumSet;
import java.util.Set;

/**
 * Kinds of media the photo picker may offer.
 */
public enum MimeType {
    JPEG, PNG, GIF, BMP, WEBP, MPEG, MP4, QUICKTIME, THREEGPP, AVI;

    /** Every kind: pictures and videos. */
    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }
}
