/* Stand-in for the ByteDance Pangle ads SDK, public API (not served by any registry): constants. */

package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    /** Video orientation: portrait. */
    int VERTICAL = 1;
}
