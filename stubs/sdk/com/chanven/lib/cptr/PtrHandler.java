/* Stand-in for CommonPullToRefresh (chanven; not served by any registry), written from the app's callers. */
package com.chanven.lib.cptr;

import android.view.View;

/**
 * What a {@link PtrFrameLayout} asks before and at a refresh.
 */
public interface PtrHandler {

    /** Whether a downward pull may start a refresh now. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** The pull was released far enough: load again, then call {@link PtrFrameLayout#refreshComplete()}. */
    void onRefreshBegin(PtrFrameLayout frame);
}
