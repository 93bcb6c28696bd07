/* Stand-in for PagerGridLayoutManager (gcssloop; not served by any registry), written from the app's callers. */
package com.gcssloop.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * Makes a list laid out by {@link PagerGridLayoutManager} settle on whole pages after a drag or fling.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            int position = layoutManager.getPosition(targetView);
            // Only the horizontal distance is filled in, and out[1] stays 0, so this stub snaps
            // pages along x only. The library's helper also snaps pages laid out vertically.
            out[0] = manager.offsetOfPosition(position) - manager.getOffsetX();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        int position = ((PagerGridLayoutManager) layoutManager).findPageStartPosition();
        return position < 0 ? null : layoutManager.findViewByPosition(position);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int start = manager.findPageStartPosition();
        if (start < 0) {
            return RecyclerView.NO_POSITION;
        }
        int pageSize = manager.onePageSize();
        int page = start / pageSize;
        int current = manager.getOffsetX();
        int pageOffset = manager.offsetOfPosition(start);
        if (velocityX > 0 && pageOffset <= current) {
            page++;
        } else if (velocityX < 0 && pageOffset >= current) {
            page--;
        }
        page = Math.max(0, Math.min(page, manager.pageCount() - 1));
        return page * pageSize;
    }
}
