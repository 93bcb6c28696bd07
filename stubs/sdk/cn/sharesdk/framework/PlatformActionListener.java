/* Stand-in for the ShareSDK framework (MobTech; not served by any registry): there is no WeChat
 * client here, so every share reports onError to the listener the caller set. */

package cn.sharesdk.framework;

import java.util.HashMap;

/** Outcome of a platform action (here: a share). */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
