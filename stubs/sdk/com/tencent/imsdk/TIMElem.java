/* Stand-in for the Tencent IM SDK (TIM v4 API) — a small in-memory IM written from the app's callers. */
package com.tencent.imsdk;

/**
 * One element of a message.
 */
public abstract class TIMElem {
    public abstract TIMElemType getType();

    /** A copy of this element, for {@link TIMMessage#copyFrom}. */
    abstract TIMElem copy();
}
