/*
 * Initialises the ad SDK at most once per process and hands out its ad manager. Initialisation is
 * synchronized on the class, so concurrent callers cannot both pass the sInit check. get assumes
 * init has already run.
 */
package com.talvirio.pdk.activity.csj.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告 SDK 的持有者：初始化一次，之后从这里取广告管理器
 */
public class TTAdManagerHolder {

    /** 穿山甲后台为本应用分配的 appId（占位） */
    private static final String APP_ID = "YOUR_CSJ_APP_ID";
    private static final String APP_NAME = "蜜饯";

    /**
     * Set only after TTAdSdk.init returns, so if init throws, the next call tries again.
     */
    private static boolean sInit;

    /**
     * 广告管理器（应先 init）
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 初始化 SDK，重复调用只做一次
     */
    public static void init(Context context) {
        doInit(context);
    }

    private static synchronized void doInit(Context context) {
        if (!sInit) {
            // Passing the application context means the SDK keeps no reference to the activity
            // that called init.
            TTAdSdk.init(context.getApplicationContext(), buildConfig());
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(APP_ID)
                .appName(APP_NAME)
                .build();
    }
}
