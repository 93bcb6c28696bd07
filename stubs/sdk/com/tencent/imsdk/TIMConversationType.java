/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk;

/**
 * Kind of a conversation: a one-to-one chat or a group.
 */
public enum TIMConversationType {
    Invalid, C2C, Group, System
}
