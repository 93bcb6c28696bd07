/* Stand-in for the JD Kepler SDK (not served by any registry): there is no JD
 * app here, so opening a page reports status 3 (plain H5 page) and the caller's own web fallback runs. */

package com.kepler.jd.login;

import android.content.Context;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {

    /** Status: the JD app is not installed, the page is a plain H5 page for the caller to show. */
    private static final int STATUS_H5 = 3;

    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    /** Reports STATUS_H5 to the action; the returned task is already finished. */
    public KelperTask openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter,
                                         OpenAppAction action) {
        action.onStatus(STATUS_H5, "未安装京东，按普通H5页面打开");
        return new KelperTask();
    }
}
