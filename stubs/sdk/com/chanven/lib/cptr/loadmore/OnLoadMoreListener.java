/* Stand-in for CommonPullToRefresh (chanven; not served by any registry), written from the app's callers. */
package com.chanven.lib.cptr.loadmore;

/**
 * Called when the list is scrolled to its end while loading more is enabled.
 */
public interface OnLoadMoreListener {

    void loadMore();
}
