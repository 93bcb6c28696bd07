/*
 * Declares the contract for a pull-to-refresh header: state codes 0 to 3, state access, drag
 * tracking through onMove, and release handling.
 */
package com.talvirio.pdk.vm;

public  interface  BaseRefreshHeader {
    public final static int STATE_NORMAL = 0;
    public final static int STATE_RELEASE_TO_REFRESH = 1;
    public final static int STATE_REFRESHING = 2;
    public final static int STATE_DONE = 3;

    int getState();

    void refreshComplete();

    int getVisibleHeight();

    void setState(int state);

    boolean releaseAction();

    void onMove(float delta);
}
