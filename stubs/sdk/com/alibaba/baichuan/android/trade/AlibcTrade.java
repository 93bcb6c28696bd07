/* Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): there is no Taobao
 * app here, so a URL opens in the app's own web screen (WebActivity, extras "url" and "title"). */

package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    private static final String WEB_ACTIVITY = "com.talvirio.pdk.activity.WebActivity";

    /**
     * Opens the URL in the app's web screen. Opening a page is no trade, so onTradeSuccess is not
     * called; onFailure(-1, msg) reports a URL or screen that cannot be opened. Returns 0 when the
     * page was opened, -1 otherwise.
     */
    public static int openByUrl(Activity activity, String pageName, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (url == null || url.isEmpty()) {
            callback.onFailure(-1, "链接为空，无法打开");
            return -1;
        }
        Intent intent = new Intent().setClassName(activity, WEB_ACTIVITY);
        intent.putExtra("url", url);
        intent.putExtra("title", "淘宝");
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            callback.onFailure(-1, "无法打开淘宝页面");
            return -1;
        }
        return 0;
    }
}
