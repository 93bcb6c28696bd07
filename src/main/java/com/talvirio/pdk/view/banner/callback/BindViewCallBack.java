/*
 * Callback that fills a banner item view with its data and position.
 */
package com.talvirio.pdk.view.banner.callback;

import android.view.View;

public interface BindViewCallBack<V extends View, T>{
    void bindView(V view, T data, int position);
}
