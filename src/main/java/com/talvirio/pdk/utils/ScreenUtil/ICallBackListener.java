/*
 * Callback that is handed the view involved when an item scrolls.
 */
package com.talvirio.pdk.utils.ScreenUtil;

import android.view.View;

public interface ICallBackListener {
    public void onItemScroll(View view);


}
