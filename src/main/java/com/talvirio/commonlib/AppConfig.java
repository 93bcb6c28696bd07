/*
 * Holds the library's fixed switches and server addresses, and builds the base URL that AppManager
 * hands to EasyHttp.
 */
package com.talvirio.commonlib;

/**
 * @description 全局设置类
 */
public class AppConfig {
    /**
     * 日志调试标签
     */
    public final static String LOG_TAG = "lwz";

    private static final boolean IS_DEVELOPMENT = false;
    public static final boolean IS_LOG = false;

    public static final boolean IS_TEST = false;

    /**
     * BASE_URL is computed once, when the class loads: a set "backend.url" system property wins,
     * otherwise this flag picks https or http in front of ON_LINE. Changing the flag later does
     * not change BASE_URL.
     */
    public static boolean IS_HTTPS = true;

    // 正式服URL
    private static final String RELEASE_URL = "staging.example/";
    private static final String TEST_URL = "staging.example/";
    private static final String ON_LINE = "api.example/";
    private static final String DEVELOPMENT_URL = "dev.example/";

    /**
     * 基本 URL
     */
    public static final String BASE_URL = System.getProperty("backend.url", (IS_HTTPS ? "https://" : "http://") + ON_LINE);
}
