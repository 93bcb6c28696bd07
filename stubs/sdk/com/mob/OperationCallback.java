/* Stand-in for MobSDK, the MobTech base of ShareSDK (not served by any registry): setup is
 * accepted; there is no MobTech service here. */

package com.mob;

/** Outcome of a MobSDK call. */
public interface OperationCallback<T> {

    void onComplete(T result);

    void onFailure(Throwable throwable);
}
