/* Stand-in for CommonPullToRefresh (chanven; not served by any registry), written from the app's callers. */
package com.chanven.lib.cptr.loadmore;

/**
 * Called when the user starts pulling the content down.
 */
public interface OnPullListener {

    void onPullBegin();
}
