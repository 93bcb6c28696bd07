/*
 * Listener for clicks on a banner item, given its view, data and position.
 */
package com.talvirio.pdk.view.banner.callback;

import android.view.View;

public interface OnClickBannerListener<V extends View, T> {

    void onClickBanner(V view, T data, int position);

}
