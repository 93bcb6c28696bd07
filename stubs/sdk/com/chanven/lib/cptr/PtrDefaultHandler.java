/* Stand-in for CommonPullToRefresh (chanven; not served by any registry), written from the app's callers. */
package com.chanven.lib.cptr;

import android.view.View;

/**
 * Allows a refresh when the content is scrolled to its top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (content == null) {
            return true;
        }
        if (content.canScrollVertically(-1)) {
            return false;
        }
        View scrolling = PtrFrameLayout.findScrollingView(content);
        return scrolling == null || !scrolling.canScrollVertically(-1);
    }
}
