package com.tencent.qcloud.uikit.common.component.picture.internal.entity;

/**
 * Where a photo taken from the picker is stored: public or app-private, shared through the
 * FileProvider of the given authority.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
