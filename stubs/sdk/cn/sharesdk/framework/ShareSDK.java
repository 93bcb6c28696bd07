/* Stand-in for the ShareSDK framework (MobTech; not served by any registry): there is no WeChat
 * client here, so every share reports onError to the listener the caller set. */

package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {

    private static final HashMap<String, HashMap> DEV_INFO = new HashMap<>();

    /** A new platform object for the given name (e.g. Wechat.NAME). */
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /** Keeps the runtime settings for a platform; a later call for the same name replaces them. */
    public static void setPlatformDevInfo(String name, HashMap info) {
        synchronized (DEV_INFO) {
            DEV_INFO.put(name, info);
        }
    }
}
