/* Stand-in for the Pinduoduo Jinbao web SDK (not served by any registry): no Jinbao page is
 * served here, so no jump ever reaches the callback. */

package com.valdanor.duoduojinbao;

import android.webkit.WebView;

public class JinbaoUtil {

    /** Accepts the WebView and the jump callback; nothing is hooked into the page. */
    public static void initWebView(WebView webView, IJSCallback callback) {
    }

    /** Asked when a Jinbao page wants to jump; true means the app handled it. */
    public interface IJSCallback {
        boolean jumpUrl(String url, String extraInfo);
    }
}
