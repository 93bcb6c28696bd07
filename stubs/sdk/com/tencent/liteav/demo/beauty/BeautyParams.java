/* Stand-in for the beauty module of Tencent's LiteAV demo (served by no registry) — written from the app's callers. */
package com.tencent.liteav.demo.beauty;

/**
 * Starting levels of the beauty filters the app reads before the user changes any.
 */
public class BeautyParams {
    public int mFaceSlimLevel;
    public int mBigEyeLevel;
}
