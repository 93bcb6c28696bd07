/* Stand-in for NiceVideoPlayer (xiao; not served by any registry), written from the app's callers.
 * A video player decodes and renders on the device; this plain stand-in keeps the player's state
 * (source, playing, paused, released) and shows its controller over a black frame, no picture. */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * A video view: {@link #setUp} names the source, {@link #start(long)} plays from a position,
 * {@link #pause()} and {@link #releasePlayer()} stop it; the controller is shown on top.
 */
public class NiceVideoPlayer extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;

    private String mUrl;
    private int mState = STATE_IDLE;
    private NiceVideoPlayerController mController;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** Which decoder to use; the stand-in decodes nothing, so any type does. */
    public void setPlayerType(int playerType) {
    }

    /** The source to play; the request headers are not used, nothing is fetched. */
    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mState = STATE_IDLE;
    }

    public void setController(NiceVideoPlayerController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Plays from {@code position} milliseconds (the player becomes the current one). */
    public void start(long position) {
        if (mUrl == null) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mState = STATE_PLAYING;
    }

    public void pause() {
        if (mState == STATE_PLAYING) {
            mState = STATE_PAUSED;
        }
    }

    public void releasePlayer() {
        mState = STATE_IDLE;
        NiceVideoPlayerManager.instance().forget(this);
    }
}
