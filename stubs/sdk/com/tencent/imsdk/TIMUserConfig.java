/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk;

/**
 * User configuration handed to the SDK at login. The app only holds a reference to one.
 */
public class TIMUserConfig {
}
