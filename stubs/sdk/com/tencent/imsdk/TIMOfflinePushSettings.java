/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk;

/**
 * Offline push settings of the login user, kept by {@link TIMManager#setOfflinePushSettings}.
 */
public class TIMOfflinePushSettings {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
