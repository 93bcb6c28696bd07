/* Stand-in for NiceVideoPlayer (xiao; not served by any registry), written from the app's callers. */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The controls laid over a {@link NiceVideoPlayer}; the app's own controller extends it.
 */
public abstract class NiceVideoPlayerController extends FrameLayout {

    public NiceVideoPlayerController(Context context) {
        super(context);
    }
}
