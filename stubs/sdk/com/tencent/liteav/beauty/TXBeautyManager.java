/* Stand-in for Tencent LiteAV (player/pusher) — a plain stand-in written from the app's callers: no camera, no stream, nothing drawn. */
package com.tencent.liteav.beauty;

/**
 * Beauty filter settings of a pusher. Nothing is filtered; the levels are kept, the beauty level
 * per style (0..2).
 */
public class TXBeautyManager {
    private int beautyStyle;
    private final float[] beautyLevels = new float[3];
    private float whitenessLevel;
    private float ruddyLevel;
    private float faceSlimLevel;
    private float eyeScaleLevel;

    /** Selects the style that later {@link #setBeautyLevel} calls apply to. */
    public void setBeautyStyle(int style) {
        if (style >= 0 && style < beautyLevels.length) {
            beautyStyle = style;
        }
    }

    public void setBeautyLevel(float level) {
        beautyLevels[beautyStyle] = level;
    }

    public void setWhitenessLevel(float level) {
        whitenessLevel = level;
    }

    public void setRuddyLevel(float level) {
        ruddyLevel = level;
    }

    public void setFaceSlimLevel(float level) {
        faceSlimLevel = level;
    }

    public void setEyeScaleLevel(float level) {
        eyeScaleLevel = level;
    }
}
