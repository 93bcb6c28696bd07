/*
 * Callback that creates a banner item view from its container, view type and position.
 */
package com.talvirio.pdk.view.banner.callback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface CreateViewCallBack<T extends View> {
    T createView(Context context, ViewGroup container, int type, int position);
}
