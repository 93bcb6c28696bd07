/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk;

/**
 * Kind of a message element.
 */
public enum TIMElemType {
    Text, Custom
}
