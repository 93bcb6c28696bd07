/* Stand-in for SVGAPlayer (not served by any registry), written from the app's callers.
 * SVGA animations are vector frames drawn by the library's renderer; this plain stand-in decodes
 * and draws nothing. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an animation; the stand-in shows nothing, and a started animation is over at once.
 */
public class SVGAImageView extends ImageView {

    private SVGAVideoEntity videoItem;
    private boolean clearsAfterStop = true;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    /** Plays the animation: with no frames to draw it ends immediately. */
    public void startAnimation() {
        stopAnimation();
    }

    public void stopAnimation() {
        if (clearsAfterStop) {
            videoItem = null;
        }
    }

    public boolean isAnimating() {
        return false;
    }

    /** Whether the animation is dropped when it stops. */
    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }
}
